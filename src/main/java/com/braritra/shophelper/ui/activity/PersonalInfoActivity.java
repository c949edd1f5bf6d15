/*
 * Shows and edits the user's profile: loadData fills the nick name, email, gender and avatar from
 * the server, and each change is sent back through savePersonalInfo. Nick name and email are
 * edited in CommonEditActivity and come back as an EditContentChangeEvent over EventBus, while
 * gender is picked in a dialog. A new avatar is taken from the gallery or camera, cropped square,
 * shown, uploaded, and its server file name is then saved with the rest. Each save sends the text
 * currently shown plus the gender and avatar fields held here, so the views double as the pending
 * state.
 */
package com.braritra.shophelper.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.braritra.shophelper.R;
import com.braritra.shophelper.api.BaseObserver;
import com.braritra.shophelper.api.BaseRequestObserver;
import com.braritra.shophelper.model.bean.UploadFileData;
import com.braritra.shophelper.model.bean.UserProfileData;
import com.braritra.shophelper.model.event.EditContentChangeEvent;
import com.braritra.shophelper.model.event.UserInfoChangeEvent;
import com.braritra.shophelper.ui.BaseToolbarActivity;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.IntentUtil;
import com.braritra.shophelper.utils.RxSchedulers;
import com.soundcloud.android.crop.Crop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalInfoActivity extends BaseToolbarActivity {

    @BindView(R.id.personalInfoContainer)
    LinearLayout personalInfoContainer;
    @BindView(R.id.avatarImage)
    ImageView avatarImage;
    @BindView(R.id.avatarContainer)
    LinearLayout avatarContainer;
    @BindView(R.id.nickNameText)
    TextView nickNameText;
    @BindView(R.id.nickNameContainer)
    LinearLayout nickNameContainer;
    @BindView(R.id.genderText)
    TextView genderText;
    @BindView(R.id.genderContainer)
    LinearLayout genderContainer;
    @BindView(R.id.emailText)
    TextView emailText;
    @BindView(R.id.emailContainer)
    LinearLayout emailContainer;

    /**
     * Dialog that shows the avatar at a larger size. largeImage is its image view, found once in
     * initializeViews.
     */
    private Dialog imageDialog;
    ImageView largeImage;

    String nickName;
    String email;
    /**
     * Null until the user picks a gender on this screen, so saves made before that send a null
     * gender. genderPosition is the dialog index, first taken from the loaded profile.
     */
    Integer gender;
    int genderPosition;

    /**
     * One bundle is reused for both edit screens. Each click overwrites the same keys, so only the
     * latest type and text are passed.
     */
    Bundle bundle;

    List<TieBean> tieBeanList;

    /**
     * Set by handleCrop to the cropped file and cleared once the upload succeeds. uploadedFilePath
     * keeps the server's file name and, once set, is sent with every later save.
     */
    private Uri cropImageUri;
    private String uploadedFilePath;
    Bitmap largeAvatar;

    /**
     * Output file chosen before the camera is launched. It is kept here because onActivityResult
     * needs it to start the crop.
     */
    private Uri cameraFileUri;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected int provideToolbarTitle() {
        return R.string.title_personalInfo;
    }

    @Override
    protected void initializeViews(Bundle savedInstanceState) {
        super.initializeViews(savedInstanceState);
        bundle = new Bundle();

        imageDialog = new Dialog(this);
        imageDialog.setContentView(R.layout.view_image_dialog);
        largeImage = (ImageView) imageDialog.findViewById(R.id.largeImage);

        // Entries for the sheet in choosePicSource. Their order gives the positions it compares
        // with PictureSelectType.
        tieBeanList = new ArrayList<>();
        tieBeanList.add(new TieBean("相册"));
        tieBeanList.add(new TieBean("照相机"));
    }

    @Override
    public void loadData() {
        // The process dialog shown here is handed to the observer below.
        showProcess();
        Common.GUIDERAPI.getUserProfile()
                .compose(RxSchedulers.compose(bindToLifecycle()))
                .subscribe(new BaseObserver<UserProfileData>(processDialog) {
                    @Override
                    public void onHandleSuccess(UserProfileData userProfile) {
                        personalInfoContainer.setVisibility(View.VISIBLE);
                        nickNameText.setText(userProfile.getNickName());
                        emailText.setText(userProfile.getEmail());
                        // Gender arrives as a code. Common maps it both to the label shown and to
                        // the index preselected in the gender dialog.
                        genderText.setText(Common.getGenderString(userProfile.getGender()));
                        genderPosition = Common.getGenderPosition(userProfile.getGender());
                        // With no avatar URL the image view keeps what the layout gives it.
                        // Otherwise the default avatar shows while loading and on error.
                        if (!TextUtils.isEmpty(userProfile.getAvatarUrl()))
                            Glide.with(PersonalInfoActivity.this)
                                    .load(userProfile.getAvatarUrl())
                                    .placeholder(R.mipmap.common_default_avatar)
                                    .error(R.mipmap.common_default_avatar)
                                    .into(avatarImage);
                    }
                });
    }


    @OnClick({R.id.avatarContainer, R.id.avatarImage, R.id.nickNameContainer, R.id.genderContainer, R.id.emailContainer})
    public void onClickView(View view) {
        // Tapping the avatar row opens the source sheet, while tapping the image itself only
        // enlarges it.
        switch (view.getId()) {
            case R.id.avatarContainer:
                choosePicSource();
                break;
            case R.id.avatarImage:
                showLargeAvatar();
                break;
            case R.id.nickNameContainer:
                // This type must match the check in onEditContentChange, which is where the edited
                // text comes back.
                bundle.putInt(CommonEditActivity.ARG_EDIT_TYPE, Common.EditType.INFO_NICK_NAME_TYPE);
                bundle.putString(CommonEditActivity.ARG_EDIT_TEXT, nickNameText.getText().toString());
                IntentUtil.getIntents().Intent(this, CommonEditActivity.class, bundle);
                break;
            case R.id.genderContainer:
                // The order of these labels must match the positions Common.getGenderType maps,
                // since the chosen index is turned into the gender code.
                String[] strings = new String[]{"男", "女", "保密"};
                DialogUIUtils.showSingleChoose(PersonalInfoActivity.this, "性别", genderPosition, strings, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        genderPosition = position;
                        genderText.setText(text);
                        gender = Common.getGenderType(position);
                        // A gender choice is saved at once, together with the nick name and email
                        // from the current text views.
                        savePersonalInfo();
                    }
                }).show();

                break;
            case R.id.emailContainer:
                // Same path as the nick name: the edited email comes back through
                // onEditContentChange.
                bundle.putInt(CommonEditActivity.ARG_EDIT_TYPE, Common.EditType.INFO_EMAIL_TYPE);
                bundle.putString(CommonEditActivity.ARG_EDIT_TEXT, emailText.getText().toString());
                IntentUtil.getIntents().Intent(this, CommonEditActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    private void choosePicSource() {
        DialogUIUtils.showSheet(this, tieBeanList, "取消", Gravity.BOTTOM, true, true,
                new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        // The gallery choice hands off to the crop library's picker, whose result
                        // arrives as Crop.REQUEST_PICK. The camera choice uses
                        // Common.CONSULT_DOC_CAMERA instead.
                        if (position == Common.PictureSelectType.SELECT_PICTURE) {
                            Crop.pickImage(PersonalInfoActivity.this);
                        } else if (position == Common.PictureSelectType.SELECT_CAMERA) {
                            // The file name carries the current time in milliseconds, so each
                            // capture gets a new file in external storage.
                            File outPutFile = new File(Environment.getExternalStorageDirectory(),
                                    "Camera_avatar" + System.currentTimeMillis() + ".JPG");
                            cameraFileUri = Uri.fromFile(outPutFile);
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // With EXTRA_OUTPUT set, the camera writes to that file and the result
                            // intent need not carry a URI. That is why cameraFileUri is kept.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraFileUri);
                            startActivityForResult(intent, Common.CONSULT_DOC_CAMERA);
                        }
                    }
                }).show();
    }

    private void showLargeAvatar() {
        avatarImage.setDrawingCacheEnabled(true);
        // The drawing cache is copied before it is turned off again below, since turning it off
        // drops the cached bitmap.
        largeAvatar = Bitmap.createBitmap(avatarImage.getDrawingCache());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The copy is encoded to PNG bytes at quality 100, and those bytes are loaded into the
        // dialog's image view.
        largeAvatar.compress(Bitmap.CompressFormat.PNG, 100, baos);
        avatarImage.setDrawingCacheEnabled(false);
        byte[] bytes = baos.toByteArray();
        Glide.with(PersonalInfoActivity.this)
                .load(bytes)
                .into(largeImage);
        imageDialog.show();
    }

    private void uploadAvatar() {
        try {
            // The Android Uri is turned into a java.net.URI to build a File, which for a file: URI
            // gives the cropped file's path. A malformed URI is only printed, and nothing is
            // uploaded.
            File file = new File(new URI(cropImageUri.toString()));
            // 创建 RequestBody，用于封装构建RequestBody
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // MultipartBody.Part，这里的partName是用file
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            // On success the server's file name replaces uploadedFilePath, and the profile is
            // saved so the avatar change is stored.
            Common.GUIDERAPI.uploadFile(body)
                    .compose(RxSchedulers.compose(bindToLifecycle()))
                    .subscribe(new BaseObserver<UploadFileData>(alertDialog) {
                        @Override
                        public void onHandleSuccess(UploadFileData uploadFileData) {
                            uploadedFilePath = uploadFileData.getFileName();
                            cropImageUri = null;
                            savePersonalInfo();
                        }
                    });
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    private void savePersonalInfo() {

        showProcess();
        // Values are read from the views, so they include edits already applied by
        // onEditContentChange or the gender dialog.
        nickName = nickNameText.getText().toString();
        email = emailText.getText().toString();
        Common.GUIDERAPI.setUserProfile(nickName, gender, email, uploadedFilePath)
                .compose(RxSchedulers.compose(bindToLifecycle()))
                .subscribe(new BaseRequestObserver(processDialog) {
                    @Override
                    public void onHandleSuccess(String msg) {
                        // The sticky post lets a subscriber that registers later still receive the
                        // change.
                        EventBus.getDefault().postSticky(new UserInfoChangeEvent());
                        DialogUIUtils.showToast(msg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        // There are three result routes. A picked image and a camera shot both go to cropping, the
        // picked one by the returned data URI and the shot by the saved cameraFileUri. A crop
        // result goes to handleCrop whatever its result code.
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            beginCrop(result.getData());
        } else if (requestCode == Common.CONSULT_DOC_CAMERA && resultCode == RESULT_OK) {
            beginCrop(cameraFileUri);
        } else if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode, result);
        }
        // The base class is called for every request code, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, result);
    }

    private void beginCrop(Uri source) {
        // Every crop writes to the same cache file and replaces the previous one. asSquare fixes a
        // 1:1 crop.
        Uri destination = Uri.fromFile(new File(getCacheDir(), "avatar_cropped.JPG"));
        Crop.of(source, destination).asSquare().start(this);
    }

    private void handleCrop(int resultCode, Intent result) {
        // A result that is neither RESULT_OK nor RESULT_ERROR, such as a cancelled crop, does
        // nothing and keeps the current avatar.
        if (resultCode == RESULT_OK) {
            avatarImage.setImageDrawable(null);
            String filePath = Crop.getOutput(result).toString().replaceFirst("file://", "");
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);

            // The 300 by 300 copy is only for display. uploadAvatar sends the cropped file itself.
            Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, 300, 300, true);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            newBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bytes = baos.toByteArray();
            Glide.with(PersonalInfoActivity.this)
                    .load(bytes)
                    .into(avatarImage);

            cropImageUri = Crop.getOutput(result);
            uploadAvatar();

        } else if (resultCode == Crop.RESULT_ERROR) {
            DialogUIUtils.showToast("裁剪出错");
        }
    }

    /**
     * Runs on the main thread because it writes to text views. Events arrive only between the
     * register call in onCreate and the unregister call in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditContentChange(EditContentChangeEvent event) {
        // These types match the values put into the bundle in onClickView.
        if (event.getType() == Common.EditType.INFO_NICK_NAME_TYPE)
            nickNameText.setText(event.getEditContent());
        if (event.getType() == Common.EditType.INFO_EMAIL_TYPE)
            emailText.setText(event.getEditContent());

        // The save runs for every event, even one whose type is neither nick name nor email.
        savePersonalInfo();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after the base onCreate, and matched by unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Shows and edits the user's identity certification. loadData fetches the state, name, ID number
 * and both card images, and locks editing while processing or verified. Tapping a card side
 * records it in focusImage, then opens a gallery or camera sheet, or uploads that side's waiting
 * cropped image. Picked or captured images pass through onActivityResult to a 16:10 crop that is
 * previewed and stored per side. Uploads report progress into focusImage and keep the returned
 * file name, which requestCert submits with the name and ID text. Those two fields are edited in
 * CommonEditActivity and arrive back as EventBus events.
 */
package com.braritra.shophelper.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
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
import com.braritra.shophelper.api.ProgressRequestBody;
import com.braritra.shophelper.api.ProgressRequestListener;
import com.braritra.shophelper.model.bean.CertificationData;
import com.braritra.shophelper.model.bean.UploadFileData;
import com.braritra.shophelper.model.event.EditContentChangeEvent;
import com.braritra.shophelper.ui.BaseToolbarActivity;
import com.braritra.shophelper.ui.widget.ProcessImageView;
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

/**
 * Implements ProgressRequestListener so an upload body can push its progress into the card image
 * that was tapped.
 */
public class AuthenticationActivity extends BaseToolbarActivity implements ProgressRequestListener {
    @BindView(R.id.certStateText)
    TextView certStateText;
    @BindView(R.id.certStateContainer)
    LinearLayout certStateContainer;
    @BindView(R.id.realNameText)
    TextView realNameText;
    @BindView(R.id.realNameContainer)
    LinearLayout realNameContainer;
    @BindView(R.id.idCardText)
    TextView idCardText;
    @BindView(R.id.idCardContainer)
    LinearLayout idCardContainer;
    @BindView(R.id.uploadIdCardFront)
    ProcessImageView frontImage;
    @BindView(R.id.uploadIdCardBack)
    ProcessImageView backImage;
    @BindView(R.id.saveButton)
    Button saveButton;
    @BindView(R.id.authContainer)
    LinearLayout authContainer;
    @BindView(R.id.hintText1)
    TextView hintText1;
    @BindView(R.id.hintText2)
    TextView hintText2;
    /**
     * Created once and reused for every CommonEditActivity launch; each tap overwrites the same
     * keys.
     */
    Bundle bundle;
    /**
     * Sheet entries for choosing the image source; their order matters because choosePicSource
     * compares the tapped position with the PictureSelectType constants.
     */
    List<TieBean> tieBeanList;
    /**
     * File the camera app is told to write to; read back when the camera result arrives, because
     * that result is not used for the location.
     */
    private Uri cameraFileUri;
    /**
     * Cropped files not yet uploaded, one per side; non-null means the next tap on that side
     * uploads instead of picking.
     */
    private Uri frontCropImageUri, backCropImageUri;
    /**
     * The card side last tapped; handleCrop and onRequestProgress act on it, so it must be set
     * before a pick or upload starts.
     */
    ProcessImageView focusImage;
    /**
     * Server file names from successful uploads, passed to requestCert; null for a side until its
     * upload has succeeded.
     */
    private String frontImagePath, backImagePath;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_auth;
    }

    @Override
    protected int provideToolbarTitle() {
        return R.string.title_authentication;
    }


    @Override
    protected void initializeViews(Bundle savedInstanceState) {
        super.initializeViews(savedInstanceState);
        // Shared by the name and ID edit launches in onViewClicked.
        bundle = new Bundle();
        tieBeanList = new ArrayList<>();
        tieBeanList.add(new TieBean("相册"));
        tieBeanList.add(new TieBean("照相机"));
    }

    @Override
    public void loadData() {
        // The progress dialog shown here is handed to the observer below.
        showProcess();
        // bindToLifecycle ties the request to this activity's lifecycle so the callback cannot
        // outlive it.
        Common.GUIDERAPI.getCertification().compose(RxSchedulers.compose(this.bindToLifecycle())).subscribe(new BaseObserver<CertificationData>(processDialog) {
            @Override
            public void onHandleSuccess(CertificationData certificationData) {
                authContainer.setVisibility(View.VISIBLE);
                // Reset first so that after a reload the state row is clickable only when rejected.
                certStateContainer.setClickable(false);
                int certState = certificationData.getCertState();
                // An unverified user has the state row hidden entirely.
                if (certState != Common.CertState.VERIFY_NONE) {
                    certStateContainer.setVisibility(View.VISIBLE);
                    certStateText.setText(Common.getCertStatus(certificationData.getCertState()));
                } else {
                    certStateContainer.setVisibility(View.GONE);
                }
                //显示拒绝原因
                if (certState == Common.CertState.VERIFY_REJECTED) {
                    certStateContainer.setClickable(true);
                    alertDialog.setMessage(certificationData.getApproveRemark());
                }
                //这两种状态下不可以改
                if (certState == Common.CertState.VERIFY_PROCESSING || certState == Common.CertState.VERIFY_SUCCESS) {
                    saveButton.setVisibility(View.GONE);
                    hintText1.setVisibility(View.GONE);
                    hintText2.setVisibility(View.GONE);
                    frontImage.setEnabled(false);
                    backImage.setEnabled(false);
                    realNameContainer.setClickable(false);
                    idCardContainer.setClickable(false);
                }
                // Empty server values leave the text the layout already shows.
                if (!TextUtils.isEmpty(certificationData.getName())) {
                    realNameText.setText(certificationData.getName());
                }
                if (!TextUtils.isEmpty(certificationData.getIdNo())) {
                    idCardText.setText(certificationData.getIdNo());
                }
                if (!TextUtils.isEmpty(certificationData.getIdFrontalUrl())) {
                    // The bundled front card drawable is shown while loading and again if the load
                    // fails.
                    Glide.with(AuthenticationActivity.this).load(certificationData.getIdFrontalUrl()).placeholder(R.mipmap.user_center_id_card_front).error(R.mipmap.user_center_id_card_front).into(frontImage);
                }
                if (!TextUtils.isEmpty(certificationData.getIdBackUrl())) {
                    Glide.with(AuthenticationActivity.this).load(certificationData.getIdBackUrl()).placeholder(R.mipmap.user_center_id_card_back).error(R.mipmap.user_center_id_card_back).into(backImage);
                }
            }
        });
    }

    @OnClick({R.id.certStateContainer, R.id.realNameContainer, R.id.idCardContainer, R.id.uploadIdCardFront, R.id.uploadIdCardBack, R.id.saveButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.certStateContainer:
                // Only reachable when the state is rejected, since that is the only case that
                // makes this row clickable; the dialog then holds the rejection remark.
                alertDialog.show();
                break;
            case R.id.realNameContainer:
                // Edited text comes back as an EditContentChangeEvent of this same type, handled
                // in onEditContentChange.
                bundle.putInt(CommonEditActivity.ARG_EDIT_TYPE, Common.EditType.AUTH_REAL_NAME_TYPE);
                bundle.putString(CommonEditActivity.ARG_EDIT_TEXT, realNameText.getText().toString());
                IntentUtil.getIntents().Intent(this, CommonEditActivity.class, bundle);
                break;
            case R.id.idCardContainer:
                bundle.putInt(CommonEditActivity.ARG_EDIT_TYPE, Common.EditType.AUTH_ID_CARD_TYPE);
                bundle.putString(CommonEditActivity.ARG_EDIT_TEXT, idCardText.getText().toString());
                IntentUtil.getIntents().Intent(this, CommonEditActivity.class, bundle);
                break;
            case R.id.uploadIdCardFront:
                // Recording the side first lets the later crop and upload callbacks know which
                // image and which Uri to update.
                focusImage = frontImage;
                //根据是否已经有裁剪过的图片来判断
                if (frontCropImageUri == null) {
                    choosePicSource();
                }else{
                    uploadImage(true);
                }
                break;
            case R.id.uploadIdCardBack:
                focusImage = backImage;
                if (backCropImageUri == null) {
                    choosePicSource();
                }else{
                    uploadImage(false);
                }
                break;
            case R.id.saveButton:
                // Sends whatever upload names exist; a side that was never uploaded is sent as
                // null.
                requestCert();
                break;
            default:
                break;
        }
    }

    /**
     * 选择图片来源
     */
    private void choosePicSource() {
        DialogUIUtils.showSheet(this, tieBeanList, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                // Any position matching neither constant does nothing.
                if (position == Common.PictureSelectType.SELECT_PICTURE) {
                    Crop.pickImage(AuthenticationActivity.this);
                } else if (position == Common.PictureSelectType.SELECT_CAMERA) {
                    // The millisecond timestamp in the name gives each capture its own file in
                    // external storage.
                    File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".JPG");
                    cameraFileUri = Uri.fromFile(file);
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraFileUri);
                    startActivityForResult(cameraIntent, Common.CONSULT_DOC_CAMERA);
                }
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A gallery pick returns its image Uri in the result data.
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            beginCrop(data.getData());
        } else if (requestCode == Common.CONSULT_DOC_CAMERA && resultCode == RESULT_OK) {
            // The camera result uses the Uri chosen before launch, since the image was written to
            // that file.
            beginCrop(cameraFileUri);
        } else if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode, data);
        }
        // Calling super afterwards lets the base activity also see every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 开始裁剪
     */
    private void beginCrop(Uri source) {
        // The crop output goes to the app cache with a timestamped name, so each crop gets a
        // distinct file.
        Uri destination = Uri.fromFile(new File(getCacheDir(), "id_card_cropped" + System.currentTimeMillis() + ".JPG"));
        //设置裁剪比例,尺寸
        Crop.of(source, destination).asSquare().withAspect(16, 10).start(this);
    }

    /**
     * 处理裁剪结果数据
     */
    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            // The old drawable is cleared before the new preview is loaded.
            focusImage.setImageDrawable(null);
            Bitmap bit = BitmapFactory.decodeFile(Crop.getOutput(result).toString().replaceFirst("file://", ""));
            //宽高要与裁剪比例一致
            Bitmap newBit = Bitmap.createScaledBitmap(bit, 320, 200, true);
            //再次压缩
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect; these bytes are used
            // only for the preview.
            newBit.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] previewBytes = baos.toByteArray();
            // Only the preview shows these scaled bytes; uploadImage later sends the full cropped
            // file from the stored Uri.
            Glide.with(this).load(previewBytes).into(focusImage);
            //显示图片分辨率大小
            Log.i("shopHelper", "压缩前图片的大小" + (bit.getByteCount() / 1024) + "KB宽度为" + bit.getWidth() + "高度为" + bit.getHeight());
            Log.i("shopHelper", "压缩前图片的大小" + (newBit.getByteCount() / 1024) + "KB宽度为" + newBit.getWidth() + "高度为" + newBit.getHeight());
            //控件复位
            focusImage.setNoFirst();
            // The new image starts with zero upload progress.
            focusImage.setProgress(0);
            //根据控件来设置Uri
            if (focusImage == frontImage) {
                // Stored per side so the next tap on this image uploads this crop.
                frontCropImageUri = Crop.getOutput(result);
            }
            if (focusImage == backImage) {
                backCropImageUri = Crop.getOutput(result);
            }
        } else if (resultCode == Crop.RESULT_ERROR) {
            // RESULT_ERROR is the only non-OK crop code answered with a message here. Other codes,
            // such as a cancel, change nothing.
            DialogUIUtils.showToast("截取出现错误");
        }
    }

    /**
     * 请求认证
     */
    private void requestCert() {
        // The dialog is shown before the request, and the observer below receives it along with
        // alertDialog.
        showProcess();
        String idCardNum = idCardText.getText().toString();
        String nameText = realNameText.getText().toString();
        // The paths are the server file names saved by uploadImage, not local files.
        Common.GUIDERAPI.requestCertification(frontImagePath, backImagePath, idCardNum, nameText).compose(RxSchedulers.compose(this.bindToLifecycle())).subscribe(new BaseRequestObserver(processDialog, alertDialog) {
            @Override
            public void onHandleSuccess(String responseBody) {
                alertDialog.setMessage(getString(R.string.text_cert_submit_success));
                alertDialog.show();
                // Reloads so the new state is shown, for example processing or verified, which lock
                // editing.
                loadData();
            }
        });
    }

    /**
     * 上传图片
     */
    private void uploadImage(final boolean isFront) {
        try {
            File file;
            Uri fileUri;
            if (isFront) {
                // Picks the waiting cropped file for the requested side.
                fileUri = frontCropImageUri;
            } else {
                fileUri = backCropImageUri;
            }
            // Guards the case where no crop is waiting for this side: a toast is shown and nothing
            // is sent.
            if (fileUri == null) {
                DialogUIUtils.showToast(getString(R.string.text_image_exception));
                return;
            }
            // Goes through java.net.URI to turn the file Uri string into a File; a malformed
            // string ends in the catch below, which only prints the trace.
            file = new File(new URI(fileUri.toString()));
            // The file is wrapped in a ProgressRequestBody with this activity as listener, so
            // writing the multipart part named file drives onRequestProgress.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            //创建带上传进度的MultipartBody.Part，参数名为"file"
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), new ProgressRequestBody(requestFile, this));
            Common.GUIDERAPI.uploadFile(body).compose(RxSchedulers.compose(this.bindToLifecycle())).subscribe(new BaseObserver<UploadFileData>(alertDialog) {
                @Override
                public void onHandleSuccess(UploadFileData uploadFileData) {
                    System.out.println(uploadFileData.getFileName());
                    // The returned server file name becomes the path that requestCert sends for
                    // this side.
                    if (isFront) {
                        frontImagePath = uploadFileData.getFileName();
                    } else {
                        backImagePath = uploadFileData.getFileName();
                    }
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    // Clearing the waiting crop makes the next tap on this side open the source
                    // sheet again rather than upload the same file.
                    if (isFront) {
                        frontCropImageUri = null;
                    } else {
                        backCropImageUri = null;
                    }
                }
            });
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestProgress(long bytesWritten, long contentLength, boolean isDone) {
        // Multiplying by 1.0 forces floating division. For example, 512 of 2048 bytes gives 0.25,
        // so the progress is 25.
        int progress = (int) ((bytesWritten * 1.0 / contentLength) * 100);
        // Progress goes to focusImage, which is the side whose tap started this upload.
        focusImage.setProgress(progress);
    }

    /**
     * 编辑的东西发生改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditContentChange(EditContentChangeEvent editContentChangeEvent) {
        // These types match the edit_type values put in the bundle in onViewClicked.
        if (editContentChangeEvent.getType() == Common.EditType.AUTH_REAL_NAME_TYPE) {
            // Events of any other type leave both fields unchanged.
            realNameText.setText(editContentChangeEvent.getEditContent());
        }
        if (editContentChangeEvent.getType() == Common.EditType.AUTH_ID_CARD_TYPE) {
            idCardText.setText(editContentChangeEvent.getEditContent());
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after the base setup so edit events from CommonEditActivity reach this
        // activity while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to, or holding on to, a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Shows the signed-in user's profile on a swipe-refresh screen and sends taps on its rows to
 * account actions. loadData fetches the profile through Common.GUIDERAPI. The observer then fills
 * in the avatar, name, work id, email and certification badge, and turns the refresh indicator off
 * when the request ends. A swipe refresh and a sticky UserInfoChangeEvent both go through
 * requestDataRefresh back into loadData. onViewClick opens the matching activity for each row; for
 * logout it first clears the stored session and user info, then moves to the login screen and
 * finishes the host activity.
 */
package com.braritra.shophelper.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.braritra.shophelper.R;
import com.braritra.shophelper.api.BaseObserver;
import com.braritra.shophelper.model.bean.UserProfileData;
import com.braritra.shophelper.model.event.UserInfoChangeEvent;
import com.braritra.shophelper.ui.BaseToolbarSwipeFragment;
import com.braritra.shophelper.ui.activity.AuthenticationActivity;
import com.braritra.shophelper.ui.activity.ChangePhoneNumActivity;
import com.braritra.shophelper.ui.activity.FindBackPSActivity;
import com.braritra.shophelper.ui.activity.LoginActivity;
import com.braritra.shophelper.ui.activity.PersonalInfoActivity;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.GlobalInfoUtil;
import com.braritra.shophelper.utils.IntentUtil;
import com.braritra.shophelper.utils.ResourcesFetcher;
import com.braritra.shophelper.utils.RxSchedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserCenterFragment extends BaseToolbarSwipeFragment {

    @BindView(R.id.userAvatar)
    ImageView userAvatar;
    @BindView(R.id.customerName)
    TextView customerName;
    @BindView(R.id.workId)
    TextView workId;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.certState)
    TextView certState;
    @BindView(R.id.personalInfo)
    LinearLayout personalInfo;
    @BindView(R.id.changePS)
    LinearLayout changePS;
    @BindView(R.id.changePhone)
    LinearLayout changePhone;
    @BindView(R.id.information)
    LinearLayout information;
    @BindView(R.id.logoutButton)
    Button logoutButton;

    @Override
    public int provideLayoutResId() {
        return R.layout.fragment_usercenter;
    }

    @Override
    public int provideToolbarTitle() {
        return R.string.title_user_center;
    }

    @Override
    public void loadData() {
        // The request goes through RxSchedulers.compose with bindToLifecycle, so threading and
        // tying the request to the fragment's lifecycle are both left to that transformer.
        Common.GUIDERAPI.getUserProfile()
                .compose(RxSchedulers.compose(bindToLifecycle()))
                .subscribe(new BaseObserver<UserProfileData>() {
                    @Override
                    public void onHandleSuccess(UserProfileData userProfileData) {
                        // TextUtils.isEmpty is true for null as well as "", and in either case
                        // Glide is skipped. The ImageView then keeps whatever image it already
                        // shows.
                        if (!TextUtils.isEmpty(userProfileData.getAvatarUrl())) {
                            // The default avatar appears both while the image loads and when
                            // loading fails. dontAnimate turns off Glide's transition when the
                            // image is set.
                            Glide.with(getContext())
                                    .load(userProfileData.getAvatarUrl())
                                    .placeholder(R.mipmap.common_default_avatar)
                                    .error(R.mipmap.common_default_avatar)
                                    .dontAnimate()
                                    .into(userAvatar);
                        }
                        customerName.setText(
                                ResourcesFetcher.getString(R.string.format_nick_name, userProfileData.getNickName()));
                        workId.setText(ResourcesFetcher.getString(R.string.format_workId, userProfileData.getWorkerId()));
                        email.setText(ResourcesFetcher.getString(R.string.format_email, userProfileData.getEmail()));
                        // The badge is only made visible here, once a profile has actually
                        // arrived.
                        certState.setVisibility(View.VISIBLE);
                        certState.setText(Common.getCertStatus(userProfileData.getCertState()));
                        // Only VERIFY_SUCCESS gets white text on the certified background. Every
                        // other state falls through to the red-text, uncertified style.
                        if (userProfileData.getCertState() == Common.CertState.VERIFY_SUCCESS) {
                            certState.setTextColor(Color.WHITE);
                            certState.setBackground(ResourcesFetcher.getDrawable(R.drawable.red_button_authentication));
                        } else {
                            certState.setTextColor(ResourcesFetcher.getColor(R.color.colorRedText));
                            certState.setBackground(ResourcesFetcher.getDrawable(R.drawable.red_button_no_authentication));
                        }
                    }

                    // setRefresh(false) runs on error as well as on completion, so the spinner
                    // stops whichever way the request ends. onHandleSuccess does not stop it.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setRefresh(false);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        setRefresh(false);
                    }
                });
    }

    /**
     * Swipe-to-refresh and the profile-change event both land here, and each reloads the whole
     * profile.
     */
    @Override
    public void requestDataRefresh() {
        loadData();
    }

    /**
     * The five bound views share this handler, and the view id picks what happens.
     */
    @OnClick({R.id.personalInfo, R.id.changePS, R.id.changePhone, R.id.information, R.id.logoutButton})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.personalInfo:
                IntentUtil.getIntents().Intent(getContext(), PersonalInfoActivity.class);
                break;
            case R.id.changePS:
                // FindBackPSActivity is reused in modify mode, which is signalled by
                // ARG_CHANGE_TYPE set to MODIFY_TYPE.
                Bundle bundle = new Bundle();
                bundle.putInt(FindBackPSActivity.ARG_CHANGE_TYPE, FindBackPSActivity.MODIFY_TYPE);
                IntentUtil.getIntents().Intent(getContext(), FindBackPSActivity.class, bundle);
                break;
            case R.id.changePhone:
                IntentUtil.getIntents().Intent(getContext(), ChangePhoneNumActivity.class);
                break;
            case R.id.information:
                IntentUtil.getIntents().Intent(getContext(), AuthenticationActivity.class);
                break;
            case R.id.logoutButton:
                // Both stored copies are removed first. Then the static session held on
                // BaseObserver is cleared, because removing the stored copy alone would leave that
                // field set in memory.
                GlobalInfoUtil.removeSession();
                GlobalInfoUtil.removeUserInfo();
                BaseObserver.mSession = null;
                IntentUtil.getIntents().Intent(getContext(), LoginActivity.class);
                // Finishing the host activity drops it from the task, so the user is not returned
                // to this screen from the login screen.
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * Being sticky, an event posted before this subscriber registers is still delivered once it
     * registers, and it triggers a reload. Delivery happens on the main thread, so the refresh can
     * touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(UserInfoChangeEvent event) {
        requestDataRefresh();
    }
}

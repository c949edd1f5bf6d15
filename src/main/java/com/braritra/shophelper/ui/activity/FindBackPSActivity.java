/*
 * Runs a password screen in two modes chosen by an intent extra: resetting a forgotten password
 * with an SMS code, or changing it by entering the old password. handleIntent stores the mode
 * first, and both the toolbar title and initializeViews read it to pick which inputs are shown and
 * validated. Clicks on the two buttons go through ClickView: one asks the server for an SMS code,
 * the other runs checkAllInfo. checkAllInfo checks every field and, only if all pass, sends the
 * request and closes the screen once the user confirms the success message.
 */
package com.braritra.shophelper.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.braritra.shophelper.R;
import com.braritra.shophelper.api.BaseRequestObserver;
import com.braritra.shophelper.model.bean.BaseBean;
import com.braritra.shophelper.ui.BaseToolbarActivity;
import com.braritra.shophelper.ui.widget.BottomErrorEditText;
import com.braritra.shophelper.utils.CheckUtil;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.GlobalInfoUtil;
import com.braritra.shophelper.utils.RxSchedulers;

import io.reactivex.Observable;

public class FindBackPSActivity extends BaseToolbarActivity {

    /**
     * RESET_TYPE and MODIFY_TYPE are the values expected under the ARG_CHANGE_TYPE extra.
     */
    public static final int RESET_TYPE = 1; //重置密码
    public static final int MODIFY_TYPE = 2;//修改密码
    public static final String ARG_CHANGE_TYPE = "passwordChangeType";
    @BindView(R.id.register_phone)
    BottomErrorEditText registerPhone;
    @BindView(R.id.identify_code)
    BottomErrorEditText identifyCode;
    @BindView(R.id.getIdentify_button)
    Button getIdentifyButton;
    @BindView(R.id.password)
    BottomErrorEditText password;
    @BindView(R.id.password_check)
    BottomErrorEditText passwordCheck;
    @BindView(R.id.next_step_button)
    Button nextStepButton;
    @BindView(R.id.register_phone_container)
    LinearLayout registerPhoneContainer;
    @BindView(R.id.sms_code_container)
    LinearLayout smsCodeContainer;
    @BindView(R.id.old_password)
    BottomErrorEditText oldPassword;
    @BindView(R.id.old_password_container)
    LinearLayout oldPasswordContainer;

    /**
     * Set only by handleIntent; it stays 0 if no intent arrives, and any value other than
     * RESET_TYPE gets the modify layout.
     */
    private int passwordChangeType;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_findbackpassword;
    }

    @Override
    protected int provideToolbarTitle() {
        // Reads passwordChangeType, so the title is only right if handleIntent has already run.
        return passwordChangeType == RESET_TYPE ? R.string.title_find_back_ps : R.string.title_modify_ps;
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            // A missing extra falls back to the reset flow.
            passwordChangeType = intent.getIntExtra(ARG_CHANGE_TYPE, RESET_TYPE);
        }
    }

    @Override
    protected void initializeViews(Bundle savedInstanceState) {
        super.initializeViews(savedInstanceState);
        // Reset mode hides the old-password row and validates phone and SMS code; modify mode
        // hides the phone and SMS rows and validates the old password instead.
        if (passwordChangeType == RESET_TYPE) {
            registerPhone.addValidator(CheckUtil.getPhoneValidator());

            oldPasswordContainer.setVisibility(View.GONE);
            identifyCode.addValidator(CheckUtil.getSmsCodeValidator());
        } else {
            registerPhoneContainer.setVisibility(View.GONE);
            // The phone row is hidden but still filled with the last phone, so the phone check in
            // checkAllInfo passes and the number is sent with the request.
            registerPhone.setText(GlobalInfoUtil.getLastPhone());
            smsCodeContainer.setVisibility(View.GONE);
            oldPassword.addValidator(CheckUtil.getPasswordValidator());
        }
        // The new password and its confirmation are validated in both modes.
        password.addValidator(CheckUtil.getPasswordValidator());
        passwordCheck.addValidator(CheckUtil.getPasswordValidator());
    }

    @OnClick({R.id.next_step_button, R.id.getIdentify_button})
    public void ClickView(View view) {
        switch (view.getId()) {
            case R.id.getIdentify_button://点击获取验证码
                getIdentifyCode();
                break;
            case R.id.next_step_button://调用修改密码接口
                checkAllInfo();
                break;
        }
    }

    /**
     * 校验手机号后请求短信验证码
     */
    private void getIdentifyCode() {
        // The request is only sent when setIdentifyStatus returns true for the phone field and
        // button.
        if (CheckUtil.setIdentifyStatus(registerPhone, getIdentifyButton)) {
            // Reset mode asks for a MODIFY_PASSWORD_TYPE code; any other mode asks for
            // MODIFY_INFO_TYPE.
            Common.GUIDERAPI.getSmsCode(registerPhone.getText().toString(), passwordChangeType == RESET_TYPE ? Common.SmsType.MODIFY_PASSWORD_TYPE : Common.SmsType.MODIFY_INFO_TYPE)
                    .compose(RxSchedulers.compose(bindToLifecycle())).subscribe(new BaseRequestObserver() {

                @Override
                public void onHandleSuccess(String msg) {
                    DialogUIUtils.showToast(msg);
                }
            });
        }
    }

    /**
     * Checks every field without stopping at the first failure, so each bad field shows its own
     * error at once.
     */
    private void checkAllInfo() {
        boolean allRight = true;
        String phoneNum = registerPhone.getText().toString();
        String identifyCodeString = identifyCode.getText().toString();
        String oldPs = oldPassword.getText().toString();
        String passwordString = password.getText().toString();
        String passwordCheckString = passwordCheck.getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            registerPhone.setError("手机号不能为空");
            allRight = false;
        } else if (!CheckUtil.isValidPhoneNum(phoneNum)) {
            registerPhone.setError("手机号格式不正确");
            allRight = false;
        }

        if (passwordChangeType == RESET_TYPE) {
            if (TextUtils.isEmpty(identifyCodeString)) {
                identifyCode.setError("验证码不能为空");
                allRight = false;
            } else if (!CheckUtil.checkIdentifyCode(identifyCodeString)) {
                identifyCode.setError("验证码不正确");
                allRight = false;
            }
        }
        if (passwordChangeType == MODIFY_TYPE) {
            if (TextUtils.isEmpty(oldPs)) {
                oldPassword.setError("密码不能为空");
                allRight = false;
            } else if (!CheckUtil.isValidPassword(oldPs)) {
                oldPassword.setError("密码格式不正确");
                allRight = false;
            }
        }

        if (TextUtils.isEmpty(passwordString)) {
            password.setError("密码不能为空");
            allRight = false;
        } else if (!CheckUtil.isValidPassword(passwordString)) {
            password.setError("密码格式不正确");
            allRight = false;
        }
        if (TextUtils.isEmpty(passwordCheckString)) {
            passwordCheck.setError("确认密码不能为空");
            allRight = false;
        }
        // Only compared when both are non-empty, so an empty field shows just its "cannot be
        // empty" error and not a mismatch too.
        if (!TextUtils.isEmpty(passwordString) && !TextUtils.isEmpty(passwordCheckString) && !TextUtils.equals(passwordString, passwordCheckString)) {
            passwordCheck.setError("两次密码输入不一致");
            allRight = false;
        }
        if (allRight) {
            // The new password is sent through CheckUtil.md5; modify mode also sends the old
            // password, and reset mode sends the SMS code.
            Observable<BaseBean> observable = null;
            if (passwordChangeType == MODIFY_TYPE) {
                observable = Common.GUIDERAPI.setPassword(phoneNum, CheckUtil.md5(passwordString), oldPs);
            }
            if (passwordChangeType == RESET_TYPE) {
                observable = Common.GUIDERAPI.resetPassword(phoneNum, CheckUtil.md5(passwordString), identifyCodeString);
            }
            showProcess();
            if (observable != null) {
                // The observer takes the progress and alert dialogs; on success the alert shows
                // the server message, and confirming it dismisses the alert and finishes the
                // activity.
                observable.compose(RxSchedulers.compose(bindToLifecycle())).subscribe(new BaseRequestObserver(processDialog, alertDialog) {
                    @Override
                    public void onHandleSuccess(String msg) {
                        alertDialog.setMessage(msg);
                        alertDialog.show();
                        alertDialog.setConfirmListener(() -> {
                            alertDialog.dismiss();
                            finish();
                        });
                    }
                });
            }
        }

    }
}

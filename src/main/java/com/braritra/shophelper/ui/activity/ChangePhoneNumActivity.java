/*
 * Changes the logged-in user's phone number, confirmed by an SMS code. initializeViews attaches
 * validators to both inputs. The code button asks CheckUtil.setIdentifyStatus whether to proceed,
 * then requests an SMS code for the typed number. Save checks the code and then the phone,
 * focusing a failing field; otherwise it sends the change. On success a dialog asks the user to
 * log in again, and confirming clears the stored session and user info, opens LoginActivity and
 * closes this screen.
 */
package com.braritra.shophelper.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braritra.shophelper.R;
import com.braritra.shophelper.api.BaseObserver;
import com.braritra.shophelper.api.BaseRequestObserver;
import com.braritra.shophelper.ui.BaseToolbarActivity;
import com.braritra.shophelper.ui.widget.BottomErrorEditText;
import com.braritra.shophelper.ui.widget.IosAlertDialog;
import com.braritra.shophelper.utils.CheckUtil;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.GlobalInfoUtil;
import com.braritra.shophelper.utils.IntentUtil;
import com.braritra.shophelper.utils.RxSchedulers;

public class ChangePhoneNumActivity extends BaseToolbarActivity {

    @BindView(R.id.user_login_image)
    ImageView userLoginImage;
    @BindView(R.id.new_phone)
    BottomErrorEditText newPhone;
    @BindView(R.id.identify_image)
    ImageView identifyImage;
    @BindView(R.id.identify_code)
    BottomErrorEditText identifyCode;
    @BindView(R.id.getIdentify_button)
    Button getIdentifyButton;
    @BindView(R.id.saveButton)
    Button saveButton;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_changephone;
    }

    @Override
    protected int provideToolbarTitle() {
        return R.string.title_change_phone;
    }

    @Override
    protected void initializeViews(Bundle savedInstanceState) {
        super.initializeViews(savedInstanceState);
        // Registers the phone and SMS-code validators on the inputs; attemptChangePhone checks
        // against the same validators again through validateWith.
        newPhone.addValidator(CheckUtil.getPhoneValidator());
        identifyCode.addValidator(CheckUtil.getSmsCodeValidator());
    }

    @OnClick({R.id.saveButton, R.id.getIdentify_button})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.saveButton:
                attemptChangePhone();
                break;
            case R.id.getIdentify_button:
                getIdentifyCode();
                break;
        }
    }


    private void getIdentifyCode() {
        // The request goes out only when setIdentifyStatus, given the phone input and the code
        // button, returns true.
        if (CheckUtil.setIdentifyStatus(newPhone, getIdentifyButton)) {
            Common.GUIDERAPI.getSmsCode(newPhone.getText().toString(), Common.SmsType.MODIFY_INFO_TYPE)
                    .compose(RxSchedulers.compose(bindToLifecycle()))
                    .subscribe(new BaseRequestObserver() {
                        @Override
                        public void onHandleSuccess(String data) {

                        }
                    });
        }
    }



    private void attemptChangePhone() {
        String phone = newPhone.getText().toString();
        String icode = identifyCode.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // The code is checked before the phone, and the phone branch overwrites focusView, so when
        // both fail focus goes to the phone. Example: empty phone and empty code both show
        // required errors, and newPhone gets focus.
        if (TextUtils.isEmpty(icode)) {
            identifyCode.setError(getString(R.string.error_smsCode_field_required));
            focusView = identifyCode;
            cancel = true;
        } else if (!identifyCode.validateWith(CheckUtil.getSmsCodeValidator())) {
            focusView = identifyCode;
            cancel = true;
        }

        if (TextUtils.isEmpty(phone)) {
            newPhone.setError(getString(R.string.error_phone_field_required));
            focusView = newPhone;
            cancel = true;
        } else if (!newPhone.validateWith(CheckUtil.getPhoneValidator())) {
            focusView = newPhone;
            cancel = true;
        }

        // focusView is non-null whenever cancel is true, because every branch that sets cancel
        // also sets focusView.
        if (cancel) {
            focusView.requestFocus();
        } else {
            showProcess();
            Common.GUIDERAPI.requestModifyPhone(phone,icode)
                    .compose(RxSchedulers.compose(bindToLifecycle()))
                    .subscribe(new BaseRequestObserver(processDialog, alertDialog) {
                        @Override
                        public void onHandleSuccess(String data) {
                            alertDialog.setMessage(data);
                            alertDialog.setConfirm("重新登录");
                            alertDialog.show();
                            // The listener runs only when the user presses the confirm button.
                            alertDialog.setConfirmListener(new IosAlertDialog.onConfirmOnclickListener() {
                                @Override
                                public void onClick() {
                                    // Drops the stored session, the user info and BaseObserver's
                                    // static session before switching to the login screen.
                                    GlobalInfoUtil.removeSession();
                                    GlobalInfoUtil.removeUserInfo();
                                    BaseObserver.mSession = null;
                                    IntentUtil.getIntents().Intent(ChangePhoneNumActivity.this,LoginActivity.class);
                                    finish();
                                }
                            });
                        }
                    });
        }
    }

}

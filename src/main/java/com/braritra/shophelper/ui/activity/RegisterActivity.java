/*
 * Registration screen where the user enters a phone number, an SMS code, a password twice and a
 * region, then submits them to the server. Validators are attached to the fields when the views
 * are set up. A single click handler routes the code button, the submit button and the address
 * field to their actions. The address chooser popup fills both the visible address text and the
 * regionCode field, which the submit path later sends with the other values. Both network calls go
 * through the shared API, are tied to the activity lifecycle, and report back through toasts or
 * the shared dialogs.
 */
package com.braritra.shophelper.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.braritra.shophelper.R;
import com.braritra.shophelper.api.BaseRequestObserver;
import com.braritra.shophelper.ui.BaseToolbarActivity;
import com.braritra.shophelper.ui.widget.BottomErrorEditText;
import com.braritra.shophelper.ui.widget.ChangeAddressPopWindow;
import com.braritra.shophelper.ui.widget.ClickableSpanNoUnderline;
import com.braritra.shophelper.utils.CheckUtil;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.IntentUtil;
import com.braritra.shophelper.utils.ResourcesFetcher;
import com.braritra.shophelper.utils.RxSchedulers;

public class RegisterActivity extends BaseToolbarActivity {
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
    @BindView(R.id.register_address)
    BottomErrorEditText registerAddress;
    @BindView(R.id.next_step_button)
    Button nextStepButton;
    @BindView(R.id.protocolHint)
    TextView protocolHint;

    /**
     * Code of the most specific region picked in the address popup. It stays null until a choice
     * is made and is passed unchanged to the register request.
     */
    private String regionCode;
    /**
     * Created on the first address click and reused afterwards.
     */
    ChangeAddressPopWindow mChangeAddressPopWindow;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected int provideToolbarTitle() {
        return R.string.title_register;
    }

    @Override
    protected void initializeViews(Bundle savedInstanceState) {
        super.initializeViews(savedInstanceState);
        // Each field gets its rule here so it can flag bad input itself. The confirm field reuses
        // the password rule, and its match with the password is checked only on submit.
        registerPhone.addValidator(CheckUtil.getPhoneValidator());
        identifyCode.addValidator(CheckUtil.getSmsCodeValidator());
        password.addValidator(CheckUtil.getPasswordValidator());
        passwordCheck.addValidator(CheckUtil.getPasswordValidator());
        // Builds the agreement hint as tappable text. The hint string must be at least six
        // characters long, otherwise the span start would be negative and setSpan would fail.
        final SpannableString spannableString = new SpannableString(ResourcesFetcher.getString(R.string.text_protocol_hint));
        ClickableSpanNoUnderline.OnClickListener clickListener = (widget, span) -> IntentUtil.getIntents().Intent(this, ProtocolActivity.class);
        ClickableSpanNoUnderline clickableSpan = new ClickableSpanNoUnderline(ResourcesFetcher.getColor(R.color.colorGreenText), clickListener);
        // The last six characters of the hint link to the protocol page
        spannableString.setSpan(clickableSpan, spannableString.length() - 6, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        protocolHint.setText(spannableString);
        // LinkMovementMethod is what lets the span receive taps, and the transparent highlight
        // stops the link area from showing a colored background when pressed.
        protocolHint.setMovementMethod(LinkMovementMethod.getInstance());
        protocolHint.setHighlightColor(Color.TRANSPARENT);
    }

    @OnClick({R.id.next_step_button, R.id.getIdentify_button, R.id.register_address})
    public void ClickBtn(View v) {
        // All three bound views share this handler, so the view id decides the action.
        switch (v.getId()) {
            case R.id.next_step_button:
                checkAllInfo();
                break;
            case R.id.getIdentify_button:
                getIdentifyCode();
                break;
            case R.id.register_address:
                // The keyboard is hidden first so it does not sit over the address popup shown at
                // the bottom.
                hideSoftInput(v.getWindowToken());
                ChooseAddress();
                break;
        }
    }

    private void getIdentifyCode() {
        // CheckUtil.setIdentifyStatus decides from the phone field and the button whether a code
        // may be requested now. Only then is the request sent, with the register SMS type.
        if (CheckUtil.setIdentifyStatus(registerPhone, getIdentifyButton)) {
            Common.GUIDERAPI.getSmsCode(registerPhone.getText().toString(), Common.SmsType.REGISTER_TYPE)
                    .compose(RxSchedulers.compose(bindToLifecycle()))
                    .subscribe(new BaseRequestObserver() {
                        // Success and error both just show the server's message as a toast.
                        @Override
                        public void onHandleSuccess(String msg) {
                            DialogUIUtils.showToast(msg);
                        }

                        @Override
                        public void onHandleError(int code, String msg) {
                            DialogUIUtils.showToast(msg);
                        }
                    });
        }
    }

    private void checkAllInfo() {
        // Every check below runs even after one fails, so all invalid fields show their errors
        // together. The flag only records that something failed.
        boolean isAllRight = true;
        final String phoneNum = registerPhone.getText().toString();
        final String identifyCodeString = identifyCode.getText().toString();
        final String passwordString = password.getText().toString();
        final String passwordCheckString = passwordCheck.getText().toString();
        final String addressString = registerAddress.getText().toString();

        // Check for a valid phone number.
        if (TextUtils.isEmpty(phoneNum)) {
            registerPhone.setError(getString(R.string.error_phone_field_required));
            isAllRight = false;
        } else if (!registerPhone.validateWith(CheckUtil.getPhoneValidator())) {
            isAllRight = false;
        }
        // Check for identify code, not empty
        if (TextUtils.isEmpty(identifyCodeString)) {
            identifyCode.setError(getString(R.string.error_smsCode_field_required));
            isAllRight = false;
        } else if (!identifyCode.validateWith(CheckUtil.getSmsCodeValidator())) {
            isAllRight = false;
        }
        // Check for a valid password, not empty
        if (TextUtils.isEmpty(passwordString)) {
            password.setError(getString(R.string.error_password_field_required));
            isAllRight = false;
        } else if (!password.validateWith(CheckUtil.getPasswordValidator())) {
            isAllRight = false;
        }
        // The confirm field is checked here only for emptiness. The comparison below runs only
        // when both passwords are present, so an empty field gets the "required" error rather than
        // a mismatch error.
        if (TextUtils.isEmpty(passwordCheckString)) {
            passwordCheck.setError(getString(R.string.error_check_password_field_required));
            isAllRight = false;
        }
        if (!TextUtils.isEmpty(passwordString) && !TextUtils.isEmpty(passwordCheckString) && !TextUtils.equals(passwordString, passwordCheckString)) {
            passwordCheck.setError(getString(R.string.error_check_password_invalid));
            isAllRight = false;
        }
        if (TextUtils.isEmpty(addressString)) {
            registerAddress.setError(getString(R.string.error_address_field_required));
            isAllRight = false;
        }

        if (isAllRight) {
            // Show a progress spinner, and kick off a background task to
            // perform the registration attempt.
            if (processDialog == null) {
                processDialog = DialogUIUtils.showLoading(this, getString(R.string.label_being_wait),
                        true, false, false, true).show();
            } else {
                processDialog.show();
            }
            // The password is passed through CheckUtil.md5 before sending, and regionCode comes
            // from the last address choice.
            Common.GUIDERAPI.requestRegister(regionCode, phoneNum, identifyCodeString, CheckUtil.md5(passwordString))
                    .compose(RxSchedulers.compose(bindToLifecycle()))
                    .subscribe(new BaseRequestObserver(processDialog, alertDialog) {
                        @Override
                        public void onHandleSuccess(String msg) {
                            // On success the shared alert dialog is reused: its message becomes
                            // the server text, its confirm label is set, and confirming closes
                            // this activity.
                            RegisterActivity.this.alertDialog.setMessage(msg);
                            RegisterActivity.this.alertDialog.setConfirm("登录");
                            RegisterActivity.this.alertDialog.setConfirmListener(() -> {
                                RegisterActivity.this.finish();
                            });
                            RegisterActivity.this.alertDialog.show();
                        }
                    });
        }
    }

    private void ChooseAddress() {
        if (mChangeAddressPopWindow == null) {
            mChangeAddressPopWindow = new ChangeAddressPopWindow(this);
        }
        mChangeAddressPopWindow.showAtLocation(registerAddress, Gravity.BOTTOM, 0, 0);
        // The listener is set again on every open, replacing the previous one. Each later
        // non-empty part overwrites regionCode, so the deepest chosen level wins. For example,
        // province "A#11", city "B#1101" and an empty area give the text "A B " and regionCode
        // "1101". Each non-empty part must contain "#", since indexOf returning -1 would make
        // substring(0, -1) throw.
        mChangeAddressPopWindow.setAddresskListener((province, city, area) -> {
            // Each part is "name#code"; show the names and keep the most specific code
            StringBuilder regionName = new StringBuilder();
            if (!province.isEmpty()) {
                String pName = province.substring(0, province.indexOf("#"));
                regionCode = province.substring(province.indexOf("#") + 1, province.length());
                regionName.append(pName).append(" ");
            }
            if (!city.isEmpty()) {
                String cName = city.substring(0, city.indexOf("#"));
                regionCode = city.substring(city.indexOf("#") + 1, city.length());
                regionName.append(cName).append(" ");
            }
            if (!area.isEmpty()) {
                String aName = area.substring(0, area.indexOf("#"));
                regionCode = area.substring(area.indexOf("#") + 1, area.length());
                regionName.append(aName);
            }
            registerAddress.setText(regionName);
        });
    }

    private void hideSoftInput(IBinder token) {
        // A null token means the view is not attached to a window, so there is nothing to hide.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}

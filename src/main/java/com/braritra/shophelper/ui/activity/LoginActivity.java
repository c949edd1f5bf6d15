/*
 * Validates the phone and password fields, shows a loading dialog and sends the login request. On
 * success it stores the returned user data and the phone and opens MainActivity; on failure
 * BaseObserver handles the dialogs it was given. The forgot-password and register links open their
 * own screens. BaseActivity only binds views, so onCreate calls initializeViews itself.
 */
package com.braritra.shophelper.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.braritra.shophelper.R;
import com.braritra.shophelper.api.BaseObserver;
import com.braritra.shophelper.model.bean.LoginData;
import com.braritra.shophelper.ui.BaseActivity;
import com.braritra.shophelper.ui.widget.BottomErrorEditText;
import com.braritra.shophelper.ui.widget.IosAlertDialog;
import com.braritra.shophelper.utils.CheckUtil;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.GlobalInfoUtil;
import com.braritra.shophelper.utils.IntentUtil;
import com.braritra.shophelper.utils.RxSchedulers;

/**
 * 登录页: 手机号 + 密码(md5)登录, 成功后保存用户信息和手机号并进入首页
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.root_layout)
    View mRootLayout;
    @BindView(R.id.logo_image)
    ImageView mLogo;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.username)
    BottomErrorEditText userNameText;
    @BindView(R.id.password)
    BottomErrorEditText passwordText;
    @BindView(R.id.forgot_password_text)
    TextView forgotPasswordText;
    @BindView(R.id.registerText)
    TextView registerText;
    @BindView(R.id.sign_in_button)
    Button signInButton;

    /**
     * Created lazily by showProcess and reused on later attempts.
     */
    private Dialog processDialog;
    /**
     * Handed to BaseObserver along with processDialog for reporting request results.
     */
    private IosAlertDialog alertDialog;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required here: BaseActivity binds views but leaves calling initializeViews to
        // subclasses.
        initializeViews(savedInstanceState);
    }

    @Override
    protected void initializeViews(Bundle savedInstanceState) {
        alertDialog = new IosAlertDialog(this);
        // Prefills the phone saved after the last successful login.
        userNameText.setText(GlobalInfoUtil.getLastPhone());
        // attemptLogin validates with the same validators again before sending.
        userNameText.addValidator(CheckUtil.getPhoneValidator());
        passwordText.addValidator(CheckUtil.getPasswordValidator());
    }

    @OnClick({R.id.forgot_password_text, R.id.registerText, R.id.sign_in_button})
    public void ClickBtn(View v) {
        switch (v.getId()) {
            case R.id.forgot_password_text:
                IntentUtil.getIntents().Intent(this, FindBackPSActivity.class);
                break;
            case R.id.registerText:
                IntentUtil.getIntents().Intent(this, RegisterActivity.class);
                break;
            case R.id.sign_in_button:
                attemptLogin();
                break;
        }
    }

    private void attemptLogin() {
        // final because the success callback below saves it.
        final String phone = userNameText.getText().toString();
        String password = passwordText.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Password is checked before phone, so when both fail the phone's later assignment wins
        // focus; e.g. with both fields empty, both errors show and focus lands on the phone field.
        if (TextUtils.isEmpty(password)) {
            passwordText.setError(getString(R.string.error_password_field_required));
            focusView = passwordText;
            cancel = true;
        } else if (!passwordText.validateWith(CheckUtil.getPasswordValidator())) {
            focusView = passwordText;
            cancel = true;
        }

        if (TextUtils.isEmpty(phone)) {
            userNameText.setError(getString(R.string.error_phone_field_required));
            focusView = userNameText;
            cancel = true;
        } else if (!userNameText.validateWith(CheckUtil.getPhoneValidator())) {
            focusView = userNameText;
            cancel = true;
        }

        // focusView is set whenever cancel is, so it is non-null here.
        if (cancel) {
            focusView.requestFocus();
            return;
        }
        // Must run before the observer is built, because processDialog is passed in at
        // construction and would still be null on the first attempt otherwise.
        showProcess();
        // Only the md5 hash of the password is sent. bindToLifecycle ends the subscription when
        // the activity reaches the matching teardown event, so the callback cannot run on a
        // destroyed screen.
        Common.GUIDERAPI.requestLogin(phone, CheckUtil.md5(password))
                .compose(RxSchedulers.compose(bindToLifecycle()))
                .subscribe(new BaseObserver<LoginData>(alertDialog, processDialog) {
                    @Override
                    public void onHandleSuccess(LoginData loginData) {
                        // User info is saved before MainActivity starts, so the next screen can
                        // read it.
                        GlobalInfoUtil.saveUserInfo(loginData);
                        GlobalInfoUtil.saveLastPhone(phone);
                        IntentUtil.getIntents().Intent(LoginActivity.this, MainActivity.class);
                        // finish() takes the login screen off the back stack, so pressing back
                        // from the main screen does not return here.
                        finish();
                    }
                });
    }

    /**
     * LoginActivity extends BaseActivity, which has no showProcess, so it keeps its own lazy
     * loading dialog: created on the first call and shown again on later ones.
     */
    private void showProcess() {
        if (processDialog == null) {
            processDialog = DialogUIUtils.showLoading(this, getString(R.string.label_being_wait), true, false, false, true).show();
        } else {
            processDialog.show();
        }
    }
}

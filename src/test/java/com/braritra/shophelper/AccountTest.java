/*
 * Exercises account flows end to end under Robolectric: login validation and server refusals,
 * registration with the protocol link and region picker, password reset and change, phone change,
 * and a direct API login. Each test drives real activities through AppDriver and reads issued SMS
 * codes from the ShopServer it returns. It checks results through field errors, toasts and
 * IosAlertDialog messages. The static helpers at the end type into fields, click and wait, read
 * errors, and find, read or confirm the alert that is showing. The helpers that are not private
 * are visible to the rest of the package.
 */
package com.braritra.shophelper;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braritra.shophelper.model.bean.BaseEntity;
import com.braritra.shophelper.model.bean.LoginData;
import com.braritra.shophelper.ui.activity.ChangePhoneNumActivity;
import com.braritra.shophelper.ui.activity.FindBackPSActivity;
import com.braritra.shophelper.ui.activity.LoginActivity;
import com.braritra.shophelper.ui.activity.MainActivity;
import com.braritra.shophelper.ui.activity.ProtocolActivity;
import com.braritra.shophelper.ui.activity.RegisterActivity;
import com.braritra.shophelper.ui.fragment.UserCenterFragment;
import com.braritra.shophelper.ui.widget.IosAlertDialog;
import com.braritra.shophelper.utils.CheckUtil;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.GlobalInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import backend.ShopServer;

import static com.braritra.shophelper.AppDriver.DEVELOP_PHONE;
import static com.braritra.shophelper.AppDriver.PASSWORD;
import static com.braritra.shophelper.AppDriver.SERVICE_PHONE;
import static com.braritra.shophelper.AppDriver.pull;
import static com.braritra.shophelper.AppDriver.text;
import static com.braritra.shophelper.AppDriver.follow;
import static com.braritra.shophelper.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Login errors, register with protocol, reset/change password, change phone; login through the API. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The tests expect the server not to know this phone until registerThenLogIn or
     * changePhoneThenLogInWithIt puts an account on it.
     */
    private static final String NEW_PHONE = "13700000001";
    private ShopServer server;

    @Before
    public void setUp() {
        // Kept so a test can read the SMS code the server issued for a phone.
        server = AppDriver.server();
    }

    @Test
    public void requestApiLoginGivesLoginDataAndSessionAndWrongPasswordGetsErrorCode() {
        // Code 0 means success, and type 1 is the account type this test expects for
        // SERVICE_PHONE.
        BaseEntity<LoginData> ok = Common.GUIDERAPI.requestLogin(SERVICE_PHONE, CheckUtil.md5(PASSWORD)).blockingFirst();
        assertEquals(0, ok.getCode());
        assertEquals(1, ok.getData().getType());
        // The session is saved before the profile request, which is expected to answer for the
        // account that just logged in.
        GlobalInfoUtil.saveSession(ok.getSessionId());
        assertEquals("张静", Common.GUIDERAPI.getUserProfile().blockingFirst().getData().getNickName());
        BaseEntity<LoginData> bad = Common.GUIDERAPI.requestLogin(SERVICE_PHONE, CheckUtil.md5("wrong1")).blockingFirst();
        assertEquals(1001, bad.getCode());
        assertNull(bad.getData());
    }

    /** The validators refuse empty and malformed fields without sending; the stand-in's refusals are shown. */
    @Test
    public void loginErrors() {
        LoginActivity login = AppDriver.open(LoginActivity.class);
        // The first tap, with both fields empty, must show the empty-field errors.
        click(login, R.id.sign_in_button);
        assertEquals("手机号不能为空", error(login, R.id.username));
        assertEquals("密码不能为空", error(login, R.id.password));
        // Seven digits fail the phone pattern, and two letters fall short of the six-character
        // password minimum.
        type(login, R.id.username, "1380000");
        type(login, R.id.password, "ab");
        click(login, R.id.sign_in_button);
        assertEquals("手机号格式不正确", error(login, R.id.username));
        assertEquals("密码格式不正确", error(login, R.id.password));
        assertNull(ShadowDialog.getLatestDialog());

        assertEquals("账号不存在", signIn(login, NEW_PHONE, PASSWORD));
        assertEquals("密码错误", signIn(login, DEVELOP_PHONE, "wrong1"));
        // Neither refused sign-in may start another activity.
        assertNull(AppDriver.nextStarted());

        click(login, R.id.forgot_password_text);
        assertEquals("找回密码", text(follow(FindBackPSActivity.class), R.id.toolbar_title));
    }

    /** SMS code (type 1), region, protocol link, register, then the new phone logs in. */
    @Test
    public void registerThenLogIn() {
        click(AppDriver.open(LoginActivity.class), R.id.registerText);
        RegisterActivity reg = follow(RegisterActivity.class);

        // The first ClickableSpan in the hint is tapped directly, and the text it covers must be
        // the protocol title.
        TextView hint = reg.findViewById(R.id.protocolHint);
        Spanned spanned = (Spanned) hint.getText();
        ClickableSpan link = spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0];
        assertEquals("《服务协议》", spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString());
        link.onClick(hint);
        ProtocolActivity protocol = follow(ProtocolActivity.class);
        // The wait allows for the text arriving later. The check for no raw tag shows the HTML was
        // rendered rather than printed.
        waitFor(() -> text(protocol, R.id.protocolText).contains("导购服务协议"));
        assertFalse(text(protocol, R.id.protocolText).contains("<h3>"));

        type(reg, R.id.register_phone, NEW_PHONE);
        click(reg, R.id.getIdentify_button);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The button must stay disabled after a code has been sent.
        assertFalse(reg.findViewById(R.id.getIdentify_button).isEnabled());
        type(reg, R.id.identify_code, server.smsCode(NEW_PHONE));
        type(reg, R.id.password, "newpw1");
        type(reg, R.id.password_check, "newpw1");
        click(reg, R.id.register_address);
        // pickRegion confirms whatever region the popup shows first, which is expected to be this
        // one.
        pickRegion();
        assertEquals("广东省 广州市 越秀区", text(reg, R.id.register_address));
        click(reg, R.id.next_step_button);
        assertEquals("注册成功，请登录", alert());
        assertEquals("登录", ((Button) shownAlert().findViewById(R.id.confirmButton)).getText().toString());
        confirm();
        // Confirming the alert must finish the register page.
        assertTrue(reg.isFinishing());

        signIn(AppDriver.open(LoginActivity.class), NEW_PHONE, "newpw1");
        follow(MainActivity.class);
        // Type 0 is expected for a newly registered account, unlike type 1 for SERVICE_PHONE.
        assertEquals(0, GlobalInfoUtil.getUserInfo().getType());
    }

    /** The register form's checks (CheckUtil validators, mismatched passwords) and the stand-in's code refusals. */
    @Test
    public void registerRefusals() {
        RegisterActivity reg = AppDriver.open(RegisterActivity.class);
        // Tapping next on an empty form must flag every field at once, the region included.
        click(reg, R.id.next_step_button);
        assertEquals("手机号不能为空", error(reg, R.id.register_phone));
        assertEquals("验证码不能为空", error(reg, R.id.identify_code));
        assertEquals("密码不能为空", error(reg, R.id.password));
        assertEquals("确认密码不能为空", error(reg, R.id.password_check));
        assertEquals("请选择所在地区", error(reg, R.id.register_address));
        // Each value breaks one rule. The phone starts with 2, the code contains a letter and has
        // only 3 characters, the password has 5 characters, and the confirmation differs.
        type(reg, R.id.register_phone, "23800000000");
        type(reg, R.id.identify_code, "12a");
        type(reg, R.id.password, "abc12");
        type(reg, R.id.password_check, "abc124");
        click(reg, R.id.next_step_button);
        assertEquals("手机号格式不正确", error(reg, R.id.register_phone));
        assertEquals("验证码格式不正确", error(reg, R.id.identify_code));
        assertEquals("密码格式不正确", error(reg, R.id.password));
        assertEquals("两次密码输入不一致", error(reg, R.id.password_check));
        // While the phone is still invalid, asking for a code must neither open a dialog nor
        // disable the button.
        click(reg, R.id.getIdentify_button);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(reg.findViewById(R.id.getIdentify_button).isEnabled());

        type(reg, R.id.register_phone, DEVELOP_PHONE);
        click(reg, R.id.getIdentify_button);
        // DEVELOP_PHONE already has an account, so the code request is refused with a toast.
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        type(reg, R.id.register_phone, NEW_PHONE);
        // No code was requested for NEW_PHONE in this test, so the server is expected to reject
        // 123456.
        type(reg, R.id.identify_code, "123456");
        type(reg, R.id.password, "abc124");
        click(reg, R.id.register_address);
        pickRegion();
        click(reg, R.id.next_step_button);
        assertEquals("验证码错误", alert());
    }

    /** Reset a forgotten password with an SMS code (type 3); the new one logs in, the old one no more. */
    @Test
    public void resetForgottenPassword() {
        LoginActivity login = AppDriver.open(LoginActivity.class);
        click(login, R.id.forgot_password_text);
        FindBackPSActivity reset = follow(FindBackPSActivity.class);
        type(reset, R.id.register_phone, DEVELOP_PHONE);
        click(reset, R.id.getIdentify_button);
        waitFor(() -> server.smsCode(DEVELOP_PHONE) != null);
        // Picks a code that is certain to differ from the issued one: 111111 if the server sent
        // 000000, and 000000 otherwise.
        type(reset, R.id.identify_code, "000000".equals(server.smsCode(DEVELOP_PHONE)) ? "111111" : "000000");
        type(reset, R.id.password, "newpw1");
        type(reset, R.id.password_check, "newpw1");
        click(reset, R.id.next_step_button);
        assertEquals("验证码错误", confirm());
        // The same form is sent again with the real code, reusing the new passwords already typed.
        type(reset, R.id.identify_code, server.smsCode(DEVELOP_PHONE));
        click(reset, R.id.next_step_button);
        assertEquals("密码已重置，请用新密码登录", confirm());
        assertTrue(reset.isFinishing());

        // The login page opened at the start is reused, and after the reset the old password must
        // fail.
        assertEquals("密码错误", signIn(login, DEVELOP_PHONE, PASSWORD));
        signIn(login, DEVELOP_PHONE, "newpw1");
        follow(MainActivity.class);
    }

    /** Modify mode from the user center hides phone and code; the old password is checked as sent. */
    @Test
    public void changePasswordFromUserCenter() {
        View center = userCenter(AppDriver.login(DEVELOP_PHONE));
        center.findViewById(R.id.changePS).performClick();
        FindBackPSActivity modify = follow(FindBackPSActivity.class);
        assertEquals("修改密码", text(modify, R.id.toolbar_title));
        assertFalse(modify.findViewById(R.id.register_phone_container).isShown());
        assertFalse(modify.findViewById(R.id.sms_code_container).isShown());
        type(modify, R.id.old_password, "wrong1");
        type(modify, R.id.password, "newpw1");
        type(modify, R.id.password_check, "newpw1");
        click(modify, R.id.next_step_button);
        // A wrong old password must be refused with an alert. The later login with PASSWORD
        // failing shows the second attempt made the change.
        assertEquals("原密码错误", confirm());
        type(modify, R.id.old_password, PASSWORD);
        click(modify, R.id.next_step_button);
        assertEquals("密码修改成功", confirm());
        assertTrue(modify.isFinishing());

        LoginActivity login = AppDriver.open(LoginActivity.class);
        assertEquals("密码错误", signIn(login, DEVELOP_PHONE, PASSWORD));
        signIn(login, DEVELOP_PHONE, "newpw1");
        follow(MainActivity.class);
    }

    /** New phone with an SMS code (type 2), then back to login; the new phone logs in, the old one is gone. */
    @Test
    public void changePhoneThenLogInWithIt() {
        View center = userCenter(AppDriver.login(DEVELOP_PHONE));
        center.findViewById(R.id.changePhone).performClick();
        ChangePhoneNumActivity change = follow(ChangePhoneNumActivity.class);
        // Saving with both fields empty flags both of them and moves focus to the first one, the
        // new phone.
        click(change, R.id.saveButton);
        assertEquals("手机号不能为空", error(change, R.id.new_phone));
        assertEquals("验证码不能为空", error(change, R.id.identify_code));
        assertTrue(change.findViewById(R.id.new_phone).isFocused());
        type(change, R.id.new_phone, NEW_PHONE);
        click(change, R.id.getIdentify_button);
        waitFor(() -> server.smsCode(NEW_PHONE) != null);
        type(change, R.id.identify_code, server.smsCode(NEW_PHONE));
        click(change, R.id.saveButton);
        assertEquals("手机号已更换，请重新登录", alert());
        assertEquals("重新登录", ((Button) shownAlert().findViewById(R.id.confirmButton)).getText().toString());
        confirm();
        LoginActivity login = follow(LoginActivity.class);
        // Changing the phone must end the session, so the login page opens logged out.
        assertFalse(GlobalInfoUtil.isLogin());

        // PASSWORD still works because only the phone changed.
        assertEquals("账号不存在", signIn(login, DEVELOP_PHONE, PASSWORD));
        signIn(login, NEW_PHONE, PASSWORD);
        follow(MainActivity.class);
    }

    // ---- helpers ----

    /** Opens the user center tab and waits for its profile; returns the fragment's view. */
    static View userCenter(MainActivity main) {
        // The tab tap brings up the fragment, and the fragment's view is then looked up among
        // those the manager holds.
        main.findViewById(R.id.tab_userCenter).performClick();
        waitFor(() -> true);
        // A one-element array lets the loop store the view where the later lambda can read it,
        // because lambdas need effectively final locals.
        View[] view = new View[1];
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserCenterFragment) {
                view[0] = f.getView();
            }
        }
        // Returns only after the profile has filled in the customer name, so callers can use the
        // page's buttons.
        waitFor(() -> ((TextView) view[0].findViewById(R.id.customerName)).getText().length() > 0);
        return view[0];
    }

    /**
     * Reads a field declared on the owner's own class, private fields included. getDeclaredField
     * does not search superclasses, and any reflection failure fails the test as an
     * AssertionError.
     */
    static Object field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Confirms the region shown first in the open ChangeAddressPopWindow. */
    private static void pickRegion() {
        // Takes the popup most recently shown in the application and taps its confirm button
        // without changing the selection.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.addressConfirm).performClick();
    }

    /** Types phone and password, taps sign in; returns the alert's text, or null when MainActivity was started. */
    static String signIn(LoginActivity login, String phone, String password) {
        type(login, R.id.username, phone);
        type(login, R.id.password, password);
        click(login, R.id.sign_in_button);
        // Waits until either an alert shows or the login page finishes, which happens when sign-in
        // succeeded.
        waitFor(() -> shownAlert() != null || login.isFinishing());
        // A refused sign-in is confirmed, so the next attempt starts with no dialog in the way.
        return login.isFinishing() ? null : confirm();
    }

    /** Waits for an IosAlertDialog and returns its message. */
    static String alert() {
        waitFor(() -> shownAlert() != null);
        // The message is read from the dialog's infoText view.
        return text(shownAlert().findViewById(R.id.infoText));
    }

    /** Taps the shown alert's button; returns the alert's message. */
    static String confirm() {
        String message = alert();
        // The message is read before the tap, because once the confirm button dismisses the
        // dialog, shownAlert no longer finds it.
        shownAlert().findViewById(R.id.confirmButton).performClick();
        return message;
    }

    static IosAlertDialog shownAlert() {
        IosAlertDialog shown = null;
        // Scans every dialog shown so far and keeps the last one that is still showing, so an
        // alert that was already dismissed is never returned. Returns null when no alert is
        // showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof IosAlertDialog && d.isShowing()) {
                shown = (IosAlertDialog) d;
            }
        }
        return shown;
    }

    /**
     * Sets the text directly, which still runs the field's text watchers but sends no key events.
     */
    static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        waitFor(() -> true);
    }

    static String error(Activity a, int id) {
        CharSequence e = ((TextView) a.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }
}

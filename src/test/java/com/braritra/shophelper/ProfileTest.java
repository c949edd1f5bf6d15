/*
 * Drives the app's profile screens under Robolectric against the local ShopServer from AppDriver,
 * checking each change both on screen and through the app's own Common.GUIDERAPI. Each test logs
 * in through AppDriver and reaches the user center with AccountTest's helpers. It then clicks
 * rows, follows the activity the app started, and feeds that activity the album, camera and crop
 * results through its ShadowActivity. Toast text is global to the process, so helpers that wait
 * for a known toast reset it afterwards; otherwise a later wait for the same text would pass at
 * once. Server states a test switches on (busy, stopped) are undone in finally blocks so later
 * tests see a running server.
 */
package com.braritra.shophelper;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.braritra.shophelper.api.BaseObserver;
import com.braritra.shophelper.model.bean.CertificationData;
import com.braritra.shophelper.model.bean.UserProfileData;
import com.braritra.shophelper.ui.activity.AuthenticationActivity;
import com.braritra.shophelper.ui.activity.CommonEditActivity;
import com.braritra.shophelper.ui.activity.FindBackPSActivity;
import com.braritra.shophelper.ui.activity.LoginActivity;
import com.braritra.shophelper.ui.activity.MainActivity;
import com.braritra.shophelper.ui.activity.PersonalInfoActivity;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.GlobalInfoUtil;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import javax.imageio.ImageIO;

import backend.ShopServer;

import static com.braritra.shophelper.AccountTest.alert;
import static com.braritra.shophelper.AccountTest.click;
import static com.braritra.shophelper.AccountTest.confirm;
import static com.braritra.shophelper.AccountTest.field;
import static com.braritra.shophelper.AccountTest.signIn;
import static com.braritra.shophelper.AccountTest.type;
import static com.braritra.shophelper.AccountTest.userCenter;
import static com.braritra.shophelper.AppDriver.DEVELOP_PHONE;
import static com.braritra.shophelper.AppDriver.PASSWORD;
import static com.braritra.shophelper.AppDriver.SERVICE_PHONE;
import static com.braritra.shophelper.AppDriver.pull;
import static com.braritra.shophelper.AppDriver.text;
import static com.braritra.shophelper.AppDriver.follow;
import static com.braritra.shophelper.AppDriver.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** User center, personal info, real-name verification, logout and errors, network change. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Compared verbatim with toasts and dialog text, so these must match the app's messages
     * character for character.
     */
    private static final String NETWORK_DOWN = "网络异常，请检查网络连接";
    private static final String BUSY = "服务器忙，请稍后重试";
    private static final String EXPIRED = "登录过期，请重新登录";
    /**
     * Used to make the server reject the current session (reset), answer busy, or stop answering
     * altogether.
     */
    private ShopServer server;

    @Before
    public void setUp() {
        // Taken before every test; the busy and expired-session tests change this server's state.
        server = AppDriver.server();
    }

    /** The stand-in's profile in the user center tab; a pull reloads it. */
    @Test
    public void userCenterShowsProfileAndReloadsOnPull() {
        // The values on screen come from the profile the server holds for this phone right after
        // login, so no reload is needed before the first checks.
        View center = userCenter(AppDriver.login(DEVELOP_PHONE));
        assertEquals("昵称：李明", text(center.findViewById(R.id.customerName)));
        assertEquals("工号：TG0001", text(center.findViewById(R.id.workId)));
        assertEquals("邮箱：liming@example.com", text(center.findViewById(R.id.email)));
        assertTrue(center.findViewById(R.id.certState).isShown());
        // The certification label is read from the same load; the real-name test relies on this
        // account starting in the failed state.
        assertEquals("认证失败", text(center.findViewById(R.id.certState)));

        // The profile is changed through the API rather than the screen, so the only way the new
        // nickname can appear is the pull-to-refresh reload; code 0 is the success code.
        assertEquals(0, Common.GUIDERAPI.setUserProfile("李小明", null, "lxm@example.com", null).blockingFirst().getCode());
        pull(center.findViewById(R.id.swipe_refresh_layout));
        // waitFor keeps polling until the reload's response has been bound; the email comes from
        // the same response, so one check after the wait suffices.
        waitFor(() -> "昵称：李小明".equals(text(center.findViewById(R.id.customerName))));
        assertEquals("邮箱：lxm@example.com", text(center.findViewById(R.id.email)));
    }

    /** Nickname and email via CommonEditActivity, gender, cropped avatar uploaded; all come back on reload. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void personalInfoChangesAreSavedAndComeBack() throws Exception {
        View center = userCenter(AppDriver.login(DEVELOP_PHONE));
        center.findViewById(R.id.personalInfo).performClick();
        PersonalInfoActivity info = follow(PersonalInfoActivity.class);
        // The container is shown only once the profile load has finished, so genderText is read
        // only after this wait.
        waitFor(() -> info.findViewById(R.id.personalInfoContainer).isShown());
        assertEquals("男", text(info, R.id.genderText));

        // Each edit first tries a value the screen must refuse (a space inside the nickname, an
        // email without a domain suffix), then a valid one; every accepted value is saved at once
        // and raises the save toast that saved() waits for.
        edit(info, R.id.nickNameContainer, "昵称", "李明", "李 明", "小明");
        saved();
        edit(info, R.id.emailContainer, "邮箱", "liming@example.com", "xm@example", "xm@example.com");
        saved();
        click(info, R.id.genderContainer);
        // Item 0 is checked because the current gender is the first choice; picking item 1 both
        // changes the label and saves, hence the saved() that follows.
        assertEquals(0, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("女", text(info, R.id.genderText));
        saved();
        click(info, R.id.avatarContainer);
        choose("相册");
        // The returned bytes are exactly what the crop handed back, so they can be compared with
        // what the server later serves at the avatar URL.
        byte[] avatar = pickAndCrop(info, 0x3366cc);
        saved();
        // The user center beneath picks up the new nickname and email once the edits are saved;
        // waitFor covers its asynchronous reload.
        waitFor(() -> "昵称：小明".equals(text(center.findViewById(R.id.customerName))));
        assertEquals("邮箱：xm@example.com", text(center.findViewById(R.id.email)));

        // A fresh PersonalInfoActivity loads from the server again, so these checks prove the
        // edits were stored and not merely shown by the first instance.
        PersonalInfoActivity again = AppDriver.open(PersonalInfoActivity.class);
        waitFor(() -> again.findViewById(R.id.personalInfoContainer).isShown());
        assertEquals("小明", text(again, R.id.nickNameText));
        assertEquals("xm@example.com", text(again, R.id.emailText));
        assertEquals("女", text(again, R.id.genderText));
        UserProfileData profile = Common.GUIDERAPI.getUserProfile().blockingFirst().getData();
        // Byte-for-byte equality only holds because pickAndCrop copies the source JPEG as the crop
        // output unchanged.
        assertArrayEquals(avatar, download(profile.getAvatarUrl()));

        click(again, R.id.avatarImage);
        ImageView large = ShadowDialog.getLatestDialog().findViewById(R.id.largeImage);
        assertTrue(large.isShown());
    }

    /** The rejected state's remark; name, ID number, both photos cropped and uploaded with progress; submitted for review. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void realNameVerificationIsSubmittedForReview() throws Exception {
        // Registered before the activity exists so the camera branch can turn its output file into
        // a content URI through this provider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        View center = userCenter(AppDriver.login(DEVELOP_PHONE));
        center.findViewById(R.id.information).performClick();
        AuthenticationActivity auth = follow(AuthenticationActivity.class);
        waitFor(() -> auth.findViewById(R.id.authContainer).isShown());
        assertEquals("认证失败", text(auth, R.id.certStateText));
        click(auth, R.id.certStateContainer);
        // Tapping the state row shows the server's rejection remark in a confirm dialog; confirm()
        // dismisses it and returns its text.
        assertEquals("身份证背面照片不清晰，请重新上传", confirm());

        // The refused name contains punctuation.
        edit(auth, R.id.realNameContainer, "真实姓名", "李明", "李明!", "王小明");
        // The refused ID number is one character short (17); the accepted one has 18 characters
        // ending in the check character X.
        edit(auth, R.id.idCardContainer, "身份证号", "110105199001011234", "11010519900101123", "11010519900101123X");
        assertEquals("王小明", text(auth, R.id.realNameText));
        assertEquals("11010519900101123X", text(auth, R.id.idCardText));
        // Front via the album and back via the camera, so both branches of pickAndCrop are
        // exercised; the field names are the activity fields that get the uploaded file names.
        byte[] front = photo(auth, R.id.uploadIdCardFront, "相册", "frontImagePath", 0xcc3333);
        byte[] back = photo(auth, R.id.uploadIdCardBack, "照相机", "backImagePath", 0x33cc33);
        click(auth, R.id.saveButton);
        assertEquals("认证资料已提交，请等待审核", alert());
        // After submission the state switches to in review and the form locks: the save button is
        // hidden and the upload buttons are disabled.
        waitFor(() -> "认证中".equals(text(auth, R.id.certStateText)));
        assertFalse(auth.findViewById(R.id.saveButton).isShown());
        assertFalse(auth.findViewById(R.id.uploadIdCardFront).isEnabled());

        CertificationData cert = Common.GUIDERAPI.getCertification().blockingFirst().getData();
        // State 2 is the server's code for the in-review state the screen shows above.
        assertEquals(2, cert.getCertState());
        assertEquals("王小明", cert.getName());
        assertEquals("11010519900101123X", cert.getIdNo());
        assertArrayEquals(front, download(cert.getIdFrontalUrl()));
        assertArrayEquals(back, download(cert.getIdBackUrl()));
    }

    /** Log out; -200 through BaseRequestObserver and BaseObserver clears the login and opens LoginActivity. */
    @Test
    public void logOutAndExpiredSessionOpenLogin() {
        MainActivity main = AppDriver.login(SERVICE_PHONE);
        // Logout must finish MainActivity, clear the stored login flag and drop the static session
        // before LoginActivity shows.
        userCenter(main).findViewById(R.id.logoutButton).performClick();
        follow(LoginActivity.class);
        assertTrue(main.isFinishing());
        assertFalse(GlobalInfoUtil.isLogin());
        assertNull(BaseObserver.mSession);

        // The second half reaches the expired outcome through the password-change screen, which
        // reports it in a confirm dialog before the shared handling.
        userCenter(AppDriver.login(SERVICE_PHONE)).findViewById(R.id.changePS).performClick();
        FindBackPSActivity modify = follow(FindBackPSActivity.class);
        // Resetting after the screen opened makes the server reject the session this client still
        // holds, so the next request is answered as expired.
        server.reset();
        type(modify, R.id.old_password, PASSWORD);
        type(modify, R.id.password, "newpw1");
        type(modify, R.id.password_check, "newpw1");
        click(modify, R.id.next_step_button);
        // The shared aftermath is checked only after this dialog is dismissed.
        assertEquals(EXPIRED, confirm());
        expired();

        View center = userCenter(AppDriver.login(SERVICE_PHONE));
        // The third path is a user center reload, which goes through BaseObserver and shows no
        // dialog, only the toast that expired() waits for.
        server.reset();
        pull(center.findViewById(R.id.swipe_refresh_layout));
        expired();
    }

    /** Busy (9999) and network errors, toasted without an alert and shown in one where the screen has it. */
    @Test
    public void busyAndNetworkErrorsAreReported() {
        // All three screens are opened before the server is broken, because opening them needs
        // working requests.
        View swipe = userCenter(AppDriver.login(SERVICE_PHONE)).findViewById(R.id.swipe_refresh_layout);
        LoginActivity login = AppDriver.open(LoginActivity.class);
        FindBackPSActivity reset = AppDriver.open(FindBackPSActivity.class);
        // A phone number is typed so the SMS request gets past the screen's own input check and
        // actually reaches the server.
        type(reset, R.id.register_phone, SERVICE_PHONE);
        server.setBusy(true);
        try {
            errors(swipe, login, reset, BUSY);
        } finally {
            server.setBusy(false);
        }
        // With the server stopped, every request fails at the connection level, which the app
        // reports with the network-down text.
        server.stop();
        try {
            errors(swipe, login, reset, NETWORK_DOWN);
        } finally {
            // Restarted even when an assertion failed; start is static, so it does not go through
            // the server field.
            ShopServer.start();
        }
    }

    /** A connectivity broadcast reloads the open user center, or toasts that the network is down. */
    @Test
    public void networkChangeRefreshesOrSaysNetworkIsDown() {
        View center = userCenter(AppDriver.login(SERVICE_PHONE));
        // Changed behind the app's back so only a reload triggered by the broadcast can show the
        // new nickname.
        Common.GUIDERAPI.setUserProfile("张小静", null, "zxj@example.com", null).blockingFirst();
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> "昵称：张小静".equals(text(center.findViewById(R.id.customerName))));

        // With every network cleared, the same broadcast must produce the network-down toast
        // instead of a reload.
        shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).clearAllNetworks();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> NETWORK_DOWN.equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- helpers ----

    /** Android's media provider as far as the camera intent's file-URI conversion asks it (Robolectric has none): keeps the file URI. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // The file path arrives as arg and goes back as a file URI under EXTRA_STREAM, so the
            // caller gets the same file it named.
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as successfully loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A pull in the user center (BaseObserver, no alert), a login (alert) and an SMS request (BaseRequestObserver, no alert). */
    private static void errors(View swipe, LoginActivity login, FindBackPSActivity reset, String message) {
        // Counting toasts shown before the call lets each wait end only on a toast raised by this
        // call; the second wait needs at least two new ones.
        int toasts = ShadowToast.shownToastCount();
        pull(swipe);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // signIn returns the error text the login screen shows for the failed attempt.
        assertEquals(message, signIn(login, SERVICE_PHONE, PASSWORD));
        // errors runs twice against the same screen, so the button is enabled before each click
        // whether or not a countdown is still running from the previous request.
        reset.findViewById(R.id.getIdentify_button).setEnabled(true); // as the countdown's end would
        click(reset, R.id.getIdentify_button);
        waitFor(() -> ShadowToast.shownToastCount() > toasts + 1);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /** The -200 outcome: toast, stored login cleared, LoginActivity opened on a cleared task. */
    private static void expired() {
        // Waits for the expired toast, then checks that both the login flag and the stored user
        // info are cleared.
        waitFor(() -> EXPIRED.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(GlobalInfoUtil.isLogin());
        assertNull(GlobalInfoUtil.getUserInfo());
        Intent intent;
        // Started intents are drained until LoginActivity's, skipping whatever else the app
        // launched along the way.
        do {
            intent = AppDriver.nextStarted();
        } while (!intent.getComponent().getClassName().equals(LoginActivity.class.getName()));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The reset is needed because the logout test calls this twice; the second wait would
        // otherwise match this call's toast at once.
        ShadowToast.reset();
    }

    /** Waits for the next "保存成功" toast of PersonalInfoActivity's save. */
    private static void saved() {
        // All four saves in the personal info test raise the same text, so the reset after each
        // wait keeps the next wait from passing on an old toast.
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** Opens CommonEditActivity from a row: title and prefill, a refused value, then a saved one. */
    private static void edit(Activity host, int row, String title, String shown, String bad, String good) {
        click(host, row);
        // Both the edit activity's title and its prefilled current value are checked before
        // anything is typed.
        CommonEditActivity edit = follow(CommonEditActivity.class);
        assertEquals(title, text(edit, R.id.toolbar_title));
        assertEquals(shown, text(edit, R.id.commonEdit));
        Toolbar toolbar = edit.findViewById(R.id.toolbar);
        type(edit, R.id.commonEdit, bad);
        // Fires the toolbar's save item as a tap would.
        toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
        assertEquals("输入有误，请重新输入", ShadowToast.getTextOfLatestToast());
        // A refused value shows the input-error toast and leaves the editor open for another try.
        assertFalse(edit.isFinishing());
        type(edit, R.id.commonEdit, good);
        toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
        // A valid value finishes the editor; the host's row is then updated from its result.
        assertTrue(edit.isFinishing());
        // An always-true condition just lets pending main-thread work run, so the host handles the
        // editor's result before the next step.
        waitFor(() -> true);
    }

    /** Taps the button of the open choice sheet that has this label. */
    private static void choose(String label) {
        // The sheet is the first child of the dialog's content view; every child of the sheet is
        // cast to Button, so the sheet must hold only buttons.
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < sheet.getChildCount(); i++) {
            // No break: every button with this label is clicked.
            if (label.equals(((Button) sheet.getChildAt(i)).getText().toString())) {
                sheet.getChildAt(i).performClick();
            }
        }
    }

    /** Hands the activity a new JPEG as the album or camera returns it, then the crop result; returns the crop's bytes. */
    private static byte[] pickAndCrop(Activity activity, int rgb) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // The app's intent decides the branch. A camera intent carries the output URI the app
        // chose; an album pick gets a file in the cache directory named after the colour, e.g.
        // 0x3366cc gives album3368652.jpg.
        boolean camera = MediaStore.ACTION_IMAGE_CAPTURE.equals(pick.getAction());
        File source = camera ? new File(((Uri) pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())
                : new File(activity.getCacheDir(), "album" + rgb + ".jpg");
        // Needed for the camera branch, whose output directory may not exist yet.
        source.getParentFile().mkdirs();
        // A solid 320×200 image: 64000 pixels all set to rgb, written row by row with a scan width
        // of 320.
        BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[320 * 200];
        Arrays.fill(pixels, rgb);
        image.setRGB(0, 0, 320, 200, pixels, 0, 320);
        ImageIO.write(image, "jpg", source);
        // A camera result carries no data because the image is already at the app's output path;
        // an album result carries the picked file as its data URI.
        shadow.receiveResult(pick, Activity.RESULT_OK, camera ? new Intent() : new Intent().setData(Uri.fromFile(source)));

        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // The crop must be asked to crop exactly the file just returned.
        assertEquals(Uri.fromFile(source), crop.getData());
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Copying the source unchanged to the crop's output makes the cropped bytes equal the
        // source bytes, which the returned array and the server's copy are compared against.
        Files.copy(source.toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        return Files.readAllBytes(source.toPath());
    }

    /** First tap: album or camera and crop, progress reset; second tap: upload, progress to 100 and the file name kept. */
    private static byte[] photo(AuthenticationActivity auth, int id, String source, String pathField, int rgb) throws Exception {
        // The first tap opens the chooser; the second, after the crop, starts the upload.
        click(auth, id);
        choose(source);
        byte[] cropped = pickAndCrop(auth, rgb);
        View image = auth.findViewById(id);
        // Progress reads 0 right after a new crop, before any upload.
        assertEquals(0, field(image, "progress"));
        click(auth, id);
        // The upload is complete once progress reaches 100 and the activity has recorded the
        // uploaded file name in pathField.
        waitFor(() -> Integer.valueOf(100).equals(field(image, "progress")) && field(auth, pathField) != null);
        return cropped;
    }

    private static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Reads until read returns -1 at end of stream, buffering 8192 bytes at a time.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}

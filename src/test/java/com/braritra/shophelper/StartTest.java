/*
 * Walks the app through three splash-screen starts in one test. The first start shows the welcome
 * guide, whose start button leads to login. The second start goes straight to login. After logging
 * in, the test clicks each bottom tab and checks its icon and the tab fragment that is shown. The
 * third start goes straight to the main screen.
 */
package com.braritra.shophelper;

import android.support.v4.app.Fragment;

import com.braritra.shophelper.ui.activity.LoginActivity;
import com.braritra.shophelper.ui.activity.MainActivity;
import com.braritra.shophelper.ui.activity.SplashActivity;
import com.braritra.shophelper.ui.activity.WelcomeGuideActivity;
import com.braritra.shophelper.ui.fragment.AccountFragment;
import com.braritra.shophelper.ui.fragment.HomeFragment;
import com.braritra.shophelper.ui.fragment.MessageFragment;
import com.braritra.shophelper.ui.fragment.UserCenterFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The first start, the guide shown once, login, and the four tabs of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        AppDriver.server();
    }

    @Test
    public void firstStartShowsGuideOnceThenLoginThenMainTabs() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        WelcomeGuideActivity guide = AppDriver.follow(WelcomeGuideActivity.class);
        guide.findViewById(R.id.startButton).performClick();
        AppDriver.follow(LoginActivity.class);

        // The guide was already seen on the first start, so this start is expected to skip it.
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppDriver.follow(LoginActivity.class);

        MainActivity main = AppDriver.login(AppDriver.SERVICE_PHONE);
        // These three arrays are parallel and indexed by tab position, so adding or reordering a
        // tab means changing all three together.
        int[] tabs = {R.id.tab_home, R.id.tab_message, R.id.tab_account, R.id.tab_userCenter};
        int[] icons = {R.id.iv_home, R.id.iv_message, R.id.iv_account, R.id.iv_userCenter};
        Class<?>[] shown = {HomeFragment.class, MessageFragment.class, AccountFragment.class, UserCenterFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            AppDriver.waitFor(() -> true);
            assertTrue(main.findViewById(icons[i]).isSelected());
            // Only fragments of the four tab classes are checked, so other fragments the manager
            // holds don't affect the result; for i = 1, MessageFragment must be visible and the
            // other three hidden.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (Arrays.asList(shown).contains(f.getClass())) {
                    assertEquals(f.getClass() == shown[i], f.isVisible());
                }
            }
        }

        // After a successful login, a fresh start is expected to bypass the login screen entirely.
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppDriver.follow(MainActivity.class);
    }
}

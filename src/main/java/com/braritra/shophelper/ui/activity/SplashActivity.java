/*
 * Routes app start. When the stored FIRST_OPEN flag is false, it opens WelcomeGuideActivity at
 * once without setting a layout. Otherwise it shows the splash layout, and after 500 ms opens
 * MainActivity if logged in or LoginActivity if not. Each path finishes this activity, so back
 * navigation does not return to the splash.
 */
package com.braritra.shophelper.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.braritra.shophelper.R;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.GlobalInfoUtil;
import com.braritra.shophelper.utils.IntentUtil;
import com.braritra.shophelper.utils.PreferenceUtil;
import com.braritra.shophelper.utils.StatusBarUtil;

public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isFirstOpen = PreferenceUtil.getBoolean(Common.FIRST_OPEN);

        // A false flag skips the splash layout entirely and goes straight to the guide.
        if (!isFirstOpen) {
            Intent intent = new Intent(this, WelcomeGuideActivity.class);
            startActivity(intent);
            this.finish();
        } else {
            setContentView(R.layout.activity_splash);
            StatusBarUtil.transparencyBar(this, false);
            // Login state is read now, before the 500 ms delay, not when the posted call runs.
            if (GlobalInfoUtil.isLogin()) {
                // A Handler created in onCreate uses the main looper, so the delayed navigation
                // runs on the UI thread.
                new Handler().postDelayed(this::enterHomeActivity, 500);
            } else {
                new Handler().postDelayed(this::enterLoginActivity, 500);
            }
        }
    }

    final void enterHomeActivity() {
        IntentUtil.getIntents().Intent(SplashActivity.this, MainActivity.class);
        // Finishing after starting the next screen removes the splash from the back stack.
        this.finish();
    }

    final void enterLoginActivity() {
        IntentUtil.getIntents().Intent(SplashActivity.this, LoginActivity.class);
        this.finish();
    }
}

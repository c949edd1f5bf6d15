/*
 * Shows the guide layout and waits for the start button. A click stores Common.FIRST_OPEN as true
 * and then goes to MainActivity when GlobalInfoUtil reports a login, or to LoginActivity
 * otherwise. The activity then finishes so that back does not return to the guide.
 */
package com.braritra.shophelper.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.braritra.shophelper.R;
import com.braritra.shophelper.utils.Common;
import com.braritra.shophelper.utils.GlobalInfoUtil;
import com.braritra.shophelper.utils.IntentUtil;
import com.braritra.shophelper.utils.PreferenceUtil;

/**
 * 首次启动的引导页, 点击开始后记录 first_open, 之后不再显示
 */
public class WelcomeGuideActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        findViewById(R.id.startButton).setOnClickListener(v -> {
            PreferenceUtil.set(Common.FIRST_OPEN, true);
            IntentUtil.getIntents().Intent(this, GlobalInfoUtil.isLogin() ? MainActivity.class : LoginActivity.class);
            finish();
        });
    }
}

/*
 * Extends BaseActivity with a toolbar whose up arrow finishes the activity, a title TextView
 * filled from provideToolbarTitle, a shared alert dialog and a lazily created loading dialog.
 * onCreate runs the hooks in a fixed order, and onPostCreate then calls loadData, so loading
 * always sees initialised views.
 */
package com.braritra.shophelper.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.dou361.dialogui.DialogUIUtils;
import com.braritra.shophelper.R;
import com.braritra.shophelper.ui.widget.IosAlertDialog;
import com.braritra.shophelper.utils.StatusBarUtil;

/**
 * 带 Toolbar 的页面：handleIntent -> Toolbar -> initializeViews，之后 loadData 一次。
 * 不注册 EventBus，需要的子类自己注册。
 */
public abstract class BaseToolbarActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    protected TextView toolbarTitle;

    /**
     * Null until showProcess first runs; later calls reuse the same dialog.
     */
    protected Dialog processDialog;
    /**
     * Created in initializeViews, so it stays null if an override skips super.initializeViews.
     */
    protected IosAlertDialog alertDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // super sets the layout and binds, so toolbar and toolbarTitle are usable from here on.
        super.onCreate(savedInstanceState);
        //设置状态栏为透明
        StatusBarUtil.transparencyBar(this, false);
        handleIntent(getIntent());
        // 在 initializeViews 之前，子类在那里设置的菜单监听不会被 setSupportActionBar 覆盖
        initToolbar();
        initializeViews(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate and onStart, so everything set up in onCreate exists
        // when subclasses load.
        loadData();
    }

    @StringRes
    protected abstract int provideToolbarTitle();

    private void initToolbar() {
        // Must come before getSupportActionBar, which returns the action bar built from this
        // toolbar.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);//去除默认标题
            // Shows the up arrow, whose click the listener below turns into finish().
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> finish());
        toolbarTitle.setText(provideToolbarTitle());
    }

    @Override
    protected void initializeViews(Bundle savedInstanceState) {
        super.initializeViews(savedInstanceState);
        // Subclasses that override this must call super, or alertDialog stays null.
        alertDialog = new IosAlertDialog(this);
    }

    protected void showProcess() {
        if (processDialog == null) {
            processDialog = DialogUIUtils.showLoading(this, getString(R.string.label_being_wait), true, false, false, true).show();
        } else {
            processDialog.show();
        }
    }
}

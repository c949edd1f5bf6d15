/*
 * Base fragment that installs its own bound toolbar as the host activity's action bar and fills a
 * separate title view. Once the view is created, initToolbar runs before setToolbarTitle, which
 * puts the string resource from provideToolbarTitle into toolbarTitle. The bar's built-in title is
 * turned off, so only that view shows a title.
 */
package com.braritra.shophelper.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.braritra.shophelper.R;

public abstract class BaseToolbarFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar();
        setToolbarTitle();
    }

    /**
     * Must return a string resource id, because setToolbarTitle passes it to
     * TextView.setText(int).
     */
    @StringRes
    public abstract int provideToolbarTitle();

    /**
     * Called by default implementation of {@link #onViewCreated(View, Bundle)}.  Setup toolbar.
     *
     * @see #setToolbarTitle()
     * @see #provideToolbarTitle()
     */
    public void initToolbar() {
        // The host activity must be an AppCompatActivity, or this cast throws ClassCastException.
        AppCompatActivity activityCompat = (AppCompatActivity) getActivity();
        activityCompat.setSupportActionBar(toolbar);
        ActionBar supportActionBar = activityCompat.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);//去除默认标题
        }
    }

    public void setToolbarTitle() {
        toolbarTitle.setText(provideToolbarTitle());
    }

}

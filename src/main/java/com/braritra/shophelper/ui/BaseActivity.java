/*
 * Base activity that sets the layout from provideContentViewId and binds view fields in onCreate,
 * then releases them in onDestroy; the three hook methods are empty defaults.
 */
package com.braritra.shophelper.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 设置布局并绑定视图。handleIntent、initializeViews、loadData 由子类自己调用。
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because bind looks the fields up in the content
        // view.
        setContentView(provideContentViewId());
        mUnbinder = ButterKnife.bind(this);
    }

    protected abstract int provideContentViewId();

    protected void handleIntent(Intent intent) {
    }

    protected void initializeViews(Bundle savedInstanceState) {
    }

    protected void loadData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mUnbinder is assigned only in onCreate, so it is non-null here whenever onCreate
        // completed.
        mUnbinder.unbind();
    }
}

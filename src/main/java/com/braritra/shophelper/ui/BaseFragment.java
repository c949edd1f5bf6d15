/*
 * Fragment base that reads arguments in onCreate, inflates and binds its layout in onCreateView,
 * and unbinds in onDestroyView, so bound fields live only as long as the current view. Subclasses
 * supply the layout id and override the empty hooks.
 */
package com.braritra.shophelper.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * handleArguments 在 onCreate 中，initializeViews 在 onViewCreated 中。loadData 由子类自己调用。
 */
public abstract class BaseFragment extends RxFragment {

    private Unbinder mUnbinder;

    protected abstract int provideLayoutResId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null when no arguments were set, so overrides must handle a null
        // bundle.
        handleArguments(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(provideLayoutResId(), container, false);
        // Bound to the inflated view, not the activity, because every onCreateView produces new
        // views that need binding again.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 在 CREATE_VIEW 之后，bindToLifecycle 的请求随视图销毁而结束
        initializeViews(savedInstanceState);
    }

    protected void handleArguments(Bundle arguments) {
    }

    protected void initializeViews(Bundle savedInstanceState) {
    }

    protected void loadData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment instance can outlive its view, for example on the back stack; unbinding
        // here drops references to the old views, and the next onCreateView binds afresh.
        mUnbinder.unbind();
    }
}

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
 * handleArguments 在 onCreate 中，initializeViews 在视图绑定之后。loadData 由子类自己调用。
 */
public abstract class BaseFragment extends RxFragment {

    private Unbinder mUnbinder;

    protected abstract int provideLayoutResId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleArguments(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(provideLayoutResId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initializeViews(savedInstanceState);
        return view;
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
        mUnbinder.unbind();
    }
}

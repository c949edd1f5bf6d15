/*
 * Supplies a transformer that subscribes on the io scheduler, delivers results on the Android main
 * thread, then applies a lifecycle transformer.
 */
package com.braritra.shophelper.utils;

import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * RX里的Scheduler工具。
 *
 */

public class RxSchedulers {

    /**
     * application的compose调用
     * 1. 指定了io和main的任务调度（ subscribeOn和observeOn)
     * 2. 指定了LifecycleTransformer，任务会在activity生命结束时，自动结束。
     */
    public static <T> ObservableTransformer<T, T> compose(final LifecycleTransformer lifecycleTransformer) {
        // Call it as observable.compose(RxSchedulers.compose(transformer)). The lifecycle
        // transformer comes last, so it governs the whole chain above it.
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleTransformer);
    }
}

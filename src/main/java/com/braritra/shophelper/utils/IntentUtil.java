/*
 * Starts activities through a single shared instance and can pass a bundle as extras.
 */
package com.braritra.shophelper.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转工具类
 */
public class IntentUtil {
    private static final IntentUtil intents = new IntentUtil();

    public static IntentUtil getIntents() {
        return intents;
    }

    public void Intent(Context context, Class<?> cls) {
        Intent(context, cls, null);
    }

    // bundle 作为 extras 传给目标页面
    public void Intent(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Android requires the new-task flag when an activity is started from a context that is
        // not an Activity, such as the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // 清空任务栈后打开
    public void IntentWithClear(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // The clear-task flag takes effect only together with the new-task flag, so the target
        // becomes the only activity in a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}

/*
 * Broadcast receiver that turns each system network broadcast into a NetworkChangeEvent on the
 * default EventBus. It carries the current availability from NetworkUtil rather than anything read
 * from the intent.
 */
package com.braritra.shophelper.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.braritra.shophelper.model.event.NetworkChangeEvent;
import com.braritra.shophelper.utils.NetworkUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：监听网络变化事件广播
 */
public class NetWorkStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean networkConnected = NetworkUtil.isNetworkAvailable(context);
        // Subscribers such as BaseSwipeActivity.onNetworkChange only get this while registered,
        // which is between their onResume and onPause.
        EventBus.getDefault().post(new NetworkChangeEvent(networkConnected));
    }
}

/*
 * Event holding one flag set at construction; BaseToolbarSwipeFragment reloads when it is true and
 * shows a toast when it is false.
 */
package com.braritra.shophelper.model.event;

/**
 * 类描述：网络连接变化事件
 */
public class NetworkChangeEvent {
    private boolean networkConnected;

    public NetworkChangeEvent(boolean networkConnected) {
        this.networkConnected = networkConnected;
    }

    public boolean isNetworkConnected() {
        return networkConnected;
    }
}

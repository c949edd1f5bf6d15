/*
 * Reports whether any network connection is currently up. On API 23 and later it checks every
 * network the system lists. Below that it checks only the Wi-Fi and mobile types.
 */
package com.braritra.shophelper.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * 检测网络状态
 */
public class NetworkUtil {

    public static boolean isNetworkAvailable(Context c) {
        // The application context is used for the system service lookup instead of the caller's
        // context.
        Context context = c.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){//6.0及以上会走这个方法
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // The method returns true at the first connected network. An empty array, or no
            // connected entry, falls through to false.
            Network[] networks = connectivity.getAllNetworks();
            for (Network net : networks) {
                NetworkInfo nwInfo = connectivity.getNetworkInfo(net);
                if (nwInfo != null && nwInfo.isConnected()) {
                    return true;
                }
            }
        }else{
            // 获取网络连接管理的对象
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            //判断当前是否有可用连接(wifi or gprs)
            NetworkInfo wifiNetInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Only the Wi-Fi and mobile types are queried here, so another connected type on older
            // devices still yields false.
            NetworkInfo gprsNetInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((wifiNetInfo != null && wifiNetInfo.isConnected())
                    || (gprsNetInfo != null && gprsNetInfo.isConnected())) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Hands out one shared RequestApi, built lazily from CommonRetrofit on the first call; the lock on
 * monitor means concurrent first calls create it only once.
 */
package com.braritra.shophelper.api;

/**
 * Desc 获取单例对象工厂
 */
public class ApiFactory {

    private static final Object monitor = new Object();
    static boolean isDebug = false;
    private static RequestApi requestApiSingleton = null;

    public static RequestApi getRequestApiSingleton() {
        synchronized (monitor) {
            if (requestApiSingleton == null) {
                requestApiSingleton = new CommonRetrofit().getRequestApi();
            }
            return requestApiSingleton;
        }
    }
}

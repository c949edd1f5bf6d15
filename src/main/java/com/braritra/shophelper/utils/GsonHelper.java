/*
 * Builds a new Gson with default settings on every call.
 */
package com.braritra.shophelper.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 网络请求和本地缓存共用的 Gson
 */
public class GsonHelper {

    public static Gson builderGson() {
        return new GsonBuilder().create();
    }
}

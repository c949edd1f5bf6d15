/*
 * Stores values in one private preferences file through static methods. init must run first,
 * because every method uses the preferences and the Gson it sets.
 */
package com.braritra.shophelper.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * 本地缓存: 字符串和布尔值直接存, 其他对象存为 JSON
 */
public class PreferenceUtil {
    private static SharedPreferences preferences;
    private static Gson gson;

    public static void init(Context context, Gson gson) {
        preferences = context.getSharedPreferences(Common.Persistence.SHARE_FILE, Context.MODE_PRIVATE);
        PreferenceUtil.gson = gson;
    }

    public static boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static <T> T getObject(String key, Class<T> clazz) {
        String json = preferences.getString(key, null);
        // A missing key gives null without any parsing.
        return json == null ? null : gson.fromJson(json, clazz);
    }

    public static void set(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any other type, including numbers, is saved as its JSON text, so read it back with
            // getObject and the same class.
            editor.putString(key, gson.toJson(value));
        }
        // apply writes to disk asynchronously, while reads see the new value at once.
        editor.apply();
    }

    public static void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}

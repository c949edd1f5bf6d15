/*
 * Caches the signed-in user's data through PreferenceUtil under Common.Persistence keys. It covers
 * the LoginData object, the last login phone number and the access token. isLogin treats the user
 * as signed in only while both the user info and the token are stored, so removing either one
 * reads as logged out.
 */
package com.braritra.shophelper.utils;

import com.braritra.shophelper.model.bean.LoginData;

/**
 * 单纯获取个人缓存的工具类
 */

public class GlobalInfoUtil {
    //通过这个方法判断是否需要登录,如果未登录判断跳转到登录页面
    public static boolean isLogin() {
        // Both values must be present. With user info saved but removeSession called, this returns
        // false.
        return getUserInfo() != null && getSession() != null;
    }

    // 存储 userInfo
    public static void saveUserInfo(LoginData userInfo) {
        PreferenceUtil.set(Common.Persistence.USER_INFO, userInfo);
    }

    // 获取 userInfo
    public static LoginData getUserInfo() {
        return PreferenceUtil.getObject(Common.Persistence.USER_INFO, LoginData.class);
    }

    // 移除 userInfo
    public static void removeUserInfo() {
        PreferenceUtil.remove(Common.Persistence.USER_INFO);
    }

    // 存入最后登陆手机号码
    public static void saveLastPhone(String lastLoginPhone){
        PreferenceUtil.set(Common.Persistence.LAST_LOGIN_PHONE, lastLoginPhone);
    }

    // 获取最后登陆手机号码
    public static String getLastPhone(){
        // 第二个参数为默认值, 在对应的key不存在的情况下起作用.
        return PreferenceUtil.getString(Common.Persistence.LAST_LOGIN_PHONE, null);
    }

    // 存储access_token
    public static void saveSession(String access_token) {
        PreferenceUtil.set(Common.Persistence.ACCESS_SESSION, access_token);
    }

    // 获取access_token
    public static String getSession() {
        // Returns null when no token has been saved, and isLogin then reports the user as logged
        // out.
        return PreferenceUtil.getString(Common.Persistence.ACCESS_SESSION, null);
    }

    // 移除access_token
    public static void removeSession() {
        PreferenceUtil.remove(Common.Persistence.ACCESS_SESSION);
    }
}

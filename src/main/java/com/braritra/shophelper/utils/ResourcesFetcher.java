/*
 * Resolves strings, colours and drawables through ShopApplication's context, so callers need no
 * Context of their own. ContextCompat smooths over API-level differences for colours and
 * drawables.
 */
package com.braritra.shophelper.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.braritra.shophelper.ShopApplication;

/**
 * Resources的抓取器, 所有资源通过这个抓取器来获得
 */

public class ResourcesFetcher {

    /**
     * 根据ID获取string
     * 字符串中可以添加%s, 然后通过params来设置.
     */
    public static String getString(int stringId, Object... params){
        Context context = ShopApplication.getContext();
        // Arguments fill the resource's format specifiers in order: "%d items" with 3 becomes "3
        // items".
        return context.getString(stringId, params);
    }

    /**
     * 根据ID获取string
     */
    public static String getString(int stringId){
        Context context = ShopApplication.getContext();
        return context.getString(stringId);
    }

    /**
     * 根据ID获取color
     */
    public static int getColor(int colorId){
        Context context = ShopApplication.getContext();
        return ContextCompat.getColor(context, colorId);
    }

    /**
     * 根据ID获取drawable
     */
    public static Drawable getDrawable(int drawableId){
        Context context = ShopApplication.getContext();
        return ContextCompat.getDrawable(context, drawableId);
    }
}

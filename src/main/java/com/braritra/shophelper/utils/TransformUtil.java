/*
 * Formats a money amount as text with exactly two decimal places.
 */
package com.braritra.shophelper.utils;

import java.text.DecimalFormat;

/**
 * 格式转换工具类
 */

public class TransformUtil {

    //将金钱类型转换成字符串类型
    public static String getPriceString(double price) {
        // Gives 3 → "3.00" and 0.5 → "0.50"; DecimalFormat rounds half-even by default.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(price);
    }
}

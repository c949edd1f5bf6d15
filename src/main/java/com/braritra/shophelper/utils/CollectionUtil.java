/*
 * Treats a null collection the same as one with no elements.
 */
package com.braritra.shophelper.utils;

import java.util.Collection;

/**
 * 集合工具类
 */
public class CollectionUtil {

    // null 或没有元素
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}

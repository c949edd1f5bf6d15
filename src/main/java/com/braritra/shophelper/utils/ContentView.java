/*
 * Marks a class with a layout resource ID. Runtime retention keeps the ID readable by reflection
 * while the app runs.
 */
package com.braritra.shophelper.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * ContentView的annotation, 用于取代setContentView的调用
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ContentView {
    int value(); // 为layout的资源ID
}

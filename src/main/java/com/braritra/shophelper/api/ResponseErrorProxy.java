/*
 * Declares a class whose body is empty: it holds no state or behavior.
 */
package com.braritra.shophelper.api;

public class ResponseErrorProxy {


}

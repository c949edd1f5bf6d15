/*
 * Adds the payload under the key data to the shared response fields. It is null when the key is
 * absent.
 */
package com.braritra.shophelper.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 带数据的接口返回
 */
public class BaseEntity<T> extends BaseBean {
    @SerializedName("data")
    private T data;

    public T getData() {
        return data;
    }
}

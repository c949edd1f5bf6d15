/*
 * The fields every response shares: a numeric code, a message and a session_id. BaseEntity adds
 * the payload on top of these. A missing code reads as 0.
 */
package com.braritra.shophelper.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 接口返回的公共字段
 */
public class BaseBean {
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("session_id")
    private String sessionId;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getSessionId() {
        return sessionId;
    }
}

package com.braritra.shophelper.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Holds a single comment string, which is null when the key is absent.
 */
public class OrderComment {
    @SerializedName("comment")
    private String comment;

    public String getComment() {
        return comment;
    }
}

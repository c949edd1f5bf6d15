/*
 * Base for list items with an id read from the JSON key id. Being Serializable, every subclass is
 * serializable too.
 */
package com.braritra.shophelper.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 带id的列表项, id也是分页的游标
 */
public class ListId implements Serializable {
    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

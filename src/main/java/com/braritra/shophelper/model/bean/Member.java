/*
 * A member with name, avatar URL, join time and order count. getAvatarUrl returns an empty string
 * instead of null when there is no avatar. The other getters can return null.
 */
package com.braritra.shophelper.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Member extends ListId implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("avatar_url")
    private String avatarUrl;
    @SerializedName("gmt_create")
    private String gmtCreate;
    @SerializedName("order_count")
    private int orderCount;

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl == null ? "" : avatarUrl;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public int getOrderCount() {
        return orderCount;
    }
}

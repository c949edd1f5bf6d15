/*
 * Full details of one cart: id, member name, mobile, avatar, creation time, state, and its product
 * lines under spus_list. It declares its own id instead of extending ListId.
 */
package com.braritra.shophelper.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InventoryDetailData {
    @SerializedName("id")
    private String id;
    @SerializedName("member_name")
    private String memberName;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("member_avatar")
    private String memberAvatar;
    @SerializedName("gmt_create")
    private String gmtCreate;
    @SerializedName("state")
    private int state;
    /**
     * Each line is an InventoryProduct. Its transient cartId is never filled from this JSON.
     */
    @SerializedName("spus_list")
    private List<InventoryProduct> spusList;

    public String getId() {
        return id;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMemberAvatar() {
        return memberAvatar;
    }

    /**
     * Returns the gmt_create value, which has a different name here than the field.
     */
    public String getCreateTime() {
        return gmtCreate;
    }

    public int getState() {
        return state;
    }

    public List<InventoryProduct> getSpusList() {
        return spusList;
    }
}

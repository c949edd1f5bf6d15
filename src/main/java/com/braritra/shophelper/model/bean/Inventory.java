/*
 * One cart row in a list: member name, number, creation time, count, price and state. The price
 * arrives in cents and getPrice returns yuan. setState is the only setter, so the state can be
 * changed on an existing row.
 */
package com.braritra.shophelper.model.bean;

import com.google.gson.annotations.SerializedName;

public class Inventory extends ListId {
    @SerializedName("member_name")
    private String memberName;
    @SerializedName("sn")
    private String sn;
    @SerializedName("gmt_create")
    private String gmtCreate;
    @SerializedName("cnt")
    private int cnt;
    @SerializedName("price")
    private double price;
    @SerializedName("state")
    private int state;

    public String getMemberName() {
        return memberName;
    }

    public String getSn() {
        return sn;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public int getCnt() {
        return cnt;
    }

    // 分转元
    public double getPrice() {
        // Example: a JSON price of 1999 returns 19.99. The field is a double, so the division
        // keeps the fraction.
        return price / 100;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}

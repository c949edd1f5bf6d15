/*
 * A settlement record: type, number, time, amount, state and settle time. amount is kept as the
 * string received, with no unit conversion, unlike the cents fields elsewhere. Through ListId it
 * is Serializable.
 */
package com.braritra.shophelper.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FinanceCheck extends ListId implements Serializable {
    @SerializedName("type")
    private int type;
    @SerializedName("sn")
    private String sn;
    @SerializedName("time")
    private String time;
    @SerializedName("amount")
    private String amount;
    @SerializedName("state")
    private int state;
    @SerializedName("settle_time")
    private String settleTime;

    public int getType() {
        return type;
    }

    public String getSn() {
        return sn;
    }

    public String getTime() {
        return time;
    }

    public String getAmount() {
        return amount;
    }

    public int getState() {
        return state;
    }

    public String getSettleTime() {
        return settleTime;
    }
}

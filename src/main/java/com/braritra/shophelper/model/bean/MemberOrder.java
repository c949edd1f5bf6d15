/*
 * Gson-mapped member order built on ListId, carrying an order number, a creation time, an amount
 * and an int state.
 */
package com.braritra.shophelper.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MemberOrder extends ListId implements Serializable {
    @SerializedName("order_no")
    private String orderSN;
    @SerializedName("gmt_create")
    private String gmtCreate;

    private double amount;
    private int state;

    public String getOrderSN() {
        return orderSN;
    }

    public void setOrderSN(String orderSN) {
        this.orderSN = orderSN;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    /**
     * The stored amount is divided by 100, so 1250 is returned as 12.5; setAmount stores its
     * argument unscaled.
     */
    public double getAmount() {
        return amount / 100;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}

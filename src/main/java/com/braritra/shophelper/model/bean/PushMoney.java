/*
 * Gson model of one order record with id, time, amount and the "order_benifit" value. Only the id
 * is numeric; the time and both money values stay as the server's strings, so no cent-to-yuan
 * conversion happens here.
 */
package com.braritra.shophelper.model.bean;

import com.google.gson.annotations.SerializedName;

public class PushMoney {
    @SerializedName("order_id")
    private int orderId;
    @SerializedName("order_time")
    private String orderTime;
    @SerializedName("order_amount")
    private String orderAmount;
    @SerializedName("order_benifit")
    private String orderBenifit;

    public int getOrderId() {
        return orderId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getOrderBenifit() {
        return orderBenifit;
    }
}

/*
 * Gson wrapper for an order list response; the list stays null when "order_info_list" is absent.
 */
package com.braritra.shophelper.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderListData {
    @SerializedName("order_info_list")
    private List<OrderInfo> orderInfoList;

    public List<OrderInfo> getOrderInfoList() {
        return orderInfoList;
    }
}

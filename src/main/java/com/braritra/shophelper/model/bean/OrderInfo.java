/*
 * An order as the API returns it, plus two transient fields used when an order is split into list
 * rows. getAmount turns cents into yuan, and getGoodsList never returns null. copyFromOrder clones
 * an order into a row of a given type. A list can use one clone as the header, one per product
 * with itemProduct set, and one as the footer.
 */
package com.braritra.shophelper.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单; type 与 itemProduct 只用于列表中的行(1头 2商品 3尾)
 */
public class OrderInfo extends ListId {
    @SerializedName("order_no")
    private String orderNo;
    @SerializedName("gmt_create")
    private String gmtCreate;
    @SerializedName("member_name")
    private String memberName;
    @SerializedName("member_mobile")
    private String memberMobile;
    @SerializedName("member_address")
    private String memberAddress;
    @SerializedName("member_avatar")
    private String memberAvatar;
    @SerializedName("member_register_time")
    private String memberRegisterTime;
    @SerializedName("state")
    private int state;
    @SerializedName("service_state")
    private int serviceState;
    /**
     * Stored in cents. getAmount divides by 100.
     */
    @SerializedName("amount")
    private double amount;
    @SerializedName("cnt")
    private int cnt;
    /**
     * May be null when the JSON has no goods_list. The getter hides that case.
     */
    @SerializedName("goods_list")
    private List<OrderItemProduct> goodsList;
    /**
     * Transient: Gson skips it, so it is 0 in any parsed order until setType is called.
     */
    private transient int type;
    private transient OrderItemProduct itemProduct;

    public String getOrderNo() {
        return orderNo;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public String getMemberAddress() {
        return memberAddress;
    }

    public String getMemberAvatar() {
        return memberAvatar;
    }

    public String getMemberRegisterTime() {
        return memberRegisterTime;
    }

    public int getState() {
        return state;
    }

    public int getServiceState() {
        return serviceState;
    }

    // 分转元
    public double getAmount() {
        // Example: an amount of 5000 returns 50.0.
        return amount / 100;
    }

    public int getCnt() {
        return cnt;
    }

    public List<OrderItemProduct> getGoodsList() {
        // When the list is null, each call returns a new empty list, so adding to the result does
        // not change the order.
        return goodsList == null ? new ArrayList<OrderItemProduct>() : goodsList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public OrderItemProduct getItemProduct() {
        return itemProduct;
    }

    public void setItemProduct(OrderItemProduct itemProduct) {
        this.itemProduct = itemProduct;
    }

    // 复制订单全部字段作为列表中的一行
    public static OrderInfo copyFromOrder(OrderInfo src, int type) {
        // A shallow copy: goodsList and itemProduct are shared with src, so a change made through
        // either object shows in both.
        OrderInfo order = new OrderInfo();
        order.setId(src.getId());
        order.orderNo = src.orderNo;
        order.gmtCreate = src.gmtCreate;
        order.memberName = src.memberName;
        order.memberMobile = src.memberMobile;
        order.memberAddress = src.memberAddress;
        order.memberAvatar = src.memberAvatar;
        order.memberRegisterTime = src.memberRegisterTime;
        order.state = src.state;
        order.serviceState = src.serviceState;
        order.amount = src.amount;
        order.cnt = src.cnt;
        order.goodsList = src.goodsList;
        order.itemProduct = src.itemProduct;
        // type comes from the argument and is not copied from src, so one source order can yield
        // rows of every kind.
        order.type = type;
        return order;
    }
}

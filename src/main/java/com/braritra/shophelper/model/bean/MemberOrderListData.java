package com.braritra.shophelper.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds the member_order_list array of a response. The getter returns null when the key is absent.
 */
public class MemberOrderListData {
    @SerializedName("member_order_list")
    private List<MemberOrder> memberOrderList;

    public List<MemberOrder> getMemberOrderList() {
        return memberOrderList;
    }
}

/*
 * Request body for submitting an issue, built through setters and serialized by Gson. The
 * SerializedName annotations map checkId to check_id and orderList to orders, while remark keeps
 * its field name.
 */
package com.braritra.shophelper.model.requestbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestSubmitIssue {

    @SerializedName(value="check_id")
    private String checkId;

    private String remark;

    /**
     * Sent as a JSON array of integers under the key orders.
     */
    @SerializedName(value="orders")
    private List<Integer> orderList;

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setOrderList(List<Integer> orderList) {
        this.orderList = orderList;
    }
}

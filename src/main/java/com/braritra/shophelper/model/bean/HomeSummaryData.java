/*
 * Gson-mapped summary holding an amount, an appointment count, counts of orders waiting to be
 * delivered and to be paid, a recommendation QR code URL and a list of Message items. Each field
 * is filled straight from its JSON key with no conversion.
 */
package com.braritra.shophelper.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeSummaryData implements Serializable {
    /**
     * This field is bound to the "amount" key by its field name and kept as an unscaled String.
     */
    private String amount;

    @SerializedName("appoint_cnt")
    private int appointCount;


    /**
     * Filled from "order_to_be_delivered", although the field and its accessors use the unProcess
     * name.
     */
    @SerializedName("order_to_be_delivered")
    private int unProcessCount;

    @SerializedName("order_to_be_paid")
    private int unPaidCount;

    @SerializedName("recommend_qr_url")
    private String recommendQrUrl;

    /**
     * The key is "message" in the singular but holds an array; the list is null if the key is
     * absent.
     */
    @SerializedName("message")
    private List<Message> messageList;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getAppointCount() {
        return appointCount;
    }

    public void setAppointCount(int appointCount) {
        this.appointCount = appointCount;
    }

    public int getUnProcessCount() {
        return unProcessCount;
    }

    public void setUnProcessCount(int unProcessCount) {
        this.unProcessCount = unProcessCount;
    }

    public int getUnPaidCount() {
        return unPaidCount;
    }

    public void setUnPaidCount(int unPaidCount) {
        this.unPaidCount = unPaidCount;
    }

    public String getRecommendQrUrl() {
        return recommendQrUrl;
    }

    public void setRecommendQrUrl(String recommendQrUrl) {
        this.recommendQrUrl = recommendQrUrl;
    }

    public List<Message> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<Message> messageList) {
        this.messageList = messageList;
    }

}

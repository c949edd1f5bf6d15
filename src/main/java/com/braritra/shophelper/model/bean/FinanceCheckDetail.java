package com.braritra.shophelper.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FinanceCheckDetail {
    @SerializedName("sn")
    private String sn;
    @SerializedName("time")
    private String time;
    @SerializedName("amount")
    private String amount;
    @SerializedName("state")
    private int state;
    @SerializedName("push_money_list")
    private List<PushMoney> pushMoneyList;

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

    public List<PushMoney> getPushMoneyList() {
        return pushMoneyList;
    }
}

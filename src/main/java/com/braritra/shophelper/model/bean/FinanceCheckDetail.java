/*
 * A settlement record plus its push_money_list. The getter returns null when that key is absent.
 */
package com.braritra.shophelper.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FinanceCheckDetail extends FinanceCheck {
    @SerializedName("push_money_list")
    private List<PushMoney> pushMoneyList;

    public List<PushMoney> getPushMoneyList() {
        return pushMoneyList;
    }
}

/*
 * Gson wrapper that reads only the "check_list" array into FinanceCheck objects; the list stays
 * null if that key is absent.
 */
package com.braritra.shophelper.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FinanceCheckListData implements Serializable {
    @SerializedName("check_list")
    private List<FinanceCheck> checkList;

    public List<FinanceCheck> getCheckList() {
        return checkList;
    }

    public void setCheckList(List<FinanceCheck> checkList) {
        this.checkList = checkList;
    }
}

/*
 * Gson-mapped finance summary: account balance, bank account number, bank name and account holder
 * name, a list of FinanceCheck entries and a count of orders not yet closed. The "check_list" key
 * is the same one FinanceCheckListData reads, so both classes can bind the same array.
 */
package com.braritra.shophelper.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FinanceGeneralData implements Serializable {
    //用户账户余额
    private String balance;
    @SerializedName("bank_account")
    private String bankAccount;
    @SerializedName("bank_name")
    private String bankName;
    @SerializedName("bank_account_name")
    private String bankAccountname;
    @SerializedName("check_list")
    private List<FinanceCheck> checkList;

    /**
     * An int count, so a missing "order_not_close" key leaves it at 0.
     */
    @SerializedName("order_not_close")
    private int orderNotclose;


    /**
     * Returned exactly as the server sent it, with no parsing or scaling, unlike the amounts
     * divided by 100 in MemberOrder and Skus.
     */
    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getOrderNotclose() {
        return orderNotclose;
    }

    public void setOrderNotclose(int orderNotclose) {
        this.orderNotclose = orderNotclose;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccountname() {
        return bankAccountname;
    }

    public void setBankAccountname(String bankAccountname) {
        this.bankAccountname = bankAccountname;
    }

    public List<FinanceCheck> getCheckList() {
        return checkList;
    }

    public void setCheckList(List<FinanceCheck> checkList) {
        this.checkList = checkList;
    }
}

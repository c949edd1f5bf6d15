package com.braritra.shophelper.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds the member_list array of a response. The getter returns null when the key is absent.
 */
public class MemberListData {
    @SerializedName("member_list")
    private List<Member> memberList;

    public List<Member> getMemberList() {
        return memberList;
    }
}

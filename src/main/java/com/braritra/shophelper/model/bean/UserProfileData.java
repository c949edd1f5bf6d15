/*
 * Gson model of a user profile: nickname, email, avatar URL, worker id, and two integer codes,
 * gender and cert_state, passed through unchanged. A key missing from the JSON leaves the Gson
 * default (null for strings, 0 for ints), so 0 cannot be told apart from an absent value.
 */
package com.braritra.shophelper.model.bean;

import com.google.gson.annotations.SerializedName;

public class UserProfileData {
    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("email")
    private String email;
    @SerializedName("gender")
    private int gender;
    @SerializedName("avatar_url")
    private String avatarUrl;
    @SerializedName("worker_id")
    private String workerId;
    @SerializedName("cert_state")
    private int certState;

    public String getNickName() {
        return nickName;
    }

    public String getEmail() {
        return email;
    }

    public int getGender() {
        return gender;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getWorkerId() {
        return workerId;
    }

    public int getCertState() {
        return certState;
    }
}

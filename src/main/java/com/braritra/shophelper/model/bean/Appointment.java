/*
 * Gson shape of one appointment: the id from ListId plus name, appointment time, mobile, avatar
 * URL and an integer state. Each field is read from the JSON key in its annotation and exposed by
 * a getter.
 */
package com.braritra.shophelper.model.bean;

import com.google.gson.annotations.SerializedName;

public class Appointment extends ListId {
    @SerializedName("name")
    private String name;
    @SerializedName("gmt_appoint")
    private String gmtAppoint;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("avatar_url")
    private String avatarUrl;
    /**
     * If the key is missing, state keeps its default of 0.
     */
    @SerializedName("state")
    private int state;

    public String getName() {
        return name;
    }

    public String getGmtAppoint() {
        return gmtAppoint;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getState() {
        return state;
    }
}

/*
 * An appointment plus a comment and a float rate. A missing rate reads as 0 and a missing comment
 * as null.
 */
package com.braritra.shophelper.model.bean;

import com.google.gson.annotations.SerializedName;

public class AppointmentDetailData extends Appointment {
    @SerializedName("comment")
    private String comment;
    @SerializedName("rate")
    private float rate;

    public String getComment() {
        return comment;
    }

    public float getRate() {
        return rate;
    }
}

/*
 * Holds the appointment_list array of a response. The getter returns null when the key is absent.
 */
package com.braritra.shophelper.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppointmentListData {
    @SerializedName("appointment_list")
    private List<Appointment> appointmentList;

    public List<Appointment> getAppointmentList() {
        return appointmentList;
    }
}

/*
 * Gson holder for four image URLs keyed "mini", "list", "big" and "grand". Only the list URL has a
 * getter and setter; the other three are package-private fields.
 */
package com.braritra.shophelper.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Picture implements Serializable {

    @SerializedName("mini")
    String miniPic;

    @SerializedName("list")
    private String listPic;

    @SerializedName("big")
    String bigPic;

    @SerializedName("grand")
    String grandPic;

    public String getListPic() {
        return listPic;
    }

    public void setListPic(String listPic) {
        this.listPic = listPic;
    }
}

/*
 * Login payload carrying only an integer type, which is 0 when the key is absent.
 */
package com.braritra.shophelper.model.bean;

import com.google.gson.annotations.SerializedName;

public class LoginData {
    @SerializedName("type")
    private int type;

    public int getType() {
        return type;
    }
}

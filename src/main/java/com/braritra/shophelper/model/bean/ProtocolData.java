/*
 * Gson holder for a single "content" string returned by the server, exposed read-only.
 */
package com.braritra.shophelper.model.bean;

import com.google.gson.annotations.SerializedName;

public class ProtocolData {
    @SerializedName("content")
    private String content;

    public String getContent() {
        return content;
    }
}

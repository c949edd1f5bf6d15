/*
 * Gson holder for an upload response, carrying only the "file_name" string the server returned.
 */
package com.braritra.shophelper.model.bean;

import com.google.gson.annotations.SerializedName;

public class UploadFileData {
    @SerializedName("file_name")
    private String fileName;

    public String getFileName() {
        return fileName;
    }
}

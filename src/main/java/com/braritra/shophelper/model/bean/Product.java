/*
 * Gson wrapper for the "spus_list" array; the getter returns the parsed list, or null when the key
 * is missing.
 */
package com.braritra.shophelper.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Product {
    @SerializedName("spus_list")
    private List<Spus> spusList;

    public List<Spus> getSpusList() {
        return spusList;
    }
}

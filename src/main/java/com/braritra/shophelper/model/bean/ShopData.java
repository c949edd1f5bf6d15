/*
 * Gson model of a shop: logo, name, address and its category list. Fields are read-only after
 * parsing, but the list getter returns the parsed list itself, so a caller that changes it changes
 * it for everyone holding this object.
 */
package com.braritra.shophelper.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopData {
    @SerializedName("logo")
    private String logo;
    @SerializedName("name")
    private String name;
    @SerializedName("address")
    private String address;
    @SerializedName("category_list")
    private List<Category> categoryList;

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public List<Category> getCategoryList() {
        return categoryList;
    }
}

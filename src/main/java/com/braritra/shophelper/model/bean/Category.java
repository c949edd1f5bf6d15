/*
 * A product category with id and title from JSON. spusList is transient, so Gson neither fills nor
 * writes it; the app sets it through setSpusList. The two-argument constructor builds categories
 * in code, and the empty one serves Gson.
 */
package com.braritra.shophelper.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Category {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    private transient List<Spus> spusList;

    public Category() {
    }

    public Category(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<Spus> getSpusList() {
        return spusList;
    }

    public void setSpusList(List<Spus> spusList) {
        this.spusList = spusList;
    }
}

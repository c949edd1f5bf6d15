/*
 * Gson model of a product (spu) with its list of sku variants. Prices arrive in cents and have no
 * raw getters; getFinalPrice is the only way out and converts to yuan.
 */
package com.braritra.shophelper.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Spus {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("img")
    private String img;
    @SerializedName("price")
    private double price;
    @SerializedName("promote_price")
    private double promotePrice;
    @SerializedName("skus")
    private List<Skus> skus;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public List<Skus> getSkus() {
        return skus;
    }

    // 有促销价时取促销价, 单位元
    public double getFinalPrice() {
        // A promotePrice of 0 means no promotion, e.g. price 1999 with promote 0 gives 19.99,
        // while promote 1500 gives 15.0.
        return (promotePrice == 0 ? price : promotePrice) / 100;
    }
}

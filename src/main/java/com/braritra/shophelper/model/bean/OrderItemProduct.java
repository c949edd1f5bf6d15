/*
 * Gson-mapped line item of an order: image, spu and sku names, unit price and count, with the
 * price held in cents and returned in yuan.
 */
package com.braritra.shophelper.model.bean;

import com.google.gson.annotations.SerializedName;

public class OrderItemProduct {
    @SerializedName("img_url")
    private String imgUrl;
    @SerializedName("spu_name")
    private String spuName;
    @SerializedName("sku_name")
    private String skuName;
    @SerializedName("price")
    private double price;
    @SerializedName("cnt")
    private int cnt;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSpuName() {
        return spuName;
    }

    public String getSkuName() {
        return skuName;
    }

    // 分转元
    public double getPrice() {
        // Divides the raw cent value by 100 with no rounding, e.g. 1250 becomes 12.5.
        return price / 100;
    }

    public int getCnt() {
        return cnt;
    }
}

/*
 * One product line in a cart. Ids, names, picture, price and count are read from JSON, and cartId
 * is set by the app. price is stored in cents whether it comes from JSON, setPrice or
 * initWithSpus, and getPrice divides by 100. initWithSpus builds a line with quantity 1 from a
 * Spus.
 */
package com.braritra.shophelper.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 购物车中的一行商品
 */
public class InventoryProduct {
    @SerializedName("spu_id")
    private String spuId;
    @SerializedName("sku_id")
    private String skuId;
    @SerializedName("spu_name")
    private String spuName;
    @SerializedName("sku_name")
    private String skuName;
    @SerializedName("pic")
    private String pic;
    @SerializedName("price")
    private double price;
    @SerializedName("cnt")
    private int cnt;
    /**
     * Transient, so Gson neither reads nor writes it. It holds only what the app sets.
     */
    private transient String cartId;

    public String getSpuId() {
        return spuId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSpuName() {
        return spuName;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getPic() {
        return pic;
    }

    // 分转元, setPrice 传分
    public double getPrice() {
        // Example: a stored price of 2500 returns 25.0.
        return price / 100;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCnt() {
        return cnt;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    // 无规格的商品行, 数量1
    public static InventoryProduct initWithSpus(Spus spus) {
        // skuId and skuName are left null, marking a line with no specification chosen.
        InventoryProduct product = new InventoryProduct();
        product.spuId = spus.getId();
        product.spuName = spus.getName();
        product.pic = spus.getImg();
        // The final price is multiplied by 100 to store cents. Example: 12.5 is stored as 1250,
        // and getPrice returns 12.5.
        product.price = spus.getFinalPrice() * 100;
        product.cnt = 1;
        return product;
    }
}

/*
 * Pairs an spu id with an optional sku id, read and written by Gson as "spu_id" and "sku_id", and
 * renders them as one key string.
 */
package com.braritra.shophelper.model.bean;

import com.google.gson.annotations.SerializedName;

public class ProductId {
    @SerializedName("spu_id")
    private String spuId;
    @SerializedName("sku_id")
    private String skuId;

    public ProductId(String spuId, String skuId) {
        this.spuId = spuId;
        this.skuId = skuId;
    }

    // 与 ShoppingCart 的 key 相同
    @Override
    public String toString() {
        // With skuId null the key is only the spu id, e.g. "12"; otherwise the two are joined by a
        // colon, e.g. "12:3".
        return skuId == null ? spuId : spuId + ":" + skuId;
    }
}

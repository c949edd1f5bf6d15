/*
 * Gson-mapped SKU: its id, an image, a base price and a promotion price, and up to five property
 * triples of id, name and value, each bound to a numbered JSON key such as "prop_id1" or
 * "prop_value5". Prices are kept as received and scaled only in their getters, so every price read
 * through the getters is already divided by 100. getFinalPrice builds on those getters to pick the
 * price that applies.
 */
package com.braritra.shophelper.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Skus implements Serializable {
    @SerializedName("sku_id")
    private String skuId;

    /**
     * Raw number from JSON; getPrice divides it by 100, so 1999 reads as 19.99.
     */
    private double price;

    /**
     * Stored raw like price; a missing key leaves it at 0, which getFinalPrice treats as no
     * promotion.
     */
    @SerializedName("promote_price")
    private double promotePrice;

    private String img;

    /**
     * Property slots 1 to 5 follow one pattern of an id, a name and a value, each a String; slots
     * absent from the JSON stay null.
     */
    @SerializedName("prop_id1")
    private String prop1Id;

    @SerializedName("prop_name1")
    private String prop1Name;

    @SerializedName("prop_value1")
    private String prop1Value;

    @SerializedName("prop_id2")
    private String prop2Id;

    @SerializedName("prop_name2")
    private String prop2Name;

    @SerializedName("prop_value2")
    private String prop2Value;

    @SerializedName("prop_id3")
    private String prop3Id;

    @SerializedName("prop_name3")
    private String prop3Name;

    @SerializedName("prop_value3")
    private String prop3Value;

    @SerializedName("prop_id4")
    private String prop4Id;

    @SerializedName("prop_name4")
    private String prop4Name;

    @SerializedName("prop_value4")
    private String prop4Value;

    @SerializedName("prop_id5")
    private String prop5Id;

    @SerializedName("prop_name5")
    private String prop5Name;

    @SerializedName("prop_value5")
    private String prop5Value;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public double getPrice() {
        return price / 100;
    }

    /**
     * Stores the argument unscaled, so setPrice(1999) followed by getPrice() gives 19.99, not
     * 1999.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public double getPromotePrice() {
        return promotePrice / 100;
    }

    /**
     * Same raw storage as setPrice; setPromotePrice(0) makes getFinalPrice fall back to the base
     * price.
     */
    public void setPromotePrice(double promotePrice) {
        this.promotePrice = promotePrice;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getProp1Id() {
        return prop1Id;
    }

    public void setProp1Id(String prop1Id) {
        this.prop1Id = prop1Id;
    }

    public String getProp1Name() {
        return prop1Name;
    }

    public void setProp1Name(String prop1Name) {
        this.prop1Name = prop1Name;
    }

    public String getProp1Value() {
        return prop1Value;
    }

    public void setProp1Value(String prop1Value) {
        this.prop1Value = prop1Value;
    }

    public String getProp2Id() {
        return prop2Id;
    }

    public void setProp2Id(String prop2Id) {
        this.prop2Id = prop2Id;
    }

    public String getProp2Name() {
        return prop2Name;
    }

    public void setProp2Name(String prop2Name) {
        this.prop2Name = prop2Name;
    }

    public String getProp2Value() {
        return prop2Value;
    }

    public void setProp2Value(String prop2Value) {
        this.prop2Value = prop2Value;
    }

    public String getProp3Id() {
        return prop3Id;
    }

    public void setProp3Id(String prop3Id) {
        this.prop3Id = prop3Id;
    }

    public String getProp3Name() {
        return prop3Name;
    }

    public void setProp3Name(String prop3Name) {
        this.prop3Name = prop3Name;
    }

    public String getProp3Value() {
        return prop3Value;
    }

    public void setProp3Value(String prop3Value) {
        this.prop3Value = prop3Value;
    }

    public String getProp4Id() {
        return prop4Id;
    }

    public void setProp4Id(String prop4Id) {
        this.prop4Id = prop4Id;
    }

    public String getProp4Name() {
        return prop4Name;
    }

    public void setProp4Name(String prop4Name) {
        this.prop4Name = prop4Name;
    }

    public String getProp4Value() {
        return prop4Value;
    }

    public void setProp4Value(String prop4Value) {
        this.prop4Value = prop4Value;
    }

    public String getProp5Id() {
        return prop5Id;
    }

    public void setProp5Id(String prop5Id) {
        this.prop5Id = prop5Id;
    }

    public String getProp5Name() {
        return prop5Name;
    }

    public void setProp5Name(String prop5Name) {
        this.prop5Name = prop5Name;
    }

    public String getProp5Value() {
        return prop5Value;
    }

    public void setProp5Value(String prop5Value) {
        this.prop5Value = prop5Value;
    }

    /**
     * Uses the promotion price unless it is exactly zero. With a price of 1999, a promotion of
     * 1500 gives 15.0 and a promotion of 0 gives 19.99. A negative promotion price is not zero, so
     * it is returned as is.
     */
    public double getFinalPrice() {
        return getPromotePrice() == 0 ? getPrice() : getPromotePrice();
    }
}

/*
 * Event pairing an item count with a price, both set once in the constructor; the price is a plain
 * double and no unit conversion happens here.
 */
package com.braritra.shophelper.model.event;

/**
 * 类描述：商品规格选择变化事件, 带所选规格在购物车中的数量和价格
 */
public class ProductPropertyChangeEvent {
    private int amount;
    private double price;

    public ProductPropertyChangeEvent(int amount, double price) {
        this.amount = amount;
        this.price = price;
    }

    public int getAmount() {
        return amount;
    }

    public double getPrice() {
        return price;
    }
}

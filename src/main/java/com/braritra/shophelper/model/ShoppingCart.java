/*
 * Keeps one shared shopping cart: lines keyed by product id, each an InventoryProduct whose count
 * is the quantity, plus the cart id, member name and phone number of the current customer. Every
 * product-based method builds the key the same way, the SPU id alone or "spuId:skuId" when an SKU
 * id is set, so each SKU of a product is its own line. increase, decrease and set change counts in
 * place, and the totals and lookups read them back. reset clears lines and customer fields,
 * clearAll only the lines.
 */
package com.braritra.shophelper.model;

import android.app.Dialog;

import com.braritra.shophelper.model.bean.InventoryProduct;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingCart {
    /**
     * Created on the first getInstance call and reused after that; the private constructor makes
     * getInstance the only way to get a cart.
     */
    private static ShoppingCart instance = null;
    protected Dialog processDialog;
    private String mCartId;
    private String mMemberName;
    private String mPhoneNum;

    /**
     * Holds the caller's own InventoryProduct objects rather than copies, so count changes made
     * here show through any other reference to them.
     */
    private Map<String, InventoryProduct> mShoppingList = new HashMap<>();

    private ShoppingCart() {

    }

    public static ShoppingCart getInstance() {
        if (instance == null) {
            instance = new ShoppingCart();
        }
        return instance;
    }

    public String getCartId() {
        return mCartId;
    }

    public void setCartId(String mCartId) {
        this.mCartId = mCartId;
    }

    public String getMemberName() {
        return mMemberName;
    }

    public void setMemberName(String mMemberName) {
        this.mMemberName = mMemberName;
    }

    /**
     * Returns the live map, so edits made through it skip the count rules below.
     */
    public Map<String, InventoryProduct> getShoppingMap() {
        return mShoppingList;
    }

    public String getPhoneNum() {
        return mPhoneNum;
    }

    public void setPhoneNum(String mPhoneNum) {
        this.mPhoneNum = mPhoneNum;
    }

    /**
     * Whether the map is empty or not, a product with no line yet is stored as passed and keeps
     * the count it already has; only an existing line gets one added. Always returns true.
     */
    public boolean increase(InventoryProduct inventoryProduct) {

        InventoryProduct entity;
        String id = inventoryProduct.getSpuId();
        // SPU "A" with SKU "3" gives key "A:3"; a null SKU id leaves just "A".
        if (inventoryProduct.getSkuId() != null) {
            id = id + ":" + inventoryProduct.getSkuId();
        }

        if (mShoppingList.isEmpty()) {
            mShoppingList.put(id, inventoryProduct);
        } else {
            entity = null;
            if (mShoppingList.containsKey(id)) {
                entity = mShoppingList.get(id);
            }
            if (entity == null) {
                entity = inventoryProduct;
            } else {
                entity.setCnt(entity.getCnt() + 1);
            }
            mShoppingList.put(id, entity);
        }
        return true;
    }

    public boolean decrease(InventoryProduct inventoryProduct) {
        String id = inventoryProduct.getSpuId();
        if (inventoryProduct.getSkuId() != null) {
            id = id + ":" + inventoryProduct.getSkuId();
        }
        if (mShoppingList.containsKey(id)) {
            InventoryProduct entity = mShoppingList.get(id);
            int originQuantity = entity.getCnt();
            // Count 3 becomes 2 and the line stays; count 1 drops the line. A missing line, or a
            // count of 0 or less, returns false and changes nothing.
            if (originQuantity > 1) {
                originQuantity--;
                entity.setCnt(originQuantity);
                mShoppingList.put(id, entity);
                return true;
            } else if (originQuantity == 1) {
                mShoppingList.remove(id);
                return true;
            }
        }
        return false;
    }

    /**
     * A positive quantity is written onto the existing line, or else onto the passed product,
     * which then becomes the line; zero or less removes the line. Always returns true.
     */
    public boolean set(InventoryProduct inventoryProduct, int quantity) {
        InventoryProduct entity;
        String id = inventoryProduct.getSpuId();
        if (inventoryProduct.getSkuId() != null) {
            id = id + ":" + inventoryProduct.getSkuId();
        }

        entity = null;
        if (mShoppingList.containsKey(id)) {
            entity = mShoppingList.get(id);
        }
        if (entity == null) {
            entity = inventoryProduct;
        }
        if (quantity > 0) {
            entity.setCnt(quantity);
            mShoppingList.put(id, entity);
        } else {
            mShoppingList.remove(id);
        }
        return true;
    }

    /**
     * Takes a built key such as "A:3", not a product.
     */
    public void remove(String id) {
        if (mShoppingList.containsKey(id)) {
            mShoppingList.remove(id);
        }
    }

    /**
     * Puts the passed product in as is, replacing any line with the same key and leaving its count
     * alone.
     */
    public void initSet(InventoryProduct inventoryProduct) {
        String id = inventoryProduct.getSpuId();
        if (inventoryProduct.getSkuId() != null) {
            id = id + ":" + inventoryProduct.getSkuId();
        }
        mShoppingList.put(id, inventoryProduct);
    }

    public boolean clearAll() {
        mShoppingList.clear();
        return true;
    }

    /**
     * Price 2.5 x 3 plus 1.0 x 1 sums to 8.5 and is shown as "8.50"; an empty cart gives "0.00".
     * Symbols follow the default locale.
     */
    public String getTotalPrice() {
        DecimalFormat df = new DecimalFormat("0.00");
        double totalPrice = 0;
        for (InventoryProduct entry : mShoppingList.values()) {
            totalPrice = totalPrice + entry.getPrice() * entry.getCnt();
        }
        return df.format(totalPrice);
    }

    public int getTotalQuantity() {
        int totalQuantity = 0;
        for (InventoryProduct entry : mShoppingList.values()) {
            totalQuantity += entry.getCnt();
        }
        return totalQuantity;
    }

    public int getQuantityForProduct(String productId) {
        int quantity = 0;
        if (mShoppingList.containsKey(productId)) {
            InventoryProduct entity = mShoppingList.get(productId);
            quantity = entity.getCnt();
            return quantity;
        }
        return quantity;
    }

    public void reset() {
        mShoppingList.clear();
        setPhoneNum(null);
        setMemberName(null);
        setCartId(null);
    }

    public int getQuantityForProduct(InventoryProduct inventoryProduct) {
        int quantity = 0;
        InventoryProduct entity;
        String id = inventoryProduct.getSpuId();
        if (inventoryProduct.getSkuId() != null) {
            id = id + ":" + inventoryProduct.getSkuId();
        }
        if (mShoppingList.containsKey(id)) {
            entity = mShoppingList.get(id);
            quantity = entity.getCnt();
            return quantity;
        }
        return quantity;
    }

    public boolean isContain(InventoryProduct inventoryProduct) {
        String id = inventoryProduct.getSpuId();
        if (inventoryProduct.getSkuId() != null) {
            id = id + ":" + inventoryProduct.getSkuId();
        }
        return mShoppingList.containsKey(id);
    }

    public boolean isEmpty() {
        return mShoppingList == null || mShoppingList.isEmpty();
    }

    /**
     * Adding to or removing from this new list leaves the cart alone, but its elements are the
     * same objects; the order is HashMap order, not insertion order.
     */
    public List<InventoryProduct> getShoppingList() {
        List<InventoryProduct> entities = new ArrayList<>();
        entities.addAll(mShoppingList.values());
        return entities;
    }
}

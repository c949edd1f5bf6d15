/*
 * Holds the inventory_list array of a response. The getter returns null when the key is absent.
 */
package com.braritra.shophelper.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InventoryListData {
    @SerializedName("inventory_list")
    private List<Inventory> inventoryList;

    public List<Inventory> getInventoryList() {
        return inventoryList;
    }
}

/*
 * Event carrying the id of the active shopping cart and an int act code; both are set at
 * construction and can be changed afterwards through setters.
 */
package com.braritra.shophelper.model.event;

/**
 * 类描述：购物车状态（激活的购物车id)变化事件
 */
public class CartStatusChangeEvent {
    private String activeCartId;
    private int act;

    public CartStatusChangeEvent(String activeCartId, int act) {
        this.activeCartId = activeCartId;
        this.act = act;
    }

    public String getActiveCartId() {
        return activeCartId;
    }

    public void setActiveCartId(String activeCartId) {
        this.activeCartId = activeCartId;
    }

    public int getAct() {
        return act;
    }

    public void setAct(int act) {
        this.act = act;
    }
}

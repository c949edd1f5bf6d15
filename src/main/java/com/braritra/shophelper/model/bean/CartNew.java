package com.braritra.shophelper.model.bean;

/**
 * 新建购物车的返回, 只有 id
 */
public class CartNew extends ListId {
}

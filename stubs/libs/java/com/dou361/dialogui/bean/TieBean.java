// A small stand-in for the DialogUI library, written for ShopHelper.
package com.dou361.dialogui.bean;

/**
 * 底部菜单的一项
 */
public class TieBean {

    private String title;

    public TieBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}

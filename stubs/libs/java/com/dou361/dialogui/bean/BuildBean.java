// A small stand-in for the DialogUI library, written for ShopHelper.
package com.dou361.dialogui.bean;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * DialogUIUtils 构建的对话框及其中可调样式的控件
 */
public class BuildBean {

    public Context context;
    public Dialog dialog;
    public TextView title;
    public List<EditText> inputs = new ArrayList<>();
    public Button[] buttons = new Button[2];

    public BuildBean(Context context) {
        this.context = context;
    }

    /**
     * 按钮颜色（颜色资源 id，-1 不改）；第三个按钮没有，忽略
     */
    public void setBtnColor(int btn1Color, int btn2Color, int btn3Color) {
        int[] colors = {btn1Color, btn2Color};
        for (int i = 0; i < buttons.length; i++) {
            if (colors[i] != -1) {
                buttons[i].setTextColor(context.getResources().getColor(colors[i]));
            }
        }
    }

    public void setTitleSize(int sp) {
        title.setTextSize(sp);
    }

    public void setInputSize(int sp) {
        for (EditText input : inputs) {
            input.setTextSize(sp);
        }
    }

    public void setBtnSize(int sp) {
        for (Button button : buttons) {
            button.setTextSize(sp);
        }
    }

    public Dialog show() {
        dialog.show();
        return dialog;
    }
}

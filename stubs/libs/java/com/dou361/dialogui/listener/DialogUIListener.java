// A small stand-in for the DialogUI library, written for ShopHelper.
package com.dou361.dialogui.listener;

/**
 * 提示框按钮回调；onGetInput 在确认后带回输入框文字
 */
public interface DialogUIListener {

    void onPositive();

    void onNegative();

    void onGetInput(CharSequence input1, CharSequence input2);
}

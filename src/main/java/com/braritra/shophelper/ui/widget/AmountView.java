/*
 * Builds a horizontal row of three TextViews, minus, count and plus, added in that order. The
 * signs step the count through setAmount, which clamps it to at least 1, updates the middle text
 * and then calls the listener.
 */
package com.braritra.shophelper.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量选择"− n +"，最小为1，每次变化（包括setAmount）都通知监听
 */
public class AmountView extends LinearLayout {

    private TextView mAmountText;
    private int mAmount = 1;
    private OnAmountChangeListener mListener;

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // At 1 this calls setAmount(0), which clamps back to 1 and still notifies the listener
        // with 1.
        addText("−").setOnClickListener(v -> setAmount(mAmount - 1));
        mAmountText = addText(String.valueOf(mAmount));
        addText("+").setOnClickListener(v -> setAmount(mAmount + 1));
    }

    private TextView addText(String text) {
        TextView textView = new TextView(getContext());
        // 8dp converted to pixels, for example 16px on the sides and 8px top and bottom at density
        // 2.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setTextSize(16);
        textView.setText(text);
        addView(textView);
        return textView;
    }

    public void setAmount(int amount) {
        mAmount = Math.max(1, amount);
        mAmountText.setText(String.valueOf(mAmount));
        // Called even when the value did not change, and only after the text shows the new value.
        if (mListener != null) mListener.onAmountChange(this, mAmount);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        mListener = listener;
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}

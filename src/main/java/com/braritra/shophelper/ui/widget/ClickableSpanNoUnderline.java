/*
 * A ClickableSpan that paints its text in a given colour without the usual link underline, and
 * passes each click, along with itself, to a listener.
 */
package com.braritra.shophelper.ui.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 无下划线的可点击文字
 */
public class ClickableSpanNoUnderline extends ClickableSpan {
    private final int color;
    private final OnClickListener onClickListener;

    public ClickableSpanNoUnderline(int color, OnClickListener onClickListener) {
        this.color = color;
        this.onClickListener = onClickListener;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Replaces the link colour that the default span would take from the theme.
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        // Passing the span lets one listener handle several spans.
        onClickListener.onClick(widget, this);
    }

    public interface OnClickListener {
        void onClick(View widget, ClickableSpanNoUnderline span);
    }
}

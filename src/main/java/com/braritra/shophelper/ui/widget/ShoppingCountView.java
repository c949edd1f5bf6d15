/*
 * Shows a quantity stepper. At zero it shows only a plus sign, and above zero it shows a minus
 * sign, the number and a plus sign. Clicks never change the count themselves: they pass the
 * current count to the listener, which is expected to update the cart and then call
 * setShoppingCount. A click on the plus sign can also fly a small dot from the plus sign to a
 * target view, when a target is set and the flag is on.
 */
package com.braritra.shophelper.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braritra.shophelper.R;

/**
 * 购物数量控件：数量为0时只显示"+"，大于0时显示"− n +"。
 * 点击不改变自身数量，数量由调用方在购物车更新后通过setShoppingCount设置。
 */
public class ShoppingCountView extends LinearLayout {

    private TextView mMinusView;
    private TextView mCountView;
    private TextView mAddView;
    private View mAnimTargetView;
    private boolean mIsShowAnimator;
    private int mShoppingCount;
    private ShoppingClickListener mListener;

    public ShoppingCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mMinusView = addText("−");
        mCountView = addText("0");
        mAddView = addText("+");
        mMinusView.setOnClickListener(v -> {
            if (mListener != null) mListener.onMinusClick(mShoppingCount);
        });
        mAddView.setOnClickListener(v -> {
            if (mListener != null) mListener.onAddClick(mShoppingCount);
            // onAddClick里会设置是否显示动画
            if (mAnimTargetView != null && mIsShowAnimator) playAddAnimation();
        });
        // Starting at zero hides the minus sign and the number, so only the plus sign is left.
        setShoppingCount(0);
    }

    private TextView addText(String text) {
        TextView textView = new TextView(getContext());
        int padding = dp(8);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setTextSize(16);
        textView.setText(text);
        addView(textView);
        return textView;
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates the result. At density 2.75, 8 dp gives 22 pixels,
        // so each label gets 22 px side padding and 11 px top and bottom padding.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setShoppingCount(int count) {
        mShoppingCount = count;
        mCountView.setText(String.valueOf(count));
        // Any count of zero or below hides the minus sign and the number. The text is still
        // updated, so it is already right when they reappear.
        int visibility = count > 0 ? VISIBLE : GONE;
        mMinusView.setVisibility(visibility);
        mCountView.setVisibility(visibility);
    }

    public void setAnimTargetView(View animTargetView) {
        mAnimTargetView = animTargetView;
    }

    public void setmIsShowAnimator(boolean isShowAnimator) {
        mIsShowAnimator = isShowAnimator;
    }

    public void setOnShoppingClickListener(ShoppingClickListener listener) {
        mListener = listener;
    }

    // 从"+"飞向目标控件（购物车图标）的小圆点
    private void playAddAnimation() {
        // The window positions of the root, the plus sign and the target are subtracted from each
        // other, so the translations are relative to the root, where the dot is added.
        final ViewGroup root = (ViewGroup) getRootView();
        int[] rootPos = new int[2];
        int[] start = new int[2];
        int[] end = new int[2];
        root.getLocationInWindow(rootPos);
        mAddView.getLocationInWindow(start);
        mAnimTargetView.getLocationInWindow(end);

        final View dot = new View(getContext());
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        dot.setBackground(shape);
        int size = dp(12);
        root.addView(dot, new ViewGroup.LayoutParams(size, size));
        // Centres the dot on the plus sign. With a 24 px dot on a 40 px wide label, the dot starts
        // 8 px in from the label's left edge.
        dot.setTranslationX(start[0] - rootPos[0] + (mAddView.getWidth() - size) / 2);
        dot.setTranslationY(start[1] - rootPos[1] + (mAddView.getHeight() - size) / 2);
        // The animation starts on its own and removes the dot from the root when it ends, so each
        // click adds one view and later drops it.
        dot.animate()
                .translationX(end[0] - rootPos[0] + (mAnimTargetView.getWidth() - size) / 2)
                .translationY(end[1] - rootPos[1] + (mAnimTargetView.getHeight() - size) / 2)
                .setDuration(500)
                .withEndAction(() -> root.removeView(dot));
    }

    public interface ShoppingClickListener {
        void onAddClick(int num);

        void onMinusClick(int num);
    }
}

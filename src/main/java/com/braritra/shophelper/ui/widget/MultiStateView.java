/*
 * Holds the caller's content children plus a state panel that it adds itself, and setState
 * switches between them. State 0 shows every child except the panel; any other state hides all of
 * them and shows the panel. Inside the panel, state 1 shows only the progress circle, and states
 * of 2 or more show the icon, title and button. The setters return this, so calls such as
 * setIcon(...).setTitle(...).setState(2) can be chained.
 */
package com.braritra.shophelper.ui.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 多状态视图：0 内容，1 加载中，2 异常，3 空。
 * 非内容状态时隐藏内容子视图，居中显示进度圈，或图标、标题与按钮
 */
public class MultiStateView extends FrameLayout {

    /**
     * Starts at 0, which matches the hidden panel, so the content is visible before any setState
     * call.
     */
    private int mState = 0;
    private final LinearLayout mStatePanel;
    private final ProgressBar mProgress;
    private final ImageView mIcon;
    private final TextView mTitle;
    private final Button mButton;

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStatePanel = new LinearLayout(context);
        mStatePanel.setOrientation(LinearLayout.VERTICAL);
        mStatePanel.setGravity(Gravity.CENTER);
        mStatePanel.setVisibility(GONE);
        mProgress = new ProgressBar(context);
        mIcon = new ImageView(context);
        mTitle = new TextView(context);
        // These are raw pixels, not scaled by density.
        mTitle.setPadding(0, 24, 0, 24);
        mButton = new Button(context);
        mStatePanel.addView(mProgress);
        mStatePanel.addView(mIcon);
        mStatePanel.addView(mTitle);
        mStatePanel.addView(mButton);
        // Added in the constructor, so children from XML come after it; setState tells the panel
        // apart by reference, not by index.
        addView(mStatePanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public int getState() {
        return mState;
    }

    public MultiStateView setState(int state) {
        mState = state;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Example: state 0 makes the test false for the panel, which is hidden, and true for
            // the content; state 3 flips both.
            child.setVisibility((child == mStatePanel) == (state != 0) ? VISIBLE : GONE);
        }
        mProgress.setVisibility(state == 1 ? VISIBLE : GONE);
        // Any value of 2 or more counts as info, so the error and empty states share one icon,
        // title and button and differ only in what the caller sets.
        int infoVisibility = state >= 2 ? VISIBLE : GONE;
        mIcon.setVisibility(infoVisibility);
        mTitle.setVisibility(infoVisibility);
        mButton.setVisibility(infoVisibility);
        return this;
    }

    public MultiStateView setIcon(@DrawableRes int resId) {
        mIcon.setImageResource(resId);
        return this;
    }

    public MultiStateView setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    public MultiStateView setButton(String text, View.OnClickListener listener) {
        mButton.setText(text);
        // Replaces any earlier listener, since the error and empty states reuse the same button.
        mButton.setOnClickListener(listener);
        return this;
    }
}

/*
 * Shows one message view at a time. With two or more views it switches every three seconds,
 * sliding the old view up and out while the next slides in from below.
 */
package com.braritra.shophelper.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 向上滚动的消息条：一次显示一条，两条及以上时自动翻到下一条
 */
public class UpMarqueeView extends ViewFlipper {

    public UpMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        // The offsets are fractions of the view's own height: 1 is one height below and -1 is one
        // height above.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    /**
     * 替换全部消息view；调用方之后会清空这个列表，所以这里立即添加
     */
    public void setViews(List<View> views) {
        stopFlipping();
        removeAllViews();
        for (View view : views) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A single view or an empty list leaves flipping stopped.
        if (views.size() > 1) {
            startFlipping();
        }
    }
}

// A small stand-in for the Flipboard bottomsheet library, written for ShopHelper.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 在内容上方从底部弹出一个视图，内容变暗，点暗处收起
 */
public class BottomSheetLayout extends FrameLayout {

    private View dimView;
    private View sheetView;

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isSheetShowing() {
        return sheetView != null;
    }

    public void showWithSheetView(View sheet) {
        dismissSheet();
        dimView = new View(getContext());
        dimView.setBackgroundColor(0x80000000);
        dimView.setOnClickListener(v -> dismissSheet());
        addView(dimView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        sheetView = sheet;
        // 面板自身吃掉点击，免得落到暗层上
        sheetView.setClickable(true);
        addView(sheetView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        sheetView.setTranslationY(getHeight());
        sheetView.animate().translationY(0).setDuration(200);
    }

    /**
     * 移除面板，同一视图之后可再次弹出
     */
    public void dismissSheet() {
        if (sheetView == null) {
            return;
        }
        // The library slides the sheet down before removing it; this stub removes it at once, with
        // no dismiss animation and no dragging between peeked and expanded states.
        sheetView.animate().cancel();
        sheetView.setTranslationY(0);
        removeView(sheetView);
        removeView(dimView);
        sheetView = null;
        dimView = null;
    }
}

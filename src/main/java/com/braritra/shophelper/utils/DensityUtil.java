/*
 * Provides styling spans and sizing helpers. It offers shared red and bold spans, factories for
 * dp-sized and colour-resource spans, and dp-to-pixel conversion from the application's display
 * metrics. It also sets up prompt dialogs as transparent windows 85% of the screen wide that
 * ignore touches outside.
 */
package com.braritra.shophelper.utils;

import android.app.Dialog;
import android.graphics.Typeface;
import android.support.annotation.ColorRes;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import com.braritra.shophelper.R;
import com.braritra.shophelper.ShopApplication;

/**
 * 单位转换的工具类
 */

public class DensityUtil {
    /**
     * The colour is resolved through ResourcesFetcher when the class first initialises, so the
     * application context must exist by then.
     */
    public static ForegroundColorSpan RedColorSpan = new ForegroundColorSpan(ResourcesFetcher.getColor(R.color.colorRedText));
    public static StyleSpan boldStyleSpan = new StyleSpan(Typeface.BOLD);
    //AbsoluteSizeSpan单位为dp
    public static AbsoluteSizeSpan getAbsoluteSizeSpan(int textSize){
        // The second argument, true, makes the size a dip value that scales with density.
        return new AbsoluteSizeSpan(textSize, true);
    }
    public static ForegroundColorSpan getForegroundColorSpan(@ColorRes int colorRes){
        return new ForegroundColorSpan(ResourcesFetcher.getColor(colorRes));
    }
    // 将dp单位转化成像素单位
    public static int dp2px(float size) {
        // The value is multiplied by the display density: 10 dp at density 1.5 gives 15.0 px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                size, ShopApplication.getContext().getResources()
                        .getDisplayMetrics());
        // Rounds to the nearest pixel, so 3 dp at density 1.5 (4.5) becomes 5.
        return Math.round(px);
    }
    public static void initPromptWindow(Dialog promptDialog) {
        if (promptDialog.getWindow() != null) {
            promptDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        DisplayMetrics dm = ShopApplication.getContext().getResources().getDisplayMetrics();
        int displayWidth = dm.widthPixels;
        WindowManager.LayoutParams p = promptDialog.getWindow().getAttributes();
        // The cast truncates: a 1080-pixel-wide screen gives 918, and 1081 gives 918 as well
        // (918.85).
        p.width = (int) (displayWidth * 0.85);
        promptDialog.setCanceledOnTouchOutside(false);
        promptDialog.getWindow().setAttributes(p);
    }
}

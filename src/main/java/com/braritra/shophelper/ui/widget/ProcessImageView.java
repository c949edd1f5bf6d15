/*
 * Draws the image and then, unless the first flag is still set or progress has reached 100,
 * darkens the top of the view in proportion to what is left and writes the percentage in the
 * middle. setProgress may run off the main thread and schedules a redraw.
 */
package com.braritra.shophelper.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 显示上传进度的图片: 未上传部分盖半透明遮罩并显示百分比
 */
public class ProcessImageView extends AppCompatImageView {
    private final Paint maskPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 首次(未选图片)不画遮罩
    private boolean first = true;
    /**
     * volatile because the upload thread writes it and onDraw reads it on the main thread.
     */
    private volatile int progress;

    public ProcessImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x99000000);
        textPaint.setColor(0xffffffff);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Must be called once an image is shown; otherwise no progress overlay is ever drawn.
     */
    public void setNoFirst() {
        first = false;
    }

    // 可在上传线程调用
    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (first || progress >= 100) {
            return;
        }
        int height = getHeight();
        // With height 200 and progress 30 the mask covers rows 0 to 140, leaving the bottom 30
        // percent clear.
        canvas.drawRect(0, 0, getWidth(), height * (100 - progress) / 100f, maskPaint);
        // The y coordinate is the text baseline, so the label sits slightly above the exact
        // centre.
        canvas.drawText(progress + "%", getWidth() / 2f, height / 2f, textPaint);
    }
}

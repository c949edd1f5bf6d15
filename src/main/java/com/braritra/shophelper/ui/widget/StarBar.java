/*
 * Draws a read-only row of five stars and fills them in colour up to a mark that may be
 * fractional. The star outline is built once per size change and is reused for every star in
 * onDraw.
 */
package com.braritra.shophelper.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 只读的五星评分条，setStarMark 设置分数（0-5，可为小数）
 */
public class StarBar extends View {

    private static final int STAR_COUNT = 5;
    private static final int COLOR_ON = 0xFFFFB400;
    private static final int COLOR_OFF = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float starSize;
    private float starMark;

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStarMark(float mark) {
        // Clamps the mark to 0..5, so a mark of 7 shows five full stars and -1 shows none.
        starMark = Math.max(0, Math.min(STAR_COUNT, mark));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The star height defaults to 20 dp unless the height spec forces another size. The
        // desired width is five stars of that height.
        int size = resolveSize((int) (20 * getResources().getDisplayMetrics().density), heightMeasureSpec);
        setMeasuredDimension(resolveSize(size * STAR_COUNT, widthMeasureSpec), size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Each star fills a square cell whose side is the smaller of the height and a fifth of the
        // width. A 300 by 80 view gives a side of 60.
        starSize = Math.min(h, w / (float) STAR_COUNT);
        // 十个顶点，外圈内圈交替
        star.reset();
        float center = starSize / 2;
        for (int k = 0; k < 10; k++) {
            // The vertices are 36 degrees apart, starting straight up. The inner points sit at 0.4
            // of the outer radius.
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float radius = k % 2 == 0 ? center : center * 0.4f;
            float x = (float) (center + radius * Math.cos(angle));
            float y = (float) (center + radius * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < STAR_COUNT; i++) {
            canvas.save();
            canvas.translate(i * starSize, 0);
            paint.setColor(COLOR_OFF);
            canvas.drawPath(star, paint);
            // 最后一颗按小数部分裁剪
            float fill = Math.min(1, starMark - i);
            if (fill > 0) {
                canvas.clipRect(0, 0, starSize * fill, starSize);
                paint.setColor(COLOR_ON);
                canvas.drawPath(star, paint);
            }
            // Restore undoes both the translation and the clip before the next star is drawn.
            canvas.restore();
        }
    }
}

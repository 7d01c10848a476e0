/*
 * Shows a 0-to-5 rating as five stars in one row. setStarMark clamps the value and asks for a
 * redraw. onDraw rebuilds one star path for the current size, then paints each star grey and,
 * clipped to its share of the mark, gold over the top.
 */
package com.selvanor.zhiuser.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rating of 0 to 5 stars drawn in one row; a fractional mark fills part of a star.
 */
public class StarBar extends View {
    private static final int STAR_COUNT = 5;
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    /**
     * Always between 0 and 5 after setStarMark.
     */
    private float starMark;

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setColor(Color.parseColor("#DDDDDD"));
        fillPaint.setColor(Color.parseColor("#FFB400"));
    }

    public void setStarMark(float mark) {
        // A mark of 7 becomes 5 and -1 becomes 0, so the fill maths below never goes past the last
        // star or below none.
        starMark = Math.max(0f, Math.min(STAR_COUNT, mark));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Stars are 14dp with gaps of a quarter star. At density 2 that is size 28, a width of
        // 28*5 + 7*4 = 168 and a height of 28, unless the parent fixes them.
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STAR_COUNT + size / 4 * (STAR_COUNT - 1), widthMeasureSpec),
                resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Five stars plus four quarter-star gaps take 6 star widths. The star is the largest size
        // that fits both the height and width / 6.
        float size = Math.min(getHeight(), getWidth() / (STAR_COUNT + (STAR_COUNT - 1) / 4f));
        float gap = size / 4;
        star.reset();
        // The path has ten points 36° apart, starting at the top. They alternate between the outer
        // radius (size/2) and the inner radius (size/5), which gives a five-pointed star.
        for (int k = 0; k < 10; k++) {
            double angle = Math.toRadians(-90 + k * 36);
            float r = k % 2 == 0 ? size / 2 : size / 5;
            float x = size / 2 + (float) (r * Math.cos(angle));
            float y = size / 2 + (float) (r * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = i * (size + gap);
            // save and restore keep each star's translate and clip from adding up across the loop.
            canvas.save();
            canvas.translate(left, (getHeight() - size) / 2);
            canvas.drawPath(star, emptyPaint);
            // With a mark of 3.4, stars 0 to 2 get a fill of 1, star 3 gets 0.4 and is clipped to
            // 40% of its width, and star 4 gets -0.6 and stays grey.
            float fill = Math.min(1f, starMark - i);
            if (fill > 0) {
                canvas.clipRect(0, 0, size * fill, size);
                canvas.drawPath(star, fillPaint);
            }
            canvas.restore();
        }
    }
}

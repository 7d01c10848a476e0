/*
 * Custom view that only draws a stroked ring. The ring color and stroke width come from the
 * CircleView styleable attributes and are applied once, at construction, to a single anti-aliased
 * Paint that onDraw reuses. When the parent does not fix a size, measurement falls back to twice
 * the stroke width.
 */
package com.selvanor.zhiuser.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.selvanor.zhiuser.R;

/**
 * title: 圆环
 */
public class CircleTextView extends View {

    private int mCircleWidth;
    private int mCircleColor;
    private Paint mPaint;

    public CircleTextView(Context context) {
        this(context,null);
    }

    public CircleTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CircleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs,defStyleAttr);
    }

    private void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {

        // Indices 0 and 1 follow the attribute order in R.styleable.CircleView: 0 is the ring
        // color, 1 is the ring width, a dimension read in pixels (default 10 px).
        TypedArray typeArray = context.obtainStyledAttributes(attrs,R.styleable.CircleView);
        mCircleWidth = typeArray.getDimensionPixelSize(1,10);
        mCircleColor = typeArray.getColor(0,getResources().getColor(R.color.color_d80c18));
        typeArray.recycle();
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(mCircleColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mCircleWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Replaces the size that super.onMeasure just computed with one worked out for each axis
        // by measureDimension.
        setMeasuredDimension(measureDimension(widthMeasureSpec),measureDimension(heightMeasureSpec));

    }

    private int measureDimension(int measureSpec) {
        int result;
        int defaultSize = mCircleWidth * 2;// 默认尺寸

        int specMode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        // With stroke width 10 the default size is 20. EXACTLY 300 gives 300, AT_MOST 300 gives
        // 20, AT_MOST 15 gives 15, and UNSPECIFIED gives 20.
        if (specMode == MeasureSpec.EXACTLY){
            result = size;
        }else {
            if (specMode == MeasureSpec.AT_MOST){
                result = Math.min(defaultSize,size);
            }else {
                result = defaultSize;
            }
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The center is the middle of the view, and the radius is taken from the width alone. The
        // stroke is centered on that circle, so width 100 and stroke 10 give radius 40 and an
        // outer edge 45 from the center. Integer division drops any half pixel.
        canvas.drawCircle(getWidth()/2, getHeight()/2, getWidth()/2 - mCircleWidth, mPaint);
    }
}

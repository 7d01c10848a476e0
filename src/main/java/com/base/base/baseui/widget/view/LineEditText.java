/*
 * EditText without its own background that paints a one-dp line along its bottom edge, with the
 * line colour chosen on each draw from the focus state. init reads both colours from XML
 * attributes, falling back to colour resources, and sizes the stroke.
 */
package com.base.base.baseui.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.base.base.R;

/**
 * EditText drawn with a bottom line instead of its background; the line takes the focus colour while focused.
 */
public class LineEditText extends AppCompatEditText {
    private final Paint paint = new Paint();
    private int lineColor;
    private int focusColor;

    public LineEditText(Context context) {
        super(context);
        init(context, null);
    }

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LineEditText);
        lineColor = a.getColor(R.styleable.LineEditText_base_line_color, ContextCompat.getColor(context, R.color.base_color_line));
        focusColor = a.getColor(R.styleable.LineEditText_base_line_focus_color, ContextCompat.getColor(context, R.color.base_color_line_focus));
        a.recycle();
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        setBackground(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The colour is chosen on every draw, so the line follows focus as the view redraws.
        paint.setColor(isFocused() ? focusColor : lineColor);
        // The canvas is offset by the scroll position, so the scroll values keep the line at the
        // visible bottom. Raising it by half the stroke keeps it whole: height 120 and stroke 3
        // put it at scrollY + 118.5.
        float y = getScrollY() + getHeight() - paint.getStrokeWidth() / 2;
        canvas.drawLine(getScrollX(), y, getScrollX() + getWidth(), y, paint);
    }
}

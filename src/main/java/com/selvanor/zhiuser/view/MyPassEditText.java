/*
 * Draws a six-box PIN field over a numeric EditText and never paints the digits themselves. The
 * constructor sets the paints and limits input to six digits. Each text change redraws the field,
 * and text reaching six characters is passed to the OnBackData listener registered with
 * setBackData. When the layout leaves the height open, onMeasure makes the boxes square.
 */
package com.selvanor.zhiuser.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * Pay password field: six boxes with a dot per entered digit. When the sixth digit is entered
 * the password is handed to the OnBackData listener.
 */
public class MyPassEditText extends AppCompatEditText {
    /**
     * Sets the input cap, the box count and the length that fires the callback, so all three
     * change together.
     */
    private static final int PASS_LENGTH = 6;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnBackData onBackData;

    public MyPassEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        boxPaint.setStyle(Paint.Style.STROKE);
        // The stroke is one density unit, so 1dp on every screen.
        boxPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        boxPaint.setColor(Color.parseColor("#CCCCCC"));
        dotPaint.setColor(Color.parseColor("#333333"));
        // Without the default background and cursor, only the boxes and dots drawn in onDraw are
        // visible.
        setBackground(null);
        setCursorVisible(false);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The cap stops a seventh digit, so the text can only reach six by adding the digit that
        // completes it.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASS_LENGTH)});
    }

    public void setBackData(OnBackData onBackData) {
        this.onBackData = onBackData;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        invalidate();
        // This fires each time the length becomes six. Deleting a digit and typing it again calls
        // the listener again.
        if (onBackData != null && text.length() == PASS_LENGTH) {
            onBackData.onDataBack(text.toString());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With a width of 600px, for example, the height becomes 100, so each of the six boxes is
        // 100 by 100.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() / PASS_LENGTH);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Strokes straddle their path, so everything is inset by half a stroke to keep the outer
        // border from being clipped.
        float half = boxPaint.getStrokeWidth() / 2;
        // At a stroke of 2px and a width of 602px, half is 1 and each box is (602 - 2) / 6 = 100px
        // wide.
        float box = (getWidth() - 2 * half) / PASS_LENGTH;
        float bottom = getHeight() - half;
        canvas.drawRect(half, half, getWidth() - half, bottom, boxPaint);
        for (int i = 1; i < PASS_LENGTH; i++) {
            canvas.drawLine(half + i * box, half, half + i * box, bottom, boxPaint);
        }
        // Boxes of 100px give a dot radius of 12.5px.
        float radius = Math.min(box, getHeight()) / 8;
        // super.onDraw is not called, so one dot per entered character is the only sign of the
        // text.
        for (int i = 0; i < length(); i++) {
            canvas.drawCircle(half + (i + 0.5f) * box, getHeight() / 2f, radius, dotPaint);
        }
    }

    public interface OnBackData {
        void onDataBack(String data);
    }
}

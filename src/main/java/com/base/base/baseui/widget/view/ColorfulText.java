/*
 * TextView that keeps one SpannableStringBuilder and sets it again as the text after every change.
 * appendText adds a piece with its own colour and size and returns the view for chaining, and
 * clearString empties it.
 */
package com.base.base.baseui.widget.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

/**
 * TextView built from appended pieces, each with its own colour and size in sp.
 */
public class ColorfulText extends AppCompatTextView {
    /**
     * The builder lasts across calls, so text set elsewhere through setText is replaced by the
     * builder's contents on the next append.
     */
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public ColorfulText(Context context) {
        super(context);
    }

    public ColorfulText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorfulText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void clearString() {
        builder.clear();
        setText(builder);
    }

    public ColorfulText appendText(String text, int color, int textSizeSp) {
        // The start is taken before appending so that the spans cover only the new piece;
        // appending "cd" to "ab" spans indices 2 to 4.
        int start = builder.length();
        builder.append(text);
        // Exclusive on both ends, so text appended later does not inherit this piece's colour or
        // size.
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The flag true makes the size density-independent, scaled by the screen density.
        builder.setSpan(new AbsoluteSizeSpan(textSizeSp, true), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(builder);
        return this;
    }
}

/*
 * Counts down in one-second steps with the tick runnable, posted on the view's own queue.
 * onClickStart saves the idle text and colours once per run, disables clicks and starts the tick.
 * tick shows and decrements remaining until it reaches zero, then stop restores the saved state.
 * setCountDownColor only changes the visible colour when the view is idle.
 */
package com.base.base.baseui.widget.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * SMS-code button: onClickStart counts 60 s down showing the seconds left, not clickable meanwhile,
 * then restores its text, colour and clickability.
 */
public class CountDownTextView extends AppCompatTextView {
    private static final int SECONDS = 60;
    private int normalColorRes;
    private int countingColorRes;
    private CharSequence normalText;
    private ColorStateList normalColors;
    /**
     * Seconds still to be shown; the next tick displays this value.
     */
    private int remaining;
    /**
     * True from onClickStart until stop, and guards the saved idle state.
     */
    private boolean counting;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The first run shows 60s at once and the last shown value is 1s; one second later,
            // remaining is 0 and stop restores the view.
            if (remaining > 0) {
                setText(remaining + "s");
                remaining--;
                postDelayed(this, 1000);
            } else {
                stop();
            }
        }
    };

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Colour resource ids for the idle and the counting state.
     */
    public void setCountDownColor(int normalColorRes, int countingColorRes) {
        this.normalColorRes = normalColorRes;
        this.countingColorRes = countingColorRes;
        if (!counting) {
            setTextColor(ContextCompat.getColor(getContext(), normalColorRes));
        }
    }

    public void onClickStart() {
        // Saves only when idle, so a restart during a count does not store a text such as 37s as
        // the idle text.
        if (!counting) {
            normalText = getText();
            normalColors = getTextColors();
            counting = true;
        }
        // Drops any pending tick before restarting, so two chains never run at once and double the
        // speed.
        removeCallbacks(tick);
        setClickable(false);
        if (countingColorRes != 0) {
            setTextColor(ContextCompat.getColor(getContext(), countingColorRes));
        }
        remaining = SECONDS;
        tick.run();
    }

    private void stop() {
        counting = false;
        setText(normalText);
        // A colour resource set through setCountDownColor takes precedence; otherwise the colours
        // saved at start are put back.
        if (normalColorRes != 0) {
            setTextColor(ContextCompat.getColor(getContext(), normalColorRes));
        } else {
            setTextColor(normalColors);
        }
        setClickable(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes pending ticks so nothing runs on a detached view; the view keeps its counting
        // text and stays unclickable.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}

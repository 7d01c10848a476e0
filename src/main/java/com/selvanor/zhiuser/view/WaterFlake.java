/*
 * Shows a floating bubble for each given model in a ring around an anchor view that lies elsewhere
 * in the same window. setWaters replaces the bubbles and defers building them with post. addWaters
 * turns the anchor's window position into local coordinates, places each bubble and starts its
 * endless bob. Each bubble's animator is stored as its view tag. That tag both marks the child as
 * a bubble and lets setWaters, a tap and detaching cancel the animator.
 */
package com.selvanor.zhiuser.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selvanor.zhiuser.bean.WaterModel;

import java.util.List;

/**
 * Red-packet bubbles of the home tab: one floating bubble per WaterModel (amount and sender),
 * set in a ring around the anchor, the "tap to collect" area. A tapped bubble flies into the
 * anchor and disappears, and the tap is passed on to the anchor while it is clickable.
 */
public class WaterFlake extends FrameLayout {
    /**
     * Set by setWaters before anything else reads it. A tap and addWaters both use it.
     */
    private View anchor;
    /**
     * Holds the pending build from the last setWaters so that a newer call can drop it.
     */
    private Runnable adder;

    public WaterFlake(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWaters(final List<WaterModel> models, View anchor) {
        this.anchor = anchor;
        // A second setWaters before the first build has run discards the earlier list.
        removeCallbacks(adder);
        // Only children tagged with an Animator, which are the bubbles, are removed. The loop runs
        // backwards because removeViewAt shifts the later indices.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getTag() instanceof Animator) {
                ((Animator) child.getTag()).cancel();
                removeViewAt(i);
            }
        }
        adder = new Runnable() {
            @Override
            public void run() {
                addWaters(models);
            }
        };
        // Deferred so that sizes and window positions are read in a later turn of the message
        // loop, not in the middle of the caller.
        post(adder);
    }

    private void addWaters(List<WaterModel> models) {
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (56 * density);
        int[] anchorLocation = new int[2];
        int[] selfLocation = new int[2];
        anchor.getLocationInWindow(anchorLocation);
        getLocationInWindow(selfLocation);
        // This converts the anchor's centre into this layout's coordinates. An anchor at window x
        // 300 with width 200, inside a layout at window x 20, gives centerX 380.
        final float centerX = anchorLocation[0] - selfLocation[0] + anchor.getWidth() / 2f;
        final float centerY = anchorLocation[1] - selfLocation[1] + anchor.getHeight() / 2f;
        // The ring clears the anchor's larger half by 0.6 of a bubble. A 200x160 anchor at density
        // 2 has size 112 and a radius of 100 + 67.2 = 167.2.
        float radius = Math.max(anchor.getWidth(), anchor.getHeight()) / 2f + size * 0.6f;
        for (int i = 0; i < models.size(); i++) {
            // Bubbles are spaced evenly, starting at the top and going clockwise because y grows
            // downwards. With four models they sit at top, right, bottom and left.
            double angle = 2 * Math.PI * i / models.size() - Math.PI / 2;
            TextView water = new TextView(getContext());
            water.setText(String.format("¥%s\n%s", models.get(i).getMoney(), models.get(i).getName()));
            water.setTextColor(Color.WHITE);
            water.setTextSize(10);
            water.setGravity(Gravity.CENTER);
            water.setMaxLines(2);
            water.setEllipsize(TextUtils.TruncateAt.END);
            GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.OVAL);
            background.setColor(Color.parseColor("#E6D80C18"));
            water.setBackground(background);
            LayoutParams params = new LayoutParams(size, size);
            // The margin centres the bubble on its ring point and clamps it inside this layout. If
            // the layout is narrower than a bubble, the margin becomes 0.
            params.leftMargin = (int) clamp(centerX + (float) (radius * Math.cos(angle)) - size / 2f, getWidth() - size);
            params.topMargin = (int) clamp(centerY + (float) (radius * Math.sin(angle)) - size / 2f, getHeight() - size);
            // Each bubble bobs 6dp above and below its place.
            ObjectAnimator floating = ObjectAnimator.ofFloat(water, "translationY", -6 * density, 6 * density);
            // Each bubble's period is 150ms longer than the previous one, so they don't bob in
            // step.
            floating.setDuration(1500 + i * 150);
            floating.setRepeatMode(ValueAnimator.REVERSE);
            floating.setRepeatCount(ValueAnimator.INFINITE);
            water.setTag(floating);
            water.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Without this, a second tap during the flight would start the flight again on
                    // a view that is about to be removed.
                    view.setClickable(false);
                    ((Animator) view.getTag()).cancel();
                    // The target x/y puts the bubble's centre on the anchor's centre, while it
                    // shrinks to 30% and fades out over 500ms.
                    view.animate().x(centerX - view.getWidth() / 2f).y(centerY - view.getHeight() / 2f)
                            .scaleX(0.3f).scaleY(0.3f).alpha(0f).setDuration(500)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    removeView(view);
                                    // The anchor's own click runs only when it is clickable, so a
                                    // disabled collect area ignores collected bubbles.
                                    if (anchor.isClickable()) {
                                        anchor.performClick();
                                    }
                                }
                            });
                }
            });
            // The bob starts only after the view is attached, so its first frame is applied to a
            // view in the layout.
            addView(water, params);
            floating.start();
        }
    }

    /**
     * Limits value to the range 0 to max. A negative max therefore gives 0.
     */
    private static float clamp(float value, float max) {
        return Math.max(0, Math.min(value, max));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The bob animators repeat forever and would keep running after the layout leaves the
        // window, so they are cancelled here. The bubble views stay.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getTag() instanceof Animator) {
                ((Animator) getChildAt(i).getTag()).cancel();
            }
        }
    }
}

/*
 * TextView whose background is a single GradientDrawable, given a corner radius and fill colour
 * from XML attributes or setters. Its one compound icon goes to the side chosen by
 * base_icon_direction. iconDirection is read once in the constructor and indexes left, top, right
 * and bottom in that order.
 */
package com.base.base.baseui.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.base.base.R;

/**
 * TextView with a rounded solid background and one compound icon (left unless base_icon_direction says otherwise).
 */
public class RTextView extends AppCompatTextView {
    private final GradientDrawable background = new GradientDrawable();
    private int iconDirection;

    public RTextView(Context context) {
        this(context, null);
    }

    public RTextView(Context context, AttributeSet attrs) {
        // Passing textViewStyle keeps the theme's default TextView styling.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RTextView);
        background.setCornerRadius(a.getDimension(R.styleable.RTextView_base_corner_radius, 0));
        iconDirection = a.getInt(R.styleable.RTextView_base_icon_direction, 0);
        // The drawable is installed only when a colour attribute is present; otherwise the view
        // keeps its own background.
        if (a.hasValue(R.styleable.RTextView_base_background_normal)) {
            setBackgroundColorNormal(a.getColor(R.styleable.RTextView_base_background_normal, 0));
        }
        Drawable icon = a.getDrawable(R.styleable.RTextView_base_icon_normal);
        a.recycle();
        if (icon != null) {
            setIconNormal(icon);
        }
    }

    public void setBackgroundColorNormal(int color) {
        background.setColor(color);
        // Re-installs the same drawable, so a corner radius set earlier is kept.
        setBackground(background);
    }

    public void setCornerRadius(float radius) {
        background.setCornerRadius(radius);
        // The radius changes the shared drawable, and invalidate redraws it if it is installed.
        invalidate();
    }

    public void setIconNormal(Drawable icon) {
        // setCompoundDrawables needs bounds on each drawable, so the icon is given its intrinsic
        // size.
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        // The other three slots stay null, which clears any earlier icons; direction 2 puts the
        // icon on the right, and only values 0 to 3 are valid.
        Drawable[] d = new Drawable[4];
        d[iconDirection] = icon;
        setCompoundDrawables(d[0], d[1], d[2], d[3]);
    }
}

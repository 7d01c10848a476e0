/*
 * PopupWindow with helpers for setting its size and for dismissal by an outside touch.
 */
package com.base.base.baseui.dialog.base_dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.PopupWindow;

public class BasePopuWindow extends PopupWindow {

    public BasePopuWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPopSize(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    /**
     * Whether a touch outside the popup dismisses it.
     */
    public void touchOutSideDismiss(boolean dismiss) {
        // A transparent background is set together with the flag, so the popup gets a background
        // without any visible fill.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(dismiss);
    }
}

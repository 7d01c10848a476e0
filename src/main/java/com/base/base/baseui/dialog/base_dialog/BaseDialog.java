/*
 * Dialog subclass that only forwards its two constructors; the second applies the given theme
 * resource.
 */
package com.base.base.baseui.dialog.base_dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

public class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
}

/*
 * Callback for a positive button tap, receiving the view and a message.
 */
package com.base.base.baseui.listener;

import android.view.View;

public interface OnPositiveClickListener {
    /**
     * 点击事件
     *
     * @param view 点击控件
     */
    void onPositiveClick(View view,String positiveMsg);
}

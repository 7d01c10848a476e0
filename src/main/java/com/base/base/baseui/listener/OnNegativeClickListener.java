package com.base.base.baseui.listener;

import android.view.View;

/**
 * DESCRIPTION: <左侧按钮>
 */
public interface OnNegativeClickListener {

    /**
     * 点击事件
     *
     * @param view 点击控件
     */
    void onNegativeClick(View view,String negativeMsg);
}

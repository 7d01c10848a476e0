/*
 * Generic two-button confirm dialog configured by chained setters. Each setter only stores values,
 * and bindView reads them once when the view is built, so every setter must run before the dialog
 * is shown. A message or button with null or empty text is hidden. For example,
 * setContent("Delete?").setConfirmClick("OK", l) with no cancel shows only the message and the
 * right button.
 */
package com.selvanor.zhiuser.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.base.base.baseui.dialog.base_dialog.BaseDialogFragment;
import com.base.base.baseui.listener.OnNegativeClickListener;
import com.base.base.baseui.listener.OnPositiveClickListener;
import com.selvanor.zhiuser.R;

/**
 * title: 通用选择dialog
 */
public class CommonChooseDialogFragment extends BaseDialogFragment {
    private String content;
    private String cancelText;
    private String confirmText;
    private OnNegativeClickListener onNegativeClickListener;
    private OnPositiveClickListener onPositiveClickListener;

    public CommonChooseDialogFragment setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * The listener may be null. If confirmText is non-empty, the button still appears and closes
     * the dialog when tapped.
     */
    public CommonChooseDialogFragment setConfirmClick(String confirmText, OnPositiveClickListener onPositiveClickListener) {
        this.confirmText = confirmText;
        this.onPositiveClickListener = onPositiveClickListener;
        return this;
    }

    public CommonChooseDialogFragment setCancelClick(String cancelText, OnNegativeClickListener onNegativeClickListener) {
        this.cancelText = cancelText;
        this.onNegativeClickListener = onNegativeClickListener;
        return this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_dialog_choose_common;
    }

    @Override
    public void bindView(View v) {

        TextView tv_content = v.findViewById(R.id.tv_content);
        TextView tv_left = v.findViewById(R.id.tv_left);
        TextView tv_right = v.findViewById(R.id.tv_right);
        if (!TextUtils.isEmpty(content)) {
            tv_content.setText(content);
        } else {
            tv_content.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            tv_left.setText(cancelText);
            // Notifies the negative listener with an empty string as its second argument, then
            // dismisses. The listener runs first, while the dialog is still showing.
            tv_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onNegativeClickListener != null) {
                        onNegativeClickListener.onNegativeClick(v, "");
                    }
                    dismiss();
                }
            });
        } else {
            tv_left.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(confirmText)) {
            tv_right.setText(confirmText);
            // Same order as the left button: the optional positive callback receives an empty
            // string, then the dialog is dismissed.
            tv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPositiveClickListener != null) {
                        onPositiveClickListener.onPositiveClick(v, "");
                    }
                    dismiss();
                }
            });
        } else {
            tv_right.setVisibility(View.GONE);
        }

    }


}

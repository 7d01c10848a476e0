/*
 * Shows a notice dialog with optional text and a tappable area that reports to an optional
 * listener. A tap on the area does not close the dialog, so the listener has to close it if
 * needed.
 */
package com.selvanor.zhiuser.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.base.baseui.dialog.base_dialog.BaseDialogFragment;
import com.base.base.baseui.listener.OnPositiveClickListener;
import com.selvanor.zhiuser.R;

public class RedBuyPackageDialogFragment extends BaseDialogFragment {
    private String content;
    private OnPositiveClickListener onPositiveClickListener;

    public RedBuyPackageDialogFragment setContent(String content) {
        this.content = content;
        return this;
    }

    public RedBuyPackageDialogFragment setConfirmClick( OnPositiveClickListener onPositiveClickListener) {
        this.onPositiveClickListener = onPositiveClickListener;
        return this;
    }

    @Override
    public void bindView(View view) {
        TextView tvContent = view.findViewById(R.id.tv_content);
        LinearLayout linearLayout = view.findViewById(R.id.linear_know);

        // Empty or null content hides the text view completely.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }

        // No dismiss call follows the listener here, unlike in the reward dialog.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onPositiveClickListener != null){
                    onPositiveClickListener.onPositiveClick(view,"");
                }
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_red_buy_package_dialog;
    }
}

/*
 * Shows a reward dialog with optional text, a tappable area and a close icon. A tap on the area
 * tells an optional listener and then closes the dialog. The close icon closes it without telling
 * anyone, so a caller cannot tell a plain close from no action through this listener.
 */
package com.selvanor.zhiuser.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.base.baseui.dialog.base_dialog.BaseDialogFragment;
import com.base.base.baseui.listener.OnPositiveClickListener;
import com.selvanor.zhiuser.R;

public class RedRewardDialogFragment extends BaseDialogFragment {
    private String content;
    private OnPositiveClickListener onPositiveClickListener;

    public RedRewardDialogFragment setContent(String content) {
        this.content = content;
        return this;
    }

    public RedRewardDialogFragment setConfirmClick( OnPositiveClickListener onPositiveClickListener) {
        this.onPositiveClickListener = onPositiveClickListener;
        return this;
    }

    @Override
    public void bindView(View view) {
        TextView tvContent = view.findViewById(R.id.tv_content);
        LinearLayout linearLayout = view.findViewById(R.id.linear_package);
        ImageView ivDelete = view.findViewById(R.id.iv_delete);

        // Empty or null content hides the text view instead of showing the text from the layout.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onPositiveClickListener != null){
                    onPositiveClickListener.onPositiveClick(view,"");
                }
                // Closes the dialog even when no listener was set.
                dismiss();
            }
        });
        // The close icon skips the listener completely.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_red_reward_dialog;
    }
}

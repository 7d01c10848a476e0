/*
 * A fragment form of the tip dialog that uses the same layout. bindView shows the title, the
 * content and the confirm button only when their text is set. When the button is shown, it calls
 * an optional listener and then closes the dialog.
 */
package com.selvanor.zhiuser.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.base.base.baseui.dialog.base_dialog.BaseDialogFragment;
import com.base.base.baseui.listener.OnPositiveClickListener;
import com.selvanor.zhiuser.R;

public class TipsDialogFragment extends BaseDialogFragment {

    private String confirmText;
    private String content;
    private String title;
    private OnPositiveClickListener onPositiveClickListener;

    public TipsDialogFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    public TipsDialogFragment setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * The text and the listener are set together. Without text the button is hidden, so the
     * listener cannot be reached.
     */
    public TipsDialogFragment setConfirmClick( String confirmText, OnPositiveClickListener onPositiveClickListener) {
        this.confirmText = confirmText;
        this.onPositiveClickListener = onPositiveClickListener;
        return this;
    }

    @Override
    public void bindView(View view) {
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvButton = view.findViewById(R.id.tv_button);

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        // Unlike in the builder dialog, empty content here hides the view instead of keeping the
        // text from the layout.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        } else {
            tvContent.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(confirmText)){
            tvButton.setText(confirmText);
            tvButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onPositiveClickListener != null){
                        onPositiveClickListener.onPositiveClick(view,"");
                    }
                    // Closes through getDialog() here, not through the fragment's own dismiss call
                    // used in the other dialogs.
                    getDialog().dismiss();
                }
            });
        }else {
            tvButton.setVisibility(View.GONE);
        }

    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_dialog_tips;
    }
}

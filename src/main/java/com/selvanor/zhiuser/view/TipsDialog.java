/*
 * Builds a tip dialog with a title, a message and one confirm button through a Builder. create
 * inflates the layout, wires the button, applies the texts that were set, and returns the dialog
 * with the chosen cancel flags. A press on the button calls the optional listener and then closes
 * the dialog.
 */
package com.selvanor.zhiuser.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.base.base.baseui.dialog.base_dialog.BaseDialog;
import com.base.base.baseui.listener.OnPositiveClickListener;
import com.selvanor.zhiuser.R;

public class TipsDialog extends BaseDialog {
    public TipsDialog(@NonNull Context context) {
        super(context);
    }

    public TipsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context mContext;
        /**
         * Set near the end of create; the button listener reads this field only when tapped, after
         * create has returned.
         */
        private TipsDialog tipsDialog;

        private String title;
        private String content;
        private String confirmText;
        /**
         * Both flags default to false, so unless they are changed, only the confirm button closes
         * the dialog.
         */
        private boolean isCancelable = false;
        private boolean isCancelableOutSide = false;
        private OnPositiveClickListener onPositiveClickListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * Sets the confirm button text and its listener
         */
        public Builder setConfirmText(String confirmText, OnPositiveClickListener onPositiveClickListener) {
            this.confirmText = confirmText;
            this.onPositiveClickListener = onPositiveClickListener;
            return this;
        }

        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        public Builder setCancelableOutSide(boolean isCancelableOutSide) {
            this.isCancelableOutSide = isCancelableOutSide;
            return this;
        }

        /**
         * Reads the builder fields when it is called, so the setters have to run first; each call
         * inflates a new view.
         */
        public TipsDialog create() {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_dialog_tips, null);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvContent = view.findViewById(R.id.tv_content);
            TextView tvButton = view.findViewById(R.id.tv_button);
            tvButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                if (onPositiveClickListener != null){
                    onPositiveClickListener.onPositiveClick(view,"");
                }
                tipsDialog.dismiss();
                }
            });
            // An empty title hides its view, while empty content or empty button text keeps the
            // defaults from the layout.
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(content)) {
                tvContent.setText(content);
            }

            if (!TextUtils.isEmpty(confirmText)) {
                tvButton.setText(confirmText);
            }

            tipsDialog = new TipsDialog(mContext, R.style.DialogNoTitleStyle);
            tipsDialog.setContentView(view);
            tipsDialog.setCancelable(isCancelable);
            tipsDialog.setCanceledOnTouchOutside(isCancelableOutSide);
            return tipsDialog;
        }
    }

}

/*
 * Builds a payment-password dialog. The Builder collects a label, an amount, cancel flags and a
 * callback; create then inflates the layout, wires the password field and the close icon, and
 * constructs the dialog. A finished password entry goes to OnPassClick, then a dismiss notice is
 * sent, then the dialog closes. The show and dismiss listeners open and hide the soft keyboard,
 * each 300 ms later on the main handler.
 */
package com.selvanor.zhiuser.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.base.baseui.dialog.base_dialog.BaseDialog;
import com.base.base.utilcode.util.KeyboardUtils;
import com.base.base.utilcode.util.MainHandlerUtils;
import com.selvanor.zhiuser.R;

public class PayPassDialog extends BaseDialog {
    public PayPassDialog(@NonNull Context context) {
        super(context);
    }

    public PayPassDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * onDialogDissmiss fires both after a finished entry and after the close icon is tapped, so it
     * alone cannot tell the two cases apart.
     */
    public interface OnPassClick {
        void onPassClick(String password);
        void onDialogDissmiss();
    }

    public static class Builder {
        private Context mContext;
        /**
         * Assigned only near the end of create; the click listeners read this field when they run,
         * which is after create has returned the dialog.
         */
        private PayPassDialog payPassDialog;

        private String content;
        private String money;
        /**
         * Both flags default to false. Unless they are changed, back presses and outside touches
         * do not close the dialog; it closes only through a password entry or the close icon.
         */
        private boolean isCancelable = false;
        private boolean isCancelableOutSide = false;
        private OnPassClick onPassClick;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setMoney(String money) {
            this.money = money;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setOnPassClick(OnPassClick onPassClick) {
            this.onPassClick = onPassClick;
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
         * Reads the builder fields when it is called, so every setter has to run before create;
         * each call inflates a new view.
         */
        public PayPassDialog create() {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_input_pay_pass, null);
            ImageView ivDelete = view.findViewById(R.id.iv_delete);
            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tvMoney = view.findViewById(R.id.tv_money);
            MyPassEditText myPassEditText = view.findViewById(R.id.my_pass_edit);
            myPassEditText.setBackData(new MyPassEditText.OnBackData() {
                @Override
                public void onDataBack(String data) {
                    // The order is fixed: first the password, then the dismiss notice, then the
                    // dialog closes.
                    onPassClick.onPassClick(data);
                    onPassClick.onDialogDissmiss();
                    payPassDialog.dismiss();
                }

            });
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A plain close sends only the dismiss notice and no password.
                    onPassClick.onDialogDissmiss();
                    payPassDialog.dismiss();
                }
            });
            // An empty or null label or amount leaves the text from the layout unchanged.
            if (!TextUtils.isEmpty(content)) {
                tvName.setText(content);
            }
            if (!TextUtils.isEmpty(money)) {
                tvMoney.setText(money);
            }

            payPassDialog = new PayPassDialog(mContext, R.style.DialogNoTitleStyle);
            payPassDialog.setContentView(view);
            payPassDialog.setCancelable(isCancelable);
            payPassDialog.setCanceledOnTouchOutside(isCancelableOutSide);
            payPassDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    // Focus is turned on when the dialog shows so that the field can take keyboard
                    // input. The soft keyboard is requested 300 ms later on the main thread.
                    myPassEditText.setFocusable(true);
                    myPassEditText.setFocusableInTouchMode(true);
                    MainHandlerUtils.getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtils.showSoftInput(myPassEditText);
                        }
                    }, 300);
                }
            });

            payPassDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface arg0) {
                    // Hides the keyboard 300 ms after the dialog closes, using the password field
                    // that held it.
                    MainHandlerUtils.getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtils.hideSoftInput(myPassEditText);
                        }
                    }, 300);
                }
            });
            return payPassDialog;
        }
    }

}

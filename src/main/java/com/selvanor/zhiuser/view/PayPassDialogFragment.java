/*
 * A fragment form of the payment-password dialog that uses the same layout. bindView fills the
 * label and the formatted amount, limits the field to numbers, and passes each entered password to
 * OnPassClick. Unlike the builder dialog, an entry does not close this dialog; it closes only when
 * the close icon is tapped, after onDissmiss is called.
 */
package com.selvanor.zhiuser.view;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.base.baseui.dialog.base_dialog.BaseDialogFragment;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.util.StringUtil;

public class PayPassDialogFragment extends BaseDialogFragment {
    private String content;
    private String money;
    private OnPassClick onPassClick;

    public PayPassDialogFragment setContent(String content) {
        this.content = content;
        return this;
    }

    public PayPassDialogFragment setMoney(String money) {
        this.money = money;
        return this;
    }

    @Override
    public void bindView(View view) {
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvMoney = view.findViewById(R.id.tv_money);
        ImageView ivDelete = view.findViewById(R.id.iv_delete);
        MyPassEditText myPassEditText = view.findViewById(R.id.my_pass_edit);
        // The numeric input type makes the soft keyboard offer digits.
        myPassEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        myPassEditText.setBackData(new MyPassEditText.OnBackData() {
            @Override
            public void onDataBack(String data) {
                // The dialog stays open after an entry; closing it is left to the listener.
                onPassClick.onPassClick(data);
            }

        });
        // An empty label or amount hides its view instead of showing the text from the layout.
        if (!TextUtils.isEmpty(content)) {
            tvName.setText(content);
            tvName.setVisibility(View.VISIBLE);
        } else {
            tvName.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(money)) {
            // The amount is passed through StringUtil.getTwoZeroString before it is shown.
            tvMoney.setText(StringUtil.getTwoZeroString(money));
            tvMoney.setVisibility(View.VISIBLE);
        } else {
            tvMoney.setVisibility(View.GONE);
        }

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPassClick.onDissmiss();
                dismiss();
            }
        });
    }

    /**
     * Returns void, so it cannot be chained with the setters. It has to be called before the user
     * finishes an entry or taps the close icon, because both handlers call this listener directly.
     */
    public void setPassClickListener(OnPassClick onPassClick) {
        this.onPassClick = onPassClick;
    }

    public interface OnPassClick {
        void onPassClick(String password);
        void onDissmiss();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_input_pay_pass;
    }
}

/*
 * Shows a fixed-layout dialog with an optional amount and two image buttons. Callers set the
 * amount with setMoney and the tap listener with setOnclickListener before the dialog is shown,
 * because bindView reads both fields once, when the view is built.
 */
package com.selvanor.zhiuser.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.base.baseui.dialog.base_dialog.BaseDialogFragment;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.util.StringUtil;

/**
 * title: 购买后的免费领取红包
 */
public class BuyRedPackageDialogFragment extends BaseDialogFragment {

    private String money;
    private OnClick onClick;

    public BuyRedPackageDialogFragment setMoney(String money) {
        this.money = money;
        return this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_buy_red_package;
    }

    @Override
    public void bindView(View view) {
        TextView tvMoney = view.findViewById(R.id.tv_money);
        ImageView ivLook = view.findViewById(R.id.iv_look);
        ImageView ivDelete = view.findViewById(R.id.iv_delete);
        // The amount is formatted through StringUtil.getTwoZeroString. A null or empty amount
        // hides the text view instead of showing a blank line.
        if (!TextUtils.isEmpty(money)){
            tvMoney.setText(StringUtil.getTwoZeroString(money));
            tvMoney.setVisibility(View.VISIBLE);
        }else {
            tvMoney.setVisibility(View.GONE);
        }
        // Hands the tap to the listener set by setOnclickListener, which is expected to be set
        // before this button is tapped. This handler does not close the dialog, so closing is left
        // to the caller.
        ivLook.setOnClickListener(new View.OnClickListener() {// 立即查看
            @Override
            public void onClick(View view) {
                onClick.onClick();
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {// 关闭
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setOnclickListener(OnClick onClick){
        this.onClick = onClick;
    }

    public interface OnClick{
        void onClick();
    }
}

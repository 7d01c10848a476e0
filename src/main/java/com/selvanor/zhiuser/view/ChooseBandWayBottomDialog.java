/*
 * Full-width bottom sheet for picking a payment platform to bind. Tapping linear_band_wechat sends
 * 0 and linear_band_alipay sends 1 to the ChooseBandPay listener, and the sheet then closes.
 * tv_cancel closes it without a callback.
 */
package com.selvanor.zhiuser.view;

import android.view.View;

import com.base.base.baseui.dialog.base_dialog.BaseBottomDialogFragment;
import com.selvanor.zhiuser.R;

/**
 * title: 选择绑定平台
 */
public class ChooseBandWayBottomDialog extends BaseBottomDialogFragment implements View.OnClickListener {

    /**
     * Set through setChooseBandPayClick. It is expected to be in place before either platform row
     * is tapped, since onClick calls it directly.
     */
    private ChooseBandPay chooseBandPay;

    @Override
    public int getLayoutRes() {
        return R.layout.view_band_pay_way_bottom;
    }

    @Override
    public void onStart() {
        setUseSizePerEnabled(true);
        setWidthPer(1.0f);
        super.onStart();
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.linear_band_wechat).setOnClickListener(this);
        view.findViewById(R.id.linear_band_alipay).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.linear_band_wechat://微信
                chooseBandPay.onChooseBandPay(0);
                dismiss();
                break;
            case R.id.linear_band_alipay://支付宝
                chooseBandPay.onChooseBandPay(1);
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Replaces any earlier listener, so only one listener receives the choice.
     */
    public void setChooseBandPayClick(ChooseBandPay chooseBandPay){
        this.chooseBandPay = chooseBandPay;
    }

    public interface ChooseBandPay{
        void onChooseBandPay(int type);
    }
}

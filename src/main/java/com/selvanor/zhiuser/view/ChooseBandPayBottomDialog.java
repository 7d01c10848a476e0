/*
 * Full-width bottom sheet with two platform options and a cancel row. Each platform row reports a
 * fixed type to the BandPayClick listener and then closes the sheet. The cancel row only closes
 * it.
 */
package com.selvanor.zhiuser.view;

import android.view.View;

import com.base.base.baseui.dialog.base_dialog.BaseBottomDialogFragment;
import com.selvanor.zhiuser.R;

/**
 * title: 选择绑定平台
 */
public class ChooseBandPayBottomDialog extends BaseBottomDialogFragment implements View.OnClickListener {

    private BandPayClick mBandpayClick;

    @Override
    public int getLayoutRes() {
        return R.layout.view_choose_band_pay_bottom;
    }

    @Override
    public void onStart() {
        // The size flags are set before super.onStart() so they are already in place when the base
        // dialog's start logic runs.
        setUseSizePerEnabled(true);
        setWidthPer(1.0f);
        super.onStart();
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.tv_baidu).setOnClickListener(this);
        view.findViewById(R.id.tv_gaode).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // tv_baidu reports 0 and tv_gaode reports 1, and the listener runs before dismiss.
        switch (view.getId()){
            case R.id.tv_baidu:
                mBandpayClick.onBandPayClick(0);
                dismiss();
                break;

            case R.id.tv_gaode:
                mBandpayClick.onBandPayClick(1);
                dismiss();
                break;

            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public void setBandPayClickListener(BandPayClick bandPayClick){
        this.mBandpayClick = bandPayClick;
    }

    public interface BandPayClick{
        void onBandPayClick(int type);
    }

}

/*
 * Full-width bottom sheet listing three map apps and a cancel row. For each map row, MapUtil is
 * asked whether that app is installed. If it is, the listener gets the app's index; if not, a
 * short toast says it is missing. In both cases the sheet closes.
 */
package com.selvanor.zhiuser.view;

import android.view.View;

import com.base.base.baseui.dialog.base_dialog.BaseBottomDialogFragment;
import com.base.base.utilcode.util.ToastUtils;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.util.MapUtil;

/**
 * title: 选择地图
 */
public class ChooseMapBottomDialog extends BaseBottomDialogFragment implements View.OnClickListener {

    private ChooseMapClick chooseMapClick;

    @Override
    public int getLayoutRes() {
        return R.layout.view_choose_map_bottom;
    }

    @Override
    public void onStart() {
        setUseSizePerEnabled(true);
        setWidthPer(1.0f);
        super.onStart();
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.tv_baidu).setOnClickListener(this);
        view.findViewById(R.id.tv_gaode).setOnClickListener(this);
        view.findViewById(R.id.tv_tengxun).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The indexes are 0 for tv_baidu, 1 for tv_gaode and 2 for tv_tengxun. A missing app never
        // reaches the listener: for example, tapping tv_gaode without that app shows the toast,
        // skips onChooseMapClick(1) and still dismisses.
        switch (view.getId()){
            case R.id.tv_baidu:
                if (MapUtil.isBaiduMapInstalled()){
                    chooseMapClick.onChooseMapClick(0);
                }else {
                    ToastUtils.showShort("尚未安装百度地图");
                }
                dismiss();
                break;
            case R.id.tv_gaode:
                if (MapUtil.isGdMapInstalled()){
                    chooseMapClick.onChooseMapClick(1);
                }else {
                    ToastUtils.showShort("尚未安装高德地图");
                }
                dismiss();
                break;
            case R.id.tv_tengxun:
                if (MapUtil.isTencentMapInstalled()){
                    chooseMapClick.onChooseMapClick(2);
                }else {
                    ToastUtils.showShort("尚未安装腾讯地图");
                }

                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;

        }
    }

    /**
     * Must be called before a map row is tapped while that map app is installed, because onClick
     * calls the listener directly in that case.
     */
    public void setOnChooseMapClickListener(ChooseMapClick chooseMapClick){
        this.chooseMapClick = chooseMapClick;
    }

    public interface ChooseMapClick{
        void onChooseMapClick(int type);
    }
}

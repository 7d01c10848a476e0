/*
 * Shows a shop's name, address and distance, then offers a bottom dialog of installed map apps for
 * navigating to it. The shop id and a distance arrive as intent extras in initData. loadData asks
 * the presenter for the shop, and onGetShopById fills the labels and opens the dialog. A fragment
 * lifecycle callback registered in initView watches for that dialog leaving the fragment manager
 * and then finishes the page, so the page lives only as long as the dialog does.
 */
package com.selvanor.zhiuser.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.base.baseui.base.BaseActivity;
import com.base.base.utilcode.util.ToastUtils;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.bean.MerchantInfoBean;
import com.selvanor.zhiuser.presenter.IChooseMapPresenter;
import com.selvanor.zhiuser.presenterimpl.ChooseMapPresenter;
import com.selvanor.zhiuser.util.MapUtil;
import com.selvanor.zhiuser.util.StringUtil;
import com.selvanor.zhiuser.view.ChooseMapBottomDialog;

/**
 * Describe: 选择地图导航到商家；地图弹窗关闭后本页关闭
 */
@Route(path = "/app/route/choose/map")
public class ChooseMapActivity extends BaseActivity<ChooseMapPresenter> implements IChooseMapPresenter.IChooseMapView {

    public static final String MERCHANT_INFO = "MERCHANT_INFO";
    public static final String MERCHANT_INFO_DISTANCE = "MERCHANT_INFO_DISTANCE";

    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_distance)
    TextView tvDistance;

    /**
     * Read from the MERCHANT_INFO extra and passed as-is to the presenter; it is null if the extra
     * is missing.
     */
    private String mShopId;
    /**
     * Falls back to 0 when the extra is absent.
     */
    private int mDistance;
    /**
     * Null until onGetShopById builds the dialog, so the detach check cannot match any fragment
     * before then.
     */
    private ChooseMapBottomDialog mChooseMapDialog;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_choose_map;
    }

    @Override
    protected ChooseMapPresenter createPresenter() {
        return new ChooseMapPresenter(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mShopId = intent.getStringExtra(MERCHANT_INFO);
        mDistance = intent.getIntExtra(MERCHANT_INFO_DISTANCE, 0);
    }

    @Override
    protected void initView() {
        tvDistance.setText(StringUtil.getDistanceString(mDistance));
        //地图弹窗关闭（选了地图或取消）即关闭本页
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            // Registered non-recursively, so only fragments of this activity's own manager reach
            // this callback.
            @Override
            public void onFragmentDetached(FragmentManager fm, Fragment f) {
                // isRemoving separates a real dismissal from a detach caused by other fragment
                // manager work, so only closing the dialog ends the page.
                if (f == mChooseMapDialog && f.isRemoving()) {
                    finish();
                }
            }
        }, false);
    }

    @Override
    protected void loadData() {
        presenter.getShopById(mShopId);
    }

    @Override
    public void onGetShopById(final MerchantInfoBean merchantInfoBean) {
        tvShopName.setText(merchantInfoBean.getShopName());
        // Every '&' is removed from the address before display.
        tvAddress.setText(merchantInfoBean.getAddress().replace("&", ""));
        // With none of the three map apps installed the dialog would have nothing to offer, so the
        // page toasts and closes before creating it.
        if (!MapUtil.isBaiduMapInstalled() && !MapUtil.isGdMapInstalled() && !MapUtil.isTencentMapInstalled()) {
            ToastUtils.showShort("尚未安装地图应用，无法导航");
            finish();
            return;
        }
        mChooseMapDialog = new ChooseMapBottomDialog();
        mChooseMapDialog.setOnChooseMapClickListener(new ChooseMapBottomDialog.ChooseMapClick() {
            @Override
            public void onChooseMapClick(int type) {
                // type comes from the dialog and selects which map app openMap launches, using the
                // shop's latitude, longitude and name.
                MapUtil.openMap(ChooseMapActivity.this, type, merchantInfoBean.getLat(), merchantInfoBean.getLon(),
                        merchantInfoBean.getShopName());
            }
        });
        mChooseMapDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        hideLoadingDialog();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(msg);
    }
}

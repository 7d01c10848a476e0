/*
 * Shows the detail of one wallet statement entry. initData reads the entry id from the launching
 * intent, and loadData passes that id to the presenter. The presenter answers through
 * onGetPackageMoreDetailById, which fills the seven bound text views. showProgress, hideProgress
 * and showError map the presenter's status callbacks to a loading dialog and a short toast. mId
 * must already be set when loadData runs, because it is passed on unchanged.
 */
package com.selvanor.zhiuser.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.base.baseui.base.BaseActivity;
import com.base.base.utilcode.util.ToastUtils;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.bean.PackageMoreDetailBean;
import com.selvanor.zhiuser.presenter.IPackageMoreDetailPresenter;
import com.selvanor.zhiuser.presenterimpl.PackageMoreDetailPresenter;
import com.selvanor.zhiuser.util.StringUtil;

/**
 * Describe: 钱包明细详情
 */
@Route(path = "/app/route/mine/package/more/detail")
public class PackageMoreDetailActivity extends BaseActivity<PackageMoreDetailPresenter> implements IPackageMoreDetailPresenter.IPackageMoreDetailView {

    /**
     * Callers put the entry id into the launching intent under this key.
     */
    public static final String PACKAGE_ID = "PACKAGE_ID";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_order_code)
    TextView tvOrderCode;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    /**
     * Null if the intent carries no PACKAGE_ID extra; it is passed to the presenter as is.
     */
    private String mId;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_package_more_detail;
    }

    @Override
    protected PackageMoreDetailPresenter createPresenter() {
        return new PackageMoreDetailPresenter(this);
    }

    @Override
    protected void initData() {
        mId = getIntent().getStringExtra(PACKAGE_ID);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {
        presenter.getPackageMoreDetailById(mId);
    }

    @Override
    public void onGetPackageMoreDetailById(PackageMoreDetailBean bean) {
        // Only type 1 counts as income; type 2, and any other value, is shown as an expense.
        boolean income = bean.getType() == 1;
        tvTitle.setText(bean.getTitle());
        // The sign comes from type, not from the amount. For example, type 2 with money 12.5 shows
        // "-" followed by StringUtil's formatting of "12.5".
        tvMoney.setText((income ? "+" : "-") + StringUtil.getTwoZeroString(String.valueOf(bean.getMoney())));
        // The type label follows the same income test as the sign, so the two always agree.
        tvType.setText(income ? "收入" : "支出");
        tvTime.setText(bean.getCreateTime());
        tvOrderCode.setText(bean.getOrderCode());
        tvPayWay.setText(bean.getPayWay());
        tvRemark.setText(bean.getRemark());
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
        // On error only a toast appears; the text views keep whatever they showed before.
        ToastUtils.showShort(msg);
    }
}

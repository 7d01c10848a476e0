/*
 * Shows one bill's details in two lists: label/value rows on top and the received share packets
 * below. loadData reads the task id and type from the intent and asks the presenter for the
 * detail. onGetBuyBillDetailByTaskId then refills both lists in place and notifies the adapters.
 * Type 0 gets a two-row summary; any other type gets seven rows, including the -1 used when the
 * extra is absent.
 */
package com.selvanor.zhiuser.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.base.baseui.base.BaseActivity;
import com.base.base.baseui.widget.view.HeadView;
import com.base.base.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.bean.BuyBillDetailTaskBean;
import com.selvanor.zhiuser.bean.KeyValueBean;
import com.selvanor.zhiuser.presenter.IBillDetailPresenter;
import com.selvanor.zhiuser.presenterimpl.BillDetailPresenter;
import com.selvanor.zhiuser.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/route/bill/detail")
public class BillDetailActivity extends BaseActivity<BillDetailPresenter> implements IBillDetailPresenter.IBillDetailView {

    @BindView(R.id.head_view)
    HeadView headView;

    @BindView(R.id.recycle_view1)
    RecyclerView recycleView1;

    /**
     * Both adapters are built over the list fields themselves, so updates must clear and refill
     * those lists rather than reassign them, or the adapters keep showing the old objects.
     */
    private BaseQuickAdapter mTopAdapter;

    private List<KeyValueBean> mTopListBean;

    @BindView(R.id.recycle_view2)
    RecyclerView recycleView2;

    private BaseQuickAdapter mBottomAdapter;

    private List<BuyBillDetailTaskBean.ShareRPsBean> mBottomListBean;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_bill_detail;
    }

    @Override
    protected BillDetailPresenter createPresenter() {
        return new BillDetailPresenter(this);
    }

    @Override
    protected void initView() {
        mTopListBean=new ArrayList<>();
        recycleView1.setLayoutManager(new LinearLayoutManager(this));
        recycleView1.setNestedScrollingEnabled(false);
        recycleView1.setFocusable(false);
        mTopAdapter=new BaseQuickAdapter<KeyValueBean, BaseViewHolder>(R.layout.item_bill_detail_top,mTopListBean) {
            @Override
            protected void convert(BaseViewHolder helper, KeyValueBean item) {
                helper.setText(R.id.tv_key,item.getKey())
                .setText(R.id.tv_value,item.getValue());
            }
        };
        recycleView1.setAdapter(mTopAdapter);
        mBottomListBean=new ArrayList<>();
        recycleView2.setLayoutManager(new LinearLayoutManager(this));
        recycleView2.setNestedScrollingEnabled(false);
        recycleView2.setFocusable(false);
        mBottomAdapter=new BaseQuickAdapter<BuyBillDetailTaskBean.ShareRPsBean, BaseViewHolder>(R.layout.item_bill_detail_bottom,mBottomListBean) {
            @Override
            protected void convert(BaseViewHolder helper, BuyBillDetailTaskBean.ShareRPsBean item) {
                // Each packet row has fixed labels; the amount is the text of getRpMoney() passed
                // through StringUtil.getTwoZeroString and prefixed with the yuan sign.
                helper.setText(R.id.tv_key,"获得时间")
                        .setText(R.id.tv_value,item.getRpCreateTime())
                        .setText(R.id.tv_key2,"买单包金额")
                        .setText(R.id.tv_value2,"¥"+StringUtil.getTwoZeroString(item.getRpMoney().toString()));
            }
        };
        recycleView2.setAdapter(mBottomAdapter);
    }

    @Override
    protected void loadData() {
        Intent intent=getIntent();
        if (intent==null){
            return;
        }
        String id=intent.getStringExtra(BILL_TASK_ID);
        // Read before the request is sent, so the type is set by the time the callback builds the
        // top rows; a missing extra gives -1.
        type=intent.getIntExtra(BILL_TASK_TYPE,-1);
        // An empty or missing id sends no request, which leaves both lists empty.
        if (!TextUtils.isEmpty(id)){
            presenter.getBuyBillDetailByTaskId(id);
        }
    }

    @Override
    protected void initData() {

    }

    public static final String BILL_TASK_ID="BILL_TASK_ID";
    public static final String BILL_TASK_TYPE="BILL_TASK_TYPE";

    /**
     * Chooses the top-row layout: 0 for the short form, any other value for the full receipt.
     */
    private int type;

    @Override
    public void onGetBuyBillDetailByTaskId(BuyBillDetailTaskBean bean) {
        if (bean==null){
            return;
        }
        mTopListBean.clear();
        // Example: type 0 yields two rows, amount and time; type 1 or -1 yields seven rows ending
        // with the order code.
        if (type==0){
            mTopListBean.add(new KeyValueBean("交易金额","¥"+bean.getOrderMoney()));
            mTopListBean.add(new KeyValueBean("交易时间",bean.getOrderTime()));
        }else {
            mTopListBean.add(new KeyValueBean("交易金额","¥"+bean.getOrderMoney()));
            mTopListBean.add(new KeyValueBean("当前状态","交易成功"));
            mTopListBean.add(new KeyValueBean("收款方",bean.getToMName()));
            mTopListBean.add(new KeyValueBean("收款方备注","二维码收款"));
            mTopListBean.add(new KeyValueBean("交易时间",bean.getOrderTime()));
            mTopListBean.add(new KeyValueBean("支付方式",StringUtil.getPayWayString(bean.getOrderPayWay())));
            mTopListBean.add(new KeyValueBean("交易单号",bean.getOrderCode()));
        }
        mTopAdapter.notifyDataSetChanged();
        mBottomListBean.clear();
        mBottomListBean.addAll(bean.getShareRPs());
        // With no share packets, the whole packet section is hidden.
        if (mBottomListBean.size()==0){
            findViewById(R.id.linear_package_schedule).setVisibility(View.GONE);
        }
        mBottomAdapter.notifyDataSetChanged();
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

/*
 * Lists the buyer ranking for one surprise good, ten rows per page, under a header that shows the
 * total claimed count. loadData reads the good id from the intent and asks
 * SurpriseGoodRankPresenter for the total and the first page. Pull-to-refresh restarts from page
 * 1, and load-more requests the next page. Results come back through the ISurpriseGoodRankView
 * callbacks, which append rows, advance mIndexPage and switch load-more off once an empty page
 * arrives. mList is shared with the adapter, so each change to it is followed by
 * notifyDataSetChanged.
 */
package com.selvanor.zhiuser.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.base.baseui.base.BaseActivity;
import com.base.base.baseui.widget.recycleview.CommonItemDecoration;
import com.base.base.bean.BaseBean;
import com.base.base.utilcode.util.BarUtils;
import com.base.base.utilcode.util.GlideUtils;
import com.base.base.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.bean.SurpriseGoodRankBean;
import com.selvanor.zhiuser.presenter.ISurpriseGoodRankPresenter;
import com.selvanor.zhiuser.presenterimpl.SurpriseGoodRankPresenter;
import com.selvanor.zhiuser.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 惊喜商品排行榜
 */
@Route(path = "/app/route/near/surprise/good/rank")
public class SurpriseGoodRankActivity extends BaseActivity<SurpriseGoodRankPresenter>
        implements ISurpriseGoodRankPresenter.ISurpriseGoodRankView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    //当前页码（初始页值是 1）
    private int mIndexPage = 1;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Raw-typed adapter that is backed directly by mList, not by a copy.
     */
    private BaseQuickAdapter mAdapter;
    private List<SurpriseGoodRankBean> mList;
    /**
     * Good id from the GOODS_ID extra; it is null when the extra is absent and is then passed to
     * the presenter unchanged.
     */
    private String goodId;
    public static final String GOODS_ID = "GOODS_ID";

    @Override
    protected int initLayoutId() {
        return R.layout.activity_surprise_good_rank;
    }


    @Override
    protected SurpriseGoodRankPresenter createPresenter() {
        return new SurpriseGoodRankPresenter(this);
    }

    @Override
    protected void initData() {
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        // With a transparent status bar the content draws beneath it, so top_view gets a top
        // margin equal to the bar's height.
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.top_view));
    }

    @Override
    protected void initView() {
        initRecycle();
        //设置 SmartRefreshLayout 下拉刷新监听
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the refresh indicator after a 2000 ms delay regardless of the outcome;
                // onGetSurpriseGoodRank also closes it when a response arrives.
                refreshLayout.finishRefresh(2000);
                mIndexPage = 1;
                // The list is cleared before the request, so it stays empty until page 1 returns
                // and remains empty if the request fails.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                presenter.getSurpriseGoodRank(goodId, mIndexPage, 10);
            }
        });
        //设置 SmartRefreshLayout 上拉加载更多监听
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests mIndexPage as left by the last response; for example, after pages 1 and
                // 2 have loaded it requests page 3.
                presenter.getSurpriseGoodRank(goodId, mIndexPage, 10);

            }
        });
    }

    private void initRecycle() {
        mList = new ArrayList<>();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.addItemDecoration(new CommonItemDecoration(this, LinearLayoutManager.VERTICAL, getResources().getDrawable(R.drawable.divider_gray_1_margin_45)));
        mAdapter = new BaseQuickAdapter<SurpriseGoodRankBean, BaseViewHolder>(R.layout.item_surprise_rank, mList) {
            @Override
            protected void convert(BaseViewHolder helper, SurpriseGoodRankBean item) {
                GlideUtils.loadImageRoundCorner(SurpriseGoodRankActivity.this, item.getImg_path(), helper.getView(R.id.iv_head), 14, R.mipmap.ic_default_rectangle_head);
                // The nickname passes through StringUtil.hideNameNo before display, and the count
                // is shown with the suffix " 件".
                helper.setText(R.id.tv_name, StringUtil.hideNameNo(item.getNick_name()))
                        .setText(R.id.tv_money, item.getTotal()+" 件");
                // setGone(id, true) makes the view visible and false hides it, so only the top row
                // shows the crown and tag. Both branches set visibility because recycled holders
                // keep whatever an earlier row set.
                if (helper.getAdapterPosition() == 0) {
                    helper.setGone(R.id.iv_crown, true);
                    helper.setGone(R.id.tv_tag, true);

                } else {
                    helper.setGone(R.id.iv_crown, false);
                    helper.setGone(R.id.tv_tag, false);
                }

            }
        };
        recycleView.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        // Without an intent neither request is made, and the list stays empty.
        if (intent == null) {
            return;
        }
        goodId = intent.getStringExtra(GOODS_ID);

        presenter.getSurpriseGoodRankTotal(goodId);
        presenter.getSurpriseGoodRank(goodId, mIndexPage, 10);
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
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

    @Override
    public void onGetSurpriseGoodRankTotal(BaseBean bean) {

        // Expects the message to be a String; an empty or null total leaves the header text
        // unchanged.
        String total = (String) bean.getMSG();
        if (TextUtils.isEmpty(total)) {
            return;
        }
        tvNum.setText(String.format("累计已抢：%s件", total));
    }


    @Override
    public void onGetSurpriseGoodRank(List<SurpriseGoodRankBean> list) {

        // The counter is incremented before the empty check, so an empty page also advances it;
        // load-more is switched off in that case.
        mIndexPage++;
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        // A null or empty page is treated as the end of the data; load-more comes back on only
        // when a later response returns rows.
        if (null == list || list.size() == 0) {
            mSmartRefreshLayout.setEnableLoadMore(false);
        } else {
            mSmartRefreshLayout.setEnableLoadMore(true);
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

}

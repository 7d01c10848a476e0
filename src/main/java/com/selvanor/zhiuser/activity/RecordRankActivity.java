/*
 * Lists the rank records for a share id, ten per page, in a pull-to-refresh list. initView builds
 * the adapter over mList and wires refresh and load-more. initData makes the first request for
 * page 1. Every request goes through the presenter, and each result comes back to onGetRecordRank.
 * That method moves the page counter forward, appends any rows and turns load-more on or off.
 * Refresh resets the counter and clears the list before asking again.
 */
package com.selvanor.zhiuser.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.base.baseui.base.BaseActivity;
import com.base.base.baseui.widget.recycleview.CommonItemDecoration;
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
import com.selvanor.zhiuser.bean.RankRecordBean;
import com.selvanor.zhiuser.presenter.IRecordRankPresenter;
import com.selvanor.zhiuser.presenterimpl.RecordRankPresenter;
import com.selvanor.zhiuser.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/route/record/rank")
public class RecordRankActivity extends BaseActivity<RecordRankPresenter> implements IRecordRankPresenter.IRecordRankView {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Share id from the Intent. It is sent unchanged with every page request.
     */
    private String mShareId;
    /**
     * Next page to request. It starts at 1, is set back to 1 on refresh, and rises by one on every
     * response, even an empty one.
     */
    private int mIndexPage = 1;
    public static final String SHARED_ID = "SHARED_ID";
    /**
     * Backing list shared with mAdapter. Rows are only added or cleared in place, then the adapter
     * is notified.
     */
    private List<RankRecordBean> mList;
    private BaseQuickAdapter mAdapter;

    @Override
    protected RecordRankPresenter createPresenter() {
        return new RecordRankPresenter(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_record_rank;
    }

    @Override
    protected void initData() {
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.top_view));
        Intent intent = getIntent();
        // With no Intent, no first request is made, so the list stays empty until the user pulls
        // to refresh.
        if (intent == null) return;
        mShareId = intent.getStringExtra(SHARED_ID);
        presenter.getRecordRank(mShareId, mIndexPage, 10);
    }

    @Override
    protected void initView() {
        initRecycle();
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Delays closing the refresh header by 2000 ms. onGetRecordRank also finishes it
                // as soon as data arrives.
                refreshLayout.finishRefresh(2000);
                mIndexPage = 1;
                // Clears the old rows before the page 1 request, so refreshed results never stack
                // on top of stale ones.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                presenter.getRecordRank(mShareId, mIndexPage, 10);

            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for mIndexPage as it stands. After the first response that is 2, then 3,
                // and so on.
                presenter.getRecordRank(mShareId, mIndexPage, 10);
            }
        });

    }

    @Override
    protected void loadData() {

    }

    /**
     * Creates mList and mAdapter. Both must exist before any response reaches onGetRecordRank,
     * which writes to them.
     */
    private void initRecycle() {
        mList = new ArrayList<>();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.addItemDecoration(new CommonItemDecoration(this, LinearLayoutManager.VERTICAL, getResources().getDrawable(R.drawable.divider_gray_1_margin_45)));
        mAdapter = new BaseQuickAdapter<RankRecordBean, BaseViewHolder>(R.layout.item_rank, mList) {
            @Override
            protected void convert(BaseViewHolder helper, RankRecordBean item) {
                GlideUtils.loadImageRoundCorner(RecordRankActivity.this, item.getHeadImg(), helper.getView(R.id.iv_head), 14,R.mipmap.ic_default_rectangle_head);
                // The nickname is passed through hideNameNo. The amount is turned into a string,
                // formatted by getTwoZeroString, and then given the 元 suffix.
                helper.setText(R.id.tv_name, StringUtil.hideNameNo(item.getNickName()))
                        .setText(R.id.tv_time, item.getRobTime())
                        .setText(R.id.tv_money, StringUtil.getTwoZeroString(String.valueOf(item.getTotalMoney())) + "元");

                // Only adapter position 0 passes true to setGone for the crown and tag, and every
                // other row passes false. So the top-ranked row alone looks different, and
                // recycled rows reset correctly.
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
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        hideLoadingDialog();
    }

    @Override
    public void showError(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onGetRecordRank(List<RankRecordBean> list) {
        // The counter rises before the result is checked, so an empty page still moves it forward.
        mIndexPage++;
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        // A non-empty page adds its rows and keeps load-more on. An empty or null page turns
        // load-more off until a refresh gets rows again.
        if (list != null && list.size() != 0) {
            mSmartRefreshLayout.setEnableLoadMore(true);
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
        } else {
            mSmartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}

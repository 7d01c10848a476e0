/*
 * Lists wallet records for one month in pages, with that month's income and expense totals above
 * the list. mTime holds the selected month as a year-month string, and mIndexPage holds the next
 * page to request. loadData, pull-to-refresh, load-more and the month picker all call the
 * presenter with those two values and a page size of 10. onGetStatisticsList appends each page and
 * advances mIndexPage, while onGetStatisticsMoney fills the totals. Refresh and a month change
 * clear the list and restart at page 1 before asking again.
 */
package com.selvanor.zhiuser.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.base.baseui.base.BaseActivity;
import com.base.base.baseui.widget.recycleview.CommonItemDecoration;
import com.base.base.baseui.widget.view.RTextView;
import com.base.base.utilcode.util.TimeUtils;
import com.base.base.utilcode.util.ToastUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.bean.PackageListBean;
import com.selvanor.zhiuser.bean.PackageStatisticsBean;
import com.selvanor.zhiuser.presenter.IPackageDetailPresenter;
import com.selvanor.zhiuser.presenterimpl.PackageDetailPresenter;
import com.selvanor.zhiuser.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Describe: 钱包明细，按月份统计收入支出，列表10条一页
 */
@Route(path = "/app/route/mine/package/detail")
public class PackageDetailActivity extends BaseActivity<PackageDetailPresenter> implements IPackageDetailPresenter.IPackageDetailView {

    @BindView(R.id.rt_time)
    RTextView rtTime;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_expend)
    TextView tvExpend;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.view_no)
    View viewNo;

    /**
     * Built in initRecycle over mList, so changing mList and then calling notifyDataSetChanged is
     * how the list updates.
     */
    private BaseQuickAdapter mAdapter;
    private List<PackageListBean> mList;
    /**
     * Next page to request, starting at 1; it advances only when a page arrives, so a failed
     * request retries the same page.
     */
    private int mIndexPage = 1;
    /**
     * Selected month in StringUtil's year-month format, used for both the list and the totals
     * requests.
     */
    private String mTime;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_package_detail;
    }

    @Override
    protected PackageDetailPresenter createPresenter() {
        return new PackageDetailPresenter(this);
    }

    @Override
    protected void initData() {
        // Starts at the current month.
        mTime = TimeUtils.date2String(TimeUtils.getNowDate(), StringUtil.getYMFormat());
        rtTime.setText(getMonthText(mTime));
    }

    @Override
    protected void initView() {
        initRecycle();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts paging and empties the list first so the reply is not appended
                // to stale rows; the totals are not requested again here.
                mIndexPage = 1;
                mList.clear();
                mAdapter.notifyDataSetChanged();
                presenter.getStatisticsList(mIndexPage, 10, mTime);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more reuses mIndexPage, which was already advanced past the last page
                // received.
                presenter.getStatisticsList(mIndexPage, 10, mTime);
            }
        });
    }

    private void initRecycle() {
        mList = new ArrayList<>();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.addItemDecoration(new CommonItemDecoration(this, LinearLayoutManager.VERTICAL, getResources().getDrawable(R.drawable.divider_gray_1_margin_45)));
        mAdapter = new BaseQuickAdapter<PackageListBean, BaseViewHolder>(R.layout.item_package_detail, mList) {
            @Override
            protected void convert(BaseViewHolder helper, PackageListBean item) {
                // Type 1 is shown as income with a '+' sign and the first colour resource; any
                // other type is shown as expense with '-' and the second.
                boolean income = item.getType() == 1;
                // createTime is parsed by TimeUtils.string2Date and reformatted to StringUtil's
                // date-time format for display.
                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_time, TimeUtils.date2String(TimeUtils.string2Date(item.getCreateTime()), StringUtil.getYMDHMFormat()))
                        .setText(R.id.tv_money, (income ? "+" : "-") + StringUtil.getTwoZeroString(String.valueOf(item.getMoney())));
                TextView tvMoney = helper.getView(R.id.tv_money);
                tvMoney.setTextColor(getResources().getColor(income ? R.color.color_09bb07 : R.color.color_d80c18));
            }
        };
        recycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mList directly, since mList is the adapter's own data list.
                ARouter.getInstance().build("/app/route/mine/package/more/detail")
                        .withString(PackageMoreDetailActivity.PACKAGE_ID, mList.get(position).getId())
                        .navigation();
            }
        });
    }

    @Override
    protected void loadData() {
        presenter.getStatisticsList(mIndexPage, 10, mTime);
        presenter.getStatisticsMoney(mTime);
    }

    @Override
    public void onGetStatisticsList(List<PackageListBean> packageListBeans) {
        // Example: the first load asks for page 1, its reply sets mIndexPage to 2, and the next
        // load-more asks for page 2.
        mIndexPage += 1;
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Rows are appended, so any caller that wants a fresh list must clear mList before
        // requesting.
        mList.addAll(packageListBeans);
        // The empty view shows only when no rows have been loaded at all, not when a later page
        // comes back empty.
        viewNo.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
        mAdapter.notifyDataSetChanged();
        // An empty page turns load-more off; a non-empty page of any size, even one under 10 rows,
        // keeps it on.
        smartRefreshLayout.setEnableLoadMore(packageListBeans.size() != 0);
    }

    @Override
    public void onGetStatisticsMoney(PackageStatisticsBean packageStatisticsBean) {
        tvIncome.setText(String.format("收入 ¥%s", StringUtil.getTwoZeroString(packageStatisticsBean.getInCome())));
        tvExpend.setText(String.format("支出 ¥%s", StringUtil.getTwoZeroString(packageStatisticsBean.getExpend())));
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
        // Both indicators are stopped so a failed request does not leave the refresh or load-more
        // spinner running.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        ToastUtils.showShort(msg);
    }

    @OnClick(R.id.rt_time)
    public void onViewClicked() {
        // The picker shows only the year and month columns, per the setType flags; choosing a
        // month resets paging and reloads both the list and the totals.
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mTime = TimeUtils.date2String(date, StringUtil.getYMFormat());
                rtTime.setText(getMonthText(mTime));
                mIndexPage = 1;
                mList.clear();
                mAdapter.notifyDataSetChanged();
                presenter.getStatisticsList(mIndexPage, 10, mTime);
                presenter.getStatisticsMoney(mTime);
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .build().show();
    }

    private String getMonthText(String time) {
        // Splits on '-'; a string that does not give exactly two parts is returned unchanged, and
        // otherwise the parts become the year and month with the Chinese unit characters.
        String[] splitChaString = StringUtil.getSplitChaString(time, "-");
        if (splitChaString.length != 2)
            return time;
        return splitChaString[0] + "年" + splitChaString[1] + "月";
    }
}

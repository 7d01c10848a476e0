/*
 * Lists one month's bill records with paging, swipe-to-delete and a monthly total shown in a
 * header. mTime holds the selected month, formatted with StringUtil.getYMFormat. It is sent with
 * every list request and every total request, and the header shows it through getMonthText.
 * initData starts with the current month. Choosing a month in the picker resets paging, empties
 * mList and requests both the list and the total again. List replies go to onGetBuyBillDetail,
 * which appends rows and advances mIndexPage; refresh and delete restart from page 1 of the same
 * month.
 */
package com.selvanor.zhiuser.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.base.baseui.base.BaseActivity;
import com.base.base.baseui.listener.OnPositiveClickListener;
import com.base.base.baseui.widget.recycleview.CommonItemDecoration;
import com.base.base.baseui.widget.view.RTextView;
import com.base.base.bean.BaseBean;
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
import com.selvanor.zhiuser.bean.BuyBillDetailBean;
import com.selvanor.zhiuser.presenter.IBuyBillDetailPresenter;
import com.selvanor.zhiuser.presenterimpl.BuyBillDetailPresenter;
import com.selvanor.zhiuser.util.StringUtil;
import com.selvanor.zhiuser.view.CommonChooseDialogFragment;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Registered with ARouter under this path so the screen can be opened by path.
 */
@Route(path = "/app/route/buy/bill/list")
public class BuyBillDetailActivity extends BaseActivity<BuyBillDetailPresenter> implements IBuyBillDetailPresenter.IBuyBillDetailView {

    @BindView(R.id.rt_time)
    RTextView rtTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.recycle_view)
    SwipeMenuRecyclerView recycleView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.view_no)
    View viewNo;

    /**
     * Anonymous BaseQuickAdapter over mList, built in initRecycle; later changes to mList are
     * followed by notifyDataSetChanged.
     */
    private BaseQuickAdapter mAdapter;
    private List<BuyBillDetailBean> mList;
    /**
     * Next page to request for the current month. It starts at 1, rises after each reply and is
     * reset to 1 when the month changes, on refresh and after a delete.
     */
    private int mIndexPage = 1;
    /**
     * Selected month. Every list and total request reads it, so it must be set before those
     * requests are made.
     */
    private String mTime;
    /**
     * Adds a red delete button 200 wide and full row height on the right of every row.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            rightMenu.addMenuItem(new SwipeMenuItem(BuyBillDetailActivity.this)
                    .setBackgroundColor(getResources().getColor(R.color.color_d80c18))
                    .setText("删除")
                    .setTextColor(getResources().getColor(R.color.color_ffffff))
                    .setTextSize(16)
                    .setWidth(200)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
        }
    };
    /**
     * Deletion waits for the confirm button of the dialog; cancel does nothing.
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(final SwipeMenuBridge menuBridge) {
            CommonChooseDialogFragment commonChooseDialogFragment = new CommonChooseDialogFragment();
            commonChooseDialogFragment.setContent("删除后，该条记录将从列表移除并无法找回")
                    .setCancelClick("取消", null)
                    .setConfirmClick("确定", new OnPositiveClickListener() {
                        @Override
                        public void onPositiveClick(View view, String data) {
                            menuBridge.closeMenu();
                            int adapterPosition = menuBridge.getAdapterPosition();
                            // The id of the row at the swiped position and that position are
                            // passed to deleteBillSchedule.
                            presenter.deleteBillSchedule(mList.get(adapterPosition).getId(), adapterPosition);
                        }
                    });
            commonChooseDialogFragment.show(getSupportFragmentManager(), "");
        }
    };

    @Override
    protected int initLayoutId() {
        return R.layout.activity_buy_bill_detail;
    }

    @Override
    protected BuyBillDetailPresenter createPresenter() {
        return new BuyBillDetailPresenter(this);
    }

    @Override
    protected void initData() {
        // The current date formatted as a month string. The header and both first requests share
        // this one value.
        mTime = TimeUtils.date2String(TimeUtils.getNowDate(), StringUtil.getYMFormat());
        rtTime.setText(getMonthText(mTime));
        // The list and the monthly total are separate requests, answered through
        // onGetBuyBillDetail and onGetSumTaskMoneyMonth respectively.
        presenter.getBuyBillDetail(mIndexPage, 10, mTime);
        presenter.getSumTaskMoneyMonth(mTime);
    }

    @Override
    protected void initView() {
        // initRecycle creates mList and mAdapter, which the listeners below use.
        initRecycle();

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NotNull RefreshLayout refreshLayout) {
                // Refresh keeps the selected month and reloads page 1 into an emptied list.
                mIndexPage = 1;
                mList.clear();
                mAdapter.notifyDataSetChanged();
                presenter.getBuyBillDetail(mIndexPage, 10, mTime);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the page that the last reply advanced mIndexPage to, for the same
                // month.
                presenter.getBuyBillDetail(mIndexPage, 10, mTime);
            }
        });

    }

    private void initRecycle() {
        mList = new ArrayList<>();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // Draws a gray divider between rows.
        recycleView.addItemDecoration(new CommonItemDecoration(this, 1, getResources().getDrawable(R.drawable.divider_gray_1_margin_45)));
        mAdapter = new BaseQuickAdapter<BuyBillDetailBean, BaseViewHolder>(R.layout.item_buy_bill_detail, mList) {
            @Override
            protected void convert(BaseViewHolder helper, BuyBillDetailBean item) {
                // Every row shows the name, the money passed through StringUtil.getTwoZeroString,
                // the finish date and the same fixed status label.
                helper.setText(R.id.tv_name, item.getName())
                        .setText(R.id.tv_money, "交易金额：¥" + StringUtil.getTwoZeroString(item.getCurrentMoney().toString()))
                        .setText(R.id.tv_time, TimeUtils.date2String(TimeUtils.string2Date(item.getFinishTime()), StringUtil.getYMDFormat()))
                        .setText(R.id.tv_status, "买单成功");
            }
        };
        recycleView.setSwipeMenuCreator(swipeMenuCreator);
        recycleView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        recycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ARouter.getInstance().build("/app/route/bill/detail").withSerializable("BILL_TASK_ID", mList.get(position).getId())
                        .withSerializable("BILL_TASK_TYPE", mList.get(position).getType())
                        .navigation();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onGetBuyBillDetail(List<BuyBillDetailBean> billDetailBeans) {
        // Every reply advances the page, empty or not. A reply to page 1 sets it to 2.
        mIndexPage += 1;

        // Both indicators are stopped because this callback answers the initial load, refresh and
        // load-more alike.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();

        mList.addAll(billDetailBeans);

        // The empty view reflects the whole accumulated list, so an empty later page leaves
        // existing rows shown.
        if (mList.size() == 0)
            viewNo.setVisibility(View.VISIBLE);
        else
            viewNo.setVisibility(View.GONE);

        mAdapter.notifyDataSetChanged();
        // An empty page disables load-more, and a non-empty page re-enables it.
        if (billDetailBeans.size() == 0) {
            smartRefreshLayout.setEnableLoadMore(false);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
        }

    }

    @Override
    public void onGetSumTaskMoneyMonth(BaseBean baseBean) {
        // The monthly total arrives in the MSG field of BaseBean. An empty value returns early and
        // leaves the header's earlier text in place.
        String money = String.valueOf(baseBean.getMSG());
        if (TextUtils.isEmpty(money))
            return;
        tvMoney.setText(String.format("累计买单:¥ %s", StringUtil.getTwoZeroString(money)));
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

    /**
     * Bound to taps on the month header and opens the month picker.
     */
    @OnClick(R.id.rt_time)
    public void onViewClicked() {
        chooseTime();
    }

    private void chooseTime() {
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The header text and mTime come from the same picked date and format. mTime is
                // assigned before the two requests so both use the new month.
                rtTime.setText(getMonthText(TimeUtils.date2String(date, StringUtil.getYMFormat())));
                mTime = TimeUtils.date2String(date, StringUtil.getYMFormat());
                // Paging is restarted and the old month's rows are cleared, so rows from different
                // months never mix.
                mIndexPage = 1;
                mList.clear();
                mAdapter.notifyDataSetChanged();
                presenter.getBuyBillDetail(mIndexPage, 10, mTime);
                presenter.getSumTaskMoneyMonth(mTime);
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .build().show();
    }

    /**
     * If StringUtil.getSplitChaString splits the value on "-" into exactly two parts, it becomes
     * first + "年" + second + "月", e.g. "A-B" gives "A年B月". Any other count returns the value
     * unchanged.
     */
    private String getMonthText(String time) {
        StringBuilder sb = new StringBuilder();
        // A value without exactly one "-" falls through to the unchanged return.
        String[] splitChaString = StringUtil.getSplitChaString(time, "-");
        if (splitChaString.length != 2)
            return time;
        else {
            sb.append(splitChaString[0])
                    .append("年")
                    .append(splitChaString[1])
                    .append("月");
            return sb.toString();
        }

    }

    @Override
    public void onDeleteBillSchedule(BaseBean baseBean, int position) {
        // After a successful delete the current month is reloaded from page 1; position is not
        // read.
        mIndexPage = 1;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        presenter.getBuyBillDetail(mIndexPage, 10, mTime);
    }
}

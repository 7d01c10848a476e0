/*
 * Shows a paged, swipe-to-delete list of task progress records and keeps it in step with a
 * presenter. initData asks for page 1 with a page size of 10. Each onGetBillSchedule reply appends
 * rows to mList, advances mIndexPage and decides whether load-more stays enabled. Pull-to-refresh,
 * load-more and a confirmed swipe delete all lead back to presenter.getBillSchedule; refresh and
 * delete first reset the page to 1 and empty mList. Tapping a row routes to the bill detail screen
 * with that row's id and type.
 */
package com.selvanor.zhiuser.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.base.baseui.base.BaseActivity;
import com.base.base.baseui.listener.OnPositiveClickListener;
import com.base.base.baseui.widget.recycleview.SpacesItemDecoration;
import com.base.base.bean.BaseBean;
import com.base.base.utilcode.util.EventBusUtils;
import com.base.base.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.adapter.BillScheduleAdapter;
import com.selvanor.zhiuser.bean.TaskProgressBean;
import com.selvanor.zhiuser.eventbus.OnNotifyMainDelegate;
import com.selvanor.zhiuser.presenter.IBillSchedulePresenter;
import com.selvanor.zhiuser.presenterimpl.BillSchedulePresenter;
import com.selvanor.zhiuser.view.CommonChooseDialogFragment;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path, so other screens can open it by path rather than by
 * class.
 */
@Route(path = "/app/route/bill/schedule")
public class BillScheduleActivity extends BaseActivity<BillSchedulePresenter> implements IBillSchedulePresenter.IBillScheduleView {

    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mSwipeMenuRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.view_no)
    View viewNo;
    /**
     * Next page to request. It starts at 1, is bumped after every reply and is reset to 1 whenever
     * the list is rebuilt.
     */
    private int mIndexPage = 1;
    /**
     * Rows shown by the adapter. The list is created in initRV, so replies must not arrive before
     * initView has run. Positions from row clicks and swipe menus index straight into it.
     */
    private List<TaskProgressBean> mList;
    private BillScheduleAdapter mAdapter;
    /**
     * Gives every row one right-side menu item: a red delete button 200 wide that fills the row's
     * height.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            rightMenu.addMenuItem(new SwipeMenuItem(BillScheduleActivity.this)
                    .setBackgroundColor(getResources().getColor(R.color.color_d80c18))
                    .setText("删除")
                    .setTextColor(getResources().getColor(R.color.color_ffffff))
                    .setTextSize(16)
                    .setWidth(200)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
        }
    };
    /**
     * A tap on the swipe item only opens a confirm dialog; the delete request is sent only from
     * the confirm button.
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
                            // The position is read when the user confirms. It is used both to look
                            // up the row id and as the position passed to the presenter.
                            int adapterPosition = menuBridge.getAdapterPosition();
                            presenter.deleteBillSchedule(mList.get(adapterPosition).getId(), adapterPosition);
                        }
                    });
            commonChooseDialogFragment.show(getSupportFragmentManager(), "");
        }
    };

    @Override
    protected int initLayoutId() {
        return R.layout.activity_bill_shcedule;
    }

    @Override
    protected BillSchedulePresenter createPresenter() {
        return new BillSchedulePresenter(this);
    }

    @Override
    protected void initData() {
        presenter.getBillSchedule(mIndexPage, 10);
    }

    @Override
    protected void initView() {
        initRV();
    }

    private void initRV() {
        mList = new ArrayList<>();

        // Refresh empties the rows and redraws before asking for page 1, so the reply is appended
        // to an empty list and no rows are duplicated.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mIndexPage = 1;
                mList.clear();
                mAdapter.notifyDataSetChanged();
                presenter.getBillSchedule(mIndexPage, 10);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses mIndexPage as the last reply left it. After page 1 arrives it is 2, so
                // load-more asks for page 2 with size 10.
                presenter.getBillSchedule(mIndexPage, 10);
            }
        });

        mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSwipeMenuRecyclerView.addItemDecoration(new SpacesItemDecoration(0, 0, 0, 20));
        mAdapter = new BillScheduleAdapter(mList);
        mSwipeMenuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mSwipeMenuRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        mSwipeMenuRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap indexes mList by adapter position and passes that row's id and type as
                // extras to the bill detail route.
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
    public void onGetBillSchedule(List<TaskProgressBean> taskProgressBeans) {
        // Every reply moves the page forward, even an empty one. For example, three replies after
        // a refresh leave mIndexPage at 4.
        mIndexPage += 1;

        // Both indicators are stopped because this one callback answers the initial load, refresh
        // and load-more.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();

        mList.addAll(taskProgressBeans);

        // The empty view is based on the whole accumulated list, not on this page. An empty later
        // page therefore keeps existing rows visible.
        if (mList.size() == 0)
            viewNo.setVisibility(View.VISIBLE);
        else
            viewNo.setVisibility(View.GONE);

        mAdapter.notifyDataSetChanged();
        // An empty page switches load-more off, and any non-empty page, such as the first page
        // after a refresh, switches it back on.
        if (taskProgressBeans.size() == 0) {
            smartRefreshLayout.setEnableLoadMore(false);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
        }

    }

    @Override
    public void onDeleteBillSchedule(BaseBean baseBean, int position) {
        // A successful delete reloads from page 1 instead of removing one row, so the list is
        // rebuilt from fresh results; position is not read.
        mIndexPage = 1;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        presenter.getBillSchedule(mIndexPage, 10);
        // Posts OnNotifyMainDelegate(true) through EventBusUtils so subscribers elsewhere can
        // react to the deletion.
        EventBusUtils.post(new OnNotifyMainDelegate(true));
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
        // Presenter errors are shown only as a short toast.
        ToastUtils.showShort(msg);
    }
}

/*
 * Shows a paged, pull-to-refresh list of orders of one type, where the type comes from the
 * fragment arguments set by getInstance. Every request goes to the presenter with the stored
 * longitude and latitude, the type, the current page and a page size of 10. onGetOrderList appends
 * each page, then updates the empty view and the load-more switch. Rows look different by status,
 * and rows with status 3 or 6 get a swipe delete that is confirmed in a dialog. EventBus delete
 * and update events, subscribed from onCreate to onDestroy, remove rows locally or reload the list
 * from page 1.
 */
package com.selvanor.zhiuser.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.base.baseui.base.BaseFragment;
import com.base.base.baseui.listener.OnPositiveClickListener;
import com.base.base.baseui.widget.recycleview.CommonItemDecoration;
import com.base.base.bean.BaseBean;
import com.base.base.utilcode.util.EventBusUtils;
import com.base.base.utilcode.util.GlideUtils;
import com.base.base.utilcode.util.TimeUtils;
import com.base.base.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.SpUserInfo;
import com.selvanor.zhiuser.bean.OrderListBean;
import com.selvanor.zhiuser.eventbus.OnNotifyOrderIdDeleteDelegate;
import com.selvanor.zhiuser.eventbus.OnNotifyOrderIdUpdateDelegate;
import com.selvanor.zhiuser.presenter.IOrderPresenter;
import com.selvanor.zhiuser.presenterimpl.OrderPresenter;
import com.selvanor.zhiuser.util.StringUtil;
import com.selvanor.zhiuser.view.CommonChooseDialogFragment;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单fragment
 */
public class OrderListFragment extends BaseFragment<OrderPresenter> implements IOrderPresenter.IOrderView {

    /**
     * Filled in from the layout by OrderListFragment_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mSwipeMenuRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.view_order)
    View mViewOrderEmpty;
    /**
     * One-based number of the next page to request. It rises only when a page arrives, so a failed
     * request leaves it unchanged and the next load-more asks for the same page again.
     */
    private int mIndexPage = 1;
    /**
     * Backing list shared by reference with the adapter, so changes show only after
     * notifyDataSetChanged. It is created in initRV, which must run before the first request fills
     * it.
     */
    private List<OrderListBean> mList;
    private BaseQuickAdapter mAdapter;
    /**
     * Order type sent with every request. It stays 0 when the fragment has no arguments.
     */
    private int mType;
    public static final String OrderClass = "OrderClass";

    /**
     * Stores the type in the arguments, and initData reads it back under the OrderClass key.
     */
    public static OrderListFragment getInstance(int type) {
        OrderListFragment orderListFragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(OrderClass, type);
        orderListFragment.setArguments(bundle);
        return orderListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the subscribers below receive events for the
        // whole fragment lifetime.
        EventBusUtils.register(this);
    }

    private void initRV() {
        mList = new ArrayList<>();
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets the page, empties the list and redraws before requesting, so that
                // onGetOrderList appends page 1 to an empty list.
                mIndexPage = 1;
                mList.clear();
                mAdapter.notifyDataSetChanged();
                presenter.getOrderList(SpUserInfo.getSpLon(), SpUserInfo.getSpLat(),
                        mType, mIndexPage, 10);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No increment here, because mIndexPage already holds the next page after the last
                // successful load.
                presenter.getOrderList(SpUserInfo.getSpLon(), SpUserInfo.getSpLat(),
                        mType, mIndexPage, 10);
            }
        });
        mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSwipeMenuRecyclerView.addItemDecoration(new CommonItemDecoration(getContext(), LinearLayoutManager.VERTICAL,
                getResources().getDrawable(R.drawable.divider_gray_1_margin_45)));
        // Each row is drawn from its OrderListBean, and getItemViewType returns the row's status
        // so the swipe menu can be chosen per row.
        mAdapter = new BaseQuickAdapter<OrderListBean, BaseViewHolder>(R.layout.item_order, mList) {

            @Override
            protected void convert(BaseViewHolder helper, OrderListBean item) {
                // Loads the goods image with a corner radius of 14.
                GlideUtils.loadImageRoundCorner(getContext(), item.getGoodsImg(), helper.getView(R.id.iv_left), 14);
                // These defaults run on every bind and hide tv_type and rt_er_code again, because
                // recycled views can still hold another row's state. The status branch below then
                // shows what applies.
                helper
                        .setText(R.id.tv_name, item.getGoodsName())
                        .setText(R.id.tv_sell_shop, item.getShopName())
                        .setText(R.id.tv_sell_num, "数量：" + item.getGoodsCount() + "件")
                        .setText(R.id.tv_sell_bill, "订单号：" + item.getId())
                        .setText(R.id.tv_data, "有效期至：" + TimeUtils.date2String(
                                TimeUtils.string2Date(item.getExpireTime()),
                                StringUtil.getYMDHMFormat()))
                        .setText(R.id.tv_location,item.getAddress().replace("&",""))
                        .setText(R.id.tv_distance, StringUtil.getDistanceString(item.getDistance()))
                        .setGone(R.id.tv_type, false)
                        .setGone(R.id.rt_er_code, false)
                        .addOnClickListener(R.id.iv_left)
                        .addOnClickListener(R.id.tv_distance);
                // Statuses 0–2 show the code button and the expiry time. Status 3 shows "已领取" with
                // the finish time, and 6 shows "已失效" with the expiry time. Any other status blanks
                // the type text and the date. For example, a status 3 row has a visible green
                // tv_type and takes its date from getFinishTime instead of getExpireTime.
                int itemViewType = item.getStatus();
                switch (itemViewType) {
                    case 0:
                    case 1:
                    case 2:
                        // tv_type gets a color here but stays hidden for statuses 0–2, because
                        // only rt_er_code is made visible.
                        helper.setGone(R.id.rt_er_code, true)
                                .setText(R.id.tv_data, "有效期至：" + TimeUtils.date2String(
                                        TimeUtils.string2Date(item.getExpireTime()),
                                        StringUtil.getYMDHMFormat()))
                                .setTextColor(R.id.tv_type, getResources().getColor(R.color.color_d80c18));
                        // The code button gets its click listener only in this branch, so rows
                        // with other statuses keep it hidden and unclickable.
                        helper.addOnClickListener(R.id.rt_er_code);
                        break;
                    case 3:
                        helper.setText(R.id.tv_type, "已领取")
                                .setGone(R.id.tv_type, true)
                                .setText(R.id.tv_data, "领取时间：" + TimeUtils.date2String(
                                        TimeUtils.string2Date(item.getFinishTime()),
                                        StringUtil.getYMDHMFormat()))
                                .setTextColor(R.id.tv_type, getResources().getColor(R.color.color_09bb07));
                        break;
                    case 6:
                        helper.setText(R.id.tv_type, "已失效")
                                .setGone(R.id.tv_type, true)
                                .setText(R.id.tv_data, "有效期至：" + TimeUtils.date2String(
                                        TimeUtils.string2Date(item.getExpireTime()),
                                        StringUtil.getYMDHMFormat()))
                                .setTextColor(R.id.tv_type, getResources().getColor(R.color.color_ff6d58));
                        break;
                    default:
                        helper.setText(R.id.tv_type, "")
                                .setText(R.id.tv_data, "");
                        break;
                }
            }

            @Override
            public int getItemViewType(int position) {
                // Using the status as the view type passes it to SwipeMenuCreator.onCreateMenu as
                // viewType. It also keeps recycled views in separate pools by status.
                return mList.get(position).getStatus();
            }
        };

        /**
         * 第一：
         * 设置菜单创建器。
         */
        mSwipeMenuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);

        /**
         * 第二：
         * 设置菜单Item点击监听。
         */
        mSwipeMenuRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        mSwipeMenuRecyclerView.setAdapter(mAdapter);
        // The position given here is used directly as an index into mList, which matches while the
        // adapter has no header.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rt_er_code:
                        //领取二维码
                        ARouter.getInstance()
                                .build("/app/route/get/receive/code")
                                .withString("ORDER_ID",
                                        mList.get(position).getId())
                                .navigation();
                        break;
                    case R.id.iv_left:
                        // Wraps the single goods image in a new ArrayList, so the cast to
                        // ArrayList below always holds.
                        List<String> list = new ArrayList<>();
                        list.add(mList.get(position).getGoodsImg());
                        ARouter.getInstance().build("/baseutil/router/preview/image")
                                .withStringArrayList("EXTRA_COMMON_PREVIEW_IMAGE_LIST", (ArrayList<String>) list)
                                .navigation();
                        break;
                    case R.id.tv_distance:
                        //地图能去的商家地址
                        ARouter.getInstance()
                                .build("/app/route/choose/map")
                                .withString("MERCHANT_INFO",
                                        mList.get(position).getToMId())
                                .withInt("MERCHANT_INFO_DISTANCE",
                                        mList.get(position).getDistance())
                                .navigation();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Only rows whose status (view type) is 3 or 6 get a right-side red delete item, 200 px wide
     * and as tall as the row. Other rows cannot be swiped open.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            if (viewType == 3 || viewType == 6) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                        .setBackgroundColor(getResources().getColor(R.color.color_d80c18))
                        .setText("删除")
                        .setTextColor(getResources().getColor(R.color.color_ffffff))
                        .setTextSize(16)
                        .setWidth(200)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);
            }
        }
    };

    /**
     * Item的点击监听。
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // Deletion waits for the dialog: cancel only dismisses it, while confirm closes the
            // swipe menu and asks the presenter to delete that order's id.
            CommonChooseDialogFragment commonChooseDialogFragment = new CommonChooseDialogFragment();
            commonChooseDialogFragment.setContent("删除后，该条记录将从列表移除并无法找回")
                    .setCancelClick("取消",null)
                    .setConfirmClick("确定", new OnPositiveClickListener() {
                        @Override
                        public void onPositiveClick(View view, String s) {
                            menuBridge.closeMenu();
                            // Read at confirm time, so the position reflects the list as it is
                            // when the user confirms.
                            int adapterPosition = menuBridge.getAdapterPosition();
                            presenter.deleteOrderId(mList.get(adapterPosition).getId(), adapterPosition);
                        }
                    });
            commonChooseDialogFragment.show(getChildFragmentManager(), "");
        }
    };

    @Override
    protected void initData() {
        // Runs with the arguments from getInstance, and without a bundle the type keeps its
        // default of 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt(OrderListFragment.OrderClass);
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.view_recycle_view;
    }

    @Override
    protected void initView(View view) {
        initRV();
    }

    @Override
    protected void loadData() {
        // First load, using mIndexPage, which is still 1 at this point.
        presenter.getOrderList(SpUserInfo.getSpLon(), SpUserInfo.getSpLat(),
                mType, mIndexPage, 10);
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this);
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
    public void showError(String err) {
        // Both animations are stopped, because the failed request may have come from either a
        // refresh or a load-more.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        ToastUtils.showShort(err);
    }

    @Override
    public void onGetOrderList(List<OrderListBean> list) {
        mIndexPage += 1;
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        if (mList.size() == 0) {
            mViewOrderEmpty.setVisibility(View.VISIBLE);
        } else {
            mViewOrderEmpty.setVisibility(View.GONE);
        }
        if (list.size() == 0) {
            mSmartRefreshLayout.setEnableLoadMore(false);
        } else {
            mSmartRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onDeleteOrderId(BaseBean baseBean, int adapterPosition, String orderId) {
        // The list is reloaded from page 1 after a delete instead of removing one row, so every
        // page is fetched fresh.
        mIndexPage = 1;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        presenter.getOrderList(SpUserInfo.getSpLon(), SpUserInfo.getSpLat(),
                mType, mIndexPage, 10);
        // Tells other subscribers the order is gone. This fragment receives the event too, but its
        // handler only removes rows whose id matches.
        EventBusUtils.post(new OnNotifyOrderIdDeleteDelegate(orderId,
                true));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyOrderIdDeleteInfo(OnNotifyOrderIdDeleteDelegate onNotifyOrderIdDeleteDelegate) {
        // Uses the iterator's remove so the list can be changed while it is walked, and every row
        // with a matching id is dropped, duplicates included. Nothing changes when isRefresh is
        // false.
        if (onNotifyOrderIdDeleteDelegate.isRefresh()) {
            for (Iterator iterator = mList.iterator(); iterator.hasNext(); ) {
                OrderListBean orderListBean = (OrderListBean) iterator.next();
                if (orderListBean.getId().equals(onNotifyOrderIdDeleteDelegate.getOrderId())) {
                    iterator.remove();
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyOrderIdUpdateInfo(OnNotifyOrderIdUpdateDelegate onNotifyOrderIdUpdateDelegate) {
        if (onNotifyOrderIdUpdateDelegate.isRefresh()) {
            // An update event reloads the list from page 1, in the same steps as a
            // pull-to-refresh.
            mIndexPage = 1;
            mList.clear();
            mAdapter.notifyDataSetChanged();
            presenter.getOrderList(SpUserInfo.getSpLon(), SpUserInfo.getSpLat(),
                    mType, mIndexPage, 10);
        }
    }
}

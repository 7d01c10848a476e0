/*
 * Shows a paged list of nearby merchants for the current city inside a nested scroll view, with
 * pull-to-refresh, load-more, and EventBus events that change the sort order or the city. The
 * fragment asks NearFragmentPresenter for pages of ten rows using the shared Const.city,
 * Const.city_queryType and the stored coordinates. The presenter answers through
 * onGetMerchantList, which appends the rows, advances mIndexPage and switches load-more on or off.
 * loadData, sort events and merchant-notify events all reset through refreshData: it scrolls to
 * the top, goes back to page 1, empties the list, then requests again. The fragment stays
 * registered with EventBus from onCreate until onDestroy.
 */
package com.selvanor.zhiuser.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.base.baseui.base.BaseFragment;
import com.base.base.baseui.listener.OnPositiveClickListener;
import com.base.base.baseui.widget.recycleview.SpacesItemDecoration;
import com.base.base.baseui.widget.view.RTextView;
import com.base.base.bean.BaseBean;
import com.base.base.utilcode.util.EventBusUtils;
import com.base.base.utilcode.util.GlideUtils;
import com.base.base.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvanor.zhiuser.Const;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.SpUserInfo;
import com.selvanor.zhiuser.activity.ChooseCityActivity;
import com.selvanor.zhiuser.activity.MainActivity;
import com.selvanor.zhiuser.bean.CityLocationBean;
import com.selvanor.zhiuser.bean.NearMerchantBean;
import com.selvanor.zhiuser.bean.SurpriseBean;
import com.selvanor.zhiuser.eventbus.OnNotifyChooseCityDelegate;
import com.selvanor.zhiuser.eventbus.OnNotifyNearBottomMerchantDelegate;
import com.selvanor.zhiuser.eventbus.OnNotifyNearBottomSurpriseDelegate;
import com.selvanor.zhiuser.eventbus.OnNotifyRefreshCurrentCityDelegate;
import com.selvanor.zhiuser.eventbus.OnNotifySortMerchantDelegate;
import com.selvanor.zhiuser.eventbus.OnNotifyTopMerchantDelegate;
import com.selvanor.zhiuser.presenter.INearFragmentPresenter;
import com.selvanor.zhiuser.presenterimpl.NearFragmentPresenter;
import com.selvanor.zhiuser.util.StringUtil;
import com.selvanor.zhiuser.view.CommonChooseDialogFragment;
import com.selvanor.zhiuser.view.StarBar;
import com.selvanor.zhiuser.view.TipsDialog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the presenter's view callbacks to receive pages, and the scroll listener to show or
 * hide a pinned copy of the segment tab.
 */
public class NearBottomMerchantFragment extends BaseFragment<NearFragmentPresenter> implements INearFragmentPresenter.INearFragmentView,NestedScrollView.OnScrollChangeListener  {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rt_city)
    RTextView rtCity;
    /**
     * The segment tab inside the scrolling content; its top edge is the scroll offset at which the
     * pinned copy appears.
     */
    @BindView(R.id.segment_tab)
    LinearLayout linearLayout;
    @BindView(R.id.linear_near_search)
    LinearLayout linearSearch;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    /**
     * The pinned copy of the segment tab, which stays fixed above the content. Its "_other"
     * controls trigger the same actions as the in-content ones.
     */
    @BindView(R.id.segment_tab_other)
    LinearLayout linearLayoutNew;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    /**
     * Shown only while the accumulated list holds no rows.
     */
    @BindView(R.id.linear_view_empty)
    LinearLayout linearViewEmpty;

    public static NearBottomMerchantFragment getInstance() {
        return new NearBottomMerchantFragment();
    }

    /**
     * Wraps mList itself, so mList changes appear once notifyDataSetChanged runs. Assigning a new
     * list to mList would break that link.
     */
    private BaseQuickAdapter mAdapter;
    private List<NearMerchantBean> mList;
    /**
     * Next page to request, 1-based. Reset to 1 by refreshData and advanced on every presenter
     * answer.
     */
    private int mIndexPage = 1;
    /**
     * Sent unchanged with every request until onSortMerchant replaces it together with
     * mDefaultSorting.
     */
    private int mDefaultOrderType = 2;
    private int mDefaultSorting = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view exists and paired with the unregister in onDestroy.
        EventBusUtils.register(this);
    }

    @Override
    protected NearFragmentPresenter createPresenter() {
        return new NearFragmentPresenter(this);
    }

    @Override
    protected void initData() {
        nestedScrollView.setOnScrollChangeListener(this);
        // The label starts from the shared city value. The onChooseCity and onNotifyMerchant
        // events change it later.
        rtCity.setText(Const.city);
    }

    @Override
    protected void initView(View view) {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Ends the refresh spinner after a 2000 ms delay instead of waiting for data. The
                // list itself is not reloaded here; this only posts a refresh-current-city event.
                smartRefreshLayout.finishRefresh(2000);
                EventBusUtils.post(new OnNotifyRefreshCurrentCityDelegate(true));
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for mIndexPage, which onGetMerchantList has already moved past the last
                // page received. For example, after page 1 arrives, this requests page 2.
                presenter.getMerchantList(Const.city,mDefaultOrderType,mDefaultSorting,null, SpUserInfo.getSpLon(),SpUserInfo.getSpLat(),mIndexPage,10,Const.city_queryType);
            }
        });
        // Creates mList and mAdapter, which refreshData and onGetMerchantList rely on.
        initRv();
    }

    private void initRv() {
        mList =  new ArrayList<>();
        recycleView.setLayoutManager(new LinearLayoutManager(activity));
        recycleView.addItemDecoration(new SpacesItemDecoration(10, 0, 10, 20));
        // With nested scrolling off, the recycler scrolls as part of the NestedScrollView, so
        // onScrollChange sees the offset of the whole content.
        recycleView.setNestedScrollingEnabled(false);
        recycleView.setFocusable(false);

        mAdapter = new BaseQuickAdapter<NearMerchantBean, BaseViewHolder>(R.layout.item_near_bottom_merchant, mList) {
            @Override
            protected void convert(BaseViewHolder helper, NearMerchantBean item) {
                // Loads the merchant image with a corner radius of 15.
                GlideUtils.loadImageRoundCorner(activity,item.getImgsJson(),helper.getView(R.id.iv_head),15);
                // Strips every "&" from the address and joins opening and closing time with "~".
                // StringUtil formats the distance.
                helper.setText(R.id.rt_location, item.getAddress().replace("&",""))
                        .setText(R.id.rt_distance,StringUtil.getDistanceString(item.getDistance()))
                        .setText(R.id.tv_shop_name,item.getName())
                        .setText(R.id.tv_time,item.getOpenTime() + "~" + item.getCloseTime())
                        .setText(R.id.tv_buy_num, StringUtil.getOneZeroString(String.valueOf(item.getSrpPercent() * 10.0)));

                // Registering child clicks routes taps on these views to onItemChildClick below,
                // together with the position.
                helper.addOnClickListener(R.id.rt_go_map);
                helper.addOnClickListener(R.id.rt_phone);
                StarBar starBar = helper.getView(R.id.rating_bar);
                // Parses the same formatted string as a float, so the star mark and the number
                // text always show the same value.
                starBar.setStarMark(Float.valueOf(StringUtil.getOneZeroString(String.valueOf(item.getSrpPercent() * 10.0))));
                helper.addOnClickListener(R.id.iv_head);

            }
        };
        recycleView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Branches on the id of the tapped child view: image preview, map, or phone call.
                int viewId = view.getId();
                if (viewId == R.id.iv_head) {
                    // The preview route takes a list, so the single image is wrapped in a
                    // one-element list.
                    List<String> list = new ArrayList<>();
                    list.add(mList.get(position).getImgsJson());
                    ARouter.getInstance().build("/baseutil/router/preview/image")
                            .withStringArrayList("EXTRA_COMMON_PREVIEW_IMAGE_LIST", (ArrayList<String>) list)
                            .navigation();

                } else if (viewId == R.id.rt_go_map) {
                    // Opens the map route with the merchant id and its distance for the tapped
                    // row.
                    ARouter.getInstance().build("/app/route/choose/map")
                            .withString("MERCHANT_INFO", mList.get(position).getId())
                            .withInt("MERCHANT_INFO_DISTANCE", mList.get(position).getDistance())
                            .navigation();
                } else if (viewId == R.id.rt_phone) {
                    // Asks the user to confirm before calling the merchant's phone number. The
                    // cancel button has no listener.
                    CommonChooseDialogFragment dialogFragment = new CommonChooseDialogFragment();
                    dialogFragment.setContent(mList.get(position).getPhone())
                            .setCancelClick("取消", null)
                            .setConfirmClick("呼叫", new OnPositiveClickListener() {
                                @Override
                                public void onPositiveClick(View v, String content) {
                                    // ACTION_CALL dials without further user input and needs
                                    // CALL_PHONE, so the permission is requested at runtime first.
                                    // If it is denied, only a toast appears.
                                    AndPermission.with(activity).runtime().permission("android.permission.CALL_PHONE")
                                            .onGranted(new Action<List<String>>() {
                                                @Override
                                                public void onAction(List<String> permissions) {
                                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mList.get(position).getPhone()));
                                                    activity.startActivity(intent);
                                                }
                                            })
                                            .onDenied(new Action<List<String>>() {
                                                @Override
                                                public void onAction(List<String> permissions) {
                                                    ToastUtils.showShort("请开启电话权限");
                                                }
                                            }).start();

                                }
                            });
                    // Shown on the child fragment manager, so the dialog is tied to this fragment.
                    dialogFragment.show(getChildFragmentManager(), "");
                }
            }
        });

    }

    @Override
    protected void loadData() {
        refreshData();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }

    private void refreshData() {
        // fling(0) stops any fling in progress so that the smooth scroll to the top is not
        // overridden.
        nestedScrollView.fling(0);
        nestedScrollView.smoothScrollTo(0, 0);
        // Tells other listeners that the top merchant area should update as well.
        EventBusUtils.post(new OnNotifyTopMerchantDelegate(true));
        mIndexPage = 1;
        // Cleared before the request, and the adapter told at once, so no old row stays on screen.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        // Requests page 1 with a size of 10, matching the load-more request.
        presenter.getMerchantList(Const.city,mDefaultOrderType,mDefaultSorting,null, SpUserInfo.getSpLon(),SpUserInfo.getSpLat(),mIndexPage,10, Const.city_queryType);
    }


    @Override
    public void onGetMerchantList(List<NearMerchantBean> merchantLists) {
        // Advances the page before any check. After page 1 arrives, mIndexPage is 2 for the next
        // load-more.
        mIndexPage++;
        // Ends the load-more spinner whether this answer came from a refresh or from a load-more.
        smartRefreshLayout.finishLoadMore();
        // A null answer disables load-more and returns, leaving the current rows and the empty
        // view as they were.
        if (merchantLists == null) {
            smartRefreshLayout.setEnableLoadMore(false);
            return;
        }
        mList.addAll(merchantLists);
        mAdapter.notifyDataSetChanged();
        // The total list can only be empty when the first page after a reset returned no rows.
        if (mList.size() == 0) {
            linearViewEmpty.setVisibility(View.VISIBLE);
        } else {
            linearViewEmpty.setVisibility(View.GONE);
        }
        if (mList.size() == 0) {
            // The same empty case opens a dialog that cannot be dismissed without confirming.
            // Confirming sets the city and query type to fixed fallback values and posts two
            // events. The merchant event returns to onNotifyMerchant here, which relabels the city
            // and reloads.
            new TipsDialog.Builder(activity)
                    .setContent("当前定位未开放：" + Const.city + "   已为你推荐开放城市：南通市")
                    .setCancelable(false)
                    .setConfirmText("知道了", new OnPositiveClickListener() {
                        @Override
                        public void onPositiveClick(View v, String content) {
                            Const.city = "南通市";
                            Const.city_queryType = "city";
                            //通知获取最新数据
                            EventBusUtils.post(new OnNotifyNearBottomSurpriseDelegate(true));
                            EventBusUtils.post(new OnNotifyNearBottomMerchantDelegate(true));

                        }
                    })
                    .create().show();
        }
        // Load-more stays on while the latest page has rows. For example, a page of 3 rows keeps
        // it on, and a following page of 0 rows turns it off.
        if (merchantLists.size() == 0) {
            smartRefreshLayout.setEnableLoadMore(false);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void showProgress() {
        // Progress and errors from the presenter use the base fragment's loading dialog and a
        // short toast.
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
    protected int initLayoutId() {
        return R.layout.fragment_near_bottom_merchant;
    }

    @Override
    public void onGetCityLocation(CityLocationBean bean) {

    }

    @Override
    public void onGetSurpriseGoods(BaseBean bean, View view, int position) {

    }

    @Override
    public void onGetSurpriseList(List<SurpriseBean.DataListBean> list) {

    }


    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Compares the scroll position with the tab's top. For example, with the top at 300,
        // scrollY 320 shows the pinned copy, while 120 or 0 hides it.
        int offset = linearLayout.getTop();
        if (scrollY > 0) {
            if (scrollY >= offset) {
                linearLayoutNew.setVisibility(View.VISIBLE);
            } else {
                linearLayoutNew.setVisibility(View.GONE);
            }
        } else {
            linearLayoutNew.setVisibility(View.GONE);
        }
    }

    /**
     * Each in-content control and its pinned "_other" copy lead to the same action.
     */
    @OnClick({R.id.linear_search, R.id.linear_search_other, R.id.rt_city, R.id.rt_filter, R.id.rt_filter_other, R.id.rv_left_text, R.id.rv_left_text_other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_search:
                ARouter.getInstance().build("/app/route/search/history").navigation();
                break;
            case R.id.linear_search_other:
                ARouter.getInstance().build("/app/route/search/history").navigation();
                break;
            case R.id.rt_city:
                // Passes the current label text, trimmed, to the city chooser.
                ARouter.getInstance().build("/app/route/choose/city").withString(ChooseCityActivity.KEY_NAME, rtCity.getText().toString().trim()).navigation();
                break;
            case R.id.rt_filter:
                // The filter popup belongs to the hosting MainActivity, so the fragment casts and
                // checks for null before asking it to show.
                MainActivity mainActivity = (MainActivity) this.getActivity();
                if (mainActivity != null) {
                    mainActivity.showPopupWindow();
                }
                break;
            case R.id.rt_filter_other:
                MainActivity mainActivity2 = (MainActivity) this.getActivity();
                if (mainActivity2 != null) {
                    mainActivity2.showPopupWindow();
                }
                break;
            case R.id.rv_left_text:
                if (getParentFragment() != null) {
                    // Assumes the parent is NearFragment and switches its pager to the first page.
                    NearFragment parent = (NearFragment) getParentFragment();
                    parent.viewPager.setCurrentItem(0);

                }
                break;
            case R.id.rv_left_text_other:
                if (getParentFragment() != null) {
                    NearFragment parent = (NearFragment) getParentFragment();
                    parent.viewPager.setCurrentItem(0);
                }
                break;
        }
    }

    /**
     * 切换排序
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSortMerchant(OnNotifySortMerchantDelegate delegate) {
        // Stores the new order type and sorting, then reloads from page 1 so the old order is not
        // mixed with the new one.
        mDefaultOrderType = delegate.getOrderType();
        mDefaultSorting = delegate.getSorting();
        refreshData();
    }

    /**
     * 切换城市
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseCity(OnNotifyChooseCityDelegate delegate) {
        String name = delegate.getCityName();
        // Empty names are ignored. Only the label changes here; no reload happens.
        if (!TextUtils.isEmpty(name)) {
            rtCity.setText(name);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyMerchant(OnNotifyNearBottomMerchantDelegate delegate) {
        // Reloads only when the event carries the update flag, first relabeling from the shared
        // city value.
        if (delegate.isUpdate()) {
            rtCity.setText(Const.city);
            refreshData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in onCreate so that events stop reaching this fragment.
        EventBusUtils.unregister(this);
    }
}

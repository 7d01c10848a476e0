/*
 * Shows a paged list of surprise goods near the user, for the city held in Const.city, and lets
 * the user claim items from it. The presenter does the loading; onGetSurpriseList appends each
 * page to mList, which the adapter shares. mIndexPage is the shared page cursor. loadData, load
 * more and refreshData all request page mIndexPage with 10 items, and each response moves it
 * forward. City-choice and list-update events, and a successful claim, all go through refreshData.
 * refreshData scrolls to the top, resets to page 1, clears the rows and asks again. A scroll
 * listener shows a pinned copy of the tab bar once the in-content one has scrolled past the top.
 */
package com.selvanor.zhiuser.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.base.base.utilcode.util.MainHandlerUtils;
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
import com.selvanor.zhiuser.bean.CityLocationBean;
import com.selvanor.zhiuser.bean.KeyValueBean;
import com.selvanor.zhiuser.bean.NearMerchantBean;
import com.selvanor.zhiuser.bean.SurpriseBean;
import com.selvanor.zhiuser.eventbus.OnNotifyChooseCityDelegate;
import com.selvanor.zhiuser.eventbus.OnNotifyNearBottomMerchantDelegate;
import com.selvanor.zhiuser.eventbus.OnNotifyNearBottomSurpriseDelegate;
import com.selvanor.zhiuser.eventbus.OnNotifyRefreshCurrentCityDelegate;
import com.selvanor.zhiuser.eventbus.OnNotifyTopSurpriseDelegate;
import com.selvanor.zhiuser.presenter.INearFragmentPresenter;
import com.selvanor.zhiuser.presenterimpl.NearFragmentPresenter;
import com.selvanor.zhiuser.util.AnimationUtil;
import com.selvanor.zhiuser.util.StringUtil;
import com.selvanor.zhiuser.view.TipsDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 附近-附近-底部和整体-惊喜商品
 */
public class NearBottomSurpriseFragment extends BaseFragment<NearFragmentPresenter> implements INearFragmentPresenter.INearFragmentView, NestedScrollView.OnScrollChangeListener {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rt_city)
    RTextView rtCity;
    /**
     * In-content tab bar. Its top offset inside the scrolled content is the threshold at which the
     * pinned copy is shown.
     */
    @BindView(R.id.segment_tab)
    LinearLayout linearLayout;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    /**
     * Pinned copy of the tab bar. onScrollChange makes it visible only while the in-content bar is
     * scrolled out of view.
     */
    @BindView(R.id.segment_tab_other)
    LinearLayout linearLayoutNew;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.linear_view_empty)
    LinearLayout linearViewEmpty;
    /**
     * Gift image, made visible and animated only after a successful claim in onGetSurpriseGoods.
     */
    @BindView(R.id.iv_gift)
    ImageView imGift;

    /**
     * Backing list shared with mAdapter by reference, so every clear, addAll or remove here needs
     * a notify call to update the rows. Click positions index straight into it.
     */
    private List<SurpriseBean.DataListBean> mList;
    private BaseQuickAdapter mAdapter;

    /**
     * Next 1-based page to request. It rises only in onGetSurpriseList and resets to 1 in
     * refreshData. After page 1 arrives it is 2, so the next load more asks for page 2.
     */
    private int mIndexPage = 1;

    public static NearBottomSurpriseFragment getInstance() {
        return new NearBottomSurpriseFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe methods receive city
        // and list events for the fragment's whole lifetime.
        EventBusUtils.register(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_near_bottom_surprise;
    }

    @Override
    protected NearFragmentPresenter createPresenter() {
        return new NearFragmentPresenter(this);
    }

    @Override
    protected void initData() {
        // The city label starts from Const.city, the same shared value that onChooseCity later
        // overwrites.
        nestedScrollView.setOnScrollChangeListener(this);
        rtCity.setText(Const.city);
    }

    @Override
    protected void initView(View view) {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The indicator closes after a fixed 2000 ms, not when data arrives. The reload
                // itself is left to whoever handles the posted current-city event.
                smartRefreshLayout.finishRefresh(2000);
                EventBusUtils.post(new OnNotifyRefreshCurrentCityDelegate(true));
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the next page with the saved coordinates and the shared city and query
                // type. The load-more indicator is closed in onGetSurpriseList.
                presenter.getSurpriseList(SpUserInfo.getSpLat(), SpUserInfo.getSpLon(), mIndexPage, 10, Const.city_queryType, Const.city);
            }
        });
        initRv();
    }

    private void initRv() {
        mList = new ArrayList<>();
        recycleView.setLayoutManager(new LinearLayoutManager(activity));
        recycleView.addItemDecoration(new SpacesItemDecoration(10, 20, 10, 0));
        // With nested scrolling off and no focus, the RecyclerView scrolls with the surrounding
        // NestedScrollView and does not grab focus.
        recycleView.setNestedScrollingEnabled(false);
        recycleView.setFocusable(false);
        mAdapter = new BaseQuickAdapter<SurpriseBean.DataListBean, BaseViewHolder>(R.layout.item_near_bottom_surprise, mList) {

            @Override
            protected void convert(BaseViewHolder helper, SurpriseBean.DataListBean item) {
                GlideUtils.loadImageRoundCorner(activity, item.getImgsJson(), helper.getView(R.id.iv_head), 15);
                helper.setText(R.id.rt_location, item.getAddress().replace("&",""))
                        .setText(R.id.rt_distance, StringUtil.getDistanceString(item.getDistance()))
                        .setText(R.id.tv_food_name, item.getName())
                        .setText(R.id.tv_shop_name, item.getShopName())
                        .setText(R.id.tv_price, StringUtil.getTwoZeroString(item.getPriceStore().toString()));
                TextView textView = helper.getView(R.id.tv_price);
                textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // Every bind first hides all five state views and then shows only those for this
                // item. Recycled holders would otherwise keep views shown for an earlier item.
                helper.setGone(R.id.rt_get_no, false).setGone(R.id.rt_get, false).setGone(R.id.rt_get_has, false)
                        .setGone(R.id.iv_none, false).setGone(R.id.tv_num, false);
                // A left count of 0 shows the sold-out count, image and rank button, e.g.
                // soldTotal 50 gives 已抢光50件. Otherwise status 1 shows the already-got label with
                // no click, and any other status shows the claim button.
                if (item.getLeftCount() == 0) {
                    helper.setText(R.id.tv_num, "已抢光" + item.getSoldTotal() + "件");
                    helper.setGone(R.id.tv_num, true);
                    helper.setGone(R.id.iv_none, true);
                    helper.setGone(R.id.rt_get_no, true);
                    helper.addOnClickListener(R.id.rt_get_no);
                } else {
                    if (item.getStatus() == 1) {
                        helper.setGone(R.id.rt_get_has, true);
                    } else {
                        helper.setGone(R.id.rt_get, true);
                        helper.addOnClickListener(R.id.rt_get);
                    }
                }
                // Image and distance stay clickable in every state. The child-click listener set
                // below handles them.
                helper.addOnClickListener(R.id.iv_head)
                        .addOnClickListener(R.id.rt_distance);
            }
        };
        recycleView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the adapter position and is used directly as an index into mList.
                switch (view.getId()) {
                    case R.id.iv_head:
                        // The preview route takes a string list, so the single image URL is
                        // wrapped. The cast holds because the list was built as an ArrayList.
                        List<String> pictures = new ArrayList<>();
                        pictures.add(mList.get(position).getImgsJson());
                        ARouter.getInstance()
                                .build("/baseutil/router/preview/image")
                                .withStringArrayList("EXTRA_COMMON_PREVIEW_IMAGE_LIST", (ArrayList<String>) pictures)
                                .navigation();
                        break;
                    case R.id.rt_get:
                        // The tapped view and its position travel with the request and return in
                        // onGetSurpriseGoods, where they place the animation and choose the row to
                        // change.
                        presenter.getSurpriseGood(mList.get(position).getId(), view, position);
                        break;
                    case R.id.rt_get_no:
                        // Only sold-out rows make this button clickable, so the rank screen opens
                        // for a goods id that has none left.
                        ARouter.getInstance()
                                .build("/app/route/near/surprise/good/rank")
                                .withString("GOODS_ID", mList.get(position).getId())
                                .navigation();
                        break;
                    case R.id.rt_distance:
                        ARouter.getInstance()
                                .build("/app/route/choose/map")
                                .withString("MERCHANT_INFO", mList.get(position).getMId())
                                .withInt("MERCHANT_INFO_DISTANCE", mList.get(position).getDistance())
                                .navigation();
                        break;
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // First request, normally page 1. Its result arrives in onGetSurpriseList like every later
        // page.
        presenter.getSurpriseList(SpUserInfo.getSpLat(), SpUserInfo.getSpLon(), mIndexPage, 10, Const.city_queryType, Const.city);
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
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // getTop is the bar's offset within the scrolled content, so comparing it with scrollY
        // shows whether the bar has passed the top. With the bar at 600 px, scrollY 599 hides the
        // copy and 600 shows it. scrollY 0 always hides it.
        int topLinear = linearLayout.getTop();
        if (scrollY > 0 && scrollY >= topLinear) {
            linearLayoutNew.setVisibility(View.VISIBLE);
        } else {
            linearLayoutNew.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.rt_city, R.id.rv_right_text, R.id.rv_right_text_other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rt_city:
                // The current label text is handed to the city chooser under its key, trimmed of
                // surrounding spaces.
                ARouter.getInstance().build("/app/route/choose/city")
                        .withString(ChooseCityActivity.KEY_NAME, rtCity.getText().toString().trim())
                        .navigation();
                break;
            case R.id.rv_right_text:
                // Both tab-bar buttons switch the parent pager to page 1. The null check skips a
                // fragment with no parent, and the cast requires the parent to be a NearFragment.
                if(getParentFragment()!=null){
                    ((NearFragment)getParentFragment()).viewPager.setCurrentItem(1);
                }
                break;
            case R.id.rv_right_text_other:
                if(getParentFragment()!=null){
                    ((NearFragment)getParentFragment()).viewPager.setCurrentItem(1);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseCity(OnNotifyChooseCityDelegate delegate) {
        // An empty or null name changes nothing: the label, history and query state stay as they
        // were.
        if (TextUtils.isEmpty(delegate.getCityName())) {
            return;
        }
        rtCity.setText(delegate.getCityName());
        // The chosen city moves to the front of the saved history. remove relies on KeyValueBean's
        // equals to drop an earlier entry before the insert at 0, so [B, A, C] choosing A gives
        // [A, B, C].
        List<KeyValueBean> list = SpUserInfo.getSpCityChoose();
        KeyValueBean keyValueBean = new KeyValueBean(delegate.getCityName(), delegate.getCityType());
        list.remove(keyValueBean);
        list.add(0, keyValueBean);
        SpUserInfo.setSpCityChoose(list);
        // These shared values are read by every request here, so they must be set before
        // refreshData runs. The merchant list is told to update as well.
        Const.city = delegate.getCityName();
        Const.city_queryType = delegate.getCityType();
        EventBusUtils.post(new OnNotifyNearBottomMerchantDelegate(true));
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifySurpriseList(OnNotifyNearBottomSurpriseDelegate delegate) {
        // Only an update flag of true relabels the city and reloads. The label is re-read in case
        // Const.city changed elsewhere.
        if (delegate.isUpdate()) {
            rtCity.setText(Const.city);
            refreshData();
        }
    }

    private void refreshData() {
        // fling(0) stops any running fling so the smooth scroll back to the top is not fought by
        // it.
        nestedScrollView.fling(0);
        nestedScrollView.smoothScrollTo(0, 0);
        EventBusUtils.post(new OnNotifyTopSurpriseDelegate(true));
        // The page is reset and the list cleared before the request, so results start again from
        // page 1. The adapter is told at once, so no old row stays on screen.
        mIndexPage = 1;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        presenter.getSurpriseList(SpUserInfo.getSpLat(), SpUserInfo.getSpLon(), mIndexPage, 10, Const.city_queryType, Const.city);
    }

    @Override
    public void onGetCityLocation(CityLocationBean cityLocationBean) {

    }

    @Override
    public void onGetSurpriseGoods(BaseBean baseBean, View view, int position) {
        switch (baseBean.getCODE()) {
            case 0:
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                int[] selfLocation = new int[2];
                imGift.getLocationOnScreen(selfLocation);
                imGift.setVisibility(View.VISIBLE);
                // location[1] - selfLocation[1] is the vertical distance from the gift to the
                // tapped button, e.g. 1200 - 300 = 900 px. The reload below waits the same 1000 ms
                // given here.
                AnimationUtil.startTransYMoreAnimation(imGift, location[1] - selfLocation[1], 0, 1000);
                // The list reloads from page 1 after the animation's second, so the claimed row
                // shows its new state.
                MainHandlerUtils.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshData();
                    }
                }, 1000);
                break;
            // These codes show a tip built from StringUtil.getSurpriseString. Only 104 and 108
            // change the list, and only after the user confirms.
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
                String msg = StringUtil.getSurpriseString(baseBean.getCODE());
                TipsDialogFragment tipsDialogFragment = new TipsDialogFragment();
                tipsDialogFragment.setContent(msg)
                        .setConfirmClick("知道了", new OnPositiveClickListener() {
                            @Override
                            public void onPositiveClick(View confirmView, String positiveMsg) {
                                // For 104, setting the left count to 0 and notifying the row
                                // re-runs convert, which then takes the sold-out branch. For 108
                                // the row is removed and the whole list rebound, so later rows
                                // move up one position.
                                switch (baseBean.getCODE()) {
                                    case 104:
                                        //活动已抢完
                                        mList.get(position).setLeftCount(0);
                                        mAdapter.notifyItemChanged(position);
                                        break;
                                    case 108:
                                        //从列表中移除该商品
                                        mList.remove(position);
                                        mAdapter.notifyDataSetChanged();
                                        break;
                                }
                            }
                        });
                // The dialog cannot be dismissed by back or outside touch, so the confirm button
                // is the only way out and the only path to the list changes.
                tipsDialogFragment.setCancelable(false);
                tipsDialogFragment.show(getChildFragmentManager(), "");
                break;
            default:
                // Any other code shows the server's message as a toast and leaves the list
                // unchanged.
                ToastUtils.showShort(String.valueOf(baseBean.getMSG()));
                break;
        }
    }

    @Override
    public void onGetMerchantList(List<NearMerchantBean> merchantListBeans) {

    }

    @Override
    public void onGetSurpriseList(List<SurpriseBean.DataListBean> listBeans) {
        // The page advances on every response, even an empty one. An empty page also disables load
        // more, so that index is not requested again.
        mIndexPage = mIndexPage + 1;
        smartRefreshLayout.finishLoadMore();
        mList.addAll(listBeans);
        mAdapter.notifyDataSetChanged();
        // The empty view depends on the whole list, while load more depends on this page alone.
        // Page 3 returning 0 items keeps the rows shown but stops further loading.
        if (mList.size() == 0) {
            linearViewEmpty.setVisibility(View.VISIBLE);
        } else {
            linearViewEmpty.setVisibility(View.GONE);
        }
        if (listBeans.size() == 0) {
            //没数据,不让上拉加载
            smartRefreshLayout.setEnableLoadMore(false);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * Puts nothing into outState and does not call super, so no state is saved here when the
     * fragment is stopped.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }
}

/*
 * Runs the near tab. On load it asks one presenter for banner images and a second for the top
 * surprise good, and it starts a single location fix once fine-location permission is granted. A
 * successful fix is written into the shared Const city fields and the SpUserInfo coordinates.
 * Whether the fix succeeds or fails, two events are then posted so the surprise and merchant pages
 * reload against whatever city is current. EventBus subscribers registered in onCreate let other
 * screens ask for a new fix, a banner reload or a top-good reload; onDestroy removes them and
 * releases the location client.
 */
package com.selvanor.zhiuser.fragment;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.base.base.baseui.adapter.MyFragmentPagerAdapter;
import com.base.base.baseui.base.BaseFragment;
import com.base.base.utilcode.util.EventBusUtils;
import com.base.base.utilcode.util.GlideUtils;
import com.base.base.utilcode.util.ToastUtils;
import com.selvanor.zhiuser.Const;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.SpUserInfo;
import com.selvanor.zhiuser.activity.SurpriseGoodRankActivity;
import com.selvanor.zhiuser.bean.TopSurpriseGoodBean;
import com.selvanor.zhiuser.eventbus.OnNotifyNearBottomMerchantDelegate;
import com.selvanor.zhiuser.eventbus.OnNotifyNearBottomSurpriseDelegate;
import com.selvanor.zhiuser.eventbus.OnNotifyRefreshCurrentCityDelegate;
import com.selvanor.zhiuser.eventbus.OnNotifyTopMerchantDelegate;
import com.selvanor.zhiuser.eventbus.OnNotifyTopSurpriseDelegate;
import com.selvanor.zhiuser.presenter.INearRecommendPresenter;
import com.selvanor.zhiuser.presenter.INearTopSurprisePresenter;
import com.selvanor.zhiuser.presenterimpl.NearRecommendPresenter;
import com.selvanor.zhiuser.presenterimpl.NearTopSurprisePresenter;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Near tab: banner and top surprise good above a pager of the surprise goods (page 0) and the
 * merchants (page 1). It also locates the user: the fix sets the city both lists query.
 */
public class NearFragment extends BaseFragment<NearRecommendPresenter> implements INearRecommendPresenter.INearRecommendView,
        INearTopSurprisePresenter.INearTopSurpriseView, AMapLocationListener {
    @BindView(R.id.linear_near_banner)
    LinearLayout linearBanner;
    @BindView(R.id.linear_near_top_surprise)
    LinearLayout linearTopSurprise;
    @BindView(R.id.iv_near_top_surprise)
    ImageView ivTopSurprise;
    @BindView(R.id.tv_near_top_surprise_name)
    TextView tvTopSurpriseName;
    @BindView(R.id.tv_near_top_surprise_shop)
    TextView tvTopSurpriseShop;
    @BindView(R.id.tv_near_top_surprise_left)
    TextView tvTopSurpriseLeft;
    @BindView(R.id.near_view_pager)
    ViewPager viewPager;

    /**
     * Built in initData alongside the presenter from createPresenter. loadData and
     * onNotifyTopSurprise both call it, so it has to be set before either runs.
     */
    private NearTopSurprisePresenter mTopSurprisePresenter;
    /**
     * Holds the last answer from the top-good request so the click handler can read its id; it
     * stays null until the first answer arrives.
     */
    private TopSurpriseGoodBean mTopSurpriseGoodBean;
    /**
     * Created once in initLocation and reused for every start. onDestroy calls it without a null
     * check, so initLocation must have run before the fragment is destroyed.
     */
    private AMapLocationClient mLocationClient;

    /**
     * Returns a new fragment with no arguments on each call; nothing is cached.
     */
    public static NearFragment getInstance() {
        return new NearFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the three subscribers live for the
        // whole fragment lifetime.
        EventBusUtils.register(this);
    }

    @Override
    protected NearRecommendPresenter createPresenter() {
        return new NearRecommendPresenter(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_near;
    }

    @Override
    protected void initData() {
        mTopSurprisePresenter = new NearTopSurprisePresenter(this);
        // Only configures the client; no fix is requested until startLocation runs, either from
        // loadData or from a refresh event.
        initLocation();
    }

    @Override
    protected void initView(View view) {
        List<Fragment> fragmentList = new ArrayList<>();
        // Index 0 is the surprise list and index 1 the merchant list. getChildFragmentManager
        // nests both pages under this fragment, so they are destroyed along with it.
        fragmentList.add(NearBottomSurpriseFragment.getInstance());
        fragmentList.add(NearBottomMerchantFragment.getInstance());
        viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList, null));
    }

    @Override
    protected void loadData() {
        // These are three independent requests. Each presenter answers through its own view
        // callback, and the location result arrives later in onLocationChanged, so the code
        // assumes no order among the answers.
        presenter.getBanner();
        mTopSurprisePresenter.getTopSurpriseGood();
        startLocation();
    }

    /**
     * One-shot location with address lookup, so the fix carries the city.
     */
    private void initLocation() {
        mLocationClient = new AMapLocationClient(activity.getApplicationContext());
        mLocationClient.setLocationListener(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Address lookup is required because onLocationChanged reads getCity from the result.
        option.setNeedAddress(true);
        // With once-location set, each startLocation produces one result and then stops, so a
        // later refresh needs another startLocation call.
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        mLocationClient.setLocationOption(option);
    }

    private void startLocation() {
        // The permission check runs again on every start. Only a grant reaches startLocation on
        // the client.
        AndPermission.with(activity)
                .runtime()
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        mLocationClient.startLocation();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // On denial no fix is requested and onLocationChanged never runs, so this
                        // path does not tell the lists to reload.
                        ToastUtils.showShort("请开启定位权限");
                    }
                })
                .start();
    }

    /**
     * A good fix becomes the queried city and the stored position; either way both lists reload.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // An error code of 0 is AMap's success case. On any other result, or a null one, the
        // previous Const city and stored coordinates are left as they were.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            Const.city = aMapLocation.getCity();
            // Overwrites any query type set earlier, such as a district chosen by hand, so after a
            // fix the lists query by whole city.
            Const.city_queryType = "city";
            // Coordinates are stored as the decimal text String.valueOf produces; for example, a
            // longitude of 116.4 is stored as "116.4".
            SpUserInfo.setSpLon(String.valueOf(aMapLocation.getLongitude()));
            SpUserInfo.setSpLat(String.valueOf(aMapLocation.getLatitude()));
            // Once set, this flag stays true after later failed fixes, because the error path
            // never touches it.
            SpUserInfo.setSpGetLocation(true);
        }
        // Posted even after a failed fix, so both pages still load using whatever city was current
        // before.
        EventBusUtils.post(new OnNotifyNearBottomSurpriseDelegate(true));
        EventBusUtils.post(new OnNotifyNearBottomMerchantDelegate(true));
    }

    @Override
    public void onGetBanner(List<String> list) {
        // Clearing first stops a reload from stacking a second set of images after the first; a
        // null list then leaves the banner empty.
        linearBanner.removeAllViews();
        if (list == null) {
            return;
        }
        for (String url : list) {
            ImageView imageView = new ImageView(activity);
            // Each image gets a fixed width, height and right margin from dimension resources, so
            // the total row width grows with the number of URLs.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.main_banner_width),
                    getResources().getDimensionPixelSize(R.dimen.main_banner_height));
            params.rightMargin = getResources().getDimensionPixelSize(R.dimen.main_banner_margin);
            linearBanner.addView(imageView, params);
            GlideUtils.loadImageRoundCorner(activity, url, imageView, 15, R.drawable.main_bg_image);
        }
    }

    @Override
    public void onGetTopSurpriseGood(TopSurpriseGoodBean topSurpriseGoodBean) {
        // Stored before the check, so a null or empty answer also replaces the previous good. The
        // row is hidden in that case, which keeps its click handler from running with that answer.
        mTopSurpriseGoodBean = topSurpriseGoodBean;
        // An empty id counts as no good. getId maps null to "", so one isEmpty test covers both
        // null and empty.
        if (topSurpriseGoodBean == null || TextUtils.isEmpty(topSurpriseGoodBean.getId())) {
            linearTopSurprise.setVisibility(View.GONE);
            return;
        }
        linearTopSurprise.setVisibility(View.VISIBLE);
        // The imgsJson text is passed to the image loader as its address without being parsed.
        GlideUtils.loadImageRoundCorner(activity, topSurpriseGoodBean.getImgsJson(), ivTopSurprise, 15, R.drawable.main_bg_image);
        tvTopSurpriseName.setText(topSurpriseGoodBean.getName());
        tvTopSurpriseShop.setText(topSurpriseGoodBean.getShopName());
        // The count fills %s; for example, a leftCount of 3 shows as "剩余3件".
        tvTopSurpriseLeft.setText(String.format("剩余%s件", topSurpriseGoodBean.getLeftCount()));
    }

    @OnClick({R.id.linear_near_top_surprise, R.id.tv_near_my_surprise})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_near_top_surprise:
                // Reads the good stored by onGetTopSurpriseGood; that method makes the row visible
                // only for a good with a non-empty id.
                ARouter.getInstance().build("/app/route/near/surprise/good/rank")
                        .withString(SurpriseGoodRankActivity.GOODS_ID, mTopSurpriseGoodBean.getId())
                        .navigation();
                break;
            case R.id.tv_near_my_surprise:
                // Opens the route with no extras, so it does not depend on any fetched data.
                ARouter.getInstance().build("/app/route/all/surprise/shop").navigation();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCurrentCity(OnNotifyRefreshCurrentCityDelegate delegate) {
        // Only a true flag triggers a new permission check and fix; a false one is ignored.
        if (delegate.isRefresh()) {
            startLocation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyTopMerchant(OnNotifyTopMerchantDelegate delegate) {
        // Whatever the event's name suggests, a true flag here reloads only the banner, through
        // the main presenter.
        if (delegate.isUpdate()) {
            presenter.getBanner();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyTopSurprise(OnNotifyTopSurpriseDelegate delegate) {
        // A true flag refetches only the top surprise good; the banner and location are untouched.
        if (delegate.isUpdate()) {
            mTopSurprisePresenter.getTopSurpriseGood();
        }
    }

    /**
     * Both presenters were given this fragment as their view, so their progress and error calls
     * all arrive at these three methods.
     */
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
    public void onDestroy() {
        // Releases the location client built in initLocation before the base teardown, then
        // removes the subscribers registered in onCreate.
        mLocationClient.onDestroy();
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}

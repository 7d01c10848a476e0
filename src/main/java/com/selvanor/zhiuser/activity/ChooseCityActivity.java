/*
 * Lets the user pick a city or district, posts the choice as an OnNotifyChooseCityDelegate on the
 * event bus, and closes the screen. The main list is an indexable list of every city flattened out
 * of Const.addressBeans. Above it sits one pinned header row whose adapter holds four values: the
 * located district, the city being viewed, that city's districts, and the open cities. Each value
 * is filled by a separate asynchronous source, either the AMap location callback or a presenter
 * callback, and each write is followed by notifyDataSetChanged so the header rebinds. The header
 * is created in initView, and loadData and every callback dereference it, so they all depend on
 * initView having run first.
 */
package com.selvanor.zhiuser.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.base.base.baseui.base.BaseActivity;
import com.base.base.baseui.widget.view.RTextView;
import com.base.base.utilcode.util.EventBusUtils;
import com.base.base.utilcode.util.ListUtils;
import com.base.base.utilcode.util.ToastUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.selvanor.zhiuser.Const;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.SpUserInfo;
import com.selvanor.zhiuser.adapter.ContactAdapter;
import com.selvanor.zhiuser.bean.AddressBean;
import com.selvanor.zhiuser.bean.ChooseCityEntity;
import com.selvanor.zhiuser.bean.KeyValueBean;
import com.selvanor.zhiuser.bean.UsedCityBean;
import com.selvanor.zhiuser.eventbus.OnNotifyChooseCityDelegate;
import com.selvanor.zhiuser.presenter.IChooseCityPresenter;
import com.selvanor.zhiuser.presenterimpl.ChooseCityPresenter;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

@Route(path = "/app/route/choose/city")
public class ChooseCityActivity extends BaseActivity<ChooseCityPresenter> implements IChooseCityPresenter.IChooseCityView, AMapLocationListener {

    /**
     * Intent extra naming the city whose districts are shown; when it is missing or empty,
     * loadData falls back to Const.city.
     */
    public static String KEY_NAME = "KEY_NAME";
    @BindView(R.id.indexableLayout)
    IndexableLayout indexableLayout;

    /**
     * Created in initLocation and released in onDestroy. The activity is its listener, so each fix
     * arrives in onLocationChanged.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * The single header row. loadData, both presenter callbacks and onLocationChanged write into
     * it and then ask it to rebind.
     */
    private ChooseCityHeaderAdapter mChooseCityHeaderAdapter;

    @Override
    protected ChooseCityPresenter createPresenter() {
        return new ChooseCityPresenter(this);
    }

    @Override
    protected void initData() {
        // initLocation runs before the permission request so that mLocationClient already exists
        // when the grant callback calls startLocation.
        initLocation();
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // The loading dialog opened here is closed in onLocationChanged when the
                        // one-shot fix arrives.
                        showProgress();
                        mLocationClient.startLocation();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // On denial no location request starts, so the located-district button
                        // keeps the text its layout gave it.
                        ToastUtils.showShort("请开启定位权限");
                    }
                })
                .start();
    }

    @Override
    protected void initView() {
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        final ContactAdapter adapter = new ContactAdapter(this);
        indexableLayout.setAdapter(adapter);
        indexableLayout.setOverlayStyle_Center();
        adapter.setDatas(initDatas());

        // IndexableHeaderAdapter shows one row per item, so a single placeholder gives a single
        // header row. Its value is never read, because onBindContentViewHolder ignores the entity
        // and builds everything from the adapter's own fields.
        List<String> topCity = new ArrayList<String>();
        topCity.add("");
        mChooseCityHeaderAdapter = new ChooseCityHeaderAdapter(this, "置顶", null, topCity);
        indexableLayout.addHeaderAdapter(mChooseCityHeaderAdapter);

        adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<ChooseCityEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, ChooseCityEntity chooseCityEntity) {
                // A tapped city row reports only its label, with type "city"; the entity's value
                // is not sent.
                EventBusUtils.post(new OnNotifyChooseCityDelegate(chooseCityEntity.getLabel(), "city"));
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        String city = Const.city;
        // With no intent, no viewed city is set and no district list is requested. The open-city
        // list is requested either way.
        if (intent != null) {
            String recentCity = intent.getStringExtra(KEY_NAME);
            if (TextUtils.isEmpty(recentCity)) {
                recentCity = city;
            }
            // For example, if the extra is empty, the header says it is viewing Const.city and
            // loads that city's districts.
            mChooseCityHeaderAdapter.setmRecentLookName(recentCity);
            mChooseCityHeaderAdapter.notifyDataSetChanged();

            presenter.getListDistrict(recentCity);
        }
        presenter.getUseListArea();
    }

    @Override
    public void onGetUseListArea(List<UsedCityBean> list) {
        // The whole header rebinds, so the history and district chips are rebuilt along with the
        // open cities.
        mChooseCityHeaderAdapter.setmOpenCity(list);
        mChooseCityHeaderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetListDistrict(List<String> list) {
        mChooseCityHeaderAdapter.setmCurrentList(list);
        mChooseCityHeaderAdapter.notifyDataSetChanged();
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
    public void showError(String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }

    private List<ChooseCityEntity> initDatas() {
        // A null copy yields an empty list instead of failing in the loop.
        List<AddressBean> list = ListUtils.deepCopy(Const.addressBeans);
        List<ChooseCityEntity> chooseCityEntityList = new ArrayList<>();
        if (list==null) return chooseCityEntityList;
        // Flattens provinces into their child cities and skips null or blank labels. For example,
        // two provinces with three and two cities, one of them with a blank label, give four
        // entries.
        for (AddressBean addressBean : list) {
            for (AddressBean.CityBean cityBean : addressBean.getChildren()) {
                if (cityBean != null && !TextUtils.isEmpty(cityBean.getLabel()))
                    chooseCityEntityList.add(new ChooseCityEntity(cityBean.getLabel(), cityBean.getValue()));
            }
        }
        return chooseCityEntityList;
    }

    /**
     * Header row adapter. Its setters store state, and each rebind redraws the location button,
     * the viewed-city line and three chip groups (districts, history, open cities) from that
     * state.
     */
    public class ChooseCityHeaderAdapter extends IndexableHeaderAdapter {

        /**
         * Reported by getItemViewType as this header's view type.
         */
        private static final int TYPE = 1;
        private Context context;

        private List<UsedCityBean> mOpenCity;

        private List<String> mCurrentList;

        private String mRecentLookName;

        private String mLocationName;

        /**
         * The index title, index name and item list go to IndexableHeaderAdapter; the context is
         * kept for creating chip views.
         */
        public ChooseCityHeaderAdapter(Context context, String index, String indexName, List list) {
            super(index, indexName, list);
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(ChooseCityActivity.this).inflate(R.layout.view_choose_city_header, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
            VH vh = (VH) holder;
            // Every bind sets a new listener, and its show flag starts from whether the list is
            // shown now.
            vh.rtChangeCity.setOnClickListener(new View.OnClickListener() {

                boolean show = vh.flexCurrent.getVisibility() == View.VISIBLE;

                // toggles the current-city district list and its arrow icon
                @Override
                public void onClick(View v) {
                    if (!show) {
                        vh.rtChangeCity.setIconNormal(getResources().getDrawable(R.mipmap.ic_arrow_top));
                        vh.flexCurrent.setVisibility(View.VISIBLE);
                        show = true;
                    } else {
                        vh.rtChangeCity.setIconNormal(getResources().getDrawable(R.mipmap.ic_arrow_bottom));
                        vh.flexCurrent.setVisibility(View.GONE);
                        show = false;
                    }
                }
            });
            vh.rtLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts whatever text the button shows at tap time, so before a fix arrives it
                    // sends the layout's text.
                    EventBusUtils.post(new OnNotifyChooseCityDelegate(vh.rtLocation.getText().toString().trim(), "district"));
                    finish();
                }
            });
            // Only a non-empty district overwrites the button, so an empty district from a fix
            // leaves the earlier text.
            if (!TextUtils.isEmpty(mLocationName)) {
                vh.rtLocation.setText(mLocationName);
            }
            if (!TextUtils.isEmpty(mRecentLookName)) {
                vh.tvLookCity.setText(String.format("您正在看：%s", mRecentLookName));
            }

            // Every notifyDataSetChanged rebinds this row, so each chip group is cleared before it
            // is rebuilt; otherwise chips would pile up.
            vh.flexCurrent.removeAllViews();
            // When districts exist, the toggle is shown but flexCurrent's visibility is left as it
            // was, so the toggle alone opens and closes it. With no districts, both are hidden.
            if (mCurrentList != null && mCurrentList.size() != 0) {
                for (int i = 0; i < mCurrentList.size(); i++) {
                    // A final copy of the loop index lets each listener read its own position.
                    final int index = i;
                    RTextView textView = new RTextView(context);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Posts the tapped district name with type "district".
                            EventBusUtils.post(new OnNotifyChooseCityDelegate(mCurrentList.get(index), "district"));
                            finish();
                        }
                    });
                    textView.setText(mCurrentList.get(i));
                    textView.setTextSize(12);
                    textView.setTextColor(getResources().getColor(R.color.color_333333));
                    textView.setBackgroundColorNormal(getResources().getColor(R.color.color_f3f3f3));
                    textView.setCornerRadius(14F);
                    textView.setGravity(Gravity.CENTER);
                    textView.setPadding(20, 10, 20, 10);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(10, 10, 10, 10);
                    textView.setLayoutParams(layoutParams);
                    vh.flexCurrent.addView(textView);
                }
                vh.rtChangeCity.setVisibility(View.VISIBLE);
            } else {
                vh.rtChangeCity.setVisibility(View.GONE);
                vh.flexCurrent.setVisibility(View.GONE);
            }

            // Read fresh from SpUserInfo on each bind. Each entry's key is both the chip text and
            // the posted name, and its value is posted as the type, where other chips post a fixed
            // type.
            final List<KeyValueBean> cityList = SpUserInfo.getSpCityChoose();

            vh.flexHistory.removeAllViews();
            if (cityList != null && cityList.size() != 0) {
                for (int i = 0; i < cityList.size(); i++) {
                    final int index = i;
                    RTextView textView = new RTextView(context);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBusUtils.post(new OnNotifyChooseCityDelegate(cityList.get(index).getKey(), cityList.get(index).getValue()));
                            finish();
                        }
                    });
                    textView.setText(cityList.get(i).getKey());
                    textView.setTextSize(12);
                    textView.setTextColor(getResources().getColor(R.color.color_333333));
                    textView.setBackgroundColorNormal(getResources().getColor(R.color.color_ffffff));
                    textView.setCornerRadius(14F);
                    textView.setGravity(Gravity.CENTER);
                    textView.setPadding(20, 10, 20, 10);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(10, 10, 10, 10);
                    textView.setLayoutParams(layoutParams);
                    vh.flexHistory.addView(textView);
                }
                vh.flexHistory.setVisibility(View.VISIBLE);
            } else {
                vh.flexHistory.setVisibility(View.GONE);
            }


            vh.flexOpenCity.removeAllViews();
            // Open-city chips post the city name with type "city".
            if (mOpenCity != null && mOpenCity.size() != 0) {
                for (int i = 0; i < mOpenCity.size(); i++) {
                    final int index = i;
                    RTextView textView = new RTextView(context);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBusUtils.post(new OnNotifyChooseCityDelegate(mOpenCity.get(index).getCity(), "city"));
                            finish();
                        }
                    });
                    textView.setText(mOpenCity.get(i).getCity());
                    textView.setTextSize(12);
                    textView.setTextColor(getResources().getColor(R.color.color_333333));
                    textView.setBackgroundColorNormal(getResources().getColor(R.color.color_ffffff));
                    textView.setCornerRadius(14F);
                    textView.setGravity(Gravity.CENTER);
                    textView.setPadding(20, 10, 20, 10);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(10, 10, 10, 10);
                    textView.setLayoutParams(layoutParams);
                    vh.flexOpenCity.addView(textView);
                }
                vh.flexOpenCity.setVisibility(View.VISIBLE);
            } else {
                vh.flexOpenCity.setVisibility(View.GONE);
            }

        }

        /**
         * Setters only store the value; the caller must call notifyDataSetChanged for the header
         * to show it.
         */
        public void setmRecentLookName(String mRecentLookName) {
            this.mRecentLookName = mRecentLookName;
        }

        public void setmLocationName(String mLocationName) {
            this.mLocationName = mLocationName;
        }

        public void setmCurrentList(List<String> mCurrentList) {
            this.mCurrentList = mCurrentList;
        }

        public void setmOpenCity(List<UsedCityBean> OpenCity) {
            this.mOpenCity = OpenCity;
        }

        @Override
        public int getItemViewType() {
            return TYPE;
        }

        /**
         * Holds the header's views, found by id once per inflated row.
         */
        private class VH extends RecyclerView.ViewHolder {
            TextView tvLookCity;
            RTextView rtChangeCity;
            RTextView rtLocation;
            FlexboxLayout flexHistory;
            FlexboxLayout flexOpenCity;
            FlexboxLayout flexCurrent;

            public VH(View itemView) {
                super(itemView);
                tvLookCity = itemView.findViewById(R.id.tv_current_city);
                rtChangeCity = itemView.findViewById(R.id.rt_change_city);
                rtLocation = itemView.findViewById(R.id.rt_location);
                flexHistory = itemView.findViewById(R.id.flex_history);
                flexOpenCity = itemView.findViewById(R.id.flex_open_city);
                flexCurrent = itemView.findViewById(R.id.flex_current);
            }
        }
    }

    private void initLocation() {
        // setNeedAddress(true) is what makes getDistrict in onLocationChanged return a district
        // name. setOnceLocation(true) gives one callback per startLocation, which matches the
        // single dialog opened before it.
        mLocationClient = new AMapLocationClient(this.getApplicationContext());
        mLocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(true);
        mLocationClient.setLocationOption(mLocationOption);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        hideProgress();
        // The fix's district becomes the located button's text once the header rebinds.
        mChooseCityHeaderAdapter.setmLocationName(aMapLocation.getDistrict());
        mChooseCityHeaderAdapter.notifyDataSetChanged();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_choose_city;
    }

    @Override
    protected void onDestroy() {
        // Releases the client created in initLocation, before the base class tears down.
        mLocationClient.onDestroy();
        super.onDestroy();
    }
}

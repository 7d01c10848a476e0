/*
 * Shows a paged list of merchants that match a keyword, which arrives as an intent extra or is
 * typed into the search box. refreshData resets to page 1, clears the shared list mList and asks
 * the presenter for 10 rows. Load-more asks for the current mIndexPage, and onGetMerchantList
 * appends each result and advances the page. The two sort buttons toggle the order type and
 * sorting values, then call refreshData again. Row clicks open a call dialog, an image preview or
 * a map screen, each reading the merchant from mList by position.
 */
package com.selvanor.zhiuser.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.base.baseui.base.BaseActivity;
import com.base.base.baseui.listener.OnPositiveClickListener;
import com.base.base.baseui.widget.recycleview.SpacesItemDecoration;
import com.base.base.baseui.widget.view.RTextView;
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
import com.selvanor.zhiuser.bean.NearMerchantBean;
import com.selvanor.zhiuser.presenter.ISearchMerchantPresenter;
import com.selvanor.zhiuser.presenterimpl.SearchMerchantPresenter;
import com.selvanor.zhiuser.util.StringUtil;
import com.selvanor.zhiuser.view.CommonChooseDialogFragment;
import com.selvanor.zhiuser.view.StarBar;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/route/search/merchant")
public class SearchMerchantActivity extends BaseActivity<SearchMerchantPresenter> implements ISearchMerchantPresenter.ISearchMerchantView {

    /**
     * Intent extra key for the search keyword; the history screen uses the same key when it opens
     * this screen.
     */
    public static final String SEARCH_KEY = "SEARCH_KEY";

    @BindView(R.id.et_sear)
    EditText etSear;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rt_near)
    RTextView rtNear;
    @BindView(R.id.rt_point)
    RTextView rtPoint;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Next page to request, counted from 1; refreshData resets it and every presenter response
     * increments it.
     */
    private int mIndexPage = 1;

    /**
     * Backing list handed to the adapter; the row click handlers index it by adapter position, so
     * it must hold exactly what the adapter shows.
     */
    private List<NearMerchantBean> mList;
    private BaseQuickAdapter mAdapter;

    private String mKeyString;

    /**
     * Direction toggles for the two sort buttons; each click reads the flag, picks a sorting value
     * and then flips the flag.
     */
    private boolean isNearChange = true;
    private boolean isIndexChange = false;

    /**
     * Order type and sorting sent with every request; they start at 2 and 1, the same values the
     * near button sets on its second click.
     */
    private int mDefaultOrderType = 2;
    private int mDefaultSorting = 1;

    @Override
    protected SearchMerchantPresenter createPresenter() {
        return new SearchMerchantPresenter(this);
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        // With no intent, no keyword is read and no first query is sent.
        if (intent == null) {
            return;
        }
        mKeyString = intent.getStringExtra(SEARCH_KEY);
        etSear.setText(mKeyString);
        refreshData();
    }

    /**
     * Clearing mList and notifying before the request keeps rows from an earlier keyword or sort
     * order from mixing with the new page 1; the request also sends the city, the stored longitude
     * and latitude, page size 10 and the city query type.
     */
    private void refreshData() {
        mIndexPage = 1;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        presenter.getMerchantList(Const.city, mDefaultOrderType, mDefaultSorting, mKeyString,
                SpUserInfo.getSpLon(), SpUserInfo.getSpLat(), mIndexPage, 10, Const.city_queryType);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Pull-to-refresh starts again from page 1.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            // Unlike refresh, this keeps mList and asks for mIndexPage, so results are appended
            // after the rows already shown.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.getMerchantList(Const.city, mDefaultOrderType, mDefaultSorting, mKeyString,
                        SpUserInfo.getSpLon(), SpUserInfo.getSpLat(), mIndexPage, 10, Const.city_queryType);
            }
        });
        initRv();
    }

    private void initRv() {
        // The starting colours mark near as the active sort, matching the initial order type of 2.
        rtNear.setTextColor(getResources().getColor(R.color.color_333333));
        rtPoint.setTextColor(getResources().getColor(R.color.color_6d6d6d));
        mList = new ArrayList<>();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.addItemDecoration(new SpacesItemDecoration(0, 0, 0, 20));
        recycleView.setNestedScrollingEnabled(false);
        recycleView.setFocusable(false);
        // Each row shows the image with rounded corners, the address with '&' removed, the
        // formatted distance and the hours as "open~close"; the score is srpPercent times 10, so
        // 0.45 gives 4.5, and that string goes through getOneZeroString for both the text and the
        // star mark.
        mAdapter = new BaseQuickAdapter<NearMerchantBean, BaseViewHolder>(R.layout.item_near_bottom_merchant, mList) {
            @Override
            protected void convert(BaseViewHolder helper, NearMerchantBean item) {
                GlideUtils.loadImageRoundCorner(SearchMerchantActivity.this,
                        item.getImgsJson(), helper.getView(R.id.iv_head), 15);
                helper.setText(R.id.rt_location, item.getAddress().replace("&", ""))
                        .setText(R.id.rt_distance, StringUtil.getDistanceString(item.getDistance()))
                        .setText(R.id.tv_shop_name, item.getName())
                        .setText(R.id.tv_time, item.getOpenTime() + "~" + item.getCloseTime())
                        .setText(R.id.tv_buy_num, StringUtil.getOneZeroString(String.valueOf(item.getSrpPercent() * 10.0)));
                ((StarBar) helper.getView(R.id.rating_bar)).setStarMark(Float.valueOf(StringUtil.getOneZeroString(String.valueOf(item.getSrpPercent() * 10.0))));
                // Registering these child views is what routes their taps to onItemChildClick
                // below.
                helper.addOnClickListener(R.id.rt_go_map);
                helper.addOnClickListener(R.id.rt_phone);
                helper.addOnClickListener(R.id.iv_head);
            }
        };
        recycleView.setAdapter(mAdapter);
        // Attached to the RecyclerView's parent and shown whenever mList is empty.
        mAdapter.setEmptyView(R.layout.view_no_merchant, (ViewGroup) recycleView.getParent());
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    // The dialog shows the phone number, and confirming requests CALL_PHONE at
                    // runtime. When granted it dials a tel: URI with ACTION_CALL, which re-reads
                    // the number from mList at that moment; when denied it shows a toast asking
                    // the user to turn on the phone permission. position is final because the
                    // nested callbacks use it.
                    case R.id.rt_phone:
                        CommonChooseDialogFragment fragment = new CommonChooseDialogFragment();
                        fragment.setContent(mList.get(position).getPhone())
                                .setCancelClick("取消", null)
                                .setConfirmClick("呼叫", new OnPositiveClickListener() {
                                    @Override
                                    public void onPositiveClick(View v, String content) {
                                        AndPermission.with(SearchMerchantActivity.this)
                                                .runtime()
                                                .permission(Manifest.permission.CALL_PHONE)
                                                .onGranted(new Action<List<String>>() {
                                                    @Override
                                                    public void onAction(List<String> permissions) {
                                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mList.get(position).getPhone()));
                                                        startActivity(intent);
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
                        fragment.show(getSupportFragmentManager(), "");
                        break;
                    case R.id.iv_head:
                        // The preview route takes a string ArrayList, so the single image is
                        // wrapped in one; the cast works because the list is created as an
                        // ArrayList.
                        List<String> imgList = new ArrayList<>();
                        imgList.add(mList.get(position).getImgsJson());
                        ARouter.getInstance()
                                .build("/baseutil/router/preview/image")
                                .withStringArrayList("EXTRA_COMMON_PREVIEW_IMAGE_LIST", (ArrayList<String>) imgList)
                                .navigation();
                        break;
                    // The map screen receives the merchant id and its distance.
                    case R.id.rt_go_map:
                        ARouter.getInstance()
                                .build("/app/route/choose/map")
                                .withString("MERCHANT_INFO", mList.get(position).getId())
                                .withInt("MERCHANT_INFO_DISTANCE", mList.get(position).getDistance())
                                .navigation();
                        break;
                }
            }
        });
    }

    @OnClick({R.id.tv_search, R.id.rt_near, R.id.rt_point})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // The trimmed keyword is removed from the history and then inserted at index 0, so
                // it appears once as the newest entry; for example, [a, b] becomes [b, a] after
                // searching b. An empty keyword is not stored but still triggers a refresh.
                mKeyString = etSear.getText().toString().trim();
                List<String> spHistory = SpUserInfo.getSpHistory();
                if (spHistory != null && !TextUtils.isEmpty(mKeyString)) {
                    spHistory.remove(mKeyString);
                    spHistory.add(0, mKeyString);
                    SpUserInfo.setSpHistory(spHistory);
                }
                refreshData();
                break;
            case R.id.rt_near:
                // Near dims point to 0.3 alpha. With order type 2, its clicks alternate sorting 2
                // with the down arrow and sorting 1 with the up arrow, starting with 2 because
                // isNearChange begins true.
                rtNear.setAlpha(1.0f);
                rtPoint.setAlpha(0.3f);
                if (isNearChange) {
                    mDefaultOrderType = 2;
                    mDefaultSorting = 2;
                    rtNear.setIconNormal(getResources().getDrawable(R.mipmap.ic_app_bottom_arrow));
                    isNearChange = false;
                } else {
                    mDefaultOrderType = 2;
                    mDefaultSorting = 1;
                    rtNear.setIconNormal(getResources().getDrawable(R.mipmap.ic_app_top_arrow));
                    isNearChange = true;

                }
                refreshData();
                break;
            case R.id.rt_point:
                // Point uses order type 3; its first click, with isIndexChange false, sets sorting
                // 1 with the down arrow, and the next click sets sorting 2 with the up arrow.
                rtNear.setAlpha(0.3f);
                rtPoint.setAlpha(1.0f);
                if (isIndexChange) {
                    mDefaultOrderType = 3;
                    mDefaultSorting = 2;
                    rtPoint.setIconNormal(getResources().getDrawable(R.mipmap.ic_app_top_arrow));
                    isIndexChange = false;
                } else {
                    mDefaultOrderType = 3;
                    mDefaultSorting = 1;
                    rtPoint.setIconNormal(getResources().getDrawable(R.mipmap.ic_app_bottom_arrow));
                    isIndexChange = true;

                }
                refreshData();
                break;
        }
    }

    @Override
    public void onGetMerchantList(List<NearMerchantBean> list) {
        // The page advances on every response before the refresh and load animations stop. An
        // empty or null list turns off load-more; otherwise load-more is re-enabled and the rows
        // are appended.
        mIndexPage++;
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (list == null || list.size() == 0) {
            smartRefreshLayout.setEnableLoadMore(false);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_search_merchant;
    }

    @Override
    public void hideProgress() {
        hideLoadingDialog();
    }

    @Override
    public void showError(String message) {
        ToastUtils.showShort(message);
    }
}

/*
 * Shows three order-list tabs in a ViewPager linked to a TabLayout. initData builds matching title
 * and fragment lists, and initView wires them into a pager adapter, so initData must run first.
 * Each fragment is created with its own type number.
 */
package com.selvanor.zhiuser.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.base.baseui.adapter.MyFragmentPagerAdapter;
import com.base.base.baseui.base.BaseActivity;
import com.base.base.baseui.base.BasePresenter;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.fragment.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/route/all/surprise/shop")
public class OrderActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private List<String> mTitleList;
    /**
     * Same order and length as mTitleList, since the adapter pairs pages and titles by index.
     */
    private List<Fragment> mFragmentList;
    private MyFragmentPagerAdapter mMyFragmentPagerAdapter;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        mTitleList = new ArrayList<>();
        mTitleList.add("全部");
        mTitleList.add("已领取");
        mTitleList.add("已失效");
        mFragmentList = new ArrayList<>();
        mFragmentList.add(OrderListFragment.getInstance(0));
        mFragmentList.add(OrderListFragment.getInstance(1));
        // The third tab passes type 3, not 2, to its fragment.
        mFragmentList.add(OrderListFragment.getInstance(3));
    }

    @Override
    protected void initView() {
        mMyFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        viewPager.setAdapter(mMyFragmentPagerAdapter);
        // A limit of 4 is above the 3 pages, so every tab's fragment stays alive when switching
        // tabs.
        viewPager.setOffscreenPageLimit(4);
        // Tab labels come from the adapter's titles, so the adapter must be set before this call.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void loadData() {

    }
}

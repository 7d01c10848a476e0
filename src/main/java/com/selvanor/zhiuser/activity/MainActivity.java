/*
 * Hosts the three bottom tabs as fragments created in initData and shown in one container by
 * showTab. showTab hides the current fragment, shows or adds the chosen one and recolours the tab
 * labels. loadData asks the presenter for update and first-login information; the callbacks show
 * an update dialog when the server version compares as newer, and they store the first-login flag.
 * The scan button starts an external scanner by intent action, and a non-empty result goes to the
 * presenter, whose callbacks open the pay amount page or the expired code page.
 */
package com.selvanor.zhiuser.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.base.baseui.base.BaseActivity;
import com.base.base.utilcode.util.AppUtils;
import com.base.base.utilcode.util.EventBusUtils;
import com.base.base.utilcode.util.ToastUtils;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.SpUserInfo;
import com.selvanor.zhiuser.bean.ReceiveUserInfoBean;
import com.selvanor.zhiuser.bean.UpdateBean;
import com.selvanor.zhiuser.eventbus.OnNotifyMainDelegate;
import com.selvanor.zhiuser.fragment.MainFragment;
import com.selvanor.zhiuser.fragment.MineFragment;
import com.selvanor.zhiuser.fragment.NearFragment;
import com.selvanor.zhiuser.presenter.IMainPresenter;
import com.selvanor.zhiuser.presenterimpl.MainPresenter;
import com.selvanor.zhiuser.util.StringUtil;
import com.selvanor.zhiuser.view.FilterPopupWindow;
import com.selvanor.zhiuser.view.UpdateVersionDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Root screen: home, near and mine tabs in one container (each added when first shown), the pay
 * code scanner and the merchant sort popup of the near tab.
 */
@Route(path = "/app/route/main")
public class MainActivity extends BaseActivity<MainPresenter> implements IMainPresenter.IMainView {
    /**
     * Request code matched in onActivityResult to pick out the scanner's reply from any other
     * result.
     */
    public static final int SCAN_REQUEST_CODE = 201;
    /**
     * Intent action of the external scanner; startActivityForResult throws
     * ActivityNotFoundException when no installed app handles it.
     */
    public static final String SCAN_ACTION = "com.google.zxing.client.android.SCAN";
    /**
     * Extra key under which the scanner returns the decoded text.
     */
    public static final String SCAN_RESULT = "SCAN_RESULT";
    /**
     * fromType sent with getReceiveUserInfo: the receiver id comes from a scanned code.
     */
    private static final int FROM_TYPE_SCAN = 1;

    @BindView(R.id.fl_main_container)
    FrameLayout flMainContainer;
    @BindView(R.id.tv_main_home)
    TextView tvMainHome;
    @BindView(R.id.tv_main_near)
    TextView tvMainNear;
    @BindView(R.id.tv_main_mine)
    TextView tvMainMine;
    /**
     * Indexed 0 home, 1 near, 2 mine; showTab relies on this list and mTabList keeping the same
     * order.
     */
    private List<Fragment> mFragmentList;
    private List<TextView> mTabList;
    /**
     * -1 means no tab has been shown yet, so the first showTab hides nothing.
     */
    private int mCurrentIndex = -1;
    /**
     * Created on first use by showPopupWindow and reused afterwards.
     */
    private FilterPopupWindow mFilterPopupWindow;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected void initData() {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(MainFragment.getInstance());
        mFragmentList.add(NearFragment.getInstance());
        mFragmentList.add(MineFragment.getInstance());
    }

    @Override
    protected void initView() {
        mTabList = new ArrayList<>();
        mTabList.add(tvMainHome);
        mTabList.add(tvMainNear);
        mTabList.add(tvMainMine);
        // initView runs after initData here, so the fragment list exists; the home tab is shown
        // first.
        showTab(0);
    }

    @Override
    protected void loadData() {
        presenter.getUpdate();
        presenter.getFirstLogin();
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentIndex >= 0) {
            transaction.hide(mFragmentList.get(mCurrentIndex));
        }
        Fragment fragment = mFragmentList.get(index);
        // A fragment is added to the container only the first time; later selections just show it,
        // so its views and state survive tab switches.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_main_container, fragment);
        }
        // commitNow applies the transaction at once, so isAdded is already true the next time the
        // same tab is chosen.
        transaction.commitNow();
        mCurrentIndex = index;
        for (int i = 0; i < mTabList.size(); i++) {
            // Only the selected label gets the first colour resource; for example showTab(1)
            // colours the near label and resets home and mine.
            mTabList.get(i).setTextColor(getResources().getColor(i == index ? R.color.color_d80c18 : R.color.color_333333));
        }
        if (index == 0) {
            // The home tab loads on being shown; posted so its views exist when the event arrives.
            flMainContainer.post(new Runnable() {
                @Override
                public void run() {
                    EventBusUtils.post(new OnNotifyMainDelegate(true));
                }
            });
        }
    }

    @OnClick({R.id.tv_main_home, R.id.tv_main_near, R.id.tv_main_scan, R.id.tv_main_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_main_home:
                showTab(0);
                break;
            case R.id.tv_main_near:
                showTab(1);
                break;
            case R.id.tv_main_mine:
                showTab(2);
                break;
            case R.id.tv_main_scan:
                try {
                    startActivityForResult(new Intent(SCAN_ACTION), SCAN_REQUEST_CODE);
                } catch (ActivityNotFoundException ex) {
                    // Reached when no app handles SCAN_ACTION; the toast takes the place of the
                    // scan.
                    ToastUtils.showShort("请先安装扫码应用");
                }
                break;
        }
    }

    public void showPopupWindow() {
        if (mFilterPopupWindow == null) {
            mFilterPopupWindow = new FilterPopupWindow(this);
        }
        // Shown over the whole window, anchored at the top with no offset.
        mFilterPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled scan and a missing data intent; a null or empty
        // result is dropped too.
        if (requestCode == SCAN_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            String result = data.getStringExtra(SCAN_RESULT);
            if (!TextUtils.isEmpty(result)) {
                presenter.getReceiveUserInfo(result, FROM_TYPE_SCAN);
            }
        }
    }

    @Override
    public void onGetReceiveUserInfo(ReceiveUserInfoBean receiveUserInfoBean) {
        ARouter.getInstance().build("/app/route/pay/money/num")
                .withSerializable(PayMoneyNumActivity.KEY, receiveUserInfoBean)
                .navigation();
    }

    @Override
    public void onOutOfTime() {
        ARouter.getInstance().build("/app/route/main/scan/code/expired")
                .withString(ScanCodeExpiredActivity.MESSAGE, "收款码已失效，请让商家刷新后重新扫码")
                .navigation();
    }

    @Override
    public void onGetUpdate(final UpdateBean updateBean) {
        // A null answer means there is no update to offer, so the method returns without a dialog.
        if (updateBean == null) {
            return;
        }
        // The dialog shows only when compareVersion returns exactly 1 for the server version
        // against the installed one; any other result, including equal versions, shows nothing.
        if (StringUtil.compareVersion(updateBean.getVersion(), AppUtils.getAppVersionName()) == 1) {
            UpdateVersionDialogFragment.forUpdate(this, updateBean).show(getSupportFragmentManager(), "");
        }
    }

    /**
     * type 1 is the user's first login: the newbie guides of the home tab and the wallet show.
     */
    @Override
    public void onGetFirstLogin(int type) {
        // Any type other than 1 stores false, so the stored flag follows the latest server answer.
        SpUserInfo.setSpGetFirstUse(type == 1);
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
}

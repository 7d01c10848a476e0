/*
 * Shows the outcome of a payment. The amount, channel label and payee come from intent extras, and
 * a non-zero RedMoney extra opens a red-package dialog. The finish button, the dialog's click and
 * the back key all close every activity and open the main screen. loadData and onNewIntent both
 * call setDataFromIntent, so a repeated launch refreshes the shown values, using the views found
 * in initView.
 */
package com.selvanor.zhiuser.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.base.baseui.base.BaseActivity;
import com.base.base.baseui.base.BaseApplication;
import com.base.base.baseui.base.BasePresenter;
import com.selvanor.zhiuser.MyApplication;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.util.StringUtil;
import com.selvanor.zhiuser.view.BuyRedPackageDialogFragment;

@Route(path = "/app/route/pay/over")
public class PayOverActivity extends BaseActivity {

    /**
     * Assigned in initView and written by setDataFromIntent.
     */
    private TextView mTvMoney, mTvPayWay, mTvPayUser;

    /**
     * Extra keys shared with callers such as PayMoneyNumActivity.
     */
    public final static String PayWay = "PayWay";
    public final static String PayMoney = "PayMoney";
    public final static String RedMoney = "RedMoney";
    public final static String PayUser = "PayUser";
    private String payWay, money, payUser;
    /**
     * Public static flag: true between onResume and onPause, so other code can tell whether this
     * screen is visible.
     */
    public static boolean isForeground;
    private String redMoney;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_receipt_pay_over;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, which setDataFromIntent reads.
        setIntent(intent);
        setDataFromIntent();
    }

    private void setDataFromIntent() {
        Intent intent = getIntent();
        if (null == intent) {
            return;
        }
        payWay = intent.getStringExtra(PayOverActivity.PayWay);
        money = intent.getStringExtra(PayOverActivity.PayMoney);
        payUser = intent.getStringExtra(PayOverActivity.PayUser);
        // Empty or absent extras leave the layout's own text in place.
        if (!TextUtils.isEmpty(payWay)) {
            mTvPayWay.setText(payWay);
        }
        if (!TextUtils.isEmpty(money)) {
            // Prefixes the formatted amount with the yen/yuan sign.
            mTvMoney.setText(String.format("¥%s", StringUtil.getTwoZeroString(money)));
        }
        if (!TextUtils.isEmpty(payUser)) {
            mTvPayUser.setText(payUser);
        }
        redMoney = intent.getStringExtra(RedMoney);
        // The dialog opens only when RedMoney matches none of the four zero texts. The comparison
        // is literal, as in PayMoneyNumActivity.
        if(!redMoney.equals("0")
                && !redMoney.equals("0.")
                && !redMoney.equals("0.0")
                && !redMoney.equals("0.00")
        ){//不等于0，才显示弹窗
            BuyRedPackageDialogFragment dialog = new BuyRedPackageDialogFragment();
            dialog.setMoney(redMoney).setCancelable(false);
            dialog.show(getSupportFragmentManager(), "");
            dialog.setOnclickListener(new BuyRedPackageDialogFragment.OnClick() {
                @Override
                public void onClick() {
                    // Clears the whole activity stack before opening the main screen, so back
                    // cannot return to the payment flow.
                    BaseApplication.application.finishAllActivities();
                    ARouter.getInstance().build("/app/route/main").navigation();
                }
            });
        }
    }

    @Override
    protected void initView() {
        findViewById(R.id.rt_over).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseApplication.application.finishAllActivities();
                ARouter.getInstance().build("/app/route/main").navigation();
            }
        });
        mTvMoney = findViewById(R.id.tv_money);
        mTvPayWay = findViewById(R.id.tv_payway);
        mTvPayUser = findViewById(R.id.tv_pay_user);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyApplication.application.finishAllActivities();
            ARouter.getInstance().build("/app/route/main").navigation();
        }
        return true;
    }

    @Override
    protected void loadData() {
        setDataFromIntent();
    }

    @Override
    protected void onResume() {
        // Set before super.onResume so the flag is already true during the rest of resuming.
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }
}

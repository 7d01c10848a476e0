/*
 * Shows the result of a submitted withdrawal. initData reads the amount and type strings from the
 * intent and fills the two text views. The header's back icon and the finish button both route to
 * the wallet screen. No presenter is used.
 */
package com.selvanor.zhiuser.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.base.baseui.base.BaseActivity;
import com.base.base.baseui.base.BasePresenter;
import com.base.base.baseui.widget.view.HeadView;
import com.selvanor.zhiuser.R;

@Route(path = "/app/route/mine/withdraw/schedule")
public class WithdrawScheduleActivity extends BaseActivity {

    /**
     * Extra keys, matching the literal names the withdraw screen puts on this route.
     */
    public static final String MONEY = "MONEY";
    public static final String TYPE = "TYPE";

    @BindView(R.id.head_view)
    HeadView headView;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_way)
    TextView tvWay;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String money = intent.getStringExtra(MONEY);
        // An empty or missing amount leaves the layout's text in place; a value such as 20.00 is
        // shown as ¥20.00.
        if (!TextUtils.isEmpty(money)) {
            tvMoney.setText(String.format("¥%s", money));
        }

        String type = intent.getStringExtra(TYPE);
        String way;
        // Type "1" and type "2" map to the two payout labels, and any other string maps to a
        // generic label. Switching on a String requires type to be non-null.
        switch (type) {
            case "1":
                way = "微信";
                break;
            case "2":
                way = "支付宝";
                break;
            default:
                way = "其他";
                break;
        }
        tvWay.setText(way);
    }

    @Override
    protected void initView() {
        // Sets the header's back icon to open the wallet, the same route the finish button uses.
        headView.setLeftIconClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/app/route/my/wallet").navigation();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_withdraw_schedule;
    }

    @OnClick(R.id.rt_over)
    public void onViewClicked() {
        // Opens the wallet through the router. This screen is not finished here.
        ARouter.getInstance().build("/app/route/my/wallet").navigation();
    }
}

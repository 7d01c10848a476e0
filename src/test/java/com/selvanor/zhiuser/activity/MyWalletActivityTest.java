package com.selvanor.zhiuser.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.selvanor.backend.Store;
import com.selvanor.zhiuser.Const;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.SpUserInfo;
import com.selvanor.zhiuser.testing.AppTestCase;
import com.selvanor.zhiuser.testing.ShadowAuthTask;
import com.selvanor.zhiuser.testing.WeChatApp;
import com.selvanor.zhiuser.wxapi.WXEntryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J19: the wallet. */
@Config(shadows = ShadowAuthTask.class)
public class MyWalletActivityTest extends AppTestCase {

    /** Opens the mine tab, which loads the user info the wallet reads. */
    static MainActivity openMine(Store.User user) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_mine).performClick();
        waitUntil(() -> user.id.equals(Const.userInfoBean.getId()));
        return main;
    }

    static MyWalletActivity openWallet(MainActivity main) {
        idleFor(100);
        main.findViewById(R.id.linear_package).performClick();
        return Robolectric.buildActivity(MyWalletActivity.class, assertStarted(MyWalletActivity.class)).setup().get();
    }

    /** Taps withdraw with no account bound and picks a row of the sheet that asks which to bind. */
    private static void chooseBinding(MyWalletActivity wallet, int row) {
        idleFor(100);
        wallet.findViewById(R.id.rt_withdraw).performClick();
        idleFor(100);
        DialogFragment sheet = (DialogFragment) wallet.getSupportFragmentManager().findFragmentByTag("");
        sheet.getDialog().findViewById(row).performClick();
    }

    private Store.User newUser(int loginCount) {
        Store.User user = backend.store.newUser("13700000003", "新用户");
        user.loginCount = loginCount;
        loginAs(user.phone);
        return user;
    }

    private static void pickMonth(PackageDetailActivity detail, int year, int month) {
        idleFor(100);
        detail.findViewById(R.id.rt_time).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), NumberPicker.class, wheels);
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    @Test
    public void showsBalanceOpensWithdrawAndPagesTheMonthDetails() {
        Store.User user = loginAs("13800000001");
        for (int day = 10; day < 20; day++) {
            Store.Record record = backend.store.addRecord(user, 1, "红包奖励", new BigDecimal("1.00"), "红包", "o" + day);
            record.createTime = "2026-12-" + day + " 08:00:00";
        }
        MyWalletActivity wallet = openWallet(openMine(user));
        TextView balance = wallet.findViewById(R.id.tv_content);
        waitUntil(() -> "128.50".equals(balance.getText().toString()));

        wallet.findViewById(R.id.rt_withdraw).performClick();
        Intent withdraw = assertStarted(WithdrawMoneyActivity.class);
        assertEquals(0, withdraw.getIntExtra(WithdrawMoneyActivity.WITHDRAW_TYPE, -1));
        assertEquals("128.50", withdraw.getStringExtra(WithdrawMoneyActivity.LEFT_ALL_MONEY));

        idleFor(100);
        wallet.findViewById(R.id.rt_detail).performClick();
        PackageDetailActivity detail = Robolectric.buildActivity(PackageDetailActivity.class,
                assertStarted(PackageDetailActivity.class)).setup().get();
        RecyclerView list = detail.findViewById(R.id.recycle_view);
        TextView income = detail.findViewById(R.id.tv_income);
        TextView expend = detail.findViewById(R.id.tv_expend);
        SmartRefreshLayout refresh = detail.findViewById(R.id.smart_refresh_layout);
        pickMonth(detail, 2026, 12);
        waitUntil(() -> list.getAdapter().getItemCount() == 10 && "收入 ¥18.50".equals(income.getText().toString()));
        assertEquals("支出 ¥30.00", expend.getText().toString());
        assertEquals("2026年12月", ((TextView) detail.findViewById(R.id.rt_time)).getText().toString());
        // pulling up loads the next page of ten, then an empty one
        assertTrue(refresh.autoLoadMore());
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        assertTrue(refresh.autoLoadMore());
        waitUntil(() -> !refresh.autoLoadMore());
        assertEquals(12, list.getAdapter().getItemCount());

        pickMonth(detail, 2026, 11);
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && "支出 ¥0.00".equals(expend.getText().toString()));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View item = list.getChildAt(0);
        assertEquals("红包奖励", ((TextView) item.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("+150.00", ((TextView) item.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("2026-11-20 12:30", ((TextView) item.findViewById(R.id.tv_time)).getText().toString());

        item.performClick();
        Intent more = assertStarted(PackageMoreDetailActivity.class);
        assertEquals("501", more.getStringExtra(PackageMoreDetailActivity.PACKAGE_ID));
        PackageMoreDetailActivity moreDetail = Robolectric.buildActivity(PackageMoreDetailActivity.class, more).setup().get();
        TextView orderCode = moreDetail.findViewById(R.id.tv_order_code);
        waitUntil(() -> "20261120123000501".equals(orderCode.getText().toString()));
        assertEquals("+150.00", ((TextView) moreDetail.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("收入", ((TextView) moreDetail.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("红包", ((TextView) moreDetail.findViewById(R.id.tv_pay_way)).getText().toString());
    }

    @Test
    public void firstUseGuideThenBindsAlipayBeforeWithdrawing() {
        Store.User user = newUser(1);
        MainActivity main = openMine(user);
        waitUntil(SpUserInfo::getSpFirstUse);
        MyWalletActivity wallet = openWallet(main);
        idleFor(100);
        List<TextView> texts = new ArrayList<>();
        collect(wallet.getWindow().getDecorView(), TextView.class, texts);
        TextView guide = null;
        for (TextView text : texts) {
            if ("钱包里的钱可以在这里提现".equals(text.getText().toString())) {
                guide = text;
            }
        }
        ((View) guide.getParent()).performClick();
        assertFalse(SpUserInfo.getSpFirstUse());
        assertTrue(wallet.isFinishing());

        wallet = openWallet(main);
        ShadowAuthTask.requests.clear();
        ShadowAuthTask.answer("6001", "");
        chooseBinding(wallet, R.id.linear_band_alipay);
        waitUntil(() -> "绑定取消".equals(ShadowToast.getTextOfLatestToast()));
        ShadowAuthTask.answer("9000", "success=true&result_code=200&app_id=2021000000000001&auth_code=A1"
                + "&scope=kuaijie&alipay_open_id=op1&user_id=2088000000000333&target_id=100001");
        chooseBinding(wallet, R.id.linear_band_alipay);
        waitUntil(() -> "绑定支付宝成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2088000000000333", user.alipayOauthId);
        assertTrue(ShadowAuthTask.requests.get(1).startsWith("apiname=com.alipay.account.auth&app_id=2021000000000001"));

        // the user info reloads, so withdraw now opens with Alipay
        waitUntil(() -> "2088000000000333".equals(Const.userInfoBean.getAlipayOauthId()));
        idleFor(100);
        wallet.findViewById(R.id.rt_withdraw).performClick();
        assertEquals(1, assertStarted(WithdrawMoneyActivity.class).getIntExtra(WithdrawMoneyActivity.WITHDRAW_TYPE, -1));
    }

    @Test
    public void bindsWechatThroughTheWechatAppsAnswer() {
        Store.User user = newUser(2);
        MyWalletActivity wallet = openWallet(openMine(user));
        chooseBinding(wallet, R.id.linear_band_wechat);
        assertEquals("您手机尚未安装微信，请安装后再登录", ShadowToast.getTextOfLatestToast());

        WeChatApp.install();
        chooseBinding(wallet, R.id.linear_band_wechat);
        assertEquals("snsapi_userinfo", WeChatApp.nextRequest().getString("_wxapi_sendauth_req_scope"));
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.errCode = 0;
        answer.code = "C1";
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        entry.onResp(answer);
        assertTrue(entry.isFinishing());
        waitUntil(() -> "绑定微信成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("wx_C1", user.unionid);
        waitUntil(() -> "wx_C1".equals(Const.userInfoBean.getUnionid()));
        idleFor(100);
        wallet.findViewById(R.id.rt_withdraw).performClick();
        assertEquals(0, assertStarted(WithdrawMoneyActivity.class).getIntExtra(WithdrawMoneyActivity.WITHDRAW_TYPE, -1));
    }
}

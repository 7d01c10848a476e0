package com.selvanor.zhiuser.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.selvanor.backend.Store;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.testing.AppTestCase;
import com.selvanor.zhiuser.testing.ShadowPayTask;
import com.selvanor.zhiuser.testing.WeChatApp;
import com.selvanor.zhiuser.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;

import static com.selvanor.zhiuser.activity.WithdrawMoneyActivityTest.enterPayPass;
import static com.selvanor.zhiuser.activity.WithdrawMoneyActivityTest.payPassDialog;
import static com.selvanor.zhiuser.activity.WithdrawMoneyActivityTest.toast;
import static com.selvanor.zhiuser.activity.WithdrawMoneyActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** J21: pay a merchant after scanning its code. */
@Config(shadows = ShadowPayTask.class)
public class PayMoneyNumActivityTest extends AppTestCase {

    /** Scans a receiver's code on the main screen (the scanner app answers it) and opens the amount screen. */
    private static PayMoneyNumActivity scan(MainActivity main, String recvId) {
        idleFor(100);
        main.findViewById(R.id.tv_main_scan).performClick();
        Intent scanner = shadowOf(getApplication()).getNextStartedActivity();
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(MainActivity.SCAN_RESULT, recvId));
        waitUntil(() -> shadowOf(getApplication()).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(PayMoneyNumActivity.class, assertStarted(PayMoneyNumActivity.class)).setup().get();
    }

    private static void choosePayWay(PayMoneyNumActivity pay, int row) {
        idleFor(100);
        pay.findViewById(R.id.linear_way).performClick();
        idleFor(100);
        DialogFragment sheet = (DialogFragment) pay.getSupportFragmentManager().findFragmentByTag("");
        RecyclerView rows = sheet.getDialog().findViewById(R.id.recycle_view);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        rows.getChildAt(row).performClick();
        idleFor(100);
    }

    private static void waitForPayOver() {
        waitUntil(() -> shadowOf(getApplication()).peekNextStartedActivity() != null);
    }

    @Test
    public void paysFromTheBalanceWithThePayPassword() {
        Store.User user = loginAs("13800000001");
        PayMoneyNumActivity pay = scan(MyWalletActivityTest.openMine(user), "r1001");
        assertEquals("老街面馆", ((TextView) pay.findViewById(R.id.tv_name)).getText().toString());
        pay.findViewById(R.id.rt_withdraw).performClick();
        assertEquals("请输入正确的金额", toast());
        type(pay.findViewById(R.id.et_money), "42.5");
        idleFor(100);
        pay.findViewById(R.id.rt_withdraw).performClick();
        assertEquals("付款给老街面馆", ((TextView) payPassDialog().findViewById(R.id.tv_name)).getText().toString());
        assertEquals("42.50", ((TextView) payPassDialog().findViewById(R.id.tv_money)).getText().toString());
        enterPayPass("123456");
        waitForPayOver();
        assertEquals(new BigDecimal("86.00"), user.balance);
        assertTrue(backend.store.payments.get(0).paid);

        Intent over = assertStarted(PayOverActivity.class);
        assertEquals("吱到余额", over.getStringExtra(PayOverActivity.PayWay));
        PayOverActivity done = Robolectric.buildActivity(PayOverActivity.class, over).setup().get();
        assertEquals("¥42.50", ((TextView) done.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("老街面馆", ((TextView) done.findViewById(R.id.tv_pay_user)).getText().toString());
        idleFor(100);
        DialogFragment red = (DialogFragment) done.getSupportFragmentManager().findFragmentByTag("");
        assertEquals("2.12", ((TextView) red.getDialog().findViewById(R.id.tv_money)).getText().toString());
        red.getDialog().findViewById(R.id.iv_look).performClick();
        assertTrue(done.isFinishing());
        assertTrue(pay.isFinishing());
        assertStarted(MainActivity.class);
    }

    @Test
    public void emptyWalletPaysAFixedAmountByAlipayOrWechat() {
        Store.User user = backend.store.newUser("13700000003", "新用户");
        loginAs(user.phone);
        WeChatApp.install();
        PayMoneyNumActivity pay = scan(MyWalletActivityTest.openMine(user), "r1002");
        EditText money = pay.findViewById(R.id.et_money);
        TextView way = pay.findViewById(R.id.rt_pay_way);
        assertEquals("25.00", money.getText().toString());
        assertFalse(money.isEnabled());
        waitUntil(() -> "微信".equals(way.getText().toString()));

        choosePayWay(pay, 1);
        assertEquals("支付宝", way.getText().toString());
        ShadowPayTask.requests.clear();
        ShadowPayTask.answer("6001", "");
        pay.findViewById(R.id.rt_withdraw).performClick();
        waitUntil(() -> "取消成功".equals(toast()));
        ShadowPayTask.answer("9000", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"}}");
        idleFor(100);
        pay.findViewById(R.id.rt_withdraw).performClick();
        waitForPayOver();
        assertTrue(ShadowPayTask.requests.get(1).contains("method=alipay.trade.app.pay"));
        Intent over = assertStarted(PayOverActivity.class);
        assertEquals("支付宝", over.getStringExtra(PayOverActivity.PayWay));
        assertEquals("25.00", over.getStringExtra(PayOverActivity.PayMoney));
        assertEquals("0.75", over.getStringExtra(PayOverActivity.RedMoney));

        choosePayWay(pay, 0);
        pay.findViewById(R.id.rt_withdraw).performClick();
        waitUntil(() -> backend.store.payments.size() == 3);
        PayReq sent = new PayReq();
        sent.fromBundle(WeChatApp.nextRequest());
        assertEquals("wx" + backend.store.payments.get(2).orderCode, sent.prepayId);
        PayResp answer = new PayResp();
        answer.errCode = 0;
        answer.extData = sent.extData;
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        entry.onResp(answer);
        assertTrue(entry.isFinishing());
        over = assertStarted(PayOverActivity.class);
        assertEquals("微信", over.getStringExtra(PayOverActivity.PayWay));
        assertEquals("25.00", over.getStringExtra(PayOverActivity.PayMoney));
        assertEquals("果然鲜水果店", over.getStringExtra(PayOverActivity.PayUser));
        assertEquals("0.75", over.getStringExtra(PayOverActivity.RedMoney));
    }
}

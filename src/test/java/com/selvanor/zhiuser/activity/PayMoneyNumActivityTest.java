/*
 * Covers paying a merchant after a scan: from the balance with the pay password, and from an empty
 * wallet by Alipay or WeChat. It also checks that the pay-way dialog is restored when the screen
 * is recreated. scan feeds a scanner result back into the main screen and builds the amount screen
 * from the intent it starts. choosePayWay picks a row of the pay-way list. payOver reads what
 * PayOverActivity was told. The results are checked against the store's balances and payments and
 * the texts and intents of the screens that follow.
 */
package com.selvanor.zhiuser.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.selvanor.backend.Store;
import com.selvanor.zhiuser.R;
import com.alipay.sdk.app.PayTask;
import com.selvanor.zhiuser.testing.WeChatApp;
import com.selvanor.zhiuser.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** Pay a merchant after scanning its code. */
public class PayMoneyNumActivityTest extends WalletTestCase {

    /** Scans a receiver's code on the main screen (the scanner app answers it) and opens the amount screen. */
    private static ActivityController<PayMoneyNumActivity> scan(MainActivity main, String recvId) {
        // Takes the scanner launch from the started-activity queue and answers it with RESULT_OK
        // and the receiver id. The PayMoneyNumActivity that main then starts is built from that
        // same intent. A controller is returned so a test can recreate the screen.
        click(main, R.id.tv_main_scan);
        Intent scanner = shadowOf(getApplication()).getNextStartedActivity();
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(MainActivity.SCAN_RESULT, recvId));
        waitForStart();
        return Robolectric.buildActivity(PayMoneyNumActivity.class, assertStarted(PayMoneyNumActivity.class)).setup();
    }

    /**
     * The dialog's list is laid out by hand so its rows exist; row 0 picks WeChat and row 1
     * Alipay, as the shown pay-way text confirms.
     */
    private static void choosePayWay(PayMoneyNumActivity pay, int row) {
        click(pay, R.id.linear_way);
        RecyclerView rows = dialog(pay).findViewById(R.id.recycle_view);
        rows.layout(0, 0, 1000, 1000);
        rows.getChildAt(row).performClick();
    }

    /** What the pay-over screen is told: way, amount, payee and red packet. */
    private static String payOver() {
        // The four extras are joined with spaces, so a missing extra would show up as null in the
        // string.
        Intent over = assertStarted(PayOverActivity.class);
        return over.getStringExtra(PayOverActivity.PayWay) + " " + over.getStringExtra(PayOverActivity.PayMoney) + " "
                + over.getStringExtra(PayOverActivity.PayUser) + " " + over.getStringExtra(PayOverActivity.RedMoney);
    }

    @Test
    public void paysFromTheBalanceWithThePayPassword() {
        Store.User user = loginAs("13800000001");
        PayMoneyNumActivity pay = scan(openMine(user), "r1001").get();
        assertEquals("老街面馆", text(pay, R.id.tv_name));
        click(pay, R.id.rt_withdraw);
        // Tapping pay with no amount entered only shows this toast.
        assertEquals("请输入正确的金额", toast());
        // 42.5 is typed and shown as 42.50 in the password dialog.
        type(pay.findViewById(R.id.et_money), "42.5");
        click(pay, R.id.rt_withdraw);
        Dialog pass = payPassDialog();
        assertEquals("付款给老街面馆 42.50", text(pass.findViewById(R.id.tv_name)) + " " + text(pass.findViewById(R.id.tv_money)));
        enterPayPass("123456");
        PayOverActivity done = next(PayOverActivity.class);
        // The balance drops from 128.50 to 86.00, the amount paid being 42.50.
        assertEquals(new BigDecimal("86.00"), user.balance);
        assertTrue(backend.store.payments.get(0).paid);
        assertEquals("¥42.50 吱到余额 老街面馆", text(done, R.id.tv_money) + " " + text(done, R.id.tv_payway) + " " + text(done, R.id.tv_pay_user));
        Dialog red = dialog(done);
        assertEquals("2.12", text(red.findViewById(R.id.tv_money)));
        red.findViewById(R.id.iv_look).performClick();
        // The dialog's button closes both the result screen and the amount screen and returns to
        // MainActivity.
        assertTrue(done.isFinishing() && pay.isFinishing());
        assertStarted(MainActivity.class);
    }

    @Test
    public void payWayDialogComesBackWhenTheScreenIsRecreated() {
        ActivityController<PayMoneyNumActivity> pay = scan(openMine(loginAs("13800000001")), "r1001");
        click(pay.get(), R.id.linear_way);
        // Lets the pay-way dialog fragment attach before the screen is recreated, so it is saved
        // with the state and restored.
        idleFor(100);
        pay.recreate();
        RecyclerView rows = dialog(pay.get()).findViewById(R.id.recycle_view);
        rows.layout(0, 0, 1000, 1000);
        // The restored dialog still lists three pay ways.
        assertEquals(3, rows.getChildCount());
        rows.getChildAt(1).performClick();
        idleFor(100);
        // Picking a row dismisses the restored dialog, so the dialog fragment is no longer in the
        // fragment manager.
        assertNull(pay.get().getSupportFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void emptyWalletPaysAFixedAmountByAlipayOrWechat() {
        // An empty-wallet user, with WeChat installed so it becomes the default pay way.
        Store.User user = newUser("13700000003", 2);
        WeChatApp.install();
        PayMoneyNumActivity pay = scan(openMine(user), "r1002").get();
        // This receiver's code carries a fixed 25.00, so the amount field is filled in and
        // disabled.
        assertEquals("25.00", text(pay, R.id.et_money));
        assertFalse(pay.findViewById(R.id.et_money).isEnabled());
        waitUntil(() -> "微信".equals(text(pay, R.id.rt_pay_way)));

        choosePayWay(pay, 1);
        assertEquals("支付宝", text(pay, R.id.rt_pay_way));
        // Clears earlier requests so that index 1 below belongs to the second, successful Alipay
        // attempt.
        PayTask.requests.clear();
        // Code 6001 cancels the payment, which only shows a toast.
        PayTask.answer("6001", "");
        click(pay, R.id.rt_withdraw);
        waitForToast("取消成功");
        PayTask.answer("9000", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"}}");
        click(pay, R.id.rt_withdraw);
        waitForStart();
        assertTrue(PayTask.requests.get(1).contains("method=alipay.trade.app.pay"));
        assertEquals("支付宝 25.00 果然鲜水果店 0.75", payOver());

        choosePayWay(pay, 0);
        click(pay, R.id.rt_withdraw);
        waitForStart();
        PayReq sent = new PayReq();
        sent.fromBundle(WeChatApp.nextRequest());
        // Index 2 is the WeChat payment because each of the two Alipay attempts recorded a payment
        // first; its prepay id is wx followed by that payment's order code.
        assertEquals("wx" + backend.store.payments.get(2).orderCode, sent.prepayId);
        PayResp answer = new PayResp();
        // The answer returns the request's extData; its errCode keeps the int default of 0, which
        // WeChat uses for success.
        answer.extData = sent.extData;
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        entry.onResp(answer);
        assertTrue(entry.isFinishing());
        assertEquals("微信 25.00 果然鲜水果店 0.75", payOver());
    }
}

/*
 * Exercises the wallet screen end to end: the balance and a month's income, expense and paged
 * records, the first-use guide, and binding Alipay or WeChat before a withdrawal. Each test
 * creates or logs in a user in backend.store, opens the wallet from the mine tab and drives it by
 * taps. The three helpers wrap the month picker, the binding sheet and the withdraw intent. The
 * checks read on-screen texts, toasts, started intents, the store's user fields and
 * Const.userInfoBean. Within a test the steps must stay in order, since a binding has to finish
 * and the user info reload before the withdraw type changes.
 */
package com.selvanor.zhiuser.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.selvanor.backend.Store;
import com.selvanor.zhiuser.Const;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.SpUserInfo;
import com.alipay.sdk.app.AuthTask;
import com.selvanor.zhiuser.testing.WeChatApp;
import com.selvanor.zhiuser.wxapi.WXEntryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The wallet. */
public class MyWalletActivityTest extends WalletTestCase {

    /**
     * Opens the month picker and gathers its NumberPicker wheels in view-tree order, relying on
     * the latest dialog being that picker. The first wheel gets the year and the second the month,
     * then the positive button confirms; for example pickMonth(detail, 2026, 12) selects December
     * 2026.
     */
    private static void pickMonth(PackageDetailActivity detail, int year, int month) {
        click(detail, R.id.rt_time);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), NumberPicker.class, wheels);
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps withdraw with no account bound and picks a row of the sheet that asks which to bind. */
    private static void chooseBinding(MyWalletActivity wallet, int row) {
        click(wallet, R.id.rt_withdraw);
        dialog(wallet).findViewById(row).performClick();
    }

    /**
     * Only works once an account is bound, since an unbound user gets the binding sheet instead of
     * a started WithdrawMoneyActivity. Returns the WITHDRAW_TYPE extra, or -1 when it is absent;
     * the tests expect 1 after an Alipay binding and 0 after a WeChat one.
     */
    private static int withdrawType(MyWalletActivity wallet) {
        click(wallet, R.id.rt_withdraw);
        return assertStarted(WithdrawMoneyActivity.class).getIntExtra(WithdrawMoneyActivity.WITHDRAW_TYPE, -1);
    }

    @Test
    public void showsBalanceAndPagesTheMonthDetails() {
        Store.User user = loginAs("13800000001");
        for (int day = 10; day < 20; day++) {
            // Adds ten records, one for each day from the 10th to the 19th of December 2026, each
            // worth 1.00, so together they give 10.00 of the month's income.
            backend.store.addRecord(user, 1, "红包奖励", BigDecimal.ONE, "红包", "o" + day).createTime = "2026-12-" + day + " 08:00:00";
        }
        MyWalletActivity wallet = openFromMine(user, R.id.linear_package, MyWalletActivity.class);
        waitUntil(() -> "128.50".equals(text(wallet, R.id.tv_content)));
        click(wallet, R.id.rt_detail);
        PackageDetailActivity detail = next(PackageDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.recycle_view);
        SmartRefreshLayout refresh = detail.findViewById(R.id.smart_refresh_layout);
        pickMonth(detail, 2026, 12);
        // The first page holds ten rows, although the month has more; the count reaches 12 further
        // down.
        waitUntil(() -> list.getAdapter().getItemCount() == 10 && "收入 ¥18.50".equals(text(detail, R.id.tv_income)));
        assertEquals("支出 ¥30.00", text(detail, R.id.tv_expend));
        assertEquals("2026年12月", text(detail, R.id.rt_time));
        // pulling up loads the next page of ten, then an empty one that ends loading more
        assertTrue(refresh.autoLoadMore());
        // The second page adds the last two rows, bringing the count from 10 to 12, so the pages
        // are ten rows long.
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        assertTrue(refresh.autoLoadMore());
        // Passes once a further pull is refused, which follows the empty third page.
        waitUntil(() -> !refresh.autoLoadMore());

        pickMonth(detail, 2026, 11);
        // November has a single record and no expense.
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && "支出 ¥0.00".equals(text(detail, R.id.tv_expend)));
        // Gives the list a size so it creates child views; without the layout, getChildAt(0) would
        // return null.
        list.layout(0, 0, 1000, 2000);
        View item = list.getChildAt(0);
        assertEquals("红包奖励 +150.00 2026-11-20 12:30", text(item.findViewById(R.id.tv_title)) + " "
                + text(item.findViewById(R.id.tv_money)) + " " + text(item.findViewById(R.id.tv_time)));
        item.performClick();
        PackageMoreDetailActivity more = next(PackageMoreDetailActivity.class);
        // The record's details load after the screen opens, so the test waits for the order code
        // before reading the other fields.
        waitUntil(() -> "20261120123000501".equals(text(more, R.id.tv_order_code)));
        assertEquals("+150.00 收入 红包", text(more, R.id.tv_money) + " " + text(more, R.id.tv_type) + " " + text(more, R.id.tv_pay_way));
    }

    @Test
    public void firstUseGuideThenBindsAlipayBeforeWithdrawing() {
        // A fresh user with nothing bound, so withdraw brings up the binding sheet.
        Store.User user = newUser("13700000003", 1);
        MainActivity main = openMine(user);
        // Waits for the first-use flag so the guide is shown when the wallet opens.
        waitUntil(SpUserInfo::getSpFirstUse);
        click(main, R.id.linear_package);
        MyWalletActivity wallet = next(MyWalletActivity.class);
        // Gives the guide time to be added to the window before its views are collected.
        idleFor(100);
        List<TextView> texts = new ArrayList<>();
        collect(wallet.getWindow().getDecorView(), TextView.class, texts);
        // The guide's TextView is the last one in the decor tree because it is added on top of the
        // wallet's own views.
        TextView guide = texts.get(texts.size() - 1);
        assertEquals("钱包里的钱可以在这里提现", text(guide));
        ((View) guide.getParent()).performClick();
        assertFalse(SpUserInfo.getSpFirstUse());
        assertTrue(wallet.isFinishing());

        click(main, R.id.linear_package);
        MyWalletActivity again = next(MyWalletActivity.class);
        // Clears earlier requests so that index 1 below is the request from the second, successful
        // attempt.
        AuthTask.requests.clear();
        // The answer is queued before the tap; code 6001 makes the binding end with the cancel
        // toast and leaves the user unbound.
        AuthTask.answer("6001", "");
        chooseBinding(again, R.id.linear_band_alipay);
        waitForToast("绑定取消");
        AuthTask.answer("9000", "success=true&result_code=200&app_id=2021000000000001&auth_code=A1"
                + "&scope=kuaijie&alipay_open_id=op1&user_id=2088000000000333&target_id=100001");
        chooseBinding(again, R.id.linear_band_alipay);
        waitForToast("绑定支付宝成功");
        // The user_id from the auth result becomes the user's alipayOauthId in the store.
        assertEquals("2088000000000333", user.alipayOauthId);
        assertTrue(AuthTask.requests.get(1).startsWith("apiname=com.alipay.account.auth&app_id=2021000000000001"));
        // the user info reloads, so withdraw now opens with Alipay
        waitUntil(() -> "2088000000000333".equals(Const.userInfoBean.getAlipayOauthId()));
        assertEquals(1, withdrawType(again));
    }

    @Test
    public void bindsWechatThroughTheWechatAppsAnswer() {
        // Starts with WeChat not installed, so the first tap only shows the install toast and
        // sends no request.
        Store.User user = newUser("13700000003", 2);
        MyWalletActivity wallet = openFromMine(user, R.id.linear_package, MyWalletActivity.class);
        chooseBinding(wallet, R.id.linear_band_wechat);
        assertEquals("您手机尚未安装微信，请安装后再登录", toast());
        WeChatApp.install();
        chooseBinding(wallet, R.id.linear_band_wechat);
        assertEquals("snsapi_userinfo", WeChatApp.nextRequest().getString("_wxapi_sendauth_req_scope"));
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = "C1";
        // The WeChat answer is delivered by building WXEntryActivity directly and calling onResp,
        // which closes that activity; the store then derives the unionid wx_C1 from the code C1.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        entry.onResp(answer);
        assertTrue(entry.isFinishing());
        waitForToast("绑定微信成功");
        assertEquals("wx_C1", user.unionid);
        waitUntil(() -> "wx_C1".equals(Const.userInfoBean.getUnionid()));
        // Type 0 marks a WeChat withdrawal, against 1 for Alipay in the test above.
        assertEquals(0, withdrawType(wallet));
    }
}

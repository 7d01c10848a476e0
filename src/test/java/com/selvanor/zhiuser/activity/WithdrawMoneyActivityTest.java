/*
 * Covers withdrawal from the wallet: the withdraw screen opens once the wallet shows the balance,
 * the amount field is checked against the balance and the minimum, then the pay password dialog
 * charges the user and the schedule screen follows. A user without a pay password is sent to phone
 * confirmation instead.
 */
package com.selvanor.zhiuser.activity;

import android.app.Dialog;
import android.widget.EditText;

import com.selvanor.backend.Store;
import com.selvanor.zhiuser.R;

import org.junit.Test;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;

/** Withdraw. */
public class WithdrawMoneyActivityTest extends WalletTestCase {

    private WithdrawMoneyActivity openWithdraw(Store.User user) {
        MyWalletActivity wallet = openFromMine(user, R.id.linear_package, MyWalletActivity.class);
        // setScale(2) with no rounding mode turns 128.5 into "128.50", the form the wallet shows.
        String balance = user.balance.setScale(2).toPlainString();
        // Waiting for the balance ensures the wallet has loaded before withdraw is tapped.
        waitUntil(() -> balance.equals(text(wallet, R.id.tv_content)));
        click(wallet, R.id.rt_withdraw);
        return next(WithdrawMoneyActivity.class);
    }

    @Test
    public void withdrawsToWechatAfterThePayPassword() {
        Store.User user = loginAs("13800000001");
        WithdrawMoneyActivity withdraw = openWithdraw(user);
        EditText money = withdraw.findViewById(R.id.et_money);
        assertEquals("钱包余额：¥ 128.50", text(withdraw, R.id.tv_left_money));
        click(withdraw, R.id.rt_withdraw);
        assertEquals("请输入金额", toast());
        type(money, "200");
        // Too large an amount swaps the balance line for a warning; clearing the field restores
        // it.
        assertEquals("提现金额大于钱包余额", text(withdraw, R.id.tv_left_money));
        money.setText("");
        assertEquals("钱包余额：¥ 128.50", text(withdraw, R.id.tv_left_money));
        click(withdraw, R.id.tv_withdraw_all);
        assertEquals("128.50", text(money));
        money.setText("");
        type(money, "20.555");
        // Typed key by key, the third decimal is refused, so 20.555 keeps 20.55.
        assertEquals("20.55", text(money));

        click(withdraw, R.id.rt_withdraw);
        enterPayPass("111111");
        waitForToast("支付密码错误");
        // A wrong password leaves the balance untouched.
        assertEquals(new BigDecimal("128.50"), user.balance);
        click(withdraw, R.id.rt_withdraw);
        Dialog pass = payPassDialog();
        assertEquals("提现 20.55", text(pass.findViewById(R.id.tv_name)) + " " + text(pass.findViewById(R.id.tv_money)));
        enterPayPass("123456");
        WithdrawScheduleActivity schedule = next(WithdrawScheduleActivity.class);
        // 128.50 − 20.55 = 107.95, so exactly the typed amount is taken.
        assertEquals(new BigDecimal("107.95"), user.balance);
        assertEquals("提现-到微信", user.records.get(user.records.size() - 1).title);
        assertEquals("¥20.55 微信", text(schedule, R.id.tv_money) + " " + text(schedule, R.id.tv_way));
        click(schedule, R.id.rt_over);
        assertStarted(MyWalletActivity.class);
    }

    @Test
    public void withoutPayPasswordConfirmsThePhoneFirst() {
        WithdrawMoneyActivity withdraw = openWithdraw(loginAs("13900000002"));
        EditText money = withdraw.findViewById(R.id.et_money);
        type(money, "0.5");
        // 0.5 is below the 1.00 minimum, shown in the same line.
        assertEquals("最低提现金额 1.00 元", text(withdraw, R.id.tv_left_money));
        click(withdraw, R.id.rt_withdraw);
        assertEquals("低于最低提现金额", toast());
        money.setText("5");
        click(withdraw, R.id.rt_withdraw);
        // A valid amount without a pay password leads to phone confirmation, not the password
        // dialog.
        assertStarted(ConfirmPhonePayActivity.class);
    }
}

package com.selvanor.zhiuser.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selvanor.backend.Store;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.testing.AppTestCase;
import com.selvanor.zhiuser.view.PayPassDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** J20: withdraw. */
public class WithdrawMoneyActivityTest extends AppTestCase {

    /** Types keys one by one, as the keyboard does (input filters and watchers see each). */
    static void type(EditText field, String keys) {
        for (char key : keys.toCharArray()) {
            field.getText().append(String.valueOf(key));
        }
    }

    static Dialog payPassDialog() {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PayPassDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for the pay password dialog and types the password into it. */
    static void enterPayPass(String pass) {
        type(payPassDialog().findViewById(R.id.my_pass_edit), pass);
    }

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static WithdrawMoneyActivity openWithdraw(Store.User user) {
        MyWalletActivity wallet = MyWalletActivityTest.openWallet(MyWalletActivityTest.openMine(user));
        TextView balance = wallet.findViewById(R.id.tv_content);
        waitUntil(() -> balance.getText().length() > 0);
        wallet.findViewById(R.id.rt_withdraw).performClick();
        return Robolectric.buildActivity(WithdrawMoneyActivity.class, assertStarted(WithdrawMoneyActivity.class)).setup().get();
    }

    @Test
    public void withdrawsToWechatAfterThePayPassword() {
        Store.User user = loginAs("13800000001");
        WithdrawMoneyActivity withdraw = openWithdraw(user);
        EditText money = withdraw.findViewById(R.id.et_money);
        TextView left = withdraw.findViewById(R.id.tv_left_money);
        View submit = withdraw.findViewById(R.id.rt_withdraw);
        assertEquals("钱包余额：¥ 128.50", left.getText().toString());
        submit.performClick();
        assertEquals("请输入金额", toast());
        type(money, "200");
        assertEquals("提现金额大于钱包余额", left.getText().toString());
        money.setText("");
        assertEquals("钱包余额：¥ 128.50", left.getText().toString());
        idleFor(100);
        withdraw.findViewById(R.id.tv_withdraw_all).performClick();
        assertEquals("128.50", money.getText().toString());
        money.setText("");
        type(money, "20.555");
        assertEquals("20.55", money.getText().toString());
        idleFor(100);
        submit.performClick();
        enterPayPass("111111");
        waitUntil(() -> "支付密码错误".equals(toast()));
        assertEquals(new BigDecimal("128.50"), user.balance);
        idleFor(100);
        submit.performClick();
        Dialog dialog = payPassDialog();
        assertEquals("提现", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("20.55", ((TextView) dialog.findViewById(R.id.tv_money)).getText().toString());
        enterPayPass("123456");
        waitUntil(() -> shadowOf(getApplication()).peekNextStartedActivity() != null);
        Intent next = assertStarted(WithdrawScheduleActivity.class);
        assertEquals(new BigDecimal("107.95"), user.balance);
        assertEquals("提现-到微信", user.records.get(user.records.size() - 1).title);
        WithdrawScheduleActivity schedule = Robolectric.buildActivity(WithdrawScheduleActivity.class, next).setup().get();
        assertEquals("¥20.55", ((TextView) schedule.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("微信", ((TextView) schedule.findViewById(R.id.tv_way)).getText().toString());
        schedule.findViewById(R.id.rt_over).performClick();
        assertStarted(MyWalletActivity.class);
    }

    @Test
    public void withoutPayPasswordConfirmsThePhoneFirst() {
        Store.User user = loginAs("13900000002");
        WithdrawMoneyActivity withdraw = openWithdraw(user);
        EditText money = withdraw.findViewById(R.id.et_money);
        type(money, "0.5");
        assertEquals("最低提现金额 1.00 元", ((TextView) withdraw.findViewById(R.id.tv_left_money)).getText().toString());
        withdraw.findViewById(R.id.rt_withdraw).performClick();
        assertEquals("低于最低提现金额", toast());
        money.setText("5");
        idleFor(100);
        withdraw.findViewById(R.id.rt_withdraw).performClick();
        assertStarted(ConfirmPhonePayActivity.class);
    }
}

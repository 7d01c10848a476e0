/*
 * Drives the pay-password screens from settings against the test backend: a user with a bound
 * phone confirms it by SMS code, a user without one binds a number first, and a user who already
 * has a password changes it or resets it through the forget path. Each flow ends in
 * SettingPassActivity through setPass, and the password the backend stored is compared with
 * sent(), the hashed form the app transmits. Started intents are read with assertStarted and built
 * by hand with Robolectric, so extras such as FORGET_PASS reach the next screen.
 */
package com.selvanor.zhiuser.activity;

import android.content.Intent;
import android.widget.EditText;

import com.base.base.baseui.widget.view.CountDownTextView;
import com.selvanor.backend.Store;
import com.selvanor.zhiuser.Const;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.SpUserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The pay password: set after confirming or binding the phone, changed, or reset when forgotten. */
public class SettingPassActivityTest extends WalletTestCase {

    /** Enters the password and, by mistake, another confirmation first; then the same one twice. */
    private static void setPass(SettingPassActivity screen, String pass) {
        // Kept so the wrong confirmation can be replaced in place after the mismatch toast.
        EditText again = screen.findViewById(R.id.et_pass_again);
        type(screen.findViewById(R.id.et_pass), pass);
        // The mismatch is typed first so its toast is checked before the valid submit; pass must
        // not be "000000", or no mismatch toast appears.
        type(again, "000000");
        click(screen, R.id.rt_sure);
        assertEquals("两次输入密码不同", toast());
        again.setText(pass);
        click(screen, R.id.rt_sure);
        // The screen finishing is the sign that the backend accepted the password.
        waitUntil(screen::isFinishing);
    }

    /** Asks for the code, types what the phone got and goes on. */
    private void confirmPhone(ConfirmPhonePayActivity confirm, String phone) {
        // The code must be requested first, because the store records it per phone in smsCodes and
        // the lookup below reads it from there.
        click(confirm, R.id.count_down_text);
        waitForToast("验证码已发送");
        type(confirm.findViewById(R.id.et_code), backend.store.smsCodes.get(phone));
        click(confirm, R.id.rt_next);
        // The next tap is expected to finish the screen at once, with no wait.
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void confirmsTheBoundPhoneThenSetsThePassword() throws Exception {
        // A bound phone but no pay password, which is why changing the password leads to phone
        // confirmation.
        Store.User user = loginAs("13900000002");
        SettingActivity settings = openFromMine(user, R.id.linear_setting, SettingActivity.class);
        click(settings, R.id.linear_change_pass);
        ConfirmPhonePayActivity confirm = next(ConfirmPhonePayActivity.class);
        // Middle four digits are masked: 13900000002 shows as 139****0002.
        assertEquals("139****0002", text(confirm, R.id.et_phone));
        click(confirm, R.id.rt_next);
        assertEquals("验证码不能为空", toast());
        CountDownTextView countDown = confirm.findViewById(R.id.count_down_text);
        confirmPhone(confirm, user.phone);
        // the code button counts a minute down before it can send again
        assertFalse(countDown.isClickable());
        // One second in, the countdown reads 59s; the further 60 seconds take it past zero, 61 in
        // all, so the label returns.
        idleFor(1000);
        assertEquals("59s", text(countDown));
        idleFor(60_000);
        assertEquals("获取验证码", text(countDown));
        assertTrue(countDown.isClickable());

        Intent next = assertStarted(SettingPassActivity.class);
        // Read with a default of true, so a false result proves the extra was set to false and not
        // left out.
        assertFalse(next.getBooleanExtra(SettingPassActivity.FORGET_PASS, true));
        SettingPassActivity setting = Robolectric.buildActivity(SettingPassActivity.class, next).setup().get();
        setPass(setting, "654321");
        assertEquals("支付密码设置成功", toast());
        // The backend keeps what the app sent, so it must equal the truncated MD5 hex from sent,
        // not the plain digits.
        assertEquals(sent("654321"), user.payPwd);
        // Polled because the flag is only updated once user info is loaded again.
        waitUntil(() -> Const.userInfoBean.getHasSetPayPwd() == 1);
    }

    @Test
    public void withoutPhoneBindsOneThenSetsThePassword() throws Exception {
        // An empty phone gives a user with nothing bound, shown as unbound in settings.
        Store.User user = newUser("", 2);
        SettingActivity settings = openFromMine(user, R.id.linear_setting, SettingActivity.class);
        assertEquals("未绑定", text(settings, R.id.rv_phone_num));
        click(settings, R.id.linear_change_pass);
        BandPhoneActivity band = next(BandPhoneActivity.class);
        EditText phone = band.findViewById(R.id.et_phone);
        // Seven digits fail the format check before any request is made.
        type(phone, "1370000");
        click(band, R.id.count_down_text);
        assertEquals("请输入正确的手机号码", toast());
        // This number already belongs to another user in the store, so the backend refuses to send
        // a code.
        phone.setText("13800000001");
        click(band, R.id.count_down_text);
        waitForToast("该手机号已被其他账号绑定");
        phone.setText("13700000009");
        click(band, R.id.count_down_text);
        waitForToast("验证码已发送");
        type(band.findViewById(R.id.et_code), backend.store.smsCodes.get("13700000009"));
        click(band, R.id.rt_next);
        waitUntil(band::isFinishing);
        // Binding updates both the backend record and the phone kept in shared preferences.
        assertEquals("13700000009", user.phone);
        assertEquals("13700000009", SpUserInfo.getSpUserPhone());
        setPass(next(SettingPassActivity.class), "135790");
        assertEquals(sent("135790"), user.payPwd);
    }

    @Test
    public void changesThePasswordOrResetsAForgottenOne() throws Exception {
        Store.User user = loginAs("13800000001");
        SettingActivity settings = openFromMine(user, R.id.linear_setting, SettingActivity.class);
        click(settings, R.id.linear_change_pass);
        ChangePayPassActivity change = next(ChangePayPassActivity.class);
        EditText old = change.findViewById(R.id.et_pass);
        // A wrong old password is sent first; the backend rejects it and the screen stays open.
        type(old, "111111");
        type(change.findViewById(R.id.et_new_pass), "888888");
        type(change.findViewById(R.id.et_new_pass_again), "888888");
        click(change, R.id.rt_sure);
        waitForToast("原支付密码错误");
        old.setText("123456");
        click(change, R.id.rt_sure);
        waitUntil(change::isFinishing);
        assertEquals("支付密码修改成功", toast());
        assertEquals(sent("888888"), user.payPwd);

        // The settings screen from before is reused; the forget link starts phone confirmation
        // with FORGET_PASS set.
        click(settings, R.id.linear_change_pass);
        click(next(ChangePayPassActivity.class), R.id.tv_forget_pass);
        Intent forgot = assertStarted(ConfirmPhonePayActivity.class);
        // Read with a default of false, so true proves the flag was set.
        assertTrue(forgot.getBooleanExtra(SettingPassActivity.FORGET_PASS, false));
        confirmPhone(Robolectric.buildActivity(ConfirmPhonePayActivity.class, forgot).setup().get(), user.phone);
        Intent next = assertStarted(SettingPassActivity.class);
        assertTrue(next.getBooleanExtra(SettingPassActivity.FORGET_PASS, false));
        setPass(Robolectric.buildActivity(SettingPassActivity.class, next).setup().get(), "246810");
        assertEquals(sent("246810"), user.payPwd);
        // After a reset the app returns to settings.
        assertStarted(SettingActivity.class);
    }
}

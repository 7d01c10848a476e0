/*
 * Walks the phone-change flow from the mine page through settings. The old phone first gets a code
 * that must match; then a new phone that no other account holds is bound with its own code. The
 * backend store's smsCodes supply the codes sent. The test checks the store user, the saved phone
 * and the masked number on settings.
 */
package com.selvanor.zhiuser.activity;

import android.widget.EditText;

import com.selvanor.backend.Store;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.SpUserInfo;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Changing the phone: a code to the old phone, then the new phone with its own code. */
public class ChangePhoneConfirmActivityTest extends WalletTestCase {

    @Test
    public void confirmsTheOldPhoneThenBindsTheNewOne() {
        Store.User user = loginAs("13800000001");
        click(openMine(user), R.id.linear_setting);
        ActivityController<SettingActivity> settings = SettingActivityTest.settings();
        assertEquals("138****0001", text(settings.get(), R.id.rv_phone_num));
        click(settings.get(), R.id.linear_change_phone);
        ChangePhoneConfirmActivity confirm = next(ChangePhoneConfirmActivity.class);
        assertEquals("138****0001", text(confirm, R.id.et_phone));
        click(confirm, R.id.count_down_text);
        waitForToast("验证码已发送");
        String code = backend.store.smsCodes.get("13800000001");
        // Whichever of the two six-digit strings differs from the real code is typed, so the first
        // attempt is always wrong.
        type(confirm.findViewById(R.id.et_code), code.equals("000000") ? "111111" : "000000");
        click(confirm, R.id.rt_next);
        waitForToast("验证码错误或已失效");
        ((EditText) confirm.findViewById(R.id.et_code)).setText(code);
        click(confirm, R.id.rt_next);
        waitUntil(confirm::isFinishing);
        // Passing the old-phone check is recorded on the store user.
        assertTrue(user.phoneChecked);

        ChangePhoneResetActivity reset = next(ChangePhoneResetActivity.class);
        EditText phone = reset.findViewById(R.id.et_phone);
        type(phone, "13900000002");
        click(reset, R.id.count_down_text);
        // A number already bound to another account gets no code.
        waitForToast("该手机号已被其他账号绑定");
        phone.setText("13600000006");
        click(reset, R.id.count_down_text);
        waitForToast("验证码已发送");
        type(reset.findViewById(R.id.et_code), backend.store.smsCodes.get("13600000006"));
        click(reset, R.id.rt_next);
        waitUntil(reset::isFinishing);
        assertEquals("手机号绑定成功", toast());
        assertEquals("13600000006", user.phone);
        assertEquals("13600000006", SpUserInfo.getSpUserPhone());
        // The settings screen is paused and resumed before its masked number is read again.
        settings.pause().resume();
        assertEquals("136****0006", text(settings.get(), R.id.rv_phone_num));
    }
}

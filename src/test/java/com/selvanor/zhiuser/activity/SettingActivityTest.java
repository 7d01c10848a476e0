/*
 * Tests the settings screen: binding WeChat or Alipay and then changing it, the version and cache
 * size, the update dialog, clearing the cache and logging out. settings builds the SettingActivity
 * that the mine tab started. wechatAnswers plays the WeChat side of a binding. accountRow reads
 * the bound-account row after a pause and resume. Bindings are checked against the store's user,
 * Const.userInfoBean and the toasts, and each change must finish before the row is read.
 */
package com.selvanor.zhiuser.activity;

import android.app.Dialog;
import android.content.Intent;

import com.base.base.TokenSp;
import com.base.base.utilcode.constant.PathConstants;
import com.selvanor.backend.Store;
import com.selvanor.zhiuser.Const;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.SpUserInfo;
import com.alipay.sdk.app.AuthTask;
import com.selvanor.zhiuser.testing.WeChatApp;
import com.selvanor.zhiuser.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** Settings. */
public class SettingActivityTest extends WalletTestCase {

    /** The settings screen the mine tab started, opened. */
    static ActivityController<SettingActivity> settings() {
        // Fails through assertStarted unless the preceding tap started SettingActivity; the screen
        // is built from that intent.
        return Robolectric.buildActivity(SettingActivity.class, assertStarted(SettingActivity.class)).setup();
    }

    /**
     * A new user with nothing bound.
     */
    private ActivityController<SettingActivity> openUnbound() {
        click(openMine(newUser("13700000003", 2)), R.id.linear_setting);
        return settings();
    }

    /**
     * Checks the pending WeChat request asks for snsapi_userinfo, then hands WXEntryActivity a
     * response with the code; the store turns code S1 into the unionid wx_S1.
     */
    private static void wechatAnswers(String code) {
        assertEquals("snsapi_userinfo", WeChatApp.nextRequest().getString("_wxapi_sendauth_req_scope"));
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = code;
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(answer);
    }

    /** The account row's label and state, after coming back to the screen. */
    private static String accountRow(ActivityController<SettingActivity> settings) {
        // The row is re-read after a resume, which is when the screen refreshes it.
        settings.pause().resume();
        return text(settings.get(), R.id.rt_band_wecht_alipay) + " " + text(settings.get(), R.id.rt_wechat_status);
    }

    @Test
    public void bindsThenChangesWechat() {
        WeChatApp.install();
        ActivityController<SettingActivity> controller = openUnbound();
        SettingActivity settings = controller.get();
        Store.User user = backend.store.findUser(u -> "13700000003".equals(u.phone));
        assertEquals("绑定微信/支付宝 未绑定", accountRow(controller));
        click(settings, R.id.linear_band_wechat_alipay);
        // While nothing is bound, the sheet's tv_baidu entry starts the WeChat binding.
        dialog(settings).findViewById(R.id.tv_baidu).performClick();
        wechatAnswers("S1");
        waitForToast("绑定微信成功");
        assertEquals("wx_S1", user.unionid);
        waitUntil(() -> "wx_S1".equals(Const.userInfoBean.getUnionid()));
        assertEquals("微信 已绑定", accountRow(controller));

        click(settings, R.id.linear_band_wechat_alipay);
        // Once an account is bound, the dialog's tv_right button starts a rebinding.
        dialog(settings).findViewById(R.id.tv_right).performClick();
        wechatAnswers("S2");
        waitForToast("换绑微信成功");
        assertEquals("wx_S2", user.unionid);
    }

    @Test
    public void bindsThenChangesAlipay() {
        ActivityController<SettingActivity> controller = openUnbound();
        SettingActivity settings = controller.get();
        Store.User user = backend.store.findUser(u -> "13700000003".equals(u.phone));
        // The answer is queued before the tap that uses it.
        AuthTask.answer("9000", "success=true&result_code=200&auth_code=A5&user_id=2088000000000555&target_id=1");
        click(settings, R.id.linear_band_wechat_alipay);
        dialog(settings).findViewById(R.id.tv_gaode).performClick();
        waitForToast("绑定支付宝成功");
        assertEquals("2088000000000555", user.alipayOauthId);
        waitUntil(() -> "2088000000000555".equals(Const.userInfoBean.getAlipayOauthId()));
        assertEquals("支付宝 已绑定", accountRow(controller));

        // Two answers are queued and used in order: the first fails and names its auth code in the
        // toast, the second rebinds.
        AuthTask.answer("4000", "success=false&result_code=1005&auth_code=F1");
        AuthTask.answer("9000", "success=true&result_code=200&auth_code=A6&user_id=2088000000000666&target_id=2");
        for (String expected : new String[]{"绑定失败_authCode:F1", "换绑支付宝成功"}) {
            click(settings, R.id.linear_band_wechat_alipay);
            dialog(settings).findViewById(R.id.tv_right).performClick();
            waitForToast(expected);
        }
        // Only the successful rebinding changes the stored id.
        assertEquals("2088000000000666", user.alipayOauthId);
    }

    @Test
    public void checksForUpdateClearsTheCacheAndLogsOut() throws Exception {
        Store.User user = loginAs("13800000001");
        File cached = new File(PathConstants.PIC_PATH, "crop.jpg");
        cached.getParentFile().mkdirs();
        for (File left : cached.getParentFile().listFiles()) {
            left.delete(); // PIC_PATH is fixed once per JVM: earlier tests may have left pictures there
        }
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 2048 bytes, which shows as 2.0KB.
            out.write(new byte[2048]);
        }
        SettingActivity settings = openFromMine(user, R.id.linear_setting, SettingActivity.class);
        assertEquals("V1.0.0 2.0KB", text(settings, R.id.rt_version) + " " + text(settings, R.id.rt_cache));

        click(settings, R.id.linear_update_version);
        // Waits for the update dialog fragment to appear.
        waitUntil(() -> settings.getSupportFragmentManager().findFragmentByTag("") != null);
        Dialog update = dialog(settings);
        assertEquals("发现新版本\nV1.1.0", text(update.findViewById(R.id.tv_top_text)));
        update.findViewById(R.id.rt_update).performClick();
        // The update button opens the download link through an ACTION_VIEW intent.
        Intent download = shadowOf(getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://download.example/zhiuser-1.1.0.apk", download.getAction() + " " + download.getDataString());

        click(settings, R.id.linear_clear_cache);
        dialog(settings).findViewById(R.id.tv_right).performClick();
        // Clearing removes the file and resets the size shown to 0.
        assertFalse(cached.exists());
        assertEquals("0", text(settings, R.id.rt_cache));
        assertEquals("清理成功", toast());

        click(settings, R.id.rt_login_out);
        dialog(settings).findViewById(R.id.tv_right).performClick();
        waitUntil(settings::isFinishing);
        // Logging out clears the user's token in the store, then the locally saved token and
        // phone, and opens the login screen.
        assertNull(user.token);
        assertEquals("", TokenSp.getSpToken() + SpUserInfo.getSpUserPhone());
        assertStarted(LoginActivity.class);
    }
}

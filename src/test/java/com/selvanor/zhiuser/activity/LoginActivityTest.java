/*
 * Exercises LoginActivity's login paths against the backend whose store the tests read: phone plus
 * SMS code, WeChat through an auth answer handed to WXEntryActivity, and Alipay through AuthTask
 * answers queued before the click. The three success paths end the same way: the store user's
 * token is saved in TokenSp, MainActivity starts, the login screen finishes, and the store records
 * one statistics entry under key "2". The remaining tests cover the refusal toasts, the 60-second
 * resend countdown, the provision links opening MyWebViewActivity, and WeChat being absent.
 */
package com.selvanor.zhiuser.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.base.base.TokenSp;
import com.selvanor.backend.Store;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.testing.AppTestCase;
import com.alipay.sdk.app.AuthTask;
import com.selvanor.zhiuser.testing.WeChatApp;
import com.selvanor.zhiuser.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** Phone login, and WeChat and Alipay login. */
public class LoginActivityTest extends AppTestCase {

    /**
     * Runs the activity through the full setup lifecycle and returns the resumed instance, so its
     * views can be found and clicked at once.
     */
    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Waits for the statistics key to appear, then idles another 500 ms before checking that the
     * count is exactly 1, so a second report arriving shortly after the first still fails the
     * test.
     */
    private void waitForStatistics() {
        waitUntil(() -> backend.store.statistics.containsKey("2"));
        idleFor(500);
        assertEquals(Integer.valueOf(1), backend.store.statistics.get("2"));
    }

    @Test
    public void phoneAndSmsCodeLogIn() {
        LoginActivity login = open();
        EditText phone = login.findViewById(R.id.line_edit_phone);
        EditText code = login.findViewById(R.id.line_edit_code);
        TextView getCode = login.findViewById(R.id.count_tv);
        phone.setText("13800000001");
        code.requestFocus();
        getCode.performClick();
        // The label switches to "60s" as soon as the tap happens, before the sent-code toast
        // arrives; the code typed next is read from the store's smsCodes map for the same number.
        assertEquals("60s", getCode.getText().toString());
        waitUntil(() -> "验证码已发送".equals(toast()));
        code.setText(backend.store.smsCodes.get("13800000001"));
        assertTrue(login.findViewById(R.id.rt_login).isEnabled());
        login.findViewById(R.id.rt_login).performClick();
        waitUntil(() -> !TokenSp.getSpToken().isEmpty());
        // The user is looked up by phone in the store, and the token saved on the device must be
        // that user's token.
        Store.User user = backend.store.findUser(u -> "13800000001".equals(u.phone));
        assertEquals(user.token, TokenSp.getSpToken());
        assertStarted(MainActivity.class);
        assertTrue(login.isFinishing());
        waitForStatistics();
    }

    @Test
    public void refusesBadPhoneEmptyOrWrongCodeAndCountsDownAMinute() {
        LoginActivity login = open();
        EditText phone = login.findViewById(R.id.line_edit_phone);
        EditText code = login.findViewById(R.id.line_edit_code);
        TextView getCode = login.findViewById(R.id.count_tv);
        TextView loginButton = login.findViewById(R.id.rt_login);
        // This number has only ten digits, so requesting a code is refused with the phone toast,
        // the label keeps its idle text, and smsCodes stays empty; logging in with it is refused
        // the same way.
        phone.setText("1380000000");
        code.requestFocus();
        getCode.performClick();
        assertEquals("请输入正确的手机号", toast());
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(backend.store.smsCodes.isEmpty());
        idleFor(1000);
        code.setText("123456");
        loginButton.performClick();
        assertEquals("请输入正确的手机号", toast());
        idleFor(1000);
        phone.setText("13900000002");
        // A code of a single space leaves the login button disabled, yet performClick still
        // reaches its listener, which answers with the empty-code toast.
        code.setText(" ");
        assertFalse(loginButton.isEnabled());
        loginButton.performClick();
        assertEquals("请输入手机验证码", toast());
        idleFor(1000);

        getCode.performClick();
        waitUntil(() -> "验证码已发送".equals(toast()));
        idleFor(1000);
        // One second into the countdown the label reads "59s", and it stays unclickable while
        // counting.
        assertEquals("59s", getCode.getText().toString());
        assertFalse(getCode.isClickable());
        // Picks a code that is sure to differ from the stored one: "111111" when the stored code
        // is "000000", otherwise "000000".
        code.setText("000000".equals(backend.store.smsCodes.get("13900000002")) ? "111111" : "000000");
        loginButton.performClick();
        waitUntil(() -> "验证码错误或已失效".equals(toast()));
        assertTrue(TokenSp.getSpToken().isEmpty());
        assertNull(shadowOf(getApplication()).getNextStartedActivity());
        // After the 1 s idle plus these 57 s, at least 58 s of the 60 s countdown have passed and
        // the label is still unclickable; 3 s more pass the 60 s mark, so the idle text returns
        // and the label becomes clickable again.
        idleFor(57000);
        assertFalse(getCode.isClickable());
        idleFor(3000);
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isClickable());
    }

    @Test
    public void provisionLinksOpenTheirPages() {
        LoginActivity login = open();
        // Each provision link starts MyWebViewActivity with its page address in the URL extra; the
        // second intent is then used to build that screen and check the address it loaded.
        login.findViewById(R.id.tv_provision_fist).performClick();
        assertEquals("https://h5.app.example/service.html", assertStarted(MyWebViewActivity.class).getStringExtra(MyWebViewActivity.URL));
        idleFor(1000);
        login.findViewById(R.id.tv_provision_second).performClick();
        Intent privacy = assertStarted(MyWebViewActivity.class);
        assertEquals("https://h5.app.example/privacy.html", privacy.getStringExtra(MyWebViewActivity.URL));
        MyWebViewActivity page = Robolectric.buildActivity(MyWebViewActivity.class, privacy).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        assertEquals("https://h5.app.example/privacy.html", shadowOf(web).getLastLoadedUrl());

        // A followed link fails to load; back returns to the privacy page, which shows again.
        WebViewClient client = shadowOf(web).getWebViewClient();
        // History entries are pushed into the shadow by hand, the privacy page first and then the
        // failing link, so that the back key has a previous page to return to.
        shadowOf(web).pushEntryToHistory("https://h5.app.example/privacy.html");
        client.shouldOverrideUrlLoading(web, "https://h5.app.example/gone.html");
        shadowOf(web).pushEntryToHistory("https://h5.app.example/gone.html");
        // The four-argument onReceivedError is called with ERROR_HOST_LOOKUP for the followed
        // address, and this must show the error view.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "gone", "https://h5.app.example/gone.html");
        assertEquals(View.VISIBLE, page.findViewById(R.id.error_view).getVisibility());
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        client.onPageFinished(web, "https://h5.app.example/privacy.html");
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.error_view).getVisibility());
    }

    @Test
    public void weChatAuthAnswerLogsTheBoundUserIn() {
        // With WeChatApp installed, the tap sends an auth request whose bundle asks for the
        // snsapi_userinfo scope, instead of the not-installed toast checked in the next test.
        WeChatApp.install();
        LoginActivity login = open();
        login.findViewById(R.id.iv_wexin).performClick();
        assertEquals("snsapi_userinfo", WeChatApp.nextRequest().getString("_wxapi_sendauth_req_scope"));

        // The auth answer is handed straight to a WXEntryActivity: errCode 0, the code, and the
        // state string; the test expects the token of store user 10001 for this code, and the
        // entry screen finishes after handling it.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "seed10001";
        resp.state = "wx_oauth_authorization_state";
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        waitUntil(() -> !TokenSp.getSpToken().isEmpty());
        assertEquals(backend.store.userById("10001").token, TokenSp.getSpToken());
        assertStarted(MainActivity.class);
        assertTrue(login.isFinishing());
        waitForStatistics();
    }

    @Test
    public void weChatNotInstalledIsToldSo() {
        open().findViewById(R.id.iv_wexin).performClick();
        assertEquals("您手机尚未安装微信，请安装后再登录", toast());
        assertNull(shadowOf(getApplication()).getNextStartedActivity());
    }

    @Test
    public void alipayAuthCodeLogsIn() {
        // Clearing requests makes get(0) this test's request, and the answer is queued before the
        // click so the task returns it; auth code A7001 must lead to a store user whose
        // alipayOauthId is "ali_A7001".
        AuthTask.requests.clear();
        AuthTask.answer("9000", "success=true&auth_code=A7001&result_code=200&user_id=2088000000000777");
        LoginActivity login = open();
        login.findViewById(R.id.iv_alipay).performClick();
        waitUntil(() -> !TokenSp.getSpToken().isEmpty());
        // The request the app sends is a query string that names the auth-code method and carries
        // a sign parameter.
        assertTrue(AuthTask.requests.get(0).contains("method=alipay.open.auth.sdk.code.get"));
        assertTrue(AuthTask.requests.get(0).contains("&sign="));
        Store.User user = backend.store.findUser(u -> "ali_A7001".equals(u.alipayOauthId));
        assertEquals(user.token, TokenSp.getSpToken());
        assertStarted(MainActivity.class);
        assertTrue(login.isFinishing());
        waitForStatistics();
    }

    @Test
    public void alipayAnswerIsReadFromStatusCodeAndQuotedValues() {
        // Answers left over from other tests are cleared first. Status 6001 gives the cancel
        // toast. Status 9000 with result_code 202 gives the failure toast naming the auth code,
        // and no user or token is created. Status 9000 with result_code 200 logs in. All three
        // answers wrap their values in quotes, so the app must strip the quotes before comparing
        // them.
        AuthTask.answers.clear();
        LoginActivity login = open();
        int users = backend.store.users.size();
        AuthTask.answer("6001", "");
        login.findViewById(R.id.iv_alipay).performClick();
        waitUntil(() -> "授权取消".equals(toast()));
        idleFor(1000);
        AuthTask.answer("9000", "success=\"true\"&auth_code=\"A7002\"&result_code=\"202\"");
        login.findViewById(R.id.iv_alipay).performClick();
        waitUntil(() -> "授权失败_authCode:A7002".equals(toast()));
        assertEquals(users, backend.store.users.size());
        assertTrue(TokenSp.getSpToken().isEmpty());
        idleFor(1000);
        AuthTask.answer("9000", "success=\"true\"&auth_code=\"A7003\"&result_code=\"200\"");
        login.findViewById(R.id.iv_alipay).performClick();
        waitUntil(() -> !TokenSp.getSpToken().isEmpty());
        assertEquals(backend.store.findUser(u -> "ali_A7003".equals(u.alipayOauthId)).token, TokenSp.getSpToken());
    }
}

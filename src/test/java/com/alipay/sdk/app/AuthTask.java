package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

/**
 * Test-class-path copy of the Alipay SDK's AuthTask with only what AlipayUtil calls. The SDK's own class pushes values
 * before its super() call, which Robolectric cannot instrument; this plain copy can be, so that
 * com.selvanor.zhiuser.testing.ShadowAuthTask plays the Alipay app's answer to an auth.
 */
public class AuthTask {

    public AuthTask(Activity activity) {
    }

    /** No Alipay app answers unless a test registers ShadowAuthTask. */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        return null;
    }
}

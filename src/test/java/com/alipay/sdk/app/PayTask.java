package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

/**
 * Test-class-path copy of the Alipay SDK's PayTask with only what AlipayUtil calls. The SDK's own class pushes values
 * before its super() call, which Robolectric cannot instrument; this plain copy can be, so that
 * com.selvanor.zhiuser.testing.ShadowPayTask plays the Alipay app's answer to a payment.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /** No Alipay app answers unless a test registers ShadowPayTask. */
    public Map<String, String> payV2(String orderInfo, boolean isShowLoading) {
        return null;
    }
}

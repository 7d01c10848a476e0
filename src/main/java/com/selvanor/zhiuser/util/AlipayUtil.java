/*
 * Wraps the Alipay SDK's blocking pay and auth calls. Each request runs on a new thread, its raw
 * result map is wrapped in AuthResult, and a success flag is worked out from it. One of the two
 * callback methods is then called on the activity's UI thread.
 */
package com.selvanor.zhiuser.util;

import android.app.Activity;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.selvanor.zhiuser.bean.AuthResult;

import java.util.Map;

/**
 * Runs the Alipay SDK's pay and auth calls on a worker thread and reports the result on the main
 * thread: success when resultStatus is "9000" (auth also needs resultCode "200"), else failure.
 */
public class AlipayUtil {

    /**
     * The orderInfo string is handed to the SDK unchanged.
     */
    public static void alipayUtil(Activity activity, String orderInfo, OnAlipayCallBack onAlipayCallBack) {
        start(activity, orderInfo, false, onAlipayCallBack);
    }

    public static void alipayAuthUtil(Activity activity, String authInfo, OnAlipayCallBack onAlipayCallBack) {
        start(activity, authInfo, true, onAlipayCallBack);
    }

    /**
     * payV2 and authV2 wait until the user leaves Alipay, so they must not run on the main thread.
     */
    private static void start(final Activity activity, final String info, final boolean isAuth, final OnAlipayCallBack onAlipayCallBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> rawResult = isAuth ? new AuthTask(activity).authV2(info, true) : new PayTask(activity).payV2(info, true);
                final AuthResult authResult = new AuthResult(rawResult, isAuth);
                // A pay with resultStatus "9000" succeeds whatever its resultCode. An auth with
                // "9000" but resultCode "202" fails.
                final boolean success = "9000".equals(authResult.getResultStatus())
                        && (!isAuth || "200".equals(authResult.getResultCode()));
                // The thread holds the activity until the SDK returns. A callback can therefore
                // still arrive after the activity has been finished.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            onAlipayCallBack.onAlipayCallBackSuccess(authResult);
                        } else {
                            onAlipayCallBack.onAlipayCallBackFailure(authResult);
                        }
                    }
                });
            }
        }).start();
    }

    public interface OnAlipayCallBack {
        void onAlipayCallBackSuccess(AuthResult authResult);

        void onAlipayCallBackFailure(AuthResult authResult);
    }
}

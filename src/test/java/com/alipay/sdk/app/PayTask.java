package com.alipay.sdk.app;

import android.app.Activity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;

/**
 * Test-class-path copy of the Alipay SDK's PayTask with only what AlipayUtil calls: it plays the Alipay app, keeping
 * the order info it was given and answering the next queued result map (null when none is queued). The SDK's own
 * class pushes values before its super() call, which Robolectric cannot instrument.
 */
public class PayTask {

    public static final List<String> requests = new ArrayList<>();
    public static final Deque<Map<String, String>> answers = new ArrayDeque<>();

    public PayTask(Activity activity) {
    }

    public static void answer(String resultStatus, String result) {
        answers.add(AuthTask.result(resultStatus, result));
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowLoading) {
        requests.add(orderInfo);
        return answers.poll();
    }
}

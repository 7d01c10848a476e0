package com.alipay.sdk.app;

import android.app.Activity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test-class-path copy of the Alipay SDK's AuthTask with only what AlipayUtil calls: it plays the Alipay app, keeping
 * the auth info it was given and answering the next queued result map (null when none is queued). The SDK's own class
 * pushes values before its super() call, which Robolectric cannot instrument.
 */
public class AuthTask {

    public static final List<String> requests = new ArrayList<>();
    public static final Deque<Map<String, String>> answers = new ArrayDeque<>();

    public AuthTask(Activity activity) {
    }

    /** Queues the Alipay app's answer: its resultStatus and the "k=v&..." result. */
    public static void answer(String resultStatus, String result) {
        answers.add(result(resultStatus, result));
    }

    static Map<String, String> result(String resultStatus, String result) {
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", resultStatus);
        map.put("result", result);
        map.put("memo", "");
        return map;
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        requests.add(authInfo);
        return answers.poll();
    }
}

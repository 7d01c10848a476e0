package com.selvanor.zhiuser.testing;

import android.app.Activity;

import com.alipay.sdk.app.AuthTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Plays the Alipay app for an auth: keeps the auth info it was given and answers the next queued result map. */
@Implements(AuthTask.class)
public class ShadowAuthTask {

    public static final List<String> requests = new ArrayList<>();
    public static final Deque<Map<String, String>> answers = new ArrayDeque<>();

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

    @Implementation
    protected void __constructor__(Activity activity) {
    }

    @Implementation
    protected Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        requests.add(authInfo);
        return answers.poll();
    }
}

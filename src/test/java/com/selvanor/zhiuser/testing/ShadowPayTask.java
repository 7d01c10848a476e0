package com.selvanor.zhiuser.testing;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;

/** Plays the Alipay app for a payment: keeps the order info it was given and answers the next queued result map. */
@Implements(PayTask.class)
public class ShadowPayTask {

    public static final List<String> requests = new ArrayList<>();
    public static final Deque<Map<String, String>> answers = new ArrayDeque<>();

    public static void answer(String resultStatus, String result) {
        answers.add(ShadowAuthTask.result(resultStatus, result));
    }

    @Implementation
    protected void __constructor__(Activity activity) {
    }

    @Implementation
    protected Map<String, String> payV2(String orderInfo, boolean isShowLoading) {
        requests.add(orderInfo);
        return answers.poll();
    }
}

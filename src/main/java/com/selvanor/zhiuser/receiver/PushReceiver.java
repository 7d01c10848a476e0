/*
 * Listens for JPush broadcasts and reacts only to custom messages. It reads the extras JSON and
 * turns a matching type into an EventBus post. Any other message passes silently.
 */
package com.selvanor.zhiuser.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.base.base.utilcode.util.EventBusUtils;
import com.base.base.utilcode.util.LogUtils;
import com.selvanor.zhiuser.eventbus.OnNotifyReceiveCodeOkDelegate;

import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

/**
 * Custom push messages. One whose extras carry {"type":"RECEIVE_CODE_OK"} says the pickup code
 * on screen was used, and tells ReceiveCodeActivity.
 */
public class PushReceiver extends BroadcastReceiver {
    public static final String TYPE_RECEIVE_CODE_OK = "RECEIVE_CODE_OK";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Notification opens, registrations and every other JPush action end here.
        if (!JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            return;
        }
        try {
            // Missing or malformed extras throw here and are caught below, so the receiver never
            // crashes.
            JSONObject extras = new JSONObject(intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
            // optString gives an empty string when "type" is absent, so such messages simply don't
            // match.
            if (TYPE_RECEIVE_CODE_OK.equals(extras.optString("type"))) {
                EventBusUtils.post(new OnNotifyReceiveCodeOkDelegate(true));
            }
        } catch (Exception e) {
            // Failures are only written to the log file, and nothing is posted.
            LogUtils.file(e.toString());
        }
    }
}

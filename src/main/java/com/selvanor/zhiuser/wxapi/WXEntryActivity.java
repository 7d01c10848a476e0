/*
 * Activity that WeChat starts to return the result of an auth or share request. Both onCreate and
 * onNewIntent pass the incoming intent to the shared WeChat API handle, which calls onReq or
 * onResp. Either callback closes the activity. A successful result is first turned into an
 * EventBus post.
 */
package com.selvanor.zhiuser.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.base.base.utilcode.util.EventBusUtils;
import com.selvanor.zhiuser.MyApplication;
import com.selvanor.zhiuser.activity.MyWalletActivity;
import com.selvanor.zhiuser.activity.SettingActivity;
import com.selvanor.zhiuser.eventbus.OnShareSuccessBus;
import com.selvanor.zhiuser.eventbus.OnWeichatLoginSuccessBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's answer to an auth or share request. A granted auth posts its code, flagged as a
 * binding while the setting or wallet screen exists; a completed share posts OnShareSuccessBus.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handle is created here when missing, so a result that arrives while the app process
        // is freshly started can still be parsed.
        if (MyApplication.api == null) {
            MyApplication.api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        }
        // handleIntent reads WeChat's extras and calls onReq or onResp on this activity.
        MyApplication.api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest result when an existing instance is reused.
        setIntent(intent);
        MyApplication.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests sent from WeChat are not handled, and the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Cancelled, denied or failed results post nothing, so subscribers only hear about
        // success.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            if (baseResp instanceof SendAuth.Resp) {
                // The flag is true whenever SettingActivity or MyWalletActivity reports itself in
                // the foreground through its static isForeground.
                EventBusUtils.post(new OnWeichatLoginSuccessBus(((SendAuth.Resp) baseResp).code,
                        SettingActivity.isForeground || MyWalletActivity.isForeground));
            } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                EventBusUtils.post(new OnShareSuccessBus(true));
            }
        }
        // Every path closes the activity, so it never stays on screen after WeChat returns.
        finish();
    }
}

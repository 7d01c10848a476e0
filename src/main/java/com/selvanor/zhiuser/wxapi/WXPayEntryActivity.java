package com.selvanor.zhiuser.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.base.utilcode.util.GsonUtils;
import com.base.base.utilcode.util.ToastUtils;
import com.selvanor.zhiuser.MyApplication;
import com.selvanor.zhiuser.activity.PayOverActivity;
import com.selvanor.zhiuser.bean.pay.PayWechatBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's answer to a pay request. On success the order carried in extData (the PayWechatBean
 * PayMoneyNumActivity sent) opens the pay-over screen.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MyApplication.api == null) {
            MyApplication.api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        }
        MyApplication.api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        MyApplication.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                PayWechatBean.OrderInfoBean orderInfo = GsonUtils.fromJson(((PayResp) baseResp).extData, PayWechatBean.class).getOrderInfo();
                ARouter.getInstance().build("/app/route/pay/over")
                        .withString(PayOverActivity.PayMoney, orderInfo.getPayMoney().toString())
                        .withString(PayOverActivity.PayWay, "微信")
                        .withString(PayOverActivity.PayUser, orderInfo.getName())
                        .withString(PayOverActivity.RedMoney, orderInfo.getSrpUserMoney().toString())
                        .navigation();
            } else {
                ToastUtils.showShort("支付失败");
            }
        }
        finish();
    }
}

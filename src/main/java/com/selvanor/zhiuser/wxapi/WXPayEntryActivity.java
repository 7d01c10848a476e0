/*
 * Activity that WeChat starts with the result of a pay request. It reuses the parent's setup and
 * intent handling but replaces onResp. A successful payment reads the order back from extData and
 * routes to the pay-over screen, and any other outcome shows a toast.
 */
package com.selvanor.zhiuser.wxapi;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.base.utilcode.util.GsonUtils;
import com.base.base.utilcode.util.ToastUtils;
import com.selvanor.zhiuser.activity.PayOverActivity;
import com.selvanor.zhiuser.bean.pay.PayWechatBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * WeChat's answer to a pay request, received like the other answers. On success the order carried in extData
 * (the PayWechatBean PayMoneyNumActivity sent) opens the pay-over screen.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp baseResp) {
        // This override replaces the parent's, so auth and share results arriving here post
        // nothing and only close the activity.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                // extData comes back from WeChat exactly as it was sent with the pay request. Its
                // order info supplies the amounts and the payee name.
                PayWechatBean.OrderInfoBean orderInfo = GsonUtils.fromJson(((PayResp) baseResp).extData, PayWechatBean.class).getOrderInfo();
                // The amounts are passed as text through toString, and the pay way is fixed to
                // WeChat.
                ARouter.getInstance().build("/app/route/pay/over")
                        .withString(PayOverActivity.PayMoney, orderInfo.getPayMoney().toString())
                        .withString(PayOverActivity.PayWay, "微信")
                        .withString(PayOverActivity.PayUser, orderInfo.getName())
                        .withString(PayOverActivity.RedMoney, orderInfo.getSrpUserMoney().toString())
                        .navigation();
            } else {
                // Cancelled and failed payments both show the same failure toast.
                ToastUtils.showShort("支付失败");
            }
        }
        // The activity closes after every result, pay or not.
        finish();
    }
}

package com.selvanor.zhiuser.presenter;

import com.base.base.baseui.base.IBasePresenter;
import com.base.base.baseui.base.IBaseView;
import com.base.base.bean.BaseBean;

public interface IMyWalletPresenter extends IBasePresenter {

    void getTotalMoney();

    /**
     * getAlipayOauth comes before bindAlipay; bindWechat takes an authCode but has no oauth
     * step here.
     */
    void getAlipayOauth();

    void bindAlipay(String alipayUserId);

    void bindWechat(String authCode);

    interface IMyWalletView extends IBaseView {

        void onGetTotalMoney(BaseBean baseBean);

        void onGetAlipayOauth(BaseBean baseBean);

        void onBindAlipay(BaseBean baseBean);

        void onBindWechat(BaseBean baseBean);
    }
}

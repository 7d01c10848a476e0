/*
 * Offers three login routes that each end in a LoginResultBean: phone with a verification code,
 * Alipay with an auth code, and WeChat with a code and user identifiers. loginVerifyCode and
 * getAlipayOauth get BaseBean replies, and statistics has no callback in ILoginView.
 */
package com.selvanor.zhiuser.presenter;

import com.base.base.baseui.base.IBasePresenter;
import com.base.base.baseui.base.IBaseView;
import com.base.base.bean.BaseBean;
import com.selvanor.zhiuser.bean.LoginResultBean;

public interface ILoginPresenter extends IBasePresenter {

    void loginVerifyCode(String phoneNumber);

    /**
     * inviteCode, pushToken and channel go with the phone login, all passed as Strings.
     */
    void loginForPhone(String phoneNumber, String code, String inviteCode, String pushToken, String channel);

    void getAlipayOauth();

    void loginForAlipay(String authCode);

    void loginInWeChat(String code, String openId, String unionId, String nickName);

    void statistics();

    interface ILoginView extends IBaseView {

        void onLoginVerifyCode(BaseBean baseBean);

        void onLoginForPhone(LoginResultBean loginResultBean);

        void onGetAlipayOauth(BaseBean baseBean);

        void onLoginForAlipay(LoginResultBean loginResultBean);

        void onLoginInWeChat(LoginResultBean loginResultBean);
    }
}

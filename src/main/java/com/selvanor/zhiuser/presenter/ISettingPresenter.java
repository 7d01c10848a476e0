/*
 * Backs settings: logout, the update check, and binding or rebinding Alipay and WeChat accounts.
 * Each request has its own ISettingView callback, and each bind and rebind call has a separate
 * method rather than a flag.
 */
package com.selvanor.zhiuser.presenter;

import com.base.base.baseui.base.IBasePresenter;
import com.base.base.baseui.base.IBaseView;
import com.base.base.bean.BaseBean;
import com.selvanor.zhiuser.bean.UpdateBean;

public interface ISettingPresenter extends IBasePresenter {

    void loginOut();

    void getUpdate();

    /**
     * isChangeBind comes back in onGetAlipayOauth, letting the view choose bindAlipay or
     * changeBindAlipay next.
     */
    void getAlipayOauth(boolean isChangeBind);

    void bindAlipay(String alipayUserId);

    void changeBindAlipay(String alipayUserId);

    /**
     * WeChat binding and rebinding take an auth code directly, and this interface has no WeChat
     * oauth request.
     */
    void bindWechat(String authCode);

    void changeBindWechat(String authCode);

    interface ISettingView extends IBaseView {

        void onLoginOut(BaseBean baseBean);

        void onGetUpdate(UpdateBean updateBean);

        void onGetAlipayOauth(BaseBean baseBean, boolean isChangeBind);

        void onBindAlipay(BaseBean baseBean);

        void onChangeBindAlipay(BaseBean baseBean);

        void onBindWechat(BaseBean baseBean);

        void onChangeBindWechat(BaseBean baseBean);
    }
}

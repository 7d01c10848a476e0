/*
 * Sends two kinds of confirmation code: sendConfirmPhoneCode takes a phone number and
 * sendConfirmPayCode takes none. Each reply reaches its own BaseBean callback.
 */
package com.selvanor.zhiuser.presenter;

import com.base.base.baseui.base.IBasePresenter;
import com.base.base.baseui.base.IBaseView;
import com.base.base.bean.BaseBean;

public interface IConfirmPhonePayPresenter extends IBasePresenter {

    void sendConfirmPhoneCode(String phone);

    void sendConfirmPayCode();

    interface IConfirmPhonePayView extends IBaseView {

        void onSendConfirmPhoneCode(BaseBean baseBean);

        void onSendConfirmPayCode(BaseBean baseBean);
    }
}

/*
 * Combines two code requests that take no phone number, changePhonePwdSendValidCode and
 * changePhonePwdCheckValidCode, with the sendPhoneCode and bandPhone pair also found in
 * IBandPhonePresenter. Each request has its own BaseBean callback.
 */
package com.selvanor.zhiuser.presenter;

import com.base.base.baseui.base.IBasePresenter;
import com.base.base.baseui.base.IBaseView;
import com.base.base.bean.BaseBean;

public interface IChangePhonePresenter extends IBasePresenter {

    void sendPhoneCode(String phone);

    void bandPhone(String phone, String code);

    void changePhonePwdSendValidCode();

    void changePhonePwdCheckValidCode(String code);

    interface IChangePhoneView extends IBaseView {

        void onSendPhoneCode(BaseBean baseBean);

        void onBandPhone(BaseBean baseBean);

        void onChangePhonePwdSendValidCode(BaseBean baseBean);

        void onChangePhonePwdCheckValidCode(BaseBean baseBean);
    }
}

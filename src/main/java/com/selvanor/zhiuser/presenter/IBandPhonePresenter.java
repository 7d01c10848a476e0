/*
 * Pairs two requests with view callbacks: sendPhoneCode asks for a code for a phone number,
 * bandPhone submits the number with that code, and IBandPhoneView gets each reply as a BaseBean.
 */
package com.selvanor.zhiuser.presenter;

import com.base.base.baseui.base.IBasePresenter;
import com.base.base.baseui.base.IBaseView;
import com.base.base.bean.BaseBean;

public interface IBandPhonePresenter extends IBasePresenter {

    void sendPhoneCode(String phone);

    void bandPhone(String phone,String code);

    interface IBandPhoneView extends IBaseView {

        void onSendPhoneCode(BaseBean baseBean);

        void onBandPhone(BaseBean baseBean);
    }
}

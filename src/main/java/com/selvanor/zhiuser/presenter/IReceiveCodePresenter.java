package com.selvanor.zhiuser.presenter;

import com.base.base.baseui.base.IBasePresenter;
import com.base.base.baseui.base.IBaseView;
import com.selvanor.zhiuser.bean.ReceiveCodeBean;

public interface IReceiveCodePresenter extends IBasePresenter {

    /**
     * Fetches the receive code for one order as a ReceiveCodeBean.
     */
    void getCreateErCode(String orderId);

    interface IReceiveCodeView extends IBaseView {

        void onGetCreateErCode(ReceiveCodeBean receiveCodeBean);
    }
}

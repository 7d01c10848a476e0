package com.selvanor.zhiuser.presenter;

import com.base.base.baseui.base.IBasePresenter;
import com.base.base.baseui.base.IBaseView;
import com.base.base.bean.BaseBean;

public interface IWithdrawMoneyPresenter extends IBasePresenter {

    /**
     * onWithdrawValid hands back userToken and validCode, which withdrawSubmit needs.
     */
    void withdrawValid(String payMethod, String userToken, String drawMoney, String validCode);

    void withdrawSubmit(String payMethod, String userToken, String validCode);

    interface IWithdrawMoneyView extends IBaseView {

        void onWithdrawValid(BaseBean baseBean,String userToken,String validCode);

        void onWithdrawSubmit(BaseBean baseBean,String userToken,String drawMoney);
    }
}

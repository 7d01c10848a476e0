/*
 * Withdraws money in two steps: withdrawValid sends the amount, type, account and name for
 * validation, then withdrawSubmit confirms with the pay password.
 */
package com.selvanor.zhiuser.presenter;

import com.base.base.baseui.base.IBasePresenter;
import com.base.base.baseui.base.IBaseView;
import com.base.base.bean.BaseBean;

public interface IWithdrawMoneyPresenter extends IBasePresenter {

    /**
     * onWithdrawValid hands back money and type, which withdrawSubmit needs.
     */
    void withdrawValid(String money, String type, String account, String name);

    void withdrawSubmit(String payPwd, String money, String type);

    interface IWithdrawMoneyView extends IBaseView {

        void onWithdrawValid(BaseBean baseBean,String money,String type);

        /**
         * Also takes money and type, matching withdrawSubmit's arguments.
         */
        void onWithdrawSubmit(BaseBean baseBean,String money,String type);
    }
}

/*
 * Places an order and pays in one call, and separately fetches a total money figure.
 * IPayMoneyNumView receives both replies as BaseBean.
 */
package com.selvanor.zhiuser.presenter;

import com.base.base.baseui.base.IBasePresenter;
import com.base.base.baseui.base.IBaseView;
import com.base.base.bean.BaseBean;

public interface IPayMoneyNumPresenter extends IBasePresenter {

    /**
     * payWay is the only int, and money, payPwd, mid, recvId and shopName are all Strings.
     */
    void orderAndPay(String money, String mid, int payWay, String payPwd, String recvId, String shopName);

    void getTotalMoney();

    interface IPayMoneyNumView extends IBaseView {

        /**
         * The callback carries payWay, money and shopName back from orderAndPay's arguments.
         */
        void onOrderAndPay(BaseBean baseBean,int payWay,String money,String shopName);

        void onGetTotalMoney(BaseBean baseBean);
    }
}

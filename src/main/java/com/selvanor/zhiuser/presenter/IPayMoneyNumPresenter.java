package com.selvanor.zhiuser.presenter;

import com.base.base.baseui.base.IBasePresenter;
import com.base.base.baseui.base.IBaseView;
import com.base.base.bean.BaseBean;

public interface IPayMoneyNumPresenter extends IBasePresenter {

    void orderAndPay(String shopId, String money, int payMethod, String remark, String userMobileId, String taskIds);

    void getTotalMoney();

    interface IPayMoneyNumView extends IBaseView {

        /**
         * The callback carries skuId and id, which orderAndPay does not take as arguments.
         */
        void onOrderAndPay(BaseBean baseBean,int payMethod,String skuId,String id);

        void onGetTotalMoney(BaseBean baseBean);
    }
}

/*
 * Fetches one bill's detail: getBuyBillDetailByTaskId takes a task id, and IBillDetailView
 * receives the result as a BuyBillDetailTaskBean in onGetBuyBillDetailByTaskId.
 */
package com.selvanor.zhiuser.presenter;

import com.base.base.baseui.base.IBasePresenter;
import com.base.base.baseui.base.IBaseView;
import com.selvanor.zhiuser.bean.BuyBillDetailTaskBean;

public interface IBillDetailPresenter extends IBasePresenter {

    void getBuyBillDetailByTaskId(String taskId);

    interface IBillDetailView extends IBaseView {

        void onGetBuyBillDetailByTaskId(BuyBillDetailTaskBean buyBillDetailTaskBean);
    }
}

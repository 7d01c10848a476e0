/*
 * Drives a monthly bill screen. getSumTaskMoneyMonth fetches one month's total, getBuyBillDetail
 * pages that month's entries, and deleteBillSchedule removes one entry by task id.
 */
package com.selvanor.zhiuser.presenter;

import com.base.base.baseui.base.IBasePresenter;
import com.base.base.baseui.base.IBaseView;
import com.base.base.bean.BaseBean;
import com.selvanor.zhiuser.bean.BuyBillDetailBean;

import java.util.List;

public interface IBuyBillDetailPresenter extends IBasePresenter {

    void getSumTaskMoneyMonth(String date);

    void getBuyBillDetail(int page, int pageSize, String month);

    /**
     * Same shape as IBillSchedulePresenter.deleteBillSchedule, and the callback again takes a
     * position.
     */
    void deleteBillSchedule(String taskId, int position);

    interface IBuyBillDetailView extends IBaseView {

        void onGetSumTaskMoneyMonth(BaseBean baseBean);

        void onGetBuyBillDetail(List<BuyBillDetailBean> buyBillDetailBeans);

        void onDeleteBillSchedule(BaseBean baseBean, int position);
    }
}

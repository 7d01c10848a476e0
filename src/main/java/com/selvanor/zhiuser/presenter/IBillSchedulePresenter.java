/*
 * Lists bill-progress tasks page by page and deletes single entries, with IBillScheduleView
 * receiving a list of TaskProgressBean or a BaseBean.
 */
package com.selvanor.zhiuser.presenter;

import com.base.base.baseui.base.IBasePresenter;
import com.base.base.baseui.base.IBaseView;
import com.base.base.bean.BaseBean;
import com.selvanor.zhiuser.bean.TaskProgressBean;

import java.util.List;

public interface IBillSchedulePresenter extends IBasePresenter {

    void getBillSchedule(int page, int pageSize);

    /**
     * onDeleteBillSchedule also takes a position, letting the view match a reply to a list row.
     */
    void deleteBillSchedule(String taskId, int position);

    interface IBillScheduleView extends IBaseView {

        void onGetBillSchedule(List<TaskProgressBean> taskProgressBeans);

        void onDeleteBillSchedule(BaseBean baseBean, int position);
    }
}

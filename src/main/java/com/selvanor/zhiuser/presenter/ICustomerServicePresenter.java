/*
 * Makes two queries with no arguments, getTimes and getMaxZjxExpireHour. Their results arrive as
 * BaseBean in onGetTimes and onGetMaxZjExpireHour.
 */
package com.selvanor.zhiuser.presenter;

import com.base.base.baseui.base.IBasePresenter;
import com.base.base.baseui.base.IBaseView;
import com.base.base.bean.BaseBean;

public interface ICustomerServicePresenter extends IBasePresenter {

    void getTimes();

    void getMaxZjxExpireHour();

    interface ICustomerServiceView extends IBaseView {

        void onGetTimes(BaseBean baseBean);

        void onGetMaxZjExpireHour(BaseBean baseBean);
    }
}

/*
 * Pages orders by an int type with lon and lat as strings, and deletes an order by id. Both
 * results reach IOrderView.
 */
package com.selvanor.zhiuser.presenter;

import com.base.base.baseui.base.IBasePresenter;
import com.base.base.baseui.base.IBaseView;
import com.base.base.bean.BaseBean;
import com.selvanor.zhiuser.bean.OrderListBean;

import java.util.List;

public interface IOrderPresenter extends IBasePresenter {

    void getOrderList(String lon, String lat, int type, int page, int pageSize);

    void deleteOrderId(String orderId, int position);

    interface IOrderView extends IBaseView {
        void onGetOrderList(List<OrderListBean> orderListBeans);

        /**
         * Takes position and orderId, both arguments of deleteOrderId, beside the reply.
         */
        void onDeleteOrderId(BaseBean baseBean,int position, String orderId);
    }
}

/*
 * Loads and deletes orders for the order view. Each call shows progress, sends one ServiceApi
 * request through HttpUtil, and hides progress in onComplete or onError. A CODE of 0 either
 * reparses MSG into a typed list of OrderListBean or reports the delete together with the caller's
 * position and id. Any other CODE shows MSG as error text. The remaining overrides are empty.
 */
package com.selvanor.zhiuser.presenterimpl;

import com.base.base.baseui.base.BasePresenter;
import com.base.base.bean.BaseBean;
import com.base.base.utilcode.util.GsonUtils;
import com.base.network.exception.ExceptionHandler;
import com.base.network.retrofit.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.selvanor.zhiuser.ServiceApi;
import com.selvanor.zhiuser.bean.OrderListBean;
import com.selvanor.zhiuser.presenter.IOrderPresenter;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class OrderPresenter extends BasePresenter<IOrderPresenter.IOrderView> implements IOrderPresenter {

    public OrderPresenter(IOrderView mvpView) {
        super(mvpView);
    }

    @Override
    public void getOrderList(String lon, String lat, int type, int page, int pageSize) {
        mvpView.showProgress();

        // The list is fetched through getMySpList. type, page and pageSize are converted with
        // String.valueOf, so type 1, page 3 and size 20 go out as "1", "3" and "20".
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                        .getMySpList(lon, lat, String.valueOf(type), String.valueOf(page), String.valueOf(pageSize)),
                new DisposableObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (baseBean.getCODE() == 0) {

                            // A TypeToken keeps the List<OrderListBean> element type, so the
                            // reparsed MSG yields order beans rather than maps.
                            List<OrderListBean> orderListBeans = GsonUtils.fromJson(GsonUtils.toJson(baseBean.getMSG()),
                                    new TypeToken<List<OrderListBean>>() {}.getType());
                            mvpView.onGetOrderList(orderListBeans);
                        } else {
                            mvpView.showError(String.valueOf(baseBean.getMSG()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mvpView.hideProgress();
                        String message = ExceptionHandler.parseError(e).parseErrorMsg();
                        mvpView.showError(message);
                    }

                    @Override
                    public void onComplete() {
                        mvpView.hideProgress();
                    }
                });
    }


    @Override
    public void deleteOrderId(String orderId, int position) {
        mvpView.showProgress();
        // The second argument to deleteOrderById is always 0 from this method; only orderId
        // varies.
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                        .deleteOrderById(orderId, 0),
                new DisposableObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (baseBean.getCODE() == 0) {
                            // position and orderId are returned to the view unchanged, and only
                            // when CODE is 0; on failure the view gets just the error text.
                            mvpView.onDeleteOrderId(baseBean, position, orderId);
                        } else {
                            mvpView.showError(String.valueOf(baseBean.getMSG()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mvpView.hideProgress();
                        String message = ExceptionHandler.parseError(e).parseErrorMsg();
                        mvpView.showError(message);
                    }

                    @Override
                    public void onComplete() {
                        mvpView.hideProgress();
                    }
                });
    }

    /**
     * Empty body, so nothing happens when an error string is passed in.
     */
    @Override
    public void onError(String error) {

    }

    /**
     * Empty body; the observers above are not kept, so nothing is disposed here.
     */
    @Override
    public void destroy() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void stop() {

    }
}

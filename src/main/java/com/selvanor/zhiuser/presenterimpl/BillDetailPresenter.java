/*
 * Fetches the purchase bill detail for one task id and gives the view a typed
 * BuyBillDetailTaskBean. The method shows progress and then subscribes through HttpUtil. It
 * branches on the returned CODE and hides progress on completion or on error, the same flow as the
 * other presenters here.
 */
package com.selvanor.zhiuser.presenterimpl;

import com.base.base.baseui.base.BasePresenter;
import com.base.base.bean.BaseBean;
import com.base.base.utilcode.util.GsonUtils;
import com.base.network.exception.ExceptionHandler;
import com.base.network.retrofit.HttpUtil;
import com.selvanor.zhiuser.ServiceApi;
import com.selvanor.zhiuser.bean.BuyBillDetailTaskBean;
import com.selvanor.zhiuser.presenter.IBillDetailPresenter;

import io.reactivex.observers.DisposableObserver;

public class BillDetailPresenter extends BasePresenter<IBillDetailPresenter.IBillDetailView> implements IBillDetailPresenter {

    public BillDetailPresenter(IBillDetailPresenter.IBillDetailView mvpView) {
        super(mvpView);
    }

    @Override
    public void getBuyBillDetailByTaskId(String taskId) {
        mvpView.showProgress();
        // The task id is passed to the service unchanged; nothing here checks it for null or
        // empty.
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class).getBuyBillDetailByTaskId(taskId),
                new DisposableObserver<BaseBean>() {

                    @Override
                    public void onNext(BaseBean response) {
                        if (response.getCODE() == 0) {
                            // MSG arrives as a loosely typed object, so it is written back to JSON
                            // and parsed again as BuyBillDetailTaskBean; with Gson, a field
                            // missing from that JSON keeps its default value in the bean.
                            BuyBillDetailTaskBean taskBean = GsonUtils.fromJson(GsonUtils.toJson(response.getMSG()), BuyBillDetailTaskBean.class);
                            mvpView.onGetBuyBillDetailByTaskId(taskBean);
                        } else {
                            mvpView.showError(String.valueOf(response.getMSG()));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A network or parsing failure lands here, and ExceptionHandler turns the
                        // Throwable into a message the view can show.
                        mvpView.hideProgress();
                        mvpView.showError(ExceptionHandler.parseError(t).parseErrorMsg());
                    }

                    @Override
                    public void onComplete() {
                        mvpView.hideProgress();
                    }
                });
    }

    /**
     * Empty; errors are shown through the observer callbacks above, not through this method.
     */
    @Override
    public void onError(String message) {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {

    }
}

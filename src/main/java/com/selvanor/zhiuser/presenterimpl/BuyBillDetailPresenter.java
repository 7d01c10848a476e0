/*
 * Drives a monthly purchase bill screen: a total for the month, a paged list of detail entries for
 * that month, and deletion of one entry. Each request shows progress and subscribes through the
 * HttpUtil singleton. A CODE of 0 calls the view's matching success callback, and any other CODE
 * calls showError with the server's MSG. The monthly total is handed over as the raw BaseBean. The
 * detail list is parsed into BuyBillDetailBean objects first. These three calls share no state but
 * the view, so they can run in any order and may overlap.
 */
package com.selvanor.zhiuser.presenterimpl;

import com.base.base.baseui.base.BasePresenter;
import com.base.base.bean.BaseBean;
import com.base.base.utilcode.util.GsonUtils;
import com.base.network.exception.ExceptionHandler;
import com.base.network.retrofit.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.selvanor.zhiuser.ServiceApi;
import com.selvanor.zhiuser.bean.BuyBillDetailBean;
import com.selvanor.zhiuser.presenter.IBuyBillDetailPresenter;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class BuyBillDetailPresenter extends BasePresenter<IBuyBillDetailPresenter.IBuyBillDetailView> implements IBuyBillDetailPresenter {

    public BuyBillDetailPresenter(IBuyBillDetailPresenter.IBuyBillDetailView mvpView) {
        super(mvpView);
    }

    @Override
    public void getSumTaskMoneyMonth(String month) {
        // The month string is passed as given; its format is whatever the service expects, and
        // nothing here checks it.
        mvpView.showProgress();
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class).getSumTaskMoneyMonth(month),
                new DisposableObserver<BaseBean>() {

                    @Override
                    public void onNext(BaseBean response) {
                        if (response.getCODE() == 0) {
                            // The whole BaseBean goes to the view, which reads the total out of it
                            // itself.
                            mvpView.onGetSumTaskMoneyMonth(response);
                        } else {
                            mvpView.showError(String.valueOf(response.getMSG()));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mvpView.hideProgress();
                        mvpView.showError(ExceptionHandler.parseError(t).parseErrorMsg());
                    }

                    @Override
                    public void onComplete() {
                        mvpView.hideProgress();
                    }
                });
    }

    @Override
    public void getBuyBillDetail(int pageNum, int pageSize, String month) {
        mvpView.showProgress();
        // The service takes the month first and then the paging values, the reverse of this
        // method's parameter order, so the arguments are reordered here; e.g. (1, 20, month)
        // becomes (month, "1", "20").
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class).getBuyBillDetail(month, String.valueOf(pageNum), String.valueOf(pageSize)),
                new DisposableObserver<BaseBean>() {

                    @Override
                    public void onNext(BaseBean response) {
                        if (response.getCODE() == 0) {
                            // A TypeToken keeps the element type at runtime, so MSG, re-serialized
                            // to JSON, becomes a list of BuyBillDetailBean rather than a list of
                            // untyped maps.
                            List<BuyBillDetailBean> beanList = GsonUtils.fromJson(GsonUtils.toJson(response.getMSG()),
                                    new TypeToken<List<BuyBillDetailBean>>() {
                                    }.getType());
                            mvpView.onGetBuyBillDetail(beanList);
                        } else {
                            mvpView.showError(String.valueOf(response.getMSG()));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mvpView.hideProgress();
                        mvpView.showError(ExceptionHandler.parseError(t).parseErrorMsg());
                    }

                    @Override
                    public void onComplete() {
                        mvpView.hideProgress();
                    }
                });
    }

    @Override
    public void deleteBillSchedule(String id, int position) {
        mvpView.showProgress();
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class).deleteBillSchedule(id),
                new DisposableObserver<BaseBean>() {

                    @Override
                    public void onNext(BaseBean response) {
                        if (response.getCODE() == 0) { //返回成功
                            mvpView.onDeleteBillSchedule(response, position);
                        } else {
                            mvpView.showError(String.valueOf(response.getMSG()));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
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
     * Empty; each request reports its own failure through its observer's onError.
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

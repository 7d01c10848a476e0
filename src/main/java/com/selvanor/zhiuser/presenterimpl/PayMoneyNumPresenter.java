/*
 * Drives a payment screen with two independent requests: orderAndPay submits an order with its
 * payment, and getTotalMoney calls the endpoint of the same name. Neither method parses MSG into a
 * bean. On a zero CODE the raw BaseBean goes to the view, and orderAndPay also passes back the
 * payWay, money and shopName it was called with. Nonzero codes show MSG as an error, and failed
 * requests show ExceptionHandler's message. Progress is hidden on completion or failure.
 */
package com.selvanor.zhiuser.presenterimpl;

import com.base.base.baseui.base.BasePresenter;
import com.base.base.bean.BaseBean;
import com.base.network.exception.ExceptionHandler;
import com.base.network.retrofit.HttpUtil;
import com.selvanor.zhiuser.ServiceApi;
import com.selvanor.zhiuser.presenter.IPayMoneyNumPresenter;

import io.reactivex.observers.DisposableObserver;

public class PayMoneyNumPresenter extends BasePresenter<IPayMoneyNumPresenter.IPayMoneyNumView> implements IPayMoneyNumPresenter {

    public PayMoneyNumPresenter(IPayMoneyNumView mvpView) {
        super(mvpView);
    }

    /**
     * Empty lifecycle hook; nothing here is held between calls.
     */
    @Override
    public void destroy() {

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
    public void onError(String error) {

    }

    /**
     * shopName is not sent to the server; it is only handed back to the view on success.
     */
    @Override
    public void orderAndPay(String money, String mid, int payWay, String payPwd, String recvId, String shopName) {
        mvpView.showProgress();

        // payWay is sent as its decimal string, e.g. 2 becomes "2". The fourth argument is always
        // the fixed string "0", and recvId comes last, after payPwd.
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                .orderAndPay(money,mid,String.valueOf(payWay),"0",payPwd,recvId),
                new DisposableObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        if(baseBean.getCODE()==0){
                            // payWay, money and shopName come from this call's own arguments,
                            // not from the response. The view gets what was submitted alongside
                            // the server result.
                            mvpView.onOrderAndPay(baseBean,payWay,money,shopName);
                        }else {
                            mvpView.showError(String.valueOf(baseBean.getMSG()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Progress is hidden here as well as in onComplete because an observer
                        // ends with exactly one of the two.
                        mvpView.hideProgress();
                        mvpView.showError(ExceptionHandler.parseError(e).parseErrorMsg());
                    }

                    @Override
                    public void onComplete() {
                            mvpView.hideProgress();
                    }
                });
    }

    @Override
    public void getTotalMoney() {
        mvpView.showProgress();
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                .getTotalMoney(), new DisposableObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        if(baseBean.getCODE()==0){
                            // The whole BaseBean is passed on, so any reading of the returned
                            // value is left to the view.
                            mvpView.onGetTotalMoney(baseBean);
                        }else {
                            mvpView.showError(String.valueOf(baseBean.getMSG()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mvpView.hideProgress();
                        mvpView.showError(ExceptionHandler.parseError(e).parseErrorMsg());
                    }

                    @Override
                    public void onComplete() {
                        mvpView.hideProgress();
                    }
                });
    }
}

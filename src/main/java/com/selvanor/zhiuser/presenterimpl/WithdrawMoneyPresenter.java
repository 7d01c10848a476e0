/*
 * Submits withdrawals and validates withdrawal details against the server, passing each outcome to
 * the withdraw-money view. Both methods show progress, subscribe to the ServiceApi call through
 * HttpUtil, send CODE 0 replies to a view callback and show MSG otherwise. Each hides progress
 * when the stream errors or completes. All arguments travel as strings, so amounts are neither
 * parsed nor checked here.
 */
package com.selvanor.zhiuser.presenterimpl;

import com.base.base.baseui.base.BasePresenter;
import com.base.base.bean.BaseBean;
import com.base.network.exception.ExceptionHandler;
import com.base.network.retrofit.HttpUtil;
import com.selvanor.zhiuser.ServiceApi;
import com.selvanor.zhiuser.presenter.IWithdrawMoneyPresenter;

import io.reactivex.observers.DisposableObserver;

public class WithdrawMoneyPresenter extends BasePresenter<IWithdrawMoneyPresenter.IWithdrawMoneyView>
        implements IWithdrawMoneyPresenter {
    public WithdrawMoneyPresenter(IWithdrawMoneyPresenter.IWithdrawMoneyView view) {
        super(view);
    }

    @Override
    public void withdrawSubmit(String payPwd, String amount, String type) {
        mvpView.showProgress();
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                .withdrawSubmit(payPwd, amount, type), new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean.getCODE() == 0) {
                    // amount and type are echoed from the captured arguments rather than read from
                    // the reply, so the view sees the values it submitted. payPwd is not passed
                    // back.
                    mvpView.onWithdrawSubmit(baseBean, amount, type);
                } else {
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

    @Override
    public void withdrawValid(String money, String type, String account, String name) {
        mvpView.showProgress();
        // money, type, account and name are forwarded in that order to the validation endpoint
        // without any local checks.
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                .withdrawValid(money, type, account, name), new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean.getCODE() == 0) {
                    // Only money and type are passed back to the view. account and name go to
                    // the server alone.
                    mvpView.onWithdrawValid(baseBean, money, type);
                } else {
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

    @Override
    public void onError(String message) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void stop() {

    }
}

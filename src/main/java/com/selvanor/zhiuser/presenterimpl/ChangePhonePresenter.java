/*
 * Changes the account's bound phone number through four separate requests: send a code to the
 * current number, check that code, send a code to a new number, and bind the new number with its
 * code. Each method runs the same cycle through HttpUtil and ServiceApi: show progress on mvpView,
 * subscribe a DisposableObserver, pass the whole BaseBean to the view's matching callback when
 * CODE is 0, show MSG as an error otherwise, and hide progress when the stream ends. No request
 * result is kept between calls, and this class enforces no order on the steps.
 */
package com.selvanor.zhiuser.presenterimpl;

import com.base.base.baseui.base.BasePresenter;
import com.base.base.bean.BaseBean;
import com.base.network.exception.ExceptionHandler;
import com.base.network.retrofit.HttpUtil;
import com.selvanor.zhiuser.ServiceApi;
import com.selvanor.zhiuser.presenter.IChangePhonePresenter;

import io.reactivex.observers.DisposableObserver;

public class ChangePhonePresenter extends BasePresenter<IChangePhonePresenter.IChangePhoneView> implements IChangePhonePresenter {
    public ChangePhonePresenter(IChangePhonePresenter.IChangePhoneView view) {
        super(view);
    }

    @Override
    public void changePhonePwdSendValidCode() {
        // Progress is shown before subscribing. It is hidden by onComplete after a normal response
        // or by onError on failure, and an Rx stream ends in only one of those two.
        mvpView.showProgress();
        // A new ServiceApi proxy is created on every call. This request carries no phone number,
        // unlike sendPhoneCode below.
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                .changePhoneSendVerifyCode(), new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                // CODE 0 is the only value treated as success. Any other code goes to showError
                // even when the HTTP call itself worked, and onComplete still clears the progress
                // afterwards.
                if (baseBean.getCODE() == 0) {
                    mvpView.onChangePhonePwdSendValidCode(baseBean);
                } else {
                    // String.valueOf turns a null MSG into the text "null" rather than throwing.
                    mvpView.showError(String.valueOf(baseBean.getMSG()));
                }
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideProgress();
                // Network and parsing failures reach the view as a message built by
                // ExceptionHandler, not as the raw throwable.
                mvpView.showError(ExceptionHandler.parseError(e).parseErrorMsg());
            }

            @Override
            public void onComplete() {
                mvpView.hideProgress();
            }
        });
    }

    @Override
    public void changePhonePwdCheckValidCode(String verifyCode) {
        mvpView.showProgress();
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                .changePhoneCheckValidCode(verifyCode), new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean.getCODE() == 0) {
                    mvpView.onChangePhonePwdCheckValidCode(baseBean);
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
    public void sendPhoneCode(String phone) {
        mvpView.showProgress();
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                .sendBandNewPhoneCode(phone), new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean.getCODE() == 0) {
                    mvpView.onSendPhoneCode(baseBean);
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
    public void bandPhone(String newPhone, String verifyCode) {
        mvpView.showProgress();
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                .bandNewPhone(newPhone,verifyCode), new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean.getCODE() == 0) {
                    mvpView.onBandPhone(baseBean);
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

    /**
     * This hook and the lifecycle hooks below are empty. Request errors reach the view through
     * each observer's onError instead.
     */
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

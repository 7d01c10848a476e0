/*
 * Asks the server to send verification codes in two ways: with no argument, or to a given phone
 * number. Both follow the same cycle: show progress, pass the whole BaseBean to the view when CODE
 * is 0, show MSG as an error otherwise, and hide progress when the stream completes or fails. This
 * class only requests codes and has no method that checks one.
 */
package com.selvanor.zhiuser.presenterimpl;

import com.base.base.baseui.base.BasePresenter;
import com.base.base.bean.BaseBean;
import com.base.network.exception.ExceptionHandler;
import com.base.network.retrofit.HttpUtil;
import com.selvanor.zhiuser.ServiceApi;
import com.selvanor.zhiuser.presenter.IConfirmPhonePayPresenter;

import io.reactivex.observers.DisposableObserver;

public class ConfirmPhonePayPresenter extends BasePresenter<IConfirmPhonePayPresenter.IConfirmPhonePayView> implements IConfirmPhonePayPresenter {
    public ConfirmPhonePayPresenter(IConfirmPhonePayPresenter.IConfirmPhonePayView view) {
        super(view);
    }

    @Override
    public void sendConfirmPayCode() {
        mvpView.showProgress();
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                .sendConfirmPayCode(), new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                // Success passes the unparsed BaseBean, so the view decides what to show from it.
                if (baseBean.getCODE() == 0) {
                    mvpView.onSendConfirmPayCode(baseBean);
                } else {
                    // Any non-zero CODE is an error, and MSG is shown as text. A null MSG becomes
                    // "null".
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
    public void sendConfirmPhoneCode(String phone) {
        mvpView.showProgress();
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                .sendConfirmPhoneCode(phone), new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean.getCODE() == 0) {
                    mvpView.onSendConfirmPhoneCode(baseBean);
                } else {
                    mvpView.showError(String.valueOf(baseBean.getMSG()));
                }
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideProgress();
                // ExceptionHandler turns the throwable into display text. hideProgress comes first
                // because onComplete will not follow an error.
                mvpView.showError(ExceptionHandler.parseError(e).parseErrorMsg());
            }

            @Override
            public void onComplete() {
                mvpView.hideProgress();
            }
        });
    }

    /**
     * This hook and the lifecycle hooks below are empty.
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

/*
 * Sends the old and new payment password to ServiceApi.setPayPassword and reports the outcome to
 * the view. On a zero CODE the view receives the raw BaseBean; otherwise MSG is shown as an error.
 * A failed request shows ExceptionHandler's message. Progress is shown before the call and cleared
 * in onComplete or onError.
 */
package com.selvanor.zhiuser.presenterimpl;

import com.base.base.baseui.base.BasePresenter;
import com.base.base.bean.BaseBean;
import com.base.network.exception.ExceptionHandler;
import com.base.network.retrofit.HttpUtil;
import com.selvanor.zhiuser.ServiceApi;
import com.selvanor.zhiuser.presenter.ISettingPassPresenter;

import io.reactivex.observers.DisposableObserver;

/**
 * Presenter for setting the payment password. It sends the old and the new password and
 * reports the server's answer.
 */
public class SettingPassPresenter extends BasePresenter<ISettingPassPresenter.ISettingPassView> implements ISettingPassPresenter {

    public SettingPassPresenter(ISettingPassView mvpView) {
        super(mvpView);
    }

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

    /**
     * Empty; the observer in settingPass shows its own errors.
     */
    @Override
    public void onError(String error) {

    }

    /**
     * Both passwords go out as given, with no local check for empty or equal values.
     */
    @Override
    public void settingPass(String oldPayPwd, String payPwd) {
            mvpView.showProgress();
            HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                    .setPayPassword(oldPayPwd,payPwd), new DisposableObserver<BaseBean>() {
                        @Override
                        public void onNext(BaseBean baseBean) {
                            if(baseBean.getCODE()==0){
                                // Nothing is parsed from MSG on success; the view decides what to
                                // show from the BaseBean.
                                mvpView.onSettingPass(baseBean);
                            }else {
                                mvpView.showError(String.valueOf(baseBean.getMSG()));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Hidden here because onComplete does not run after an error.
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

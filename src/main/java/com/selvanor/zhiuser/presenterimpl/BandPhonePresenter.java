/*
 * Binds a new phone number to the account in two server calls: one asks for a verification code to
 * be sent to the number, the other submits the number together with a code. Both calls follow one
 * pattern. Each shows progress, builds the ServiceApi service through the HttpUtil singleton and
 * subscribes a DisposableObserver. The observer sends a CODE of 0 to the view's success callback
 * and any other CODE to showError with the server's MSG. The only state shared between the calls
 * is the view held by BasePresenter.
 */
package com.selvanor.zhiuser.presenterimpl;

import com.base.base.baseui.base.BasePresenter;
import com.base.base.bean.BaseBean;
import com.base.network.exception.ExceptionHandler;
import com.base.network.retrofit.HttpUtil;
import com.selvanor.zhiuser.ServiceApi;
import com.selvanor.zhiuser.presenter.IBandPhonePresenter;

import io.reactivex.observers.DisposableObserver;

public class BandPhonePresenter extends BasePresenter<IBandPhonePresenter.IBandPhoneView> implements IBandPhonePresenter {

    public BandPhonePresenter(IBandPhonePresenter.IBandPhoneView mvpView) {
        super(mvpView);
    }

    @Override
    public void sendPhoneCode(String phoneNumber) {
        mvpView.showProgress();
        // The phone number goes to the server unchanged; any format check must happen before this
        // call or on the server.
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class).sendBandNewPhoneCode(phoneNumber),
                new DisposableObserver<BaseBean>() {

                    @Override
                    public void onNext(BaseBean response) {
                        // Only a CODE of exactly 0 counts as success; any other value, e.g. 1,
                        // shows the server's MSG, and progress stays visible until onComplete
                        // hides it.
                        if (response.getCODE() == 0) { //返回成功
                            mvpView.onSendPhoneCode(response);
                        } else {
                            // MSG goes through String.valueOf, so a null MSG is shown as the text
                            // "null" instead of throwing.
                            mvpView.showError(String.valueOf(response.getMSG()));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Progress is hidden here as well as in onComplete because a stream that
                        // fails ends with onError and never reaches onComplete.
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
    public void bandPhone(String phoneNumber, String code) {
        mvpView.showProgress();
        // Number and code are sent together in one request, so a wrong code comes back as a
        // nonzero CODE handled in onNext, not as an error.
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class).bandNewPhone(phoneNumber, code),
                new DisposableObserver<BaseBean>() {

                    @Override
                    public void onNext(BaseBean response) {
                        if (response.getCODE() == 0) { //返回成功
                            mvpView.onBandPhone(response);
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
     * Left empty; request failures reach the view through each observer's onError instead of this
     * method.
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

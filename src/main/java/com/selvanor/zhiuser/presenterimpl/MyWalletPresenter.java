/*
 * Backs the wallet screen: each public call shows progress, sends one request through the
 * HttpUtil-created ServiceApi, and reports back to the IMyWalletView. Every request uses the same
 * observer shape. A CODE of 0 passes the whole BaseBean to a matching view callback, any other
 * CODE shows MSG as error text, and transport failures become a message through ExceptionHandler.
 * Progress is hidden only in onComplete and onError, never in onNext. The lifecycle overrides and
 * onError(String) have empty bodies.
 */
package com.selvanor.zhiuser.presenterimpl;

import com.base.base.baseui.base.BasePresenter;
import com.base.base.bean.BaseBean;
import com.base.network.exception.ExceptionHandler;
import com.base.network.retrofit.HttpUtil;
import com.selvanor.zhiuser.ServiceApi;
import com.selvanor.zhiuser.presenter.IMyWalletPresenter;

import io.reactivex.observers.DisposableObserver;

public class MyWalletPresenter extends BasePresenter<IMyWalletPresenter.IMyWalletView> implements IMyWalletPresenter {

    public MyWalletPresenter(IMyWalletView mvpView) {
        super(mvpView);
    }

    @Override
    public void getTotalMoney() {
        // Progress is shown before the request is built, so the view stays busy for the whole
        // round trip until onComplete or onError clears it.
        mvpView.showProgress();

        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                        .getTotalMoney(),
                new DisposableObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        // CODE 0 is the only success value checked; the BaseBean is handed over as
                        // is, and the presenter does not unpack MSG.
                        if (baseBean.getCODE() == 0) {
                            mvpView.onGetTotalMoney(baseBean);
                        } else {
                            // String.valueOf turns a null MSG into the text "null" instead of
                            // throwing here.
                            mvpView.showError(String.valueOf(baseBean.getMSG()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Under the RxJava contract onComplete does not follow onError, so this is
                        // the only place progress clears when the request fails.
                        mvpView.hideProgress();
                        String message = ExceptionHandler.parseError(e).parseErrorMsg();
                        mvpView.showError(message);
                    }

                    @Override
                    public void onComplete() {
                        // This also runs after onNext on a nonzero CODE, so progress clears after
                        // a server-side error as well as after success.
                        mvpView.hideProgress();
                    }
                });
    }

    @Override
    public void bindWechat(String authCode) {
        mvpView.showProgress();

        // The auth code goes to the service without any null or empty check in this class.
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                        .bindWechat(authCode),
                new DisposableObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (baseBean.getCODE() == 0) {
                            mvpView.onBindWechat(baseBean);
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
    public void bindAlipay(String alipayUserId) {
        mvpView.showProgress();

        // The Alipay user id is forwarded unchanged, with no check, just as bindWechat forwards
        // its code.
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                        .bindAlipay(alipayUserId),
                new DisposableObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (baseBean.getCODE() == 0) {
                            mvpView.onBindAlipay(baseBean);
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
    public void getAlipayOauth() {
        mvpView.showProgress();

        // This request takes no arguments; its successful response reaches the view raw, like the
        // other wallet calls.
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                        .getAlipayOauth(),
                new DisposableObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (baseBean.getCODE() == 0) {
                            mvpView.onGetAlipayOauth(baseBean);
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
     * Empty body, so an error string reported through this override is dropped.
     */
    @Override
    public void onError(String error) {

    }

    /**
     * Empty body; none of the observers created above is stored in a field of this class.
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

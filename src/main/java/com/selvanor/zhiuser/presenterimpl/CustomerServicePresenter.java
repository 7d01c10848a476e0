/*
 * Fetches two server values for the view, each by its own request with no arguments. Both pass the
 * whole BaseBean to the view when CODE is 0 and show MSG otherwise. Each call is wrapped in
 * showProgress, with hideProgress called on completion or failure. The two requests are
 * independent of each other, and no result is parsed or stored here.
 */
package com.selvanor.zhiuser.presenterimpl;

import com.base.base.baseui.base.BasePresenter;
import com.base.base.bean.BaseBean;
import com.base.network.exception.ExceptionHandler;
import com.base.network.retrofit.HttpUtil;
import com.selvanor.zhiuser.ServiceApi;
import com.selvanor.zhiuser.presenter.ICustomerServicePresenter;

import io.reactivex.observers.DisposableObserver;

public class CustomerServicePresenter extends BasePresenter<ICustomerServicePresenter.ICustomerServiceView> implements ICustomerServicePresenter {
    public CustomerServicePresenter(ICustomerServicePresenter.ICustomerServiceView view) {
        super(view);
    }

    @Override
    public void getTimes() {
        mvpView.showProgress();
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                .getMaxZjxTimes(), new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                // Only CODE 0 reaches onGetTimes. Any other code sends MSG to showError instead.
                if (baseBean.getCODE() == 0) {
                    mvpView.onGetTimes(baseBean);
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
    public void getMaxZjxExpireHour() {
        mvpView.showProgress();
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                .getMaxZjxExpireHour(), new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean.getCODE() == 0) {
                    mvpView.onGetMaxZjExpireHour(baseBean);
                } else {
                    mvpView.showError(String.valueOf(baseBean.getMSG()));
                }
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideProgress();
                // Failures become a display message through ExceptionHandler. Progress is hidden
                // here because onComplete will not run after an error.
                mvpView.showError(ExceptionHandler.parseError(e).parseErrorMsg());
            }

            @Override
            public void onComplete() {
                mvpView.hideProgress();
            }
        });
    }

    /**
     * This hook and the lifecycle hooks below have no body, so this presenter takes no action on
     * them.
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

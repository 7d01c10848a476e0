/*
 * Changes the payment password by sending the old and new values to the server in one request. The
 * result goes to the view. The request shows progress and subscribes through the HttpUtil
 * singleton. A CODE of 0 calls onSettingPass, and any other CODE calls showError with the server's
 * MSG. Transport failures are turned into text by ExceptionHandler.
 */
package com.selvanor.zhiuser.presenterimpl;

import com.base.base.baseui.base.BasePresenter;
import com.base.base.bean.BaseBean;
import com.base.network.exception.ExceptionHandler;
import com.base.network.retrofit.HttpUtil;
import com.selvanor.zhiuser.ServiceApi;
import com.selvanor.zhiuser.presenter.IChangePayPassPresenter;

import io.reactivex.observers.DisposableObserver;

public class ChangePayPassPresenter extends BasePresenter<IChangePayPassPresenter.IChangePayPassView> implements IChangePayPassPresenter{

    public ChangePayPassPresenter(IChangePayPassView mvpView) {
        super(mvpView);
    }

    @Override
    public void settingPass(String oldPayPwd, String payPwd) {
        mvpView.showProgress();
        // Both values go to the server as given. Nothing here checks them, so the
        // returned CODE alone decides whether the password was set.
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class).setPayPassword(oldPayPwd, payPwd),
                new DisposableObserver<BaseBean>() {

                    @Override
                    public void onNext(BaseBean response) {
                        // Only CODE 0 counts as success; e.g. a server rejection of the old
                        // password would arrive here with another CODE and show its MSG.
                        if (response.getCODE() == 0) { //返回成功
                            mvpView.onSettingPass(response);
                        } else {
                            mvpView.showError(String.valueOf(response.getMSG()));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Progress is hidden before the error is shown because onComplete is never
                        // called after onError.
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
     * Empty; the observer's onError already reports failures to the view.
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

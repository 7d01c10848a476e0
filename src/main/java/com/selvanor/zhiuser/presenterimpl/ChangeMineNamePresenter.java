/*
 * Renames the current user by sending the new name to the server and reports the result to the
 * view. One request shows progress, calls changeUserInfo through the HttpUtil singleton, and
 * branches on the returned CODE. Progress is hidden on completion or on error.
 */
package com.selvanor.zhiuser.presenterimpl;

import com.base.base.baseui.base.BasePresenter;
import com.base.base.bean.BaseBean;
import com.base.network.exception.ExceptionHandler;
import com.base.network.retrofit.HttpUtil;
import com.selvanor.zhiuser.ServiceApi;
import com.selvanor.zhiuser.presenter.IChangeMineNamePresenter;

import io.reactivex.observers.DisposableObserver;

public class ChangeMineNamePresenter extends BasePresenter<IChangeMineNamePresenter.IChangeMineNameView> implements IChangeMineNamePresenter {

    public ChangeMineNamePresenter(IChangeMineNameView mvpView) {
        super(mvpView);
    }

    @Override
    public void changeName(String name) {
        mvpView.showProgress();
        // The second argument of changeUserInfo is passed as null, so this call supplies only the
        // name.
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class).changeUserInfo(name, null),
                new DisposableObserver<BaseBean>() {

                    @Override
                    public void onNext(BaseBean response) {
                        // A CODE of 0 passes the raw response to onChangeName; any other CODE
                        // shows the server's MSG as text.
                        if (response.getCODE() == 0) { //返回成功
                            mvpView.onChangeName(response);
                        } else {
                            mvpView.showError(String.valueOf(response.getMSG()));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failures skip onComplete, so progress must be hidden here before the
                        // parsed error message is shown.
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
     * Empty; request errors are handled by the observer above.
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

/*
 * Handles the main screen's server calls: the update check, the first-login status and a paged
 * request for received user info. Each method shows the view's progress indicator and gets a
 * ServiceApi from the shared HttpUtil instance. It then subscribes a DisposableObserver whose
 * onNext checks the BaseBean CODE, where 0 means success and MSG is turned into a value for a view
 * callback. Transport failures go through ExceptionHandler to a display message, and both the
 * error and completion paths hide the progress indicator. The lifecycle hooks and onError(String)
 * are empty, so the class adds no state beyond the view passed to the constructor.
 */
package com.selvanor.zhiuser.presenterimpl;

import com.base.base.baseui.base.BasePresenter;
import com.base.base.bean.BaseBean;
import com.base.base.utilcode.util.GsonUtils;
import com.base.base.utilcode.util.LogUtils;
import com.base.network.exception.ExceptionHandler;
import com.base.network.retrofit.HttpUtil;
import com.selvanor.zhiuser.ServiceApi;
import com.selvanor.zhiuser.bean.ReceiveUserInfoBean;
import com.selvanor.zhiuser.bean.UpdateBean;
import com.selvanor.zhiuser.presenter.IMainPresenter;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

public class MainPresenter extends BasePresenter<IMainPresenter.IMainView> implements IMainPresenter {

    public MainPresenter(IMainPresenter.IMainView mvpView) {
        super(mvpView);
    }

    @Override
    public void onError(String msg) {}

    @Override
    public void resume() {}

    @Override
    public void pause() {}

    @Override
    public void stop() {}

    @Override
    public void destroy() {}

    @Override
    public void getUpdate() {

        // Progress is shown before the request and is hidden only in onError or onComplete, never
        // in onNext.
        mvpView.showProgress();

        ServiceApi serviceApi = HttpUtil.getInstance().createService(ServiceApi.class);
        Observable<BaseBean> observable = serviceApi.getUpdate(2);
        HttpUtil.getInstance().subscribeApi(observable, new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean value) {

                // CODE 0 is success, and any other code shows MSG as text, with String.valueOf
                // giving "null" when MSG is null.
                if (value.getCODE() == 0) {

                    // MSG is turned into an UpdateBean by writing it out as JSON and reading that
                    // JSON back with the target class.
                    UpdateBean updateBean = GsonUtils.fromJson(GsonUtils.toJson(value.getMSG()), UpdateBean.class);
                    mvpView.onGetUpdate(updateBean);

                } else {
                    mvpView.showError(String.valueOf(value.getMSG()));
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
    public void getFirstLogin() {

        mvpView.showProgress();

        ServiceApi serviceApi = HttpUtil.getInstance().createService(ServiceApi.class);
        Observable<BaseBean> observable = serviceApi.getUserFirstLogin();
        HttpUtil.getInstance().subscribeApi(observable, new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean value) {

                if (value.getCODE() == 0) {

                    // MSG's text form is parsed as a decimal int, so a MSG whose text is "1"
                    // reaches the view as 1.
                    mvpView.onGetFirstLogin(Integer.parseInt(value.getMSG().toString()));

                } else {
                    mvpView.showError(String.valueOf(value.getMSG()));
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
    public void getReceiveUserInfo(String haveMenu, int pageId) {

        // The catch covers exceptions raised inside this block, such as while building or
        // subscribing the request, and only writes them to the log file; the view gets no error
        // message from it.
        try {
            mvpView.showProgress();

            ServiceApi serviceApi = HttpUtil.getInstance().createService(ServiceApi.class);
            // pageId is sent as its decimal string, so 3 becomes "3".
            Observable<BaseBean> observable = serviceApi.getReceiveUserInfo(haveMenu, String.valueOf(pageId));
            HttpUtil.getInstance().subscribeApi(observable, new DisposableObserver<BaseBean>() {
                @Override
                public void onNext(BaseBean value) {

                    if (value.getCODE() == 0) {

                        ReceiveUserInfoBean receiveUserInfoBean = GsonUtils.fromJson(GsonUtils.toJson(value.getMSG()), ReceiveUserInfoBean.class);
                        mvpView.onGetReceiveUserInfo(receiveUserInfoBean);

                    } else if(value.getCODE() == 1001){
                        // 1001: login session has expired
                        mvpView.onOutOfTime();
                    }
                    else {
                        mvpView.showError(String.valueOf(value.getMSG()));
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
        }catch (Exception e){

            LogUtils.file(e.toString());
        }
    }
}

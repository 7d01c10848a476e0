/*
 * Fetches data for the profile fragment: the user's info and the message list, which is delivered
 * through onGetMessagePoint. Both methods show progress and call the API through the shared
 * HttpUtil service. On CODE 0 they convert MSG into typed beans for the view, while other codes
 * show MSG as text and transport errors show ExceptionHandler's parsed message. Progress is hidden
 * on error or completion.
 */
package com.selvanor.zhiuser.presenterimpl;

import com.base.base.baseui.base.BasePresenter;
import com.base.base.bean.BaseBean;
import com.base.base.utilcode.util.GsonUtils;
import com.base.network.exception.ExceptionHandler;
import com.base.network.retrofit.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.selvanor.zhiuser.ServiceApi;
import com.selvanor.zhiuser.bean.MessageInfoBean;
import com.selvanor.zhiuser.bean.UserInfoBean;
import com.selvanor.zhiuser.presenter.IMineFragmentPresenter;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class MineFragmentPresenter extends BasePresenter<IMineFragmentPresenter.IMineFragmentView> implements IMineFragmentPresenter {

    public MineFragmentPresenter(IMineFragmentView mvpView) {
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
    public void getUserInfo() {

        mvpView.showProgress();

        ServiceApi serviceApi = HttpUtil.getInstance().createService(ServiceApi.class);
        Observable<BaseBean> observable = serviceApi.getUserInfo();
        HttpUtil.getInstance().subscribeApi(observable, new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean value) {

                if (value.getCODE() == 0) {

                    // MSG is written to JSON and read back as a UserInfoBean, which converts the
                    // untyped payload into the bean class.
                    UserInfoBean userInfoBean = GsonUtils.fromJson(GsonUtils.toJson(value.getMSG()), UserInfoBean.class);
                    mvpView.onGetUserInfo(userInfoBean);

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
    public void getMessagePoint() {

        mvpView.showProgress();

        ServiceApi serviceApi = HttpUtil.getInstance().createService(ServiceApi.class);
        // This is the same endpoint as MessagePresenter.getMessageList, but the full list goes to
        // onGetMessagePoint rather than onGetMessageList.
        Observable<BaseBean> observable = serviceApi.getMessageList();
        HttpUtil.getInstance().subscribeApi(observable, new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean value) {

                if (value.getCODE() == 0) {

                    // The TypeToken keeps the element type, so each entry becomes a
                    // MessageInfoBean rather than a generic map.
                    List<MessageInfoBean> messageInfoBeans = GsonUtils.fromJson(GsonUtils.toJson(value.getMSG()), new TypeToken<List<MessageInfoBean>>() {
                    }.getType());
                    mvpView.onGetMessagePoint(messageInfoBeans);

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
}

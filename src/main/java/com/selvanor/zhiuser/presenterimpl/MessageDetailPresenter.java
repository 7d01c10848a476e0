/*
 * Marks one message as read on the server for the message-detail view. settingMessageRead shows
 * progress and calls settingMsgRead with the id. On CODE 0 it hands the whole BaseBean to
 * onSettingMessageRead, while other codes show MSG and transport errors show ExceptionHandler's
 * parsed message. Progress is hidden on error or completion.
 */
package com.selvanor.zhiuser.presenterimpl;

import com.base.base.baseui.base.BasePresenter;
import com.base.base.bean.BaseBean;
import com.base.network.exception.ExceptionHandler;
import com.base.network.retrofit.HttpUtil;
import com.selvanor.zhiuser.ServiceApi;
import com.selvanor.zhiuser.presenter.IMessageDetailPresenter;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

public class MessageDetailPresenter extends BasePresenter<IMessageDetailPresenter.IMessageDetailView> implements IMessageDetailPresenter {

    public MessageDetailPresenter(IMessageDetailView mvpView) {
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
    public void settingMessageRead(String messageId) {

        mvpView.showProgress();

        ServiceApi serviceApi = HttpUtil.getInstance().createService(ServiceApi.class);
        Observable<BaseBean> observable = serviceApi.settingMsgRead(messageId);
        HttpUtil.getInstance().subscribeApi(observable, new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean value) {

                if (value.getCODE() == 0) {

                    // Success passes the raw response rather than a parsed bean, so the view reads
                    // any details from BaseBean itself.
                    mvpView.onSettingMessageRead(value);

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

/*
 * Loads the message list and marks messages as read, either one or all, for the message view.
 * Every method follows the same steps: show progress, create ServiceApi from the shared HttpUtil,
 * subscribe, branch on CODE with 0 as success, and hide progress on error or completion. Both
 * read-marking methods report success through the same onSettingMessageRead callback, so the
 * callback alone does not tell the view which request finished.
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
import com.selvanor.zhiuser.presenter.IMessagePresenter;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class MessagePresenter extends BasePresenter<IMessagePresenter.IMessageView> implements IMessagePresenter {

    public MessagePresenter(IMessageView mvpView) {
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
    public void getMessageList(int page, int pageSize) {

        mvpView.showProgress();
        ServiceApi serviceApi = HttpUtil.getInstance().createService(ServiceApi.class);
        Observable<BaseBean> observable = serviceApi.getMessageList();
        HttpUtil.getInstance().subscribeApi(observable, new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean value) {

                if (value.getCODE() == 0) {

                    // A TypeToken supplies the generic List<MessageInfoBean> type, which a plain
                    // class literal cannot express because of erasure, so Gson builds
                    // MessageInfoBean objects instead of generic maps.
                    List<MessageInfoBean> messageInfoBeans = GsonUtils.fromJson(GsonUtils.toJson(value.getMSG()), new TypeToken<List<MessageInfoBean>>() {
                    }.getType());
                    mvpView.onGetMessageList(messageInfoBeans);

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
    public void settingMessageRead(String messageId) {

        mvpView.showProgress();

        ServiceApi serviceApi = HttpUtil.getInstance().createService(ServiceApi.class);
        Observable<BaseBean> observable = serviceApi.settingMsgRead(messageId);
        HttpUtil.getInstance().subscribeApi(observable, new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean value) {

                if (value.getCODE() == 0) {

                    // This uses the same endpoint and handling as
                    // MessageDetailPresenter.settingMessageRead, and the view gets the raw
                    // BaseBean.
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

    @Override
    public void settingMessageAllRead() {

        mvpView.showProgress();

        ServiceApi serviceApi = HttpUtil.getInstance().createService(ServiceApi.class);
        Observable<BaseBean> observable = serviceApi.settingAllMsgRead();
        HttpUtil.getInstance().subscribeApi(observable, new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean value) {

                // failures are silently ignored here
                if (value.getCODE() == 0) {

                    // A successful mark-all reuses onSettingMessageRead with the raw response, as
                    // the single-message call does.
                    mvpView.onSettingMessageRead(value);

                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors here only hide progress, whereas the other methods also show
                // the parsed error text.
                mvpView.hideProgress();
            }

            @Override
            public void onComplete() {
                mvpView.hideProgress();
            }
        });
    }
}

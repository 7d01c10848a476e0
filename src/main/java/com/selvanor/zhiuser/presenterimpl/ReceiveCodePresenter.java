/*
 * Requests a generated code for one order id. getCreateErCode shows progress and subscribes to the
 * ServiceApi call through HttpUtil. On a zero CODE it rebuilds a ReceiveCodeBean from the MSG
 * payload; on any other code it shows MSG as the error. A failed request surfaces
 * ExceptionHandler's message, and progress is hidden on completion or failure.
 */
package com.selvanor.zhiuser.presenterimpl;

import com.base.base.baseui.base.BasePresenter;
import com.base.base.bean.BaseBean;
import com.base.base.utilcode.util.GsonUtils;
import com.base.network.exception.ExceptionHandler;
import com.base.network.retrofit.HttpUtil;
import com.selvanor.zhiuser.ServiceApi;
import com.selvanor.zhiuser.bean.ReceiveCodeBean;
import com.selvanor.zhiuser.presenter.IReceiveCodePresenter;

import io.reactivex.observers.DisposableObserver;

/**
 * Presenter for the receive code view. It requests a generated code for an order id and hands the
 * parsed ReceiveCodeBean to the view.
 */
public class ReceiveCodePresenter extends BasePresenter<IReceiveCodePresenter.IReceiveCodeView> implements IReceiveCodePresenter {

    /**
     * Passes the view to BasePresenter, whose mvpView field the callbacks use.
     */
    public ReceiveCodePresenter(IReceiveCodeView mvpView) {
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
     * Empty; errors are shown from the request observer instead.
     */
    @Override
    public void onError(String error) {

    }

    @Override
    public void getCreateErCode(String orderId) {
        mvpView.showProgress();
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                .getCreateErCode(orderId), new DisposableObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        if(baseBean.getCODE()==0){
                            // MSG is re-serialized and parsed as ReceiveCodeBean so that the typed
                            // fields are filled from the generic payload.
                            String result = GsonUtils.toJson(baseBean.getMSG());
                            ReceiveCodeBean receiveCodeBean = GsonUtils.fromJson(result, ReceiveCodeBean.class);
                            mvpView.onGetCreateErCode(receiveCodeBean);
                        }else {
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
                        // Clears progress after onNext has delivered either the bean or an error
                        // text.
                        mvpView.hideProgress();
                    }
                });
    }
}

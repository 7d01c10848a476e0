/*
 * Fetches the full detail of one package order. getPackageMoreDetailById shows progress and calls
 * the ServiceApi endpoint with the order id. On a zero CODE it converts the MSG payload into a
 * PackageMoreDetailBean for the view. A nonzero CODE shows MSG as the error text, and a failed
 * request shows ExceptionHandler's message. Progress is hidden only on completion or failure.
 */
package com.selvanor.zhiuser.presenterimpl;

import com.base.base.baseui.base.BasePresenter;
import com.base.base.bean.BaseBean;
import com.base.base.utilcode.util.GsonUtils;
import com.base.network.exception.ExceptionHandler;
import com.base.network.retrofit.HttpUtil;
import com.selvanor.zhiuser.ServiceApi;
import com.selvanor.zhiuser.bean.PackageMoreDetailBean;
import com.selvanor.zhiuser.presenter.IPackageMoreDetailPresenter;

import io.reactivex.observers.DisposableObserver;

public class PackageMoreDetailPresenter extends BasePresenter<IPackageMoreDetailPresenter.IPackageMoreDetailView> implements IPackageMoreDetailPresenter {

    public PackageMoreDetailPresenter(IPackageMoreDetailView mvpView) {
        super(mvpView);
    }

    /**
     * Empty, like the other lifecycle hooks below; this presenter holds no subscription to
     * release.
     */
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

    @Override
    public void onError(String error) {

    }

    @Override
    public void getPackageMoreDetailById(String orderId) {
        mvpView.showProgress();
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                .getPackageMoreDetailById(orderId), new DisposableObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        if(baseBean.getCODE()==0){
                            // Round-trips MSG through JSON so that Gson can bind it to the
                            // PackageMoreDetailBean fields.
                            String result = GsonUtils.toJson(baseBean.getMSG());
                            PackageMoreDetailBean packageMoreDetailBean = GsonUtils.fromJson(result, PackageMoreDetailBean.class);
                            mvpView.onGetPackageMoreDetailById(packageMoreDetailBean);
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
                        // Runs after onNext for both a success and an error code, so progress is
                        // cleared either way.
                        mvpView.hideProgress();
                    }
                });
    }
}

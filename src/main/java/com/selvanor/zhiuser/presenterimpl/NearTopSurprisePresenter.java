/*
 * Fetches the top surprise goods for its view in a single request. Progress is shown first and
 * cleared in onComplete or onError. On CODE 0 the MSG payload is reparsed into one
 * TopSurpriseGoodBean and handed to onGetTopSurpriseGood; any other CODE shows MSG as error text.
 * The lifecycle overrides and onError(String) are empty.
 */
package com.selvanor.zhiuser.presenterimpl;

import com.base.base.baseui.base.BasePresenter;
import com.base.base.bean.BaseBean;
import com.base.base.utilcode.util.GsonUtils;
import com.base.network.exception.ExceptionHandler;
import com.base.network.retrofit.HttpUtil;
import com.selvanor.zhiuser.ServiceApi;
import com.selvanor.zhiuser.bean.TopSurpriseGoodBean;
import com.selvanor.zhiuser.presenter.INearTopSurprisePresenter;

import io.reactivex.observers.DisposableObserver;

public class NearTopSurprisePresenter extends BasePresenter<INearTopSurprisePresenter.INearTopSurpriseView> implements INearTopSurprisePresenter {


    public NearTopSurprisePresenter(INearTopSurpriseView mvpView) {
        super(mvpView);
    }


    @Override
    public void getTopSurpriseGood() {
        mvpView.showProgress();

        // The service method used is getSurpriseTotalList, and its payload is read as a single
        // bean rather than a list.
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                        .getSurpriseTotalList(),
                new DisposableObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (baseBean.getCODE() == 0) {
                            // The JSON round trip converts the generic MSG value into a typed
                            // TopSurpriseGoodBean. A payload without matching fields leaves those
                            // fields at their defaults.
                            TopSurpriseGoodBean topSurpriseGoodBean = GsonUtils.fromJson(GsonUtils.toJson(baseBean.getMSG()),
                                   TopSurpriseGoodBean.class);
                            mvpView.onGetTopSurpriseGood(topSurpriseGoodBean);
                        } else {
                            mvpView.showError(String.valueOf(baseBean.getMSG()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Progress must be cleared here because onComplete does not run after
                        // onError.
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
     * Empty body; string errors routed here are discarded.
     */
    @Override
    public void onError(String error) {

    }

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

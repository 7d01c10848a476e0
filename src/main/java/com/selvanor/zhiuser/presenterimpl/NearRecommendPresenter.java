/*
 * Loads the banner list for the recommend view with a single request. Progress is shown before the
 * request and hidden in onComplete or onError. On CODE 0 the MSG payload is reparsed as a list of
 * strings and passed to onGetBanner; any other CODE shows MSG as error text. The remaining
 * overrides have empty bodies.
 */
package com.selvanor.zhiuser.presenterimpl;

import com.base.base.baseui.base.BasePresenter;
import com.base.base.bean.BaseBean;
import com.base.base.utilcode.util.GsonUtils;
import com.base.network.exception.ExceptionHandler;
import com.base.network.retrofit.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.selvanor.zhiuser.ServiceApi;
import com.selvanor.zhiuser.presenter.INearRecommendPresenter;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class NearRecommendPresenter extends BasePresenter<INearRecommendPresenter.INearRecommendView> implements INearRecommendPresenter {



    public NearRecommendPresenter(INearRecommendView mvpView) {
        super(mvpView);
    }

    @Override
    public void getBanner() {
        mvpView.showProgress();

        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                        .getBanner(),
                new DisposableObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (baseBean.getCODE() == 0) {
                            // A TypeToken is needed so Gson yields a List<String>. For example, a
                            // MSG of ["x","y"] becomes a two-element list in the same order.
                            List<String> listBanner = GsonUtils.fromJson(GsonUtils.toJson(baseBean.getMSG()),
                                    new TypeToken<List<String>>() {}.getType());
                            mvpView.onGetBanner(listBanner);
                        } else {
                            // String.valueOf shows a null MSG as "null" rather than throwing.
                            mvpView.showError(String.valueOf(baseBean.getMSG()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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
     * Empty body, so errors reported through this override have no effect.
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

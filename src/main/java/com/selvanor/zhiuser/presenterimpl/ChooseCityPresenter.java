/*
 * Fetches two lists and hands them to the view already typed: district names for one city as
 * List<String>, and used cities as List<UsedCityBean>. Both methods show progress, convert MSG
 * only when CODE is 0, show MSG as an error for any other code, and hide progress on completion or
 * failure. Nothing is cached, so every call goes to the server again.
 */
package com.selvanor.zhiuser.presenterimpl;

import com.base.base.baseui.base.BasePresenter;
import com.base.base.bean.BaseBean;
import com.base.base.utilcode.util.GsonUtils;
import com.base.network.exception.ExceptionHandler;
import com.base.network.retrofit.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.selvanor.zhiuser.ServiceApi;
import com.selvanor.zhiuser.bean.UsedCityBean;
import com.selvanor.zhiuser.presenter.IChooseCityPresenter;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

/**
 * Loads the district names for a city and the list of used cities; on success both responses
 * carry their payload in MSG.
 */
public class ChooseCityPresenter extends BasePresenter<IChooseCityPresenter.IChooseCityView> implements IChooseCityPresenter {
    public ChooseCityPresenter(IChooseCityPresenter.IChooseCityView view) {
        super(view);
    }

    @Override
    public void getListDistrict(String city) {
        mvpView.showProgress();
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                .getListDistrict(city), new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean.getCODE() == 0) {
                    // MSG is written back to JSON and read again with a TypeToken, which keeps the
                    // List<String> element type that erasure would otherwise lose. For example, a
                    // MSG holding ["A","B"] becomes a two-element list.
                    List<String> beans = GsonUtils.fromJson(GsonUtils.toJson(baseBean.getMSG())
                            , new TypeToken<List<String>>() {
                            }.getType());
                    mvpView.onGetListDistrict(beans);
                } else {
                    // On a non-zero CODE, onGetListDistrict is not called for this request, and
                    // the view only gets the error text.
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
                mvpView.hideProgress();
            }
        });
    }

    @Override
    public void getUseListArea() {
        mvpView.showProgress();
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                .getUseListArea(), new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean.getCODE() == 0) {
                    // This uses the same JSON round trip, but Gson maps each object in MSG onto a
                    // UsedCityBean by its fields.
                    List<UsedCityBean> beans = GsonUtils.fromJson(GsonUtils.toJson(baseBean.getMSG())
                            , new TypeToken<List<UsedCityBean>>() {
                            }.getType());
                    mvpView.onGetUseListArea(beans);
                } else {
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
                mvpView.hideProgress();
            }
        });
    }

    /**
     * This hook and the lifecycle hooks below are empty. Failures are handled inside each observer
     * instead.
     */
    @Override
    public void onError(String message) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void stop() {

    }
}

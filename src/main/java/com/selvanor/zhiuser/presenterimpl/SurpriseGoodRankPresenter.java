/*
 * Requests ranking data for one good in two independent calls, each following the same pattern:
 * show progress, subscribe, branch on CODE. The total reply reaches the view as the raw BaseBean,
 * while the page reply is converted into a typed list. Neither call depends on the other's result,
 * so they can be issued in either order.
 */
package com.selvanor.zhiuser.presenterimpl;

import com.base.base.baseui.base.BasePresenter;
import com.base.base.bean.BaseBean;
import com.base.base.utilcode.util.GsonUtils;
import com.base.network.exception.ExceptionHandler;
import com.base.network.retrofit.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.selvanor.zhiuser.ServiceApi;
import com.selvanor.zhiuser.bean.SurpriseGoodRankBean;
import com.selvanor.zhiuser.presenter.ISurpriseGoodRankPresenter;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

/**
 * Loads the surprise-good ranking. One call fetches a total for a good, and the other fetches
 * one page of ranked entries.
 */
public class SurpriseGoodRankPresenter extends BasePresenter<ISurpriseGoodRankPresenter.ISurpriseGoodRankView>
        implements ISurpriseGoodRankPresenter {
    public SurpriseGoodRankPresenter(ISurpriseGoodRankPresenter.ISurpriseGoodRankView view) {
        super(view);
    }

    @Override
    public void getSurpriseGoodRankTotal(String goodId) {
        mvpView.showProgress();
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                .getSurpriseTotal(goodId), new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean.getCODE() == 0) {
                    // The total is not parsed here. The view receives the whole BaseBean and must
                    // extract the total itself.
                    mvpView.onGetSurpriseGoodRankTotal(baseBean);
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

    @Override
    public void getSurpriseGoodRank(String goodId, int page, int pageSize) {
        mvpView.showProgress();
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                .getSurpriseTotalList(goodId, String.valueOf(page), String.valueOf(pageSize)), new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean.getCODE() == 0) {
                    String result = GsonUtils.toJson(baseBean.getMSG());
                    // The anonymous TypeToken subclass keeps the List<SurpriseGoodRankBean>
                    // element type, which erasure would otherwise lose. That lets Gson build
                    // SurpriseGoodRankBean items instead of generic maps.
                    List<SurpriseGoodRankBean> surpriseGoodRankBeans = GsonUtils.fromJson(result, new TypeToken<List<SurpriseGoodRankBean>>() {
                    }.getType());
                    mvpView.onGetSurpriseGoodRank(surpriseGoodRankBeans);
                } else {
                    mvpView.showError(String.valueOf(baseBean.getMSG()));
                }
            }

            @Override
            public void onError(Throwable e) {
                // As in the total call, progress is hidden here because no onComplete follows an
                // error.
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

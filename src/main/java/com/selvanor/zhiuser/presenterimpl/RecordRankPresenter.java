/*
 * Loads one page of rank records for a share id and gives the view a List of RankRecordBean. The
 * request goes out with page and pSize as strings. On a zero CODE the MSG payload is re-read as
 * that list; on any other code MSG is shown as the error. Progress is shown before the call and
 * hidden in onError or onComplete.
 */
package com.selvanor.zhiuser.presenterimpl;

import com.base.base.baseui.base.BasePresenter;
import com.base.base.bean.BaseBean;
import com.base.base.utilcode.util.GsonUtils;
import com.base.network.exception.ExceptionHandler;
import com.base.network.retrofit.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.selvanor.zhiuser.ServiceApi;
import com.selvanor.zhiuser.bean.RankRecordBean;
import com.selvanor.zhiuser.presenter.IRecordRankPresenter;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

/**
 * Presenter for the ranking record view. It loads one page of rank records of the given share.
 */
public class RecordRankPresenter extends BasePresenter<IRecordRankPresenter.IRecordRankView> implements IRecordRankPresenter {

    public RecordRankPresenter(IRecordRankView mvpView) {
        super(mvpView);
    }

    /**
     * Empty lifecycle hooks, here and below; there is no state to release.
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

    /**
     * page and pSize are converted with String.valueOf, e.g. page 3 with pSize 20 becomes "3" and
     * "20". No range check is made, so zero or negative values go out as they are.
     */
    @Override
    public void getRecordRank(String shareId, int page, int pSize) {
        mvpView.showProgress();
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                .recordRank(shareId,String.valueOf(page),String.valueOf(pSize)), new DisposableObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        if(baseBean.getCODE()==0){
                            String result = GsonUtils.toJson(baseBean.getMSG());
                            // The TypeToken subclass carries the generic element type, so the
                            // parsed list is built with RankRecordBean elements.
                            List<RankRecordBean> rankRecordBeans = GsonUtils.fromJson(result, new TypeToken<List<RankRecordBean>>() {
                            }.getType());
                            mvpView.onGetRecordRank(rankRecordBeans);
                        }else {
                            mvpView.showError(String.valueOf(baseBean.getMSG()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hidden here because onComplete does not run after an error.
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

/*
 * Turns two month-scoped server calls into view updates: getStatisticsMoney yields one
 * PackageStatisticsBean and getStatisticsList yields one page of PackageListBean objects. Both
 * follow the same path. They show progress, build the ServiceApi client through the HttpUtil
 * singleton and subscribe an observer. On a zero CODE they re-read the MSG payload as typed beans.
 * A nonzero CODE shows MSG as an error text, and a failed request shows the message produced by
 * ExceptionHandler.
 */
package com.selvanor.zhiuser.presenterimpl;

import com.base.base.baseui.base.BasePresenter;
import com.base.base.bean.BaseBean;
import com.base.base.utilcode.util.GsonUtils;
import com.base.network.exception.ExceptionHandler;
import com.base.network.retrofit.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.selvanor.zhiuser.ServiceApi;
import com.selvanor.zhiuser.bean.PackageListBean;
import com.selvanor.zhiuser.bean.PackageStatisticsBean;
import com.selvanor.zhiuser.presenter.IPackageDetailPresenter;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

/**
 * Presenter for the package detail view. It fetches the money statistics and the paged statistics
 * list for a month and hands the results to the view.
 */
public class PackageDetailPresenter extends BasePresenter<IPackageDetailPresenter.IPackageDetailView> implements IPackageDetailPresenter {

    /**
     * Stores the view in the inherited mvpView field that every callback below reports to.
     */
    public PackageDetailPresenter(IPackageDetailView mvpView) {
        super(mvpView);
    }

    /**
     * Empty, as are resume, pause and stop; this class keeps no subscription of its own, so there
     * is nothing to release here.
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

    /**
     * Empty; request failures reach the view through each observer's own onError instead.
     */
    @Override
    public void onError(String error) {

    }

    @Override
    public void getStatisticsMoney(String month) {
        // Progress is shown before subscribing and hidden only in onError or onComplete, never in
        // onNext, so a nonzero CODE leaves the spinner up until the stream ends.
        mvpView.showProgress();
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                .statisticsMoney(month), new DisposableObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        // CODE 0 marks success, and MSG then carries the data; for any other code
                        // MSG carries the text that is shown as the error.
                        if(baseBean.getCODE()==0){
                            // Serializing MSG back to JSON and parsing it as PackageStatisticsBean
                            // turns the generic payload into the typed bean the view expects.
                            String result = GsonUtils.toJson(baseBean.getMSG());
                            PackageStatisticsBean packageStatisticsBean = GsonUtils.fromJson(result, PackageStatisticsBean.class);
                            mvpView.onGetStatisticsMoney(packageStatisticsBean);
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
                        mvpView.hideProgress();
                    }
                });
    }

    @Override
    public void getStatisticsList(int page, int size, String month) {
        mvpView.showProgress();
        // The endpoint takes month first, then page and size as strings, e.g. page 2 with size 10
        // goes out as "2" and "10".
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                .getStatisticsList(month,String.valueOf(page),String.valueOf(size)), new DisposableObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        if(baseBean.getCODE()==0){
                            String result = GsonUtils.toJson(baseBean.getMSG());
                            // The anonymous TypeToken subclass keeps the element type
                            // List<PackageListBean> at runtime, which erasure would lose with a
                            // plain List.class.
                            List<PackageListBean> packageListBeanList = GsonUtils.fromJson(result, new TypeToken<List<PackageListBean>>() {}.getType());
                            mvpView.onGetStatisticsList(packageListBeanList);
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
                        mvpView.hideProgress();
                    }
                });
    }
}

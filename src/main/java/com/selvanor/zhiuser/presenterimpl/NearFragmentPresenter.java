/*
 * Backs the nearby screen, loading surprise lists, a single surprise item, merchant lists and a
 * city lookup. Each method shows progress, issues one ServiceApi request through HttpUtil, and
 * reports to the INearFragmentView, with onComplete or onError hiding progress. For both list
 * calls, a CODE of 0 means the MSG payload is written back to JSON and parsed into typed beans
 * before the view sees it. getSurpriseGood forwards the raw response with no CODE check.
 * getCityLocation instead reads a CityLocationBean, whose status string decides success.
 */
package com.selvanor.zhiuser.presenterimpl;

import android.view.View;

import com.base.base.baseui.base.BasePresenter;
import com.base.base.bean.BaseBean;
import com.base.base.utilcode.util.GsonUtils;
import com.base.network.exception.ExceptionHandler;
import com.base.network.retrofit.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.selvanor.zhiuser.ServiceApi;
import com.selvanor.zhiuser.bean.CityLocationBean;
import com.selvanor.zhiuser.bean.NearMerchantBean;
import com.selvanor.zhiuser.bean.SurpriseBean;
import com.selvanor.zhiuser.presenter.INearFragmentPresenter;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class NearFragmentPresenter extends BasePresenter<INearFragmentPresenter.INearFragmentView> implements INearFragmentPresenter {


    public NearFragmentPresenter(INearFragmentView mvpView) {
        super(mvpView);
    }


    @Override
    public void getSurpriseList(String lat, String lon, int page, int pageSize, String queryType, String city) {
        mvpView.showProgress();

        // The service receives lon before lat, the reverse of this method's parameter order. page
        // and pageSize are sent as decimal strings, so page 2 becomes "2".
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                        .getSurpriseList(lon, lat, queryType, String.valueOf(page), String.valueOf(pageSize), city),
                new DisposableObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (baseBean.getCODE() == 0) {
                            // MSG is serialized back to JSON and parsed as SurpriseBean, which
                            // turns the generic payload into a typed object. Only its data list
                            // reaches the view.
                            SurpriseBean surpriseBean = GsonUtils.fromJson(GsonUtils.toJson(baseBean.getMSG()), SurpriseBean.class);
                            mvpView.onGetSurpriseList(surpriseBean.getDataList());
                        } else {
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

    @Override
    public void getSurpriseGood(String surpriseId, View view, int position) {
        mvpView.showProgress();

        // Only surpriseId is sent; view and position are held in the closure and returned with the
        // response unchanged.
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                        .getSurpriseGood(surpriseId),
                new DisposableObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        // There is no CODE check here, so every response, success or not, is
                        // forwarded as a raw BaseBean.
                        mvpView.onGetSurpriseGoods(baseBean, view, position);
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

    @Override
    public void getMerchantList(String city, int orderType, int sorting, String keyword, String lon, String lat, int page, int pageSize, String queryType) {
        mvpView.showProgress();

        // Arguments go out in this method's own order, which puts lon before lat; only page and
        // pageSize are converted to strings.
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                        .getMerchantList(city, orderType, sorting, keyword, lon, lat, String.valueOf(page), String.valueOf(pageSize), queryType),
                new DisposableObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (baseBean.getCODE() == 0) {
                            // The anonymous TypeToken subclass keeps the generic
                            // List<NearMerchantBean> type at runtime, which a class literal cannot
                            // express. Gson therefore builds NearMerchantBean items rather than
                            // generic maps.
                            List<NearMerchantBean> nearMerchantBeans = GsonUtils.fromJson(GsonUtils.toJson(baseBean.getMSG()),
                                    new TypeToken<List<NearMerchantBean>>() {
                                    }.getType());
                            mvpView.onGetMerchantList(nearMerchantBeans);
                        } else {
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


    @Override
    public void getCityLocation(String ip) {
        mvpView.showProgress();

        // Unlike the other calls, the reply is a CityLocationBean rather than a BaseBean, and the
        // IP is passed after a fixed key string.
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                        .getCityLocation("YOUR_LOCATION_API_KEY", ip),
                new DisposableObserver<CityLocationBean>() {
                    @Override
                    public void onNext(CityLocationBean cityLocationBean) {
                        // Success is the status string "1", compared with equals. Any other status
                        // shows the bean's info text as the error.
                        if (cityLocationBean.getStatus().equals("1")) {
                            mvpView.onGetCityLocation(cityLocationBean);
                        } else {
                            mvpView.showError(cityLocationBean.getInfo());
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
     * Empty body, so an error string passed here is ignored.
     */
    @Override
    public void onError(String error) {

    }

    /**
     * Empty body; no observer is kept, so nothing is released here.
     */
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

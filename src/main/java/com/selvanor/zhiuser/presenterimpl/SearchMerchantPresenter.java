/*
 * Searches merchants and returns one page of results as NearMerchantBean objects. getMerchantList
 * forwards city, orderType, sorting, keyword, lon, lat, page, pageSize and queryType to ServiceApi
 * in that order. A successful MSG payload is then re-read as a typed list. A nonzero CODE shows
 * MSG as an error, and a failed request shows ExceptionHandler's message. Progress spans the whole
 * request.
 */
package com.selvanor.zhiuser.presenterimpl;

import com.base.base.baseui.base.BasePresenter;
import com.base.base.bean.BaseBean;
import com.base.base.utilcode.util.GsonUtils;
import com.base.network.exception.ExceptionHandler;
import com.base.network.retrofit.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.selvanor.zhiuser.ServiceApi;
import com.selvanor.zhiuser.bean.NearMerchantBean;
import com.selvanor.zhiuser.presenter.ISearchMerchantPresenter;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class SearchMerchantPresenter extends BasePresenter<ISearchMerchantPresenter.ISearchMerchantView> implements ISearchMerchantPresenter {

    public SearchMerchantPresenter(ISearchMerchantView mvpView) {
        super(mvpView);
    }

    /**
     * Empty, like the other lifecycle hooks; nothing is held between searches.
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
     * orderType and sorting pass through as ints, while page and pageSize become strings, e.g. 1
     * and 15 become "1" and "15". lon and lat are already strings and are sent unchanged.
     */
    @Override
    public void getMerchantList(String city,int orderType, int sorting, String keyword, String lon, String lat,int page,int pageSize, String queryType) {
        mvpView.showProgress();
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                .getMerchantList(city,orderType,sorting,keyword,lon,lat,String.valueOf(page),String.valueOf(pageSize),queryType),
                new DisposableObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        if(baseBean.getCODE()==0){
                            String result = GsonUtils.toJson(baseBean.getMSG());
                            // TypeToken keeps List<NearMerchantBean> at runtime so that each
                            // element is parsed as that bean.
                            List<NearMerchantBean> nearMerchantBeans = GsonUtils.fromJson(result, new TypeToken<List<NearMerchantBean>>() {}.getType());
                            mvpView.onGetMerchantList(nearMerchantBeans);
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
                        // Hides progress after onNext has run, whether it delivered the list or an
                        // error.
                        mvpView.hideProgress();
                    }
                });
    }
}

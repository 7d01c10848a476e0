/*
 * Backs the Near fragment with four requests: merchant search, city lookup from an IP, a paged
 * surprise-goods list, and a request for one surprise good. Each result reaches its own
 * INearFragmentView callback.
 */
package com.selvanor.zhiuser.presenter;

import android.view.View;

import com.base.base.baseui.base.IBasePresenter;
import com.base.base.baseui.base.IBaseView;
import com.base.base.bean.BaseBean;
import com.selvanor.zhiuser.bean.CityLocationBean;
import com.selvanor.zhiuser.bean.NearMerchantBean;
import com.selvanor.zhiuser.bean.SurpriseBean;

import java.util.List;

public interface INearFragmentPresenter extends IBasePresenter {

    /**
     * Same parameters as ISearchMerchantPresenter.getMerchantList; lon and lat are Strings, while
     * orderType, sorting and paging are ints.
     */
    void getMerchantList(String city, int orderType, int sorting, String keyword, String lon, String lat, int page, int pageSize, String queryType);

    /**
     * Takes an IP address as a string and answers with a CityLocationBean.
     */
    void getCityLocation(String ip);

    /**
     * lat comes before lon here, unlike in getMerchantList.
     */
    void getSurpriseList(String lat, String lon, int page, int pageSize, String queryType, String city);

    /**
     * The View and position parameters reappear in onGetSurpriseGoods, so the tapped item can be
     * updated.
     */
    void getSurpriseGood(String surpriseId, View view ,int position);

    interface INearFragmentView extends IBaseView {

        void onGetMerchantList(List<NearMerchantBean> merchantListBeans);

        void onGetCityLocation(CityLocationBean cityLocationBean);

        void onGetSurpriseList(List<SurpriseBean.DataListBean> listBeans);

        void onGetSurpriseGoods(BaseBean baseBean,View view,int position);
    }
}

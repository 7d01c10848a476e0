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
     * Same parameters as ISearchMerchantPresenter.getMerchantList; lng and lat are Strings, while
     * distance and costs are ints.
     */
    void getMerchantList(String sourceType, int type, int maxDistance, String name, String lng, String lat, int minCost, int maxCost, String cityId);

    void getCityLocation(String cityCode);

    /**
     * maxDistance is a String here but an int in getMerchantList.
     */
    void getSurpriseList(String sourceType, String maxDistance, int type, int minCost, String cityId, String sort);

    /**
     * view and position come back in onGetSurpriseGoods.
     */
    void getSurpriseGood(String type, View view ,int position);

    interface INearFragmentView extends IBaseView {

        void onGetMerchantList(List<NearMerchantBean> merchantListBeans);

        void onGetCityLocation(CityLocationBean cityLocationBean);

        void onGetSurpriseList(List<SurpriseBean.DataListBean> listBeans);

        void onGetSurpriseGoods(BaseBean baseBean,View view,int position);
    }
}

package com.selvanor.zhiuser.presenter;

import com.base.base.baseui.base.IBasePresenter;
import com.base.base.baseui.base.IBaseView;
import com.selvanor.zhiuser.bean.NearMerchantBean;

import java.util.List;

public interface ISearchMerchantPresenter extends IBasePresenter {

    /**
     * Same signature as INearFragmentPresenter.getMerchantList, so keep the two in step when
     * changing parameters.
     */
    void getMerchantList(String sourceType, int type, int maxDistance, String name, String lng, String lat, int minCost, int maxCost, String cityId);

    interface ISearchMerchantView extends IBaseView {

        void onGetMerchantList(List<NearMerchantBean> listBeans);
    }
}

/*
 * Searches merchants by city, keyword, order and sort settings, coordinates and paging. Results
 * come back as NearMerchantBean items in onGetMerchantList.
 */
package com.selvanor.zhiuser.presenter;

import com.base.base.baseui.base.IBasePresenter;
import com.base.base.baseui.base.IBaseView;
import com.selvanor.zhiuser.bean.NearMerchantBean;

import java.util.List;

public interface ISearchMerchantPresenter extends IBasePresenter {

    /**
     * Same parameters as INearFragmentPresenter.getMerchantList.
     */
    void getMerchantList(String city, int orderType, int sorting, String keyword, String lon, String lat, int page, int pageSize, String queryType);

    interface ISearchMerchantView extends IBaseView {

        void onGetMerchantList(List<NearMerchantBean> listBeans);
    }
}

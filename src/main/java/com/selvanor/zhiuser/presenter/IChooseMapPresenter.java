/*
 * Looks up one shop by id with getShopById, and IChooseMapView receives it as a MerchantInfoBean
 * in onGetShopById.
 */
package com.selvanor.zhiuser.presenter;

import com.base.base.baseui.base.IBasePresenter;
import com.base.base.baseui.base.IBaseView;
import com.selvanor.zhiuser.bean.MerchantInfoBean;

public interface IChooseMapPresenter extends IBasePresenter {

    void getShopById(String id);

    interface IChooseMapView extends IBaseView {
        void onGetShopById(MerchantInfoBean merchantInfoBean);
    }
}

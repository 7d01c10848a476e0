/*
 * Backs city selection. getUseListArea yields a list of UsedCityBean through onGetUseListArea, and
 * getListDistrict takes one city string and sends its districts to onGetListDistrict.
 */
package com.selvanor.zhiuser.presenter;

import com.base.base.baseui.base.IBasePresenter;
import com.base.base.baseui.base.IBaseView;
import com.selvanor.zhiuser.bean.UsedCityBean;

import java.util.List;

public interface IChooseCityPresenter extends IBasePresenter {

    void getUseListArea();

    /**
     * Districts come back as plain strings in onGetListDistrict.
     */
    void getListDistrict(String city);

    interface IChooseCityView extends IBaseView {

        void onGetUseListArea(List<UsedCityBean> cityListBeans);

        void onGetListDistrict(List<String> districtListBeans);
    }
}

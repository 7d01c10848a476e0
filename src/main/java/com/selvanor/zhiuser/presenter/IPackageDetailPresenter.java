package com.selvanor.zhiuser.presenter;

import com.base.base.baseui.base.IBasePresenter;
import com.base.base.baseui.base.IBaseView;
import com.selvanor.zhiuser.bean.PackageListBean;
import com.selvanor.zhiuser.bean.PackageStatisticsBean;

import java.util.List;

public interface IPackageDetailPresenter extends IBasePresenter {

    /**
     * Both calls take the same month: one pages the list, the other fetches totals.
     */
    void getStatisticsList(int page, int pageSize,String month);

    void getStatisticsMoney(String month);

    interface IPackageDetailView extends IBaseView {

        void onGetStatisticsList(List<PackageListBean> packageListBeans);

        void onGetStatisticsMoney(PackageStatisticsBean packageStatisticsBean);
    }
}

/*
 * Fetches one package's full detail by id through getPackageMoreDetailById, delivered to
 * IPackageMoreDetailView as a PackageMoreDetailBean.
 */
package com.selvanor.zhiuser.presenter;

import com.base.base.baseui.base.IBasePresenter;
import com.base.base.baseui.base.IBaseView;
import com.selvanor.zhiuser.bean.PackageMoreDetailBean;

public interface IPackageMoreDetailPresenter extends IBasePresenter {

    void getPackageMoreDetailById(String id);

    interface IPackageMoreDetailView extends IBaseView {

        void onGetPackageMoreDetailById(PackageMoreDetailBean packageMoreDetailBean);
    }
}

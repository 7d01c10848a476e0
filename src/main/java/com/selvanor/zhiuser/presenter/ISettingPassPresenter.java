package com.selvanor.zhiuser.presenter;

import com.base.base.baseui.base.IBasePresenter;
import com.base.base.baseui.base.IBaseView;
import com.base.base.bean.BaseBean;

public interface ISettingPassPresenter extends IBasePresenter {

    /**
     * Same shape as IChangePayPassPresenter.settingPass; the old and the new password are
     * both sent.
     */
    void settingPass(String oldPayPwd, String payPwd);

    interface ISettingPassView extends IBaseView {

        void onSettingPass(BaseBean baseBean);
    }
}

package com.selvanor.zhiuser.presenter;

import com.base.base.baseui.base.IBasePresenter;
import com.base.base.baseui.base.IBaseView;
import com.base.base.bean.BaseBean;

public interface IChangePayPassPresenter extends IBasePresenter {


    /**
     * Takes the old and the new password; the reply comes through
     * onSettingPass.
     */
    void settingPass(String oldPayPwd, String payPwd);

    interface IChangePayPassView extends IBaseView {

        void onSettingPass(BaseBean baseBean);
    }
}

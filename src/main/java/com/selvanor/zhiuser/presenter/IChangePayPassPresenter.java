package com.selvanor.zhiuser.presenter;

import com.base.base.baseui.base.IBasePresenter;
import com.base.base.baseui.base.IBaseView;
import com.base.base.bean.BaseBean;

public interface IChangePayPassPresenter extends IBasePresenter {


    /**
     * Takes the password twice, as entered and as confirmed; the reply comes through
     * onSettingPass.
     */
    void settingPass(String password, String confirmPassword);

    interface IChangePayPassView extends IBaseView {

        void onSettingPass(BaseBean baseBean);
    }
}

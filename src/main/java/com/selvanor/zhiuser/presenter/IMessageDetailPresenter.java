/*
 * Marks one message read via settingMessageRead, and IMessageDetailView gets the reply as a
 * BaseBean in onSettingMessageRead.
 */
package com.selvanor.zhiuser.presenter;

import com.base.base.baseui.base.IBasePresenter;
import com.base.base.baseui.base.IBaseView;
import com.base.base.bean.BaseBean;

public interface IMessageDetailPresenter extends IBasePresenter {

    void settingMessageRead(String messageId);

    interface IMessageDetailView extends IBaseView {

        void onSettingMessageRead(BaseBean baseBean);
    }
}

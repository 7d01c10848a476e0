/*
 * Pages the message list and marks messages read, either one by id or all at once. Each request is
 * answered through its matching IMessageView callback.
 */
package com.selvanor.zhiuser.presenter;

import com.base.base.baseui.base.IBasePresenter;
import com.base.base.baseui.base.IBaseView;
import com.base.base.bean.BaseBean;
import com.selvanor.zhiuser.bean.MessageInfoBean;

import java.util.List;

public interface IMessagePresenter extends IBasePresenter {

    void getMessageList(int page,int pageSize);

    /**
     * Same call as IMessageDetailPresenter.settingMessageRead.
     */
    void settingMessageRead(String messageId);

    void settingMessageAllRead();

    interface IMessageView extends IBaseView {
        void onGetMessageList(List<MessageInfoBean> messageInfoBeans);

        void onSettingMessageRead(BaseBean baseBean);

        void onSettingMessageAllRead(BaseBean baseBean);
    }
}

/*
 * Loads data for the Mine fragment. getUserInfo yields a UserInfoBean, and getMessagePoint returns
 * MessageInfoBean items rather than a count, both through IMineFragmentView.
 */
package com.selvanor.zhiuser.presenter;

import com.base.base.baseui.base.IBasePresenter;
import com.base.base.baseui.base.IBaseView;
import com.selvanor.zhiuser.bean.MessageInfoBean;
import com.selvanor.zhiuser.bean.UserInfoBean;

import java.util.List;

public interface IMineFragmentPresenter extends IBasePresenter {
    void getUserInfo();

    void getMessagePoint();

    interface IMineFragmentView extends IBaseView {
        void onGetUserInfo(UserInfoBean userInfoBean);

        void onGetMessagePoint(List<MessageInfoBean> messageInfoBeans);
    }
}

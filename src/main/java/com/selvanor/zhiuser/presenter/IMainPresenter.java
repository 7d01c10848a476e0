/*
 * Handles the main screen's update check, the first-login query, and fetching receive-user info
 * for a waiter id and fromType.
 */
package com.selvanor.zhiuser.presenter;

import com.base.base.baseui.base.IBasePresenter;
import com.base.base.baseui.base.IBaseView;
import com.selvanor.zhiuser.bean.ReceiveUserInfoBean;
import com.selvanor.zhiuser.bean.UpdateBean;

public interface IMainPresenter extends IBasePresenter {

    void getUpdate();

    void getReceiveUserInfo(String waiterId, int fromType);

    void getFirstLogin();

    interface IMainView extends IBaseView {

        void onGetReceiveUserInfo(ReceiveUserInfoBean receiveUserInfoBean);

        /**
         * Has no matching request method and carries no data.
         */
        void onOutOfTime();

        void onGetUpdate(UpdateBean updateBean);

        void onGetFirstLogin(int type);
    }
}

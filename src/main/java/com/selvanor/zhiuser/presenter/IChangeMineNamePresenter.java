/*
 * Submits a new name through changeName, and IChangeMineNameView receives the reply as a BaseBean
 * in onChangeName.
 */
package com.selvanor.zhiuser.presenter;

import com.base.base.baseui.base.IBasePresenter;
import com.base.base.baseui.base.IBaseView;
import com.base.base.bean.BaseBean;

public interface IChangeMineNamePresenter extends IBasePresenter {

    void changeName(String name);

    interface IChangeMineNameView extends IBaseView {

        void onChangeName(BaseBean baseBean);
    }
}

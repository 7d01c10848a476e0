/*
 * Requests the top surprise good with no arguments, and INearTopSurpriseView receives it as a
 * TopSurpriseGoodBean in onGetTopSurpriseGood.
 */
package com.selvanor.zhiuser.presenter;

import com.base.base.baseui.base.IBasePresenter;
import com.base.base.baseui.base.IBaseView;
import com.selvanor.zhiuser.bean.TopSurpriseGoodBean;

public interface INearTopSurprisePresenter extends IBasePresenter {

    void getTopSurpriseGood();

    interface INearTopSurpriseView extends IBaseView {

        void onGetTopSurpriseGood(TopSurpriseGoodBean topSurpriseGoodBean);
    }
}

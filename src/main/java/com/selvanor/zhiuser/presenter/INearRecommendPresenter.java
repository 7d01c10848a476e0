/*
 * Fetches banner entries with getBanner, and INearRecommendView receives them as a plain list of
 * strings in onGetBanner.
 */
package com.selvanor.zhiuser.presenter;

import com.base.base.baseui.base.IBasePresenter;
import com.base.base.baseui.base.IBaseView;

import java.util.List;

public interface INearRecommendPresenter extends IBasePresenter {

    void getBanner();

    interface INearRecommendView extends IBaseView {
        void onGetBanner(List<String> list);
    }
}

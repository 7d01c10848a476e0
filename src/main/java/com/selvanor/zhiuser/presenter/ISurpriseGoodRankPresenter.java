package com.selvanor.zhiuser.presenter;

import com.base.base.baseui.base.IBasePresenter;
import com.base.base.baseui.base.IBaseView;
import com.base.base.bean.BaseBean;
import com.selvanor.zhiuser.bean.SurpriseGoodRankBean;

import java.util.List;

public interface ISurpriseGoodRankPresenter extends IBasePresenter {

    /**
     * The total and the paged list are separate calls that share goodId, so pass the same value to
     * both.
     */
    void getSurpriseGoodRankTotal(String goodId);

    void getSurpriseGoodRank(String goodId, int page, int pageSize);

    interface ISurpriseGoodRankView extends IBaseView {

        void onGetSurpriseGoodRank(List<SurpriseGoodRankBean> surpriseGoodRankBeans);

        void onGetSurpriseGoodRankTotal(BaseBean baseBean);
    }
}

/*
 * Pages the ranking records of one share through getRecordRank, and IRecordRankView receives each
 * page as a list of RankRecordBean in onGetRecordRank.
 */
package com.selvanor.zhiuser.presenter;

import com.base.base.baseui.base.IBasePresenter;
import com.base.base.baseui.base.IBaseView;
import com.selvanor.zhiuser.bean.RankRecordBean;

import java.util.List;

public interface IRecordRankPresenter extends IBasePresenter {

    /**
     * shareId is a String; page and pageSize are ints.
     */
    void getRecordRank(String shareId,int page,int pageSize);

    interface IRecordRankView extends IBaseView {

        void onGetRecordRank(List<RankRecordBean> list);
    }
}

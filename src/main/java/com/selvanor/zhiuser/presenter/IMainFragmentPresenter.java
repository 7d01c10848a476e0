/*
 * Declares the home feed's requests and their IMainFragmentView callbacks: share posts, praising
 * and unpraising them, opening red packets, task earnings and progress, and the Rps calls. Every
 * request has a same-named on-callback. praiseCircle, cancelPraiseCircle and redPacket take a
 * position, and the praise pair also take a View; their callbacks take the same values, so one
 * list row can be updated.
 */
package com.selvanor.zhiuser.presenter;

import android.view.View;

import com.base.base.baseui.base.IBasePresenter;
import com.base.base.baseui.base.IBaseView;
import com.base.base.bean.BaseBean;
import com.selvanor.zhiuser.bean.AllRpsBean;
import com.selvanor.zhiuser.bean.ShareCircleBean;
import com.selvanor.zhiuser.bean.TaskProgressBean;

import java.util.List;

/**
 * 首页推荐数据
 */
public interface IMainFragmentPresenter extends IBasePresenter {

    //获取分享列表
    void getShareList(String size, String time, String lon, String lat);

    /**
     * Takes the ShareCircleBean as well as its id, and onShareSuccess receives that bean type
     * alongside the reply.
     */
    void shareSuccess(String id, ShareCircleBean shareCircleBean);

    //获取总的任务赚的钱
    void getSumTaskMoney();

    //获取任务进度列表
    void getListTaskProgress(String page, String pageSize);

    //点赞
    void praiseCircle(String id, int position, View view);

    //取消点赞
    void cancelPraiseCircle(String id, int position, View view);

    //拆红包
    void redPacket(String id, int position);

    void getListRps();

    void haveRps();

    interface IMainFragmentView extends IBaseView {

        void onGetShareList(List<ShareCircleBean> shareCircleBeans);

        void onShareSuccess(BaseBean baseBean, ShareCircleBean shareCircleBean);

        void onGetSumTaskMoney(BaseBean baseBean);

        void onGetListTaskProgress(List<TaskProgressBean> taskProgressBeans);

        void onPraiseCircle(BaseBean baseBean, int position, View view);

        void onCancelPraiseCircle(BaseBean baseBean, int position, View view);

        void onRedPacket(BaseBean baseBean, int position);

        void onGetListRps(AllRpsBean allRpsBean);

        void onHaveRps(BaseBean baseBean);
    }
}

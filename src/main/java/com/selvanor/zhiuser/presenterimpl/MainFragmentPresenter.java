/*
 * Loads and acts on the main fragment's data: red-packet lists and status, the total task money, a
 * location-filtered share list, praising and un-praising circles, reporting a share, and paging
 * task progress. Each request method shows progress, builds its ServiceApi call through the
 * HttpUtil singleton, subscribes a DisposableObserver with subscribeApi and adds the returned
 * Disposable to mDisposables. In onNext a CODE of 0 reaches the view callback and other codes go
 * to showError, except in redPacket. onError and onComplete hide progress. destroy clears
 * mDisposables; the other lifecycle hooks are empty.
 */
package com.selvanor.zhiuser.presenterimpl;

import android.view.View;

import com.base.base.baseui.base.BasePresenter;
import com.base.base.bean.BaseBean;
import com.base.base.utilcode.util.GsonUtils;
import com.base.network.exception.ExceptionHandler;
import com.base.network.retrofit.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.selvanor.zhiuser.ServiceApi;
import com.selvanor.zhiuser.bean.AllRpsBean;
import com.selvanor.zhiuser.bean.ShareCircleBean;
import com.selvanor.zhiuser.bean.TaskProgressBean;
import com.selvanor.zhiuser.presenter.IMainFragmentPresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Several view callbacks get back values that were passed to the request (position, a View, a
 * ShareCircleBean), so the view can find what to update without keeping its own record of pending
 * calls.
 */
public class MainFragmentPresenter extends BasePresenter<IMainFragmentPresenter.IMainFragmentView> implements IMainFragmentPresenter {
    /** The calls still running; destroy disposes of them, so none answers a destroyed view. */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public MainFragmentPresenter(IMainFragmentPresenter.IMainFragmentView view) {
        super(view);
    }

    /**
     * MSG is converted to an AllRpsBean for onGetListRps; no input is sent.
     */
    @Override
    public void getListRps() {
        mvpView.showProgress();
        Observable<BaseBean> baseBeanObservable = HttpUtil.getInstance().createService(ServiceApi.class).getListRps();
        // subscribeApi returns the Disposable that add stores; a call left out of mDisposables
        // would not be cut off by destroy and could still reach the view.
        mDisposables.add(HttpUtil.getInstance().subscribeApi(baseBeanObservable, new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                // Only CODE 0 counts as success; otherwise String.valueOf shows MSG, giving the
                // text "null" when MSG is null.
                if (bean.getCODE() == 0){
                    // MSG is some already-parsed object, so it is written back to JSON and parsed
                    // again to let Gson map it onto AllRpsBean.
                    String s = GsonUtils.toJson(bean.getMSG());
                    AllRpsBean allRpsBean = GsonUtils.fromJson(s,AllRpsBean.class);
                    mvpView.onGetListRps(allRpsBean);
                }else{
                    mvpView.showError(String.valueOf(bean.getMSG()));
                }
            }

            @Override
            public void onError(Throwable e) {
                // Progress is hidden first, then ExceptionHandler turns the throwable into the
                // text shown.
                mvpView.hideProgress();
                mvpView.showError(ExceptionHandler.parseError(e).parseErrorMsg());
            }

            @Override
            public void onComplete() {
                // On a non-zero CODE the error appears in onNext while progress stays up until
                // this runs.
                mvpView.hideProgress();
            }
        }));
    }

    /**
     * On CODE 0 the raw BaseBean goes to onGetSumTaskMoney; the view reads the amount out of MSG
     * itself.
     */
    @Override
    public void getSumTaskMoney() {
        mvpView.showProgress();
        Observable<BaseBean> baseBeanObservable = HttpUtil.getInstance().createService(ServiceApi.class).getSumTaskMoney();
        mDisposables.add(HttpUtil.getInstance().subscribeApi(baseBeanObservable, new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                if (bean.getCODE() == 0){
                    mvpView.onGetSumTaskMoney(bean);
                }else{
                    mvpView.showError(String.valueOf(bean.getMSG()));
                }
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideProgress();
                mvpView.showError(ExceptionHandler.parseError(e).parseErrorMsg());
            }

            @Override
            public void onComplete() {
                mvpView.hideProgress();
            }
        }));
    }

    /**
     * Like getSumTaskMoney, passes the raw BaseBean to onHaveRps, so interpreting MSG is up to the
     * view.
     */
    @Override
    public void haveRps() {
        mvpView.showProgress();
        Observable<BaseBean> baseBeanObservable = HttpUtil.getInstance().createService(ServiceApi.class).haveRps();
        mDisposables.add(HttpUtil.getInstance().subscribeApi(baseBeanObservable, new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                if (bean.getCODE() == 0){
                    mvpView.onHaveRps(bean);
                }else{
                    mvpView.showError(String.valueOf(bean.getMSG()));
                }
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideProgress();
                mvpView.showError(ExceptionHandler.parseError(e).parseErrorMsg());
            }

            @Override
            public void onComplete() {
                mvpView.hideProgress();
            }
        }));
    }


    /**
     * size, time, lon and lat are forwarded as strings unchanged; coordinates are neither parsed
     * nor range-checked here.
     */
    @Override
    public void getShareList(String size,String time,String lon,String lat) {
        mvpView.showProgress();
        Observable<BaseBean> baseBeanObservable = HttpUtil.getInstance().createService(ServiceApi.class).getShareList(size,time,lon,lat);
        mDisposables.add(HttpUtil.getInstance().subscribeApi(baseBeanObservable, new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                if (bean.getCODE() == 0){
                    String s = GsonUtils.toJson(bean.getMSG());
                    // The TypeToken subclass keeps List<ShareCircleBean> available at runtime; a
                    // plain List class literal loses the element type to erasure, and Gson would
                    // then fill the list with generic maps instead of ShareCircleBean objects.
                    Type type = new TypeToken<List<ShareCircleBean>>() {
                    }.getType();
                    List<ShareCircleBean> shareCircleBeanList = GsonUtils.fromJson(s, type);
                    mvpView.onGetShareList(shareCircleBeanList);
                }else{
                    mvpView.showError(String.valueOf(bean.getMSG()));
                }
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideProgress();
                mvpView.showError(ExceptionHandler.parseError(e).parseErrorMsg());
            }

            @Override
            public void onComplete() {
                mvpView.hideProgress();
            }
        }));
    }

    /**
     * shareId goes to the server; position is never sent, only captured for the callback.
     */
    @Override
    public void redPacket(String shareId, int position) {
        mvpView.showProgress();
        Observable<BaseBean> baseBeanObservable = HttpUtil.getInstance().createService(ServiceApi.class).redPacket(shareId);
        mDisposables.add(HttpUtil.getInstance().subscribeApi(baseBeanObservable, new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                // Unlike the other calls, the bean is forwarded whatever its CODE, so the view
                // must check CODE itself; position comes back unchanged to locate the row.
                mvpView.onRedPacket(bean,position);
            }

            @Override
            public void onError(Throwable e) {
                // Transport failures still go through showError here, even though server failure
                // codes are left to the view in onNext.
                mvpView.hideProgress();
                mvpView.showError(ExceptionHandler.parseError(e).parseErrorMsg());
            }

            @Override
            public void onComplete() {
                mvpView.hideProgress();
            }
        }));
    }

    /**
     * position and the View travel in the observer's closure and come back unchanged in
     * onPraiseCircle, but only on CODE 0; on failure the view gets just the showError text.
     */
    @Override
    public void praiseCircle(String circleId, int position, View view) {
        mvpView.showProgress();
        Observable<BaseBean> baseBeanObservable = HttpUtil.getInstance().createService(ServiceApi.class).praiseCircle(circleId);
        mDisposables.add(HttpUtil.getInstance().subscribeApi(baseBeanObservable, new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                if (bean.getCODE() == 0){
                    mvpView.onPraiseCircle(bean,position,view);
                }else{
                    mvpView.showError(String.valueOf(bean.getMSG()));
                }
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideProgress();
                mvpView.showError(ExceptionHandler.parseError(e).parseErrorMsg());
            }

            @Override
            public void onComplete() {
                mvpView.hideProgress();
            }
        }));
    }

    /**
     * Mirrors praiseCircle: circleId goes to the server and position and View return through
     * onCancelPraiseCircle only on CODE 0.
     */
    @Override
    public void cancelPraiseCircle(String circleId, int position, View view) {
        mvpView.showProgress();
        Observable<BaseBean> baseBeanObservable = HttpUtil.getInstance().createService(ServiceApi.class).cancelPraiseCircle(circleId);
        mDisposables.add(HttpUtil.getInstance().subscribeApi(baseBeanObservable, new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                if (bean.getCODE() == 0){
                    mvpView.onCancelPraiseCircle(bean,position,view);
                }else{
                    mvpView.showError(String.valueOf(bean.getMSG()));
                }
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideProgress();
                mvpView.showError(ExceptionHandler.parseError(e).parseErrorMsg());
            }

            @Override
            public void onComplete() {
                mvpView.hideProgress();
            }
        }));
    }

    /**
     * Only circleId is sent; shareCircleBean is never serialized and is handed back unchanged to
     * onShareSuccess on CODE 0.
     */
    @Override
    public void shareSuccess(String circleId, ShareCircleBean shareCircleBean) {
        mvpView.showProgress();
        Observable<BaseBean> baseBeanObservable = HttpUtil.getInstance().createService(ServiceApi.class).shareSuccess(circleId);
        mDisposables.add(HttpUtil.getInstance().subscribeApi(baseBeanObservable, new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                if (bean.getCODE() == 0){
                    mvpView.onShareSuccess(bean,shareCircleBean);
                }else{
                    mvpView.showError(String.valueOf(bean.getMSG()));
                }
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideProgress();
                mvpView.showError(ExceptionHandler.parseError(e).parseErrorMsg());
            }

            @Override
            public void onComplete() {
                mvpView.hideProgress();
            }
        }));
    }

    /**
     * pageNo and pageSize are forwarded as strings; the reply list is decoded through a TypeToken,
     * as in getShareList.
     */
    @Override
    public void getListTaskProgress(String pageNo,String pageSize) {
        mvpView.showProgress();
        Observable<BaseBean> baseBeanObservable = HttpUtil.getInstance().createService(ServiceApi.class).getListTaskProgress(pageNo,pageSize);
        mDisposables.add(HttpUtil.getInstance().subscribeApi(baseBeanObservable, new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                if (bean.getCODE() == 0){
                    String s = GsonUtils.toJson(bean.getMSG());
                    // Needed for the same erasure reason as in getShareList, here to get
                    // TaskProgressBean elements.
                    Type type = new TypeToken<List<TaskProgressBean>>() {
                    }.getType();
                    List<TaskProgressBean> taskProgressBeans = GsonUtils.fromJson(s, type);
                    mvpView.onGetListTaskProgress(taskProgressBeans);
                }else{
                    mvpView.showError(String.valueOf(bean.getMSG()));
                }
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideProgress();
                mvpView.showError(ExceptionHandler.parseError(e).parseErrorMsg());
            }

            @Override
            public void onComplete() {
                mvpView.hideProgress();
            }
        }));
    }

    /**
     * This and the lifecycle hooks other than destroy do nothing.
     */
    @Override
    public void onError(String message) {

    }

    @Override
    public void resume() {

    }

    /**
     * Hook that stops pending calls so that no reply reaches a view that is gone.
     */
    @Override
    public void destroy() {
        // clear disposes of every tracked call but, unlike dispose, leaves the container usable.
        // For example, calling getListRps after destroy still adds the new call, and that call
        // still runs and answers.
        mDisposables.clear();
    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

}

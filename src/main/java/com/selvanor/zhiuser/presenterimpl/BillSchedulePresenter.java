/*
 * Loads pages of task progress entries and deletes single entries, reporting results to the view.
 * Both requests show progress and go through the HttpUtil singleton. A CODE of 0 means success,
 * and any other CODE shows the server's MSG. A page arrives as a loosely typed MSG and is turned
 * into a typed list before the view gets it. A deletion hands the caller's list position back with
 * the server response.
 */
package com.selvanor.zhiuser.presenterimpl;

import com.base.base.baseui.base.BasePresenter;
import com.base.base.bean.BaseBean;
import com.base.base.utilcode.util.GsonUtils;
import com.base.network.exception.ExceptionHandler;
import com.base.network.retrofit.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.selvanor.zhiuser.ServiceApi;
import com.selvanor.zhiuser.bean.TaskProgressBean;
import com.selvanor.zhiuser.presenter.IBillSchedulePresenter;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class BillSchedulePresenter extends BasePresenter<IBillSchedulePresenter.IBillScheduleView> implements IBillSchedulePresenter {

    public BillSchedulePresenter(IBillSchedulePresenter.IBillScheduleView mvpView) {
        super(mvpView);
    }

    @Override
    public void getBillSchedule(int pageNum, int pageSize) {
        mvpView.showProgress();
        // Paging values are sent as strings, e.g. pageNum 2 and pageSize 10 become "2" and "10";
        // no range check is made, so 0 or negative values are passed through.
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class).getListTaskProgress(String.valueOf(pageNum), String.valueOf(pageSize)),
                new DisposableObserver<BaseBean>() {

                    @Override
                    public void onNext(BaseBean response) {
                        if (response.getCODE() == 0) {
                            // The anonymous TypeToken subclass keeps the element type
                            // List<TaskProgressBean> at runtime; parsing into a raw List would
                            // give Gson's generic maps instead of TaskProgressBean objects.
                            List<TaskProgressBean> beanList = GsonUtils.fromJson(GsonUtils.toJson(response.getMSG()),
                                    new TypeToken<List<TaskProgressBean>>() {
                                    }.getType());
                            mvpView.onGetBillSchedule(beanList);
                        } else {
                            mvpView.showError(String.valueOf(response.getMSG()));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mvpView.hideProgress();
                        mvpView.showError(ExceptionHandler.parseError(t).parseErrorMsg());
                    }

                    @Override
                    public void onComplete() {
                        mvpView.hideProgress();
                    }
                });
    }

    @Override
    public void deleteBillSchedule(String id, int position) {
        mvpView.showProgress();
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class).deleteBillSchedule(id),
                new DisposableObserver<BaseBean>() {

                    @Override
                    public void onNext(BaseBean response) {
                        if (response.getCODE() == 0) { //返回成功
                            // The position is returned only on success; with a nonzero CODE the
                            // view gets just the error text.
                            mvpView.onDeleteBillSchedule(response, position);
                        } else {
                            mvpView.showError(String.valueOf(response.getMSG()));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mvpView.hideProgress();
                        mvpView.showError(ExceptionHandler.parseError(t).parseErrorMsg());
                    }

                    @Override
                    public void onComplete() {
                        mvpView.hideProgress();
                    }
                });
    }


    /**
     * Empty; failures are reported by the observers, so nothing reaches the view through this
     * method.
     */
    @Override
    public void onError(String message) {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {

    }

}

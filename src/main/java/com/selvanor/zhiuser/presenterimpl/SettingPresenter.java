/*
 * Drives the settings screen's network actions: logging out, checking for an update, and binding
 * or rebinding WeChat and Alipay accounts. Each action follows one pattern: show progress on the
 * view, subscribe to a ServiceApi call through the shared HttpUtil, and route the BaseBean reply
 * by its CODE. A CODE of 0 goes to a view callback, and any other value shows MSG as an error.
 * Progress is hidden in onError or onComplete, never in onNext, so the view keeps its spinner
 * while it handles a result. The only state used is the view handed to BasePresenter.
 */
package com.selvanor.zhiuser.presenterimpl;

import com.base.base.baseui.base.BasePresenter;
import com.base.base.bean.BaseBean;
import com.base.base.utilcode.util.GsonUtils;
import com.base.network.exception.ExceptionHandler;
import com.base.network.retrofit.HttpUtil;
import com.selvanor.zhiuser.ServiceApi;
import com.selvanor.zhiuser.bean.UpdateBean;
import com.selvanor.zhiuser.presenter.ISettingPresenter;

import io.reactivex.observers.DisposableObserver;

public class SettingPresenter extends BasePresenter<ISettingPresenter.ISettingView> implements ISettingPresenter {
    /**
     * The view passed here is what every callback below reaches as mvpView.
     */
    public SettingPresenter(ISettingPresenter.ISettingView view) {
        super(view);
    }

    @Override
    public void loginOut() {
        mvpView.showProgress();
        // A ServiceApi proxy is created from the HttpUtil singleton for each call, and
        // subscribeApi attaches the observer. Whichever of onError or onComplete ends the stream
        // hides the progress shown above.
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class).loginOut(), new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                // CODE 0 is success. Any other code is a server-reported failure whose MSG is
                // shown, and String.valueOf turns a null MSG into the text "null" instead of
                // throwing.
                if (baseBean.getCODE() == 0) {
                    mvpView.onLoginOut(baseBean);
                } else {
                    mvpView.showError(String.valueOf(baseBean.getMSG()));
                }
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideProgress();
                // Network and conversion failures arrive here. ExceptionHandler turns the
                // Throwable into display text, and progress must be hidden in this method because
                // onComplete does not follow onError.
                mvpView.showError(ExceptionHandler.parseError(e).parseErrorMsg());
            }

            @Override
            public void onComplete() {
                // Runs after onNext for both success and server-reported failure, so the progress
                // indicator is still showing while the view handles the result.
                mvpView.hideProgress();
            }
        });
    }

    @Override
    public void getUpdate() {
        mvpView.showProgress();
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                .getUpdate(2), new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean.getCODE() == 0) {
                    // MSG is written back to JSON text with Gson and parsed again as UpdateBean,
                    // which turns the payload into the typed bean the view expects.
                    String result = GsonUtils.toJson(baseBean.getMSG());
                    UpdateBean bean = GsonUtils.fromJson(result, UpdateBean.class);
                    mvpView.onGetUpdate(bean);
                } else {
                    mvpView.showError(String.valueOf(baseBean.getMSG()));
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
        });
    }

    @Override
    public void bindWechat(String code) {
        mvpView.showProgress();
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                .bindWechat(code), new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean.getCODE() == 0) {
                    mvpView.onBindWechat(baseBean);
                } else {
                    mvpView.showError(String.valueOf(baseBean.getMSG()));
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
        });
    }

    @Override
    public void changeBindWechat(String code) {
        mvpView.showProgress();
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                .changeBindWechat(code), new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean.getCODE() == 0) {
                    // A rebind reports through the same onBindWechat callback as a first bind, so
                    // the callback alone does not tell the view which request succeeded.
                    mvpView.onBindWechat(baseBean);
                } else {
                    mvpView.showError(String.valueOf(baseBean.getMSG()));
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
        });
    }


    @Override
    public void bindAlipay(String alipayUserId) {
        mvpView.showProgress();
        // alipayUserId is forwarded unchanged. Nothing here checks it for null or emptiness.
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                .bindAlipay(alipayUserId), new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean.getCODE() == 0) {
                    mvpView.onBindAlipay(baseBean);
                } else {
                    mvpView.showError(String.valueOf(baseBean.getMSG()));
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
        });
    }

    @Override
    public void changeBindAlipay(String alipayUserId) {
        mvpView.showProgress();
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                .changeBindAlipay(alipayUserId), new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean.getCODE() == 0) {
                    // As with WeChat, rebinding reuses onBindAlipay, the callback that a first
                    // bind also uses.
                    mvpView.onBindAlipay(baseBean);
                } else {
                    mvpView.showError(String.valueOf(baseBean.getMSG()));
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
        });
    }

    @Override
    public void getAlipayOauth(boolean isChangeBind) {
        mvpView.showProgress();
        // isChangeBind is never sent to the server. It only travels back to the view together with
        // the result.
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                .getAlipayOauth(), new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean.getCODE() == 0) {
                    // isChangeBind is effectively final and captured by the anonymous observer.
                    // That capture is what lets it reach the view after the asynchronous reply.
                    mvpView.onGetAlipayOauth(baseBean,isChangeBind);
                } else {
                    mvpView.showError(String.valueOf(baseBean.getMSG()));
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
        });
    }

    /**
     * Left empty. Errors from every request above are reported through each observer's own onError
     * and showError.
     */
    @Override
    public void onError(String message) {

    }

    /**
     * pause, resume, destroy and stop all have empty bodies, so the presenter takes no action on
     * lifecycle changes.
     */
    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void stop() {

    }
}

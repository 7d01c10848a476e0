/*
 * Drives the login screen's sign-in requests: WeChat login, asking for a phone verification code,
 * phone login, Alipay authorization and Alipay login, plus a statistics call. Each request method
 * shows progress, builds its ServiceApi call through the HttpUtil singleton and subscribes an
 * anonymous DisposableObserver through subscribeApi. A reply with CODE 0 goes to the matching view
 * callback, in three methods after its MSG is re-read as a LoginResultBean. Any other CODE has its
 * MSG shown as an error. Progress is hidden in onError or onComplete, never in onNext.
 */
package com.selvanor.zhiuser.presenterimpl;

import com.base.base.baseui.base.BasePresenter;
import com.base.base.bean.BaseBean;
import com.base.base.utilcode.util.GsonUtils;
import com.base.network.exception.ExceptionHandler;
import com.base.network.retrofit.HttpUtil;
import com.selvanor.zhiuser.ServiceApi;
import com.selvanor.zhiuser.bean.LoginResultBean;
import com.selvanor.zhiuser.presenter.ILoginPresenter;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

/**
 * mvpView, which every callback uses, is not declared here; the constructor only passes the view
 * to BasePresenter.
 */
public class LoginPresenter extends BasePresenter<ILoginPresenter.ILoginView> implements ILoginPresenter {

    public LoginPresenter(ILoginPresenter.ILoginView view) {
        super(view);
    }

    /**
     * Sends the four WeChat values unchanged; on CODE 0 the MSG payload becomes a LoginResultBean
     * for onLoginInWeChat.
     */
    @Override
    public void loginInWeChat(final String code, final String openId, final String unionId, final String nickName) {
        // Shown before the call is built; the matching hideProgress runs only in onError or
        // onComplete of the observer below.
        mvpView.showProgress();
        Observable<BaseBean> baseBeanObservable = HttpUtil.getInstance().createService(ServiceApi.class).loginInWeChat(code, openId, unionId, nickName);
        HttpUtil.getInstance().subscribeApi(baseBeanObservable, new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                // CODE 0 is the only success value. Any other value goes to showError, where
                // String.valueOf turns a null MSG into the text "null" instead of throwing.
                if (bean.getCODE() == 0){
                    // MSG holds some already-parsed object, not a LoginResultBean, so it is
                    // written back to JSON and read again to let Gson map it onto
                    // LoginResultBean's fields.
                    String s = GsonUtils.toJson(bean.getMSG());
                    LoginResultBean myResponse = GsonUtils.fromJson(s,LoginResultBean.class);
                    mvpView.onLoginInWeChat(myResponse);
                }else{
                    mvpView.showError(String.valueOf(bean.getMSG()));
                }
            }

            @Override
            public void onError(Throwable e) {
                // Hidden before the message is shown; ExceptionHandler turns the throwable into
                // the text passed to showError.
                mvpView.hideProgress();
                mvpView.showError(ExceptionHandler.parseError(e).parseErrorMsg());
            }

            // On a non-zero CODE the error is shown in onNext while progress stays visible until
            // this runs.
            @Override
            public void onComplete() {
                mvpView.hideProgress();
            }
        });
    }

    /**
     * Asks for a verification code for phone; on CODE 0 the raw BaseBean goes to onLoginVerifyCode
     * unconverted, so the view reads MSG itself.
     */
    @Override
    public void loginVerifyCode(String phone) {
        mvpView.showProgress();
        Observable<BaseBean> baseBeanObservable = HttpUtil.getInstance().createService(ServiceApi.class).loginVerifyCode(phone);
        HttpUtil.getInstance().subscribeApi(baseBeanObservable, new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                if (bean.getCODE() == 0){
                    mvpView.onLoginVerifyCode(bean);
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
        });
    }

    /**
     * Takes no input; on CODE 0 the raw BaseBean goes to onGetAlipayOauth, leaving MSG for the
     * view to unpack.
     */
    @Override
    public void getAlipayOauth() {
        mvpView.showProgress();
        Observable<BaseBean> baseBeanObservable = HttpUtil.getInstance().createService(ServiceApi.class).getAlipayOauth();
        HttpUtil.getInstance().subscribeApi(baseBeanObservable, new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                if (bean.getCODE() == 0){
                    mvpView.onGetAlipayOauth(bean);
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
        });
    }

    /**
     * Sends authCode with a fixed client type; on success MSG is converted to LoginResultBean the
     * same way as in loginInWeChat.
     */
    @Override
    public void loginForAlipay(String authCode) {
        mvpView.showProgress();
        // client type 2: Alipay login
        Observable<BaseBean> baseBeanObservable = HttpUtil.getInstance().createService(ServiceApi.class).loginForAlipay(authCode,2);
        HttpUtil.getInstance().subscribeApi(baseBeanObservable, new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                if (bean.getCODE() == 0){
                    String s = GsonUtils.toJson(bean.getMSG());
                    LoginResultBean myResponse = GsonUtils.fromJson(s,LoginResultBean.class);
                    mvpView.onLoginForAlipay(myResponse);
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
        });
    }

    /**
     * All five strings are forwarded unchanged, with no null or empty check here; success converts
     * MSG to LoginResultBean for onLoginForPhone.
     */
    @Override
    public void loginForPhone(String phone, String verifyCode, String inviteCode, String pushToken, String channel) {
        mvpView.showProgress();
        Observable<BaseBean> baseBeanObservable = HttpUtil.getInstance().createService(ServiceApi.class).loginForPhone(phone, verifyCode, inviteCode,pushToken,channel);
        HttpUtil.getInstance().subscribeApi(baseBeanObservable, new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                if (bean.getCODE() == 0){
                    String s = GsonUtils.toJson(bean.getMSG());
                    LoginResultBean myResponse = GsonUtils.fromJson(s,LoginResultBean.class);
                    mvpView.onLoginForPhone(myResponse);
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
        });
    }

    /**
     * No progress is shown and every callback is empty, so both the result and any failure are
     * dropped and the view never learns of this call.
     */
    @Override
    public void statistics() {
        Observable<BaseBean> baseBeanObservable = HttpUtil.getInstance().createService(ServiceApi.class).getStatistics(2);
        HttpUtil.getInstance().subscribeApi(baseBeanObservable, new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * These lifecycle hooks and onError(String) do nothing in this presenter.
     */
    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void onError(String message) {

    }
}

/*
 * Login screen with three routes: phone number with SMS code, WeChat, and Alipay. Phone login
 * validates both fields locally, asks the presenter for a code, then logs in through it. WeChat
 * sends an auth request to the WeChat app, and its result comes back later as an event-bus message
 * that starts the server login. Alipay first fetches auth info from the presenter, runs
 * AlipayUtil, and passes the returned auth code to the server. Every successful login stores the
 * token, routes to the main screen, calls statistics and finishes. Event-bus registration spans
 * onCreate to onDestroy.
 */
package com.selvanor.zhiuser.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.base.TokenSp;
import com.base.base.baseui.base.BaseActivity;
import com.base.base.baseui.widget.view.CountDownTextView;
import com.base.base.baseui.widget.view.LineEditText;
import com.base.base.baseui.widget.view.RTextView;
import com.base.base.bean.BaseBean;
import com.base.base.utilcode.util.EventBusUtils;
import com.base.base.utilcode.util.RegexUtils;
import com.base.base.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selvanor.zhiuser.MyApplication;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.bean.AuthResult;
import com.selvanor.zhiuser.bean.LoginResultBean;
import com.selvanor.zhiuser.eventbus.OnWeichatLoginSuccessBus;
import com.selvanor.zhiuser.presenter.ILoginPresenter;
import com.selvanor.zhiuser.presenterimpl.LoginPresenter;
import com.selvanor.zhiuser.util.AlipayUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/route/login")
public class LoginActivity extends BaseActivity<LoginPresenter> implements ILoginPresenter.ILoginView, TextWatcher {

    public static final int FLAG_ALIPAY_LOGIN = 0x01;

    @BindView(R.id.guideline)
    Guideline guideline;
    @BindView(R.id.line_edit_phone)
    LineEditText lineEditPhone;
    @BindView(R.id.count_tv)
    CountDownTextView countTv;
    @BindView(R.id.line_edit_code)
    LineEditText lineEditCode;
    @BindView(R.id.rt_login)
    RTextView rtLogin;
    @BindView(R.id.tv_provision_fist)
    TextView tvProvisionFist;
    @BindView(R.id.tv_provision_second)
    TextView tvProvisionSecond;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.iv_wexin)
    ImageView ivWexin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onLoginWeichtSuccessBus receive the WeChat auth result; it is undone
        // in onDestroy.
        EventBusUtils.register(this);
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // These are the enabled and disabled colours the countdown view switches between.
        countTv.setCountDownColor(R.color.color_d80c18, R.color.color_ef9ea3);
        lineEditCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The code button is enabled only while the code field has focus, the phone field
                // is non-empty and countTv reports itself clickable; every other case greys it
                // out.
                if (hasFocus && !TextUtils.isEmpty(lineEditPhone.getText().toString().trim()) && countTv.isClickable()) {
                    countTv.setTextColor(getResources().getColor(R.color.color_d80c18));
                    countTv.setEnabled(true);
                } else {
                    countTv.setTextColor(getResources().getColor(R.color.color_ef9ea3));
                    countTv.setEnabled(false);
                }
            }
        });
        // Both fields share one watcher, so afterTextChanged re-checks both whichever field
        // changed.
        lineEditPhone.addTextChangedListener(this);
        lineEditCode.addTextChangedListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // For example, a filled phone with an empty code disables the button and fades it to 0.3
        // alpha; once both are non-empty, it is fully opaque and clickable.
        if (!TextUtils.isEmpty(lineEditPhone.getText().toString().trim()) && !TextUtils.isEmpty(lineEditCode.getText().toString().trim())) {
            rtLogin.setEnabled(true);
            rtLogin.setAlpha(1f);
        } else {
            rtLogin.setEnabled(false);
            rtLogin.setAlpha(0.3f);
        }

    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        hideLoadingDialog();
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }


    @OnClick({R.id.count_tv, R.id.rt_login, R.id.tv_provision_fist, R.id.tv_provision_second,
            R.id.iv_wexin, R.id.iv_alipay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.count_tv: //获取手机验证码
                String phone = lineEditPhone.getText().toString().trim();
                // The countdown starts as soon as the request is sent, without waiting for the
                // server reply; an invalid number only shows a toast.
                if (RegexUtils.isMobileExact(phone)) {
                    presenter.loginVerifyCode(phone);
                    countTv.onClickStart();
                } else {
                    ToastUtils.showShort("请输入正确的手机号");
                }
                break;
            case R.id.rt_login: //手机号登录
                // The button state checks only that fields are non-empty, so the phone format is
                // validated again here before sending.
                if (TextUtils.isEmpty(lineEditPhone.getText().toString().trim())) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }

                if (!RegexUtils.isMobileExact(lineEditPhone.getText().toString().trim())) {
                    ToastUtils.showShort("请输入正确的手机号");
                    return;
                }

                if (TextUtils.isEmpty(lineEditCode.getText().toString().trim())) {
                    ToastUtils.showShort("请输入手机验证码");
                    return;
                }

                // The last three arguments are always empty strings for phone login.
                presenter.loginForPhone(lineEditPhone.getText().toString().trim(),
                        lineEditCode.getText().toString().trim(), "", "", "");
                break;
            case R.id.tv_provision_fist: //用户协议
                // Both agreement links open the same web-view route, with the page address passed
                // as the "URL" extra.
                ARouter.getInstance().build("/app/route/web/view")
                        .withString("URL", "https://h5.app.example/service.html")
                        .navigation();
                break;
            case R.id.tv_provision_second: //隐私协议
                ARouter.getInstance().build("/app/route/web/view")
                        .withString("URL", "https://h5.app.example/privacy.html")
                        .navigation();
                break;
            case R.id.iv_wexin: //微信登录
                loginInfWeChat();

                break;
            case R.id.iv_alipay: //支付宝登录
                loginInfAlipay();
                break;
        }
    }

    /**
     * [手机号登录]
     */
    @Override
    public void onLoginForPhone(LoginResultBean bean) {
        // On success the token is saved before routing to main, and finish keeps the login screen
        // out of the back stack.
        if (bean.isSuccess()) {
            TokenSp.setSpToken(bean.getToken());
            ARouter.getInstance().build("/app/route/main")
                    .navigation();
            presenter.statistics();
            finish();
        } else {
            ToastUtils.showShort("登录失败");
        }

    }

    /**
     * [发送验证码]
     */
    @Override
    public void onLoginVerifyCode(BaseBean bean) {
        // The server MSG is shown as-is, whether the code was sent or not.
        ToastUtils.showShort(String.valueOf(bean.getMSG()));

    }

    @Override
    public void onLoginInWeChat(LoginResultBean bean) {
        // Follows the same success path as phone login.
        if (bean.isSuccess()) {
            TokenSp.setSpToken(bean.getToken());
            ARouter.getInstance().build("/app/route/main")
                    .navigation();
            presenter.statistics();
            finish();
        } else {
            ToastUtils.showShort("登录失败");
        }
    }

    /**
     * [微信登录]
     */
    private void loginInfWeChat() {
        // The shared API object is created on first use and reused afterwards.
        if (MyApplication.api == null) {
            MyApplication.api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        }
        // Without the WeChat app installed, no request is sent and the user sees a toast.
        if (!MyApplication.api.isWXAppInstalled()) {
            ToastUtils.showShort("您手机尚未安装微信，请安装后再登录");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wx_oauth_authorization_state";//用于保持请求和回调的状态，授权请求后原样带回给第三方
        // No result comes back here; the auth code arrives later through OnWeichatLoginSuccessBus.
        MyApplication.api.sendReq(req);




    }


    /**
     * [支付宝登录]
     */

    private void loginInfAlipay() {
        // The presenter's reply arrives in onGetAlipayOauth.
        presenter.getAlipayOauth();

    }

    /**
     * [获取支付宝授权]
     */
    @Override
    public void onGetAlipayOauth(BaseBean bean) {
        // The MSG text is passed to AlipayUtil as userId; an empty value only shows a retry toast.
        String userId = String.valueOf(bean.getMSG());
        if (!TextUtils.isEmpty(userId)) {
            //支付宝授权
            AlipayUtil.alipayAuthUtil(this, userId, new AlipayUtil.OnAlipayCallBack() {
                @Override
                public void onAlipayCallBackSuccess(AuthResult authResult) {
                    // A null result is ignored without any message.
                    if (authResult == null) {
                        return;
                    }
                    // A success callback with an empty auth code does nothing.
                    if (!TextUtils.isEmpty(authResult.getAuthCode())) {
                        //支付宝登录
                        presenter.loginForAlipay(authResult.getAuthCode());
                    }
                }

                @Override
                public void onAlipayCallBackFailure(AuthResult authResult) {
                    if (authResult == null) {
                        return;
                    }
                    // On failure, an empty auth code is treated as a cancel; otherwise the toast
                    // includes the code.
                    if (TextUtils.isEmpty(authResult.getAuthCode())) {
                        ToastUtils.showShort("授权取消");
                    } else {
                        ToastUtils.showShort("授权失败" + String.format("_" +
                                "authCode:%s", authResult.getAuthCode()));
                    }
                }
            });
        } else {
            ToastUtils.showShort("请重试");
        }
    }

    /**
     * [支付宝登录接口]
     */
    @Override
    public void onLoginForAlipay(LoginResultBean bean) {
        // Follows the same success path as phone and WeChat login.
        if (bean.isSuccess()) {
            TokenSp.setSpToken(bean.getToken());
            ARouter.getInstance().build("/app/route/main")
                    .navigation();
            presenter.statistics();
            finish();
        } else {
            ToastUtils.showShort("登录失败");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginWeichtSuccessBus(OnWeichatLoginSuccessBus bus) {
        // Events flagged with isBand are ignored by this screen.
        if (bus.isBand()) return;
        String code = bus.getCode();
        if (!TextUtils.isEmpty(code)) { //微信登录
            // The WeChat code is sent to the server with three empty extra fields; an empty code
            // shows a failure toast instead.
            presenter.loginInWeChat(code, "", "", "");
        } else {
            ToastUtils.showShort("微信登录失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the registration in onCreate, so no events reach this destroyed
        // screen.
        EventBusUtils.unregister(this);
    }
}

/*
 * Shows the user's wallet balance and routes the withdraw button to a withdraw screen or to an
 * account-binding flow. onResume asks the presenter for the total, and onGetTotalMoney writes it
 * into tvContent; that same text is later passed on as the withdrawable amount. If neither WeChat
 * nor Alipay is bound, withdraw first offers a binding dialog. WeChat binding returns through an
 * event-bus subscription, and Alipay binding returns through an SDK callback. Both end in
 * presenter bind calls whose replies post a user-info refresh event.
 */
package com.selvanor.zhiuser.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;
import com.base.base.baseui.base.BaseActivity;
import com.base.base.baseui.widget.view.RTextView;
import com.base.base.bean.BaseBean;
import com.base.base.utilcode.util.BarUtils;
import com.base.base.utilcode.util.EventBusUtils;
import com.base.base.utilcode.util.LogUtils;
import com.base.base.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selvanor.zhiuser.Const;
import com.selvanor.zhiuser.MyApplication;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.SpUserInfo;
import com.selvanor.zhiuser.bean.AuthResult;
import com.selvanor.zhiuser.eventbus.OnNotifyUpdateUserInfoDelegate;
import com.selvanor.zhiuser.eventbus.OnWeichatLoginSuccessBus;
import com.selvanor.zhiuser.presenter.IMyWalletPresenter;
import com.selvanor.zhiuser.presenterimpl.MyWalletPresenter;
import com.selvanor.zhiuser.util.AlipayUtil;
import com.selvanor.zhiuser.util.StringUtil;
import com.selvanor.zhiuser.view.ChooseBandWayBottomDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的钱包
 */
@Route(path = "/app/route/my/wallet")
public class MyWalletActivity extends BaseActivity<MyWalletPresenter> implements IMyWalletPresenter.IMyWalletView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rt_withdraw)
    RTextView rtWithdraw;
    @BindView(R.id.rt_detail)
    RTextView rtDetail;

    /**
     * Static flag that is true from onCreate until onDestroy, not only while the screen is in the
     * foreground.
     */
    public static boolean isForeground = false;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here rather than in onResume means the WeChat result event is still received
        // while another app covers this screen during authorization; it is undone in onDestroy.
        EventBusUtils.register(this);
        isForeground = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        isForeground = false;
    }

    @Override
    protected MyWalletPresenter createPresenter() {
        return new MyWalletPresenter(this);
    }

    @Override
    protected void initData() {
        //设置状态栏
        BarUtils.setStatusBarColor(this, 0);
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.top_view));
    }

    @Override
    protected void initView() {
        //新手引导
        try {
            // The guide is shown only while the stored first-use flag is set.
            if (SpUserInfo.getSpFirstUse()) {
                NewbieGuide.with(this)
                        .setLabel("guide3")
                        .alwaysShow(false)//总是显示，调试时可以打开
                        .setOnGuideChangedListener(new OnGuideChangedListener() {
                            @Override
                            public void onShowed(Controller controller) {

                            }

                            @Override
                            public void onRemoved(Controller controller) {
                                // Clears the first-use flag so the guide does not return, then
                                // closes the wallet as soon as the guide is dismissed.
                                SpUserInfo.setSpGetFirstUse(false);
                                finish();
                            }
                        })
                        .addGuidePage(GuidePage.newInstance()
                                .addHighLight(rtWithdraw, HighLight.Shape.ROUND_RECTANGLE, 65, 0, new RelativeGuide(R.layout.view_guide_third, Gravity.TOP, 60) {
                                    @Override
                                    protected void offsetMargin(MarginInfo marginInfo, ViewGroup parent, View highLightView) {
                                        // Moves the guide layout 100 px further in from the right
                                        // edge of the highlighted withdraw button.
                                        marginInfo.rightMargin = marginInfo.rightMargin + 100;
                                    }
                                }).setLayoutRes(R.layout.view_guide_empty)
                        )
                        .show();

            }
        } catch (Exception e) {
            LogUtils.file(e.toString());
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the balance every time the screen returns, for example after coming back from
        // the withdraw screen.
        presenter.getTotalMoney();
    }

    @Override
    public void onGetTotalMoney(BaseBean baseBean) {
        try {
            // The balance arrives in the MSG field of the response. Any failure while formatting
            // is only logged, and the previous text stays.
            tvContent.setText(StringUtil.getTwoZeroString(String.valueOf(baseBean.getMSG())));
        } catch (Exception e) {
            LogUtils.file(e.toString());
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
    public void showError(String error) {
        ToastUtils.showShort(error);
    }

    @OnClick({R.id.iv_back, R.id.rt_withdraw,R.id.rt_detail})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.rt_detail:
                    ARouter.getInstance().build("/app/route/mine/package/detail").navigation();
                    break;
                case R.id.rt_withdraw:
                    //未绑定微信或支付宝时先绑定
                    if (TextUtils.isEmpty(Const.userInfoBean.getUnionid()) && TextUtils.isEmpty(Const.userInfoBean.getAlipayOauthId())) {
                        ChooseBandWayBottomDialog bottomDialog = new ChooseBandWayBottomDialog();
                        bottomDialog.show(getSupportFragmentManager(), "");
                        bottomDialog.setChooseBandPayClick(new ChooseBandWayBottomDialog.ChooseBandPay() {
                            @Override
                            public void onChooseBandPay(int code) {

                                switch (code) {
                                    case 0:
                                        loginInfWeChat();
                                        break;
                                    case 1:
                                        loginInfAlipay();
                                        break;
                                }

                            }
                        });
                    } else {
                        // When both accounts are bound, WeChat wins: the withdraw screen gets type
                        // 0 for WeChat or 1 for Alipay, plus the balance text currently shown.
                        if (!TextUtils.isEmpty(Const.userInfoBean.getUnionid())) {
                            ARouter.getInstance().build("/app/route/mine/withdraw/money")
                                    .withInt(WithdrawMoneyActivity.WITHDRAW_TYPE, 0)
                                    .withString(WithdrawMoneyActivity.LEFT_ALL_MONEY, tvContent.getText().toString().trim())
                                    .navigation();
                        } else if (!TextUtils.isEmpty(Const.userInfoBean.getAlipayOauthId())) {
                            ARouter.getInstance().build("/app/route/mine/withdraw/money")
                                    .withInt(WithdrawMoneyActivity.WITHDRAW_TYPE, 1)
                                    .withString(WithdrawMoneyActivity.LEFT_ALL_MONEY, tvContent.getText().toString().trim())
                                    .navigation();
                        }

                    }
                    break;
            }
        } catch (Exception e) {
            LogUtils.file(e.toString());
        }
    }

    //支付宝授权
    private void loginInfAlipay() {
        // Only requests the authorization string; the SDK is started later in onGetAlipayOauth
        // when the presenter replies.
        presenter.getAlipayOauth();
    }

    @Override
    public void onGetAlipayOauth(BaseBean baseBean) {
        try {
            String orderInfo = String.valueOf(baseBean.getMSG());
            if (!TextUtils.isEmpty(orderInfo)) {
                // Hands the server-provided string to the Alipay SDK wrapper; an empty string only
                // shows a retry toast.
                AlipayUtil.alipayAuthUtil(this, orderInfo, new AlipayUtil.OnAlipayCallBack() {
                    @Override
                    public void onAlipayCallBackSuccess(AuthResult authResult) {

                        if (null != authResult && !TextUtils.isEmpty(authResult.getResult())) {
                            String result = authResult.getResult();
                            // Takes the text between "user_id=" (8 characters, hence +8) and
                            // "&target_id". For example, "...user_id=2088&target_id=x" yields
                            // "2088".
                            String userId = result.substring(result.indexOf("user_id=") + 8, result.indexOf("&target_id"));
                            presenter.bindAlipay(userId);
                        }
                    }

                    @Override
                    public void onAlipayCallBackFailure(AuthResult authResult) {

                        if (null != authResult) {
                            // An empty auth code is treated as the user cancelling; otherwise the
                            // code is shown in the failure toast.
                            if (TextUtils.isEmpty(authResult.getAuthCode())) {
                                ToastUtils.showShort("绑定取消");
                            } else {
                                ToastUtils.showShort(String.format("绑定失败_authCode:%s", authResult.getAuthCode()));
                            }
                        }

                    }
                });
            } else {
                ToastUtils.showShort("请重试");
            }
        } catch (Exception e) {
            LogUtils.file(e.toString());
        }
    }

    //微信登录
    private void loginInfWeChat() {
        try {
            // Creates the shared WeChat API object on first use and reuses it afterwards.
            if (MyApplication.api == null) {
                MyApplication.api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            }

            if (!MyApplication.api.isWXAppInstalled()) {
                ToastUtils.showShort("您手机尚未安装微信，请安装后再登录");
                return;
            }
            // send oauth request
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wx_oauth_authorization_state";
            // Sends the auth request only; the result comes back asynchronously as an
            // OnWeichatLoginSuccessBus event handled below.
            MyApplication.api.sendReq(req);
        } catch (Exception e) {
            LogUtils.file(e.toString());
        }
    }

    //微信登录成功bus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginWeichtSuccessBus(OnWeichatLoginSuccessBus loginWeichatBus) {
        try {
            // Events whose isBand flag is false are ignored, and an empty code is not sent to the
            // server.
            if (loginWeichatBus.isBand()) {
                String code = loginWeichatBus.getCode();
                if (!TextUtils.isEmpty(code)) {
                    presenter.bindWechat(code);
                }
            }
        } catch (Exception e) {
            LogUtils.file(e.toString());
        }
    }

    @Override
    public void onBindWechat(BaseBean baseBean) {
        ToastUtils.showShort(String.valueOf(baseBean.getMSG()));
        //更新用户信息
        EventBusUtils.post(new OnNotifyUpdateUserInfoDelegate(true));
    }

    @Override
    public void onBindAlipay(BaseBean baseBean) {
        ToastUtils.showShort(String.valueOf(baseBean.getMSG()));
        //更新用户信息
        EventBusUtils.post(new OnNotifyUpdateUserInfoDelegate(true));
    }
}

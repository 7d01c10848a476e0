/*
 * Collects a payment amount for the recipient passed in the launching intent, lets the user pick a
 * pay method, and submits an order through the presenter. initData reads the recipient and then
 * does one of two things: it locks the amount to a preset value, or it switches the labels to
 * free-entry mode. loadData asks the presenter for the balance, and onGetTotalMoney moves the
 * default from balance (payWay 2) to WeChat (payWay 0) when that balance is zero. The submit click
 * validates the amount, maps payWay to an order type (0 to 2, 1 to 3, 2 to 4) and calls
 * orderAndPay. onOrderAndPay then dispatches on the type it receives to the WeChat SDK, Alipay or
 * the pay-over screen.
 */
package com.selvanor.zhiuser.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.base.baseui.base.BaseActivity;
import com.base.base.baseui.widget.view.HeadView;
import com.base.base.baseui.widget.view.RTextView;
import com.base.base.bean.BaseBean;
import com.base.base.utilcode.util.GlideUtils;
import com.base.base.utilcode.util.GsonUtils;
import com.base.base.utilcode.util.KeyboardUtils;
import com.base.base.utilcode.util.LogUtils;
import com.base.base.utilcode.util.MainHandlerUtils;
import com.base.base.utilcode.util.Md5Util;
import com.base.base.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selvanor.zhiuser.Const;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.SpUserInfo;
import com.selvanor.zhiuser.bean.AuthResult;
import com.selvanor.zhiuser.bean.PayWayBean;
import com.selvanor.zhiuser.bean.ReceiveUserInfoBean;
import com.selvanor.zhiuser.bean.pay.PayAlipayBean;
import com.selvanor.zhiuser.bean.pay.PayLeftBean;
import com.selvanor.zhiuser.bean.pay.PayWechatBean;
import com.selvanor.zhiuser.presenter.IPayMoneyNumPresenter;
import com.selvanor.zhiuser.presenterimpl.PayMoneyNumPresenter;
import com.selvanor.zhiuser.util.AlipayUtil;
import com.selvanor.zhiuser.util.CashierInputFilter;
import com.selvanor.zhiuser.util.StringUtil;
import com.selvanor.zhiuser.view.ChoosePayWayDialog;
import com.selvanor.zhiuser.view.PayPassDialog;

import java.math.BigDecimal;

/**
 * @个人支付转账
 */
@Route(path = "/app/route/pay/money/num")
public class PayMoneyNumActivity extends BaseActivity<PayMoneyNumPresenter> implements IPayMoneyNumPresenter.IPayMoneyNumView {

    @BindView(R.id.head_view)
    HeadView headView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.rt_pay_way)
    RTextView rtPayWay;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.linear_way)
    LinearLayout linearWay;
    @BindView(R.id.rt_withdraw)
    RTextView rtWithdraw;
    @BindView(R.id.tv_small_title)
    TextView tvSmallTitle;
    /**
     * Recipient read from the intent in initData. It stays null if the extra is missing, and the
     * WeChat and Alipay branches of the submit click then return without ordering.
     */
    private ReceiveUserInfoBean receiveUserInfoBean;
    /**
     * Selected pay method: 0 sends order type 2 (WeChat request), 1 sends type 3 (Alipay), 2 sends
     * type 4 (balance with password). It starts at 2 and is changed by the chooser dialog or by a
     * zero balance in onGetTotalMoney.
     */
    private int payWay = 2;
    /**
     * Intent extra key under which callers put the Serializable ReceiveUserInfoBean.
     */
    public final static String KEY = "KEY";


    @Override
    protected PayMoneyNumPresenter createPresenter() {
        return new PayMoneyNumPresenter(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_pay_money_num;
    }

    @Override
    protected void initData() {
        try {
            Intent intent = getIntent();
            if (null == intent) {
                return;
            }

            // A value of another type under KEY throws ClassCastException, which the catch below
            // only logs.
            receiveUserInfoBean = (ReceiveUserInfoBean) intent.getSerializableExtra(KEY);
            if (null == receiveUserInfoBean) {
                return;
            }

            // A preset amount means a fixed-amount payment: the field is disabled and shows the
            // value formatted by getTwoZeroString. Without one, the field stays editable and the
            // title, button and header switch to the entry-mode texts.
            BigDecimal money = receiveUserInfoBean.getMoney();
            if (money != null) {
                etMoney.setEnabled(false);
                etMoney.setText(StringUtil.getTwoZeroString(money.toString()));
            } else {
                tvSmallTitle.setText("输入金额");
                rtWithdraw.setText("下一步");
                headView.setMiddleString("输入金额");
            }

            tvName.setText(receiveUserInfoBean.getName());
            GlideUtils.loadImageRoundCorner(this, receiveUserInfoBean.getHeadImg(), ivHead, 14);
        } catch (Exception e) {
            // Any failure while reading or showing the recipient is only written to the log file,
            // so the screen can stay partly filled.
            LogUtils.file(e.toString());
        }
    }

    @Override
    protected void initView() {
        // setFilters replaces any filters already on the field, so CashierInputFilter is the only
        // one applied to typed amounts.
        InputFilter[] filters = {new CashierInputFilter()};
        etMoney.setFilters(filters);
    }

    @Override
    protected void loadData() {
        // The balance reply arrives in onGetTotalMoney, which may change the default pay method.
        presenter.getTotalMoney();
    }

    @OnClick({R.id.linear_way, R.id.rt_withdraw})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.linear_way:
                    // The dialog starts from the current payWay. Its callback copies the chosen
                    // PayWayBean's icon, name and id into the button and payWay, so the next
                    // submit uses the new method.
                    final ChoosePayWayDialog choosePayWayDialog = new ChoosePayWayDialog(payWay);
                    choosePayWayDialog.show(getSupportFragmentManager(), "");
                    choosePayWayDialog.setOnChooseClickListener(new ChoosePayWayDialog.OnChooseClick() {
                        @Override
                        public void onChooseClick(PayWayBean payWayBean) {
                            rtPayWay.setIconNormal(getResources().getDrawable(payWayBean.getImage()));
                            rtPayWay.setText(payWayBean.getName());
                            payWay = payWayBean.getId();
                        }
                    });
                    break;
                case R.id.rt_withdraw:
                    // Rejects empty input and the exact texts 0, 0., 0.0 and 0.00. The comparison
                    // is on strings, not on the numeric value.
                    if (TextUtils.isEmpty(etMoney.getText().toString().trim())
                            || etMoney.getText().toString().trim().equals("0")
                            || etMoney.getText().toString().trim().equals("0.")
                            || etMoney.getText().toString().trim().equals("0.0")
                            || etMoney.getText().toString().trim().equals("0.00")
                            ) {
                        ToastUtils.showShort("请输入正确的金额");
                        return;
                    }
                    // Amounts above 100000 are refused, while exactly 100000 passes. parseDouble
                    // throws on text it cannot parse, and the outer catch then logs it without a
                    // toast.
                    if (Double.parseDouble(etMoney.getText().toString().trim()) > 100000) {
                        ToastUtils.showShort("限额100000元");
                        return;
                    }
                    PayPassDialog payPassDialog;
                    // Each branch passes the trimmed amount text, the recipient's getMid, the
                    // order type, a password hash (null except for balance), getRecvId and the
                    // displayed name.
                    switch (payWay) {
                        case 0:
                            if (null == receiveUserInfoBean) {
                                return;
                            }
                            presenter.orderAndPay(etMoney.getText().toString().trim(), receiveUserInfoBean.getMid(), 2, null, receiveUserInfoBean.getRecvId(), tvName.getText().toString());
                            break;
                        case 1:
                            if (null == receiveUserInfoBean) {
                                return;
                            }
                            presenter.orderAndPay(etMoney.getText().toString().trim(), receiveUserInfoBean.getMid(), 3, null, receiveUserInfoBean.getRecvId(), tvName.getText().toString());
                            break;
                        case 2:
                            // Balance payment needs a pay password. With none set, the user is
                            // routed to phone binding when no phone is stored, otherwise to phone
                            // confirmation, and no order is submitted.
                            if (Const.userInfoBean.getHasSetPayPwd() == 0) {//没有设置过支付密码
                                if (TextUtils.isEmpty(SpUserInfo.getSpUserPhone())) {//没有绑定过手机号
                                    ARouter.getInstance().build("/app/route/pay/band/phone").navigation();
                                    return;
                                } else {
                                    ARouter.getInstance().build("/app/route/pay/confirm/phone").navigation();
                                    return;//绑定过手机号
                                }
                            }

                            // The non-cancelable password dialog shows the recipient name and
                            // formatted amount. The amount is read from the field again when the
                            // password is entered.
                            payPassDialog = new PayPassDialog.Builder(this)
                                    .setContent("付款给" + receiveUserInfoBean.getName())
                                    .setMoney(StringUtil.getTwoZeroString(etMoney.getText().toString().trim()))
                                    .setCancelable(false)
                                    .setOnPassClick(new PayPassDialog.OnPassClick() {
                                        @Override
                                        public void onPassClick(String pass) {
                                            // The password is sent as substring(8, 24) of the
                                            // uppercase 32-character MD5 hex digest, that is 16
                                            // characters at indexes 8 through 23.
                                            presenter.orderAndPay(etMoney.getText().toString().trim(), receiveUserInfoBean.getMid(), 4, Md5Util.getInstance().md5_32(pass).toUpperCase().substring(8, 24), receiveUserInfoBean.getRecvId(), tvName.getText().toString());
                                        }

                                        @Override
                                        public void onDialogDissmiss() {
                                            // Hides the soft keyboard 300 ms after the dialog
                                            // closes, posted to the main thread's handler.
                                            MainHandlerUtils.getMainHandler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    KeyboardUtils.hideSoftInput(PayMoneyNumActivity.this);
                                                }
                                            }, 300);
                                        }
                                    })
                                    .create();
                            payPassDialog.show();
                            break;
                    }
                    break;
            }
        } catch (Exception e) {
            LogUtils.file(e.toString());
        }
    }


    /**
     * money and shopName are passed through for display. For each type, getMSG is serialized to
     * JSON and parsed back into that type's bean. A type other than 2, 3 or 4 does nothing.
     */
    @Override
    public void onOrderAndPay(BaseBean baseBean, int payType, String money, String shopName) {
        try {
            switch (payType) {
                case 2://微信

                    PayWechatBean payWechatBean = GsonUtils.fromJson(GsonUtils.toJson(baseBean.getMSG()), PayWechatBean.class);
                    // The order info's amount and name are overwritten with the entered values
                    // before the bean goes into the WeChat request as extData.
                    payWechatBean.getOrderInfo().setPayMoney(new BigDecimal(money));
                    payWechatBean.getOrderInfo().setName(shopName);
                    payWechat(payWechatBean);
                    break;
                case 3://支付宝

                    final PayAlipayBean payAlipayBean = GsonUtils.fromJson(GsonUtils.toJson(baseBean.getMSG()), PayAlipayBean.class);
                    // Alipay starts only when payParam is non-empty; otherwise nothing happens. On
                    // success the pay-over screen receives the amount, the channel label, the
                    // name, and the order's getSrpUserMoney as RedMoney.
                    if (payAlipayBean != null && !TextUtils.isEmpty(payAlipayBean.getPayParam()) && payAlipayBean.getPayParam() != null) {
                        AlipayUtil.alipayUtil(PayMoneyNumActivity.this, payAlipayBean.getPayParam(), new AlipayUtil.OnAlipayCallBack() {
                            @Override
                            public void onAlipayCallBackSuccess(AuthResult authResult) {
                                ARouter.getInstance().build("/app/route/pay/over").withString(PayOverActivity.PayMoney, money).withString(PayOverActivity.PayWay, "支付宝").withString(PayOverActivity.PayUser, shopName).withString(PayOverActivity.RedMoney,payAlipayBean.getOrderInfo().getSrpUserMoney().toString()).navigation();
                            }

                            @Override
                            public void onAlipayCallBackFailure(AuthResult authResult) {
                                ToastUtils.showShort("取消成功");
                            }
                        });
                    }
                    break;
                case 4://零钱（设置支付密码）
                    // No third-party step follows for type 4. It navigates directly to the
                    // pay-over screen with the same extras as the Alipay path.
                    final PayLeftBean payLeftBean = GsonUtils.fromJson(GsonUtils.toJson(baseBean.getMSG()), PayLeftBean.class);
                    ARouter.getInstance().build("/app/route/pay/over").withString(PayOverActivity.PayMoney, money).withString(PayOverActivity.PayWay, "吱到余额").withString(PayOverActivity.PayUser, shopName).withString(PayOverActivity.RedMoney,payLeftBean.getOrderInfo().getSrpUserMoney().toString()).navigation();
                    break;
            }
        } catch (Exception e) {
            LogUtils.file(e.toString());
        }
    }

    /**
     * Registers the app id, then builds a PayReq from the server's payParam fields with the fixed
     * packageValue Sign=WXPay, and sends it to WeChat. The whole bean travels in extData as JSON.
     */
    private void payWechat(final PayWechatBean payWechatBean) {
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(this, null);
            String APPID = "YOUR_WECHAT_APP_ID";
            api.registerApp(APPID);
            PayReq request = new PayReq();
            request.appId = APPID;
            request.partnerId = payWechatBean.getPayParam().getPartnerid();
            request.prepayId = payWechatBean.getPayParam().getPrepayid();
            request.nonceStr = payWechatBean.getPayParam().getNoncestr();
            request.timeStamp = payWechatBean.getPayParam().getTimestamp();
            request.packageValue = "Sign=WXPay";
            request.sign = payWechatBean.getPayParam().getSign();
            request.extData = GsonUtils.toJson(payWechatBean);
            api.sendReq(request);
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

    /**
     * Presenter errors appear as a short toast.
     */
    @Override
    public void showError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onGetTotalMoney(BaseBean baseBean) {
        try {
            // The balance in MSG is formatted and compared with the four zero spellings. Only a
            // zero balance changes the selection, and it does so even if the user already picked
            // another method.
            String totalMoney = StringUtil.getTwoZeroString(String.valueOf(baseBean.getMSG()));
            if (totalMoney.equals("0") || totalMoney.equals("0.") || totalMoney.equals("0.0") || totalMoney.equals("0.00")) {
                rtPayWay.setIconNormal(getResources().getDrawable(R.mipmap.ic_pay_way_wechat_circle));
                rtPayWay.setText("微信");
                payWay = 0;//微信
            }
        } catch (Exception e) {
            LogUtils.file(e.toString());
        }
    }
}

/*
 * Lets the user withdraw wallet money by one of two payout ways. The intent supplies the balance
 * and the way. The amount field is checked against the balance and a 1.00 minimum as it is typed,
 * and the withdraw button repeats those checks before asking the presenter to validate. When the
 * presenter answers through onWithdrawValid, a pay-password dialog collects the password and sends
 * a hashed form of it to withdrawSubmit. onWithdrawSubmit then shows the server message or opens
 * the progress screen. mAllMoney and mType are set in loadData and read by every later step.
 */
package com.selvanor.zhiuser.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.base.baseui.base.BaseActivity;
import com.base.base.bean.BaseBean;
import com.base.base.utilcode.util.KeyboardUtils;
import com.base.base.utilcode.util.MainHandlerUtils;
import com.base.base.utilcode.util.Md5Util;
import com.base.base.utilcode.util.RegexUtils;
import com.base.base.utilcode.util.ToastUtils;
import com.selvanor.zhiuser.Const;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.SpUserInfo;
import com.selvanor.zhiuser.presenter.IWithdrawMoneyPresenter;
import com.selvanor.zhiuser.presenterimpl.WithdrawMoneyPresenter;
import com.selvanor.zhiuser.util.CashierInputFilter;
import com.selvanor.zhiuser.util.StringUtil;
import com.selvanor.zhiuser.view.PayPassDialog;

@Route(path = "/app/route/mine/withdraw/money")
public class WithdrawMoneyActivity extends BaseActivity<WithdrawMoneyPresenter> implements IWithdrawMoneyPresenter.IWithdrawMoneyView {

    /**
     * Intent extra keys: callers pass the balance as a string and the way as an int.
     */
    public static String LEFT_ALL_MONEY = "LEFT_ALL_MONEY";
    public static String WITHDRAW_TYPE = "WITHDRAW_TYPE";


    @BindView(R.id.iv_withdraw_way)
    ImageView ivWithdrawWay;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_left_money)
    TextView tvLeftMoney;
    @BindView(R.id.tv_withdraw_all)
    TextView tvWithdrawAll;

    /**
     * The balance as received from the intent. It is parsed as a double on every edit and on
     * withdraw, so it must be numeric once an amount is entered.
     */
    private String mAllMoney;
    /**
     * Way code from the intent. Values 0 and 1 each pick an icon and a request type; -1 means the
     * extra was absent. Any other value makes the withdraw button send nothing after its checks
     * pass.
     */
    private int mType;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        InputFilter[] filters = new InputFilter[]{new CashierInputFilter()};
        etMoney.setFilters(filters);
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Re-checks the amount after each edit. With a balance of 50, typing 60 shows the
                // red over-balance warning, 0.5 shows the red minimum warning, and 20 or an empty
                // field shows the balance again. The withdraw-all link is hidden whenever a
                // warning is shown.
                String input = editable.toString().trim();
                if (TextUtils.isEmpty(input)) {
                    tvLeftMoney.setText(String.format("钱包余额：¥ %s", StringUtil.getTwoZeroString(mAllMoney)));
                    tvLeftMoney.setTextColor(getResources().getColor(R.color.color_bebebe));
                    tvWithdrawAll.setVisibility(View.VISIBLE);
                } else {
                    // Moves the cursor to the end, since text set in code, as withdraw-all does,
                    // would otherwise leave the cursor at the start.
                    etMoney.setSelection(editable.length());
                    // The over-balance test runs first, so with a balance of 0.5 an input of 0.8
                    // shows the over-balance warning rather than the minimum warning.
                    if (Double.valueOf(input) > Double.valueOf(mAllMoney)) {
                        tvLeftMoney.setText("提现金额大于钱包余额");
                        tvLeftMoney.setTextColor(getResources().getColor(R.color.color_d80c18));
                        tvWithdrawAll.setVisibility(View.GONE);
                    } else {
                        if (Double.valueOf(input) < 1) {
                            tvLeftMoney.setText("最低提现金额 1.00 元");
                            tvLeftMoney.setTextColor(getResources().getColor(R.color.color_d80c18));
                            tvWithdrawAll.setVisibility(View.GONE);
                        } else {
                            tvLeftMoney.setText(String.format("钱包余额：¥ %s", StringUtil.getTwoZeroString(mAllMoney)));
                            tvLeftMoney.setTextColor(getResources().getColor(R.color.color_bebebe));
                            tvWithdrawAll.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Reads the balance and the way before anything is typed. If the balance is empty, the
        // balance line keeps its layout text.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        mAllMoney = intent.getStringExtra(LEFT_ALL_MONEY);
        mType = intent.getIntExtra(WITHDRAW_TYPE, -1);
        switch (mType) {
            case 0:
                ivWithdrawWay.setImageResource(R.mipmap.ic_pay_way_wechat);
                break;
            case 1:
                ivWithdrawWay.setImageResource(R.mipmap.ic_pay_way_alipay);
                break;
        }
        if (TextUtils.isEmpty(mAllMoney)) {
            return;
        }
        tvLeftMoney.setText(String.format("钱包余额：¥ %s", StringUtil.getTwoZeroString(mAllMoney)));
    }

    @Override
    protected WithdrawMoneyPresenter createPresenter() {
        return new WithdrawMoneyPresenter(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_withdraw_money;
    }

    @OnClick({R.id.tv_withdraw_all, R.id.rt_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw_all:
                if (TextUtils.isEmpty(mAllMoney)) {
                    return;
                }
                // Fills the field with the balance formatted by getTwoZeroString. This fires
                // afterTextChanged, which refreshes the balance line.
                etMoney.setText(StringUtil.getTwoZeroString(mAllMoney));
                break;
            case R.id.rt_withdraw:
                // Checks run in order: empty, a literal zero, not a number or over the balance,
                // then below 1. Each failure shows a toast and stops.
                String money = etMoney.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    ToastUtils.showShort("请输入金额");
                    return;
                }
                // Only these four spellings of zero are caught here. Any other zero form falls
                // through to the below-1 check.
                if (money.equals("0") || money.equals("0.0") || money.equals("0.00") || money.equals("0.")) {
                    ToastUtils.showShort("输入的金额不能为0");
                    return;
                }
                // A non-numeric string gets the same over-balance message, and the short-circuit
                // keeps parseDouble from running on it.
                if (!RegexUtils.isNumber(money) || Double.parseDouble(etMoney.getText().toString().trim()) > Double.parseDouble(mAllMoney)) {
                    ToastUtils.showShort("提现金额大于钱包余额");
                    return;
                }
                if (Double.valueOf(money) < 1) {
                    ToastUtils.showShort("低于最低提现金额");
                    return;
                }

                // If no pay password is set, the withdrawal is not requested. Instead the user is
                // routed to phone binding when no phone is stored, or to phone confirmation
                // otherwise.
                if (Const.userInfoBean.getHasSetPayPwd() == 0) {
                    if (TextUtils.isEmpty(SpUserInfo.getSpUserPhone())) {
                        ARouter.getInstance().build("/app/route/pay/band/phone").navigation();
                    } else {
                        ARouter.getInstance().build("/app/route/pay/confirm/phone").navigation();
                    }
                    return;
                }

                // Way 0 is sent as type "1" with the stored account id and name; way 1 is sent as
                // type "2" with empty account fields.
                switch (mType) {
                    case 0:
                        presenter.withdrawValid(money, "1", Const.userInfoBean.getAlipayId(), Const.userInfoBean.getAlipayName());
                        break;
                    case 1:
                        presenter.withdrawValid(money, "2", "", "");
                        break;
                }
                break;
        }

    }

    @Override
    public void onWithdrawValid(BaseBean obj, final String money, final String type) {
        // money and type come from the presenter and go unchanged to withdrawSubmit. The dialog
        // itself shows the amount field's current text.
        PayPassDialog.Builder builder = new PayPassDialog.Builder(this);
        PayPassDialog payPassDialog = builder.setContent("提现")
                .setMoney(StringUtil.getTwoZeroString(etMoney.getText().toString().trim()))
                .setCancelable(false)
                .setOnPassClick(new PayPassDialog.OnPassClick() {
                    @Override
                    public void onPassClick(String password) {
                        // The password is MD5-hashed, upper-cased and cut to the characters at
                        // index 8 through 23, which is 16 characters.
                        presenter.withdrawSubmit(Md5Util.getInstance().md5_32(password).toUpperCase().substring(8, 24), money, type);
                    }

                    @Override
                    public void onDialogDissmiss() {
                        // Hides the keyboard 300 ms after the dialog is dismissed, posted on the
                        // main handler so it runs on the UI thread.
                        MainHandlerUtils.getMainHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                KeyboardUtils.hideSoftInput(WithdrawMoneyActivity.this);
                            }
                        }, 300);
                    }
                }).create();
        payPassDialog.show();
    }

    @Override
    public void onWithdrawSubmit(BaseBean obj, String money, String type) {
        // Code 1006 shows the server message and keeps the user on this screen. Any other code
        // opens the progress screen with the amount and type.
        if (obj.getCODE() == 1006) {
            ToastUtils.showShort(String.valueOf(obj.getMSG()));
        } else {
            ARouter.getInstance().build("/app/route/mine/withdraw/schedule")
                    .withString("MONEY", money)
                    .withString("TYPE", type)
                    .navigation();
        }
    }

    /**
     * The presenter's progress and error callbacks map onto the base activity's loading dialog and
     * a short toast.
     */
    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        hideLoadingDialog();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(msg);
    }
}

/*
 * Verifies the user's bound phone with an SMS code before the pay password page opens. The page
 * serves either setting a password or, when the FORGET_PASS extra is true, recovering it. initData
 * reads that flag, titles the page and shows the stored phone masked in a disabled field. The code
 * button asks the presenter to send one of two kinds of code depending on the flag, and the
 * success callbacks start the countdown. The next button checks that a code was typed, opens the
 * password page with the same flag and closes this one.
 */
package com.selvanor.zhiuser.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.base.baseui.base.BaseActivity;
import com.base.base.baseui.widget.view.CountDownTextView;
import com.base.base.baseui.widget.view.HeadView;
import com.base.base.baseui.widget.view.RTextView;
import com.base.base.bean.BaseBean;
import com.base.base.utilcode.util.KeyboardUtils;
import com.base.base.utilcode.util.RegexUtils;
import com.base.base.utilcode.util.ToastUtils;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.SpUserInfo;
import com.selvanor.zhiuser.presenter.IConfirmPhonePayPresenter;
import com.selvanor.zhiuser.presenterimpl.ConfirmPhonePayPresenter;
import com.selvanor.zhiuser.util.StringUtil;

/**
 * Describe: 设置或找回支付密码前验证已绑定的手机号
 */
@Route(path = "/app/route/pay/confirm/phone")
public class ConfirmPhonePayActivity extends BaseActivity<ConfirmPhonePayPresenter> implements IConfirmPhonePayPresenter.IConfirmPhonePayView {

    @BindView(R.id.head_view)
    HeadView headView;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.count_down_text)
    CountDownTextView countDownText;
    @BindView(R.id.rt_next)
    RTextView rtNext;

    //忘记密码进入
    private boolean mForgetPass;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_confirm_phone;
    }

    @Override
    protected ConfirmPhonePayPresenter createPresenter() {
        return new ConfirmPhonePayPresenter(this);
    }

    @Override
    protected void initData() {
        // Defaults to false when the extra is absent.
        mForgetPass = getIntent().getBooleanExtra(SettingPassActivity.FORGET_PASS, false);
        headView.setMiddleString(mForgetPass ? "找回支付密码" : "验证手机号");
        // The phone field is display-only; the number actually used is always read from
        // SpUserInfo.
        etPhone.setClickable(false);
        etPhone.setEnabled(false);
        String spUserPhone = SpUserInfo.getSpUserPhone();
        if (!TextUtils.isEmpty(spUserPhone)) {
            etPhone.setText(StringUtil.hidePhoneNum(spUserPhone));
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.count_down_text, R.id.rt_next})
    public void onViewClicked(View view) {
        // The keyboard is hidden for both buttons before the click is handled.
        KeyboardUtils.hideSoftInput(this);
        switch (view.getId()) {
            case R.id.count_down_text:
                // Checks the stored number, not the masked text in the field, and stops with a
                // toast when it is not a valid mobile number, for example when none is stored.
                String phone = SpUserInfo.getSpUserPhone();
                if (!RegexUtils.isMobileExact(phone)) {
                    ToastUtils.showShort("请先绑定手机号");
                    return;
                }
                // The recovery path sends its code without a phone argument; the verify path sends
                // it to the stored number.
                if (mForgetPass) {
                    presenter.sendConfirmPayCode();
                } else {
                    presenter.sendConfirmPhoneCode(phone);
                }
                break;
            case R.id.rt_next:
                // Only emptiness is checked before moving on; because of trim, input made only of
                // whitespace counts as empty.
                if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    ToastUtils.showShort("验证码不能为空");
                    return;
                }
                ARouter.getInstance().build("/app/route/pay/setting/pass")
                        .withBoolean(SettingPassActivity.FORGET_PASS, mForgetPass)
                        .navigation();
                // Finishing removes this page from the back stack once the password page has been
                // opened.
                finish();
                break;
        }
    }

    @Override
    public void onSendConfirmPhoneCode(BaseBean baseBean) {
        ToastUtils.showShort(String.valueOf(baseBean.getMSG()));
        // The countdown starts only after the server confirms the send, so a failed request leaves
        // the button usable.
        countDownText.onClickStart();
    }

    @Override
    public void onSendConfirmPayCode(BaseBean baseBean) {
        ToastUtils.showShort(String.valueOf(baseBean.getMSG()));
        countDownText.onClickStart();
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
    public void showError(String msg) {
        ToastUtils.showShort(msg);
    }
}

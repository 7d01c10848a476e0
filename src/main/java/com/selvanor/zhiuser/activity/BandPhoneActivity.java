/*
 * Screen that binds a mobile number to the account through an SMS code. Tapping the countdown view
 * checks the number's format and asks the presenter to send a code; the onSendPhoneCode callback
 * shows the server message and starts the countdown. Tapping next checks that both fields are
 * non-empty and calls bandPhone. On success, onBandPhone saves the number in SpUserInfo, then
 * opens the pay-password route unless the SINGLE_BAND_PHONE extra was true, and closes.
 */
package com.selvanor.zhiuser.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.base.baseui.base.BaseActivity;
import com.base.base.baseui.widget.view.CountDownTextView;
import com.base.base.baseui.widget.view.RTextView;
import com.base.base.bean.BaseBean;
import com.base.base.utilcode.util.KeyboardUtils;
import com.base.base.utilcode.util.RegexUtils;
import com.base.base.utilcode.util.ToastUtils;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.SpUserInfo;
import com.selvanor.zhiuser.presenter.IBandPhonePresenter;
import com.selvanor.zhiuser.presenterimpl.BandPhonePresenter;

@Route(path = "/app/route/pay/band/phone")
public class BandPhoneActivity extends BaseActivity<BandPhonePresenter> implements IBandPhonePresenter.IBandPhoneView {

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.et_code)
    EditText etCode;

    @BindView(R.id.count_down_text)
    CountDownTextView countDownText;

    @BindView(R.id.rt_next)
    RTextView rtNext;

    /**
     * True only when the launching intent carries SINGLE_BAND_PHONE set to true; it stops
     * onBandPhone from moving on to password setup.
     */
    private boolean mSingleBandPhone;

    public static final String SINGLE_BAND_PHONE="SINGLE_BAND_PHONE";

    @Override
    protected int initLayoutId() {
        return R.layout.activity_band_phone;
    }

    @Override
    protected BandPhonePresenter createPresenter() {
        return new BandPhonePresenter(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {
        Intent intent=getIntent();
        // Without an intent the flag keeps its default false, so the flow goes on to password
        // setup after binding.
        if (intent==null){
            return;
        }
        mSingleBandPhone=intent.getBooleanExtra(SINGLE_BAND_PHONE,false);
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

    @OnClick({R.id.count_down_text, R.id.rt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.count_down_text: //发送短信
                String phoneC = etPhone.getText().toString().trim();
                // The full mobile-number format check applies only to sending a code; the next
                // step checks only for empty fields.
                if (RegexUtils.isMobileExact(phoneC)){
                    presenter.sendPhoneCode(phoneC);
                }else {
                    ToastUtils.showShort("请输入正确的手机号码");
                }
                break;
            case R.id.rt_next:
                KeyboardUtils.hideSoftInput(this);
                //下一步
                String phone = etPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(phone)){
                    ToastUtils.showShort("手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(code)){
                    ToastUtils.showShort("验证码不能为空");
                    return;
                }
                if (!TextUtils.isEmpty(phone)){
                    presenter.bandPhone(phone,code);
                }
                break;
        }
    }

    /**
     * 发送短信回调
     */
    @Override
    public void onSendPhoneCode(BaseBean baseBean) {
        ToastUtils.showShort((String) baseBean.getMSG());
        // The countdown starts only after the presenter reports a successful send, so a failed
        // request does not start it.
        countDownText.onClickStart();
    }

    /**
     * 添加绑定手机回调
     */
    @Override
    public void onBandPhone(BaseBean baseBean) {
        // Reads the phone from the field at callback time and stores it through SpUserInfo, where
        // clearAllSp later removes it.
        SpUserInfo.setSpUserPhone(etPhone.getText().toString().trim());
        if (!mSingleBandPhone){
            ARouter.getInstance().build("/app/route/pay/setting/pass").navigation();
        }
        // Runs in both cases; when navigating, the password screen is started before this one
        // closes.
        finish();
    }
}

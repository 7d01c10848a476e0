/*
 * First step of changing the bound phone number. The stored phone is shown masked and read-only, a
 * code is sent to that stored number, and the code the user enters is verified. The count-down
 * text requests the code through changePhonePwdSendValidCode, and the next button submits it
 * through changePhonePwdCheckValidCode. After a successful check the screen routes to the
 * new-number screen and finishes, so back navigation does not return here. Of the shared view
 * interface, it acts only on the two old-number callbacks and leaves the new-number ones empty.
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
import com.selvanor.zhiuser.presenter.IChangePhonePresenter;
import com.selvanor.zhiuser.presenterimpl.ChangePhonePresenter;
import com.selvanor.zhiuser.util.StringUtil;

@Route(path = "/app/route/mine/confirm/phone")
public class ChangePhoneConfirmActivity extends BaseActivity<ChangePhonePresenter> implements IChangePhonePresenter.IChangePhoneView {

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

    @Override
    protected ChangePhonePresenter createPresenter() {
        return new ChangePhonePresenter(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_confirm_phone;
    }

    @Override
    protected void initData() {

        //修改标题
        headView.setMiddleString("换绑手机号");

        //号码设置不可变样式
        etPhone.setClickable(false);
        // The field is both disabled and non-clickable, so the masked number cannot be edited. Its
        // text is never read back.
        etPhone.setEnabled(false);

        //显示号码
        String spUserPhone = SpUserInfo.getSpUserPhone();
        // With no stored phone the field stays empty, and the send step below rejects the missing
        // number.
        if (!TextUtils.isEmpty(spUserPhone)) {
            etPhone.setText(StringUtil.hidePhoneNum(spUserPhone));
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void onChangePhonePwdSendValidCode(BaseBean bean) {
        // The count-down starts only in this success callback, not on the tap itself.
        ToastUtils.showShort((String) bean.getMSG());
        countDownText.onClickStart();
    }

    /**
     * Reached only after the presenter accepts the code. The next screen is opened by route path,
     * and finishing this one removes it from the back stack.
     */
    @Override
    public void onChangePhonePwdCheckValidCode(BaseBean bean) {

        //进入填写新手机号码页面
        ARouter.getInstance().build("/app/route/mine/confirm/phone/sure/phone").navigation();

        //关闭本页
        finish();
    }

    @Override
    public void onBandPhone(BaseBean bean) {

    }

    @Override
    public void onSendPhoneCode(BaseBean bean) {

    }

    @OnClick({R.id.count_down_text, R.id.rt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.count_down_text:

                //软键盘收起
                KeyboardUtils.hideSoftInput(this);

                //效验手机号码
                String oldPhone = SpUserInfo.getSpUserPhone();
                // The stored number is checked, not the field text, which holds the value returned
                // by StringUtil.hidePhoneNum.
                if (!RegexUtils.isMobileExact(oldPhone)) {
                    ToastUtils.showShort("请输入正确的手机号码");
                    return;
                }

                //获取验证码
                presenter.changePhonePwdSendValidCode();
                break;
            case R.id.rt_next:

                //软键盘收起
                KeyboardUtils.hideSoftInput(this);

                // Only emptiness of the stored number is checked here, and the presenter receives
                // just the code.
                String oldPhone1 = SpUserInfo.getSpUserPhone();
                String code = etCode.getText().toString().trim();

                //效验旧手机号码
                if (TextUtils.isEmpty(oldPhone1)) {
                    ToastUtils.showShort("手机号不能为空");
                    return;
                }

                //效验验证码
                if (TextUtils.isEmpty(code)) {
                    // An empty code stops here with a toast and sends no request.
                    ToastUtils.showShort("验证码不能为空");
                    return;
                }

                //校验旧手机号码验证码
                presenter.changePhonePwdCheckValidCode(code);
                break;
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
    public void showError(String str) {
        ToastUtils.showShort(str);
    }
}

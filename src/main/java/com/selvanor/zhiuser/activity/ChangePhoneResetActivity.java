/*
 * Second step of changing the bound phone number. It reuses the confirm layout with a new title,
 * hint and button label. The user types a new number, requests a code for it through
 * sendPhoneCode, then submits the number and code through bandPhone. On success, onBandPhone
 * issues a push-alias delete action, shows the server message, stores the new number in SpUserInfo
 * and finishes. The old-number callbacks of the shared view interface are left empty here.
 */
package com.selvanor.zhiuser.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.base.baseui.base.BaseActivity;
import com.base.base.baseui.widget.view.CountDownTextView;
import com.base.base.baseui.widget.view.HeadView;
import com.base.base.baseui.widget.view.RTextView;
import com.base.base.bean.BaseBean;
import com.base.base.other.TagAliasOperatorHelper;
import com.base.base.utilcode.util.KeyboardUtils;
import com.base.base.utilcode.util.RegexUtils;
import com.base.base.utilcode.util.ToastUtils;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.SpUserInfo;
import com.selvanor.zhiuser.presenter.IChangePhonePresenter;
import com.selvanor.zhiuser.presenterimpl.ChangePhonePresenter;

/**
 * 更换手机号码 - 填写新手机号码
 */
@Route(path = "/app/route/mine/confirm/phone/sure/phone")
public class ChangePhoneResetActivity extends BaseActivity<ChangePhonePresenter> implements IChangePhonePresenter.IChangePhoneView {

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

    /**
     * The first step's layout is reused, so only text is changed here. Unlike that step, the phone
     * field is not disabled and works as the new-number input.
     */
    @Override
    protected void initData() {

        //标题文本设置
        headView.setMiddleString("换绑手机号");

        //设置输入框提示内容
        etPhone.setHint("请输入您的新手机号");

        //设置按钮显示名称
        rtNext.setText("确定");

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_confirm_phone;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void onSendPhoneCode(BaseBean bean) {
        ToastUtils.showShort((String) bean.getMSG());
        // The count-down starts only after the presenter reports that the code was sent.
        countDownText.onClickStart();
    }

    /**
     * The number saved to SpUserInfo is read from the field at success time and trimmed, so it is
     * whatever the input holds at that moment.
     */
    @Override
    public void onBandPhone(BaseBean bean) {

        //推送别名操作
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean(TagAliasOperatorHelper.ACTION_DELETE, null, null, true);
        // A delete action with null tags and alias is passed to the helper together with the fixed
        // argument 5, as given.
        TagAliasOperatorHelper.getInstance().handleAction(this, 5, tagAliasBean);

        //toast显示
        ToastUtils.showShort(String.valueOf(bean.getMSG()));

        //缓存手机号
        SpUserInfo.setSpUserPhone(etPhone.getText().toString().trim());

        //关闭本页
        finish();

    }

    @Override
    public void onChangePhonePwdSendValidCode(BaseBean bean) {

    }

    @Override
    public void onChangePhonePwdCheckValidCode(BaseBean bean) {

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

    @OnClick({R.id.count_down_text, R.id.rt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.count_down_text:

                //效验手机号码
                KeyboardUtils.hideSoftInput(this);
                String phone = etPhone.getText().toString().trim();
                // Requesting a code needs an exact mobile-number match. The submit branch below
                // checks only that both fields are non-empty.
                if (!RegexUtils.isMobileExact(phone)) {
                    ToastUtils.showShort("请输入正确的手机号码");
                    return;
                }

                //获取验证码
                presenter.sendPhoneCode(phone);

                break;
            case R.id.rt_next:

                //号码判空
                KeyboardUtils.hideSoftInput(this);
                // Both values are trimmed. An empty number or code ends with a toast and sends no
                // request.
                String phone1 = etPhone.getText().toString().trim();
                String verifyCode = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(phone1)) {
                    ToastUtils.showShort("手机号不能为空");
                    return;
                }

                //验证码判空
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtils.showShort("验证码不能为空");
                    return;
                }

                //绑定手机号码
                presenter.bandPhone(phone1, verifyCode);

                break;
        }
    }
}

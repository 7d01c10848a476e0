/*
 * Screen for setting or resetting a six-character password. The button handler validates both
 * entries, reduces the password to a 16-character slice of its uppercased MD5 hex string and hands
 * it to SettingPassPresenter, which answers through the ISettingPassView callbacks. On success the
 * screen posts a user-info update event and closes. When it was opened with the FORGET_PASS extra
 * set to true, it first routes to the settings screen.
 */
package com.selvanor.zhiuser.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.base.baseui.base.BaseActivity;
import com.base.base.baseui.widget.view.HeadView;
import com.base.base.baseui.widget.view.RTextView;
import com.base.base.bean.BaseBean;
import com.base.base.utilcode.util.EventBusUtils;
import com.base.base.utilcode.util.KeyboardUtils;
import com.base.base.utilcode.util.Md5Util;
import com.base.base.utilcode.util.ToastUtils;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.eventbus.OnNotifyUpdateUserInfoDelegate;
import com.selvanor.zhiuser.presenter.ISettingPassPresenter;
import com.selvanor.zhiuser.presenterimpl.SettingPassPresenter;

/**
 * Describe: 设置、更改密码
 */
@Route(path = "/app/route/pay/setting/pass")
public class SettingPassActivity extends BaseActivity<SettingPassPresenter>
        implements ISettingPassPresenter.ISettingPassView {

    /**
     * Intent extra key read in initData; a true value marks entry from the forgotten-password
     * flow.
     */
    public static final String FORGET_PASS = "FORGET_PASS";
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.et_pass_again)
    EditText etPassAgain;
    //确认按钮
    @BindView(R.id.rt_sure)
    RTextView rtSure;

    @BindView(R.id.head_view)
    HeadView headView;

    //忘记密码进入
    private boolean mForgetPass;
    private String mPhoneNum;
    private String mPhoneCode;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_setting_password;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected SettingPassPresenter createPresenter() {
        return new SettingPassPresenter(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // The value defaults to false when the extra is absent, and in that case onSettingPass
        // only finishes.
        mForgetPass = intent.getBooleanExtra(FORGET_PASS, false);
    }

    @OnClick(R.id.rt_sure)
    public void onViewClicked() {
        KeyboardUtils.hideSoftInput(this);
        String pass = etPass.getText().toString().trim();
        String passAgain = etPassAgain.getText().toString().trim();
        if (TextUtils.isEmpty(pass)) {
            ToastUtils.showShort("密码不能为空");
            return;
        }
        // Length is checked after trimming, so leading and trailing spaces are neither counted nor
        // kept; for example " 12345 " becomes "12345" and is rejected as five characters.
        if (pass.length() != 6) {
            ToastUtils.showShort("请输入6位密码");
            return;
        }
        if (TextUtils.isEmpty(passAgain)) {
            ToastUtils.showShort("确认密码不能为空");
            return;
        }
        // This comparison runs only after both entries are non-empty, and it is exact and
        // case-sensitive.
        if (!pass.equals(passAgain)) {
            ToastUtils.showShort("两次输入密码不同");
            return;
        }
        // Uppercases the MD5 hex string and keeps characters 8 through 23, a 16-character slice;
        // this needs the digest string to be at least 24 characters long.
        String newPass = Md5Util.getInstance().md5_32(pass).toUpperCase().substring(8, 24);
        // Sends a fixed operation-type string together with the hashed value; the plain-text
        // password is not passed on from this method.
        presenter.settingPass("chongzhimima", newPass);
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

    @Override
    public void onSettingPass(BaseBean bean) {
        // Shows the server's message; String.valueOf turns a null message into the text "null".
        ToastUtils.showShort(String.valueOf(bean.getMSG()));
        // Tells subscribers to refresh user info before this screen closes.
        EventBusUtils.post(new OnNotifyUpdateUserInfoDelegate(true));
        if(mForgetPass){
           ARouter.getInstance().build("/app/route/mine/setting").navigation();
        }
        finish();
    }



}

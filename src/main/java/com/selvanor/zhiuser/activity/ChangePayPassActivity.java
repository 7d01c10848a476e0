/*
 * Changes the payment password. The confirm button collects the old, new and repeated new
 * passwords and checks them in order. It then transforms the old and new values the same way and
 * passes them to the presenter's settingPass. On success, onSettingPass shows the server message,
 * posts an event asking listeners to refresh user info, and closes the screen. The forget-password
 * text routes to the phone confirmation screen with FORGET_PASS set to true instead. Clicks reach
 * onViewClicked through listeners attached by the view binding.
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
import com.base.base.baseui.widget.view.RTextView;
import com.base.base.bean.BaseBean;
import com.base.base.utilcode.util.EventBusUtils;
import com.base.base.utilcode.util.KeyboardUtils;
import com.base.base.utilcode.util.Md5Util;
import com.base.base.utilcode.util.ToastUtils;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.eventbus.OnNotifyUpdateUserInfoDelegate;
import com.selvanor.zhiuser.presenter.IChangePayPassPresenter;
import com.selvanor.zhiuser.presenterimpl.ChangePayPassPresenter;

@Route(path = "/app/route/mine/change/pay/pass")
public class ChangePayPassActivity extends BaseActivity<ChangePayPassPresenter> implements IChangePayPassPresenter.IChangePayPassView {

    @BindView(R.id.et_pass)
    EditText etPass;

    @BindView(R.id.et_new_pass)
    EditText etNewPass;

    @BindView(R.id.et_new_pass_again)
    EditText etNewPassAgain;

    @BindView(R.id.rt_sure)
    RTextView rtSure;

    @Override
    protected ChangePayPassPresenter createPresenter() {
        return new ChangePayPassPresenter(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_change_pay_password;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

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


    @OnClick({R.id.tv_forget_pass, R.id.rt_sure})
    public void onViewClicked(View view) {
        // Both clickable ids share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.tv_forget_pass:

                //忘记密码
                ARouter.getInstance().build("/app/route/pay/confirm/phone")
                        .withBoolean("FORGET_PASS", true)
                        .navigation();
                break;
            case R.id.rt_sure:

                //软键盘收起
                KeyboardUtils.hideSoftInput(this);

                //获取参数
                String pass = etPass.getText().toString().trim();
                // All three inputs are trimmed, so leading or trailing spaces never count toward
                // the six-character rule.
                String newPass = etNewPass.getText().toString().trim();
                String newPassAgain = etNewPassAgain.getText().toString().trim();

                //效验旧密码是否为空
                if (TextUtils.isEmpty(pass)) {
                    // Checks stop at the first failure, each with its own toast. The old password
                    // only needs to be non-empty and has no length rule.
                    ToastUtils.showShort("旧密码不能为空");
                    return;
                }

                //效验新密码是否为空
                if (TextUtils.isEmpty(newPass)) {
                    ToastUtils.showShort("新密码不能为空");
                    return;
                }

                //效验新密码位数
                if (newPass.length() != 6) {
                    // Only exactly six characters pass, so five or seven are both rejected. The
                    // check here is on length alone.
                    ToastUtils.showShort("请输入6位密码");
                    return;
                }

                //效验确定新密码是否为空
                if (TextUtils.isEmpty(newPassAgain)) {
                    ToastUtils.showShort("确认密码不能为空");
                    return;
                }

                //效验两次输入密码是否相同
                if (!newPass.equals(newPassAgain)) {
                    // After trimming, the repeat must match the new password character for
                    // character.
                    ToastUtils.showShort("两次输入密码不同");
                    return;
                }

                //MD5加密
                String md5Pass = Md5Util.getInstance().md5_32(pass).toUpperCase().substring(8, 24);
                // Both values pass through the same steps. The md5_32 string is uppercased, and
                // substring(8, 24) keeps the 16 characters from index 8 up to but not including
                // 24. The old and new passwords are therefore sent in matching form.
                String md5NewPass = Md5Util.getInstance().md5_32(newPass).toUpperCase().substring(8, 24);

                //设置交易密码
                presenter.settingPass(md5Pass, md5NewPass);
                break;
        }
    }

    /**
     * Called by the presenter after a successful update. String.valueOf turns any MSG object,
     * including null, into text. The posted refresh event lets other screens reload user data
     * before this one finishes.
     */
    @Override
    public void onSettingPass(BaseBean bean) {

        //成功提示
        ToastUtils.showShort(String.valueOf(bean.getMSG()));

        //刷新个人资料
        EventBusUtils.post(new OnNotifyUpdateUserInfoDelegate(true));

        //关闭本页
        finish();
    }
}

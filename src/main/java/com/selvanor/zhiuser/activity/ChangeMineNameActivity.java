/*
 * Lets the user edit their display name. The current name arrives in the launching intent under
 * NAME and is shown in the clear-edit field. Tapping the header's right text checks the entry and
 * hands it to the presenter. When the presenter reports success through onChangeName, the field's
 * text goes back to the caller as a RESULT_OK intent under the same NAME key, and the screen
 * closes. Progress and errors from the presenter appear as a loading dialog and short toasts.
 */
package com.selvanor.zhiuser.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.base.baseui.base.BaseActivity;
import com.base.base.baseui.widget.view.HeadView;
import com.base.base.bean.BaseBean;
import com.base.base.utilcode.util.ToastUtils;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.presenter.IChangeMineNamePresenter;
import com.selvanor.zhiuser.presenterimpl.ChangeMineNamePresenter;
import com.selvanor.zhiuser.view.ClearEditView;

@Route(path = "/app/route/mine/change/name")
public class ChangeMineNameActivity extends BaseActivity<ChangeMineNamePresenter> implements IChangeMineNamePresenter.IChangeMineNameView {

    //改名请求码
    public static final int CHANGE_NAME_REQUEST_CODE = 203;

    //名称Key
    public static final String NAME = "NAME";

    @BindView(R.id.head_view)
    HeadView headView;

    @BindView(R.id.clear_view)
    ClearEditView clearView;

    @Override
    protected ChangeMineNamePresenter createPresenter() {
        return new ChangeMineNamePresenter(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_change_mine_name;
    }

    @Override
    protected void initData() {

        //昵称
        Intent intent = getIntent();
        // Without an intent there is no prior name, so the field keeps whatever the layout gives
        // it.
        if (intent == null) {
            return;
        }

        String mineName = intent.getStringExtra(NAME);
        // A null or empty extra leaves the field untouched rather than setting it to an empty
        // string.
        if (!TextUtils.isEmpty(mineName)) {
            clearView.setString(mineName);
        }

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {

        //设置可输入状态
        clearView.getClearEditText().setInputType(InputType.TYPE_CLASS_TEXT);

        //事件监听
        headView.setRightTextClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //获取输入框名称
                String changeName = clearView.getString();
                // The text is used as returned, without trimming, so whitespace counts toward both
                // this check and the length limit.
                if (TextUtils.isEmpty(changeName)) {
                    ToastUtils.showShort("用户名不能为空");
                    return;
                }

                //最长20个字符
                if (changeName.length() > 20) {
                    // Length is counted in Java chars, so a 20-character name is accepted and a
                    // 21-character one is rejected with no request sent.
                    ToastUtils.showShort("用户名不能超过20个字符");
                    return;
                }

                //改名
                presenter.changeName(changeName);
            }
        });
    }

    @Override
    public void onChangeName(BaseBean bean) {

        //设置回前页
        Intent intent = new Intent();
        // The name is read from the field again at success time, and the caller receives it under
        // NAME together with RESULT_OK.
        intent.putExtra(NAME, clearView.getString());
        setResult(RESULT_OK, intent);

        //关闭本页
        finish();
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

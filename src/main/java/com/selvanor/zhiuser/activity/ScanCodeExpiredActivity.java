/*
 * A screen with no presenter that shows the text from the MESSAGE extra and closes when iv_close
 * is tapped. If the extra is missing or empty, the layout's own text stays.
 */
package com.selvanor.zhiuser.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.base.baseui.base.BaseActivity;
import com.base.base.baseui.base.BasePresenter;
import com.selvanor.zhiuser.R;

@Route(path = "/app/route/main/scan/code/expired")
public class ScanCodeExpiredActivity extends BaseActivity{
    @BindView(R.id.tv_message)
    TextView tvMessage;
    public static final String MESSAGE = "MESSAGE";

    @Override
    protected int initLayoutId() {
        return R.layout.activity_scan_code_expired;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent == null)return;
        String message = intent.getStringExtra(MESSAGE);
        // An empty or missing message leaves tvMessage as the layout defines it.
        if (!TextUtils.isEmpty(message)){
            tvMessage.setText(message);
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // The screen does no data loading, so it supplies no presenter.
        return null;
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        finish();
    }
}

/*
 * Shows a join screen whose one button opens a fixed web page in whatever app handles viewing
 * links. The screen makes no requests, so it has no presenter and its data and view hooks are
 * empty.
 */
package com.selvanor.zhiuser.activity;

import android.content.Intent;
import android.net.Uri;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.base.baseui.base.BaseActivity;
import com.base.base.baseui.base.BasePresenter;
import com.selvanor.zhiuser.R;

@Route(path = "/app/route/mine/welcome/join")
public class WelcomeJoinActivity extends BaseActivity {

    public final String url = "https://sj.qq.com/myapp/detail.htm?apkName=com.selvanor.zhidao";


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created because nothing on this screen sends requests.
        return null;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_welecome_join;
    }

    @OnClick(R.id.rt_next)
    public void onViewClicked() {
        // An implicit VIEW intent on the url lets the system choose the app that opens it.
        // startActivity throws if no installed app can handle it.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri contentUrl = Uri.parse(url);
        intent.setData(contentUrl);
        startActivity(intent);

    }
}

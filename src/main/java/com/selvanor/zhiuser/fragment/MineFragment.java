/*
 * Shows the signed-in user's avatar, nickname and an unread-message dot, and routes taps to other
 * screens by path. On each resume it asks the presenter for user info and message status. The
 * presenter answers through onGetUserInfo and onGetMessagePoint, which update the views and shared
 * state. An EventBus subscription, registered in onCreate and removed in onDestroy, refetches user
 * info when an update event arrives, so it covers the fragment's whole lifetime and not only the
 * time it is visible.
 */
package com.selvanor.zhiuser.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.base.baseui.base.BaseFragment;
import com.base.base.other.TagAliasOperatorHelper;
import com.base.base.utilcode.util.EventBusUtils;
import com.base.base.utilcode.util.GlideUtils;
import com.base.base.utilcode.util.ToastUtils;
import com.selvanor.zhiuser.Const;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.SpUserInfo;
import com.selvanor.zhiuser.bean.MessageInfoBean;
import com.selvanor.zhiuser.bean.UserInfoBean;
import com.selvanor.zhiuser.eventbus.OnNotifyUpdateUserInfoDelegate;
import com.selvanor.zhiuser.presenter.IMineFragmentPresenter;
import com.selvanor.zhiuser.presenterimpl.MineFragmentPresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment<MineFragmentPresenter> implements IMineFragmentPresenter.IMineFragmentView {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.v_read_point)
    View vReadPoint;
    @BindView(R.id.tv_name)
    TextView tvName;

    /**
     * Last avatar path from user info, passed on when the profile edit screen opens; until
     * onGetUserInfo succeeds it keeps its initial value.
     */
    private String mImagePath = "";

    public static MineFragment getInstance(){
        return new MineFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_mine_fragment;
    }

    @Override
    protected MineFragmentPresenter createPresenter() {
        return new MineFragmentPresenter(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume, so returning from the message or profile screens
        // refreshes the dot and the name.
        presenter.getUserInfo();
        presenter.getMessagePoint();
    }

    @Override
    public void onGetUserInfo(UserInfoBean userInfoBean) {
        // Assigned before the null check, so a null result also clears the shared
        // Const.userInfoBean.
        Const.userInfoBean = userInfoBean;
        if(userInfoBean == null){
            return;
        }

        mImagePath = userInfoBean.getImgPath();

        GlideUtils.loadImageRound(activity, userInfoBean.getImgPath(), ivHead, R.mipmap.ic_default_head);
        tvName.setText(userInfoBean.getNickName());
        // Phone and id are saved through SpUserInfo on every successful fetch.
        SpUserInfo.setSpUserPhone(userInfoBean.getPhone());
        SpUserInfo.setSpUserId(userInfoBean.getId());

        // Builds a TagAliasBean with ACTION_DELETE and null for its two middle arguments, then
        // hands it to the shared helper; this runs on each successful user-info load.
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean(TagAliasOperatorHelper.ACTION_DELETE, null, null,true);
        TagAliasOperatorHelper.getInstance().handleAction(activity,1,tagAliasBean);
    }

    @Override
    public void onGetMessagePoint(List<MessageInfoBean> messageInfoBeans) {
        // A null list leaves the dot as it was, while an empty list falls through to the end and
        // hides it.
        if(messageInfoBeans == null){
            return;
        }

        // show the dot as soon as one message is still unread
        for(MessageInfoBean messageInfoBean : messageInfoBeans){
            // For statuses 1, 0, 1 the loop stops at the second item and shows the dot; for 1, 1
            // it runs to the end and the dot is hidden.
            if(messageInfoBean.getStatus() == 0){
                vReadPoint.setVisibility(View.VISIBLE);
                return;
            }
        }

        vReadPoint.setVisibility(View.GONE);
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
    public void showError(String error) {
        ToastUtils.showShort(error);
    }

    @OnClick({R.id.linear_package, R.id.linear_cooperation,R.id.tv_name,
            R.id.linear_communicate, R.id.linear_setting, R.id.iv_message, R.id.iv_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_package:
                ARouter.getInstance().build("/app/route/my/wallet").navigation();
                break;
            case R.id.linear_cooperation:
                ARouter.getInstance().build("/app/route/mine/welcome/join").navigation();
                break;
            case R.id.linear_communicate:
                ARouter.getInstance().build("/app/route/mine/service").navigation();

                break;
            case R.id.linear_setting:
                ARouter.getInstance().build("/app/route/mine/setting").navigation();
                break;
            case R.id.iv_message:
                ARouter.getInstance().build("/app/route/mine/message")
                        .navigation();
                break;
            case R.id.iv_head:
            // Avatar and name share one route; the nickname is read back from tvName and trimmed,
            // so it is whatever onGetUserInfo last displayed.
            case R.id.tv_name:
                ARouter.getInstance().build("/app/route/mine/change/info")
                        .withString("IMAGE_HEAD",mImagePath)
                        .withString("NICK_NAME",tvName.getText().toString().trim())
                        .navigation();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserInfo(OnNotifyUpdateUserInfoDelegate delegate){
        // Runs on the main thread; an event whose isUpdate is false is ignored.
        if(delegate.isUpdate()){
            presenter.getUserInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}

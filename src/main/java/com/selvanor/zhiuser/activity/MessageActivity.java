/*
 * Shows the user's message list in a RecyclerView. When the screen opens it asks the presenter to
 * mark all messages read and to fetch page mIndexPage with a page size of 10, and it replaces the
 * list contents with the result. Tapping a notice item that has a non-empty id asks the presenter
 * to mark that one message read. The presenter reports back through the IMessageView callbacks,
 * and an error ends any refresh or load-more animation and shows a toast. Pull-to-refresh and
 * load-more are both switched off, so in this class the list is requested only from loadData.
 */
package com.selvanor.zhiuser.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.base.baseui.base.BaseActivity;
import com.base.base.bean.BaseBean;
import com.base.base.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.adapter.MessageAdapter;
import com.selvanor.zhiuser.bean.MessageInfoBean;
import com.selvanor.zhiuser.presenter.IMessagePresenter;
import com.selvanor.zhiuser.presenterimpl.MessagePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * description 消息类
 */
@Route(path = "/app/route/mine/message")
public class MessageActivity extends BaseActivity<MessagePresenter> implements IMessagePresenter.IMessageView {

    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Backing list shared with mAdapter. It is changed in place, so the adapter sees the new items
     * once notifyDataSetChanged is called.
     */
    private List<MultiItemEntity> mMessageInfoBeanList;
    private MessageAdapter mAdapter;
    /**
     * Page number passed to getMessageList. It starts at 1, and the page size is fixed at 10.
     */
    private int mIndexPage = 1;


    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    protected void initView() {
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mMessageInfoBeanList = new ArrayList<>();
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MessageAdapter(mMessageInfoBeanList);
        rvMessage.setAdapter(mAdapter);
        // The empty-state layout goes into the RecyclerView's parent and shows while
        // mMessageInfoBeanList has no items.
        mAdapter.setEmptyView(R.layout.view_no_message, (ViewGroup) rvMessage.getParent());

        mAdapter.setOnNoticeClick(new MessageAdapter.OnNoticeClick() {
            @Override
            public void onNoticeClick(String id) {
                // Items with a null or empty id send no read request.
                if (!TextUtils.isEmpty(id)) {
                    presenter.settingMessageRead(id);
                }
            }
        });

        // A blank TextView 200 pixels high is added as a footer, which leaves space below the last
        // item.
        TextView textView = new TextView(this);
        textView.setHeight(200);
        mAdapter.addFooterView(textView);
    }

    @Override
    protected void initData() {
        presenter.settingMessageAllRead();
    }

    @Override
    protected void loadData() {
        presenter.getMessageList(mIndexPage, 10);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_message;
    }


    @Override
    public void onGetMessageList(List<MessageInfoBean> messageInfoBeanList) {
        // The shared list is cleared and refilled rather than replaced, because the adapter holds
        // this same list instance. A result of n beans leaves exactly n items, and an empty result
        // shows the empty view.
        mMessageInfoBeanList.clear();
        mMessageInfoBeanList.addAll(messageInfoBeanList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSettingMessageAllRead(BaseBean baseBean) {

    }

    @Override
    public void onSettingMessageRead(BaseBean baseBean) {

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
    public void showError(String message) {

        // Both finish calls run even though refresh and load-more are disabled, so no spinner is
        // left running after an error.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        ToastUtils.showShort(message);
    }


}

/*
 * Shows the details of one message, chosen by the int extra MESSAGE_DETAIL_TYPE: 1 is a
 * withdrawal, 3 a payment and 4 a refund. For each of these, loadData reads the message id and a
 * serializable bean from the intent and asks the presenter to mark that message read. It then sets
 * the header title, the line above the amount and the amount, and fills mList with six label/value
 * rows that the adapter lists. Any other type, a missing intent or a missing bean leaves the
 * screen unfilled.
 */
package com.selvanor.zhiuser.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.base.baseui.base.BaseActivity;
import com.base.base.baseui.widget.view.HeadView;
import com.base.base.bean.BaseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.bean.StringKeyValue;
import com.selvanor.zhiuser.bean.sub.MessageBackMoney;
import com.selvanor.zhiuser.bean.sub.MessageReceiveBean;
import com.selvanor.zhiuser.bean.sub.MessageWithdrawBean;
import com.selvanor.zhiuser.presenter.IMessageDetailPresenter;
import com.selvanor.zhiuser.presenterimpl.MessageDetailPresenter;
import com.selvanor.zhiuser.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description 消息详情
 */
@Route(path = "/app/route/mine/message/detail")
public class MessageDetailActivity extends BaseActivity<MessageDetailPresenter> implements IMessageDetailPresenter.IMessageDetailView {

    /**
     * Intent extra keys. Callers store the type as an int, the message id as a String and the bean
     * as a Serializable. A bean of the wrong class for its type makes the cast in loadData throw
     * ClassCastException.
     */
    public static final String MESSAGE_DETAIL_TYPE = "MESSAGE_DETAIL_TYPE";//消息类型
    public static final String MESSAGE_MSG_ID = "MESSAGE_MSG_ID";
    public static final String MESSAGE_DETAIL = "MESSAGE_DETAIL";//消息实体类

    private HeadView mHeadView;

    private TextView mMoney;


    private RecyclerView mRv;
    /**
     * Adapter over mList. Its rows are bound again from mList each time notifyDataSetChanged is
     * called.
     */
    private BaseQuickAdapter mAdapter;
    private List<StringKeyValue> mList;
    private TextView mTitle;

    @Override
    protected MessageDetailPresenter createPresenter() {
        return new MessageDetailPresenter(this);
    }

    @Override
    protected void initView() {
        mHeadView = findViewById(R.id.head_view);
        mTitle = findViewById(R.id.tv_title);
        mMoney = findViewById(R.id.tv_money);

        mList = new ArrayList<>();
        mRv = findViewById(R.id.recycler_view);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setFocusable(true);
        // Nested scrolling is turned off for this RecyclerView, so it does not pass its scroll to
        // a nested-scrolling parent.
        mRv.setNestedScrollingEnabled(false);
        mAdapter = new BaseQuickAdapter<StringKeyValue, BaseViewHolder>(R.layout.item_view_message_detail, mList) {
            @Override
            protected void convert(BaseViewHolder helper, StringKeyValue item) {
                // Each row shows the key in tv_name and the value in tv_num.
                helper.setText(R.id.tv_name, item.getKey())
                        .setText(R.id.tv_num, item.getValue());
            }
        };
        mRv.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // -1 comes back when the extra is absent, which falls to the default branch and shows
        // nothing.
        int type = intent.getIntExtra(MESSAGE_DETAIL_TYPE, -1);

        switch (type) {
            case 0:

                break;
            case 1://提现详情
                String idW = intent.getStringExtra(MESSAGE_MSG_ID);
                // A null bean means the extra was not supplied. The method then returns before
                // anything is marked read or shown.
                MessageWithdrawBean messageWithdrawBean = (MessageWithdrawBean) intent.getSerializableExtra(MESSAGE_DETAIL);
                if (messageWithdrawBean == null) {
                    return;
                }
                // The read request is sent only after the bean is known to be present.
                presenter.settingMessageRead(idW);
                mHeadView.setMiddleString("提现详情");
                mTitle.setText(String.format("提现- 到%s", messageWithdrawBean.getBackName()));
                mMoney.setText(String.format("¥%s", messageWithdrawBean.getMoney()));
                // Clearing first keeps rows from piling up if loadData runs again on the same
                // activity.
                mList.clear();
                // Status 0 means the withdrawal reached the account. Any other value, for example
                // 1, is shown as a failure.
                mList.add(new StringKeyValue("当前状态", messageWithdrawBean.getStatus() == 0 ? "提现已经到账" : "提现到账失败"));
                mList.add(new StringKeyValue("提现金额", "¥" + messageWithdrawBean.getMoney()));
                mList.add(new StringKeyValue("提现申请时间", messageWithdrawBean.getCreateTime()));
                mList.add(new StringKeyValue("提现到账时间", messageWithdrawBean.getFinishTime()));
                mList.add(new StringKeyValue("提现到账类型", messageWithdrawBean.getBackName()));
                mList.add(new StringKeyValue("提现单号", messageWithdrawBean.getId()));

                mAdapter.notifyDataSetChanged();
                break;
            case 2:
                break;
            case 3://支付详情
                String idR = intent.getStringExtra(MESSAGE_MSG_ID);
                MessageReceiveBean messageReceiveBean = (MessageReceiveBean) intent.getSerializableExtra(MESSAGE_DETAIL);
                if (messageReceiveBean == null) {
                    return;
                }
                presenter.settingMessageRead(idR);
                mHeadView.setMiddleString("支付详情");
                mTitle.setText(String.format("扫二维码付款- 给%s", messageReceiveBean.getReceiveUser()));
                mMoney.setText(String.format("¥%s", messageReceiveBean.getPayMoney()));
                mList.clear();
                // The payment status row is fixed success text and does not read any field of the
                // bean.
                mList.add(new StringKeyValue("当前状态", "支付成功"));
                mList.add(new StringKeyValue("支付方式", messageReceiveBean.getPayWay()));
                mList.add(new StringKeyValue("收款方", messageReceiveBean.getReceiveUser()));
                // This row formats the amount through StringUtil.getTwoZeroString, while the
                // amount in the header line uses getPayMoney as is.
                mList.add(new StringKeyValue("支付金额", "¥" + StringUtil.getTwoZeroString(messageReceiveBean.getPayMoney())));
                mList.add(new StringKeyValue("交易时间", messageReceiveBean.getOrderTime()));
                mList.add(new StringKeyValue("交易单号", messageReceiveBean.getOrderId()));

                mAdapter.notifyDataSetChanged();

                break;
            case 4://退款到账
                String idT = intent.getStringExtra(MESSAGE_MSG_ID);
                MessageBackMoney messageBackMoney = (MessageBackMoney) intent.getSerializableExtra(MESSAGE_DETAIL);
                if (messageBackMoney == null) {
                    return;
                }
                presenter.settingMessageRead(idT);
                mHeadView.setMiddleString("退款详情");
                mTitle.setText("退款到账");
                mMoney.setText(String.format("¥%s", messageBackMoney.getMoney()));
                mList.clear();
                mList.add(new StringKeyValue("退款金额", "¥" + messageBackMoney.getMoney()));
                mList.add(new StringKeyValue("退款方式", messageBackMoney.getToWay()));
                // Refunds use the opposite rule to withdrawals: status 1 is success, and any other
                // value, for example 0, is shown as a failure.
                mList.add(new StringKeyValue("当前状态", messageBackMoney.getStatus()  == 1? "退款成功" : "退款失败"));
                mList.add(new StringKeyValue("退款方", messageBackMoney.getFromUserName()));
                mList.add(new StringKeyValue("退款时间", messageBackMoney.getCreateTime()));
                mList.add(new StringKeyValue("退款单号", messageBackMoney.getOrderCode()));

                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_message_detail;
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

    }


}

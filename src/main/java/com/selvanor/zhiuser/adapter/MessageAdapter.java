/*
 * Renders a mixed message list in which notice rows (type 0) show their text directly and
 * withdraw, payment and refund rows (types 1, 3 and 4) parse the message's msg field as JSON into
 * a detail bean. Every row shows the send time and an unread dot while status is 0. A tap sets
 * status to 1 and calls notifyItemChanged so convert runs again and hides the dot. Notice taps
 * then report the message id to the OnNoticeClick listener, while the other types navigate through
 * ARouter to the detail route, passing the view type, id and parsed bean. The listener must be
 * registered before a notice row is tapped.
 */
package com.selvanor.zhiuser.adapter;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.base.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.bean.MessageInfoBean;
import com.selvanor.zhiuser.bean.sub.MessageBackMoney;
import com.selvanor.zhiuser.bean.sub.MessageReceiveBean;
import com.selvanor.zhiuser.bean.sub.MessageWithdrawBean;
import com.selvanor.zhiuser.util.StringUtil;

import java.util.List;

public class MessageAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public MessageAdapter(List<MultiItemEntity> data) {
        super(data);
        // Registers four view types (0, 1, 3 and 4) whose numbers must match the case labels in
        // convert.
        addItemType(0, R.layout.item_message_head);
        addItemType(1, R.layout.item_message_type_withdraw);
        addItemType(3, R.layout.item_message_type_receive);
        addItemType(4, R.layout.item_message_type_back);

    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {

        switch (helper.getItemViewType()) {
            case 0:
                // Every branch casts the item to MessageInfoBean, so items of these types must be
                // that class.
                final MessageInfoBean messageInfoBeanHead = (MessageInfoBean) item;
                helper.setText(R.id.rt_time, messageInfoBeanHead.getSendTime())
                        .setText(R.id.tv_notice_content, messageInfoBeanHead.getMsg())
                        .setText(R.id.tv_title, "通知消息");

                // Status 0 shows the unread dot and any other value hides it; the explicit else
                // matters because recycled holders keep the previous row's visibility.
                if (messageInfoBeanHead.getStatus() == 0) {
                    helper.setVisible(R.id.v_read, true);
                } else {
                    helper.setVisible(R.id.v_read, false);
                }
                helper.setOnClickListener(R.id.linear_card, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Status changes in the data object before notifyItemChanged, so the
                        // rebind reads 1 and hides the dot.
                        messageInfoBeanHead.setStatus(1);
                        // Position is read at click time rather than captured at bind time, so it
                        // stays correct if rows moved since binding.
                        notifyItemChanged(helper.getAdapterPosition());
                        // Called without a null check, so setOnNoticeClick must have run before
                        // any notice row is tapped.
                        mOnNoticeClick.onNoticeClick(messageInfoBeanHead.getId());
                    }
                });
                break;

            case 1:
                final MessageInfoBean messageInfoBeanTypeWithdraw = (MessageInfoBean) item;
                // The JSON is parsed again on every bind, and the resulting bean is captured by
                // the click listener so the detail screen receives the same object.
                final MessageWithdrawBean messageWithdrawBean = GsonUtils.fromJson(messageInfoBeanTypeWithdraw.getMsg(), MessageWithdrawBean.class);
                // Money strings are formatted by StringUtil.getTwoZeroString before the currency
                // sign is prepended.
                helper.setText(R.id.rt_time, messageInfoBeanTypeWithdraw.getSendTime())
                        .setText(R.id.tv_type_title, "提现消息")
                        .setText(R.id.tv_money_num, "¥" + StringUtil.getTwoZeroString(messageWithdrawBean.getMoney()));
                if (messageInfoBeanTypeWithdraw.getStatus() == 0) {
                    helper.setVisible(R.id.v_read, true);
                } else {
                    helper.setVisible(R.id.v_read, false);
                }
                helper.setOnClickListener(R.id.linear_withdraw_detail, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        messageInfoBeanTypeWithdraw.setStatus(1);
                        notifyItemChanged(helper.getAdapterPosition());

                        // The view type sent as MESSAGE_DETAIL_TYPE is the same number used in
                        // this switch, here 1.
                        ARouter.getInstance().build("/app/route/mine/message/detail")
                                .withInt("MESSAGE_DETAIL_TYPE", helper.getItemViewType())
                                .withString("MESSAGE_MSG_ID", messageInfoBeanTypeWithdraw.getId())
                                .withSerializable("MESSAGE_DETAIL", messageWithdrawBean).navigation();
                    }
                });
                break;

            case 3:
                final MessageInfoBean messageInfoBeanTypeReceive = (MessageInfoBean) item;
                // Payment rows parse into MessageReceiveBean and display its payMoney instead of a
                // money field.
                final MessageReceiveBean messageReceiveBean = GsonUtils.fromJson(messageInfoBeanTypeReceive.getMsg(), MessageReceiveBean.class);
                helper.setText(R.id.rt_time, messageInfoBeanTypeReceive.getSendTime())
                        .setText(R.id.tv_type_title, "支付消息")
                        .setText(R.id.tv_money_num, "¥" + StringUtil.getTwoZeroString(messageReceiveBean.getPayMoney()));
                if (messageInfoBeanTypeReceive.getStatus() == 0) {
                    helper.setVisible(R.id.v_read, true);
                } else {
                    helper.setVisible(R.id.v_read, false);
                }
                helper.setOnClickListener(R.id.linear_receive_detail, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        messageInfoBeanTypeReceive.setStatus(1);
                        notifyItemChanged(helper.getAdapterPosition());

                        ARouter.getInstance().build("/app/route/mine/message/detail")
                                .withInt("MESSAGE_DETAIL_TYPE", helper.getItemViewType())
                                .withString("MESSAGE_MSG_ID", messageInfoBeanTypeReceive.getId())
                                .withSerializable("MESSAGE_DETAIL", messageReceiveBean).navigation();

                    }
                });
                break;

            case 4:
                final MessageInfoBean messageInfoBeanTypeBack = (MessageInfoBean) item;
                // Refund rows parse into MessageBackMoney and display its money field.
                final MessageBackMoney messageBackBean = GsonUtils.fromJson(messageInfoBeanTypeBack.getMsg(), MessageBackMoney.class);
                helper.setText(R.id.rt_time, messageInfoBeanTypeBack.getSendTime())
                        .setText(R.id.tv_type_title, "退款消息")
                        .setText(R.id.tv_money_num, "¥" + StringUtil.getTwoZeroString(messageBackBean.getMoney()));

                if (messageInfoBeanTypeBack.getStatus() == 0) {
                    helper.setVisible(R.id.v_read, true);
                } else {
                    helper.setVisible(R.id.v_read, false);
                }
                // The tap target uses the same view id as the payment layout,
                // linear_receive_detail, so the refund layout must contain a view with that id.
                helper.setOnClickListener(R.id.linear_receive_detail, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        messageInfoBeanTypeBack.setStatus(1);
                        notifyItemChanged(helper.getAdapterPosition());

                        // The detail screen receives type 4 along with the id and the parsed
                        // refund bean.
                        ARouter.getInstance().build("/app/route/mine/message/detail")
                                .withInt("MESSAGE_DETAIL_TYPE", helper.getItemViewType())
                                .withString("MESSAGE_MSG_ID", messageInfoBeanTypeBack.getId())
                                .withSerializable("MESSAGE_DETAIL", messageBackBean).navigation();

                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * Null until setOnNoticeClick is called, and only notice rows (type 0) invoke it.
     */
    public OnNoticeClick mOnNoticeClick;

    public void setOnNoticeClick(OnNoticeClick onNoticeClick) {
        mOnNoticeClick = onNoticeClick;
    }

    /**
     * The callback receives the notice's id after the item has already been marked read and
     * refreshed.
     */
    public interface OnNoticeClick {
        void onNoticeClick(String id);
    }

}

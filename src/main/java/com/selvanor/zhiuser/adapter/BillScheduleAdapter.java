/*
 * Binds bill progress records to one of two row layouts chosen by item type: type 1 rows show
 * name, creation date, bill amount, amount paid and an animated progress bar, while type 2 rows
 * show name, date, bill amount and a waiting label. convert branches on the holder's view type
 * and, for type 1, turns the paid share into a percentage that initAnimation animates from zero.
 */
package com.selvanor.zhiuser.adapter;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

import com.base.base.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.bean.TaskProgressBean;
import com.selvanor.zhiuser.util.StringUtil;

import java.util.List;

/**
 * 账单进度条适配器
 */
public class BillScheduleAdapter extends BaseMultiItemQuickAdapter<TaskProgressBean, BaseViewHolder> {

    /**
     * Maps item type 1 to the in-progress layout and type 2 to the waiting layout; these numbers
     * must match the case labels in convert, and any other type falls to the default branch and is
     * left unbound.
     */
    public BillScheduleAdapter(List<TaskProgressBean> data) {
        super(data);
        addItemType(1, R.layout.item_bill_shedule_ing);
        addItemType(2, R.layout.item_bill_shedule);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TaskProgressBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_key, item.getName())
                        .setText(R.id.tv_value, TimeUtils.date2String(TimeUtils.string2Date(item.getCreateTime()), StringUtil.getYMDFormat()))
                        .setText(R.id.tv_key2, "消费账单：¥" + StringUtil.getTwoZeroString(item.getTargetMoney().toString()))
                        .setText(R.id.tv_process_text, "为你买单：¥ " + StringUtil.getTwoZeroString(item.getCurrentMoney().toString()))
                        .setText(R.id.tv_value2, "进行中");
                ProgressBar progressBar = helper.getView(R.id.tv_process_progress);
                // Percentage is current times 100 over target, truncated: current 30 and target
                // 200 give 15. A zero target makes the double division infinite (the cast gives
                // Integer.MAX_VALUE), or NaN if current is also zero (the cast gives 0).
                int process = (int) (item.getCurrentMoney().doubleValue() * 100 / item.getTargetMoney().doubleValue());
                // Lifts values 1 to 4 up to 5 so a small nonzero payment still shows a visible
                // sliver, e.g. 3 becomes 5; zero stays zero.
                if (process > 0 && process < 5) {
                    process = 5;
                }
                initAnimation(progressBar, process);
                break;
            case 2:
                helper.setText(R.id.tv_key, item.getName())
                        .setText(R.id.tv_value, TimeUtils.date2String(TimeUtils.string2Date(item.getCreateTime()), StringUtil.getYMDFormat()))
                        .setText(R.id.tv_key2, "消费账单：¥ " + StringUtil.getTwoZeroString(item.getTargetMoney().toString()))
                        .setText(R.id.tv_value2, "等待买单");
                break;
            default:
                break;
        }
    }


    /**
     * Runs a one-second linear animation from 0 to the target value, truncating each frame to an
     * int progress. A new animator starts on every bind, so a recycled row animates again from 0.
     */
    private void initAnimation(ProgressBar progress, float value) {
        final ValueAnimator anim = ValueAnimator.ofFloat(0, value);
        anim.setDuration(1000);
        anim.setInterpolator(new LinearInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Reads the value from the captured animator rather than the callback argument;
                // both refer to the same object.
                float animatedValue = (float) anim.getAnimatedValue();
                progress.setProgress((int) animatedValue);
            }
        });
        anim.start();
    }
}

/*
 * Popup with four sort options, a search entry and a close control, built from view_popup_filter
 * and shown at full width. A sort row highlights itself through chooseType, posts an
 * OnNotifySortMerchantDelegate event for subscribers and closes the popup. The search row opens a
 * route instead. The row views live in fields and the same content view is reused, so the
 * highlight from the last tap is still there the next time this popup is shown.
 */
package com.selvanor.zhiuser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.base.baseui.dialog.base_dialog.BasePopuWindow;
import com.base.base.baseui.widget.view.RTextView;
import com.base.base.utilcode.util.EventBusUtils;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.eventbus.OnNotifySortMerchantDelegate;

/**
 * title: 筛选PopupWin
 */
public class FilterPopupWindow extends BasePopuWindow implements View.OnClickListener {

    /**
     * Kept so chooseType and resetColor can resolve color resources.
     */
    private Context mContext;
    private View mView;
    private RTextView mRtOne;//默认排序
    private RTextView mRtTwo;//离我最近
    private RTextView mRtThree;//款式最全
    private RTextView mRtFour;//品牌知名度
    private LinearLayout mLinearSearch;

    private OnChooseFilter mOnChooseFilter;
    private RTextView mRtFilter;


    public FilterPopupWindow(Context context) {
        this(context,null);
    }

    public FilterPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        mView = LayoutInflater.from(context).inflate(R.layout.view_popup_filter,null);
        // The background view dismisses the popup on tap, in addition to the outside-touch
        // dismissal enabled below.
        mView.findViewById(R.id.view_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mRtOne = mView.findViewById(R.id.rt_one);
        mRtOne.setOnClickListener(this);
        mRtTwo = mView.findViewById(R.id.rt_two);
        mRtTwo.setOnClickListener(this);
        mRtThree = mView.findViewById(R.id.rt_three);
        mRtThree.setOnClickListener(this);
        mRtFour = mView.findViewById(R.id.rt_four);
        mRtFour.setOnClickListener(this);
        mLinearSearch = mView.findViewById(R.id.linear_near_search);
        mLinearSearch.setOnClickListener(this);
        mView.findViewById(R.id.rt_filter).setOnClickListener(this);

        // Width matches the parent and height wraps the layout content.
        setPopSize(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.PopupAnimation);
        setFocusable(true);
        touchOutSideDismiss(true);
        setContentView(mView);
    }

    @Override
    public void onClick(View view) {
        // Each sort row posts a fixed pair: rt_one posts (2,1), rt_two (2,2), rt_three (3,1) and
        // rt_four (3,2). The highlight is updated before the event is posted. Every branch,
        // including rt_filter, ends in dismiss.
        switch (view.getId()){
            case R.id.rt_filter:
                dismiss();
                break;
            case R.id.rt_one://默认
                chooseType(0);
                EventBusUtils.post(new OnNotifySortMerchantDelegate(2,1));
                dismiss();
                break;
            case R.id.rt_two://离我最近
                chooseType(1);
                EventBusUtils.post(new OnNotifySortMerchantDelegate(2,2));
                dismiss();
                break;
            case R.id.rt_three://款式最全
                chooseType(2);
                EventBusUtils.post(new OnNotifySortMerchantDelegate(3,1));
                dismiss();
                break;
            case R.id.rt_four://品牌知名度
                chooseType(3);
                EventBusUtils.post(new OnNotifySortMerchantDelegate(3,2));
                dismiss();
                break;

            case R.id.linear_near_search://搜索
                // Navigates through ARouter to the search history route. No sort event is posted,
                // and the highlight stays as it was.
                ARouter.getInstance().build("/app/route/search/history").navigation();
                dismiss();
                break;
        }
    }

    public void setOnChooseFilterClickListener(OnChooseFilter onChooseFilter){
        mOnChooseFilter = onChooseFilter;
    }

    public interface OnChooseFilter{
        void onChooseFilter(int type);
    }

    /**
     * 更改选中项的背景和字体颜色
     */
    private void chooseType(int type) {
        // resetColor first paints all four rows gray with dark text, so at most one row is
        // highlighted afterwards. For example, type 2 leaves only mRtThree red with white text,
        // and a type outside 0 to 3 leaves all four rows reset.
        resetColor();

        switch (type){
            case 0://默认
                mRtOne.setBackgroundColor(mContext.getResources().getColor(R.color.color_d80c18));
                mRtOne.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
                break;
            case 1://离我最近
                mRtTwo.setBackgroundColor(mContext.getResources().getColor(R.color.color_d80c18));
                mRtTwo.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
                break;
            case 2://款式最全
                mRtThree.setBackgroundColor(mContext.getResources().getColor(R.color.color_d80c18));
                mRtThree.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
                break;
            case 3://品牌知名度
                mRtFour.setBackgroundColor(mContext.getResources().getColor(R.color.color_d80c18));
                mRtFour.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
                break;
        }
    }

    /**
     * Restores the unselected look on all four rows, using the same background and text colors for
     * each.
     */
    private void resetColor() {
        mRtOne.setBackgroundColor(mContext.getResources().getColor(R.color.color_f3f3f3));
        mRtOne.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        mRtTwo.setBackgroundColor(mContext.getResources().getColor(R.color.color_f3f3f3));
        mRtTwo.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        mRtThree.setBackgroundColor(mContext.getResources().getColor(R.color.color_f3f3f3));
        mRtThree.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        mRtFour.setBackgroundColor(mContext.getResources().getColor(R.color.color_f3f3f3));
        mRtFour.setTextColor(mContext.getResources().getColor(R.color.color_333333));
    }
}

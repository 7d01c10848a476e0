/*
 * Bottom sheet that lists three payment ways in a RecyclerView, with at most one shown as checked.
 * The constructor fixes the preselected type, and bindView builds the rows from it and wires the
 * adapter. Tapping a row hands that row's PayWayBean to the OnChooseClick listener, then closes
 * the sheet. The cancel text view only closes the sheet.
 */
package com.selvanor.zhiuser.view;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.base.base.baseui.dialog.base_dialog.BaseBottomDialogFragment;
import com.base.base.baseui.widget.recycleview.CommonItemDecoration;
import com.base.base.baseui.widget.view.RTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.bean.PayWayBean;

import java.util.ArrayList;
import java.util.List;

/**
 * title: 选择支付方式
 */
@SuppressLint("ValidFragment")
public class ChoosePayWayDialog extends BaseBottomDialogFragment implements View.OnClickListener {

    private RecyclerView mRv;
    private BaseQuickAdapter mAdapter;
    private List<PayWayBean> mList;
    /**
     * -1 matches none of the types 0, 1 and 2, so by default no row starts checked.
     */
    private int mTypeWay = -1;
    private OnChooseClick onChooseClick;

    /**
     * Used when the system restores the dialog: no way is preselected and, with no listener set,
     * a tapped row only closes it.
     */
    public ChoosePayWayDialog() {
    }

    /**
     *
     * @param typeWay 预选的支付方式 0微信 1支付宝 2吱到余额, 其他值不预选
     */
    public ChoosePayWayDialog(int typeWay) {
        mTypeWay = typeWay;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_choose_pay_way_dialog;
    }

    @Override
    public void onStart() {
        setUseSizePerEnabled(true);
        setWidthPer(1.0f);
        super.onStart();
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        mRv = view.findViewById(R.id.recycle_view);

        // The list is rebuilt each time the view is bound, so the checked state always comes from
        // mTypeWay. For example, mTypeWay 1 marks only the second row.
        mList = new ArrayList<>();
        mList.add(new PayWayBean(R.mipmap.ic_pay_way_wechat_circle,"微信",0,mTypeWay == 0));
        mList.add(new PayWayBean(R.mipmap.ic_pay_way_alipay_circle,"支付宝",1,1 == mTypeWay));
        mList.add(new PayWayBean(R.mipmap.ic_pay_way_zhi,"吱到余额",2,2 == mTypeWay));

        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.addItemDecoration(new CommonItemDecoration(getActivity(), 1, getResources().getDrawable(R.drawable.divider_gray_1_margin_45)));

        mAdapter = new BaseQuickAdapter<PayWayBean, BaseViewHolder>(R.layout.item_pay_way,mList) {
            @Override
            protected void convert(BaseViewHolder helper, PayWayBean item) {
                RTextView mRt = helper.getView(R.id.rt_way);
                mRt.setText(item.getName());
                mRt.setIconNormal(getResources().getDrawable(item.getImage()));

                CheckBox mBox = helper.getView(R.id.check_box);
                // The checkbox mirrors the bean's choose flag. A tap on the row does not change
                // that flag, so the check only ever shows the preselection.
                if (item.isChoose()){
                    mBox.setChecked(true);
                }else {
                    mBox.setChecked(false);
                }
            }
        };
        mRv.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mList directly, which works because the adapter was created on
                // this same list. For example, position 2 yields the third bean, whose type is 2.
                if (onChooseClick != null) {
                    onChooseClick.onChooseClick(mList.get(position));
                }
                // Closes the sheet whether or not a listener was set.
                dismiss();
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.tv_cancel://取消
                dismiss();
                break;
        }
    }

    /**
     * The listener is optional; without one, a row tap just closes the sheet.
     */
    public void setOnChooseClickListener(OnChooseClick onChooseClick){
        this.onChooseClick = onChooseClick;
    }

    public interface OnChooseClick{
        void onChooseClick(PayWayBean bean);
    }
}

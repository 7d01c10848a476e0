/*
 * Binds the activity's view fields from a root view and routes clicks on linear_way and
 * rt_withdraw to onViewClicked. unbind clears all fields and listeners again.
 */
package com.selvanor.zhiuser.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.base.baseui.widget.view.HeadView;
import com.base.base.baseui.widget.view.RTextView;
import com.selvanor.zhiuser.R;

public class PayMoneyNumActivity_ViewBinding implements Unbinder {
  private PayMoneyNumActivity target;

  /**
   * Clickable views kept only so unbind can detach their listeners.
   */
  private View linearWayView;

  private View rtWithdrawView;

  @UiThread
  public PayMoneyNumActivity_ViewBinding(PayMoneyNumActivity target) {
    // Uses the window's decor view as root. The content view must already be set, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayMoneyNumActivity_ViewBinding(final PayMoneyNumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeadView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.rtPayWay = Utils.findRequiredViewAsType(source, R.id.rt_pay_way, "field 'rtPayWay'", RTextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.linear_way, "field 'linearWay' and method 'onViewClicked'");
    target.linearWay = Utils.castView(view, R.id.linear_way, "field 'linearWay'", LinearLayout.class);
    linearWayView = view;
    // DebouncingOnClickListener ignores further clicks after an accepted one until the main thread
    // runs its reset, which limits repeated submits from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rt_withdraw, "field 'rtWithdraw' and method 'onViewClicked'");
    target.rtWithdraw = Utils.castView(view, R.id.rt_withdraw, "field 'rtWithdraw'", RTextView.class);
    rtWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSmallTitle = Utils.findRequiredViewAsType(source, R.id.tv_small_title, "field 'tvSmallTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayMoneyNumActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.tvName = null;
    target.ivHead = null;
    target.rtPayWay = null;
    target.etMoney = null;
    target.linearWay = null;
    target.rtWithdraw = null;
    target.tvSmallTitle = null;

    linearWayView.setOnClickListener(null);
    linearWayView = null;
    rtWithdrawView.setOnClickListener(null);
    rtWithdrawView = null;
  }
}

/*
 * Binds WithdrawScheduleActivity's header and two text views, and routes taps on the finish button
 * to onViewClicked. unbind clears the fields, detaches the listener, and throws if it is called a
 * second time.
 */
package com.selvanor.zhiuser.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.base.baseui.widget.view.HeadView;
import com.selvanor.zhiuser.R;

public class WithdrawScheduleActivity_ViewBinding implements Unbinder {
  private WithdrawScheduleActivity target;

  private View view935;

  @UiThread
  public WithdrawScheduleActivity_ViewBinding(WithdrawScheduleActivity target) {
    // Searches from the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawScheduleActivity_ViewBinding(final WithdrawScheduleActivity target,
      View source) {
    this.target = target;

    View view;
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeadView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvWay = Utils.findRequiredViewAsType(source, R.id.tv_way, "field 'tvWay'", TextView.class);
    // A missing rt_over throws as soon as the binding is made, with the quoted description naming
    // the method.
    view = Utils.findRequiredView(source, R.id.rt_over, "method 'onViewClicked'");
    view935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawScheduleActivity target = this.target;
    // The first unbind sets target to null, which makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.tvMoney = null;
    target.tvWay = null;

    // Removing the listener stops the button from calling into the activity once unbinding has
    // happened.
    view935.setOnClickListener(null);
    view935 = null;
  }
}

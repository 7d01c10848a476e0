/*
 * Connects MyWalletActivity to its layout: it looks up four views by id, stores them in the
 * activity's fields, and routes clicks on three of them to onViewClicked. unbind reverses this by
 * nulling the fields and detaching the listeners.
 */
package com.selvanor.zhiuser.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.base.baseui.widget.view.RTextView;
import com.selvanor.zhiuser.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  private View ivBackClickView;

  private View rtWithdrawClickView;

  private View rtDetailClickView;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Searches the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws at once, with a message naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, which limits double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rt_withdraw, "field 'rtWithdraw' and method 'onViewClicked'");
    target.rtWithdraw = Utils.castView(view, R.id.rt_withdraw, "field 'rtWithdraw'", RTextView.class);
    rtWithdrawClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rt_detail, "field 'rtDetail' and method 'onViewClicked'");
    target.rtDetail = Utils.castView(view, R.id.rt_detail, "field 'rtDetail'", RTextView.class);
    rtDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second unbind call throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvContent = null;
    target.rtWithdraw = null;
    target.rtDetail = null;

    // Removing listeners drops the views' references to the activity, and the saved view fields
    // exist only for this step.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    rtWithdrawClickView.setOnClickListener(null);
    rtWithdrawClickView = null;
    rtDetailClickView.setOnClickListener(null);
    rtDetailClickView = null;
  }
}

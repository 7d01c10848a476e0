/*
 * Connects PackageDetailActivity to its layout. The constructor finds each required view under the
 * source view and stores it in the activity's fields. It also routes clicks on rt_time to
 * onViewClicked through a debouncing listener and keeps that view so the listener can be removed
 * later. unbind clears every field and the listener, and it works only once per binding.
 */
package com.selvanor.zhiuser.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.base.baseui.widget.view.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvanor.zhiuser.R;

public class PackageDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the binding is already
   * released, so a second unbind throws.
   */
  private PackageDetailActivity target;

  /**
   * Held separately because unbind sets the activity's rtTime field to null, yet the click
   * listener on this view still has to be detached.
   */
  private View rtTimeView;

  @UiThread
  public PackageDetailActivity_ViewBinding(PackageDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackageDetailActivity_ViewBinding(final PackageDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists; the description names both the field and the click
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.rt_time, "field 'rtTime' and method 'onViewClicked'");
    target.rtTime = Utils.castView(view, R.id.rt_time, "field 'rtTime'", RTextView.class);
    rtTimeView = view;
    // Butter Knife's debouncing listener filters rapid repeat clicks before doClick forwards the
    // click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvExpend = Utils.findRequiredViewAsType(source, R.id.tv_expend, "field 'tvExpend'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.viewNo = Utils.findRequiredView(source, R.id.view_no, "field 'viewNo'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageDetailActivity target = this.target;
    // Guards against unbinding twice; the target is captured first so its fields can still be
    // cleared after this.target is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtTime = null;
    target.tvIncome = null;
    target.tvExpend = null;
    target.recycleView = null;
    target.smartRefreshLayout = null;
    target.viewNo = null;

    // Detaching the listener stops the view from keeping a reference to the released activity
    // through the anonymous class.
    rtTimeView.setOnClickListener(null);
    rtTimeView = null;
  }
}

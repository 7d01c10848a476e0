/*
 * Connects BuyBillDetailActivity's view fields to its layout and routes taps on the rt_time view
 * to onViewClicked. The constructor finds each required view and keeps the rt_time view
 * separately, so unbind can detach its click listener. unbind then nulls every field, and calling
 * it a second time throws.
 */
package com.selvanor.zhiuser.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.base.baseui.widget.view.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvanor.zhiuser.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class BuyBillDetailActivity_ViewBinding implements Unbinder {
  private BuyBillDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener that the constructor installs on it.
   */
  private View rtTimeView;

  @UiThread
  public BuyBillDetailActivity_ViewBinding(BuyBillDetailActivity target) {
    // With no root given, the lookup searches the window's decor view, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyBillDetailActivity_ViewBinding(final BuyBillDetailActivity target, View source) {
    this.target = target;

    View view;
    // rt_time is both a field and a click target. It is found once, cast for the field and given
    // the listener.
    view = Utils.findRequiredView(source, R.id.rt_time, "field 'rtTime' and method 'onViewClicked'");
    target.rtTime = Utils.castView(view, R.id.rt_time, "field 'rtTime'", RTextView.class);
    rtTimeView = view;
    // The debouncing listener forwards taps to target.onViewClicked; target is final so the
    // anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", SwipeMenuRecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.viewNo = Utils.findRequiredView(source, R.id.view_no, "field 'viewNo'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyBillDetailActivity target = this.target;
    // A second unbind throws here, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtTime = null;
    target.tvMoney = null;
    target.recycleView = null;
    target.smartRefreshLayout = null;
    target.viewNo = null;

    // Removing the listener drops the anonymous listener's hold on the activity, and the stored
    // view is then released.
    rtTimeView.setOnClickListener(null);
    rtTimeView = null;
  }
}

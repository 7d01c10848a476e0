/*
 * Connects BillScheduleActivity's three view fields to views in its layout and clears them again
 * on unbind. Each lookup is required, so a missing id or wrong view type fails when binding rather
 * than when the field is later used.
 */
package com.selvanor.zhiuser.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvanor.zhiuser.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class BillScheduleActivity_ViewBinding implements Unbinder {
  private BillScheduleActivity target;

  @UiThread
  public BillScheduleActivity_ViewBinding(BillScheduleActivity target) {
    // With no root given, the activity window's decor view is searched, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillScheduleActivity_ViewBinding(BillScheduleActivity target, View source) {
    this.target = target;

    target.mSwipeMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mSwipeMenuRecyclerView'", SwipeMenuRecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.viewNo = Utils.findRequiredView(source, R.id.view_no, "field 'viewNo'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BillScheduleActivity target = this.target;
    // A second unbind throws here, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeMenuRecyclerView = null;
    target.smartRefreshLayout = null;
    target.viewNo = null;
  }
}

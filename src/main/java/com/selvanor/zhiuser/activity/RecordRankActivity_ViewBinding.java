/*
 * Binds RecordRankActivity's back button, list and refresh layout, and routes back-button clicks
 * to onViewClicked. unbind clears the fields and the listener so the activity is no longer
 * referenced.
 */
package com.selvanor.zhiuser.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvanor.zhiuser.R;

public class RecordRankActivity_ViewBinding implements Unbinder {
  private RecordRankActivity target;

  /**
   * Keeps the back view so unbind can remove the click listener it set.
   */
  private View ivBackView;

  @UiThread
  public RecordRankActivity_ViewBinding(RecordRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordRankActivity_ViewBinding(final RecordRankActivity target, View source) {
    this.target = target;

    View view;
    // The description text names both the field and the method, so it appears in the error if the
    // view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener forwards clicks to doClick and drops repeat clicks that come too
    // fast, so a double tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordRankActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.recycleView = null;
    target.mSmartRefreshLayout = null;

    // Removing the listener breaks the view's reference to the anonymous listener, which holds
    // target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

/*
 * Connects SurpriseGoodRankActivity's count text, back image, list and refresh layout to views in
 * its layout, and sends taps on the back image to its onViewClicked method. unbind later clears
 * those fields and the listener so the activity no longer holds the views.
 */
package com.selvanor.zhiuser.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvanor.zhiuser.R;

public class SurpriseGoodRankActivity_ViewBinding implements Unbinder {
  private SurpriseGoodRankActivity target;

  private View view5b5;

  @UiThread
  public SurpriseGoodRankActivity_ViewBinding(SurpriseGoodRankActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurpriseGoodRankActivity_ViewBinding(final SurpriseGoodRankActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The back image is kept here so that unbind can remove its listener. The debouncing listener
    // drops a second tap that arrives before the first one has been handled.
    view5b5 = view;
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
    SurpriseGoodRankActivity target = this.target;
    // The first call sets target to null, so a second unbind fails here instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.ivBack = null;
    target.recycleView = null;
    target.mSmartRefreshLayout = null;

    view5b5.setOnClickListener(null);
    view5b5 = null;
  }
}

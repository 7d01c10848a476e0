/*
 * Binds MainActivity's container and four bottom tab views to its fields and routes taps on the
 * tabs to its onViewClicked. The constructor looks up each view by id in the source view and keeps
 * the tapped views, so that unbind can later detach their listeners. unbind clears the activity's
 * fields and those listeners, and it may run only once.
 */
package com.selvanor.zhiuser.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvanor.zhiuser.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View tvMainHomeView;

  private View tvMainNearView;

  private View tvMainScanView;

  private View tvMainMineView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no source given, views are looked up in the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the quoted field, when the id is missing or the view is not a FrameLayout.
    target.flMainContainer = Utils.findRequiredViewAsType(source, R.id.fl_main_container, "field 'flMainContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_main_home, "field 'tvMainHome' and method 'onViewClicked'");
    target.tvMainHome = Utils.castView(view, R.id.tv_main_home, "field 'tvMainHome'", TextView.class);
    tvMainHomeView = view;
    // ButterKnife's debouncing listener ignores further taps on bound views until the main looper
    // has run once, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_near, "field 'tvMainNear' and method 'onViewClicked'");
    target.tvMainNear = Utils.castView(view, R.id.tv_main_near, "field 'tvMainNear'", TextView.class);
    tvMainNearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scan tab gets a listener but no activity field, so unbind only detaches its listener.
    view = Utils.findRequiredView(source, R.id.tv_main_scan, "method 'onViewClicked'");
    tvMainScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_mine, "field 'tvMainMine' and method 'onViewClicked'");
    target.tvMainMine = Utils.castView(view, R.id.tv_main_mine, "field 'tvMainMine'", TextView.class);
    tvMainMineView = view;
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
    MainActivity target = this.target;
    // target is nulled on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flMainContainer = null;
    target.tvMainHome = null;
    target.tvMainNear = null;
    target.tvMainMine = null;

    // Detaching the listeners stops the views from holding listeners that still reference the
    // activity.
    tvMainHomeView.setOnClickListener(null);
    tvMainHomeView = null;
    tvMainNearView.setOnClickListener(null);
    tvMainNearView = null;
    tvMainScanView.setOnClickListener(null);
    tvMainScanView = null;
    tvMainMineView.setOnClickListener(null);
    tvMainMineView = null;
  }
}

/*
 * Connects NearBottomMerchantFragment to its layout. The constructor looks up each required view
 * by id, casts it into the fragment's fields, and attaches debounced click listeners that forward
 * to onViewClicked. The seven clicked views are also kept here so that unbind can remove their
 * listeners. unbind then nulls every field and can succeed only once.
 */
package com.selvanor.zhiuser.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.base.baseui.widget.view.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvanor.zhiuser.R;

public class NearBottomMerchantFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind uses its null value to detect a second call.
   */
  private NearBottomMerchantFragment target;

  /**
   * Kept only so that unbind can detach the click listeners from these views.
   */
  private View rtCityView;
  private View rvLeftTextView;
  private View rvLeftTextOtherView;
  private View rtFilterView;
  private View rtFilterOtherView;
  private View linearSearchView;
  private View linearSearchOtherView;

  /**
   * Runs on the UI thread and throws if a required view id is missing from the layout.
   */
  @UiThread
  public NearBottomMerchantFragment_ViewBinding(final NearBottomMerchantFragment target,
      View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // rt_city is both a field and a click target, so one lookup serves both, and castView checks
    // its type.
    view = Utils.findRequiredView(source, R.id.rt_city, "field 'rtCity' and method 'onViewClicked'");
    target.rtCity = Utils.castView(view, R.id.rt_city, "field 'rtCity'", RTextView.class);
    rtCityView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.segment_tab, "field 'linearLayout'", LinearLayout.class);
    target.linearSearch = Utils.findRequiredViewAsType(source, R.id.linear_near_search, "field 'linearSearch'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.linearLayoutNew = Utils.findRequiredViewAsType(source, R.id.segment_tab_other, "field 'linearLayoutNew'", LinearLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.linearViewEmpty = Utils.findRequiredViewAsType(source, R.id.linear_view_empty, "field 'linearViewEmpty'", LinearLayout.class);
    // This view and the ones after it have click bindings only and are not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.rv_left_text, "method 'onViewClicked'");
    rvLeftTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_left_text_other, "method 'onViewClicked'");
    rvLeftTextOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rt_filter, "method 'onViewClicked'");
    rtFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rt_filter_other, "method 'onViewClicked'");
    rtFilterOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_search, "method 'onViewClicked'");
    linearSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_search_other, "method 'onViewClicked'");
    linearSearchOtherView = view;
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
    // Reads the target into a local and clears the field first, so a second unbind finds null and
    // throws.
    NearBottomMerchantFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so that it no longer refers to the old layout.
    target.smartRefreshLayout = null;
    target.rtCity = null;
    target.linearLayout = null;
    target.linearSearch = null;
    target.nestedScrollView = null;
    target.linearLayoutNew = null;
    target.recycleView = null;
    target.linearViewEmpty = null;

    // Removes each listener, which captures the target, before dropping the view reference.
    rtCityView.setOnClickListener(null);
    rtCityView = null;
    rvLeftTextView.setOnClickListener(null);
    rvLeftTextView = null;
    rvLeftTextOtherView.setOnClickListener(null);
    rvLeftTextOtherView = null;
    rtFilterView.setOnClickListener(null);
    rtFilterView = null;
    rtFilterOtherView.setOnClickListener(null);
    rtFilterOtherView = null;
    linearSearchView.setOnClickListener(null);
    linearSearchView = null;
    linearSearchOtherView.setOnClickListener(null);
    linearSearchOtherView = null;
  }
}

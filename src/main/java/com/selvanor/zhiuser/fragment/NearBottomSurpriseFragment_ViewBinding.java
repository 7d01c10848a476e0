/*
 * Connects views in the fragment's inflated layout to its fields and sends clicks on the city
 * label and both tab-bar buttons to onViewClicked. The constructor looks up each required view,
 * failing with a message naming the field or method if it is missing. It keeps the three clickable
 * views so unbind can detach their listeners. unbind clears all fields and listeners once; a
 * second call throws.
 */
package com.selvanor.zhiuser.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.base.baseui.widget.view.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvanor.zhiuser.R;

public class NearBottomSurpriseFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. Null afterwards marks the binding as cleared.
   */
  private NearBottomSurpriseFragment target;

  /**
   * Kept only so unbind can remove the click listeners. The two button views have no field in the
   * fragment.
   */
  private View rtCityView;
  private View rvRightTextView;
  private View rvRightTextOtherView;

  @UiThread
  public NearBottomSurpriseFragment_ViewBinding(final NearBottomSurpriseFragment target,
      View source) {
    this.target = target;

    View view;
    // Fails if the id is absent or the view has another type. The string names the field in that
    // error.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rt_city, "field 'rtCity' and method 'onViewClicked'");
    target.rtCity = Utils.castView(view, R.id.rt_city, "field 'rtCity'", RTextView.class);
    rtCityView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so a double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.segment_tab, "field 'linearLayout'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.linearLayoutNew = Utils.findRequiredViewAsType(source, R.id.segment_tab_other, "field 'linearLayoutNew'", LinearLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.linearViewEmpty = Utils.findRequiredViewAsType(source, R.id.linear_view_empty, "field 'linearViewEmpty'", LinearLayout.class);
    target.imGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'imGift'", ImageView.class);
    // No field is bound for this view; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.rv_right_text, "method 'onViewClicked'");
    rvRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_right_text_other, "method 'onViewClicked'");
    rvRightTextOtherView = view;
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
    NearBottomSurpriseFragment target = this.target;
    // A second call throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rtCity = null;
    target.linearLayout = null;
    target.nestedScrollView = null;
    target.linearLayoutNew = null;
    target.recycleView = null;
    target.linearViewEmpty = null;
    target.imGift = null;

    // Clearing the listeners drops each one's captured reference to the fragment.
    rtCityView.setOnClickListener(null);
    rtCityView = null;
    rvRightTextView.setOnClickListener(null);
    rvRightTextView = null;
    rvRightTextOtherView.setOnClickListener(null);
    rvRightTextOtherView = null;
  }
}

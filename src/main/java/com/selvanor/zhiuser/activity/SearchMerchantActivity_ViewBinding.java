/*
 * Binds the search activity's fields to views found under a root view and sends clicks on the
 * search, near and point views to its onViewClicked. Holding the three clickable views lets unbind
 * remove their listeners afterwards. unbind clears every field it set and can run only once.
 */
package com.selvanor.zhiuser.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.base.baseui.widget.view.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvanor.zhiuser.R;

public class SearchMerchantActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind to mark the binding as cleared.
   */
  private SearchMerchantActivity target;

  /**
   * Clickable views kept so their listeners can be removed in unbind.
   */
  private View view2131296842;

  private View view2131296643;

  private View view2131296649;

  @UiThread
  public SearchMerchantActivity_ViewBinding(SearchMerchantActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMerchantActivity_ViewBinding(final SearchMerchantActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with a message naming the field if the layout lacks the view.
    target.etSear = Utils.findRequiredViewAsType(source, R.id.et_sear, "field 'etSear'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131296842 = view;
    // The debouncing listener drops rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rt_near, "field 'rtNear' and method 'onViewClicked'");
    target.rtNear = Utils.castView(view, R.id.rt_near, "field 'rtNear'", RTextView.class);
    view2131296643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rt_point, "field 'rtPoint' and method 'onViewClicked'");
    target.rtPoint = Utils.castView(view, R.id.rt_point, "field 'rtPoint'", RTextView.class);
    view2131296649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMerchantActivity target = this.target;
    // A second unbind throws; otherwise it nulls the view fields and detaches the click listeners
    // so the views stop calling the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSear = null;
    target.tvSearch = null;
    target.rtNear = null;
    target.rtPoint = null;
    target.recycleView = null;
    target.smartRefreshLayout = null;

    view2131296842.setOnClickListener(null);
    view2131296842 = null;
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131296649.setOnClickListener(null);
    view2131296649 = null;
  }
}

/*
 * Binds the history activity's fields to views under a root view and sends clicks on the search
 * and delete views to onViewClicked. It keeps those two views so unbind can remove their
 * listeners. unbind clears every field it set and can run only once.
 */
package com.selvanor.zhiuser.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.base.baseui.widget.view.RTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.selvanor.zhiuser.R;

public class SearchMerchantHistoryActivity_ViewBinding implements Unbinder {
  private SearchMerchantHistoryActivity target;

  /**
   * Clickable views kept so unbind can detach their listeners.
   */
  private View view2131296842;

  private View view2131296628;

  @UiThread
  public SearchMerchantHistoryActivity_ViewBinding(SearchMerchantHistoryActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMerchantHistoryActivity_ViewBinding(final SearchMerchantHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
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
    target.flexBoxLayout = Utils.findRequiredViewAsType(source, R.id.flex_box_layout, "field 'flexBoxLayout'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.rt_delete_history, "field 'rtDeleteHistory' and method 'onViewClicked'");
    target.rtDeleteHistory = Utils.castView(view, R.id.rt_delete_history, "field 'rtDeleteHistory'", RTextView.class);
    view2131296628 = view;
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
    SearchMerchantHistoryActivity target = this.target;
    // A second unbind throws; otherwise it nulls the fields and listeners so the views stop
    // calling the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSearch = null;
    target.flexBoxLayout = null;
    target.rtDeleteHistory = null;

    view2131296842.setOnClickListener(null);
    view2131296842 = null;
    view2131296628.setOnClickListener(null);
    view2131296628 = null;
  }
}

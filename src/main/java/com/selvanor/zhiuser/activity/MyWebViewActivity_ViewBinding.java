/*
 * Connects MyWebViewActivity to its layout: it finds the header, WebView, error panel and reload
 * text by id, stores them in the activity, and sends reload clicks to onViewClicked. unbind nulls
 * those fields and detaches the listener.
 */
package com.selvanor.zhiuser.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.base.baseui.widget.view.HeadView;
import com.selvanor.zhiuser.R;

public class MyWebViewActivity_ViewBinding implements Unbinder {
  private MyWebViewActivity target;

  private View tvReloadClickView;

  @UiThread
  public MyWebViewActivity_ViewBinding(MyWebViewActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWebViewActivity_ViewBinding(final MyWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeadView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    // The error panel is stored as a plain View, so no cast is checked for it.
    target.mErrorView = Utils.findRequiredView(source, R.id.error_view, "field 'mErrorView'");
    view = Utils.findRequiredView(source, R.id.tv_reload, "field 'mTvReload' and method 'onViewClicked'");
    target.mTvReload = Utils.castView(view, R.id.tv_reload, "field 'mTvReload'", TextView.class);
    tvReloadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The click handler takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWebViewActivity target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.webView = null;
    target.mErrorView = null;
    target.mTvReload = null;

    // Detaching the listener stops the reload view from keeping the activity reachable.
    tvReloadClickView.setOnClickListener(null);
    tvReloadClickView = null;
  }
}

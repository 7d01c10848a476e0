/*
 * Binds ScanCodeExpiredActivity's message text view and wires the iv_close view to onViewClicked
 * through a debouncing listener. unbind clears both the field and the listener.
 */
package com.selvanor.zhiuser.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvanor.zhiuser.R;

public class ScanCodeExpiredActivity_ViewBinding implements Unbinder {
  private ScanCodeExpiredActivity target;

  /**
   * iv_close has no field in the activity, so the binding keeps the view here in order to remove
   * its listener later.
   */
  private View ivCloseView;

  @UiThread
  public ScanCodeExpiredActivity_ViewBinding(ScanCodeExpiredActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanCodeExpiredActivity_ViewBinding(final ScanCodeExpiredActivity target, View source) {
    this.target = target;

    View view;
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    // A missing iv_close view makes findRequiredView throw, and the text names onViewClicked as
    // the method it was wanted for.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanCodeExpiredActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;

    // Clearing the listener drops its hold on the activity. It must come after the null check,
    // because ivCloseView is only set while bound.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}

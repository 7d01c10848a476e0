/*
 * Binds WelcomeJoinActivity's next button to its onViewClicked method. The button has no field, so
 * only the clicked view is kept, for unbind to detach its listener.
 */
package com.selvanor.zhiuser.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvanor.zhiuser.R;

public class WelcomeJoinActivity_ViewBinding implements Unbinder {
  private WelcomeJoinActivity target;

  private View viewb83;

  @UiThread
  public WelcomeJoinActivity_ViewBinding(WelcomeJoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeJoinActivity_ViewBinding(final WelcomeJoinActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the layout lacks rt_next, so a layout change shows up
    // as soon as the binding is made.
    view = Utils.findRequiredView(source, R.id.rt_next, "method 'onViewClicked'");
    viewb83 = view;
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
    WelcomeJoinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener breaks the link from the button back to the activity once unbinding
    // has happened.
    viewb83.setOnClickListener(null);
    viewb83 = null;
  }
}

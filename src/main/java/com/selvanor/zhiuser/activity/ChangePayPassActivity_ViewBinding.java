/*
 * Wires ChangePayPassActivity to its layout. The three password fields and the confirm button are
 * looked up in the root view and assigned to the activity. The confirm button and the
 * forget-password text both get debounced click listeners that forward to onViewClicked. The views
 * carrying listeners are kept in fields so that unbind can detach the listeners and drop every
 * reference.
 */
package com.selvanor.zhiuser.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.base.baseui.widget.view.RTextView;
import com.selvanor.zhiuser.R;

public class ChangePayPassActivity_ViewBinding implements Unbinder {
  private ChangePayPassActivity target;

  /**
   * Kept so that unbind can remove the listener set on the confirm button.
   */
  private View rtSureView;

  private View forgetPassView;

  @UiThread
  public ChangePayPassActivity_ViewBinding(ChangePayPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePayPassActivity_ViewBinding(final ChangePayPassActivity target, View source) {
    this.target = target;

    View view;
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    target.etNewPass = Utils.findRequiredViewAsType(source, R.id.et_new_pass, "field 'etNewPass'", EditText.class);
    target.etNewPassAgain = Utils.findRequiredViewAsType(source, R.id.et_new_pass_again, "field 'etNewPassAgain'", EditText.class);
    // One lookup serves both the field and the click handler, so the view is found once and then
    // cast to RTextView.
    view = Utils.findRequiredView(source, R.id.rt_sure, "field 'rtSure' and method 'onViewClicked'");
    target.rtSure = Utils.castView(view, R.id.rt_sure, "field 'rtSure'", RTextView.class);
    rtSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The forget-password text has no matching field in the activity, so it is looked up only to
    // attach its listener.
    view = Utils.findRequiredView(source, R.id.tv_forget_pass, "method 'onViewClicked'");
    forgetPassView = view;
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
    ChangePayPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPass = null;
    target.etNewPass = null;
    target.etNewPassAgain = null;
    target.rtSure = null;

    // Listeners are detached as well as the references cleared, because each anonymous listener
    // holds the activity and would otherwise keep it reachable from the views.
    rtSureView.setOnClickListener(null);
    rtSureView = null;
    forgetPassView.setOnClickListener(null);
    forgetPassView = null;
  }
}

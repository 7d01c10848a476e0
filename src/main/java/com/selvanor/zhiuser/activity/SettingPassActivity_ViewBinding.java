/*
 * Binds SettingPassActivity's header, its two password inputs and its confirm button from the
 * given root view. Debounced clicks on the button are routed to the no-argument onViewClicked().
 * unbind() clears those fields and the button's listener, and it throws if called a second time.
 */
package com.selvanor.zhiuser.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.base.baseui.widget.view.HeadView;
import com.base.base.baseui.widget.view.RTextView;
import com.selvanor.zhiuser.R;

public class SettingPassActivity_ViewBinding implements Unbinder {
  private SettingPassActivity target;

  /**
   * Kept so unbind can detach the confirm button's listener after the activity's fields are
   * cleared.
   */
  private View view2131296653;

  @UiThread
  public SettingPassActivity_ViewBinding(SettingPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPassActivity_ViewBinding(final SettingPassActivity target, View source) {
    this.target = target;

    View view;
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeadView.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    target.etPassAgain = Utils.findRequiredViewAsType(source, R.id.et_pass_again, "field 'etPassAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rt_sure, "field 'rtSure' and method 'onViewClicked'");
    target.rtSure = Utils.castView(view, R.id.rt_sure, "field 'rtSure'", RTextView.class);
    view2131296653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument handler, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingPassActivity target = this.target;
    // Guards against a second unbind on the same instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.etPass = null;
    target.etPassAgain = null;
    target.rtSure = null;

    view2131296653.setOnClickListener(null);
    view2131296653 = null;
  }
}

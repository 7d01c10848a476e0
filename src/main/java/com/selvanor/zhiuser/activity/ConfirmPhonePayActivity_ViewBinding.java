/*
 * Binds ConfirmPhonePayActivity's header, two edit fields, countdown button and next button, and
 * routes clicks on the last two to onViewClicked. The two clickable views are also kept in this
 * object so unbind can detach their listeners after clearing the activity's fields. unbind works
 * once only.
 */
package com.selvanor.zhiuser.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.base.baseui.widget.view.CountDownTextView;
import com.base.base.baseui.widget.view.HeadView;
import com.base.base.baseui.widget.view.RTextView;
import com.selvanor.zhiuser.R;

public class ConfirmPhonePayActivity_ViewBinding implements Unbinder {
  private ConfirmPhonePayActivity target;

  /**
   * Held apart from the activity field so unbind can still remove the listener after that field is
   * nulled.
   */
  private View countDownTextView;

  private View rtNextView;

  @UiThread
  public ConfirmPhonePayActivity_ViewBinding(ConfirmPhonePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmPhonePayActivity_ViewBinding(final ConfirmPhonePayActivity target, View source) {
    this.target = target;

    View view;
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeadView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // Fetching with findRequiredView and then castView lets one lookup serve both the field and
    // the click listener; a failure message names the field and the method.
    view = Utils.findRequiredView(source, R.id.count_down_text, "field 'countDownText' and method 'onViewClicked'");
    target.countDownText = Utils.castView(view, R.id.count_down_text, "field 'countDownText'", CountDownTextView.class);
    countDownTextView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the reset posted
    // by the first, so a quick double tap sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rt_next, "field 'rtNext' and method 'onViewClicked'");
    target.rtNext = Utils.castView(view, R.id.rt_next, "field 'rtNext'", RTextView.class);
    rtNextView = view;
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
    ConfirmPhonePayActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.etPhone = null;
    target.etCode = null;
    target.countDownText = null;
    target.rtNext = null;

    // Listeners are removed so the views no longer reference the activity after unbinding.
    countDownTextView.setOnClickListener(null);
    countDownTextView = null;
    rtNextView.setOnClickListener(null);
    rtNextView = null;
  }
}

/*
 * Looks up the login layout's views in a root view and stores them in LoginActivity's fields. It
 * attaches debounced click listeners to six of them, all forwarding to one onViewClicked that must
 * tell them apart by view id. The guideline and the two LineEditText fields are bound without
 * listeners. unbind reverses the work: it clears all nine activity fields, then removes the six
 * listeners through views kept in this object, and it can run once only.
 */
package com.selvanor.zhiuser.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.base.baseui.widget.view.CountDownTextView;
import com.base.base.baseui.widget.view.LineEditText;
import com.base.base.baseui.widget.view.RTextView;
import com.selvanor.zhiuser.R;

/**
 * Binds LoginActivity's views and sends clicks on the code button, login button, both provision
 * links and the WeChat and Alipay icons to onViewClicked.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private LoginActivity target;

  /**
   * Each of the six View fields keeps a clickable view so its listener can be removed after the
   * matching activity field has been cleared.
   */
  private View countTvView;

  private View rtLoginView;

  private View tvProvisionFistView;

  private View tvProvisionSecondView;

  private View ivAlipayView;

  private View ivWexinView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, which holds the activity's content once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, with the quoted text naming
    // the field in the message.
    target.guideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'guideline'", Guideline.class);
    target.lineEditPhone = Utils.findRequiredViewAsType(source, R.id.line_edit_phone, "field 'lineEditPhone'", LineEditText.class);
    // For clickable views the view is fetched once and then cast, so the same object feeds both
    // the field and the listener.
    view = Utils.findRequiredView(source, R.id.count_tv, "field 'countTv' and method 'onViewClicked'");
    target.countTv = Utils.castView(view, R.id.count_tv, "field 'countTv'", CountDownTextView.class);
    countTvView = view;
    // Debounced listener: further clicks are dropped until the main thread has run the reset
    // posted by the first, so a double tap on the code or login button is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The order of lookups here has no effect on behaviour; each view is found by its own id.
    target.lineEditCode = Utils.findRequiredViewAsType(source, R.id.line_edit_code, "field 'lineEditCode'", LineEditText.class);
    view = Utils.findRequiredView(source, R.id.rt_login, "field 'rtLogin' and method 'onViewClicked'");
    target.rtLogin = Utils.castView(view, R.id.rt_login, "field 'rtLogin'", RTextView.class);
    rtLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_provision_fist, "field 'tvProvisionFist' and method 'onViewClicked'");
    target.tvProvisionFist = Utils.castView(view, R.id.tv_provision_fist, "field 'tvProvisionFist'", TextView.class);
    tvProvisionFistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_provision_second, "field 'tvProvisionSecond' and method 'onViewClicked'");
    target.tvProvisionSecond = Utils.castView(view, R.id.tv_provision_second, "field 'tvProvisionSecond'", TextView.class);
    tvProvisionSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_alipay, "field 'ivAlipay' and method 'onViewClicked'");
    target.ivAlipay = Utils.castView(view, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    ivAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wexin, "field 'ivWexin' and method 'onViewClicked'");
    target.ivWexin = Utils.castView(view, R.id.iv_wexin, "field 'ivWexin'", ImageView.class);
    ivWexinView = view;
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
    LoginActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideline = null;
    target.lineEditPhone = null;
    target.countTv = null;
    target.lineEditCode = null;
    target.rtLogin = null;
    target.tvProvisionFist = null;
    target.tvProvisionSecond = null;
    target.ivAlipay = null;
    target.ivWexin = null;

    // Listeners are removed after the fields are nulled, using the kept views, so the views stop
    // referencing the activity.
    countTvView.setOnClickListener(null);
    countTvView = null;
    rtLoginView.setOnClickListener(null);
    rtLoginView = null;
    tvProvisionFistView.setOnClickListener(null);
    tvProvisionFistView = null;
    tvProvisionSecondView.setOnClickListener(null);
    tvProvisionSecondView = null;
    ivAlipayView.setOnClickListener(null);
    ivAlipayView = null;
    ivWexinView.setOnClickListener(null);
    ivWexinView = null;
  }
}

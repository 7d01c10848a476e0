/*
 * Connects SettingActivity's layout to its fields and click handler. The constructor looks up each
 * required view under a root view and assigns it to the matching activity field. For the six
 * clickable views it also keeps a private reference and installs a debouncing listener that
 * forwards to onViewClicked(View). unbind() reverses this: it nulls the activity's fields,
 * detaches every listener, and may be called only once per instance. Both construction and
 * unbinding are marked to run on the UI thread.
 */
package com.selvanor.zhiuser.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.base.baseui.widget.view.RTextView;
import com.selvanor.zhiuser.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and that null also marks the
   * instance as already unbound.
   */
  private SettingActivity target;

  /**
   * Kept apart from the activity's field so unbind can still detach this view's listener after the
   * activity fields have been cleared.
   */
  private View view2131296515;

  private View view2131296532;

  private View view2131296513;

  private View view2131296514;

  private View view2131296510;

  private View view2131296642;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the window's decor view, so every bound id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field and method when the id is
    // absent, so a layout missing any of these ids fails at bind time rather than later with a
    // null field.
    view = Utils.findRequiredView(source, R.id.linear_band_wechat_alipay, "field 'linearBandWechatAlipay' and method 'onViewClicked'");
    target.linearBandWechatAlipay = Utils.castView(view, R.id.linear_band_wechat_alipay, "field 'linearBandWechatAlipay'", LinearLayout.class);
    view2131296510 = view;
    // ButterKnife's debouncing listener swallows further clicks until the main thread re-enables
    // it, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view passes itself to the same handler, so onViewClicked must branch on
        // the view's id to tell the six views apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_change_phone, "field 'linearChangePhone' and method 'onViewClicked'");
    target.linearChangePhone = Utils.castView(view, R.id.linear_change_phone, "field 'linearChangePhone'", LinearLayout.class);
    view2131296514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_change_pass, "field 'linearChangePass' and method 'onViewClicked'");
    target.linearChangePass = Utils.castView(view, R.id.linear_change_pass, "field 'linearChangePass'", LinearLayout.class);
    view2131296513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_clear_cache, "field 'linearClearCache' and method 'onViewClicked'");
    target.linearClearCache = Utils.castView(view, R.id.linear_clear_cache, "field 'linearClearCache'", LinearLayout.class);
    view2131296515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_update_version, "field 'linearUpdateVersion' and method 'onViewClicked'");
    target.linearUpdateVersion = Utils.castView(view, R.id.linear_update_version, "field 'linearUpdateVersion'", LinearLayout.class);
    view2131296532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These text views are only bound for display, so they get no listener and no private view
    // field.
    target.rtPhoneNum = Utils.findRequiredViewAsType(source, R.id.rv_phone_num, "field 'rtPhoneNum'", RTextView.class);
    target.rtCache = Utils.findRequiredViewAsType(source, R.id.rt_cache, "field 'rtCache'", RTextView.class);
    target.rtVersion = Utils.findRequiredViewAsType(source, R.id.rt_version, "field 'rtVersion'", RTextView.class);
    view = Utils.findRequiredView(source, R.id.rt_login_out, "field 'rtLoginOut' and method 'onViewClicked'");
    target.rtLoginOut = Utils.castView(view, R.id.rt_login_out, "field 'rtLoginOut'", RTextView.class);
    view2131296642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rtWechatStatus = Utils.findRequiredViewAsType(source, R.id.rt_wechat_status, "field 'rtWechatStatus'", RTextView.class);
    target.rtWechatAlipay = Utils.findRequiredViewAsType(source, R.id.rt_band_wecht_alipay, "field 'rtWechatAlipay'", RTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind call fails here instead of dereferencing view fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearBandWechatAlipay = null;
    target.linearChangePhone = null;
    target.linearChangePass = null;
    target.linearClearCache = null;
    target.linearUpdateVersion = null;
    target.rtPhoneNum = null;
    target.rtCache = null;
    target.rtVersion = null;
    target.rtLoginOut = null;
    target.rtWechatStatus = null;
    target.rtWechatAlipay = null;

    // Each listener holds the activity through target, so leaving a listener attached would keep
    // the activity reachable from its view.
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131296514.setOnClickListener(null);
    view2131296514 = null;
    view2131296513.setOnClickListener(null);
    view2131296513 = null;
    view2131296515.setOnClickListener(null);
    view2131296515 = null;
    view2131296532.setOnClickListener(null);
    view2131296532 = null;
    view2131296642.setOnClickListener(null);
    view2131296642 = null;
  }
}

/*
 * Connects PackageMoreDetailActivity to its layout. The constructor looks up seven text views
 * under the source view and assigns them to the activity's fields; no listeners are attached.
 * unbind sets those fields to null and can run only once per binding.
 */
package com.selvanor.zhiuser.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvanor.zhiuser.R;

public class PackageMoreDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private PackageMoreDetailActivity target;

  @UiThread
  public PackageMoreDetailActivity_ViewBinding(PackageMoreDetailActivity target) {
    // The decor view as root lets lookups reach any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackageMoreDetailActivity_ViewBinding(PackageMoreDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView; the quoted string
    // names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageMoreDetailActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMoney = null;
    target.tvType = null;
    target.tvTime = null;
    target.tvOrderCode = null;
    target.tvPayWay = null;
    target.tvRemark = null;
  }
}

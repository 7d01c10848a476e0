/*
 * Binds WithdrawMoneyActivity's four view fields. Taps on both the withdraw-all link and the
 * withdraw button go to the same onViewClicked(View), which tells them apart by view id. Both
 * clicked views are kept so that unbind can detach their listeners after clearing the fields.
 */
package com.selvanor.zhiuser.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvanor.zhiuser.R;

public class WithdrawMoneyActivity_ViewBinding implements Unbinder {
  private WithdrawMoneyActivity target;

  private View viewb74;

  private View view35d;

  @UiThread
  public WithdrawMoneyActivity_ViewBinding(WithdrawMoneyActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawMoneyActivity_ViewBinding(final WithdrawMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.ivWithdrawWay = Utils.findRequiredViewAsType(source, R.id.iv_withdraw_way, "field 'ivWithdrawWay'", ImageView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvLeftMoney = Utils.findRequiredViewAsType(source, R.id.tv_left_money, "field 'tvLeftMoney'", TextView.class);
    // One lookup serves both the field and the click handler. castView then checks the view's type
    // and throws with the description if the layout holds another kind of view.
    view = Utils.findRequiredView(source, R.id.tv_withdraw_all, "field 'tvWithdrawAll' and method 'onViewClicked'");
    target.tvWithdrawAll = Utils.castView(view, R.id.tv_withdraw_all, "field 'tvWithdrawAll'", TextView.class);
    viewb74 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    // The withdraw button has no field, so it is kept only in view35d for unbind.
    view = Utils.findRequiredView(source, R.id.rt_withdraw, "method 'onViewClicked'");
    view35d = view;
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
    WithdrawMoneyActivity target = this.target;
    // target is set to null first, so a repeated unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWithdrawWay = null;
    target.etMoney = null;
    target.tvLeftMoney = null;
    target.tvWithdrawAll = null;

    // Both listeners are removed so that neither view can call into the activity after unbinding.
    viewb74.setOnClickListener(null);
    viewb74 = null;
    view35d.setOnClickListener(null);
    view35d = null;
  }
}

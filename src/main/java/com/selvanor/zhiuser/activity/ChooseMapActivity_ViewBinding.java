/*
 * Looks up ChooseMapActivity's three text views in a given root view and stores them in its
 * fields. unbind clears those fields and marks the binding as spent, so a second unbind throws.
 */
package com.selvanor.zhiuser.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvanor.zhiuser.R;

public class ChooseMapActivity_ViewBinding implements Unbinder {
  private ChooseMapActivity target;

  @UiThread
  public ChooseMapActivity_ViewBinding(ChooseMapActivity target) {
    // Uses the window's decor view as the root, so the activity's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseMapActivity_ViewBinding(ChooseMapActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with a message naming the field, if the layout lacks the id
    // or the view has another type.
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopName = null;
    target.tvAddress = null;
    target.tvDistance = null;
  }
}

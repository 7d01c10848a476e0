/*
 * Binds ReceiveCodeActivity.ivCode to the iv_code view and clears that reference on unbind.
 * Lookups start at the window's decor view unless a source view is given.
 */
package com.selvanor.zhiuser.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvanor.zhiuser.R;

public class ReceiveCodeActivity_ViewBinding implements Unbinder {
  private ReceiveCodeActivity target;

  @UiThread
  public ReceiveCodeActivity_ViewBinding(ReceiveCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveCodeActivity_ViewBinding(ReceiveCodeActivity target, View source) {
    this.target = target;

    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveCodeActivity target = this.target;
    // unbind works only once. A second call throws, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCode = null;
  }
}

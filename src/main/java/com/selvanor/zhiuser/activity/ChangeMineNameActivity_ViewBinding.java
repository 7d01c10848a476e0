/*
 * Connects ChangeMineNameActivity's two view fields to the views with ids head_view and clear_view
 * inside a given root, and clears them again on unbind. The one-argument constructor uses the
 * activity window's decor view as that root, so it needs the layout to be set already.
 */
package com.selvanor.zhiuser.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.base.baseui.widget.view.HeadView;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.view.ClearEditView;

public class ChangeMineNameActivity_ViewBinding implements Unbinder {
  private ChangeMineNameActivity target;

  @UiThread
  public ChangeMineNameActivity_ViewBinding(ChangeMineNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeMineNameActivity_ViewBinding(ChangeMineNameActivity target, View source) {
    this.target = target;

    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeadView.class);
    target.clearView = Utils.findRequiredViewAsType(source, R.id.clear_view, "field 'clearView'", ClearEditView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeMineNameActivity target = this.target;
    // A second unbind throws instead of silently repeating, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.clearView = null;
  }
}

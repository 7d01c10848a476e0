/*
 * Binds MineInfoActivity's ivHead and rtUserName fields to the iv_head and rt_user_name views, and
 * sends clicks on linear_head and linear_user_name to onViewClicked. It searches the window decor
 * view unless a root view is given. The click listeners are DebouncingOnClickListener instances,
 * which ignore repeated clicks that come in quick succession. The two row views are kept only so
 * that unbind can remove their listeners. unbind nulls every reference it set and throws
 * IllegalStateException on a second call.
 */
package com.selvanor.zhiuser.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.base.baseui.widget.view.RTextView;
import com.selvanor.zhiuser.R;

public class MineInfoActivity_ViewBinding implements Unbinder {
  private MineInfoActivity target;

  /**
   * Kept so that unbind can detach the click listener. It is null after unbind.
   */
  private View linearHeadView;

  private View linearUserNameView;

  @UiThread
  public MineInfoActivity_ViewBinding(MineInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineInfoActivity_ViewBinding(final MineInfoActivity target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.rtUserName = Utils.findRequiredViewAsType(source, R.id.rt_user_name, "field 'rtUserName'", RTextView.class);
    // A required lookup fails with a message naming onViewClicked when the row is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.linear_head, "method 'onViewClicked'");
    linearHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_user_name, "method 'onViewClicked'");
    linearUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineInfoActivity target = this.target;
    // target doubles as the bound flag, so null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.rtUserName = null;

    linearHeadView.setOnClickListener(null);
    linearHeadView = null;
    linearUserNameView.setOnClickListener(null);
    linearUserNameView = null;
  }
}

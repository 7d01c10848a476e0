/*
 * Binds MineFragment to its layout. The constructor fills the fragment's ivHead, vReadPoint and
 * tvName fields and attaches click listeners to seven views, each forwarding to onViewClicked.
 * unbind clears those fields, detaches every listener and drops the binding's own view references;
 * it throws if the binding was already cleared.
 */
package com.selvanor.zhiuser.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvanor.zhiuser.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Only ivHead and tvName are also fields on the fragment; the other five views are looked up
   * only to receive listeners, so these fields are this class's only references to them.
   */
  private View ivHeadView;
  private View tvNameView;
  private View linearPackageView;
  private View linearCooperationView;
  private View linearCommunicateView;
  private View linearSettingView;
  private View ivMessageView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    // Tapping the avatar or any other bound view calls the same onViewClicked, which tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vReadPoint is a plain View, so it needs no cast, and it gets no listener.
    target.vReadPoint = Utils.findRequiredView(source, R.id.v_read_point, "field 'vReadPoint'");
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method, since no fragment field receives this view; a missing
    // id still throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.linear_package, "method 'onViewClicked'");
    linearPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_cooperation, "method 'onViewClicked'");
    linearCooperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_communicate, "method 'onViewClicked'");
    linearCommunicateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_setting, "method 'onViewClicked'");
    linearSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    ivMessageView = view;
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
    MineFragment target = this.target;
    // Checked first, so a second call throws without touching the view fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.vReadPoint = null;
    target.tvName = null;

    // Each listener captures the fragment, so clearing them removes the views' hold on it; every
    // field is still non-null here because the constructor sets all seven.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    linearPackageView.setOnClickListener(null);
    linearPackageView = null;
    linearCooperationView.setOnClickListener(null);
    linearCooperationView = null;
    linearCommunicateView.setOnClickListener(null);
    linearCommunicateView = null;
    linearSettingView.setOnClickListener(null);
    linearSettingView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
  }
}

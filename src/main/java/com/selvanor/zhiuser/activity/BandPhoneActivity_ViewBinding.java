/*
 * Connects BandPhoneActivity's annotated fields and click handler to views found under a source
 * view, and undoes the connection in unbind. Both clickable views call the same onViewClicked,
 * which switches on the view id. Each listener is a ButterKnife DebouncingOnClickListener. The
 * clicked views are kept in fields so unbind can detach their listeners.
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
import com.base.base.baseui.widget.view.RTextView;
import com.selvanor.zhiuser.R;

public class BandPhoneActivity_ViewBinding implements Unbinder {
  private BandPhoneActivity target;

  private View view2131296360;

  private View view2131296644;

  @UiThread
  public BandPhoneActivity_ViewBinding(BandPhoneActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BandPhoneActivity_ViewBinding(final BandPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so a layout mismatch fails at bind time.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.count_down_text, "field 'countDownText' and method 'onViewClicked'");
    target.countDownText = Utils.castView(view, R.id.count_down_text, "field 'countDownText'", CountDownTextView.class);
    view2131296360 = view;
    // One listener per view forwards the clicked view, and onViewClicked tells the two apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rt_next, "field 'rtNext' and method 'onViewClicked'");
    target.rtNext = Utils.castView(view, R.id.rt_next, "field 'rtNext'", RTextView.class);
    view2131296644 = view;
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
    BandPhoneActivity target = this.target;
    // Guards against a second unbind; target is cleared first, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.countDownText = null;
    target.rtNext = null;

    // Detaching the listeners drops the reference that each anonymous listener holds to the
    // activity.
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296644.setOnClickListener(null);
    view2131296644 = null;
  }
}

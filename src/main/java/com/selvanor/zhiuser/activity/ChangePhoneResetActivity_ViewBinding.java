/*
 * Binds a ChangePhoneResetActivity's views to its fields and sends clicks on the countdown text
 * and the next button to the activity's onViewClicked; unbind undoes all of it. The constructor
 * must run after the activity's layout is in place, because each required lookup throws when its
 * id is missing. unbind may run only once: it nulls the stored target, and a second call then
 * throws.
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
import com.base.base.baseui.widget.view.HeadView;
import com.base.base.baseui.widget.view.RTextView;
import com.selvanor.zhiuser.R;

public class ChangePhoneResetActivity_ViewBinding implements Unbinder {
    private ChangePhoneResetActivity target;

    /**
     * Kept so unbind can remove the click listener without looking the view up again.
     */
    private View countDownTextClickView;
    private View rtNextClickView;

    @UiThread
    public ChangePhoneResetActivity_ViewBinding(ChangePhoneResetActivity target) {
        // Searches the whole window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePhoneResetActivity_ViewBinding(final ChangePhoneResetActivity target, View source) {
        this.target = target;

        View view;
        target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeadView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // Fetched once as a plain View, so one reference serves the typed field, the click
        // listener and the later unbind.
        view = Utils.findRequiredView(source, R.id.count_down_text, "field 'countDownText' and method 'onViewClicked'");
        target.countDownText = Utils.castView(view, R.id.count_down_text, "field 'countDownText'", CountDownTextView.class);
        countDownTextClickView = view;
        // The debouncing listener drops repeat clicks fired in quick succession. Both buttons call
        // the same onViewClicked, so it must tell them apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rt_next, "field 'rtNext' and method 'onViewClicked'");
        target.rtNext = Utils.castView(view, R.id.rt_next, "field 'rtNext'", RTextView.class);
        rtNextClickView = view;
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
        ChangePhoneResetActivity target = this.target;
        // Checking target before nulling it makes the null target the guard against a second
        // unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headView = null;
        target.etPhone = null;
        target.etCode = null;
        target.countDownText = null;
        target.rtNext = null;

        // Removing the listeners drops the anonymous listeners' references to the activity.
        countDownTextClickView.setOnClickListener(null);
        countDownTextClickView = null;
        rtNextClickView.setOnClickListener(null);
        rtNextClickView = null;
    }
}

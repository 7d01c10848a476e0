/*
 * Finds the IndexableLayout in a ChooseCityActivity's view tree and stores it in the activity's
 * field. unbind clears that field and the stored activity, and a second call throws.
 */
package com.selvanor.zhiuser.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvanor.zhiuser.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class ChooseCityActivity_ViewBinding implements Unbinder {
    private ChooseCityActivity target;

    @UiThread
    public ChooseCityActivity_ViewBinding(ChooseCityActivity target) {
        // Searches the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseCityActivity_ViewBinding(ChooseCityActivity target, View source) {
        this.target = target;

        target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'indexableLayout'", IndexableLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseCityActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indexableLayout = null;
    }
}

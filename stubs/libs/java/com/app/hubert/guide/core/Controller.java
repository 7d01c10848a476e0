// Stand-in for NewbieGuide (not served): shows a guide's pages one after another over the activity's
// decor view and removes the guide after the last; without alwaysShow a label is shown only once
// (counted in the SharedPreferences "NewbieGuide").
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

public class Controller {
    private static final String PREFS = "NewbieGuide";
    private final Builder builder;
    private final ViewGroup parent;
    private final SharedPreferences sp;
    private GuideLayout current;
    private int page;
    private boolean showing;

    Controller(Builder builder) {
        this.builder = builder;
        parent = (ViewGroup) builder.activity.getWindow().getDecorView();
        sp = builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void show() {
        final int showed = sp.getInt(builder.label, 0);
        // An empty page list makes show() return quietly here, where NewbieGuide throws instead.
        if ((!builder.alwaysShow && showed >= 1) || showing || builder.guidePages.isEmpty()) {
            return;
        }
        showing = true;
        parent.post(new Runnable() {
            @Override
            public void run() {
                page = 0;
                showPage();
                if (builder.onGuideChangedListener != null) {
                    builder.onGuideChangedListener.onShowed(Controller.this);
                }
                sp.edit().putInt(builder.label, showed + 1).apply();
            }
        });
    }

    private void showPage() {
        current = new GuideLayout(builder.activity, builder.guidePages.get(page), parent, new Runnable() {
            @Override
            public void run() {
                showNextOrRemove();
            }
        });
        parent.addView(current, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.onPageChangedListener != null) {
            builder.onPageChangedListener.onPageChanged(page);
        }
    }

    private void showNextOrRemove() {
        parent.removeView(current);
        if (++page < builder.guidePages.size()) {
            showPage();
            return;
        }
        current = null;
        showing = false;
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }
}

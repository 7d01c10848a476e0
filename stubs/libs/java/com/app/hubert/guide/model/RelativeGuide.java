// Stand-in for NewbieGuide (not served): a layout placed beside a highlight, on the side given by a
// Gravity and the padding away from it; subclasses may shift it in offsetMargin.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class RelativeGuide {

    public static class MarginInfo {
        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;
        public int gravity;
    }

    HighLight highLight;
    private final int layout;
    private final int gravity;
    private final int padding;

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }

    /** Inflates the layout into the guide view, placed against the highlight's bounds in the parent. */
    public final View getGuideLayout(FrameLayout guideView, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, guideView, false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        MarginInfo info = new MarginInfo();
        RectF rect = highLight.getRectF(parent);
        switch (gravity) {
            case Gravity.LEFT:
                info.gravity = Gravity.RIGHT;
                info.rightMargin = (int) (parent.getWidth() - rect.left + padding);
                info.topMargin = (int) rect.top;
                break;
            case Gravity.TOP:
                info.gravity = Gravity.BOTTOM;
                info.bottomMargin = (int) (parent.getHeight() - rect.top + padding);
                info.leftMargin = (int) rect.left;
                break;
            case Gravity.RIGHT:
                info.leftMargin = (int) (rect.right + padding);
                info.topMargin = (int) rect.top;
                break;
            default:
                info.topMargin = (int) (rect.bottom + padding);
                info.leftMargin = (int) rect.left;
                break;
        }
        offsetMargin(info, parent, view);
        params.gravity = info.gravity;
        params.leftMargin += info.leftMargin;
        params.topMargin += info.topMargin;
        params.rightMargin += info.rightMargin;
        params.bottomMargin += info.bottomMargin;
        view.setLayoutParams(params);
        return view;
    }

    /** Hook to adjust the computed margins before the layout is placed; does nothing by default. */
    protected void offsetMargin(MarginInfo marginInfo, ViewGroup viewGroup, View view) {
    }
}

// Stand-in for NewbieGuide (not served): a view left uncovered by the guide's dim layer, in a shape.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public class HighLight {
    public enum Shape {
        CIRCLE, ROUND_RECTANGLE
    }

    private final View view;
    private final Shape shape;
    private final int round;
    private final int padding;
    private final RelativeGuide relativeGuide;

    HighLight(View view, Shape shape, int round, int padding, RelativeGuide relativeGuide) {
        this.view = view;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
        this.relativeGuide = relativeGuide;
        if (relativeGuide != null) {
            relativeGuide.highLight = this;
        }
    }

    public Shape getShape() {
        return shape;
    }

    public int getRound() {
        return round;
    }

    public RelativeGuide getRelativeGuide() {
        return relativeGuide;
    }

    /** Bounds of the highlighted view, grown by the padding, in the coordinates of the given view. */
    public RectF getRectF(View anchor) {
        int[] target = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(target);
        anchor.getLocationInWindow(origin);
        float left = target[0] - origin[0], top = target[1] - origin[1];
        return new RectF(left - padding, top - padding, left + view.getWidth() + padding, top + view.getHeight() + padding);
    }
}

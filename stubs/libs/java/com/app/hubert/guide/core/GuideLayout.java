// Stand-in for NewbieGuide (not served): the view of one guide page, a dim layer with its highlights
// cut out, the page's layout and the highlights' relative layouts; a tap moves on.
package com.app.hubert.guide.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

@SuppressLint("ViewConstructor")
class GuideLayout extends FrameLayout {
    /**
     * The dim colour is fixed; NewbieGuide uses the page's own background colour when one is set.
     */
    private static final int BACKGROUND = 0xb2000000;
    private final GuidePage page;
    private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

    GuideLayout(Context context, GuidePage page, ViewGroup parent, final Runnable next) {
        super(context);
        this.page = page;
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        OnClickListener onNext = new OnClickListener() {
            @Override
            public void onClick(View v) {
                next.run();
            }
        };
        // Any tap moves on; NewbieGuide lets a page turn off tap-anywhere dismissal.
        setOnClickListener(onNext);
        if (page.getLayoutResId() != 0) {
            View view = LayoutInflater.from(context).inflate(page.getLayoutResId(), this, false);
            addView(view);
            for (int id : page.getClickToDismissIds()) {
                View dismiss = view.findViewById(id);
                if (dismiss != null) {
                    dismiss.setOnClickListener(onNext);
                }
            }
        }
        for (HighLight highLight : page.getHighLights()) {
            if (highLight.getRelativeGuide() != null) {
                addView(highLight.getRelativeGuide().getGuideLayout(this, parent));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(BACKGROUND);
        for (HighLight highLight : page.getHighLights()) {
            RectF rect = highLight.getRectF(this);
            if (highLight.getShape() == HighLight.Shape.CIRCLE) {
                canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, clear);
            } else {
                // Ovals also fall here as rounded rectangles, unlike NewbieGuide.
                canvas.drawRoundRect(rect, highLight.getRound(), highLight.getRound(), clear);
            }
        }
    }
}

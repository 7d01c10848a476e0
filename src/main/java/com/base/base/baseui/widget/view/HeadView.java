/*
 * Compound title bar inflated from base_view_head into itself, with its texts read from the
 * base_middle_text and base_right_text attributes. The left icon's default listener finishes the
 * activity that hosts the view, and setters replace the title or either listener. The right text
 * is filled and made visible only when its attribute holds a non-empty string.
 */
package com.base.base.baseui.widget.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.base.R;

/**
 * Title bar: back icon (finishes the host activity unless replaced), middle title, optional right text.
 */
public class HeadView extends RelativeLayout {
    private ImageView ivLeft;
    private TextView tvMiddle;
    private TextView tvRight;

    public HeadView(Context context) {
        // The constructors chain to the three-argument one, so inflation and attribute reading
        // happen whichever is called.
        this(context, null);
    }

    public HeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true adds the inflated layout's views under this RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.base_view_head, this, true);
        ivLeft = findViewById(R.id.base_iv_head_left);
        tvMiddle = findViewById(R.id.base_tv_head_middle);
        tvRight = findViewById(R.id.base_tv_head_right);
        // attrs is null when the view is created in code; the title then comes out empty and the
        // right text stays untouched.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeadView);
        tvMiddle.setText(a.getString(R.styleable.HeadView_base_middle_text));
        String right = a.getString(R.styleable.HeadView_base_right_text);
        a.recycle();
        if (!TextUtils.isEmpty(right)) {
            tvRight.setText(right);
            tvRight.setVisibility(VISIBLE);
        }
        ivLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context c = getContext();
                // getContext may be a ContextWrapper, such as a theme wrapper, around the
                // activity, so wrappers are peeled off until an Activity or a plain context is
                // reached.
                while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                    c = ((ContextWrapper) c).getBaseContext();
                }
                // When no activity is found, the tap does nothing.
                if (c instanceof Activity) {
                    ((Activity) c).finish();
                }
            }
        });
    }

    public void setMiddleString(String title) {
        tvMiddle.setText(title);
    }

    public void setLeftIconClickListerner(OnClickListener listener) {
        // Replaces the default listener, so the icon no longer finishes the activity.
        ivLeft.setOnClickListener(listener);
    }

    public void setRightTextClickListerner(OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }
}

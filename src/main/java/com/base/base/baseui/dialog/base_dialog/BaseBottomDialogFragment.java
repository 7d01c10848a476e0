/*
 * Base class for dialog fragments anchored to the bottom of the screen. Subclasses give a layout
 * resource, and onCreateView inflates it and hands the view to bindView. onCreate applies the
 * no-title style with the bottom dialog theme. onStart sets the dim amount and bottom gravity on
 * the dialog window, and sizes the window as a fraction of the screen only when that is enabled.
 * The setters only store values, so call them before onStart for them to apply to that showing.
 */
package com.base.base.baseui.dialog.base_dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.FloatRange;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.base.base.R;

public abstract class BaseBottomDialogFragment extends DialogFragment {

    private final float DEF_VISIBLE_ALPHA = 0.5f;
    private final boolean DEF_USE_SIZE_PER = false;
    private final float DEF_WIDTH_PER = 0.75f;
    /**
     * -2 is the wrap_content marker in setSizePercent, so by default only the width would follow
     * the screen.
     */
    private final float DEF_HEIGHT_PER = -2f;

    /**
     * 显示布局
     *
     * @return 布局资源ID
     */
    public abstract
    @LayoutRes
    int getLayoutRes();

    /**
     * 绑定视图
     */
    public abstract void bindView(View view);

    //背景暗度
    private float mVisibleAlpha = DEF_VISIBLE_ALPHA;
    //是否按比例展示
    private boolean isUseSizePer = DEF_USE_SIZE_PER;
    private float mWidthPer = DEF_WIDTH_PER;
    private float mHeightPer = DEF_HEIGHT_PER;

    /**
     * The dialog window exists by onStart, so its attributes can be changed here; they are applied
     * again on every start.
     */
    @Override
    public void onStart() {
        super.onStart();
        //设置透明度
        setBgAlpha(mVisibleAlpha);
        if (isUseSizePer) {
            setSizePercent(mWidthPer, mHeightPer);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //无标题样式
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogFragment);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false keeps the inflater from attaching the view, since DialogFragment adds the
        // returned view itself.
        View view = inflater.inflate(getLayoutRes(), container, false);
        bindView(view);
        return view;
    }


    /**
     * Works on the dialog passed in rather than getDialog(), so the caller picks which dialog's
     * window gets the animation style.
     */
    public void setWindowAnim(Dialog dialog, int windowAnim) {
        Window w = dialog.getWindow();
        w.setWindowAnimations(windowAnim);
    }

    /**
     * 设置是否按比例缩放
     *
     * @param isUseSizePer 默认false
     */
    public void setUseSizePerEnabled(boolean isUseSizePer) {
        this.isUseSizePer = isUseSizePer;
    }

    /**
     * 设置宽度占比
     *
     * @param mWidthPer 范围0.0f-1.0f
     */
    public void setWidthPer(@FloatRange(from = 0) float mWidthPer) {
        this.mWidthPer = mWidthPer;
    }

    /**
     * 设置高度占比
     *
     * @param mHeightPer 范围0.0f-1.0f
     */
    public void setHeightPer(@FloatRange(from = 0) float mHeightPer) {
        this.mHeightPer = mHeightPer;
    }

    /**
     * 设置Dialog的屏幕占比
     *
     * @param widthPer  宽度占比 （-2 为wrap_content）
     * @param heightPer 高度占比 （-2 为wrap_content）
     */
    private void setSizePercent(@FloatRange(from = 0) float widthPer, @FloatRange(from = 0) float heightPer) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width, height;
            // Any negative fraction collapses to the -2 marker, so it means wrap_content on that
            // axis.
            if (widthPer < 0) {
                widthPer = -2f;
            }
            if (heightPer < 0) {
                heightPer = -2f;
            }
            // With widthPixels 1080 and widthPer 0.75, the width is (int) 810.0 = 810 px;
            // fractions are truncated, not rounded.
            width = (widthPer == -2f) ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (dm.widthPixels * widthPer);
            height = (heightPer == -2f) ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (dm.heightPixels * heightPer);
            dialog.getWindow().setLayout(width, height);
        }
    }

    /**
     * 设置Dialog的可见明度
     *
     * @param visibleAlpha 范围0.0f-1.0f，默认0.5f
     */

    public void setVisibleAlpha(@FloatRange(from = 0, to = 1) float visibleAlpha) {
        this.mVisibleAlpha = visibleAlpha;
    }

    /**
     * 调节背景暗度并置于底部
     *
     * @param bgAlpha 范围0.0f-1.0f
     */
    private void setBgAlpha(@FloatRange(from = 0, to = 1) float bgAlpha) {
        // Clamps into 0..1; for example 1.4 becomes 1 (fully black) and -0.2 becomes 0.
        if (bgAlpha < 0f) {
            bgAlpha = 0f;
        }
        if (bgAlpha > 1f) {
            bgAlpha = 1f;
        }
        Window window = getDialog().getWindow();
        // The attributes are read, edited and written back with setAttributes so the window
        // applies the changes.
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = bgAlpha; //背景黑暗度;
        // dimAmount has no effect unless FLAG_DIM_BEHIND is set.
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }
}

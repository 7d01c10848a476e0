/*
 * DialogFragment base that applies the title-less BaseDialogFragment style and inflates the
 * subclass layout. onCreate sets the style before the dialog is built. onCreateView inflates
 * getLayoutRes(), hands the view to bindView and then returns it.
 */
package com.base.base.baseui.dialog.base_dialog;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.base.R;

/**
 * Centred counterpart of BaseBottomDialogFragment: subclasses supply the layout and wire its views.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public abstract
    @LayoutRes
    int getLayoutRes();

    public abstract void bindView(View view);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, because the dialog is built after onCreate and a later
        // setStyle would not affect it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BaseDialogFragment);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment places the returned view into its dialog
        // itself.
        View view = inflater.inflate(getLayoutRes(), container, false);
        bindView(view);
        return view;
    }
}

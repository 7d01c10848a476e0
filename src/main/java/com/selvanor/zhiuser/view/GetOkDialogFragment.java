/*
 * Shows a one-button dialog. The button tells an optional listener and then closes the dialog;
 * getLayoutRes names the layout and bindView wires the button found in it.
 */
package com.selvanor.zhiuser.view;

import android.view.View;
import android.widget.TextView;

import com.base.base.baseui.dialog.base_dialog.BaseDialogFragment;
import com.base.base.baseui.listener.OnPositiveClickListener;
import com.selvanor.zhiuser.R;

public class GetOkDialogFragment extends BaseDialogFragment {

    /**
     * This listener is optional; when it is null, the button still closes the dialog.
     */
    private OnPositiveClickListener onPositiveClickListener;

    /**
     * Returns this so the call can be chained.
     */
    public GetOkDialogFragment setConfirmClick(OnPositiveClickListener onPositiveClickListener) {
        this.onPositiveClickListener = onPositiveClickListener;
        return this;
    }

    @Override
    public void bindView(View view) {
        TextView tvButton = view.findViewById(R.id.tv_button);
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onPositiveClickListener != null){
                    onPositiveClickListener.onPositiveClick(view,"");
                }
                // Runs whether or not a listener was set, so a tap on the button closes the dialog
                // each time.
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_dialog_get_ok;
    }
}

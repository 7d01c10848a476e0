/*
 * Shows an upgrade prompt whose title, release notes and skip option are set through chained
 * setters and read by bindView when it fills the layout. Setter calls made after bindView has run
 * do not change views that are already bound. forUpdate builds the usual skippable case from an
 * UpdateBean and sends confirm to an ACTION_VIEW intent. Each button runs its listener first, if
 * one is set, and then dismisses the dialog.
 */
package com.selvanor.zhiuser.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.base.base.baseui.dialog.base_dialog.BaseDialogFragment;
import com.base.base.baseui.listener.OnNegativeClickListener;
import com.base.base.baseui.listener.OnPositiveClickListener;
import com.base.base.baseui.widget.view.RTextView;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.bean.UpdateBean;

/**
 * 类描述： 版本升级
 */
public class UpdateVersionDialogFragment extends BaseDialogFragment {
    private String version;
    private String content;
    /**
     * When true, bindView hides the ignore button, so the dialog offers no way to skip the update.
     */
    private boolean isForce;
    private OnPositiveClickListener onPositiveClickListener;
    private OnNegativeClickListener onNegativeClickListener;

    /**
     * The dialog for a newer version that may be skipped; confirming opens its download URL from
     * {@code activity}. With no download URL, confirming simply closes without opening anything.
     */
    public static UpdateVersionDialogFragment forUpdate(final Activity activity, final UpdateBean updateBean) {
        // For version "2.1.0" the title becomes "发现新版本\nV2.1.0", shown on two lines; the null
        // cancel listener means ignore only dismisses.
        return new UpdateVersionDialogFragment().setVersion("发现新版本\nV" + updateBean.getVersion()).setContent(updateBean.getComments()).setForce(false).setCancelClick(null)
                .setConfirmClick(new OnPositiveClickListener() {
                    @Override
                    public void onPositiveClick(View view, String content) {
                        if (TextUtils.isEmpty(updateBean.getDownloadUrl())) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(updateBean.getDownloadUrl()));
                        // ACTION_VIEW leaves the download to whichever app handles that URL.
                        activity.startActivity(intent);
                    }
                });
    }

    /**
     * Each setter returns this for chaining; null is accepted and later treated like empty text.
     */
    public UpdateVersionDialogFragment setVersion(String version) {
        this.version = version;
        return this;
    }

    public UpdateVersionDialogFragment setContent(String content) {
        this.content = content;
        return this;
    }

    public UpdateVersionDialogFragment setForce(boolean isForce) {
        this.isForce = isForce;
        return this;
    }


    public UpdateVersionDialogFragment setConfirmClick(OnPositiveClickListener onPositiveClick) {
        this.onPositiveClickListener = onPositiveClick;
        return this;
    }

    public UpdateVersionDialogFragment setCancelClick(OnNegativeClickListener onNegativeClick) {
        this.onNegativeClickListener = onNegativeClick;
        return this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_update_version;
    }

    @Override
    public void bindView(View view) {
        TextView tvTopText = view.findViewById(R.id.tv_top_text);
        TextView tvContent = view.findViewById(R.id.tv_content);
        final RTextView rtUpdate = view.findViewById(R.id.rt_update);
        TextView tvIgnore = view.findViewById(R.id.tv_ignore);

        // TextUtils.isEmpty treats null and "" alike; GONE also removes the view's space from the
        // layout.
        if (!TextUtils.isEmpty(version)) {
            tvTopText.setText(version);
            tvTopText.setVisibility(View.VISIBLE);
        } else {
            tvTopText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }

        if (isForce) {
            tvIgnore.setVisibility(View.GONE);
        } else {
            tvIgnore.setVisibility(View.VISIBLE);
        }
        //取消
        tvIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNegativeClickListener != null) {
                    // The listener gets the clicked view and an empty string as its text argument.
                    onNegativeClickListener.onNegativeClick(v, "");
                }
                // Dismissal happens whether or not a listener is set.
                dismiss();
            }
        });
        // 确定
        rtUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPositiveClickListener != null) {
                    // Even when the forUpdate listener returns early for a missing URL, the
                    // dismiss below still runs.
                    onPositiveClickListener.onPositiveClick(v, "");
                }
                dismiss();
            }
        });
    }
}

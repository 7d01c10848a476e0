package com.base.base.baseui.dialog;

import android.app.Activity;
import android.view.View;

import com.base.base.R;
import com.base.base.baseui.dialog.base_dialog.BaseBottomDialogFragment;
import com.base.base.baseui.widget.album.CameraUtil;
import com.zhihu.matisse.Matisse;

/**
 * Bottom choice between camera (request 3, photo in CameraUtil.getImageFile(CameraUtil.mImageCacheName)) and
 * album (request 0, read with Matisse.obtainResult); results arrive in the onActivityResult of the activity that
 * shows it (the one given), also when the system restores the dialog with that activity.
 */
public class CameraOrChooseDialog extends BaseBottomDialogFragment implements View.OnClickListener {
    private static final int REQUEST_ALBUM = 0;
    private static final int REQUEST_CAMERA = 3;

    public CameraOrChooseDialog() {
    }

    public CameraOrChooseDialog(Activity activity, int maxSelectable) {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.base_dialog_camera_or_choose;
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.base_tv_camera).setOnClickListener(this);
        view.findViewById(R.id.base_tv_album).setOnClickListener(this);
        view.findViewById(R.id.base_tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.base_tv_camera) {
            CameraUtil.startCamera(getActivity(), REQUEST_CAMERA);
        } else if (id == R.id.base_tv_album) {
            Matisse.from(getActivity()).forResult(REQUEST_ALBUM);
        }
        dismiss();
    }
}

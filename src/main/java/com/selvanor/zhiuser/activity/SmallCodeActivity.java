/*
 * Shows a mini-program QR code and a contact phone number, and uses no presenter. A long press on
 * the code asks for confirmation, merges two bundled images into one bitmap, saves it as a JPEG at
 * a path derived from the user's phone number and asks the media scanner to index it. A tap on the
 * phone number asks for confirmation, requests CALL_PHONE at runtime and dials the shown number
 * only if that permission is granted.
 */
package com.selvanor.zhiuser.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.base.baseui.base.BaseActivity;
import com.base.base.baseui.base.BasePresenter;
import com.base.base.baseui.listener.OnPositiveClickListener;
import com.base.base.utilcode.constant.PathConstants;
import com.base.base.utilcode.util.BitmapUtils;
import com.base.base.utilcode.util.EncryptUtils;
import com.base.base.utilcode.util.ImageUtils;
import com.base.base.utilcode.util.ToastUtils;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.SpUserInfo;
import com.selvanor.zhiuser.view.CommonChooseDialogFragment;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.List;

@Route(path = "/app/route/mine/small/code")
public class SmallCodeActivity extends BaseActivity {

    private ImageView mErCode;
    private TextView mTvPhone;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_small_code;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created because every action on this screen is local.
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        mErCode = findViewById(R.id.iv_er_code);
        mErCode.setOnLongClickListener(v -> {
            CommonChooseDialogFragment fragment = new CommonChooseDialogFragment();
            fragment.setContent("保存当前小程序二维码")
                    .setCancelClick("取消", null)
                    .setConfirmClick("确定", new OnPositiveClickListener() {
                        @Override
                        public void onPositiveClick(View v, String type) {
                            // Both images are decoded from resources on each confirmation, with
                            // the background image passed as the first argument to mergeBitmap.
                            Bitmap bitmap = BitmapUtils.mergeBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_small_code_bg), BitmapFactory.decodeResource(getResources(), R.mipmap.ic_small_er));
                            // The file name is the MD5 hex of the saved user phone followed by
                            // "small.jpg", so repeated saves for the same phone use the same path.
                            String path = PathConstants.PIC_PATH + EncryptUtils.encryptMD5ToString(SpUserInfo.getSpUserPhone()) + "small.jpg";
                            boolean saveBitmapFile = ImageUtils.save(bitmap, path, Bitmap.CompressFormat.JPEG);

                            // The scan broadcast is sent whether or not the save succeeded; only
                            // the toast reflects the result.
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(Uri.fromFile(new File(path)));
                            sendBroadcast(intent);
                            if (saveBitmapFile) {
                                ToastUtils.showShort("保存成功");
                            } else {
                                ToastUtils.showShort("保存失败请重试");

                            }
                        }
                    });
            fragment.show(getSupportFragmentManager(), "");
            return false;
        });
        mTvPhone = findViewById(R.id.iv_phone);
        mTvPhone.setOnClickListener(v -> {
            CommonChooseDialogFragment fragment = new CommonChooseDialogFragment();
            // The number is read from the text view's current text here, and read again when
            // dialing.
            fragment.setContent("拨打" + mTvPhone.getText().toString().trim())
                    .setCancelClick("取消", null)
                    .setConfirmClick("确定", new OnPositiveClickListener() {
                        @Override
                        public void onPositiveClick(View v, String type) {

                            // Dialing waits for the runtime permission result, and the call starts
                            // only inside onGranted.
                            AndPermission.with(SmallCodeActivity.this)
                                    .runtime()
                                    .permission("android.permission.CALL_PHONE")
                                    .onGranted(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> data) {
                                            // ACTION_CALL places the call directly instead of
                                            // opening the dialer, which is why CALL_PHONE is
                                            // requested first.
                                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mTvPhone.getText().toString().trim()));
                                            startActivity(intent);
                                        }
                                    }).onDenied(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> data) {
                                    // When the permission is denied, the only response is a toast
                                    // asking the user to enable it.
                                    ToastUtils.showShort("请开启电话权限");
                                }
                            }).start();

                        }
                    });
            fragment.show(getSupportFragmentManager(), "");
        });
    }

    @Override
    protected void loadData() {

    }
}

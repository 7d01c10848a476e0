/*
 * Lets the user change their avatar and nickname, and first shows the current ones from the
 * IMAGE_HEAD and NICK_NAME extras. A result with request code 0 (album pick, via Matisse) or 3
 * (camera shot) is cropped square into a new file under PathConstants.PIC_PATH. The crop result is
 * then uploaded through the presenter. The returned path is passed to changeUserImg, whose
 * callback loads the new url into the avatar. Tapping the name row opens the name screen for a
 * result and shows the name it returns.
 */
package com.selvanor.zhiuser.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.base.baseui.base.BaseActivity;
import com.base.base.baseui.dialog.CameraOrChooseDialog;
import com.base.base.baseui.widget.album.CameraUtil;
import com.base.base.baseui.widget.view.RTextView;
import com.base.base.bean.BaseBean;
import com.base.base.utilcode.constant.PathConstants;
import com.base.base.utilcode.util.FileUtils;
import com.base.base.utilcode.util.GlideUtils;
import com.base.base.utilcode.util.TimeUtils;
import com.base.base.utilcode.util.ToastUtils;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.bean.UploadImageBean;
import com.selvanor.zhiuser.presenter.IMineInfoPresenter;
import com.selvanor.zhiuser.presenterimpl.MineInfoPresenter;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.List;

/**
 * description 更换个人信息
 */
@Route(path = "/app/route/mine/change/info")
public class MineInfoActivity extends BaseActivity<MineInfoPresenter> implements IMineInfoPresenter.IMineInfoView {
    /**
     * Intent extra keys read in initData for the current nickname and the avatar url.
     */
    public static final String NICK_NAME = "NICK_NAME";//昵称
    public static final String IMAGE_HEAD = "IMAGE_HEAD";//头像
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.rt_user_name)
    RTextView rtUserName;

    @Override
    protected MineInfoPresenter createPresenter() {
        return new MineInfoPresenter(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String imageHead = intent.getStringExtra(IMAGE_HEAD);
        // The avatar url is loaded round, with ic_default_head as the fallback image. The nickname
        // is set only when it is non-empty, otherwise the layout's text stays.
        GlideUtils.loadImageRound(this, imageHead, ivHead, R.mipmap.ic_default_head);
        String nickName = intent.getStringExtra(NICK_NAME);
        if (!TextUtils.isEmpty(nickName)) {
            rtUserName.setText(nickName);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_mine_info;
    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        hideLoadingDialog();
    }

    @Override
    public void showError(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0://相册选择
                    // Only the first selected Uri is cropped. The output name is the current time
                    // in milliseconds plus .jpg, so each crop writes a new file.
                    List<Uri> selected = Matisse.obtainResult(data);
                    String name = TimeUtils.getNowMills() + ".jpg";
                    UCrop.of(selected.get(0), Uri.fromFile(new File(PathConstants.PIC_PATH + name)))
                            .withAspectRatio(1, 1)
                            .withMaxResultSize(300, 300)
                            .start(this);
                    break;
                case 3://拍照

                    // The camera image is read from CameraUtil's cache file and cropped with the
                    // same 1:1 ratio and 300x300 maximum size as album picks.
                    UCrop.of(Uri.fromFile(CameraUtil.getImageFile(CameraUtil.mImageCacheName)), Uri.fromFile(new File(PathConstants.PIC_PATH + TimeUtils.getNowMills() + ".jpg")))
                            .withAspectRatio(1, 1)
                            .withMaxResultSize(300, 300)
                            .start(this);
                    break;
                // UCrop returns its result to this same method under UCrop.REQUEST_CROP, so
                // cropping follows on from the two cases above.
                case UCrop.REQUEST_CROP:
                    Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        String realPath = FileUtils.getRealPath(resultUri);
                        //上传图片
                        presenter.uploadImage(realPath, 1);

                    }
                    break;
                // The name screen returns the new name under the NAME extra.
                case CODE_FOR_USERNAME:
                    String userName = data.getStringExtra("NAME");
                    rtUserName.setText(userName);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onUploadImage(UploadImageBean uploadImageBean) {

        // Second step of the avatar change: the uploaded file's path is saved as the user's image.
        presenter.changeUserImg(uploadImageBean.getPath());
    }

    @Override
    public void onChangeUserImg(BaseBean baseBean, String url) {
        // The url comes from the presenter and is loaded into the round avatar with memory and
        // disk caching.
        GlideUtils.loadImageViewCacheAndDiskRound(this, url, ivHead);
    }


    /**
     * Request code for the name screen. It must differ from 0, 3 and UCrop.REQUEST_CROP so that
     * onActivityResult can tell the results apart.
     */
    private static final int CODE_FOR_USERNAME = 203;

    @OnClick({R.id.linear_head, R.id.linear_user_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_head:
                new CameraOrChooseDialog(this, 1).show(getSupportFragmentManager(), "");
                break;
            case R.id.linear_user_name:
                // Passes the current name, trimmed, as NAME and starts the name screen for a
                // result with CODE_FOR_USERNAME.
                ARouter.getInstance().build("/app/route/mine/change/name").withString("NAME", rtUserName.getText().toString().trim()).navigation(this, CODE_FOR_USERNAME);
                break;
            default:
                break;
        }
    }
}

/*
 * A settings screen that shows the bound phone number, app version, image-cache size and
 * third-party binding status, and turns each tap into a route, a confirm dialog or a presenter
 * call. Results from SettingPresenter come back through the ISettingView callbacks below, while
 * WeChat authorization comes back as an EventBus event. The text of rtWechatAlipay is shared
 * state: onResume writes it from Const.userInfoBean, and both the click handler and the WeChat
 * event handler read it to choose between a first bind and a change of binding. Display values are
 * recomputed in onResume, so they refresh after returning from any routed screen.
 */
package com.selvanor.zhiuser.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.base.TokenSp;
import com.base.base.baseui.base.BaseActivity;
import com.base.base.baseui.listener.OnPositiveClickListener;
import com.base.base.baseui.widget.view.RTextView;
import com.base.base.bean.BaseBean;
import com.base.base.other.TagAliasOperatorHelper;
import com.base.base.utilcode.constant.PathConstants;
import com.base.base.utilcode.util.AppUtils;
import com.base.base.utilcode.util.EventBusUtils;
import com.base.base.utilcode.util.FileUtils;
import com.base.base.utilcode.util.ToastUtils;
import com.base.base.utilcode.util.Utils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selvanor.zhiuser.Const;
import com.selvanor.zhiuser.MyApplication;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.SpUserInfo;
import com.selvanor.zhiuser.bean.AuthResult;
import com.selvanor.zhiuser.bean.UpdateBean;
import com.selvanor.zhiuser.eventbus.OnNotifyUpdateUserInfoDelegate;
import com.selvanor.zhiuser.eventbus.OnWeichatLoginSuccessBus;
import com.selvanor.zhiuser.presenter.ISettingPresenter;
import com.selvanor.zhiuser.presenterimpl.SettingPresenter;
import com.selvanor.zhiuser.util.AlipayUtil;
import com.selvanor.zhiuser.util.StringUtil;
import com.selvanor.zhiuser.view.ChooseBandPayBottomDialog;
import com.selvanor.zhiuser.view.CommonChooseDialogFragment;
import com.selvanor.zhiuser.view.TipsDialogFragment;
import com.selvanor.zhiuser.view.UpdateVersionDialogFragment;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/route/mine/setting")
public class SettingActivity extends BaseActivity<SettingPresenter> implements ISettingPresenter.ISettingView {
    @BindView(R.id.linear_change_phone)
    LinearLayout linearChangePhone;
    @BindView(R.id.rv_phone_num)
    RTextView rtPhoneNum;
    @BindView(R.id.linear_change_pass)
    LinearLayout linearChangePass;
    @BindView(R.id.linear_update_version)
    LinearLayout linearUpdateVersion;
    @BindView(R.id.linear_clear_cache)
    LinearLayout linearClearCache;
    @BindView(R.id.rt_version)
    RTextView rtVersion;
    @BindView(R.id.rt_cache)
    RTextView rtCache;
    @BindView(R.id.rt_wechat_status)
    RTextView rtWechatStatus;
    @BindView(R.id.linear_band_wechat_alipay)
    LinearLayout linearBandWechatAlipay;
    @BindView(R.id.rt_login_out)
    RTextView rtLoginOut;
    @BindView(R.id.rt_band_wecht_alipay)
    RTextView rtWechatAlipay;

    //当前页面是否已创建且未销毁
    public static boolean isForeground = false;

    @Override
    protected void initData() {
    }

    /**
     * Registers with EventBus before any WeChat request can be sent, so onLoginWeichtSuccessBus is
     * reachable for as long as the activity exists; onDestroy unregisters to stop events reaching
     * a destroyed screen.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //eventbus
        EventBusUtils.register(this);
        isForeground = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        isForeground = false;
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Prefixes the version name with "V", for example "1.2.0" becomes "V1.2.0".
     */
    @Override
    protected void initView() {
        rtVersion.setText(String.format("V%s", AppUtils.getAppVersionName()));
    }

    @Override
    protected void loadData() {

    }

    /**
     * Rebuilds the phone, cache and binding rows on every resume, so changes made on routed
     * screens or after a bind callback show when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showCacheSize();

        String spPhone = SpUserInfo.getSpUserPhone();
        // A stored phone is passed through StringUtil.hidePhoneNum and drawn grey; with no stored
        // phone the row shows the unbound text in red.
        if (!TextUtils.isEmpty(spPhone)) {
            rtPhoneNum.setText(StringUtil.hidePhoneNum(spPhone));
            rtPhoneNum.setTextColor(getResources().getColor(R.color.color_bebebe));
        } else {
            rtPhoneNum.setText("未绑定");
            rtPhoneNum.setTextColor(getResources().getColor(R.color.color_d80c18));
        }

        // With neither a WeChat unionid nor an Alipay oauth id, only the status colour turns red
        // and the label keeps its current text. When both ids are present, the unionid check comes
        // first, so WeChat wins.
        if (TextUtils.isEmpty(Const.userInfoBean.getUnionid()) && TextUtils.isEmpty(Const.userInfoBean.getAlipayOauthId())) {
            rtWechatStatus.setTextColor(getResources().getColor(R.color.color_d80c18));
        } else {
            if (!TextUtils.isEmpty(Const.userInfoBean.getUnionid())) {
                rtWechatAlipay.setText("微信");
                rtWechatAlipay.setIconNormal(getResources().getDrawable(R.mipmap.ic_setting_wechat));
                rtWechatStatus.setText("已绑定");
                rtWechatStatus.setTextColor(getResources().getColor(R.color.color_bebebe));
            } else if (!TextUtils.isEmpty(Const.userInfoBean.getAlipayOauthId())) {
                rtWechatAlipay.setText("支付宝");
                rtWechatAlipay.setIconNormal(getResources().getDrawable(R.mipmap.ic_setting_alipay));
                rtWechatStatus.setText("已绑定");
                rtWechatStatus.setTextColor(getResources().getColor(R.color.color_bebebe));
            }
        }
    }

    @OnClick({R.id.linear_change_phone, R.id.linear_change_pass,
            R.id.linear_update_version, R.id.linear_clear_cache, R.id.linear_band_wechat_alipay, R.id.rt_login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_change_phone:
                //修改手机号
                if (TextUtils.isEmpty(SpUserInfo.getSpUserPhone())) {
                    ARouter.getInstance().build("/app/route/pay/band/phone").withBoolean("SINGLE_BAND_PHONE", true).navigation();
                } else {
                    ARouter.getInstance().build("/app/route/mine/confirm/phone").navigation();
                }
                break;
            case R.id.linear_change_pass:
                //修改支付密码
                if (Const.userInfoBean.getHasSetPayPwd() == 0) {
                    if (TextUtils.isEmpty(SpUserInfo.getSpUserPhone())) {
                        ARouter.getInstance().build("/app/route/pay/band/phone").navigation();
                    } else {
                        ARouter.getInstance().build("/app/route/pay/confirm/phone").navigation();
                    }
                } else {
                    ARouter.getInstance().build("/app/route/mine/change/pay/pass").navigation();
                }
                break;
            case R.id.linear_update_version:
                // The reply arrives asynchronously in onGetUpdate.
                presenter.getUpdate();
                break;
            case R.id.linear_clear_cache:
                CommonChooseDialogFragment commonChooseDialogFragment1 = new CommonChooseDialogFragment();
                commonChooseDialogFragment1.setContent("确定清理缓存吗？").setCancelClick("取消", null)
                        .setConfirmClick("确定", new OnPositiveClickListener() {
                            @Override
                            public void onPositiveClick(View view, String content) {
                                // The size is recomputed right after deletion so the row reflects
                                // the emptied directory.
                                clearCache();
                                showCacheSize();
                            }
                        });
                commonChooseDialogFragment1.show(getSupportFragmentManager(), "");
                break;
            case R.id.linear_band_wechat_alipay:
                // The label text picks the flow: the combined bind label opens the method chooser,
                // the WeChat label re-authorizes WeChat as a change, and the Alipay label requests
                // a change-bind Alipay oauth. A label that matches none of the three does nothing.
                String bindLabel = rtWechatAlipay.getText().toString().trim();
                switch (bindLabel) {
                    case "绑定微信/支付宝":
                        //选择绑定方式
                        ChooseBandPayBottomDialog chooseBandPayBottomDialog = new ChooseBandPayBottomDialog();
                        chooseBandPayBottomDialog.show(getSupportFragmentManager(), "");
                        chooseBandPayBottomDialog.setBandPayClickListener(new ChooseBandPayBottomDialog.BandPayClick() {
                            @Override
                            public void onBandPayClick(int type) {
                                // Type 0 starts WeChat authorization and type 1 starts Alipay
                                // authorization; other values are ignored.
                                switch (type) {
                                    case 0:
                                        loginInfWeChat();
                                        break;
                                    case 1:
                                        loginInfAlipay();
                                        break;
                                }
                            }
                        });
                        break;
                    case "微信":
                        //dialog切换
                        CommonChooseDialogFragment commonChooseDialogFragment = new CommonChooseDialogFragment();
                        commonChooseDialogFragment.setContent("确定换绑微信?").setCancelClick("取消", null)
                                .setConfirmClick("确定", new OnPositiveClickListener() {
                                    @Override
                                    public void onPositiveClick(View view, String content) {
                                        loginInfWeChat();
                                    }
                                });
                        commonChooseDialogFragment.show(getSupportFragmentManager(), "");
                        break;
                    case "支付宝":
                        CommonChooseDialogFragment commonChooseDialogFragment2 = new CommonChooseDialogFragment();
                        commonChooseDialogFragment2.setContent("确定换绑支付宝?").setCancelClick("取消", null)
                                .setConfirmClick("确定", new OnPositiveClickListener() {
                                    @Override
                                    public void onPositiveClick(View view, String content) {
                                        // Passing true makes onGetAlipayOauth call
                                        // changeBindAlipay instead of bindAlipay.
                                        presenter.getAlipayOauth(true);
                                    }
                                });
                        commonChooseDialogFragment2.show(getSupportFragmentManager(), "");
                        break;
                }
                break;
            case R.id.rt_login_out:
                CommonChooseDialogFragment commonChooseDialogFragment = new CommonChooseDialogFragment();
                commonChooseDialogFragment.setContent("确定退出登录吗？").setCancelClick("取消", null)
                        .setConfirmClick("确定", new OnPositiveClickListener() {
                            @Override
                            public void onPositiveClick(View view, String content) {
                                presenter.loginOut();
                            }
                        });
                commonChooseDialogFragment.show(getSupportFragmentManager(), "");
                break;
        }
    }

    /**
     * A null bean is ignored. compareVersion is called with the server version first, so a result
     * of 1 shows the update dialog and 0 shows the up-to-date tip; any other result shows nothing.
     */
    @Override
    public void onGetUpdate(final UpdateBean updateBean) {
        if (updateBean == null) {
            return;
        }
        int compareVersion = StringUtil.compareVersion(updateBean.getVersion(), AppUtils.getAppVersionName());
        switch (compareVersion) {
            case 1://有新版本
                UpdateVersionDialogFragment.forUpdate(this, updateBean).show(getSupportFragmentManager(), "");
                break;
            case 0://无新版本
                TipsDialogFragment tipsDialogFragment = new TipsDialogFragment();
                tipsDialogFragment.setTitle("提示").setContent("当前已是最新版本").setConfirmClick("知道了", null);
                tipsDialogFragment.show(getSupportFragmentManager(), "");
                break;
        }
    }

    /**
     * Only PathConstants.PIC_PATH is measured, although clearCache also empties the external cache
     * directory. A size of zero or less is shown as a plain "0" rather than going through
     * convertFileSize.
     */
    private void showCacheSize() {
        long size = FileUtils.getDirLength(PathConstants.PIC_PATH);
        if (size <= 0) {
            rtCache.setText("0");
            return;
        }
        String sizeStr = FileUtils.convertFileSize(size);
        rtCache.setText(sizeStr);
    }

    /**
     * 清除数据缓存
     */
    private void clearCache() {
        //先获取缓存下的文件
        List<File> filesInDir = FileUtils.listFilesInDir(PathConstants.PIC_PATH);
        //删除缓存目录下的文件
        boolean picDirDeleted = FileUtils.deleteAllInDir(PathConstants.PIC_PATH);
        //删除顶层目录下的缓存
        boolean cacheDirDeleted = FileUtils.deleteAllInDir(Utils.getApp().getExternalCacheDir());
        // A null list, for example when the directory does not exist, skips the media
        // notifications, but cookies are still cleared.
        if (filesInDir != null) {
            for (File file : filesInDir) {
                scanFileAsync(this, file.getAbsolutePath());
                updateFileFromDatabase(this, file);
                updateFileFromDatabase(this, file);
            }
        }
        //清除cookies缓存
        clearCookies(this);
        // The success toast appears only when both directory deletions report true; a failed
        // deletion gives no message at all.
        if (picDirDeleted && cacheDirDeleted) {
            ToastUtils.showShort("清理成功");
        }
    }

    /**
     * 清除Cookies
     *
     * @param context
     */
    public void clearCookies(Context context) {
        // From API 22 the asynchronous removeAllCookies is followed by flush to persist the
        // change. Older releases wrap removal in a CookieSyncManager start, stop and sync cycle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }

    /**
     * Scan file asynchronously
     */
    public void scanFileAsync(Context context, String filePath) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(new File(filePath)));
        sendBroadcast(scanIntent);
    }

    /**
     * Rescan external storage and the given file so the media database is refreshed
     */
    public void updateFileFromDatabase(Context context, File file) {
        // From KitKat, both the external storage root and the single file are scanned through
        // MediaScannerConnection. Earlier releases broadcast a media-mounted intent for the
        // storage root instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(context, new String[]{Environment.getExternalStorageDirectory().toString()}, null, null);
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {

                }
            });
        } else {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
    }

    /**
     * Deletes MediaStore image rows whose DATA column starts with the given path, because the
     * argument ends in "%" for the LIKE match. For example, "/sdcard/pics" matches
     * "/sdcard/pics/a.jpg".
     */
    public static void updateFileFromDatabase(Context context, String absolutePath) {
        String condition = MediaStore.Images.Media.DATA + " like ?";
        context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, condition, new String[]{absolutePath + "%"});
    }

    /**
     * Clears stored user data and the token, sends a delete tag/alias action, finishes every
     * activity and then opens the login route, so back navigation cannot return to a logged-in
     * screen.
     */
    @Override
    public void onLoginOut(BaseBean baseBean) {
        SpUserInfo.clearAllSp();
        TokenSp.setSpToken("");
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean(TagAliasOperatorHelper.ACTION_DELETE, null, null, true);
        TagAliasOperatorHelper.getInstance().handleAction(this, 4, tagAliasBean);
        //清除所有activity
        MyApplication.application.finishAllActivities();
        ARouter.getInstance().build("/app/route/login").navigation();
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
    public void showError(String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }

    /**
     * 支付宝绑定
     */
    private void loginInfAlipay() {
        presenter.getAlipayOauth(false);
    }

    /**
     * The oauth info string comes from the bean's MSG; an empty value shows a retry toast instead
     * of starting Alipay. isChangeBind is carried into the callback to choose between
     * changeBindAlipay and bindAlipay.
     */
    @Override
    public void onGetAlipayOauth(BaseBean baseBean, final boolean isChangeBind) {
        final String oauthInfo = String.valueOf(baseBean.getMSG());
        if (!TextUtils.isEmpty(oauthInfo)) {
            AlipayUtil.alipayAuthUtil(SettingActivity.this, oauthInfo, new AlipayUtil.OnAlipayCallBack() {
                @Override
                public void onAlipayCallBackSuccess(AuthResult authResult) {
                    if (authResult == null || TextUtils.isEmpty(authResult.getResult())) {
                        return;
                    }
                    // The user id is the text between "user_id=" and "&target_id". For example, in
                    // "success=true&user_id=42&target_id=7", indexOf("user_id=") is 13, plus 8
                    // gives 21, "&target_id" starts at 23, and substring(21, 23) is "42".
                    String result = authResult.getResult();
                    String startTag = "user_id=";
                    String endTag = "&target_id";
                    String userId = result.substring(result.indexOf(startTag) + startTag.length(), result.indexOf(endTag));
                    if (isChangeBind) {
                        presenter.changeBindAlipay(userId);
                    } else {
                        presenter.bindAlipay(userId);
                    }
                }

                @Override
                public void onAlipayCallBackFailure(AuthResult authResult) {
                    if (authResult == null) {
                        return;
                    }
                    // An empty auth code is treated as cancellation; otherwise the code is
                    // appended to the failure toast.
                    if (TextUtils.isEmpty(authResult.getAuthCode())) {
                        ToastUtils.showShort("绑定取消");
                    } else {
                        ToastUtils.showShort(String.format("绑定失败_authCode:%s", authResult.getAuthCode()));
                    }
                }
            });
        } else {
            ToastUtils.showShort("请重试");
        }
    }

    /**
     * Creates the shared WeChat API object only on first use, and stops with a toast when WeChat
     * is not installed. The response does not return here: it arrives later as an
     * OnWeichatLoginSuccessBus event.
     */
    private void loginInfWeChat() {
        if (MyApplication.api == null) {
            MyApplication.api = WXAPIFactory.createWXAPI(SettingActivity.this, "YOUR_WECHAT_APP_ID", true);
        }
        if (!MyApplication.api.isWXAppInstalled()) {
            ToastUtils.showShort("您手机尚未安装微信，请安装后再登录");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wx_oauth_authorization_state";//用于保持请求和回调的状态，授权请求后原样带回给第三方
        MyApplication.api.sendReq(req);
    }

    /**
     * 微信登录成功返回
     *
     * @param onWeichatLoginSuccessBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginWeichtSuccessBus(OnWeichatLoginSuccessBus onWeichatLoginSuccessBus) {
        if (onWeichatLoginSuccessBus.isBand()) {
            //微信绑定/换绑
            String code = onWeichatLoginSuccessBus.getCode();
            if (!TextUtils.isEmpty(code)) {
                String bindLabel = rtWechatAlipay.getText().toString().trim();
                if (TextUtils.isEmpty(bindLabel)) {
                    return;
                }
                switch (bindLabel) {
                    case "绑定微信/支付宝":
                        presenter.bindWechat(code);
                        break;
                    case "微信":
                        presenter.changeBindWechat(code);
                        break;
                }
            }
        }
    }

    /**
     * Each bind or change result shows the server message and posts
     * OnNotifyUpdateUserInfoDelegate(true), so subscribers can refresh the user info that onResume
     * reads.
     */
    @Override
    public void onBindWechat(BaseBean baseBean) {
        ToastUtils.showShort(String.valueOf(baseBean.getMSG()));
        EventBusUtils.post(new OnNotifyUpdateUserInfoDelegate(true));
    }

    @Override
    public void onBindAlipay(BaseBean baseBean) {
        ToastUtils.showShort(String.valueOf(baseBean.getMSG()));
        EventBusUtils.post(new OnNotifyUpdateUserInfoDelegate(true));
    }

    @Override
    public void onChangeBindWechat(BaseBean baseBean) {
        ToastUtils.showShort(String.valueOf(baseBean.getMSG()));
        EventBusUtils.post(new OnNotifyUpdateUserInfoDelegate(true));
    }

    @Override
    public void onChangeBindAlipay(BaseBean baseBean) {
        ToastUtils.showShort(String.valueOf(baseBean.getMSG()));
        EventBusUtils.post(new OnNotifyUpdateUserInfoDelegate(true));
    }
}

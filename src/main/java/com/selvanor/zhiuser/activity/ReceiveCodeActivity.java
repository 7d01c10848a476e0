/*
 * Shows a QR code for the order id passed in the starting Intent, and asks the presenter for a
 * fresh code about every 30 seconds. initData makes the first request and starts a main-thread
 * Handler loop that counts the remaining time down. When the count reaches zero it asks the
 * presenter again and restarts the countdown. The presenter hands results back through
 * onGetCreateErCode, which draws the code into ivCode. An OnNotifyReceiveCodeOkDelegate event on
 * the EventBus stops the loop and may show a confirm dialog that ends the screen.
 */
package com.selvanor.zhiuser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.base.baseui.base.BaseActivity;
import com.base.base.baseui.listener.OnPositiveClickListener;
import com.base.base.baseui.scan.util.CodeUtils;
import com.base.base.utilcode.util.AdaptScreenUtils;
import com.base.base.utilcode.util.EventBusUtils;
import com.base.base.utilcode.util.GlideUtils;
import com.base.base.utilcode.util.ToastUtils;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.bean.ReceiveCodeBean;
import com.selvanor.zhiuser.eventbus.OnNotifyNearBottomSurpriseDelegate;
import com.selvanor.zhiuser.eventbus.OnNotifyOrderIdUpdateDelegate;
import com.selvanor.zhiuser.eventbus.OnNotifyReceiveCodeOkDelegate;
import com.selvanor.zhiuser.presenter.IReceiveCodePresenter;
import com.selvanor.zhiuser.presenterimpl.ReceiveCodePresenter;
import com.selvanor.zhiuser.view.GetOkDialogFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 领取二维码界面
 */
@Route(path = "/app/route/get/receive/code")
public class ReceiveCodeActivity extends BaseActivity<ReceiveCodePresenter> implements IReceiveCodePresenter.IReceiveCodeView {
    @BindView(R.id.iv_code)
    ImageView ivCode;

    /**
     * Intent extra key for the order id. Without a non-empty value, initData makes no request and
     * starts no timer.
     */
    public static final String ORDER_ID = "ORDER_ID";
    private String mOrderId;
    //倒计时
    private long mCountDownMillis = 30000;
    /**
     * Tick length. Each tick takes this much off mLastMillis and reposts itself after the same
     * delay.
     */
    private long mIntervalMillis = 1000;
    /**
     * Time left before the next refresh. start() sets it to mCountDownMillis and handleMessage
     * counts it down.
     */
    private long mLastMillis;
    /**
     * The only message code the Handler reacts to. Every stop path clears it with removeMessages.
     */
    private final int MSG_WHAT_START = 10010;
    private Handler mHandler;

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for the @Subscribe method below. onDestroy unregisters, so the two calls must
        // stay paired.
        EventBusUtils.register(this);
    }

    @Override
    protected ReceiveCodePresenter createPresenter() {
        return new ReceiveCodePresenter(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_receive_code;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent == null) return;
        mOrderId = intent.getStringExtra(ORDER_ID);
        if (TextUtils.isEmpty(mOrderId)) return;
        presenter.getCreateErCode(mOrderId);
        // If initData runs again, this clears ticks still queued on the old Handler so two
        // countdowns never run at once.
        if (mHandler != null){
            mHandler.removeMessages(MSG_WHAT_START);
        }
        // A Handler built without a Looper uses the Looper of the thread that creates it, so ticks
        // and presenter calls run on that same thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == MSG_WHAT_START){
                    // Trace: start() sets 30000 and posts at once. Ticks at 0s to 29s each
                    // subtract 1000, so the value reaches 0 after the 29s tick. The tick at 30s
                    // takes the else branch, fetches a new code and restarts the loop.
                    if (mLastMillis > 0){
                        mLastMillis -= mIntervalMillis;
                        mHandler.sendEmptyMessageDelayed(MSG_WHAT_START,mIntervalMillis);
                    }else {
                        presenter.getCreateErCode(mOrderId);
                        start();
                    }
                }
            }
        };
        start();
    }

    /**
     * Resets the countdown and sends the first tick with no delay. It needs mHandler, which
     * initData creates before calling it.
     */
    public void start(){
        mLastMillis = mCountDownMillis;
        mHandler.sendEmptyMessage(MSG_WHAT_START);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onGetCreateErCode(ReceiveCodeBean receiveCodeBean) {
        // Only a type 3 result with non-empty data draws a code. Any other result leaves the old
        // image in place.
        if (receiveCodeBean == null)return;
        if (receiveCodeBean.getType() == 3){
            if (!TextUtils.isEmpty(receiveCodeBean.getData())){
                // Builds a square bitmap from the returned text, 662 px converted by px2Pt on both
                // sides, and hands it to Glide for ivCode.
                GlideUtils.loadImageView(this,CodeUtils.createImage(receiveCodeBean.getData(), AdaptScreenUtils.px2Pt(662F),AdaptScreenUtils.px2Pt(662F),null),ivCode);
            }
        }


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyReceiveCodeOk(OnNotifyReceiveCodeOkDelegate delegate){
        // Always stops the refresh loop, even when isUpdate is false and no dialog is shown.
        if (mHandler != null){
            mHandler.removeMessages(MSG_WHAT_START);
        }
        if (delegate.isUpdate()){
            GetOkDialogFragment dialogFragment = new GetOkDialogFragment();
            dialogFragment.setConfirmClick(new OnPositiveClickListener() {
                @Override
                public void onPositiveClick(View view, String content) {
                    // On confirm, posts two notifications and then closes this screen.
                    EventBusUtils.post(new OnNotifyNearBottomSurpriseDelegate(true));
                    EventBusUtils.post(new OnNotifyOrderIdUpdateDelegate(true));
                    ReceiveCodeActivity.this.finish();
                }
            });
            // Not cancelable, so the user can only leave this state through the confirm button.
            dialogFragment.setCancelable(false);
            dialogFragment.show(getSupportFragmentManager(),"");
        }
    }

    @Override
    protected void onDestroy() {
        // Drops queued ticks so no new request fires after the activity is gone.
        if (mHandler != null){
            mHandler.removeMessages(MSG_WHAT_START);
        }
        EventBusUtils.unregister(this);
        super.onDestroy();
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
}

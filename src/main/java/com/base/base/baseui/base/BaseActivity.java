/*
 * Base for activities that registers each instance with BaseApplication, scales resources to a
 * 1080-wide design and owns a loading dialog that is created lazily. onCreate registers the
 * activity, binds views, creates the presenter and runs the three hooks. onDestroy hides the
 * dialog, unbinds and unregisters. showLoadingDialog and hideLoadingDialog share one dialog per
 * activity.
 */
package com.base.base.baseui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.base.base.R;
import com.base.base.utilcode.util.AdaptScreenUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Content view and ButterKnife first, then the presenter (may be null), then initData, initView, loadData.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    protected P presenter;
    private Unbinder unbinder;
    private Dialog loadingDialog;

    protected abstract int initLayoutId();

    protected abstract P createPresenter();

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void loadData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseApplication.application is set in the Application's onCreate, which runs before any
        // activity is created, so the static field is filled here.
        BaseApplication.application.addActivity(this);
        setContentView(initLayoutId());
        // Binding must follow setContentView, because ButterKnife looks up the bound views in the
        // layout just set.
        unbinder = ButterKnife.bind(this);
        presenter = createPresenter();
        initData();
        initView();
        loadData();
    }

    @Override
    public Resources getResources() {
        // Every resource lookup goes through AdaptScreenUtils with a design width of 1080, so
        // layouts sized for that width scale to the real screen.
        return AdaptScreenUtils.adaptWidth(super.getResources(), 1080);
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog(this);
        }
        // Skips showing once the activity is finishing, and never shows an already visible dialog
        // a second time.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Package-private and static so that BaseFragment can build the same dialog for its host
     * activity; an outside touch does not close it.
     */
    static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.BaseLoadingDialog);
        dialog.setContentView(R.layout.base_dialog_loading);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before teardown so its window does not outlive the activity.
        hideLoadingDialog();
        unbinder.unbind();
        BaseApplication.application.removeActivity(this);
        super.onDestroy();
    }
}

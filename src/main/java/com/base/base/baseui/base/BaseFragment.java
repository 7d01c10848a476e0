/*
 * Base for fragments that mirrors BaseActivity. It keeps the host activity from onAttach, builds
 * the view and presenter in onCreateView, and builds its loading dialog with
 * BaseActivity.createLoadingDialog. The dialog is created against the stored activity, so
 * showLoadingDialog needs the fragment to be attached first.
 */
package com.base.base.baseui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates initLayoutId(), binds ButterKnife, creates the presenter (may be null), then initData, initView, loadData.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    protected P presenter;
    protected Activity activity;
    private Unbinder unbinder;
    private Dialog loadingDialog;

    protected abstract P createPresenter();

    protected abstract int initLayoutId();

    protected abstract void initData();

    protected abstract void initView(View view);

    protected abstract void loadData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity; any other context throws a
        // ClassCastException here.
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(initLayoutId(), container, false);
        // Binding happens before the hooks so that bound fields are ready in initData, initView
        // and loadData. onCreateView runs again whenever the fragment's view is recreated, and the
        // presenter and the hooks run again with it.
        unbinder = ButterKnife.bind(this, view);
        presenter = createPresenter();
        initData();
        initView(view);
        loadData();
        return view;
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = BaseActivity.createLoadingDialog(activity);
        }
        if (!activity.isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        hideLoadingDialog();
        // unbinder is only set once onCreateView has run, so a fragment destroyed without ever
        // building a view leaves it null.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}

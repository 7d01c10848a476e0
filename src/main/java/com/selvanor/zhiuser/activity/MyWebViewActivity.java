/*
 * Loads the address passed in the URL extra into a WebView with JavaScript and DOM storage on and
 * caching off. Links open inside the same view, and the page title replaces the header text. Load
 * errors swap the WebView for an error panel; the loadError flag keeps that panel up until a
 * reload or back navigation clears it. The back key walks the page history before closing the
 * screen.
 */
package com.selvanor.zhiuser.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.base.baseui.base.BaseActivity;
import com.base.base.baseui.base.BasePresenter;
import com.base.base.baseui.widget.view.HeadView;
import com.selvanor.zhiuser.R;

@Route(path = "/app/route/web/view")
public class MyWebViewActivity extends BaseActivity {
    @BindView(R.id.head_view)
    HeadView headView;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.error_view)
    View mErrorView;
    @BindView(R.id.tv_reload)
    TextView mTvReload;

    /**
     * Intent extra key under which callers pass the address to load.
     */
    public static final String URL = "URL";
    private String mUrl;
    /**
     * Set by onReceivedError and checked in onPageFinished, which still fires after a failed load;
     * without it the broken page would reappear.
     */
    private boolean loadError;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_my_web_view;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            // With no intent, mUrl stays null and initView skips loading.
            return;
        }
        mUrl = intent.getStringExtra(URL);
    }

    @Override
    protected void initView() {
        //启用支持javascript
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 缓存
        webSettings.setAppCacheEnabled(false);//是否使用缓存

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every link in this WebView and returns true, so no external browser is
                // opened.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                view.setVisibility(View.GONE);
                mErrorView.setVisibility(View.VISIBLE);
                loadError = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only a load without an error restores the WebView and hides the error panel.
                if (!loadError) {
                    mErrorView.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Empty titles are skipped so the header keeps its previous text.
                if (!TextUtils.isEmpty(title)) {
                    headView.setMiddleString(title);
                }
            }
        });

        //webView 加载地址
        if (!TextUtils.isEmpty(mUrl)) {
            webView.loadUrl(mUrl);
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles back only while the WebView has history; otherwise the default key handling
        // runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            // Cleared like a reload, so the earlier page shows once it has loaded.
            loadError = false;
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.tv_reload)
    public void onViewClicked() {
        loadError = false;
        // Retries the address from the intent, not the page the user last navigated to.
        webView.loadUrl(mUrl);
    }
}

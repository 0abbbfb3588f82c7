/*
 * Fills the BaseActivity template with a WebView. initViews sets the title, enables JavaScript and
 * installs a plain WebViewClient, initData loads the URL, and onDestroy destroys the WebView
 * before the base teardown.
 */
package com.taltetra.www.function.html5;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;

/**
 * Shows the page in extra "url" under the title in extra "title"; links open in the same view.
 */
public class WebActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.web_view);
        // JavaScript is off by default in a WebView, so pages that need scripts depend on this
        // call.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        // A missing "url" extra passes null to loadUrl.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy so the WebView releases its resources while the
        // activity is still being torn down.
        webView.destroy();
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }
}

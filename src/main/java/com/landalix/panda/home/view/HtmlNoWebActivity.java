package com.landalix.panda.home.view;

import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.landalix.panda.R;
import com.landalix.panda.common.base.BaseActivity;
import com.landalix.panda.common.utils.StringUtils;

/**
 * Plain web page without sharing: "title" and "htmlUrl" from the intent (notices, courier
 * tracking).
 */
public class HtmlNoWebActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_html_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        super.initView();
        titleManager.setTitleTxt(getIntent().getStringExtra("title"));
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String htmlUrl = getIntent().getStringExtra("htmlUrl");
        if (!StringUtils.isEmpty(htmlUrl)) {
            webView.loadUrl(htmlUrl);
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}

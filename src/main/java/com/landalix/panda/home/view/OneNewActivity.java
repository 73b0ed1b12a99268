/*
 * Shows one news article from intent extras: the title in a TextView and the HTML body rendered in
 * a WebView.
 */
package com.landalix.panda.home.view;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.landalix.panda.R;
import com.landalix.panda.common.base.BaseActivity;

/**
 * One news article: "title" and, under "htmlUrl", the article's HTML body (not a link).
 */
public class OneNewActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_one_new;
    }

    @Override
    protected void initView() {
        super.initView();
        titleManager.setTitleTxt("资讯详情");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        titleTv.setText(getIntent().getStringExtra("title"));
        String content = getIntent().getStringExtra("htmlUrl");
        // loadDataWithBaseURL renders the string itself, so a null body becomes an empty page;
        // with a null base URL, relative links in the HTML resolve against about:blank.
        webView.loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "utf-8", null);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}

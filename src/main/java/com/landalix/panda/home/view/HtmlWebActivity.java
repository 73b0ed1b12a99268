/*
 * Opens a web page in a WebView from intent extras and can offer to share it. initView reads the
 * title and the four share extras and adds a share button only when shareUrl is non-empty. It then
 * enables JavaScript and DOM storage and loads htmlUrl when one is present. The share dialog's
 * three choices call share with WeChat, WeChat moments or QQ, and share passes the stored share
 * fields to UMengShareManager.
 */
package com.landalix.panda.home.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.landalix.panda.R;
import com.landalix.panda.common.base.BaseActivity;
import com.landalix.panda.common.manager.DialogManager;
import com.landalix.panda.common.manager.UMengShareManager;
import com.landalix.panda.common.utils.StringUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Web page with the title bar: "title" and "htmlUrl" from the intent. When "shareUrl" is passed,
 * the title bar offers sharing the page with "shareTitle", "shareSonTitle" and "shareImg".
 */
public class HtmlWebActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Read once in initView and used later by share; any of them can be null.
     */
    String shareTitle;
    String shareSonTitle;
    String shareUrl;
    String shareImg;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_html_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        titleManager.setTitleTxt(intent.getStringExtra("title"));
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        shareTitle = intent.getStringExtra("shareTitle");
        shareSonTitle = intent.getStringExtra("shareSonTitle");
        shareUrl = intent.getStringExtra("shareUrl");
        shareImg = intent.getStringExtra("shareImg");
        // Only shareUrl decides whether the button appears, so shareTitle and the other fields may
        // still be missing when it is tapped.
        if (!StringUtils.isEmpty(shareUrl)) {
            titleManager.setRightLayout(0, R.mipmap.icon_share,
                    () -> DialogManager.getShareDialog(context, view -> share(SHARE_MEDIA.WEIXIN),
                            view -> share(SHARE_MEDIA.WEIXIN_CIRCLE),
                            view -> share(SHARE_MEDIA.QQ)).show());
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open in this page, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        String htmlUrl = intent.getStringExtra("htmlUrl");
        // A missing or empty htmlUrl leaves the page blank.
        if (!StringUtils.isEmpty(htmlUrl)) {
            webView.loadUrl(htmlUrl);
        }
    }

    private void share(SHARE_MEDIA media) {
        // Only shareImg is replaced by an empty string when it is null; the other share fields are
        // passed on as they are.
        UMengShareManager.shareWeb(context, shareUrl, shareTitle, shareSonTitle, shareImg == null ? "" : shareImg, media);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI, which needs it to finish a share that went through
        // another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}

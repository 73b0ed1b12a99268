/*
 * Shows the user's QR code and, when a share link is present, offers to share a signup page.
 * initView() reads the qrcode path and shareUrl from the launching intent and fills fixed share
 * titles. It then adds a share button whose dialog sends the same link to WeChat, WeChat Moments
 * or QQ. Finally it loads the image from the server root URL followed by /hykweb and the qrcode
 * path.
 */
package com.landalix.panda.mine.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.landalix.panda.GlideApp;
import com.landalix.panda.R;
import com.landalix.panda.common.ServiceConfig;
import com.landalix.panda.common.base.BaseActivity;
import com.landalix.panda.common.manager.DialogManager;
import com.landalix.panda.common.manager.UMengShareManager;
import com.landalix.panda.common.utils.StringUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class MineImgCodeActivity extends BaseActivity {
    @BindView(R.id.mine_code_img)
    ImageView mineCodeImg;


    /**
     * Starts empty, but getStringExtra returns null when the extra is absent, and that null
     * replaces it.
     */
    private String qrcode = "";
    String shareTitle;
    String shareSonTitle;
    String shareUrl;

    @Override
    protected void initView() {
        super.initView();
        titleManager.setTitleTxt("我的二维码");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        Intent intent = getIntent();
        if (intent != null) {
            qrcode = intent.getStringExtra("qrcode");
            shareUrl=intent.getStringExtra("shareUrl");
        }
        shareTitle="注册享受超低折扣充值";
        shareSonTitle="中石化中石油合作充值平台，注册即送大量新手红包！";
        // Both titles are constant and non-empty, so in practice only shareUrl decides whether the
        // share button appears.
        if (!StringUtils.isEmpty(shareTitle)
                && !StringUtils.isEmpty(shareSonTitle)
                && !StringUtils.isEmpty(shareUrl)) {
            // Each of the dialog's three handlers shares the same link and texts, with an empty
            // image argument, to a different SHARE_MEDIA target.
            titleManager.setRightLayout(0, R.mipmap.icon_share,
                    () -> DialogManager.getShareDialog(context, view -> UMengShareManager.shareWeb(context, shareUrl, shareTitle, shareSonTitle, "", SHARE_MEDIA.WEIXIN),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    UMengShareManager.shareWeb(context, shareUrl, shareTitle, shareSonTitle, "", SHARE_MEDIA.WEIXIN_CIRCLE);
                                }
                            },
                            view -> UMengShareManager.shareWeb(context, shareUrl, shareTitle, shareSonTitle, "", SHARE_MEDIA.QQ)).show());
        }
        // The placeholder drawable is shown while the QR image loads.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.no_square_banner);
        // qrcode is appended with no separator, so a value of /a.png yields the root URL followed
        // by /hykweb/a.png.
        GlideApp.with(context).asDrawable().load(ServiceConfig.getRootUrl()+"/hykweb"+qrcode).apply(options).into(mineCodeImg);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mine_img_code;
    }
}

/*
 * Displays one notice built from the intent extras "title", "time" and "content". The title and
 * time are set as plain text. The content is wrapped in an HTML element and parsed with
 * Html.fromHtml. On API 24 and later it uses the flagged overload, and below that the older
 * single-argument one.
 */
package com.landalix.panda.mine.view;

import android.os.Build;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.landalix.panda.R;
import com.landalix.panda.common.base.BaseActivity;

public class NoticeDetailsActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.content_tv)
    TextView contentTv;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_notice_details;
    }

    @Override
    protected void initView() {
        super.initView();
        titleManager.setTitleTxt("公告详情");
        titleManager.setLeftLayout(0,R.mipmap.back_left_img);
        titleTv.setText(getIntent().getStringExtra("title"));
        timeTv.setText(getIntent().getStringExtra("time"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FROM_HTML_MODE_LEGACY reproduces the parsing of the single-argument call, so both
            // branches render alike. The null image getter and tag handler mean images and unknown
            // tags get no custom handling.
            contentTv.setText(Html.fromHtml("<HTML>"+getIntent().getStringExtra("content")+"</HTML>",
                    Html.FROM_HTML_MODE_LEGACY,null, null));
        } else {
            contentTv.setText(Html.fromHtml("<HTML>"+getIntent().getStringExtra("content")+"</HTML>"));
        }


    }
}

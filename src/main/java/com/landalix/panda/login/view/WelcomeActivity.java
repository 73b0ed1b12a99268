/*
 * Runs the launch screen. If the stored first-run flag is set, the user goes straight to the guide
 * page; otherwise the presenter fetches an ad image while a four-second countdown runs, and
 * MainActivity opens when the countdown ends. The presenter calls back into onSuccessData or
 * onFailData, and every path through both ends in launch(). onResume starts the shared timer and
 * onPause cancels it, so the page does not advance while it is in the background. A tap on the
 * countdown skips ahead, and a tap on the image opens the ad page if the stored model has both a
 * title and a URL.
 */
package com.landalix.panda.login.view;

import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.landalix.panda.GlideApp;
import com.landalix.panda.R;
import com.landalix.panda.common.base.BasePresenterActivity;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.common.utils.SpUtils;
import com.landalix.panda.common.utils.StringUtils;
import com.landalix.panda.home.view.HtmlWebActivity;
import com.landalix.panda.login.impl.WelcomeView;
import com.landalix.panda.login.model.WelcomeModel;
import com.landalix.panda.login.presenter.WelcomePresenter;
import com.landalix.panda.widget.CustomCountDownTimer;

import java.util.HashMap;
import java.util.Map;

/**
 * 启动页
 */
public class WelcomeActivity extends BasePresenterActivity<WelcomePresenter> implements WelcomeView {

    /**
     * 广告图
     */
    @BindView(R.id.welcome_img)
    ImageView welcomeImg;

    /**
     * 时间
     */
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Made visible when the ad image fails to load and hidden once the image arrives, through the
     * Glide listener in onSuccessData.
     */
    @BindView(R.id.llWelcome)
    LinearLayout llWelcome;

    /**
     * Set only after a code-200 response whose ad has a non-empty image URL. The image click
     * handler reads it, so taps before then, or after any other response, do nothing.
     */
    private WelcomeModel model;

    /**
     * Counts four seconds in one-second steps. This one instance is shared by onResume, onPause,
     * launch() and the click handler.
     */
    private CustomCountDownTimer customCountDownTimer = new CustomCountDownTimer(DateUtils.SECOND_IN_MILLIS * 4
            , DateUtils.SECOND_IN_MILLIS, 0) {
        @Override
        public void onTick(long millisUntilFinished) {
            try {
                // Integer division truncates, so 3999 ms left gives 3 and the label shows "3s".
                int time = (int) (millisUntilFinished / DateUtils.SECOND_IN_MILLIS);

                // tvTime becomes null once the view bindings are unbound, so a late tick leaves
                // the label alone.
                if (tvTime != null && time >= 0) {
                    tvTime.setText(time + "s");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {
            if (tvTime != null) {
                tvTime.setText("0s");
            }
            // The main page opens when the count ends, and finish() removes this screen so that
            // back does not return to it.
            UIManager.switcher(context, MainActivity.class);
            finish();
        }
    };

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_welcome;
    }

    @Override
    protected boolean enabledImmersionBar() {
        return false;
    }

    @Override
    public WelcomePresenter setPresenter() {
        return new WelcomePresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setWelcomeView(this);
        // If no value is stored, SpUtils.get returns the default true, so a fresh install takes
        // the guide branch. Nothing in this screen writes the flag.
        if ((Boolean) SpUtils.get(this, "first_enter", true)) {
            UIManager.switcher(this, GuideActivity.class);
            finish();
        } else {
            // The result comes back through onSuccessData or onFailData, and both end in launch().
            mPresenter.getWelcomeOpenImg(context);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This starts the count before the ad result has arrived; launch() later cancels it and
        // starts it again.
        if (customCountDownTimer != null) {
            customCountDownTimer.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling here keeps onFinish from switching to MainActivity while the page is in the
        // background.
        if (customCountDownTimer != null) {
            customCountDownTimer.cancel();
        }
    }

    @Override
    public void onSuccessData(WelcomeModel model) {
        // The image is loaded only for code 200 with an ad object and a non-empty image URL; every
        // other case goes straight to launch().
        if (model != null && model.getCode() == 200) {
            if (model.getJysqAd() != null && !StringUtils.isEmpty(model.getJysqAd().getOpenImg())) {
                // The local welcome background shows until the remote image is ready.
                RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.welcome_bg);
                GlideApp.with(context).asDrawable().load(model.getJysqAd().getOpenImg()).listener(new RequestListener<Drawable>() {

                    //请求失败时执行
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target,
                            boolean b) {
                        // Returning false from either callback lets Glide carry on with its own
                        // handling of the target.
                        llWelcome.setVisibility(View.VISIBLE);
                        return false;
                    }

                    //请求成功时执行
                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        llWelcome.setVisibility(View.GONE);
                        return false;

                    }
                }).apply(requestOptions).into(welcomeImg);

                // Kept so that later taps on the image can read the ad's title and URL.
                this.model = model;
                launch();
            } else {
                launch();
            }
        } else {
            launch();
        }
    }

    /**
     * Every outcome of the image request ends here, so the page always moves on once the count
     * finishes. While the page is paused the count is left to onResume.
     */
    private void launch() {
        // Cancels the count that onResume began before it is started again.
        if (customCountDownTimer != null) {
            customCountDownTimer.cancel();
        }
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            customCountDownTimer.start();
        }
    }

    @Override
    public void onFailData() {
        launch();
    }

    @Override
    public void welcomeLogo(WelcomeModel model) {
        if (model != null) {
            model.getMapLogo();
        }
    }

    @OnClick({R.id.welcome_img, R.id.ll_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.welcome_img:
                // A tap stops the countdown and leaves only when the ad has both title and URL;
                // otherwise the count runs on.
                if (model != null && model.getCode() == 200) {
                    // A tap stops the countdown and leaves only when the ad has both a title and a
                    // URL; otherwise the count runs on.
                    if (model.getJysqAd() != null) {
                        if (!StringUtils.isEmpty(model.getJysqAd().getTitle()) && !StringUtils.isEmpty(model.getJysqAd().getUrl())) {
                            if (customCountDownTimer != null) {
                                customCountDownTimer.cancel();
                            }
                            // Opens the main page and then the ad page with its title and URL,
                            // then finishes this screen. The countdown is cancelled first so that
                            // onFinish cannot open the main page a second time.
                            UIManager.switcher(context, MainActivity.class);
                            Map<String, Object> map = new HashMap<>();
                            map.put("title", model.getJysqAd().getTitle());
                            map.put("htmlUrl", model.getJysqAd().getUrl());
                            UIManager.switcher(context, map, HtmlWebActivity.class);
                            finish();
                        }
                    }
                }

                break;
            case R.id.ll_time:
                // Skip button: cancelling first keeps onFinish from opening MainActivity again
                // after this switch.
                if (customCountDownTimer != null) {
                    customCountDownTimer.cancel();
                }
                UIManager.switcher(context, MainActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

}

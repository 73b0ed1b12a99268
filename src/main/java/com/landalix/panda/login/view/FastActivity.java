/*
 * Login screen offering one-key phone login, with a way back to the other login screen. Tapping
 * the sure button checks the verify environment and requests a token. The token arrives as a
 * UMTokenRet EventBus event, which closes the auth page and asks FastPresenter for the phone
 * login. onGetPhoneNum then stores the account and moves on. The agreement link opens the user
 * agreement as a web page.
 */
package com.landalix.panda.login.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.landalix.panda.R;
import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.base.BasePresenterActivity;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.common.utils.AppUtils;
import com.landalix.panda.home.view.HtmlWebActivity;
import com.landalix.panda.login.impl.FastView;
import com.landalix.panda.login.model.LoginModel;
import com.landalix.panda.login.presenter.FastPresenter;
import com.umeng.umverify.model.UMTokenRet;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FastActivity extends BasePresenterActivity<FastPresenter> implements FastView {

    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.btn_sure)
    Button btn_sure;
    @BindView(R.id.btn_other_mode)
    Button btn_other_mode;

    @Override
    protected FastPresenter setPresenter() {
        return new FastPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();

        // The verify helper's login page is set up here, before the user can tap the sure button
        // that requests a token.
        BaseApplication.getInstance().getUmVerifyHelper().accelerateLoginPage(2000, null);
        // The presenter needs this view before any token event arrives, because its success path
        // calls back through it.
        mPresenter.setFastView(this);
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        // The screen starts with the sure button highlighted, matching the style a tap on it would
        // set.
        btn_sure.setBackgroundResource(R.drawable.bg_ffaa64_to_ff536b_r_22);
    }

    /**
     * Receives the token result on the main thread, and only because enableEventBus returns true;
     * the auth page is closed first, then the token is handed to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(UMTokenRet tokenRet) {
        //取消页面
        BaseApplication.getInstance().getUmVerifyHelper().quitLoginPage();

        mPresenter.getPhoneNum(context, tokenRet.getToken());

    }

    @Override
    protected boolean enableEventBus() {
        return true;
    }


    /**
     * Each button tap restyles both buttons so the chosen one gets the gradient background and the
     * other the grey one.
     */
    @OnClick({R.id.btn_sure, R.id.btn_other_mode, R.id.oil_register_agreement_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                btn_other_mode.setBackgroundResource(R.drawable.bg_c3c3c3_r_22);
                btn_sure.setBackgroundResource(R.drawable.bg_ffaa64_to_ff536b_r_22);
                //检查一键登录环境是否可用
                Boolean ret = BaseApplication.getInstance().getUmVerifyHelper().checkEnvAvailable();
                // When the environment check passes, a token is requested with a 3000 value and
                // the result comes back through getEventBus; otherwise the user goes straight to
                // RegisterOrLoginActivity.
                if (ret) {
                    //获取登录token
                    BaseApplication.getInstance().getUmVerifyHelper().getLoginToken(context, 3000);
                } else {
                    //不可用时切换到其它登录方式
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                }

                break;
            case R.id.btn_other_mode:
                btn_sure.setBackgroundResource(R.drawable.bg_c3c3c3_r_22);
                btn_other_mode.setBackgroundResource(R.drawable.bg_ffaa64_to_ff536b_r_22);
                //切换成其它登录方式
                UIManager.switcher(context, RegisterOrLoginActivity.class);
                break;
            // The agreement page title is the app name followed by the agreement suffix, and its
            // URL is the fixed register agreement address.
            case R.id.oil_register_agreement_tv:
                Map<String, Object> map = new HashMap<>();
                map.put("title", getString(R.string.app_name) + "用户使用协议");
                map.put("htmlUrl", UrlConfig.REGISTER_AGREEMENT);
                UIManager.switcher(context, map, HtmlWebActivity.class);

                break;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_fast;
    }


    /**
     * Stores the token and the phone as the account. It then opens MainActivity and
     * finishes, so Back does not return to this login screen.
     */
    @Override
    public void onGetPhoneNum(LoginModel model) {
        AppUtils.hideSoftKeyboard(context);
        BaseApplication.getInstance().setToken(model.getToken());
        BaseApplication.getInstance().setAccount(model.getPhone());
        UIManager.switcher(context, MainActivity.class);
        finish();
    }
}

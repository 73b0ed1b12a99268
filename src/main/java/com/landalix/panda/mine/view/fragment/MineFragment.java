/*
 * Account tab that shows the phone and coupon count when logged in and a login prompt otherwise,
 * plus a row of four top-menu shortcuts built from a string array. updateView is the hub, called
 * on resume, lazy load, pull-to-refresh, logout and after login; it either loads user data through
 * MinePresenter or prepares one-key login. Login from here follows the same path as FastActivity:
 * a token request, a UMTokenRet event, a presenter call, then onGetPhoneNum, which saves the
 * account and refreshes the tab in place. The other rows open detail screens or web pages.
 */
package com.landalix.panda.mine.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.landalix.panda.GlideApp;
import com.landalix.panda.R;
import com.landalix.panda.common.ServiceConfig;
import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.base.BasePresenterFragment;
import com.landalix.panda.common.manager.AppLoadingManager;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.common.utils.AppUtils;
import com.landalix.panda.common.utils.StringUtils;
import com.landalix.panda.common.utils.Utils;
import com.landalix.panda.home.view.HtmlWebActivity;
import com.landalix.panda.login.model.LoginModel;
import com.landalix.panda.login.view.FastActivity;
import com.landalix.panda.login.view.RegisterOrLoginActivity;
import com.landalix.panda.mine.impl.MineView;
import com.landalix.panda.mine.model.MessageNewModel;
import com.landalix.panda.mine.model.MineInfoModel;
import com.landalix.panda.mine.model.MineModel;
import com.landalix.panda.mine.presenter.MinePresenter;
import com.landalix.panda.mine.view.AddressListActivity;
import com.landalix.panda.mine.view.AppSettingActivity;
import com.landalix.panda.mine.view.CouponsListActivity;
import com.landalix.panda.mine.view.MallOrderListActivity;
import com.landalix.panda.mine.view.MineImgCodeActivity;
import com.landalix.panda.mine.view.MineIntegralActivity;
import com.landalix.panda.mine.view.OilManagerActivity;
import com.landalix.panda.mine.view.OilOrderListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.umverify.model.UMTokenRet;

import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BasePresenterFragment<MinePresenter> implements MineView {

    @BindView(R.id.tvCouponText)
    TextView tvCouponText;
    @BindView(R.id.tvMobilePhone)
    TextView tvMobilePhone;
    @BindView(R.id.llHelp)
    LinearLayout llHelp;
    @BindView(R.id.llAddressInfo)
    LinearLayout llAddressInfo;
    @BindView(R.id.llVersion)
    LinearLayout llVersion;

    @BindView(R.id.llTopMenu)
    LinearLayout llTopMenu;
    /**
     * Labels from R.array.top_menu_mine; their order decides which icon and which click case each
     * entry gets.
     */
    private List<String> stringsTopMenu;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.no_login_ll)
    LinearLayout noLoginLl;
    @BindView(R.id.llMyIntegral)
    LinearLayout llMyIntegral;

    /**
     * Icons matched to the top-menu labels by index; the label array must not have more than these
     * four entries, or icons[i1] throws.
     */
    private int[] icons = {
            R.mipmap.recharge_order,
            R.mipmap.shopping_order,
            R.mipmap.oil_plan,
            R.mipmap.oil_card_info};

    @Override
    protected MinePresenter setPresenter() {
        return new MinePresenter(context);
    }

    /**
     * Same token handler as in FastActivity: it closes the auth page and has the presenter fetch
     * the phone login, whose success returns through onGetPhoneNum.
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

    @Override
    public void onResume() {
        super.onResume();
        updateView();
    }

    /**
     * Refreshes only when a context exists and the tab is visible, so a hidden, lazily loaded tab
     * does not request data.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (context != null && isVisible) {
            updateView();
        }

    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setMineView(this);
        // Load-more is turned off, leaving pull-to-refresh; the indicator closes after a fixed
        // 2000 ms delay, not when the requests finish.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                updateView();
                refreshLayout.finishRefresh(2000);
            }
        });
        mPresenter.initLoadingView();

        stringsTopMenu = Arrays.asList(context.getResources().getStringArray(R.array.top_menu_mine));

        for (int i1 = 0, stringsTopMenuSize = stringsTopMenu.size(); i1 < stringsTopMenuSize; i1++) {
            // Copied to a final local so each listener keeps its own position; for example, the
            // third entry gets index 2 and opens the fuel plan page.
            final int index = i1;
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_top_menu, null);

            // Every item gets the same layout weight of 1, so the items share llTopMenu's space
            // equally.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            inflate.setLayoutParams(layoutParams);
            ImageView iv = inflate.findViewById(R.id.iv);
            final TextView tv = inflate.findViewById(R.id.tv);
            tv.setText(stringsTopMenu.get(i1));
            GlideApp.with(context).load(icons[i1]).into(iv);
            inflate.setOnClickListener(view -> {
                // Each tap is logged to analytics with the label text as the event id before the
                // login check, so taps by logged-out users are counted too.
                MobclickAgent.onEvent(context,tv.getText().toString(),"TopMenu");
                // Logged-out users are sent to FastActivity instead of the chosen screen and must
                // tap again after logging in.
                if (!BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, FastActivity.class);
                    return;
                }
                // Cases follow label order: 0 OilOrderListActivity, 1 MallOrderListActivity, 2 the
                // fuel plan web page, 3 OilManagerActivity; any other index does nothing.
                switch (index) {
                    case 0:
                        UIManager.switcher(context, OilOrderListActivity.class);
                        break;
                    case 1:
                        UIManager.switcher(context, MallOrderListActivity.class);
                        break;
                    case 2:
                        Map<String, Object> map = new HashMap<>();
                        map.put("title", "加油计划");
                        map.put("htmlUrl", UrlConfig.ADD_OIL_PLAN);
                        UIManager.switcher(context, map, HtmlWebActivity.class);

                        break;
                    case 3:
                        UIManager.switcher(context, OilManagerActivity.class);
                        break;

                }

            });
            llTopMenu.addView(inflate);


        }


    }

    /**
     * When logged in, it shows the stored account as formatted by StringUtils.hideUserPhone (blank
     * if none), requests mine data and new messages, and hides the login prompt. When logged out,
     * it shows the prompt, sets the presenter's loading view and prepares the one-key login page
     * for a later login tap.
     */
    private void updateView() {
        if (BaseApplication.getInstance().isLogin()) {
            String acc = BaseApplication.getInstance().getAccount();
            if (!StringUtils.isEmpty(acc)) {
                tvMobilePhone.setText(StringUtils.hideUserPhone(acc));
            } else {
                tvMobilePhone.setText("");
            }

            // These requests run on every call, so each resume or pull-to-refresh fetches both
            // again.
            mPresenter.getMineData(context);
            mPresenter.getNewMessage(context);
            noLoginLl.setVisibility(View.GONE);
        } else {
            noLoginLl.setVisibility(View.VISIBLE);
            mPresenter.setLoadingView();

            //初始化一键登录获取手机号
            BaseApplication.getInstance().getUmVerifyHelper().accelerateLoginPage(2000, null);


        }

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_new_mine_one;
    }

    @Override
    protected boolean enableLoading() {
        return true;
    }

    /**
     * true shows the content layout and marks the loading overlay successful; false hides the
     * content layout.
     */
    @Override
    public void onGetDataLoading(boolean loading) {
        if (loading) {
            refresh.setVisibility(View.VISIBLE);
            loadingManager.networkSuccess();

        } else {
            refresh.setVisibility(View.GONE);

        }
    }

    @Override
    public void onGetMineData(MineModel model) {
        if (model != null) {
            // For a count of 3 the label reads 优惠券(3).
            tvCouponText.setText("优惠券(" + model.getCountRedPackage() + ")");
        }

    }

    @Override
    public void onNetLoadingFail() {

        // The retry action requests the internet permission again and, for a logged-in user only,
        // refetches mine data and messages.
        loadingManager.networkFail(new AppLoadingManager.IOnClickListener() {
            @Override
            public void onConfirm() {
                setNetRxPermissions();
                if (BaseApplication.getInstance().isLogin()) {
                    mPresenter.getMineData(context);
                    mPresenter.getNewMessage(context);
                }
            }
        });
    }

    @Override
    public void onGetMineInfo(MineInfoModel model) {
        // The QR code screen opens only when the user data holds a non-empty qrcode; the share URL
        // is passed without a check.
        if (model != null && model.getJysqUser() != null && !StringUtils.isEmpty(model.getJysqUser().getQrcode())) {
            Map<String, Object> map = new HashMap<>();
            map.put("qrcode", model.getJysqUser().getQrcode());
            map.put("shareUrl", model.getShareReg());
            UIManager.switcher(context, map, MineImgCodeActivity.class);
        }
    }

    @Override
    public void onGetNewMessage(MessageNewModel model) {
    }

    /**
     * Stores the returned token and phone, then updateView redraws the tab as logged in; unlike
     * FastActivity, it stays on this screen.
     */
    @Override
    public void onGetPhoneNum(LoginModel model) {
        AppUtils.hideSoftKeyboard(context);

        BaseApplication.getInstance().setToken(model.getToken());
        BaseApplication.getInstance().setAccount(model.getPhone());
        updateView();
    }

    /**
     * All ten bound views share this handler, and taps that Utils.isFastClick reports as too quick
     * are dropped before the switch.
     */
    @OnClick({R.id.tvCouponText, R.id.llHelp, R.id.llAddressInfo, R.id.llCustomerServer, R.id.tvExit, R.id.llVersion, R.id.no_login_ll, R.id.other_model_btn, R.id.llMyIntegral, R.id.login_btn})
    public void onViewClicked(View view) {
        //使用工具类过滤多次点击
        if (Utils.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.llHelp:
                //帮助中心
                Map<String, Object> map = new HashMap<>();
                map.put("title", "帮助中心");
                // The help page URL is the service root URL followed by a fixed path.
                map.put("htmlUrl", ServiceConfig.getRootUrl() + "/hykweb/index/help.html");
                UIManager.switcher(context, map, HtmlWebActivity.class);
                break;
            case R.id.llAddressInfo:
                //地址管理
                UIManager.switcher(context, AddressListActivity.class);
                break;

            case R.id.llCustomerServer:
                //联系客服
                callPhone();
                break;
            case R.id.tvCouponText:
                //优惠券
                UIManager.switcher(context, CouponsListActivity.class);
                break;

            case R.id.tvExit:
                // updateView follows logout so the tab switches at once to the logged-out layout
                // and prepares one-key login.
                BaseApplication.getInstance().exitLogin(context);
                updateView();

                break;
            case R.id.llVersion:
                UIManager.switcher(context, AppSettingActivity.class);
                break;

            // The prompt area and the login button both start the one-key flow. When the
            // environment is available, a token is requested and returns through getEventBus;
            // otherwise RegisterOrLoginActivity opens.
            case R.id.no_login_ll:
            case R.id.login_btn:

                //检查一键登录环境是否可用
                Boolean ret = BaseApplication.getInstance().getUmVerifyHelper().checkEnvAvailable();
                if (ret) {
                    //获取登录token
                    BaseApplication.getInstance().getUmVerifyHelper().getLoginToken(context, 3000);
                } else {
                    //不可用时切换到其它登录方式
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                }
                break;

            case R.id.llMyIntegral:
                UIManager.switcher(context, MineIntegralActivity.class);

                break;
            case R.id.other_model_btn:
                //切换成其它登录方式
                UIManager.switcher(context, RegisterOrLoginActivity.class);
                break;

        }
    }

    @SuppressLint("CheckResult")
    private void callPhone() {
        // Requests CALL_PHONE at runtime and, once it is granted, dials the service number
        // directly. A denial that can still be asked again gets a short toast, while a permanent
        // denial points the user to the app's permission settings.
        new RxPermissions(context)
                .requestEach(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            Intent intent = new Intent();
                            //按照Action规则写隐式意图
                            intent.setAction(Intent.ACTION_CALL);
                            //设置data
                            String phone = "tel:0000-00000000";
                            intent.setData(Uri.parse(phone));
                            startActivity(intent);

                        } else if (permission.shouldShowRequestPermissionRationale) {
                            ToastManager.showToast(context, "您拒接访问电话权限，同意后方可联系客服");
                        } else {
                            ToastManager.showToast(context, "您拒接访问电话权限，请在设置-应用-" + rs.getString(R.string.app_name) + "-权限中打开电话权限");

                        }
                    }
                });

    }

    @SuppressLint("CheckResult")
    private void setNetRxPermissions() {
        try {
            new RxPermissions(context)
                    .requestEach(Manifest.permission.INTERNET)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {

                            } else if (permission.shouldShowRequestPermissionRationale) {

                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}

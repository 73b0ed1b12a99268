/*
 * Shows the user's account page: a pull-to-refresh layout with the masked phone number, a coupon
 * count, a row of shortcut entries built at runtime, and links to addresses, points, settings,
 * help, customer service and logout. updateView() uses BaseApplication's login state to choose
 * between asking MinePresenter for account data and new messages and showing the login prompt. It
 * runs on resume, on lazy load while visible, and on each pull to refresh. The presenter answers
 * through the MineView callbacks, which fill the coupon text, hide or show the refresh layout
 * around loading, and open MineImgCodeActivity. Clicks on bound views all go through
 * onViewClicked(), keyed by view id.
 */
package com.landalix.panda.mine.view;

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
import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.base.BasePresenterFragment;
import com.landalix.panda.common.manager.AppLoadingManager;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.common.utils.StringUtils;
import com.landalix.panda.common.utils.Utils;
import com.landalix.panda.home.view.HtmlWebActivity;
import com.landalix.panda.login.view.RegisterOrLoginActivity;
import com.landalix.panda.mine.impl.MineView;
import com.landalix.panda.mine.model.MessageNewModel;
import com.landalix.panda.mine.model.MineInfoModel;
import com.landalix.panda.mine.model.MineModel;
import com.landalix.panda.mine.presenter.MinePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFragment extends BasePresenterFragment<MinePresenter> implements MineView {
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.tvMobilePhone)
    TextView tvMobilePhone;
    @BindView(R.id.tvCouponText)
    TextView tvCouponText;
    @BindView(R.id.no_login_ll)
    LinearLayout noLoginLl;

    @BindView(R.id.llTopMenu)
    LinearLayout llTopMenu;
    @BindView(R.id.llVersion)
    LinearLayout llVersion;
    @BindView(R.id.llHelp)
    LinearLayout llHelp;
    @BindView(R.id.llAddressInfo)
    LinearLayout llAddressInfo;
    @BindView(R.id.llMyIntegral)
    LinearLayout llMyIntegral;


    /**
     * Labels read from R.array.top_menu_mine. initView() indexes icons by the same position, so
     * the array may hold at most four entries or icons[i] throws ArrayIndexOutOfBoundsException.
     */
    private List<String> stringsTopMenu;
    /**
     * One icon per shortcut slot, matched by index to the labels and to cases 0 to 3 of the
     * shortcut click switch.
     */
    private int icons[] = new int[]{R.mipmap.recharge_order, R.mipmap.shopping_order, R.mipmap.oil_plan, R.mipmap.oil_card_info};

    @Override
    protected MinePresenter setPresenter() {
        return new MinePresenter(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateView();
    }

    @Override
    protected boolean enableLoading() {
        return true;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Skips the refresh until the fragment has a context and is visible, so no presenter
        // request is made for a hidden page.
        if (context != null && isVisible) {
            updateView();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Registers this fragment as the presenter's view before any request is issued, so the
        // MineView callbacks have a receiver.
        mPresenter.setMineView(this);
        // Only pull-down refresh is used; the page has nothing to page through.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                updateView();
                // The spinner closes after a fixed 2000 ms delay, independent of when the two
                // presenter requests finish.
                refreshLayout.finishRefresh(2000);
            }
        });

        mPresenter.initLoadingView();

        stringsTopMenu = Arrays.asList(context.getResources().getStringArray(R.array.top_menu_mine));
        for (int i = 0, count = stringsTopMenu.size(); i < count; i++) {
            // The view is inflated with a null parent, so its layout params are set by hand. A
            // weight of 1 on each entry gives all entries an equal share of llTopMenu; four
            // entries each take a quarter.
            View view = LayoutInflater.from(context).inflate(R.layout.item_top_menu, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            view.setLayoutParams(layoutParams);
            ImageView iv = view.findViewById(R.id.iv);
            TextView tv = view.findViewById(R.id.tv);
            tv.setText(stringsTopMenu.get(i));
            GlideApp.with(context).load(icons[i]).into(iv);
            // Copied into a final local so each lambda captures its own entry's index.
            final int position = i;
            view.setOnClickListener(v -> {
                // The analytics event id is the label text shown on the tapped entry.
                MobclickAgent.onEvent(context, tv.getText().toString(), "TopMenu");
                // Every shortcut requires login; a logged-out tap opens the login screen and skips
                // the switch.
                if (!BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                    return;
                }
                switch (position) {
                    case 0:
                        UIManager.switcher(context, OilOrderListActivity.class);
                        break;
                    case 1:
                        UIManager.switcher(context, MallOrderListActivity.class);
                        break;
                    case 2:
                        Map<String, Object> params = new HashMap<>();
                        params.put("title", "加油计划");
                        params.put("htmlUrl", UrlConfig.ADD_OIL_PLAN);
                        UIManager.switcher(context, params, HtmlWebActivity.class);
                        break;
                    case 3:
                        UIManager.switcher(context, OilManagerActivity.class);
                        break;
                    default:
                        break;
                }
            });
            llTopMenu.addView(view);
        }
    }

    private void updateView() {
        // Logged in: shows the masked phone and requests account data and new messages, and an
        // empty stored account clears the phone text instead of masking it. Logged out: shows the
        // login label and the prompt block, and makes no request.
        if (BaseApplication.getInstance().isLogin()) {
            String phone = BaseApplication.getInstance().getAccount();
            if (!StringUtils.isEmpty(phone)) {
                tvMobilePhone.setText(StringUtils.hideUserPhone(phone));
            } else {
                tvMobilePhone.setText("");
            }
            mPresenter.getMineData(context);
            mPresenter.getNewMessage(context);
            noLoginLl.setVisibility(View.GONE);
        } else {
            tvMobilePhone.setText("登录/注册");
            noLoginLl.setVisibility(View.VISIBLE);
            mPresenter.setLoadingView();
        }
    }

    @Override
    public void onGetDataLoading(boolean isFinish) {
        // isFinish false hides the whole refresh layout while loading; true shows it again and
        // reports success to loadingManager.
        if (isFinish) {
            refresh.setVisibility(View.VISIBLE);
            loadingManager.networkSuccess();
        } else {
            refresh.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tvCouponText, R.id.no_login_ll, R.id.llVersion, R.id.llHelp, R.id.llAddressInfo, R.id.llMyIntegral,
            R.id.tvExit, R.id.login_btn, R.id.llCustomerServer})
    public void onViewClicked(View view) {
        // Returns early when Utils.isFastClick() reports a repeated tap, on top of the debouncing
        // in the binding's listeners.
        if (Utils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvCouponText:
                if (!BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                    return;
                }
                UIManager.switcher(context, CouponsListActivity.class);
                break;
            case R.id.llMyIntegral:
                UIManager.switcher(context, MineIntegralActivity.class);
                break;
            case R.id.llVersion:
                if (!BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                    return;
                }
                UIManager.switcher(context, AppSettingActivity.class);
                break;
            case R.id.llHelp:
                // The help page is opened in HtmlWebActivity with a fixed title and address passed
                // as parameters.
                Map<String, Object> params = new HashMap<>();
                params.put("title", "帮助中心");
                params.put("htmlUrl", "https://www.service-portal.example/hykweb/index/help.html");
                UIManager.switcher(context, params, HtmlWebActivity.class);
                break;
            case R.id.llCustomerServer:
                callPhone();
                break;
            case R.id.llAddressInfo:
                if (!BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                    return;
                }
                UIManager.switcher(context, AddressListActivity.class);
                break;
            case R.id.tvExit:
                BaseApplication.getInstance().exitLogin(context);
                break;
            // Both login entries share this check, so a tap while already logged in does nothing.
            case R.id.no_login_ll:
            case R.id.login_btn:
                if (!BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                }
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void callPhone() {
        // requestEach emits one Permission result per requested permission, here exactly one, and
        // the call starts only inside that result.
        RxPermissions rxPermissions = new RxPermissions(context);
        rxPermissions.requestEach(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                // There are three outcomes. Granted places the call directly with ACTION_CALL.
                // Denied but still askable shows a short reason. Denied for good tells the user
                // where in the system settings to enable the phone permission.
                if (permission.granted) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + "000-0000-0000"));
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
            RxPermissions rxPermissions = new RxPermissions(context);
            // Requests INTERNET before a retry; each of the three outcomes is accepted without
            // further action.
            rxPermissions.requestEach(Manifest.permission.INTERNET).subscribe(new Consumer<Permission>() {
                @Override
                public void accept(Permission permission) throws Exception {
                    if (permission.granted) {

                    } else if (permission.shouldShowRequestPermissionRationale) {

                    } else {

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_new_mine_one;
    }

    @Override
    public void onGetMineData(MineModel model) {
        // A null model leaves the previous label in place; otherwise a count of 3 yields the text
        // 优惠券(3).
        if (model != null) {
            tvCouponText.setText("优惠券(" + model.getCountRedPackage() + ")");
        }
    }

    @Override
    public void onNetLoadingFail() {
        // On retry the INTERNET permission is requested again, and both account requests are
        // reissued only for a logged-in user; a logged-out retry fetches nothing.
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
    public void onGetNewMessage(MessageNewModel model) {

    }

    @Override
    public void onGetMineInfo(MineInfoModel model) {
        // Opens the QR-code page only when the user record carries a non-empty qrcode. shareUrl is
        // passed as it is, and when it is empty MineImgCodeActivity shows no share button.
        if (model != null
                && model.getJysqUser() != null
                && !StringUtils.isEmpty(model.getJysqUser().getQrcode())) {
            Map<String, Object> params = new HashMap<>();
            params.put("qrcode", model.getJysqUser().getQrcode());
            params.put("shareUrl", model.getShareReg());
            UIManager.switcher(context, params, MineImgCodeActivity.class);
        }
    }
}

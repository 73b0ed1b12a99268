/*
 * Hosts the app's bottom-tab screen: a FragmentIndicator reports taps to onIndicate, which shows
 * one fragment in the R.id.fragment1 container and hides the rest. The mall and mine fragments are
 * created on their first tap, and tab 1 opens another screen instead. On start, initView shows the
 * home fragment, requests storage and phone-state permissions and asks the AppSettingPresenter for
 * the server's version. onGetAppVersion compares that version with the installed versionName and,
 * when the install is older, fills an UpdateAppBean and shows the update dialog. Back must be
 * pressed twice within two seconds to exit, and startMainWithTab reopens the screen on a given
 * tab.
 */
package com.landalix.panda.login.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.landalix.panda.R;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.base.BasePresenterFragActivity;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.find.view.FindFragment;
import com.landalix.panda.home.view.HomeFragment;
import com.landalix.panda.home.view.RechargePackageActivity;
import com.landalix.panda.mall.view.fragment.MallListFragment;
import com.landalix.panda.mall.view.fragment.WelfareFragment;
import com.landalix.panda.mine.impl.AppSettingView;
import com.landalix.panda.mine.model.AppSettingModel;
import com.landalix.panda.mine.presenter.AppSettingPresenter;
import com.landalix.panda.mine.view.fragment.MineFragment;
import com.landalix.panda.update.UpdateAppManager;
import com.landalix.panda.update.model.UpdateAppBean;
import com.landalix.panda.widget.FragmentIndicator;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BasePresenterFragActivity<AppSettingPresenter> implements FragmentIndicator.FragmentIndicatorInterface, FragmentIndicator.OnIndicateListener, AppSettingView {

    @BindView(R.id.indicator)
    FragmentIndicator indicator;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    private HomeFragment homeFragment;
    private FindFragment findFragment;
    private MallListFragment mallListFragment;
    private MineFragment mineFragment;

    private WelfareFragment welfareFragment;
    /**
     * Every fragment added to the container so far, in the order it was added. hideOthersFragment
     * walks this list to show the chosen fragment and hide the rest, so a fragment must be in it
     * before it is switched to.
     */
    private List<Fragment> mFragments;

    private UpdateAppManager updateAppManager;
    private UpdateAppBean updateAppBean;

    /**
     * Time in milliseconds of the last back press that showed the exit hint. Starting at 0 makes
     * the first press always count as more than 2000 ms ago.
     */
    private long exitTime = 0;

    @Override
    public AppSettingPresenter setPresenter() {

        return new AppSettingPresenter(this);
    }


    @Override
    protected void initView() {
        super.initView();
        mPresenter.setAppSettingView(this);
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        mFragments = new ArrayList<>();
        homeFragment = new HomeFragment();
        mFragments.add(homeFragment);
        // Home is added to the container and shown first; as the only list entry, it is the only
        // fragment shown.
        hideOthersFragment(homeFragment, true);
        indicator.setFragmentIndicatorInterface(this);
        indicator.setOnIndicateListener(this);
        // Tab 0 is selected to match the home fragment already on screen.
        indicator.setIndicator(0);
        setTransactionToolbar(true);
        // The permission results arrive asynchronously, so the version check below does not wait
        // for them.
        setRxPermissions();

        updateAppManager = new UpdateAppManager();
        updateAppBean = new UpdateAppBean();
        // The answer arrives in onGetAppVersion, which uses updateAppManager and updateAppBean, so
        // both are created before the request is made.
        mPresenter.getAppVersion();
    }

    @Override
    public boolean hasLogin() {
        return true;
    }

    @Override
    public void onIndicate(View v, int which) {
        switch (which) {
            case 0:
                setTransactionToolbar(true);
                hideOthersFragment(homeFragment, false);
                break;
            case 1:
                // Tab 1 needs a logged-in user; otherwise the login-or-register screen opens and
                // the recharge screen is not started.
                if (!BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                // The recharge screen receives an adviceMoney of 500 through the extras map.
                map.put("adviceMoney", 500);
                MobclickAgent.onEvent(context, "llOilCardMore", "oil");
                UIManager.switcher(context, map, RechargePackageActivity.class);

                break;
            case 2:
                // The mall tab uses the white status bar that fits system windows, unlike the
                // other tabs.
                setTransactionToolbar(false);
                // Fragments other than home are created on first use. The first tap adds the
                // fragment to the list and the container; later taps only switch visibility.
                if (mallListFragment == null) {
                    mallListFragment = new MallListFragment();
                    mFragments.add(mallListFragment);
                    hideOthersFragment(mallListFragment, true);
                } else {
                    hideOthersFragment(mallListFragment, false);
                }
                break;
            case 3:
                setTransactionToolbar(true);
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    mFragments.add(mineFragment);
                    hideOthersFragment(mineFragment, true);
                } else {
                    hideOthersFragment(mineFragment, false);
                }
                break;
        }
    }

    @Override
    public void goLogin() {
        UIManager.switcher(context, LoginPwdActivity.class);
    }

    /**
     * Builds and commits a fresh transaction for each switch, since a committed
     * FragmentTransaction cannot be reused. It also logs an analytics event named after the
     * fragment's class under "menu". isAdd must be true only on the fragment's first display, and
     * the fragment must already be in mFragments for the loop to show it.
     */
    private void hideOthersFragment(Fragment fragment, boolean isAdd) {
        MobclickAgent.onEvent(this, fragment.getClass().getSimpleName(), "menu");
        fragmentTransaction = fragmentManager.beginTransaction();
        if (isAdd) {
            fragmentTransaction.add(R.id.fragment1, fragment);
        }
        for (Fragment otherFragment : mFragments) {
            if (fragment.equals(otherFragment)) {
                fragmentTransaction.show(otherFragment);
            } else {
                fragmentTransaction.hide(otherFragment);
            }
        }
        fragmentTransaction.commit();
    }

    /**
     * 打开MainActivity并跳转到指定的Tab
     *
     * @param context
     * @param tabIndex 跳转的Tab
     */
    public static void startMainWithTab(Context context, int tabIndex) {
        // CLEAR_TOP removes activities above an existing MainActivity so it comes to the front,
        // and the tab travels as the int extra targetTab.
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("targetTab", tabIndex);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // In this class only this method reads targetTab. A missing extra falls back to tab 0,
            // and the index is handed to the indicator's clickBottomLy.
            int tabIndex = intent.getIntExtra("targetTab", 0);
            indicator.clickBottomLy(tabIndex);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastManager.showToast(context, "再按一次退出应用");
                exitTime = System.currentTimeMillis();
            } else {
                BaseApplication.getInstance().exitApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * true gives a transparent status bar with dark icons and content drawn under it
     * (fitsSystemWindows false), used by tabs 0 and 3. false gives a white bar with the content
     * laid out below it, used by the mall tab.
     */
    private void setTransactionToolbar(boolean isShow) {
        if (isShow) {
            mImmersionBar.statusBarDarkFont(true, 0).fitsSystemWindows(false).statusBarColor(R.color.transparent).supportActionBar(false).init();
        } else {
            mImmersionBar.statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).statusBarColor(R.color.white).supportActionBar(false).init();
        }
    }

    @SuppressLint("CheckResult")
    private void setRxPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {

                        if (permission.granted) {
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                        } else {
                            // Denied permission with ask never again
                        }
                    }
                });
    }

    @Override
    public void onGetAppVersion(AppSettingModel model) {
        if (model == null || model.getApp() == null) {
            return;
        }
        // Versions are compared number by number (compareVersion), so "2.1" is newer than "2.0.0".
        // The current one is the build's own versionName. Both comparisons run before any dialog,
        // so a null or non-numeric version ends up in the catch and shows no dialog.
        try {
            String versionCode = model.getApp().getVersion();  //服务器中最后一次更新的版本号
            String minVersionCode = model.getApp().getMinVersion();  //服务器中最低支持的版本号
            String currentVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;//当前版本号
            int toLatest = compareVersion(currentVersionCode, versionCode);
            if (compareVersion(currentVersionCode, minVersionCode) < 0) {
                setUpdateBean(model, true);
            } else if (toLatest < 0) {
                if (model.getApp().getUpdateSign().equals("0")) {    //非强更版本
                    setUpdateBean(model, false);
                } else if (model.getApp().getUpdateSign().equals("1")) { //强更版本
                    setUpdateBean(model, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares two versions such as "2.1" and "2.0.0" number by number, a missing number counting
     * as 0: below 0 when a is older than b. Every number is read, so a null or non-numeric version
     * always throws.
     */
    public static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        int result = 0;
        // Walks from the last number to the first and lets each nonzero difference overwrite the
        // result, so the leftmost difference decides. Example for "2.1" against "2.0.0": index 2
        // compares 0 with 0, index 1 sets 1, and index 0 compares 2 with 2 and leaves 1.
        for (int i = Math.max(x.length, y.length) - 1; i >= 0; i--) {
            int diff = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            result = diff != 0 ? diff : result;
        }
        return result;
    }

    /**
     * Copies the download URL, version and message into the shared bean. isForce sets both
     * hideDialog and constraint, so a forced and an optional update differ only in those two flags
     * when the dialog is shown.
     */
    private void setUpdateBean(AppSettingModel model, boolean isForce) {
        updateAppBean.setNewApkUrl(model.getApp().getUrl());
        updateAppBean.setNewVersion(model.getApp().getVersion());
        updateAppBean.setNewContent(model.getApp().getMsg());
        updateAppBean.setHideDialog(isForce);
        updateAppBean.setConstraint(isForce);
        updateAppManager.showDialogFragment(context, updateAppBean);
    }
}

/*
 * Shows the fixed version string and, when the update row is tapped, asks the presenter for the
 * latest app record. onGetAppVersion compares VERSION with the server's minimum and latest
 * versions. It then shows an update dialog through UpdateAppManager, forced or optional, or toasts
 * that the app is current. The manager and the bean are created in initView and reused for every
 * check, so initView must run before any result arrives.
 */
package com.landalix.panda.mine.view;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.landalix.panda.R;
import com.landalix.panda.common.base.BasePresenterActivity;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.login.view.MainActivity;
import com.landalix.panda.mine.impl.AppSettingView;
import com.landalix.panda.mine.model.AppSettingModel;
import com.landalix.panda.mine.presenter.AppSettingPresenter;
import com.landalix.panda.update.UpdateAppManager;
import com.landalix.panda.update.model.UpdateAppBean;

/**
 * Settings: the current version and a check for a newer one, judged as MainActivity judges it.
 */
public class AppSettingActivity extends BasePresenterActivity<AppSettingPresenter> implements AppSettingView {

    @BindView(R.id.version_tv)
    TextView versionTv;

    private static final String VERSION = "2.0.0";//当前版本号，与MainActivity一致
    private UpdateAppManager updateAppManager;
    private UpdateAppBean updateAppBean;

    @Override
    public AppSettingPresenter setPresenter() {
        return new AppSettingPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_app_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setAppSettingView(this);
        titleManager.setTitleTxt("设置");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        versionTv.setText("V" + VERSION);
        updateAppManager = new UpdateAppManager();
        updateAppBean = new UpdateAppBean();
    }

    @OnClick(R.id.check_update_ll)
    public void onViewClicked() {
        mPresenter.getAppVersion();
    }

    /**
     * A negative compareVersion result is taken to mean the installed version is older than the
     * server's.
     */
    @Override
    public void onGetAppVersion(AppSettingModel model) {
        if (model == null || model.getApp() == null) {
            return;
        }
        try {
            int toLatest = MainActivity.compareVersion(VERSION, model.getApp().getVersion());
            int toMin = MainActivity.compareVersion(VERSION, model.getApp().getMinVersion());
            // Below the minimum version the update is always forced, whatever updateSign says. For
            // example, with VERSION 2.0.0, minVersion 2.1.0 and version 2.2.0, toMin is negative
            // and a forced dialog shows.
            if (toMin < 0) {
                setUpdateBean(model, true);
            } else if (toLatest < 0) {
                // At or above the minimum but behind the latest: updateSign "0" gives an optional
                // dialog, "1" a forced one, and any other value shows nothing.
                if (model.getApp().getUpdateSign().equals("0")) {
                    setUpdateBean(model, false);
                } else if (model.getApp().getUpdateSign().equals("1")) {
                    setUpdateBean(model, true);
                }
            } else {
                ToastManager.showToast(context, "已是最新版本");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setUpdateBean(AppSettingModel model, boolean isForce) {
        updateAppBean.setNewApkUrl(model.getApp().getUrl());
        updateAppBean.setNewVersion(model.getApp().getVersion());
        updateAppBean.setNewContent(model.getApp().getMsg());
        // isForce sets both hideDialog and constraint. The bean is reused, so each call overwrites
        // the values of the last one.
        updateAppBean.setHideDialog(isForce);
        updateAppBean.setConstraint(isForce);
        updateAppManager.showDialogFragment(context, updateAppBean);
    }
}

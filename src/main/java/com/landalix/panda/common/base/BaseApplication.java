package com.landalix.panda.common.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.landalix.panda.common.utils.SpUtils;
import com.landalix.panda.common.utils.StringUtils;
import com.umeng.socialize.PlatformConfig;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The application: keeps the login token and the account phone across
 * starts under the SpUtils keys "token" and "account", the open screens for exitApp(), the
 * channel name and the one-click-login helper, whose token arrives on EventBus as a UMTokenRet.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;
    private static final List<Activity> activities = new ArrayList<>();

    public String channelName = "android";
    private UMVerifyHelper umVerifyHelper;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PlatformConfig.setWeixin("YOUR_WX_APP_ID", "");
        umVerifyHelper = UMVerifyHelper.getInstance(this, new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                UMTokenRet tokenRet = UMTokenRet.fromJson(ret);
                if (tokenRet != null && !StringUtils.isEmpty(tokenRet.getToken())) {
                    EventBus.getDefault().post(tokenRet);
                }
            }

            @Override
            public void onTokenFailed(String ret) {
            }
        });
    }

    public UMVerifyHelper getUmVerifyHelper() {
        return umVerifyHelper;
    }

    public boolean isLogin() {
        return !StringUtils.isEmpty(getToken());
    }

    public void setToken(String token) {
        SpUtils.put(this, "token", token == null ? "" : token);
    }

    /**
     * The login token, "" when nobody is logged in.
     */
    public String getToken() {
        return SpUtils.get(this, "token", "").toString();
    }

    public void setAccount(String account) {
        SpUtils.put(this, "account", account == null ? "" : account);
    }

    public String getAccount() {
        return SpUtils.get(this, "account", "").toString();
    }

    public void exitLogin(Context context) {
        setToken("");
        setAccount("");
    }

    static void addActivity(Activity activity) {
        activities.add(activity);
    }

    static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open screen and ends the process.
     */
    public void exitApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}

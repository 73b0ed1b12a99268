/*
 * Receives the WeChat SDK's payment result and acts on it. A success is posted over EventBus and
 * opens a result screen, while a cancel or failure shows a toast. onCreate creates the API object
 * and hands the launching intent to handleIntent, which calls back onReq or onResp. onNewIntent
 * does the same for an intent delivered to the running instance. Shared static flags in UrlConfig
 * pick the result screen after a success.
 */
package com.landalix.panda.wxapi;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.landalix.panda.R;
import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BaseActivity;
import com.landalix.panda.common.eventbus.BusMallActual;
import com.landalix.panda.common.eventbus.BusWXPay;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.home.view.RechargeResultsActivity;
import com.landalix.panda.mall.view.RechargeMallResultsActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected int getLayoutRes() {
        // No layout id is given here; onCreate sets the layout itself.
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        ButterKnife.bind(this);//绑定控件

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // handleIntent needs api created first; it dispatches the intent's request or response to
        // onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);

        titleManager.setTitleTxt("收银台");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this newer intent rather
        // than the launching one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only payment responses are handled; any other response type is ignored and the activity
        // stays open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {//支付成功
                EventBus.getDefault().post(new BusWXPay());
                if (UrlConfig.isMallWxPay) {
                    // The flag is cleared before navigating, so the next successful payment takes
                    // the recharge branch unless the flag is set again.
                    UrlConfig.isMallWxPay = false;
                    EventBus.getDefault().post(new BusMallActual());
                    UIManager.switcher(context, RechargeMallResultsActivity.class);
                } else {
                    Map<String, Object> params = new HashMap<>();
                    // For example, isRechargePacket true sends type "0", and false sends "1".
                    params.put("type", UrlConfig.isRechargePacket ? "0" : "1");
                    UIManager.switcher(context, params, RechargeResultsActivity.class);
                }
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {//取消操作
                ToastManager.showToast(context, "用户取消操作");
            } else if (resp.errCode == BaseResp.ErrCode.ERR_SENT_FAILED) {//发送请求失败
                ToastManager.showToast(context, "发送请求失败");
            } else {//支付失败
                ToastManager.showToast(context, "支付失败");
            }
            // Reached for every payment outcome, so the screen closes whether payment succeeded,
            // was cancelled or failed.
            finish();//关闭当前页面
        }
    }
}

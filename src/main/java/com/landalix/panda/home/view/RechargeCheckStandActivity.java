/*
 * Runs the check stand for one unpaid recharge order. initView reads orderNo, registers with
 * WeChat, selects quick pay, shows the loading state and asks the presenter for the order; the
 * answer fills the views and sets rechargeType from the goods type. The pay button sends the
 * request for the chosen way. The LianLian result reaches mResultListener, and the Alipay result
 * reaches mHandler from a worker thread; on success both open the results page through goResults.
 * A WeChat payment does not pass through goResults: this page only finishes when a BusWXPay event
 * arrives.
 */
package com.landalix.panda.home.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.lianlian.base.OnResultListener;
import com.lianlian.securepay.token.SecurePayService;
import com.landalix.panda.R;
import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BasePresenterActivity;
import com.landalix.panda.common.eventbus.BusWXPay;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.common.utils.StringUtils;
import com.landalix.panda.home.model.LianLianPayModel;
import com.landalix.panda.home.presenter.RechargeCheckStandPresenter;
import com.landalix.panda.mall.model.WXPayModel;
import com.landalix.panda.mall.model.ZFBPayModel;
import com.landalix.panda.mall.payutils.PayResult;
import com.landalix.panda.mine.impl.OrderDetailsView;
import com.landalix.panda.mine.model.OrderDetailsModel;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值收银台: the unpaid oil recharge order "orderNo", paid by LianLian quick pay, Alipay or
 * WeChat. A paid order opens RechargeResultsActivity with the order's type ("0" package, "1"
 * instant recharge).
 */
public class RechargeCheckStandActivity extends BasePresenterActivity<RechargeCheckStandPresenter> implements OrderDetailsView {
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.order_no_tv)
    TextView orderNoTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.card_tv)
    TextView cardTv;
    @BindView(R.id.pay_money_tv)
    TextView payMoneyTv;
    @BindView(R.id.kj_check_img)
    ImageView kjCheckImg;
    @BindView(R.id.zfb_check_img)
    ImageView zfbCheckImg;
    @BindView(R.id.wx_check_img)
    ImageView wxCheckImg;

    /**
     * The what code of the Alipay result message; mHandler ignores messages with any other code.
     */
    private final static int SDK_PAY_FLAG = 1;
    /**
     * Changed only through setPayType, which keeps the three check images in step with it.
     */
    private int payType = 0;//0:快捷支付，1：支付宝，2：微信
    private String orderNo;
    /**
     * Stays at instant recharge until the order details arrive, so a pay tap before then passes
     * "1" on to the results page and to the WeChat flags.
     */
    private String rechargeType = "1";//0:套餐充值 1:即时充值
    private IWXAPI api;

    @Override
    public RechargeCheckStandPresenter setPresenter() {
        return new RechargeCheckStandPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_recharge_checkstand;
    }

    @Override
    protected boolean enableEventBus() {
        // Needed so that getEventBus receives BusWXPay events.
        return true;
    }

    @Override
    protected boolean enableLoading() {
        // Lets appLoadingManager show the loading, content and retry states that onGetDataLoading
        // and onNetLoadingFail use.
        return true;
    }

    //微信支付成功后由WXPayEntryActivity打开结果页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(BusWXPay busWXPay) {
        // Any BusWXPay event closes this page, whatever it carries.
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setOrderDetailsView(this);
        titleManager.setTitleTxt("收银台");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        // May be null or empty; in that case the pay button does nothing, although the details
        // request is still sent.
        orderNo = getIntent().getStringExtra("orderNo");

        //注册微信
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");

        setPayType(0);
        // The loading state is shown before the request, so the empty form never appears.
        mPresenter.initLoadingView();
        mPresenter.getOrderDetails(context, orderNo);
    }

    @Override
    public void onGetOrderDetailsData(OrderDetailsModel model) {
        if (model == null) return;
        orderNoTv.setText(model.getOrderNo());
        nameTv.setText(model.getGoodsName());
        cardTv.setText(model.getCardNo());
        payMoneyTv.setText("￥" + StringUtils.formatDouble(model.getPayMoney()));
        // Any goods type other than "0" counts as instant recharge, null included: "0" gives "0",
        // while "2" or null gives "1".
        rechargeType = "0".equals(model.getGoodsType()) ? "0" : "1";
    }

    @Override
    public void onGetDataLoading(boolean isShow) {
        if (isShow) {
            sv.setVisibility(View.VISIBLE);
            appLoadingManager.networkSuccess();
        } else {
            sv.setVisibility(View.GONE);
            appLoadingManager.initLoadingView();
        }
    }

    @Override
    public void onNetLoadingFail() {
        // The retry action asks again for the same order.
        appLoadingManager.networkFail(() -> mPresenter.getOrderDetails(context, orderNo));
    }

    @Override
    public void onGetRechargePay(LianLianPayModel lianLianPayModel) {
        if (!StringUtils.isEmpty(lianLianPayModel.getUrl())) {
            // Hands the reply string to the LianLian SDK, which reports its result through
            // mResultListener.
            SecurePayService.securePay(context, lianLianPayModel.getUrl(), 1, mResultListener, false);
        } else {
            ToastManager.showToast(context, "充值加密串为空");
        }
    }

    @Override
    public void onGetRechargeZFBPay(ZFBPayModel zfbPayModel) {
        // An empty pay string stops here with a toast and starts no thread.
        if (StringUtils.isEmpty(zfbPayModel.getBodyStr())) {
            ToastManager.showToast(context, "充值加密串为空");
            return;
        }
        // payV2 waits for the Alipay flow, so it runs on its own thread and answers through
        // mHandler.
        new Thread(() -> {
            Map<String, String> result = new PayTask(RechargeCheckStandActivity.this).payV2(zfbPayModel.getBodyStr(), true);
            // The result map travels in msg.obj so that the main thread can build a PayResult from
            // it.
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }).start();
    }

    @Override
    public void onPayMallOrderWXData(WXPayModel wxPayModel) {
        // A null reply or missing data does nothing, and no toast is shown.
        if (wxPayModel != null && wxPayModel.getData() != null) {
            PayReq req = new PayReq();
            req.appId = wxPayModel.getData().getAppid();
            req.partnerId = wxPayModel.getData().getPartnerid();
            req.prepayId = wxPayModel.getData().getPrepayid();
            req.nonceStr = wxPayModel.getData().getNoncestr();
            req.timeStamp = wxPayModel.getData().getTimestamp();
            // packageValue is read from the reply itself and not from its data object.
            req.packageValue = wxPayModel.getPackageStr();
            req.sign = wxPayModel.getData().getSign();
            // WXPayEntryActivity reads both flags to open the right result page.
            UrlConfig.isMallWxPay = false;
            // The flag is true only for a package order, so it is false when the order details
            // never arrived.
            UrlConfig.isRechargePacket = "0".equals(rechargeType);
            // When sendReq returns false, WeChat was not opened, so the order stays unpaid and a
            // toast says so.
            if (!api.sendReq(req)) {
                ToastManager.showToast(context, "微信支付未完成，订单未支付");
            }
        }
    }

    private void goResults() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", rechargeType);
        // type carries rechargeType so that the results page can tell a package from an instant
        // recharge.
        UIManager.switcher(context, map, RechargeResultsActivity.class);
        // Finishing removes the check stand, so going back does not return to a paid order.
        finish();
    }

    private OnResultListener mResultListener = new OnResultListener() {
        @Override
        public void onResult(JSONObject result) {
            // If ret_code is missing, getString throws and the catch only logs it, so the user
            // sees no message.
            try {
                // "0000" is the only code of a paid order.
                if ("0000".equals(result.getString("ret_code"))) {
                    goResults();
                } else {
                    // ret_msg is shown when present; otherwise a fixed not-paid text is shown.
                    ToastManager.showToast(context, result.optString("ret_msg", "支付未完成，订单未支付"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The message is handled only while context is set.
            if (msg.what == SDK_PAY_FLAG && context != null) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    goResults();
                } else {
                    // A failed or cancelled payment shows the memo when there is one, and
                    // otherwise the fixed not-paid text.
                    ToastManager.showToast(context, StringUtils.isEmpty(payResult.getMemo()) ? "支付未完成，订单未支付" : payResult.getMemo());
                }
            }
        }
    };

    private void setPayType(int type) {
        payType = type;
        // Each image compares the type with its own index, so for type 0, 1 or 2 exactly one of
        // the three shows as selected.
        kjCheckImg.setBackgroundResource(type == 0 ? R.mipmap.recharge_select_icon : R.mipmap.recharge_un_select_icon);
        zfbCheckImg.setBackgroundResource(type == 1 ? R.mipmap.recharge_select_icon : R.mipmap.recharge_un_select_icon);
        wxCheckImg.setBackgroundResource(type == 2 ? R.mipmap.recharge_select_icon : R.mipmap.recharge_un_select_icon);
    }

    @OnClick({R.id.kj_ll, R.id.zfb_ll, R.id.wx_ll, R.id.button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.kj_ll:
                setPayType(0);
                break;
            case R.id.zfb_ll:
                setPayType(1);
                break;
            case R.id.wx_ll:
                setPayType(2);
                break;
            case R.id.button:
                // Without an order number no request is sent.
                if (StringUtils.isEmpty(orderNo)) return;
                if (payType == 0) {
                    mPresenter.getRechargePay(context, orderNo);
                } else if (payType == 1) {
                    mPresenter.getRechargeZFBPay(context, orderNo);
                } else {
                    mPresenter.getRechargeWXPay(context, orderNo);
                }
                break;
        }
    }
}

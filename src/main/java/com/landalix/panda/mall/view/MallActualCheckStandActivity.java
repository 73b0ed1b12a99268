/*
 * Runs the checkout screen for a physical-goods mall order. It loads the order through the
 * presenter, shows the price in money and/or points with a 30-minute payment countdown, and sends
 * the pay button to points exchange or to one of three pay channels chosen by payType. The
 * presenter calls back into the MallCheckStandView methods here. Quick pay and PayTask first
 * request runtime permissions through RxPermissions, and the PayTask result returns through
 * mHandler. A successful quick-pay or PayTask result posts BusMallActual, opens
 * RechargeMallResultsActivity and finishes the screen. The remainderTime field decides whether
 * paying is allowed at all.
 */
package com.landalix.panda.mall.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.landalix.panda.common.eventbus.BusMallActual;
import com.landalix.panda.common.eventbus.BusWXPay;
import com.landalix.panda.common.manager.AppLoadingManager;
import com.landalix.panda.common.manager.DialogManager;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.common.utils.StringUtils;
import com.landalix.panda.home.model.LianLianPayModel;
import com.landalix.panda.login.view.MainActivity;
import com.landalix.panda.mall.impl.MallCheckStandView;
import com.landalix.panda.mall.model.MallOrderCheckStandModel;
import com.landalix.panda.mall.model.WXPayModel;
import com.landalix.panda.mall.model.ZFBPayModel;
import com.landalix.panda.mall.payutils.PayResult;
import com.landalix.panda.mall.presenter.MallCheckStandPresenter;
import com.landalix.panda.mine.model.MineIntegralModel;
import com.landalix.panda.widget.CustomRechargeDownTimer;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.functions.Consumer;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * describe:实物商城订单收银台
 */
public class MallActualCheckStandActivity extends BasePresenterActivity<MallCheckStandPresenter> implements MallCheckStandView {

    /**
     * Filled in from the layout by MallActualCheckStandActivity_ViewBinding, and set back to null
     * by its unbind.
     */
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.tvOrderTotalText)
    TextView tvOrderTotalText;
    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.kj_check_img)
    ImageView kjCheckImg;
    @BindView(R.id.zfb_check_img)
    ImageView zfbCheckImg;
    @BindView(R.id.wx_check_img)
    ImageView wxCheckImg;
    /**
     * Its visibility doubles as a mode flag: onMallOrderData hides it for orders paid only in
     * points, and the pay button then calls getPointPay instead of a pay channel.
     */
    @BindView(R.id.llPayment)
    LinearLayout llPayment;

    /**
     * Created only when order data leaves time to pay, and cancelled in onDestroy.
     */
    private CustomRechargeDownTimer timer;
    /**
     * Seconds left to pay. The pay button treats 0 as expired, so it refuses to pay until order
     * data has set a positive value, and again once the countdown has ended.
     */
    private long remainderTime = 0;//剩余时间
    /**
     * Order id from the launching intent's "id" extra, passed to every presenter request; when it
     * is empty the three pay channels do nothing on click.
     */
    private String id;
    private int payType = 0;//支付方式  0:快捷支付  1:支付宝 2:微信
    private IWXAPI api;//微信支付
    /**
     * Message.what tag that links the PayTask worker thread's message to the case in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    // 0:READ_PHONE_STATE 手机状态
    // 1:WRITE_EXTERNAL_STORAGE 存储
    private final boolean[] isPermissionType= new boolean[]{false, false};

    @Override
    public MallCheckStandPresenter setPresenter() {
        return new MallCheckStandPresenter(this);
    }

    /**
     * Closes the checkout when a BusWXPay event is posted; delivery depends on enableEventBus
     * returning true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(BusWXPay busWXPay) {
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setMallCheckStandView(this);
        titleManager.setTitleTxt("收银台");
        titleManager.setLeftLayout(0,
                R.mipmap.back_left_img);

        // Both extras are read before any request, because getMallOrderInfo and the pay button
        // depend on id.
        id = getIntent().getStringExtra("id");
        // A missing extra defaults to 1 (the PayTask channel); the check images set next mark that
        // row as selected whatever value arrived here.
        payType = getIntent().getIntExtra("payType", 1);
        zfbCheckImg.setBackgroundResource(R.mipmap.recharge_select_icon);
        wxCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);

        // The IWXAPI is created and registered here so that onPayMallOrderWXData can send a PayReq
        // later; the same app id string goes to both calls.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");

        // The loading view shows until onGetDataLoading or onNetLoadingFail replaces it.
        mPresenter.initLoadingView();
        mPresenter.getMallOrderInfo(context, id);
    }

    /**
     * Shows the price and starts the countdown. Money must be a numeric string or missing (taken
     * as 0), because Double.valueOf runs outside the try block. When both money and points are 0,
     * the total text is left unchanged.
     */
    @Override
    public void onMallOrderData(MallOrderCheckStandModel mallOrderCheckStandModel) {
        if (mallOrderCheckStandModel != null && mallOrderCheckStandModel.getMallOrder() != null) {
            // Points are cut to an int for display; for example, 150.0 shows as 150.
            StringBuilder point = new StringBuilder(String.valueOf((int) (mallOrderCheckStandModel.getMallOrder().getPointPay())));
            StringBuilder money = new StringBuilder(StringUtils.isEmpty(mallOrderCheckStandModel.getMallOrder().getMoney()) ? "0" : mallOrderCheckStandModel.getMallOrder().getMoney());

            // Examples: money "0" with pointPay 200 gives "200积分" and hides the pay channels;
            // money "12.5" with 0 points gives "12.5元"; both non-zero gives "200积分+12.5元".
            if (Double.valueOf(money.toString()) == 0) {
                if (mallOrderCheckStandModel.getMallOrder().getPointPay() != 0) {
                    llPayment.setVisibility(View.GONE);
                    totalMoneyTv.setText(point.append("积分"));
                }
            } else {
                if (mallOrderCheckStandModel.getMallOrder().getPointPay() == 0)
                    totalMoneyTv.setText(money + "元");
                else
                    totalMoneyTv.setText(point.append("积分+").append(money).append("元"));
            }

            try {
                //计算剩余支付时间
                remainderTime = mallOrderCheckStandModel.getMallOrder().getSysTime() - mallOrderCheckStandModel.getMallOrder().getCreateTime();
                // An elapsed time above 1800 s means expired. Exactly 1800 gives 0 through the
                // else branch, which also counts as expired. A negative difference gives more than
                // 1800; for example, -100 gives 1900.
                if (remainderTime > 30 * 60) {
                    //订单创建时间超过30分钟
                    remainderTime = 0;
                } else {
                    remainderTime = 30 * 60 - remainderTime;
                }
                // With no time left, no timer starts, so the pay button shows the timeout dialog.
                if (remainderTime <= 0) {
                    remainderTime = 0;
                } else {
                    // Counts down from remainderTime * 1000 ms in 1000 ms ticks and writes into
                    // timeTv. For example, 1200 s gives 1,200,000 ms. When it ends the order
                    // counts as expired.
                    timer = new CustomRechargeDownTimer(remainderTime * 1000, 1000, context, timeTv) {
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            remainderTime = 0;
                        }
                    };
                    timer.start();
                }
            } catch (Exception e) {
                // An exception here comes after the price text is set, so the price stays on
                // screen while remainderTime keeps whatever value it had reached.
                e.printStackTrace();
            }
        }
    }

    /*
     * 快捷支付
     * */
    @Override
    public void onPayMallOrderData(LianLianPayModel lianLianPayModel) {
        // A non-empty url goes through the READ_PHONE_STATE request before SecurePayService is
        // called; an empty one only shows a toast.
        if (!StringUtils.isEmpty(lianLianPayModel.getUrl())) {
            setRxPermissions(lianLianPayModel.getUrl());
        } else {
            ToastManager.showToast(context, "充值加密串为空");
        }
    }

    /*
     * 支付宝支付
     * */
    @Override
    public void onPayMallOrderZFBData(ZFBPayModel zfbPayModel) {
        // A non-empty body string goes through the two-permission request before PayTask runs; an
        // empty one only shows a toast.
        if (!StringUtils.isEmpty(zfbPayModel.getBodyStr())) {
            setZFBRxPermissions(zfbPayModel.getBodyStr());
        } else {
            ToastManager.showToast(context, "充值加密串为空");
        }
    }

    /*
     * 微信支付
     * */
    @Override
    public void onPayMallOrderWXData(WXPayModel wxPayModel) {
        // Builds a PayReq from the fields in the server response and sends it through the WeChat
        // SDK; this screen then closes when a BusWXPay event arrives.
        if (wxPayModel != null && wxPayModel.getData() != null) {
            PayReq request = new PayReq();
            request.appId = wxPayModel.getData().getAppid();
            request.partnerId = wxPayModel.getData().getPartnerid();
            request.prepayId = wxPayModel.getData().getPrepayid();
            request.nonceStr = wxPayModel.getData().getNoncestr();
            request.timeStamp = wxPayModel.getData().getTimestamp();
            // packageValue comes from the model itself, while every other field comes from
            // getData().
            request.packageValue = wxPayModel.getPackageStr();
            request.sign = wxPayModel.getData().getSign();
            api.sendReq(request);
            //商城微信支付标记
            UrlConfig.isMallWxPay = true;
        }
    }

    /*
     * 积分兑换支付
     * */
    @Override
    public void onPayPoint(WXPayModel wxPayModel) {
        // The points-pay response is not read. It only triggers a request for integral usage, and
        // onIntegral is the view callback that completes the points flow.
        mPresenter.getIntegralUsage(context);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the countdown from writing to timeTv after the activity is gone; timer
        // stays null when no time remained.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.button, R.id.kj_ll, R.id.wx_ll, R.id.zfb_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button:
                //判断时间是否过期
                if (remainderTime <= 0) {
                    // Confirming opens MainActivity on tab 1 and closes this screen.
                    DialogManager.showSureHintDialog(context, "订单已超时，请重新下单", new DialogManager.ISureOnClickListener() {
                        @Override
                        public void onConfirm() {
                            MainActivity.startMainWithTab(context, 1);
                            finish();
                        }
                    });
                    // This break skips payment while the order has expired and also before order
                    // data has arrived, since remainderTime starts at 0.
                    break;
                }

                //支付商城订单
                if (llPayment.getVisibility() == View.GONE) {
                    //积分兑换商品时
                    mPresenter.getPointPay(context, id);
                } else {
                    // Channel 0 calls getPayMallOrder, 1 calls getRechargeZFBPay and 2 calls
                    // getRechargeWxPay; any other payType or an empty id does nothing.
                    if (!StringUtils.isEmpty(id) && payType == 0) {
                        mPresenter.getPayMallOrder(context, id);
                    } else if (!StringUtils.isEmpty(id) && payType == 1){
                        mPresenter.getRechargeZFBPay(context, id);
                    } else if (!StringUtils.isEmpty(id) && payType == 2) {
                        mPresenter.getRechargeWxPay(context, id);
                    }
                }
                break;
            case R.id.kj_ll:
                // Row clicks only change payType and the check images. All three images are reset
                // each time, so exactly one shows as selected.
                payType = 0;
                kjCheckImg.setBackgroundResource(R.mipmap.recharge_select_icon);
                zfbCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                wxCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                break;
            case R.id.zfb_ll:
                payType = 1;
                kjCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                zfbCheckImg.setBackgroundResource(R.mipmap.recharge_select_icon);
                wxCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                break;
            case R.id.wx_ll:
                payType = 2;
                kjCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                zfbCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                wxCheckImg.setBackgroundResource(R.mipmap.recharge_select_icon);
                break;
        }
    }

    /**
     * describe：连连支付权限请求
     */
    @SuppressLint("CheckResult")
    private void setRxPermissions(String url) {
        // Only READ_PHONE_STATE is requested here. On a grant, SecurePayService gets the url
        // together with mResultListener, whose onResult handles the outcome. Both denial branches
        // show a dialog whose confirm does nothing, and nothing retries the payment.
        RxPermissions rxPermission = new RxPermissions(MallActualCheckStandActivity.this);
        rxPermission.requestEach(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            //用户已经同意该权限
                            SecurePayService.securePay(context, url, 1, mResultListener, false);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            //用户拒绝了该权限，没有选中「不再询问」
                            DialogManager.showSureHintDialog(context, "您拒接访问手机权限，需要同意后方可充值", new DialogManager.ISureOnClickListener() {
                                @Override
                                public void onConfirm() {
                                }
                            });
                        } else {
                            //用户拒绝了该权限，并且选中「不再询问」
                            DialogManager.showSureHintDialog(context, "您拒接访问手机权限，请在设置-应用-" + getString(R.string.app_name) + "-权限中打开手机权限", new DialogManager.ISureOnClickListener() {
                                @Override
                                public void onConfirm() {
                                }
                            });
                        }
                    }
                });
    }

    /**
     * describe：支付宝权限请求
     */
    @SuppressLint("CheckResult")
    private void setZFBRxPermissions(String url) {
        RxPermissions rxPermission = new RxPermissions(MallActualCheckStandActivity.this);
        // One Permission is emitted per name. The grants are recorded in isPermissionType, so
        // Alipay starts on the emission that completes both grants. The flags start each request
        // cleared.
        isPermissionType[0] = isPermissionType[1] = false;
        rxPermission.requestEach(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            //用户已经同意该权限
                            if (permission.name.equals(Manifest.permission.READ_PHONE_STATE)) {
                                isPermissionType[0] = true;
                            }
                            if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                isPermissionType[1] = true;
                            }
                            // Example: phone granted and then storage granted makes this true only
                            // on the second emission. If either permission is denied, the two
                            // flags never both become true and PayTask never runs.
                            if (isPermissionType[0] && isPermissionType[1]) {
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // payV2 blocks until the SDK returns, which is why it runs
                                        // on its own Thread; the result map goes back through
                                        // mHandler so that the UI work happens on the main thread.
                                        PayTask alipay = new PayTask(context);
                                        Map<String, String> result = alipay.payV2(url, true);
                                        Log.i("msp", result.toString());

                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            //用户拒绝了该权限，没有选中「不再询问」
                            DialogManager.showSureHintDialog(context, "您拒接访问手机权限，需要同意后方可充值", new DialogManager.ISureOnClickListener() {
                                @Override
                                public void onConfirm() {
                                }
                            });
                        } else {
                            //用户拒绝了该权限，并且选中「不再询问」
                            DialogManager.showSureHintDialog(context, "您拒接访问手机权限，请在设置-应用-" + getString(R.string.app_name) + "-权限中打开手机权限", new DialogManager.ISureOnClickListener() {
                                @Override
                                public void onConfirm() {
                                }
                            });
                        }
                    }
                });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mall_actual_recharge_checkstand_one;
    }

    @Override
    protected boolean enableLoading() {
        return true;
    }

    @Override
    public void onGetDataLoading(boolean isSuccess) {
        // On success the scroll view appears and the loading state is cleared; on failure the
        // content is hidden and the loading view comes back.
        if (isSuccess) {
            sv.setVisibility(View.VISIBLE);

            appLoadingManager.networkSuccess();
        } else {
            sv.setVisibility(View.GONE);
            appLoadingManager.initLoadingView();
        }
    }

    @Override
    protected boolean enableEventBus() {
        return true;
    }

    @Override
    public void onNetLoadingFail() {
        // The retry callback repeats getMallOrderInfo with the same id and restarts the flow that
        // leads to onMallOrderData.
        appLoadingManager.networkFail(new AppLoadingManager.IOnClickListener() {
            @Override
            public void onConfirm() {
                mPresenter.getMallOrderInfo(context, id);
            }
        });
    }

    /*
     * 积分兑换商品
     * */
    @Override
    public void onIntegral(MineIntegralModel mineIntegration) {
        // The model argument is not read; the screen closes with result code 444 and an empty
        // intent.
        ToastManager.showToast(context, "积分商品已购买");
        //通知积分商城更新积分
        setResult(444, new Intent());
        finish();
    }

    /**
     * describe：连连支付结果返回
     */
    private OnResultListener mResultListener = new OnResultListener() {
        @Override
        public void onResult(JSONObject jsonObject) {
            try {
                // getString throws JSONException when a key is missing; the catch below then
                // leaves the screen unchanged.
                String retCode = jsonObject.getString("ret_code");
                String retMsg = jsonObject.getString("ret_msg");
                // Only ret_code "0000" takes the success path: post BusMallActual, open
                // RechargeMallResultsActivity and finish. Any other code shows ret_msg as a toast
                // when it is non-empty, and the screen stays open.
                if (retCode.equals("0000")) {
                    EventBus.getDefault().post(new BusMallActual());

                    UIManager.switcher(context, RechargeMallResultsActivity.class);
                    finish();
                } else {
                    if (!StringUtils.isEmpty(retMsg))
                        ToastManager.showToast(context, retMsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * describe：支付宝支付结果返回
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            // The no-argument Handler is bound to the thread that created the activity's fields,
            // the main thread, so this switch can touch views and finish.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by payV2, hence the unchecked cast; PayResult
                    // reads the status and memo from it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        EventBus.getDefault().post(new BusMallActual());

                        UIManager.switcher(context, RechargeMallResultsActivity.class);
                        finish();
                    } else {
                        // On any other status the memo is shown when it is non-empty, and the
                        // screen stays open so the user can tap pay again.
                        String resultInfo = payResult.getMemo();
                        if (!StringUtils.isEmpty(resultInfo))
                            ToastManager.showToast(context, resultInfo);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}

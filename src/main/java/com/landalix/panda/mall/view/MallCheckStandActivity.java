/*
 * Runs the checkout screen for one mall order, whose id comes from the intent. The presenter loads
 * the order, and onMallOrderData fills in the details and starts a 30-minute payment countdown.
 * The pay button then takes one of four routes. A point-only order calls the presenter directly.
 * The other three go through payType: quick pay via SecurePayService, Alipay on a worker thread,
 * or a WeChat PayReq. Each route reports back through a callback, and success always switches to
 * RechargeMallResultsActivity and finishes. remainderTime, payType and the visibility of llPayment
 * are the shared state that decide what the button does.
 */
package com.landalix.panda.mall.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.landalix.panda.common.manager.AppLoadingManager;
import com.landalix.panda.common.manager.DialogManager;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.common.utils.SpUtils;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the MallCheckStandView for its presenter, so every on* method below is a presenter
 * callback that answers a request made in initView or onViewClicked.
 */
public class MallCheckStandActivity extends BasePresenterActivity<MallCheckStandPresenter> implements MallCheckStandView {

    @Override
    public MallCheckStandPresenter setPresenter() {
        return new MallCheckStandPresenter(this);
    }

    @BindView(R.id.addressname_tv)
    TextView addressTv;
    @BindView(R.id.order_no_tv)
    TextView orderNoTv;
    @BindView(R.id.pay_money_tv)
    TextView payMoneyTv;
    @BindView(R.id.wltypename_tv)
    TextView wltypenameTv;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;
    @BindView(R.id.num_tv)
    TextView numTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.wx_check_img)
    ImageView wxCheckImg;
    @BindView(R.id.zfb_check_img)
    ImageView zfbCheckImg;
    @BindView(R.id.details_ll)
    RelativeLayout detailsLl;
    @BindView(R.id.details_open_ll)
    LinearLayout detailsOpenLl;
    @BindView(R.id.details_Rl)
    RelativeLayout detailsRl;
    @BindView(R.id.tvPointTotal)
    TextView tvPointTotal;
    @BindView(R.id.llPayment)
    LinearLayout llPayment;
    @BindView(R.id.kj_check_img)
    ImageView kjCheckImg;
    @BindView(R.id.time_tv)
    TextView timeTv;

    /**
     * Seconds left to pay. The value 0 means expired, and the pay button refuses to proceed while
     * it is 0, including before the order has loaded.
     */
    private long remainderTime = 0;
    /**
     * The field starts at 0, but initView sets it to 1, so Alipay is the preselected route.
     */
    private int payType = 0;//0:快捷支付，1：支付宝，2：微信
    /**
     * Tags the Message that carries the Alipay result from the pay thread to mHandler.
     */
    private final static int SDK_PAY_FLAG = 1;
    /**
     * 微信支付
     */
    private IWXAPI api;

    /**
     * Order id from the intent extra "id". It is sent with every presenter request, and when it is
     * empty the three payType routes do nothing on click.
     */
    private String id;
    /**
     * Created only when time remains on the order, so it may stay null; onDestroy checks for that.
     */
    private CustomRechargeDownTimer timer;

    /**
     * Any BusWXPay event closes the checkout, which is how the WeChat route ends, since
     * onPayMallOrderWXData only sends the request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(BusWXPay busWXPay) {
        finish();
    }


    @Override
    protected boolean enableEventBus() {
        return true;
    }

    @Override
    protected boolean enableLoading() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mall_recharge_checkstand;
    }

    @Override
    protected void initView() {
        super.initView();
        // Wires the view in before the presenter requests below, which report back through it.
        mPresenter.setMallCheckStandView(this);
        titleManager.setTitleTxt("收银台");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        // Read before getMallOrderInfo, which needs the id.
        id = getIntent().getStringExtra("id");

        //注册微信
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // Registering with WeChat here makes api ready for sendReq in onPayMallOrderWXData.
        api.registerApp("YOUR_WX_APP_ID");

        // Matches the images to the default Alipay choice. kjCheckImg is left as the layout sets
        // it until a row is clicked.
        payType = 1;
        zfbCheckImg.setBackgroundResource(R.mipmap.recharge_select_icon);
        wxCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
        // Shows the loading view first. The result arrives in onMallOrderData, onGetDataLoading or
        // onNetLoadingFail.
        mPresenter.initLoadingView();
        mPresenter.getMallOrderInfo(context, id);


    }

    @Override
    public void onMallOrderData(MallOrderCheckStandModel mallOrderCheckStandModel) {
        // A null model or order changes nothing, so remainderTime stays 0 and the button reports
        // the order as expired.
        if (mallOrderCheckStandModel != null && mallOrderCheckStandModel.getMallOrder() != null) {
            if (mallOrderCheckStandModel.getMallOrder().getOrderno() != null) {
                orderNoTv.setText(mallOrderCheckStandModel.getMallOrder().getOrderno());
            }
            if (mallOrderCheckStandModel.getMallOrder().getMoney() != null) {
                payMoneyTv.setText("￥" + mallOrderCheckStandModel.getMallOrder().getMoney());
            }
            if (mallOrderCheckStandModel.getMallOrder().getGoodsName() != null) {
                nameTv.setText(mallOrderCheckStandModel.getMallOrder().getGoodsName());
            }
            if (mallOrderCheckStandModel.getMallOrder().getNum() != null) {
                numTv.setText(mallOrderCheckStandModel.getMallOrder().getNum());
            }
            if (mallOrderCheckStandModel.getMallOrder().getMoney() != null) {
                totalMoneyTv.setText(mallOrderCheckStandModel.getMallOrder().getMoney() + "元");
            }
            if (mallOrderCheckStandModel.getMallOrder().getWltypeStr() != null) {
                wltypenameTv.setText(mallOrderCheckStandModel.getMallOrder().getWltypeStr());
            }
            if (mallOrderCheckStandModel.getMallOrder().getAddressName() != null) {
                addressTv.setText(mallOrderCheckStandModel.getMallOrder().getAddressName());
            }
            // pointPay is truncated to int for display, and money is parsed as a double only to
            // test for zero. A missing money counts as 0.
            StringBuilder point = new StringBuilder(String.valueOf((int) mallOrderCheckStandModel.getMallOrder().getPointPay()));
            StringBuilder money = new StringBuilder(StringUtils.isEmpty(mallOrderCheckStandModel.getMallOrder().getMoney()) ? "0" : mallOrderCheckStandModel.getMallOrder().getMoney());
            // There are four cases. Money "0" with 200 points hides the payment rows and shows
            // "200积分". Money "0" with 0 points changes nothing. Money "12.5" with 0 points shows
            // "12.5元" in both fields. Money "12.5" with 200 points sets payMoneyTv to
            // "200积分+12.5元", and totalMoneyTv gets the same builder, so it shows the same text.
            if (Double.valueOf(money.toString()).doubleValue() == 0) {
                if (mallOrderCheckStandModel.getMallOrder().getPointPay() != 0) {
                    // Hiding llPayment is also the signal the pay button uses to choose point
                    // payment.
                    llPayment.setVisibility(View.GONE);
                    totalMoneyTv.setText(point.append("积分"));
                    // payMoneyTv receives the same builder that was just appended to, so both
                    // views read "200积分".
                    payMoneyTv.setText(point);
                }
            } else if (mallOrderCheckStandModel.getMallOrder().getPointPay() == 0) {
                totalMoneyTv.setText(money + "元");
                payMoneyTv.setText(money + "元");

            } else {
                payMoneyTv.setText(point.append("积分+").append(money).append("元"));
                totalMoneyTv.setText(point);
            }
            try {
                // The difference is treated as seconds, since it is multiplied by 1000 for the
                // timer. For example, 600 seconds elapsed leaves 1800 - 600 = 1200 seconds. At
                // 2000 elapsed it becomes 0, and at exactly 1800 the else branch also yields 0, so
                // no timer starts.
                remainderTime = mallOrderCheckStandModel.getMallOrder().getSysTime() - mallOrderCheckStandModel.getMallOrder().getCreateTime();
                if (remainderTime > 30 * 60) {//三十分钟
                    remainderTime = 0;
                } else {
                    remainderTime = 30 * 60 - remainderTime;
                }

                if (remainderTime <= 0) {//小于等于0，不用走倒计时回调
                    remainderTime = 0;
                } else {
                    // The timer is started only when time remains, so an expired order never gets
                    // a countdown. When it ends the order counts as expired.
                    timer = new CustomRechargeDownTimer(remainderTime * 1000, 1000, context, timeTv) {
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Marks the order expired, so the next click on the pay button shows
                            // the timeout dialog.
                            remainderTime = 0;
                        }
                    };
                    timer.start();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Quick-pay route (payType 0). A non-empty URL goes through the phone-state permission check
     * before SecurePayService runs. An empty one only shows a toast.
     */
    @Override
    public void onPayMallOrderData(LianLianPayModel lianLianPayModel) {

        if (!StringUtils.isEmpty(lianLianPayModel.getUrl())) {
            setRxPermissions(lianLianPayModel.getUrl());
        } else {
            ToastManager.showToast(context, "充值加密串为空");
        }

    }

    /**
     * Alipay route (payType 1). The body string is handed unchanged to PayTask once both
     * permissions are granted.
     */
    @Override
    public void onPayMallOrderZFBData(ZFBPayModel zfbPayModel) {
        if (!StringUtils.isEmpty(zfbPayModel.getBodyStr())) {
            setZFBRxPermissions(zfbPayModel.getBodyStr());
        } else {
            ToastManager.showToast(context, "充值加密串为空");
        }
    }

    /**
     * WeChat route (payType 2). A null model or data sends nothing. packageValue comes from the
     * model itself while every other field comes from getData. UrlConfig.isMallWxPay is set after
     * the request is sent.
     */
    @Override
    public void onPayMallOrderWXData(WXPayModel wxPayModel) {
        if (wxPayModel != null && wxPayModel.getData() != null) {
            PayReq req = new PayReq();
            req.appId = wxPayModel.getData().getAppid();
            req.partnerId = wxPayModel.getData().getPartnerid();
            req.prepayId = wxPayModel.getData().getPrepayid();
            req.nonceStr = wxPayModel.getData().getNoncestr();
            req.timeStamp = wxPayModel.getData().getTimestamp();
            req.packageValue = wxPayModel.getPackageStr();
            req.sign = wxPayModel.getData().getSign();
            api.sendReq(req);
            UrlConfig.isMallWxPay = true;
        }
    }

    /**
     * Point payment succeeded. The returned data is ignored, and the user's points are fetched
     * again so the stored balance matches.
     */
    @Override
    public void onPayPoint(WXPayModel data) {
        mPresenter.getIntegralUsage(context);
    }

    /**
     * Stores the point balance under "point" only when data is present, but moves on to the
     * results screen either way.
     */
    @Override
    public void onIntegral(MineIntegralModel data) {
        if (data != null) {
            SpUtils.put(context, "point", data.getPoint());
        }
        UIManager.switcher(context, RechargeMallResultsActivity.class);
        finish();
    }

    @Override
    public void onGetDataLoading(boolean isSuccess) {
        // The scroll view is visible only after a successful load, so the order details stay
        // hidden behind the loading view until then.
        if (isSuccess) {
            sv.setVisibility(View.VISIBLE);
            appLoadingManager.networkSuccess();
        } else {
            sv.setVisibility(View.GONE);
            appLoadingManager.initLoadingView();
        }
    }

    @Override
    public void onNetLoadingFail() {
        // The retry button repeats only the order request, with the same id.
        appLoadingManager.networkFail(new AppLoadingManager.IOnClickListener() {
            @Override
            public void onConfirm() {
                mPresenter.getMallOrderInfo(context, id);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the countdown from updating timeTv after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * The handler covers the pay button, the three payment rows and the two detail toggles.
     */
    @OnClick({R.id.wx_ll, R.id.zfb_ll, R.id.button,R.id.kj_ll, R.id.details_ll, R.id.details_Rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button:
                //订单超时
                if (remainderTime <= 0) {
                    DialogManager.showSureHintDialog(context, "订单已超时，请重新下单", new DialogManager.ISureOnClickListener() {
                        @Override
                        public void onConfirm() {
                            MainActivity.startMainWithTab(context, 1);
                            finish();
                        }
                    });
                    return;
                }

                // A point-only order ignores payType entirely.
                if (llPayment.getVisibility() == View.GONE) {
                    mPresenter.getPointPay(context, id);
                    return;
                }
                // A payType outside 0 to 2, or an empty id, falls through and does nothing.
                if (!StringUtils.isEmpty(id) && payType == 0) {
                    mPresenter.getPayMallOrder(context, id);
                } else if (!StringUtils.isEmpty(id) && payType == 1) {
                    mPresenter.getRechargeZFBPay(context, id);
                } else if (!StringUtils.isEmpty(id) && payType == 2) {
                    mPresenter.getRechargeWxPay(context, id);
                }
                break;
            case R.id.zfb_ll:
                // Each payment row sets payType and marks exactly one of the three check images as
                // selected.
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
            case R.id.kj_ll:
                payType = 0;
                kjCheckImg.setBackgroundResource(R.mipmap.recharge_select_icon);
                zfbCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                wxCheckImg.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                break;
            case R.id.details_ll:
                // The two details cases swap between the collapsed and expanded views of the order
                // details.
                detailsOpenLl.setVisibility(View.VISIBLE);
                detailsLl.setVisibility(View.GONE);
                detailsRl.setVisibility(View.VISIBLE);
                break;
            case R.id.details_Rl:
                detailsOpenLl.setVisibility(View.GONE);
                detailsRl.setVisibility(View.GONE);
                detailsLl.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Quick pay starts only when READ_PHONE_STATE is granted. A refusal shows a hint dialog whose
     * confirm does nothing, so the user must tap pay again.
     */
    @SuppressLint("CheckResult")
    private void setRxPermissions(final String url) {
        RxPermissions rxPermissions = new RxPermissions(this); // 其中this是Activity或Fragment

        rxPermissions.requestEach(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            SecurePayService.securePay(context, url, 1, mResultListener, false);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            DialogManager.showSureHintDialog(context, "您拒接访问手机权限，需要同意后方可充值", new DialogManager.ISureOnClickListener() {
                                @Override
                                public void onConfirm() {
                                }
                            });
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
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
     * SecurePayService reports here. ret_code "0000" goes to the results screen, and any other
     * code toasts ret_msg when present. A missing key throws JSONException, which is only printed.
     */
    private OnResultListener mResultListener = new OnResultListener() {
        @Override
        public void onResult(JSONObject result) {
            try {

                String retCode = result.getString("ret_code");
                String retMsg = result.getString("ret_msg");
                if (retCode.equals("0000")) {
                    UIManager.switcher(context, RechargeMallResultsActivity.class);
                    finish();
                } else {
                    if (!StringUtils.isEmpty(retMsg)) {
                        ToastManager.showToast(context, retMsg);
                    }

                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Same permission handling as setRxPermissions, but two permissions are requested, and Alipay
     * waits until both are granted.
     */
    @SuppressLint("CheckResult")
    private void setZFBRxPermissions(final String url) {
        RxPermissions rxPermissions = new RxPermissions(this); // 其中this是Activity或Fragment

        // requestEach emits one Permission per name. The two grants arrive as separate callbacks,
        // so they are collected in isPermissionType, and Alipay starts only after both have been
        // seen in this request.
        isPermissionType[0] = isPermissionType[1] = false;
        rxPermissions.requestEach(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            if (permission.name.equals(Manifest.permission.READ_PHONE_STATE)) {
                                isPermissionType[0] = true;
                            }
                            if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                isPermissionType[1] = true;
                            }
                            if (isPermissionType[0] && isPermissionType[1]) {
                                // payV2 blocks until the payment finishes, so it runs on a new
                                // thread, and the result is posted to mHandler.
                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(context);
                                        Map<String, String> result = alipay.payV2(url, true);
                                        Log.i("msp", result.toString());

                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        // mHandler was created with the activity, so handleMessage
                                        // runs on the main thread, where the UI can be changed.
                                        mHandler.sendMessage(msg);
                                    }
                                };

                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            DialogManager.showSureHintDialog(context, "您拒接访问手机权限，需要同意后方可充值", new DialogManager.ISureOnClickListener() {
                                @Override
                                public void onConfirm() {
                                }
                            });
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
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
     * Index 0 records READ_PHONE_STATE and index 1 records WRITE_EXTERNAL_STORAGE. Both are set,
     * and cleared for each request, only inside setZFBRxPermissions.
     */
    private final boolean[] isPermissionType = new boolean[]{false, false};//请求两种权限过程中，既要读取手机状态，又要写入文件

    /**
     * Handles only SDK_PAY_FLAG messages. Other values are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map that payV2 returned on the pay thread.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        UIManager.switcher(context, RechargeMallResultsActivity.class);
                        finish();
                    } else {
                        // A non-success status shows the memo if there is one and keeps the
                        // checkout open, so the user can try again.
                        String memo = payResult.getMemo();
                        if (!StringUtils.isEmpty(memo)) {
                            ToastManager.showToast(context, memo);
                        }

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

}

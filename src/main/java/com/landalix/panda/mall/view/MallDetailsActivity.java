/*
 * Shows one mall product and starts a purchase of it. initView hides the payment-option rows, sets
 * the quantity to 1 and asks the presenter for the product by the intent's id. onMallDetailsData
 * then fills the image, texts and HTML sections and reveals the payment rows that the product's
 * payWay allows, preselecting one. Quantity clicks and payment-row clicks go through onViewClicked
 * into totalMoney, which stores the chosen payway and rewrites the total text. The buy button
 * either has the presenter create an order, whose result opens MallCheckStandActivity, or passes
 * the product fields to GoodsSizeActivity or MallActualActivity. A BusMallOrder event closes this
 * screen.
 */
package com.landalix.panda.mall.view;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.landalix.panda.GlideApp;
import com.landalix.panda.R;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.base.BasePresenterActivity;
import com.landalix.panda.common.eventbus.BusMallOrder;
import com.landalix.panda.common.manager.DialogManager;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.common.utils.Utils;
import com.landalix.panda.login.view.RegisterOrLoginActivity;
import com.landalix.panda.mall.impl.MallDetailsView;
import com.landalix.panda.mall.model.MallDetailsModel;
import com.landalix.panda.mall.model.MallOrderModel;
import com.landalix.panda.mall.presenter.MallDetailsPresenter;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：商品详情界面
 */
public class MallDetailsActivity extends BasePresenterActivity<MallDetailsPresenter> implements MallDetailsView {

    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.tvTotalPricesText)
    TextView tvTotalPricesText;
    @BindView(R.id.tvSubtraction)
    TextView tvSubtraction;
    @BindView(R.id.tvZero)
    TextView tvZero;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.buyNumTv)
    TextView buyNumTv;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.mess_tv)
    TextView messTv;
    @BindView(R.id.goods_img)
    ImageView goodsImg;
    @BindView(R.id.introduce_web)
    WebView introduceWeb;
    @BindView(R.id.buy_web)
    WebView buyWeb;
    /**
     * Payment rows: method1 selects payway 1, method2 selects payway 4 and method3 selects payway
     * 2, so the row number is not the payway code.
     */
    @BindView(R.id.method1_ll)
    LinearLayout method1_ll;
    @BindView(R.id.method2_ll)
    LinearLayout method2_ll;
    @BindView(R.id.method3_ll)
    LinearLayout method3_ll;
    @BindView(R.id.method1_check_img)
    ImageView method1_check_img;
    @BindView(R.id.method2_check_img)
    ImageView method2_check_img;
    @BindView(R.id.method3_check_img)
    ImageView method3_check_img;

    /**
     * Last product data received. It stays null until the first accepted onMallDetailsData, and
     * while it is null the buy action and totalMoney do nothing.
     */
    private MallDetailsModel model;
    /**
     * Product id read from the intent. It is reused by onResume to reload the product.
     */
    private String id;
    /**
     * Selected payway code; totalMoney prices only 1, 2 and 4. Every totalMoney call updates it,
     * even before model arrives, and the buy action sends it.
     */
    private int payway = 1;
    @Override
    public MallDetailsPresenter setPresenter() {
        return new MallDetailsPresenter(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mall_details_one;
    }

    @Override
    protected boolean enableEventBus() {
        return true;
    }

    /**
     * Any BusMallOrder event closes this screen; it is delivered on the main thread, and
     * enableEventBus returns true for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(BusMallOrder busMallOrder) {
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
        // The view is attached before the first request so the presenter has somewhere to deliver
        // its result.
        mPresenter.setMallDetailsView(this);
        titleManager.setTitleTxt("商品详情");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        id = getIntent().getStringExtra("id");
        mPresenter.getMallDetails(context, id);
        // The quantity must hold a positive integer before the details arrive, because
        // onMallDetailsData parses it to compute the default total.
        buyNumTv.setText("1");

        // All payment rows start hidden; onMallDetailsData shows only the rows the product allows.
        method1_ll.setVisibility(View.GONE);
        method2_ll.setVisibility(View.GONE);
        method3_ll.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isOnResumeUpdate is set after an order is created, so coming back to this screen reloads
        // the product once and clears the flag.
        if (isOnResumeUpdate) {
            isOnResumeUpdate = false;
            mPresenter.getMallDetails(context, id);
        }
    }

    @OnClick({R.id.buy_btn, R.id.tvSubtraction, R.id.tvAdd, R.id.method1_ll, R.id.method2_ll, R.id.method3_ll})
    public void onViewClicked(View view) {
        // Every click, payment rows included, is ignored unless the quantity text is a positive
        // integer with no leading zero. For example "3" passes, while "0" and "03" do not. b1 is
        // that quantity and b2 is the step of one.
        if (buyNumTv.getText().toString().matches("^[1-9]\\d*$")) {

            BigDecimal b1 = new BigDecimal(buyNumTv.getText().toString());
            BigDecimal b2 = new BigDecimal(1);
            switch (view.getId()) {
                case R.id.buy_btn:
                    // Besides the login and data checks below, Utils.isFastClick guards the buy
                    // action against repeated taps.
                    if (Utils.isFastClick()) {
                        return;
                    }
                    // Without a login the user is offered the login screen, and confirming it also
                    // closes this screen.
                    if (!BaseApplication.getInstance().isLogin()) {
                        DialogManager.showHintDialog(context, "请先登录", new DialogManager.IOnClickListener() {
                            @Override
                            public void onConfirm() {
                                UIManager.switcher(context, RegisterOrLoginActivity.class);
                                finish();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        return;
                    }
                    // Tapping buy before the details have loaded does nothing.
                    if (model == null) {
                        return;
                    }
                    // map1 carries the product fields, the chosen quantity, the payway and the
                    // displayed total text ("pay") to the next screen. The goodsType "1" branch
                    // below does not use it.
                    MallDetailsModel.MallDetails details = model.getJysqMallGoods();
                    Map<String, Object> map1 = new HashMap<>();
                    map1.put("id", details.getId());
                    map1.put("num", Integer.valueOf(buyNumTv.getText().toString()));
                    map1.put("money", details.getMoney());
                    map1.put("payway", payway);
                    map1.put("pay", tvTotalPricesText.getText().toString());
                    try {
                        map1.put("pointpoint", model.getJysqMallGoods().getCashPointPoint());
                        map1.put("pointcash", model.getJysqMallGoods().getCashPointCash());
                        map1.put("prices", details.getPrices());
                        map1.put("payment", 0);
                        map1.put("integral", model.getJysqMallGoods().getPointPay());
                        map1.put("img", details.getImg());
                        map1.put("title", details.getGoodsName());
                        map1.put("title1", details.getGoodsTitle());
                        map1.put("category", details.getCategory());
                        map1.put("freight", details.getFreight());
                        map1.put("stock", details.getStock());
                        // Goods type "1" skips the follow-up screens and asks the presenter to
                        // create the order directly; the result arrives in onMallOrderData.
                        // Otherwise, an attr value that is neither empty nor "[]" is added to the
                        // map and routes to GoodsSizeActivity, and anything else routes to
                        // MallActualActivity.
                        if ("1".equals(details.getGoodsType())) {
                            mPresenter.getMallOrder(context, details.getId(), buyNumTv.getText().toString(), "0", String.valueOf(payway));
                        } else if (!TextUtils.isEmpty(details.getAttr()) && !"[]".equals(details.getAttr())) {
                            map1.put("attr", details.getAttr());
                            UIManager.switcher(context, map1, GoodsSizeActivity.class);
                        } else {
                            UIManager.switcher(context, map1, MallActualActivity.class);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.tvAdd:
                    // Adds one to the quantity, for example "3" becomes "4", then recomputes the
                    // total with the current payway.
                    buyNumTv.setText(b1.add(b2).toPlainString());
                    totalMoney(Integer.parseInt(buyNumTv.getText().toString()), payway);
                    break;
                case R.id.tvSubtraction:
                    // The quantity never drops below 1: "2" becomes "1", while "1" stays "1".
                    if (!buyNumTv.getText().toString().equals("1")) {
                        buyNumTv.setText(b1.subtract(b2).toPlainString());
                    } else {
                        buyNumTv.setText("1");
                    }
                    totalMoney(Integer.parseInt(buyNumTv.getText().toString()), payway);
                    break;
                // Selecting a row updates the three check icons and recomputes the total under
                // that row's payway code, which totalMoney stores as the new selection.
                case R.id.method1_ll:
                    method1_check_img.setBackgroundResource(R.mipmap.recharge_select_icon);
                    method2_check_img.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                    method3_check_img.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                    totalMoney(Integer.parseInt(buyNumTv.getText().toString()), 1);
                    break;
                case R.id.method2_ll:
                    method1_check_img.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                    method2_check_img.setBackgroundResource(R.mipmap.recharge_select_icon);
                    method3_check_img.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                    totalMoney(Integer.parseInt(buyNumTv.getText().toString()), 4);
                    break;

                case R.id.method3_ll:
                    method1_check_img.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                    method2_check_img.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                    method3_check_img.setBackgroundResource(R.mipmap.recharge_select_icon);
                    totalMoney(Integer.parseInt(buyNumTv.getText().toString()), 2);
                    break;

            }
        }
    }


    @Override
    public void onMallDetailsData(MallDetailsModel model) {
        try {
            if (model != null && model.getJysqMallGoods() != null) {

                this.model = model;
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.mipmap.no_square_details_banner);
                GlideApp.with(context)
                        .asDrawable()
                        .load(model.getJysqMallGoods().getImg())
                        .apply(requestOptions)
                        .into(goodsImg);
                if (model.getJysqMallGoods().getGoodsName() != null) {
                    nameTv.setText(model.getJysqMallGoods().getGoodsName());
                }
                if (model.getJysqMallGoods().getGoodsTitle() != null) {
                    messTv.setText(model.getJysqMallGoods().getGoodsTitle());
                }
                // The unit price is rounded half-up to two places, so the string always has a
                // decimal point and splits into an integer view and a fraction view. For example
                // 12.5 gives "12" and ".50".
                String res = new BigDecimal(model.getJysqMallGoods().getPrices()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
                tvZero.setText(".00");
                if (res.contains(".")) {
                    String[] split = res.split("\\.");
                    tvZero.setText("." + split[1]);
                    tvPrice.setText(split[0]);
                }
                // This "￥" plus integer-part total is replaced by totalMoney in every payWay case
                // from 1 to 7 below.
                StringBuilder sb2 = new StringBuilder();
                sb2.append("￥" + tvPrice.getText().toString());
                tvTotalPricesText.setText(sb2);
                if (model.getJysqMallGoods().getIntrocture() != null) {
                    setHtmlData(introduceWeb, model.getJysqMallGoods().getIntrocture());
                }
                if (model.getJysqMallGoods().getMess() != null) {
                    setHtmlData(buyWeb, model.getJysqMallGoods().getMess());
                }

                // payWay works as a bit set of the payway codes 1, 2 and 4: 3 = 1+2, 5 = 1+4, 6 =
                // 2+4 and 7 = all three, and each bit reveals its row. The preselected code is 1
                // when present, otherwise 4, otherwise 2; for example 6 shows rows 2 and 3 and
                // preselects 4. Any other value leaves every row hidden.
                switch (model.getJysqMallGoods().getPayWay()) {
                    case 1:
                        method1_check_img.setBackgroundResource(R.mipmap.recharge_select_icon);
                        method1_ll.setVisibility(View.VISIBLE);
                        totalMoney(Integer.parseInt(buyNumTv.getText().toString()), 1);
                        break;
                    case 2:
                        method3_check_img.setBackgroundResource(R.mipmap.recharge_select_icon);
                        totalMoney(Integer.parseInt(buyNumTv.getText().toString()), 2);
                        method3_ll.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        method3_check_img.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                        method3_ll.setVisibility(View.VISIBLE);
                        method1_check_img.setBackgroundResource(R.mipmap.recharge_select_icon);
                        totalMoney(Integer.parseInt(buyNumTv.getText().toString()), 1);
                        method1_ll.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        method2_check_img.setBackgroundResource(R.mipmap.recharge_select_icon);
                        method2_ll.setVisibility(View.VISIBLE);
                        totalMoney(Integer.parseInt(buyNumTv.getText().toString()), 4);
                        break;
                    case 5:
                        method2_check_img.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                        method2_ll.setVisibility(View.VISIBLE);
                        method1_check_img.setBackgroundResource(R.mipmap.recharge_select_icon);
                        method1_ll.setVisibility(View.VISIBLE);
                        totalMoney(Integer.parseInt(buyNumTv.getText().toString()), 1);
                        break;
                    case 6:
                        method2_check_img.setBackgroundResource(R.mipmap.recharge_select_icon);
                        method2_ll.setVisibility(View.VISIBLE);
                        totalMoney(Integer.parseInt(buyNumTv.getText().toString()), 4);
                        method3_check_img.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                        method3_ll.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        method2_check_img.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                        method2_ll.setVisibility(View.VISIBLE);
                        method1_check_img.setBackgroundResource(R.mipmap.recharge_select_icon);
                        method1_ll.setVisibility(View.VISIBLE);
                        method3_check_img.setBackgroundResource(R.mipmap.recharge_un_select_icon);
                        method3_ll.setVisibility(View.VISIBLE);
                        totalMoney(Integer.parseInt(buyNumTv.getText().toString()), 1);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMallOrderData(MallOrderModel model) {
        if (model != null && model.getJysqMallOrder() != null) {
            ToastManager.showToast(context, "创建订单成功");
            isOnResumeUpdate = true;
            Map<String, Object> map = new HashMap<>();
            map.put("id", model.getJysqMallOrder().getId());
            UIManager.switcher(context, map, MallCheckStandActivity.class);
        }
    }


    /**
     * 在WebView中加载html文本
     *
     * @param webView
     * @param htmlString
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setHtmlData(WebView webView, String htmlString) {
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // 设置WebView属性，能够执行Javascript脚本
        webView.getSettings().setUseWideViewPort(true);
        // A wide viewport, overview mode and single-column layout fit the HTML to the view's
        // width. Zoom is turned off and the text is set to the largest size.
        webView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // This client resizes the images once the page finishes loading and keeps link navigation
        // inside this WebView.
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setBuiltInZoomControls(false); // 禁用缩放
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
        // 加载需要显示的网页
        webView.loadDataWithBaseURL(null, htmlString, "text/html", "utf-8",
                null);

    }

    /**
     * 图片自适应屏幕
     *
     * @param web
     */
    private void imgReset(WebView web) {

        // Runs a script in the loaded page that sets every img to full width with automatic
        // height, so the pictures scale to the view.
        web.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) " +
                " {" +
                "var img = objs[i]; " +
                "      img.style.width = '100%'; " +
                "      img.style.height = 'auto'; " +
                "  }" +
                "})()");
    }

    /**
     * webveiw点击网址操作
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Runs after loading finishes, so the img elements exist when the script looks for
            // them.
            imgReset(view);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Links load in this same WebView. Returning true tells the WebView not to handle the
            // URL itself, since it was already loaded here.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.loadUrl(request.getUrl().toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    }

    /**
     * Stores the chosen payway and writes num times the matching unit amount into the total text.
     */
    private void totalMoney(int num, int payway) {
        // payway is stored before the model check, so a selection made before the details arrive
        // is still kept.
        this.payway = payway;
        if (model == null) {
            return;
        }
        switch (payway) {
            case 1:
                // Payway 1 uses the unit price times the quantity with two decimals; for example
                // 9.9 × 3 gives "29.70元".
                tvTotalPricesText.setText(String.format("%.2f", model.getJysqMallGoods().getPrices() * num) + "元");
                break;
            case 2:
                // Payway 2 uses points, truncated to an int; for example pointPay 100 × 3 gives
                // "300积分".
                tvTotalPricesText.setText((int)(num * model.getJysqMallGoods().getPointPay()) + "积分");
                break;
            case 4:
                // Payway 4 combines points and cash; for example 50 points and 2.5 cash with
                // quantity 2 give "100积分+5.00元". Any other code leaves the text unchanged.
                tvTotalPricesText.setText((int)(num * model.getJysqMallGoods().getCashPointPoint()) + "积分+" + String.format("%.2f", model.getJysqMallGoods().getCashPointCash()  * num) + "元");
                break;
        }
    }


}

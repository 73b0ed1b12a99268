/*
 * Shows one oil recharge order. initView starts the loading view, reads the order number and asks
 * the presenter for the details. onGetDataLoading switches between the scroll view and the loading
 * view, and onNetLoadingFail offers a retry that repeats the same request. onGetOrderDetailsData
 * writes each field of the model into its text or image view, taking the status text from
 * getStatusText, which combines order status, oil status and goods type. The three payment
 * callbacks do nothing on this screen.
 */
package com.landalix.panda.mine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.landalix.panda.GlideApp;
import com.landalix.panda.R;
import com.landalix.panda.common.base.BasePresenterActivity;
import com.landalix.panda.common.manager.AppLoadingManager;
import com.landalix.panda.common.utils.StringUtils;
import com.landalix.panda.home.model.LianLianPayModel;
import com.landalix.panda.mall.model.WXPayModel;
import com.landalix.panda.mall.model.ZFBPayModel;
import com.landalix.panda.mine.impl.OrderDetailsView;
import com.landalix.panda.mine.model.OrderDetailsModel;
import com.landalix.panda.mine.presenter.OrderDetailsPresenter;

/**
 * Oil recharge order details, for the order number in the extra "orderNo".
 */
public class OrderDetailsActivity extends BasePresenterActivity<OrderDetailsPresenter> implements OrderDetailsView {

    @BindView(R.id.goods_img)
    ImageView goodsImg;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.card_no_tv)
    TextView cardNoTv;
    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;
    @BindView(R.id.red_money_tv)
    TextView redMoneyTv;
    @BindView(R.id.pay_money_tv)
    TextView payMoneyTv;
    @BindView(R.id.order_no_tv)
    TextView orderNoTv;
    @BindView(R.id.place_time_tv)
    TextView placeTimeTv;
    @BindView(R.id.pay_time_tv)
    TextView payTimeTv;
    @BindView(R.id.sv)
    ScrollView sv;
    /**
     * Kept so that the retry after a network failure asks for the same order.
     */
    private String orderNo;

    @Override
    public OrderDetailsPresenter setPresenter() {
        return new OrderDetailsPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_order_details;
    }

    @Override
    protected boolean enableLoading() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setOrderDetailsView(this);
        titleManager.setTitleTxt("订单详情");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        // The loading view is started before the first request goes out.
        mPresenter.initLoadingView();
        orderNo = getIntent().getStringExtra("orderNo");
        mPresenter.getOrderDetailsData(context, orderNo);
    }

    @Override
    public void onGetOrderDetailsData(OrderDetailsModel model) {
        // A null model leaves every view unchanged.
        if (model == null) {
            return;
        }
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.no_square_banner);
        // The placeholder image shows while the goods image loads.
        GlideApp.with(context).asDrawable().load(model.getGoodsImg()).apply(options).into(goodsImg);
        nameTv.setText(model.getGoodsName() == null ? "" : model.getGoodsName());
        //商品类型 0-套餐 1-直冲
        typeTv.setText("0".equals(model.getGoodsType()) ? "套餐充值" : "即时充值");
        statusTv.setText(getStatusText(model));
        // With no card number, the card text stays as it was laid out. A card name A shows as "A "
        // followed by the spaced number; a null name leaves only the number.
        if (model.getCardNo() != null) {
            cardNoTv.setText((model.getCardName() == null ? "" : model.getCardName() + " ")
                    + StringUtils.setFileAddSpace(model.getCardNo()));
        }
        totalMoneyTv.setText(StringUtils.formatDouble(model.getAmt()) + "元");
        // The coupon amount gets a leading minus sign in front of its formatted value and "元".
        redMoneyTv.setText("-" + StringUtils.formatDouble(model.getRedMoney()) + "元");
        payMoneyTv.setText(StringUtils.formatDouble(model.getPayMoney()) + "元");
        orderNoTv.setText(model.getOrderNo() == null ? "" : model.getOrderNo());
        // A missing time shows "--" rather than staying blank.
        placeTimeTv.setText(model.getCreateDate() == null ? "--" : model.getCreateDate());
        payTimeTv.setText(model.getPayDate() == null ? "--" : model.getPayDate());
    }

    /**
     * Same words as the order list: a paid order tells how far its refuelling has got.
     */
    private String getStatusText(OrderDetailsModel model) {
        // A null status becomes an empty string, because a switch on a null String would throw. It
        // then falls through to the default "--".
        String orderStatus = model.getOrderStatus() == null ? "" : model.getOrderStatus();
        switch (orderStatus) {
            case "0":
                return "待支付";
            case "1":
                return "支付中";
            case "2":
                // Status "2" with oil status "1" counts as finished. Otherwise, a package order
                // (goods type "0") shows that its plan is running, and any other goods type shows
                // that it is waiting to refuel.
                if ("1".equals(model.getOilStatus())) {
                    return "已完成";
                }
                return "0".equals(model.getGoodsType()) ? "加油计划执行中" : "待加油";
            case "3":
                return "订单超时";
            case "4":
                return "已失效";
            case "5":
                return "已暂停";
            case "6":
                return "已退款";
            default:
                return "--";
        }
    }

    @Override
    public void onGetDataLoading(boolean loading) {
        // true shows the content and tells the loading manager the request succeeded. false hides
        // the content behind the loading view.
        if (loading) {
            sv.setVisibility(View.VISIBLE);
            appLoadingManager.networkSuccess();
        } else {
            sv.setVisibility(View.GONE);
            appLoadingManager.initLoadingView();
        }
    }

    @Override
    public void onNetLoadingFail() {
        // The retry listener sends the request again with the stored order number.
        appLoadingManager.networkFail(new AppLoadingManager.IOnClickListener() {
            @Override
            public void onConfirm() {
                mPresenter.getOrderDetailsData(context, orderNo);
            }
        });
    }

    /*
     * Unpaid orders open the recharge checkstand from the list, so no payment starts here.
     */
    @Override
    public void onGetRechargePay(LianLianPayModel lianLianPayModel) {
    }

    /**
     * Left empty for the same reason as onGetRechargePay.
     */
    @Override
    public void onGetRechargeZFBPay(ZFBPayModel zfbPayModel) {
    }

    /**
     * Left empty like the other payment callbacks.
     */
    @Override
    public void onPayMallOrderWXData(WXPayModel wxPayModel) {
    }
}

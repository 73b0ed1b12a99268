/*
 * Shows one physical-goods mall order. initView reads the order id from the launching intent and
 * asks MallOrderDetailsPresenter to load it, and the presenter answers through the
 * MallOrderDetailsView callbacks. onGetDataLoading switches between the scroll view and the shared
 * loading view, and onNetLoadingFail offers a retry that reloads with the same stored id.
 * onMallOrderDetailsData fills the bound views, showing the price three ways: a plain total, a
 * per-unit price and a sized HTML total, each built from the money string and the point amount. A
 * paid order also shows a logistics row, and when the goods are shipped or done, clicking it opens
 * a page with the courier details.
 */
package com.landalix.panda.mine.view;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landalix.panda.GlideApp;
import com.landalix.panda.R;
import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BasePresenterActivity;
import com.landalix.panda.common.manager.AppLoadingManager;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.common.utils.CustomerTagHandler;
import com.landalix.panda.common.utils.StringUtils;
import com.landalix.panda.home.view.HtmlNoWebActivity;
import com.landalix.panda.mall.model.GoodsSize;
import com.landalix.panda.mall.model.MallOrderCheckStandModel;
import com.landalix.panda.mine.impl.MallOrderDetailsView;
import com.landalix.panda.mine.presenter.MallOrderDetailsPresenter;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述 实物订单详情
 */
public class MallActualOrderDetailsActivity extends BasePresenterActivity<MallOrderDetailsPresenter> implements MallOrderDetailsView {

    @BindView(R.id.goods_img)
    ImageView goodsImg;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;
    @BindView(R.id.pay_money_tv)
    TextView payMoneyTv;
    @BindView(R.id.order_no_tv)
    TextView orderNoTv;
    @BindView(R.id.num_tv)
    TextView numTv;
    @BindView(R.id.place_time_tv)
    TextView placeTimeTv;
    @BindView(R.id.pay_time_tv)
    TextView payTimeTv;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.title1_tv)
    TextView title1_tv;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.remark_ll)
    LinearLayout remarkLl;
    @BindView(R.id.remark_tv)
    TextView remarkTv;
    @BindView(R.id.address_name_tv)
    TextView addressNameTv;
    @BindView(R.id.phone_tv)
    TextView phone_tv;
    @BindView(R.id.address_details_tv)
    TextView addressDetailsTv;
    @BindView(R.id.pay_way_tv)
    TextView payWayTv;

    /**
     * Order id from the launching intent, kept so that the retry in onNetLoadingFail reloads the
     * same order.
     */
    private String id;
    @BindView(R.id.kd_ll)
    LinearLayout kdLl;
    @BindView(R.id.kd_status_tv)
    TextView kdStatusTv;

    @Override
    public MallOrderDetailsPresenter setPresenter() {
        return new MallOrderDetailsPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mall_actual_order_details_one;
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setMallOrderDetailsView(this);
        titleManager.setTitleTxt("订单详情");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        mPresenter.initLoadingView();
        // A missing "id" extra gives null, which is still sent to the presenter and stored for
        // retries.
        id = getIntent().getStringExtra("id");
        mPresenter.getMallOrderDetailsInfo(context, id);
    }

    @Override
    public void onMallOrderDetailsData(final MallOrderCheckStandModel model) {
        if (model != null && model.getMallOrder() != null) {
            //设置图片
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.no_square_banner);
            GlideApp.with(context)
                    .asDrawable()
                    .load(model.getMallOrder().getImg())
                    .apply(options)
                    .into(goodsImg);
            if (model.getMallOrder().getGoodsName() != null) {
                nameTv.setText(model.getMallOrder().getGoodsName());
            }
            if (!TextUtils.isEmpty(model.getMallOrder().getMallAttrName())) {
                // The attribute name holds a JSON array of GoodsSize. Each entry becomes its name
                // and a colon, then each value followed by a space. For example, one entry named
                // 颜色 with values 红 and 蓝 yields "颜色:红 蓝 ", and the next entry is appended right
                // after that space.
                Type type = new TypeToken<List<GoodsSize>>() {
                }.getType();
                List<GoodsSize> mSizes = new Gson().fromJson(model.getMallOrder().getMallAttrName(), type);
                if (mSizes != null && mSizes.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (GoodsSize size : mSizes) {
                        sb.append(size.getAttrName());
                        sb.append(":");
                        if (size.getAttrValue() != null) {
                            for (String attr : size.getAttrValue()) {
                                sb.append(attr);
                                sb.append(" ");
                            }
                        }
                    }
                    title1_tv.setText(sb);
                }
            }

            if (model.getMallOrder().getNum() != null) {
                numTv.setText("x" + model.getMallOrder().getNum());
            }

            // pay collects the plain total for totalMoneyTv, while strRight below holds the same
            // total as HTML with size tags for payMoneyTv.
            StringBuilder pay = new StringBuilder();
            String money = TextUtils.isEmpty(model.getMallOrder().getMoney()) ? "" : model.getMallOrder().getMoney();
            Integer num = null;
            try {
                // A money value with a decimal part that parses to zero, such as "0.00", is
                // cleared so that only points are shown; a string without ".0" is not checked
                // here.
                if (money.contains(".0")) {
                    if (Double.parseDouble(money) == 0) {
                        money = "";
                    }
                }
                // A null or non-integer quantity leaves num null, and no unit price is shown.
                num = Integer.valueOf(model.getMallOrder().getNum());
            } catch (Exception e) {
                // Any exception here is only logged, and money and num keep whatever value they
                // had reached.
                e.printStackTrace();
            }

            // Zero points become an empty string; otherwise the point amount is truncated to an
            // int, so 300.0 shows as "300".
            String point = model.getMallOrder().getPointPay() == 0 ? "" : String.valueOf((int) model.getMallOrder().getPointPay());

            // If both money and point are empty, none of the three branches runs, so pay and
            // strRight stay empty and tvPrice keeps its previous text.
            String strRight = "";
            if (!"".equals(money) && !"".equals(point)) {
                BigDecimal bigDecimalMoney = new BigDecimal(money);
                // setScale(2) always yields two decimals, so the split gives the integer and the
                // fraction parts. For example, "12.5" becomes "12.50" and splits into "12" (size
                // 21) and "50" (shown as ".50元" at size 13).
                String temp[] = bigDecimalMoney.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString().split("\\.");
                // The per-unit price divides both totals by num. For example, 300 points, "12.5"
                // yuan and num 2 give "150.0积分+6.25元".
                if (num != null) {
                    tvPrice.setText(Double.valueOf(point) / num + "积分+" + Double.valueOf(money) / num + "元");
                }
                // The plain total keeps money exactly as received, without rounding, for example
                // "300积分+12.5元".
                pay.append(point);
                pay.append("积分+");
                pay.append(money);
                pay.append("元");
                strRight = "<font><size value='21'>" + point + "</size></font>" +
                        "<font><size value='13'>积分+</size></font>" +
                        "<font><size value='21'>" + temp[0] + "</size></font>" +
                        "<font><size value='13'>." + temp[1] + "元</size></font>";

            } else if (!"".equals(money)) {
                BigDecimal bigDecimalMoney = new BigDecimal(money);
                pay.append(money);
                pay.append("元");
                if (num != null) {
                    // For "25" yuan and num 2 this shows "12.5元", while the HTML total below shows
                    // "25" at size 21 and ".00元" at size 13.
                    tvPrice.setText(Double.valueOf(money) / num + "元");
                }
                String temp[] = bigDecimalMoney.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString().split("\\.");
                strRight = "<font><size value='21'>" + temp[0] + "</size></font>" +
                        "<font><size value='13'>." + temp[1] + "元</size></font>";
            } else if (!"".equals(point)) {
                pay.append(point);
                pay.append("积分");
                if (num != null) {
                    // The per-unit points use double division, so 100 points and num 3 show
                    // "33.333333333333336积分".
                    tvPrice.setText(Double.valueOf(point) / num + "积分");
                }
                strRight = "<font><size value='21'>" + point + "</size></font>"
                        + "<font><size value='13'>积分</size></font>";
            }
            totalMoneyTv.setText(pay);
            // The fromHtml overload that takes flags exists only from API 24 (N); older devices
            // use the three-argument form. Both pass CustomerTagHandler to handle the custom size
            // tag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                payMoneyTv.setText(Html.fromHtml(strRight, Html.FROM_HTML_MODE_LEGACY, null, new CustomerTagHandler(this)));
            } else {
                payMoneyTv.setText(Html.fromHtml(strRight, null, new CustomerTagHandler(this)));
            }
            if (model.getMallOrder().getOrderno() != null) {
                orderNoTv.setText(model.getMallOrder().getOrderno());
            }

            if (model.getMallOrder().getCreateDateStr() != null) {
                placeTimeTv.setText("" + model.getMallOrder().getCreateDateStr());
            }
            if (model.getMallOrder().getPayDateStr() != null) {
                payTimeTv.setText(model.getMallOrder().getPayDateStr());
            } else {
                payTimeTv.setText("--");
            }

            if (!StringUtils.isEmpty(model.getMallOrder().getPayTypeStr())) {
                payWayTv.setText("" + model.getMallOrder().getPayTypeStr());
            }


            // Status codes 0 to 4 map to fixed labels, and a null or other status leaves statusTv
            // unchanged. For status "2" the 已支付 label is replaced by the shipping label when
            // sendStatus is 0, 1 or 2.
            if (model.getMallOrder().getStatus() != null && model.getMallOrder().getStatus().equals("0")) {
                statusTv.setText("待支付");
            } else if (model.getMallOrder().getStatus() != null && model.getMallOrder().getStatus().equals("1")) {
                statusTv.setText("支付中");
            } else if (model.getMallOrder().getStatus() != null && model.getMallOrder().getStatus().equals("2")) {
                statusTv.setText("已支付");
                //根据发货状态显示状态
                if (model.getMallOrder().getSendStatus() != null && model.getMallOrder().getSendStatus().equals("0")) {
                    statusTv.setText("待发货");
                } else if (model.getMallOrder().getSendStatus() != null && model.getMallOrder().getSendStatus().equals("1")) {
                    statusTv.setText("已发货");
                } else if (model.getMallOrder().getSendStatus() != null && model.getMallOrder().getSendStatus().equals("2")) {
                    statusTv.setText("已完成");
                }
            } else if (model.getMallOrder().getStatus() != null && model.getMallOrder().getStatus().equals("3")) {
                statusTv.setText("订单超时");
            } else if (model.getMallOrder().getStatus() != null && model.getMallOrder().getStatus().equals("4")) {
                statusTv.setText("已失效");
            }

            if (TextUtils.isEmpty(model.getMallOrder().getRemark())) {
                remarkLl.setVisibility(View.GONE);
            } else {
                remarkLl.setVisibility(View.VISIBLE);
                remarkTv.setText(model.getMallOrder().getRemark());
            }

            if (model.getMallOrder().getAddressName() != null) {
                addressDetailsTv.setText(model.getMallOrder().getAddressName());
            }
            if (model.getMallOrder().getAddress() != null) {
                addressNameTv.setText("地址:" + model.getMallOrder().getAddress());

            }
            if (!TextUtils.isEmpty(model.getMallOrder().getAddressPhone())) {
                phone_tv.setText(model.getMallOrder().getAddressPhone());
            }

            //根据支付状态显示物流信息
            if (model.getMallOrder().getStatus() != null && model.getMallOrder().getStatus().equals("2")) {
                // The logistics row appears only for status "2". It shows kdStatusTv and gets a
                // click listener only when sendStatus is 1 or 2; otherwise it stays visible with
                // no listener.
                kdLl.setVisibility(View.VISIBLE);
                if (model.getMallOrder().getSendStatus() != null && (model.getMallOrder().getSendStatus().equals("1") || model.getMallOrder().getSendStatus().equals("2"))) {
                    kdStatusTv.setVisibility(View.VISIBLE);
                    kdLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String type = "";
                            try {
                                // wltypeStr is URL-encoded twice, so 中 becomes %E4%B8%AD and then
                                // %25E4%25B8%25AD. If encoding throws, typeStr is sent empty.
                                type = URLEncoder.encode(URLEncoder.encode(model.getMallOrder().getWltypeStr(), "UTF-8"), "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // HtmlNoWebActivity receives the page title and the courier URL
                            // through this map. postid, orderno and wltype are appended to the
                            // query without encoding.
                            Map<String, String> map = new HashMap<>();
                            map.put("title", "物流信息");
                            map.put("htmlUrl", UrlConfig.COURIER_INFO + "?id=" + model.getMallOrder().getPostid() + "&orderno=" + model.getMallOrder().getOrderno() + "&type=" + model.getMallOrder().getWltype() + "&typeStr=" + type);
                            UIManager.switcher(context, map, HtmlNoWebActivity.class);
                        }
                    });
                } else {
                    kdStatusTv.setVisibility(View.GONE);
                }

            } else {
                kdLl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onGetDataLoading(boolean loading) {
        // true means the data has arrived: the content is shown and the loading manager switches
        // to its success state. false hides the content and shows the loading view again.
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
        // The retry reloads through the presenter with the id stored by initView.
        appLoadingManager.networkFail(new AppLoadingManager.IOnClickListener() {
            @Override
            public void onConfirm() {
                mPresenter.getMallOrderDetailsInfo(context, id);
            }
        });
    }

    @Override
    protected boolean enableLoading() {
        return true;
    }
}

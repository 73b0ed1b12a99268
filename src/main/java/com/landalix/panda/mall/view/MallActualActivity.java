/*
 * Confirms a mall order. Product, price and chosen attributes come from the starting intent and
 * are shown on screen. The presenter then loads the default shipping address. The user may pick
 * another address through AddressListActivity, and the buy button submits either an oil order
 * (category "5") or a regular order carrying the attributes as JSON. addressId is the shared
 * state: the address callbacks set it and the buy button requires it. A created order opens the
 * checkout screen under request code 888. That screen returning 444, or any BusMallActual event,
 * closes this one.
 */
package com.landalix.panda.mall.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.landalix.panda.GlideApp;
import com.landalix.panda.R;
import com.landalix.panda.common.base.BasePresenterActivity;
import com.landalix.panda.common.eventbus.BusMallActual;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.common.utils.StringUtils;
import com.landalix.panda.mall.impl.MallActualView;
import com.landalix.panda.mall.model.GoodsSize;
import com.landalix.panda.mall.model.MallOneAddress;
import com.landalix.panda.mall.model.MallOrderModel;
import com.landalix.panda.mall.presenter.MallActualPresenter;
import com.landalix.panda.mine.view.AddressListActivity;
import com.landalix.panda.widget.ClearEditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 商城确认订单页面
 */
public class MallActualActivity extends BasePresenterActivity<MallActualPresenter> implements MallActualView {


    @BindView(R.id.select_address_tv)
    TextView selectAddressTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.address_detail_tv)
    TextView addressDetailTv;
    @BindView(R.id.goods_img)
    ImageView goodsImg;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title1_tv)
    TextView title1Tv;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvZero)
    TextView tvZero;
    @BindView(R.id.buyNumTv)
    TextView buyNumTv;
    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;
    @BindView(R.id.remark_edt)
    ClearEditText remarkEdt;
    @BindView(R.id.kd_money_tv)
    TextView kdMoneyTv;
    @BindView(R.id.imageView2)
    ImageView imageView2;

    private String id = "";
    private String img = "";
    private String title = "";
    private String title1 = "";
    private String category = "";
    private String attr = "";
    /**
     * Stays -1 when the intent has no "payment" extra. It is sent to the regular order call as a
     * string.
     */
    private int payment = -1;
    private int stock = 0;
    /**
     * initView overwrites this, defaulting to 1 when the "num" extra is absent.
     */
    private int num = 0;
    private int integral;
    private double prices;
    private double money;
    private double freight;
    /**
     * The chosen attribute values. Each is turned into one Attr entry of the JSON in attr.
     */
    private HashMap<String, GoodsSize.MallGoodsAttrValuesVoListBean> goodsSizes;
    /**
     * The total shown as text exactly as the caller passed it; nothing recomputes it here.
     */
    private String pay = "";
    /**
     * Chooses how tvPrice reads. 1 means cash, 2 means points, and 4 means points plus cash. Any
     * other value leaves tvPrice as the layout set it.
     */
    private int payway = 0;

    /**
     * Used only when payway is 4: the points part and the cash part of a mixed price.
     */
    private int pointpoint;
    private double pointcash;


    @Override
    public MallActualPresenter setPresenter() {
        return new MallActualPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mall_actual_one;
    }

    @Override
    protected boolean enableEventBus() {
        return true;
    }

    /**
     * Runs on the main thread, so finish is called on the UI thread for any BusMallActual posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(BusMallActual actual) {
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
        // Pans the window instead of resizing it, so a focused field stays visible when the soft
        // keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mPresenter.setMallActualView(this);
        titleManager.setTitleTxt("填写订单");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);


        payment = getIntent().getIntExtra("payment", -1);
        stock = getIntent().getIntExtra("stock", 0);
        num = getIntent().getIntExtra("num", 1);
        prices = getIntent().getDoubleExtra("prices", 0.00);
        id = getIntent().getStringExtra("id");
        money = getIntent().getDoubleExtra("money", 0.00);
        freight = getIntent().getDoubleExtra("freight", 0.00);
        img = getIntent().getStringExtra("img");
        title = getIntent().getStringExtra("title");
        title1 = getIntent().getStringExtra("title1");
        category = getIntent().getStringExtra("category");
        // The points value arrives as a double and is cut to an int, so 12.9 becomes 12.
        // pointpoint below is handled the same way.
        integral = (int) getIntent().getDoubleExtra("integral", 0);
        pay = getIntent().getStringExtra("pay");
        pointpoint = (int) getIntent().getDoubleExtra("pointpoint", 0);
        pointcash = getIntent().getDoubleExtra("pointcash", 0);
        payway = getIntent().getIntExtra("payway", 0);
        // This is null when no "size" extra was sent; the loop below checks for that.
        goodsSizes = (HashMap<String, GoodsSize.MallGoodsAttrValuesVoListBean>) getIntent().getSerializableExtra("size");

        buyNumTv.setText(String.valueOf(num));
        //图片
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.no_square_banner);
        GlideApp.with(context).asDrawable().load(img).apply(options).into(goodsImg);

        titleTv.setText(title);
        title1Tv.setText(title1);
        try {
            // Worked example: payway 4 with pointpoint 100 and pointcash 5.5 shows "100积分+5.50元",
            // and payway 1 with prices 12.5 shows "12.50元". %.2f uses the default locale's decimal
            // separator.
            switch (payway) {
                case 1:
                    tvPrice.setText(String.format("%.2f", prices) + "元");
                    break;
                case 2:
                    tvPrice.setText(integral + "积分");
                    break;
                case 4:
                    tvPrice.setText(pointpoint + "积分+" + String.format("%.2f", pointcash) + "元");
                    break;
            }
            totalMoneyTv.setText(pay);
            kdMoneyTv.setText(String.format("%.2f", freight) + "元");

            // Entries that are null, or have an empty name or value, are skipped. Each kept entry
            // becomes one Attr with a single-element value list. For example, a name "颜色" with the
            // value "红" becomes {"attrName":"颜色","attrValue":["红"]}. A null or empty map gives
            // "[]".
            List<Attr> attrs = new ArrayList<>();
            if (goodsSizes != null) {
                for (GoodsSize.MallGoodsAttrValuesVoListBean m : goodsSizes.values()) {
                    if (m != null && !TextUtils.isEmpty(m.getAttrValue()) && !TextUtils.isEmpty(m.getAttrName())) {
                        List<String> list = new ArrayList<>();
                        list.add(m.getAttrValue());
                        attrs.add(new Attr(m.getAttrName(), list));
                    }
                }
            }
            Gson gson = new Gson();
            attr = gson.toJson(attrs);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The default address arrives later in onMallActualData, which fills addressId.
        mPresenter.getMallOneAddress(context);
    }

    @OnClick({R.id.address_ll, R.id.buy_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_ll:
                Intent intent = new Intent(context, AddressListActivity.class);
                // The chosen address comes back in onActivityResult under request code 101.
                intent.putExtra("flag", 1);
                intent.putExtra("addressId", addressId);
                startActivityForResult(intent, 101);
                break;
            case R.id.buy_btn:
                // Submission is blocked until addressId is set, either by the default-address
                // callback or by a pick from the address list.
                if (StringUtils.isEmpty(addressId)) {
                    ToastManager.showToast(context, "请选择收货地址");
                    return;
                }
                // Category "5" uses the oil-order call, which sends neither payment, payway nor
                // attr. Both calls take the quantity from buyNumTv's text, which initView set from
                // num.
                if (!StringUtils.isEmpty(category) && category.equals("5")) {
                    mPresenter.getMallOilOrder(context, id, buyNumTv.getText().toString(), addressId, remarkEdt.getText().toString().trim());
                } else {
                    mPresenter.getMallOrder(context, id, buyNumTv.getText().toString(), addressId, remarkEdt.getText().toString().trim(), String.valueOf(payment), String.valueOf(payway), attr);
                }

                break;
        }
    }

    /**
     * @desc 输入数量计算商品总价格
     **/
    private void setTotalPrice() throws Exception {
        // Accepts only positive integers without a leading zero; "", "0" and "01" all throw. The
        // price is multiplied by the quantity and rounded half-up to two places. For example,
        // prices 19.9 and quantity 3 give 59.70. new BigDecimal(double) starts from the exact
        // binary value of prices, which is why the rounding step is needed.
        if (StringUtils.isEmpty(buyNumTv.getText().toString()) || !buyNumTv.getText().toString().matches("^[1-9]\\d*$")) {
            throw new Exception("数量错误");
        }
        BigDecimal bigDecimal1 = new BigDecimal(prices);
        BigDecimal bigDecimal2 = new BigDecimal(buyNumTv.getText().toString());
        BigDecimal bigDecimal3 = bigDecimal1.multiply(bigDecimal2);
        BigDecimal result = bigDecimal3.setScale(2, BigDecimal.ROUND_HALF_UP);
        String resultString = result.toPlainString();
        totalMoneyTv.setText(resultString);
    }

    /**
     * Empty until an address is known. The buy button checks it before any order call.
     */
    private String addressId = "";


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 101 carries the chosen address; an empty id puts the screen back to the "select
        // address" prompt. Result 102 carries the size of the address list, and when 1 or fewer
        // remain, the default address is queried again.
        if (requestCode == 101 && resultCode == 101 && data != null) {
            addressId = data.getExtras().getString("addressId");
            if (!StringUtils.isEmpty(addressId)) {
                selectAddressTv.setVisibility(View.GONE);
                nameTv.setVisibility(View.VISIBLE);
                phoneTv.setVisibility(View.VISIBLE);
                addressDetailTv.setVisibility(View.VISIBLE);
                imageView2.setVisibility(View.VISIBLE);
                nameTv.setText(data.getExtras().getString("name"));
                phoneTv.setText(data.getExtras().getString("phone"));
                addressDetailTv.setText(data.getExtras().getString("address"));
            } else {
                selectAddressTv.setVisibility(View.VISIBLE);
                imageView2.setVisibility(View.GONE);
                nameTv.setVisibility(View.GONE);
                phoneTv.setVisibility(View.GONE);
                addressDetailTv.setVisibility(View.GONE);
            }

        } else if (requestCode == 101 && resultCode == 102 && data != null) {
            int addressSize = data.getIntExtra("addressSize", 0);
            if (addressSize <= 1) {
                //查询默认地址
                mPresenter.getMallOneAddress(context);
            }
        } else if (requestCode == 888 && resultCode == 444) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * @desc 查询默认地址回调
     **/
    @Override
    public void onMallActualData(MallOneAddress data) {
        // An address counts as present only when it has a name. Otherwise addressId is cleared so
        // the buy button stays blocked.
        if (data != null && data.getJysqAddress() != null && data.getJysqAddress().getName() != null) {
            selectAddressTv.setVisibility(View.GONE);
            nameTv.setVisibility(View.VISIBLE);
            phoneTv.setVisibility(View.VISIBLE);
            addressDetailTv.setVisibility(View.VISIBLE);
            imageView2.setVisibility(View.VISIBLE);
            addressId = data.getJysqAddress().getId();
            nameTv.setText(data.getJysqAddress().getName());
            phoneTv.setText(data.getJysqAddress().getPhone());
            addressDetailTv.setText(data.getJysqAddress().getAddress());
        } else {
            addressId = "";
            selectAddressTv.setVisibility(View.VISIBLE);
            nameTv.setVisibility(View.GONE);
            phoneTv.setVisibility(View.GONE);
            addressDetailTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMallOrderData(MallOrderModel data) {
        // A missing order object shows nothing. On success, the new order's id is passed to the
        // checkout screen, whose result is handled under 888.
        if (data != null && data.getJysqMallOrder() != null) {
            ToastManager.showToast(context, "创建订单成功");
            Map<String, Object> map = new HashMap<>();
            map.put("id", data.getJysqMallOrder().getId()); //订单编号
            UIManager.switcher(context, map, MallActualCheckStandActivity.class, 888);
        }
    }


    /**
     * One attribute and its values, serialized by Gson. The field names attrName and attrValue
     * become the JSON keys, so renaming them changes the payload sent with the order.
     */
    class Attr {
        private String attrName;
        private List<String> attrValue;

        Attr(String attrName, List<String> attrValue) {
            this.attrName = attrName;
            this.attrValue = attrValue;
        }

        public String getAttrName() {
            return attrName;
        }

        public void setAttrName(String attrName) {
            this.attrName = attrName;
        }

        public List<String> getAttrValue() {
            return attrValue;
        }

        public void setAttrValue(List<String> attrValue) {
            this.attrValue = attrValue;
        }
    }
}

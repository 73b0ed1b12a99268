/*
 * Runs the free fuel-card request: it shows the card offer, picks a delivery address and creates
 * the order. initView asks the presenter for the offer and the default address, and the results
 * come back through onGetFreeReceiveOilData and onMallActualData. The address block starts
 * AddressListActivity with request 101, and its result either sets the address or reloads the
 * default one. The buy button sends an order only once both mallGoodsId and addressId are filled.
 * onMallOrderData then opens the checkout with the order id and closes this screen.
 */
package com.landalix.panda.mall.view;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.landalix.panda.GlideApp;
import com.landalix.panda.R;
import com.landalix.panda.common.base.BasePresenterActivity;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.common.utils.StringUtils;
import com.landalix.panda.mall.impl.FreeReceiveOilView;
import com.landalix.panda.mall.model.FreeReceiveOilModel;
import com.landalix.panda.mall.model.MallOneAddress;
import com.landalix.panda.mall.model.MallOrderModel;
import com.landalix.panda.mall.presenter.FreeReceiveOilPresenter;
import com.landalix.panda.mine.view.AddressListActivity;
import com.landalix.panda.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 描述：免费办卡，填写收货地址后生成办卡订单并进入收银台
 */
public class OilCardForActivity extends BasePresenterActivity<FreeReceiveOilPresenter> implements FreeReceiveOilView {

    @BindView(R.id.goods_img)
    ImageView goodsImg;
    @BindView(R.id.card_name_tv)
    TextView cardNameTv;
    @BindView(R.id.card_money_tv)
    TextView cardMoneyTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.select_address_tv)
    TextView selectAddressTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.address_detail_tv)
    TextView addressDetailTv;
    @BindView(R.id.remark_edt)
    ClearEditText remarkEdt;

    /**
     * Empty until the offer loads; while empty, the buy button does nothing.
     */
    private String mallGoodsId = "";
    /**
     * Empty means no address is chosen; setAddress is the only place that writes it.
     */
    private String addressId = "";

    @Override
    public FreeReceiveOilPresenter setPresenter() {
        return new FreeReceiveOilPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_oil_card_for;
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setFreeReceiveOilView(this);
        titleManager.setTitleTxt("免费办卡");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        // Both requests are started together, so the offer and the address may arrive in either
        // order.
        mPresenter.getFreeReceiveOil(context);
        mPresenter.getMallOneAddress(context);
    }

    @OnClick({R.id.address_ll, R.id.buy_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_ll:
                Intent intent = new Intent(context, AddressListActivity.class);
                intent.putExtra("flag", 1);
                // Passes the current selection so the list screen receives which address is now in
                // use.
                intent.putExtra("addressId", addressId);
                startActivityForResult(intent, 101);
                break;
            case R.id.buy_btn:
                // Returns with no toast, because the offer has not arrived yet.
                if (StringUtils.isEmpty(mallGoodsId)) {
                    return;
                }
                if (StringUtils.isEmpty(addressId)) {
                    ToastManager.showToast(context, "请选择收货地址");
                    return;
                }
                mPresenter.getMallOilOrder(context, mallGoodsId, "1", addressId, remarkEdt.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 101 carries a chosen address. Result code 102 with at most one address left
        // reloads the default from the server, since the shown one may have been deleted.
        if (requestCode == 101 && resultCode == 101 && data != null) {
            setAddress(data.getStringExtra("addressId"), data.getStringExtra("name"),
                    data.getStringExtra("phone"), data.getStringExtra("address"));
        } else if (requestCode == 101 && resultCode == 102 && data != null) {
            if (data.getIntExtra("addressSize", 0) <= 1) {
                mPresenter.getMallOneAddress(context);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A null id becomes "", which hides the name, phone and address and shows the "select address"
     * prompt instead; a non-empty id does the reverse.
     */
    private void setAddress(String id, String name, String phone, String address) {
        addressId = id == null ? "" : id;
        boolean has = !StringUtils.isEmpty(addressId);
        selectAddressTv.setVisibility(has ? View.GONE : View.VISIBLE);
        nameTv.setVisibility(has ? View.VISIBLE : View.GONE);
        phoneTv.setVisibility(has ? View.VISIBLE : View.GONE);
        addressDetailTv.setVisibility(has ? View.VISIBLE : View.GONE);
        nameTv.setText(name);
        phoneTv.setText(phone);
        addressDetailTv.setText(address);
    }

    @Override
    public void onGetFreeReceiveOilData(FreeReceiveOilModel model) {
        if (model != null && model.getJysqOilCard() != null) {
            FreeReceiveOilModel.OilCard card = model.getJysqOilCard();
            mallGoodsId = card.getMallGoodsId();
            cardNameTv.setText(card.getGoodsName());
            // The card's money is shown as a postage label.
            cardMoneyTv.setText("邮费：" + card.getMoney() + "元");
            if (card.getContent() != null) {
                // The content is HTML and is rendered with its markup; a null content leaves the
                // previous text.
                contentTv.setText(Html.fromHtml(card.getContent()));
            }
            // The placeholder shows until the image loads.
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.no_square_banner);
            GlideApp.with(context).asDrawable().load(card.getImg()).apply(options).into(goodsImg);
        }
    }

    @Override
    public void onMallActualData(MallOneAddress data) {
        // An address without a name counts as no address, and the block is reset to the empty
        // prompt.
        if (data != null && data.getJysqAddress() != null && data.getJysqAddress().getName() != null) {
            setAddress(data.getJysqAddress().getId(), data.getJysqAddress().getName(),
                    data.getJysqAddress().getPhone(), data.getJysqAddress().getAddress());
        } else {
            setAddress("", null, null, null);
        }
    }

    @Override
    public void onMallOrderData(MallOrderModel data) {
        // A missing order leaves the screen open without a message.
        if (data != null && data.getJysqMallOrder() != null) {
            ToastManager.showToast(context, "创建订单成功");
            Map<String, Object> map = new HashMap<>();
            map.put("id", data.getJysqMallOrder().getId());
            UIManager.switcher(context, map, MallCheckStandActivity.class);
            finish();
        }
    }
}

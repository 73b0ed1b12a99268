/*
 * Shows a mall order's details through the same presenter and view callbacks. initView reads the
 * order id extra and requests the data, and onGetDataLoading switches between the content and the
 * loading view. onNetLoadingFail retries with the stored id, and onMallOrderDetailsData fills the
 * bound views. Money, point total, quantity, order number, dates, pay type and a status label are
 * copied from the order as received, with no per-unit price and no logistics row.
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
import com.landalix.panda.mall.model.MallOrderCheckStandModel;
import com.landalix.panda.mine.impl.MallOrderDetailsView;
import com.landalix.panda.mine.presenter.MallOrderDetailsPresenter;

public class MallOrderDetailsActivity extends BasePresenterActivity<MallOrderDetailsPresenter> implements MallOrderDetailsView {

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
    @BindView(R.id.tvPointTotal)
    TextView tvPointTotal;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.pay_way_tv)
    TextView payWayTv;
    /**
     * Kept from initView so that the retry in onNetLoadingFail requests the same order; it is null
     * if the extra was missing.
     */
    private String id;

    @Override
    public MallOrderDetailsPresenter setPresenter() {
        return new MallOrderDetailsPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mall_order_details;
    }

    @Override
    protected void initView() {
        super.initView();
        // The view is registered with the presenter before the load request at the end of initView
        // is sent.
        mPresenter.setMallOrderDetailsView(this);
        titleManager.setTitleTxt("订单详情");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        mPresenter.initLoadingView();
        id = getIntent().getStringExtra("id");
        mPresenter.getMallOrderDetailsInfo(context, id);
    }

    @Override
    public void onMallOrderDetailsData(MallOrderCheckStandModel model) {
        // A null model or order leaves every view as it was.
        if (model != null && model.getMallOrder() != null) {
            //设置图片
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.no_square_banner);
            // Glide shows the no_square_banner placeholder until the image at the order's img
            // address loads.
            GlideApp.with(context)
                    .asDrawable()
                    .load(model.getMallOrder().getImg())
                    .apply(options)
                    .into(goodsImg);
            if (model.getMallOrder().getGoodsName() != null) {
                nameTv.setText(model.getMallOrder().getGoodsName());
            }

            // The money string is shown twice, once as "<money>元" and once after the unit_money
            // string resource. A null money leaves both views unchanged.
            if (model.getMallOrder().getMoney() != null) {
                totalMoneyTv.setText(model.getMallOrder().getMoney() + "元");
                payMoneyTv.setText(getString(R.string.unit_money) + model.getMallOrder().getMoney());
            }
            // tvPointTotal is filled only for a non-zero point amount, followed by the integral
            // string resource; zero keeps the layout's text.
            if (model.getMallOrder().getMallPoint() != 0) {
                tvPointTotal.setText(model.getMallOrder().getMallPoint() + getString(R.string.integral));
            }
            if (model.getMallOrder().getNum() != null) {
                // The quantity is shown as received, with no prefix.
                numTv.setText(model.getMallOrder().getNum());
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


            // Statuses 0 to 4 pick fixed labels, and a null or other code leaves statusTv
            // unchanged.
            if (model.getMallOrder().getStatus() != null && model.getMallOrder().getStatus().equals("0")) {
                statusTv.setText("待支付");
            } else if (model.getMallOrder().getStatus() != null && model.getMallOrder().getStatus().equals("1")) {
                statusTv.setText("支付中");
            } else if (model.getMallOrder().getStatus() != null && model.getMallOrder().getStatus().equals("2")) {
                //根据发货状态显示状态
                if (model.getMallOrder().getSendStatus() != null && model.getMallOrder().getSendStatus().equals("0")) {
                    statusTv.setText("待发货");
                } else if (model.getMallOrder().getSendStatus() != null && model.getMallOrder().getSendStatus().equals("1")) {
                    statusTv.setText("已发货");
                } else if (model.getMallOrder().getSendStatus() != null && model.getMallOrder().getSendStatus().equals("2")) {
                    statusTv.setText("已完成");
                }
                // Every status "2" order gets the green background, even when sendStatus is none
                // of 0, 1 or 2 and the label is left unchanged.
                statusTv.setBackgroundResource(R.mipmap.order_status_img_green);
            } else if (model.getMallOrder().getStatus() != null && model.getMallOrder().getStatus().equals("3")) {
                statusTv.setText("订单超时");
            } else if (model.getMallOrder().getStatus() != null && model.getMallOrder().getStatus().equals("4")) {
                statusTv.setText("已失效");
            }

        }
    }

    @Override
    public void onGetDataLoading(boolean loading) {
        // true shows the content and marks the load as successful in appLoadingManager. false
        // hides the content and returns to the loading view.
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

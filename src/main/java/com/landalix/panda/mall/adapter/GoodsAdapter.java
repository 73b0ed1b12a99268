/*
 * Binds mall goods to grid cells. Each cell shows the name, an image loaded by Glide with a
 * placeholder, and up to three price labels chosen by the item's pay-way code. All three labels
 * and the divider are reset before the switch because cells are recycled, so a reused cell never
 * keeps text from a different pay way.
 */
package com.landalix.panda.mall.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.panda.GlideApp;
import com.landalix.panda.R;
import com.landalix.panda.home.model.HomeMallModel;
import com.landalix.panda.widget.ResizableImageView;

import java.util.List;

/**
 * @desc 商品列表
 */
public class GoodsAdapter extends BaseQuickAdapter<HomeMallModel.Mall, BaseViewHolder> {

	public GoodsAdapter(@Nullable List<HomeMallModel.Mall> data) {
		super(R.layout.item_goods_all, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, HomeMallModel.Mall item) {
		helper.setText(R.id.name_tv, item.getGoodsName());
		ResizableImageView goodsImg = helper.getView(R.id.goods_img);
		TextView priceTV = helper.getView(R.id.price_tv);
		TextView priceIntegralTV = helper.getView(R.id.price_integral_tv);
		TextView integralTV = helper.getView(R.id.integral_tv);
		TextView lineTv = helper.getView(R.id.line_tv);
		lineTv.setVisibility(View.GONE);
		priceTV.setText("");
		priceIntegralTV.setText("");
		integralTV.setText("");
		// Cash amounts are formatted to two decimals, so 12.5 gives 12.50. Point amounts are cast
		// to int, which truncates: 300.9 points shows as 300.
		String price = "现金价：" + String.format("%.2f", item.getPrices()) + "元";
		String integral = (int) (item.getPointPay()) + "积分";
		String priceIntegral = (int) (item.getCashPointPoint()) + "积分+" +
				String.format("%.2f", item.getCashPointCash()) + "元";
		// Codes 1 to 7 choose which strings show, and codes 6 and 7 also show the divider. Any
		// other code leaves every label empty. Code 1 puts the cash string into the points label,
		// not the cash label.
		switch (item.getPayWay()) {
			case 1:
				integralTV.setText(price);
				break;
			case 2:
				integralTV.setText(integral);
				break;
			case 3:
				priceTV.setText(price);
				integralTV.setText(integral);
				break;
			case 4:
				priceIntegralTV.setText(priceIntegral);
				break;
			case 5:
				priceTV.setText(price);
				priceIntegralTV.setText(priceIntegral);
				break;
			case 6:
				priceIntegralTV.setText(priceIntegral);
				integralTV.setText(integral);
				lineTv.setVisibility(View.VISIBLE);
				break;
			case 7:
				priceTV.setText(price);
				integralTV.setText(integral);
				priceIntegralTV.setText(priceIntegral);
				lineTv.setVisibility(View.VISIBLE);
				break;
		}
		RequestOptions requestOptions = new RequestOptions()
						.placeholder(R.mipmap.no_square_banner);
		GlideApp.with(mContext).asDrawable().load(item.getViewpic())
						.apply(requestOptions).into(goodsImg);
	}
}

/*
 * Binds oil card rows. Each row shows the card name, the card number, the remaining and historical
 * amounts, and a background chosen by oil type. The delete icon asks for confirmation through
 * DialogManager and then hands the row position to the hosting OilManagerActivity, which does the
 * removal. Tapping a row opens that card's refuelling records. The context given to the
 * constructor must be that activity, because both the dialog call and the delete call cast it.
 */
package com.landalix.panda.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.landalix.panda.GlideApp;
import com.landalix.panda.R;
import com.landalix.panda.common.base.ListBaseAdapter;
import com.landalix.panda.common.manager.DialogManager;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.common.utils.StringUtils;
import com.landalix.panda.mine.model.MineModel;
import com.landalix.panda.mine.view.OilManagerActivity;
import com.landalix.panda.mine.view.OilOrderListRecordActivity;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 油卡列表适配器
 */
public class OilManagerAdapter extends ListBaseAdapter<MineModel.MineData> {
	public OilManagerAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final MineModel.MineData model = getItem(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_oil_list_item, null);
			holder = new ViewHolder();
			holder.name_tv = convertView.findViewById(R.id.name_tv);
			holder.no_tv = convertView.findViewById(R.id.no_tv);
			holder.should_money_tv = convertView.findViewById(R.id.should_money_tv);
			holder.total_money_tv = convertView.findViewById(R.id.total_money_tv);
			holder.oil_type_tv = convertView.findViewById(R.id.oil_type_tv);
			holder.rl_model = convertView.findViewById(R.id.rl_model);
			holder.ivShOrSy = convertView.findViewById(R.id.ivShOrSy);
			holder.delete_img = convertView.findViewById(R.id.delete_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//设置名称和卡号
		holder.name_tv.setText(model.getName());
		// The card number goes through StringUtils.setFileAddSpace before it is displayed. Both
		// amounts below go through StringUtils.formatDouble and get the "元" suffix.
		holder.no_tv.setText(StringUtils.setFileAddSpace(model.getOliCardNo()));

		holder.should_money_tv.setText("剩余应加金额：" + StringUtils.formatDouble(model.getSurplusAdd()) + "元");
		holder.total_money_tv.setText("历史加油金额：" + StringUtils.formatDouble(model.getMoney()) + "元");


		//根据不同类型显示卡片
		if (model.getOilType().equals("1")) {
			holder.rl_model.setBackgroundResource(R.mipmap.bg_oil_card_zgsy);
		} else {
			holder.rl_model.setBackgroundResource(R.mipmap.bg_oil_card_zgsh);
		}

		//        圆角 大小和类型
		int radius = 8;
		RequestOptions optionsRid = new RequestOptions().centerCrop().
				placeholder(R.color.white).error(R.color.white);
		RequestOptions options = RequestOptions
				.bitmapTransform(new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.TOP_RIGHT))
				.diskCacheStrategy(DiskCacheStrategy.ALL);
		GlideApp.with(context)
				.applyDefaultRequestOptions(options)
				.load(ContextCompat.getDrawable(context, R.mipmap.oil_delete_icon))
				.into(holder.delete_img);

		// The dialog and deleteOilCard both cast the context, so this only works inside
		// OilManagerActivity. The position is captured at bind time and passed on unchanged.
		// Confirm runs the deletion and cancel does nothing.
		holder.delete_img.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					DialogManager.showHintDialog((Activity) context, "是否移除该卡片？",
						new DialogManager.IOnClickListener() {
									@Override
										public void onConfirm() {
										((OilManagerActivity) context).deleteOilCard(position);
									}

									@Override
										public void onCancel() {

									}
							});
				}
			});

		//Card 点击跳转历史加油记录
		convertView.setOnClickListener(new View.OnClickListener() {
				@Override
					public void onClick(View v) {
					// A row without an id does nothing when tapped. Otherwise the id is passed to
					// the records page under "oilCardId".
					if (!StringUtils.isEmpty(model.getId())){
						Map<String, Object> params = new HashMap<String, Object>();
						params.put("oilCardId", model.getId());
						UIManager.switcher(context, params, OilOrderListRecordActivity.class);
					}
				}
			});

		return convertView;
	}

	class ViewHolder {
		TextView name_tv, no_tv, should_money_tv, total_money_tv, oil_type_tv;
		RelativeLayout rl_model;
		ImageView delete_img, ivShOrSy;
	}
}

/*
 * Binds mall order rows for a list. Each getView call fills a recycled row through a ViewHolder
 * with the goods image, type, status, name, price and creation date, then wires the row click to
 * the checkout or a details page. Orders that are completed or timed out also get a delete icon
 * that calls delete. delete sends the order number with the session token to the server and, on
 * code 200, posts the response on the default EventBus. Rows keep no state of their own, and
 * everything is rebuilt from the item at each bind.
 */
package com.landalix.panda.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.landalix.panda.GlideApp;
import com.landalix.panda.R;
import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.base.BaseModel;
import com.landalix.panda.common.base.ListBaseAdapter;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.common.net.MyObserver;
import com.landalix.panda.common.net.NetWorks;
import com.landalix.panda.mall.view.MallCheckStandActivity;
import com.landalix.panda.mine.model.MallOrderListModel;
import com.landalix.panda.mine.view.MallActualOrderDetailsActivity;
import com.landalix.panda.mine.view.MallOrderDetailsActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 商城订单列表适配器
 */
public class MallOrderListAdapter extends ListBaseAdapter<MallOrderListModel.MallOrderList> {
	/**
	 * Created once from the constructor's context and reused for every row that is inflated.
	 */
	private LayoutInflater inflater;

	public MallOrderListAdapter(Context context) {
		super(context);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MallOrderListModel.MallOrderList model = getItem(position);
		ViewHolder holder;
		// A new row is inflated and its views are looked up once. Recycled rows reuse the holder
		// stored as the view tag, so every field below must be set again on each bind.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_mall_order_list_item, null);
			holder = new ViewHolder();
			holder.type_tv = convertView.findViewById(R.id.type_tv);
			holder.status_tv = convertView.findViewById(R.id.status_tv);
			holder.name_tv = convertView.findViewById(R.id.name_tv);
			holder.no_tv = convertView.findViewById(R.id.no_tv);
			holder.money_tv = convertView.findViewById(R.id.money_tv);
			holder.time_tv = convertView.findViewById(R.id.time_tv);
			holder.goods_img = convertView.findViewById(R.id.goods_img);
			holder.delete_iv = convertView.findViewById(R.id.delete_iv);
			holder.status_iv = convertView.findViewById(R.id.status_iv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The placeholder shows while the image loads. Glide gets the holder's view on each bind,
		// so a recycled row receives the new item's image.
		RequestOptions options = new RequestOptions().placeholder(R.mipmap.no_square_banner);
		GlideApp.with(context).asDrawable().load(model.getImg()).apply(options).into(holder.goods_img);

		//订单类型
		if (model.getGoodsTypeStr() != null) {
			holder.type_tv.setText(model.getGoodsTypeStr());
		} else {
			holder.type_tv.setText("");
		}

		// Rows are recycled, so these three visibilities are reset before the status branch.
		// Without the reset, a row that once showed the completed icon and the delete button would
		// keep them for an order that has neither.
		holder.status_tv.setVisibility(View.VISIBLE);
		holder.status_iv.setVisibility(View.GONE);
		holder.delete_iv.setVisibility(View.GONE);

		//订单状态
		//0-待支付 1-支付中 2-已支付 3-支付超时 4-已失效
		if (model.getStatus() != null && model.getStatus().equals("0")) {
			holder.status_tv.setText("待支付");
		} else if (model.getStatus() != null && model.getStatus().equals("1")) {
			holder.status_tv.setText("支付中");
		} else if (model.getStatus() != null && model.getStatus().equals("2")) {
			holder.status_tv.setText("已支付");

//			0-待发货 1-已发货 2-已完成
			if (model.getSendStatus() != null && model.getSendStatus().equals("0")) {
				holder.status_tv.setText("待发货");
			} else if (model.getSendStatus() != null && model.getSendStatus().equals("1")) {
				holder.status_tv.setText("已发货");
			} else if (model.getSendStatus() != null && model.getSendStatus().equals("2")) {
				holder.status_tv.setVisibility(View.GONE);
				holder.status_iv.setVisibility(View.VISIBLE);
				holder.status_iv.setImageResource(R.mipmap.status_completed);
				holder.delete_iv.setVisibility(View.VISIBLE);
				// The listener is attached only in the branches that make delete_iv visible. In
				// other rows the reset above keeps the icon hidden, so a listener left from an
				// earlier bind cannot be clicked.
				holder.delete_iv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						delete(model);
					}
				});
			}
		} else if (model.getStatus() != null && model.getStatus().equals("3")) {
			holder.status_tv.setVisibility(View.GONE);
			holder.status_iv.setVisibility(View.VISIBLE);
			holder.status_iv.setImageResource(R.mipmap.status_timeout);
			holder.delete_iv.setVisibility(View.VISIBLE);
			holder.delete_iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					delete(model);
				}
			});
		} else if (model.getStatus() != null && model.getStatus().equals("4")) {
			holder.status_tv.setText("已失效");
		} else {
			holder.status_tv.setText("");
		}

		if (model.getGoodsName() != null) {
			holder.name_tv.setText(model.getGoodsName());
		} else {
			holder.name_tv.setText("");
		}

		// Points are truncated to an int and money always has two decimals. Example: pointPay
		// 150.0 and money 9.5 give "150积分+9.50元"; money 0 gives "150积分"; pointPay 0 gives "9.50元".
		// When both are exactly 0, money_tv is cleared.
		StringBuilder builder = new StringBuilder(String.valueOf((int) model.getPointPay()));
		StringBuilder moneyStringBuilder = new StringBuilder(String.format("%.2f", model.getMoney()));
		if (model.getMoney() == 0) {
			if (model.getPointPay() != 0) {
				//仅积分
				holder.money_tv.setText(builder.append("积分"));
			} else {
				holder.money_tv.setText("");
			}
		} else {
			if (model.getPointPay() == 0) {
				//仅金额
				holder.money_tv.setText(moneyStringBuilder + "元");
			} else {
				//两者都有
				holder.money_tv.setText(builder.append("积分+").append(moneyStringBuilder).append("元"));
			}
		}

		if (model.getCreateDate() != null) {
			holder.time_tv.setText(model.getCreateDate());
		} else {
			holder.time_tv.setText("");
		}

		// A fresh listener is set on each bind, so the click refers to this position's item and
		// not to the item the recycled view showed last.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Pending payment ("0") opens the checkout, anything else a detail page chosen by
				// goodsType; both receive the order id under "id". A null status or goodsType
				// opens the virtual goods details.
				if ("0".equals(model.getStatus())) {
					Map<String, Object> params = new HashMap<>();
					params.put("id", model.getId());
					UIManager.switcher(context, params, MallCheckStandActivity.class);
				} else {
					Map<String, Object> params = new HashMap<>();
					params.put("id", model.getId());
					//1-实体商品
					if ("1".equals(model.getGoodsType())) {
						UIManager.switcher(context, params, MallActualOrderDetailsActivity.class);
					} else {
						UIManager.switcher(context, params, MallOrderDetailsActivity.class);
					}
				}
			}
		});

		return convertView;
	}

	/**
	 * Needs the item's orderno. The request map starts from UrlConfig's common parameters, then
	 * adds the session token and the order number.
	 */
	private void delete(MallOrderListModel.MallOrderList model) {
		Map<String, String> map = UrlConfig.getCommonMap();
		map.put("token", BaseApplication.getInstance().getToken());
		map.put("orderNo", model.getOrderno());
		NetWorks.getInstance().deleteMallOrder(context, map, new MyObserver<BaseModel>() {
			@Override
			public void onNext(BaseModel data) {
				try {
					// Only code 200 counts as success. The whole BaseModel is then posted to the
					// default EventBus for subscribers, and this adapter does not remove the row
					// itself. Any other code shows the server message as a toast. An exception
					// while handling the response, such as one caused by a null data, is printed
					// and swallowed.
					if (200 == data.getCode()) {
						EventBus.getDefault().post(data);
					} else {
						ToastManager.showToast(context, data.getMsg());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onError(Throwable e) {
				ToastManager.showToast(context, e);
			}
		});

	}

	/**
	 * Caches the row's view lookups and is stored as the row's tag.
	 */
	class ViewHolder {
		TextView type_tv, status_tv, name_tv, no_tv, money_tv, time_tv;
		ImageView goods_img, delete_iv, status_iv;
	}
}

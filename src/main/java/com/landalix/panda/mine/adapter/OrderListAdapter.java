/*
 * Binds recharge order rows and handles their deletion. getView maps goodsType to a package or
 * instant label, and maps the pair of orderStatus and oilStatus to either a status text or an
 * icon. Completed and timed-out orders get a delete icon that calls delete. delete sends the order
 * number and session token through the oil order delete request and, on code 200, posts the
 * response to the default EventBus. Tapping a row opens the checkout for pending orders and the
 * details page for all others.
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
import com.landalix.panda.common.utils.StringUtils;
import com.landalix.panda.home.view.RechargeCheckStandActivity;
import com.landalix.panda.mine.model.OrderListModel;
import com.landalix.panda.mine.view.OrderDetailsActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单列表适配器
 */
public class OrderListAdapter extends ListBaseAdapter<OrderListModel.OrderList> {

	public OrderListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final OrderListModel.OrderList model = getItem(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_order_list_item, null);
			holder = new ViewHolder();
			holder.type_tv = convertView.findViewById(R.id.type_tv);
			holder.status_tv = convertView.findViewById(R.id.status_tv);
			holder.name_tv = convertView.findViewById(R.id.name_tv);
			holder.no_tv = convertView.findViewById(R.id.no_tv);
			holder.money_tv = convertView.findViewById(R.id.money_tv);
			holder.goods_img = convertView.findViewById(R.id.goods_img);
			holder.delete_iv = convertView.findViewById(R.id.delete_iv);
			holder.status_iv = convertView.findViewById(R.id.status_iv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Loads goodsImg into the recycled image view and shows a placeholder while it loads.
		RequestOptions options = new RequestOptions().placeholder(R.mipmap.no_square_banner);
		GlideApp.with(context).asDrawable().load(model.getGoodsImg()).apply(options).into(holder.goods_img);

		// Reset on every bind because rows are recycled. Only the completed and timed-out branches
		// below show the icon and the delete button again.
		holder.status_tv.setVisibility(View.VISIBLE);
		holder.status_iv.setVisibility(View.GONE);
		holder.delete_iv.setVisibility(View.GONE);

		//商品类型 0-套餐 1-直冲
		if (model.getGoodsType() != null && model.getGoodsType().equals("0")) {
			holder.type_tv.setText("套餐充值");
		} else {
			holder.type_tv.setText("即时充值");
		}

//		0-待支付，1-支付中 2-已支付 3-支付超时 4-已失效 5-已暂停 6-已退款
		if (model.getOrderStatus() != null && model.getOrderStatus().equals("0")) {
			holder.status_tv.setText("待支付");
		} else if (model.getOrderStatus() != null && model.getOrderStatus().equals("1")) {
			holder.status_tv.setText("支付中");
		} else if (model.getOrderStatus() != null && model.getOrderStatus().equals("2")) {
			holder.status_tv.setText("已支付");
			if (model.getGoodsType() != null && model.getGoodsType().equals("0")) {
				if (model.getOilStatus() != null && model.getOilStatus().equals("1")) {
					holder.status_tv.setText("已完成");

					holder.status_tv.setVisibility(View.GONE);
					holder.status_iv.setVisibility(View.VISIBLE);
					holder.status_iv.setImageResource(R.mipmap.status_completed);
					holder.delete_iv.setVisibility(View.VISIBLE);
					// The listener is set only where delete_iv becomes visible, so a listener left
					// from an earlier bind cannot be reached behind the reset.
					holder.delete_iv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							delete(model);
						}
					});
				} else {
					holder.status_tv.setText("加油计划执行中");
				}

			} else {
//				0-未加油 1-已加油 2-已使用
				if (model.getOilStatus() != null && model.getOilStatus().equals("1")) {
					holder.status_tv.setVisibility(View.GONE);
					holder.status_iv.setVisibility(View.VISIBLE);
					holder.status_iv.setImageResource(R.mipmap.status_completed);
					holder.delete_iv.setVisibility(View.VISIBLE);
					holder.delete_iv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							delete(model);
						}
					});
				} else {
					holder.status_tv.setText("待加油");
				}

			}
		} else if (model.getOrderStatus() != null && model.getOrderStatus().equals("3")) {
			holder.status_tv.setText("订单超时");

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
		} else if (model.getOrderStatus() != null && model.getOrderStatus().equals("4")) {
			holder.status_tv.setText("已失效");
		} else if (model.getOrderStatus() != null && model.getOrderStatus().equals("5")) {
			holder.status_tv.setText("已暂停");
		} else if (model.getOrderStatus() != null && model.getOrderStatus().equals("6")) {
			holder.status_tv.setText("已退款");
		} else {
			// A null or unknown status shows a dash rather than an empty label.
			holder.status_tv.setText("--");
		}

		if (model.getGoodsName() != null) {
			holder.name_tv.setText(model.getGoodsName());
		} else {
			holder.name_tv.setText("");
		}

		// A non-null card number is shown through StringUtils.setFileAddSpace. A null one clears
		// the field, so a recycled row does not keep the previous card.
		if (model.getCardNo() != null) {
			holder.no_tv.setText(StringUtils.setFileAddSpace(model.getCardNo()));
		} else {
			holder.no_tv.setText("");
		}

		// The amount is formatted by StringUtils.formatDouble and followed by the "元" suffix.
		holder.money_tv.setText(StringUtils.formatDouble(model.getAmt()) + "元");

		// The listener is bound again each time so the click uses this item. The branch below
		// tests orderStatus alone.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//待支付订单进入收银台，其余进入订单详情
				if ("0".equals(model.getOrderStatus())) {
					Map<String, Object> params = new HashMap<>();
					// Both pages receive the order number under "orderNo", unlike the mall list,
					// which passes "id". A null orderStatus opens the details.
					params.put("orderNo", model.getOrderNo());
					UIManager.switcher(context, params, RechargeCheckStandActivity.class);
				} else {
					Map<String, Object> params = new HashMap<>();
					params.put("orderNo", model.getOrderNo());
					UIManager.switcher(context, params, OrderDetailsActivity.class);
				}
			}
		});

		return convertView;
	}

	/**
	 * The request map is UrlConfig's common parameters plus the session token and the order
	 * number, and it is sent through NetWorks.deleteOilOrder.
	 */
	private void delete(OrderListModel.OrderList model) {
		Map<String, String> map = UrlConfig.getCommonMap();
		map.put("token", BaseApplication.getInstance().getToken());
		map.put("orderNo", model.getOrderNo());
		NetWorks.getInstance().deleteOilOrder(context, map, new MyObserver<BaseModel>() {
			@Override
			public void onNext(BaseModel data) {
				try {
					// Code 200 posts the whole BaseModel on the default EventBus so that
					// subscribers can react, and the row is not removed here. Other codes show the
					// server message as a toast. Exceptions, such as one caused by a null
					// response, are printed and dropped.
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
	 * Caches the row's view lookups and is kept as the row's tag.
	 */
	class ViewHolder {
		TextView type_tv, status_tv, name_tv, no_tv, money_tv;
		ImageView goods_img, delete_iv, status_iv;
	}
}

/*
 * Shows the user's coupons in a list view, caching a view holder per row. Each getView call
 * derives the row's texts and colours from the coupon's scope, month limit, spending minimum,
 * status and expiry. Only status "0" counts as usable: it gets the coloured styling, and a tap on
 * the row or its button opens the main screen on tab 0 and closes the current activity.
 */
package com.landalix.panda.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.landalix.panda.R;
import com.landalix.panda.common.base.ListBaseAdapter;
import com.landalix.panda.common.utils.DateUtils;
import com.landalix.panda.common.utils.StringUtils;
import com.landalix.panda.login.view.MainActivity;
import com.landalix.panda.mine.model.CouponsListModel;

public class CouponsListAdapter extends ListBaseAdapter<CouponsListModel.CouponsListData> {
    public CouponsListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final CouponsListModel.CouponsListData model = getItem(position);
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_discount_coupon, null);
            holder = new ViewHolder();
            holder.title_tv = view.findViewById(R.id.title_tv);
            holder.money_tv = view.findViewById(R.id.money_tv);
            holder.limit_tv = view.findViewById(R.id.limit_tv);
            holder.limit_money_tv = view.findViewById(R.id.limit_money_tv);
            holder.limit_name_tv = view.findViewById(R.id.limit_name_tv);
            holder.time_tv = view.findViewById(R.id.time_tv);
            holder.go_use_tv = view.findViewById(R.id.go_use_tv);
            holder.item_discount_coupon = view.findViewById(R.id.item_discount_coupon);
            holder.llMoney = view.findViewById(R.id.llMoney);
            holder.clContext = view.findViewById(R.id.clContext);
            holder.tvLineRed = view.findViewById(R.id.tvLineRed);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.title_tv.setText(model.getTitle());
        holder.money_tv.setText(StringUtils.formatDouble(model.getMoney()));
        // A goods name takes priority over the red type. Red types "0", "1" and "2" map to
        // refuel-package only, instant-recharge only and no limit; a null or other type shows
        // "--".
        if (!StringUtils.isEmpty(model.getGoodsName())) {
            holder.limit_tv.setText("仅限" + model.getGoodsName());
        } else {
            if (model.getRedType() != null && model.getRedType().equals("0")) {
                holder.limit_tv.setText("仅限加油套餐使用");
            } else if (model.getRedType() != null && model.getRedType().equals("1")) {
                holder.limit_tv.setText("仅限即时充值使用");
            } else if (model.getRedType() != null && model.getRedType().equals("2")) {
                holder.limit_tv.setText("无限制");
            } else {
                holder.limit_tv.setText("--");
            }
        }
        // The text is cleared rather than left alone, since a recycled row may still show another
        // coupon's month limit.
        if (!TextUtils.isEmpty(model.getMonths())) {
            holder.limit_name_tv.setText(model.getMonths() + "个月可用");
        } else {
            holder.limit_name_tv.setText("");
        }
        // A minimum of zero or below means no spending threshold. Otherwise the row states the
        // amount that must be spent before the coupon applies.
        if (model.getMinAmount()<=0){
            holder.limit_money_tv.setText("无门槛优惠券");
        }else {
            holder.limit_money_tv.setText("满" + StringUtils.formatDoubleNo(model.getMinAmount())
                    + "元可用");
        }
        // Status "0" gets the red money block and the 4e71ff line drawable. Every other status,
        // null included, gets the grey pair.
        if (model.getStatus() != null && model.getStatus().equals("0")) {
            holder.llMoney.setBackgroundResource(R.mipmap.bg_hbxz_red);
            holder.tvLineRed.setBackground(ContextCompat.getDrawable(context, R.drawable.imaginary_line_4e71ff));
        } else {
            holder.llMoney.setBackgroundResource(R.mipmap.bg_hbxz_gray);
            holder.tvLineRed.setBackground(ContextCompat.getDrawable(context, R.drawable.imaginary_line_eaeaea));
        }
        // Button label by status: "0" go use, "1" used, "2" expired, "3" frozen. Frozen and any
        // other value, null included, get no button background.
        if (model.getStatus() != null && model.getStatus().equals("0")) {
            holder.go_use_tv.setText("去使用");
            holder.go_use_tv.setBackgroundResource(R.drawable.oblong_fc2d1c_11);
        } else if (model.getStatus() != null && model.getStatus().equals("1")) {
            holder.go_use_tv.setText("已使用");
            holder.go_use_tv.setBackgroundResource(R.drawable.oblong_999999_11);
        } else if (model.getStatus() != null && model.getStatus().equals("2")) {
            holder.go_use_tv.setText("已过期");
            holder.go_use_tv.setBackgroundResource(R.drawable.oblong_fc2d1c_11);
        } else if (model.getStatus() != null && model.getStatus().equals("3")) {
            holder.go_use_tv.setText("冻结");
            holder.go_use_tv.setBackgroundResource(0);
        } else {
            holder.go_use_tv.setText("--");
            holder.go_use_tv.setBackgroundResource(0);
        }
        try {
            // The expiry value is treated as seconds and multiplied by 1000L to get milliseconds,
            // so 86400 becomes 86400000. The L suffix makes the product long. Any exception falls
            // back to "--".
            holder.time_tv.setText("过期时间  " + DateUtils.formatDate(model.getOverTimeStr() * 1000L, "yyyy-MM-dd"));
        } catch (Exception e) {
            holder.time_tv.setText("过期时间  --");
            e.printStackTrace();
        }
        // Listeners are set again on every bind, so a recycled row acts on the coupon it now
        // shows. The context must be an Activity, because the handler casts it in order to finish
        // the screen.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (model.getStatus() != null && model.getStatus().equals("0")) {
                    MainActivity.startMainWithTab(context, 0);
                    ((Activity) context).finish();
                }
            }
        });
        // Same rule as the row tap: only status "0" navigates; other statuses ignore the tap.
        holder.go_use_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (model.getStatus() != null && model.getStatus().equals("0")) {
                    MainActivity.startMainWithTab(context, 0);
                    ((Activity) context).finish();
                }
            }
        });
        return view;
    }

    /**
     * Child views of one row, kept in the row's tag so findViewById runs only when the row is
     * first inflated.
     */
    class ViewHolder {
        TextView title_tv, money_tv, limit_tv, time_tv, go_use_tv, limit_money_tv, limit_name_tv, tvLineRed;
        View item_discount_coupon;
        LinearLayout llMoney;
        ConstraintLayout clContext;
    }

}

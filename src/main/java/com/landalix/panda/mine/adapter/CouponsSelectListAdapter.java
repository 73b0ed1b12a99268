/*
 * Lists coupons so the user can pick one for a pending purchase, whose amount, package name and
 * month count are given at construction. For each coupon, getView fills the texts and then decides
 * whether to show a not-usable panel with its reasons. A coupon fails when its spending minimum
 * exceeds the purchase amount, or when it is tied to a different package that needs more months
 * than the purchase has. The checked row is tracked per list position in a map. clearStates moves
 * the check, and rows redraw only when the owner refreshes the list.
 */
package com.landalix.panda.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.landalix.panda.R;
import com.landalix.panda.common.base.ListBaseAdapter;
import com.landalix.panda.common.utils.DateUtils;
import com.landalix.panda.common.utils.StringUtils;
import com.landalix.panda.mine.model.CouponsListModel;

import java.util.HashMap;

public class CouponsSelectListAdapter extends ListBaseAdapter<CouponsListModel.CouponsListData> {
    /**
     * Purchase amount compared with each coupon's minimum spend.
     */
    private double limitMoney;
    /**
     * Package name a restricted coupon must match exactly to skip the month check. It must not be
     * null when any coupon has a goods name.
     */
    private String limitPacketName;
    private String id;
    /**
     * Month count of the purchase; a value that fails to parse, null included, becomes -1.
     */
    private int months;
    /**
     * Checked flag per list position, keyed by the position as a string; a missing key counts as
     * unchecked.
     */
    private HashMap<String, Boolean> states = new HashMap<String, Boolean>();
    public CouponsSelectListAdapter(Context context, double limitMoney, String limitPacketName,String months,String id) {
        super(context);
        this.limitMoney = limitMoney;
        this.id = id;
        this.limitPacketName = limitPacketName;
        try {
            this.months = Integer.parseInt(months);
        }catch (Exception e){
            this.months = -1;
            e.printStackTrace();
        }

    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final CouponsListModel.CouponsListData model = getItem(position);
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.activity_coupons_select_item, null);
            holder = new ViewHolder();

            holder.title_tv = view.findViewById(R.id.title_tv);
            holder.money_tv = view.findViewById(R.id.money_tv);
            holder.limit_tv = view.findViewById(R.id.limit_tv);
            holder.time_tv = view.findViewById(R.id.time_tv);
            holder.limit_money_tv = view.findViewById(R.id.limit_money_tv);
            holder.no_use_ll = view.findViewById(R.id.no_use_ll);
            holder.no_use_why_tv = view.findViewById(R.id.no_use_why_tv);
            holder.no_use_why_name_tv = view.findViewById(R.id.no_use_why_name_tv);
            holder.money_unit_tv = view.findViewById(R.id.money_unit_tv);
            holder.limit_name_tv = view.findViewById(R.id.limit_name_tv);
            holder.coupons_list_ll = view.findViewById(R.id.coupons_list_ll);
            holder.select_img = view.findViewById(R.id.select_img);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The icon is hidden explicitly rather than left alone, because a recycled row may still
        // show another position's check. Each unchecked position is also recorded as false.
        if (getStates(position)!=null&&getStates(position)){
            holder.select_img.setVisibility(View.VISIBLE);
            holder.select_img.setImageResource(R.mipmap.red_packet_check);
        }else {
            setStates(position);
            holder.select_img.setVisibility(View.GONE);
        }
        holder.title_tv.setText(model.getTitle());
        holder.money_tv.setText(StringUtils.formatDoubleNo(model.getMoney()));
        // With no goods name but a month count, the model itself is given a name: months "6" gives
        // 6个月套餐. The checks below then treat it as a package coupon, and later binds of the same
        // item take the first branch.
        if (!StringUtils.isEmpty(model.getGoodsName())){
            holder.limit_tv.setText(" 仅限"+model.getGoodsName());
        }else if (!TextUtils.isEmpty(model.getMonths())){
            model.setGoodsName(model.getMonths()+"个月套餐");
            holder.limit_tv.setText(" 仅限"+model.getGoodsName());
        } else {
            // A null red type is switched on as an empty key so the switch cannot throw; unknown
            // types clear the text.
            switch (model.getRedType() != null ? model.getRedType() : ""){
                case "0":
                    holder.limit_tv.setText("仅限加油套餐使用");
                    break;
                case "1":
                    holder.limit_tv.setText("仅限即时充值使用");
                    break;
                case "2":
                    holder.limit_tv.setText("无限制");
                    break;
                default:
                    holder.limit_tv.setText("");
                    break;
            }
        }
        if (model.getMinAmount()<=0){
            holder.limit_money_tv.setText("无门槛优惠券");
        }else {
            holder.limit_money_tv.setText(" 加油金额满" + StringUtils.formatDoubleNo(model.getMinAmount())
                    + "元可用");
        }
        try {
            holder.time_tv.setText("过期时间  " + DateUtils.formatDate(model.getOverTimeStr() * 1000L, "yyyy-MM-dd"));
        } catch (Exception e) {
            holder.time_tv.setText("过期时间  --");
            e.printStackTrace();
        }
        // noUse only picks the row colours in setTextViewColor; the not-usable panel depends on
        // the amount and package checks below.
        final boolean noUse = model.getNoUse();
        if (StringUtils.isEmpty(model.getGoodsName())){
            holder.no_use_why_name_tv.setText("");
            holder.no_use_why_name_tv.setVisibility(View.GONE);
            // The reason shows when the minimum is positive and above the purchase amount. A
            // minimum of 200 shows it with limitMoney 150 and hides it with limitMoney 200.
            if (model.getMinAmount()>0&&!(model.getMinAmount()<=limitMoney)){
                holder.no_use_ll.setVisibility(View.VISIBLE);
                holder.no_use_why_tv.setText(" 加油金额满" + StringUtils.formatDoubleNo(model.getMinAmount())
                        + "可用");
                holder.no_use_why_tv.setVisibility(View.VISIBLE);
                setTextViewColor(noUse, holder.limit_tv, holder.limit_money_tv, holder.limit_name_tv, holder.coupons_list_ll);
            }else {
                holder.no_use_ll.setVisibility(View.GONE);
                holder.no_use_why_tv.setText("");
                holder.no_use_why_tv.setVisibility(View.GONE);
                setTextViewColor(noUse, holder.limit_tv, holder.limit_money_tv, holder.limit_name_tv, holder.coupons_list_ll);
            }
        } else {
            // A coupon for exactly the purchased package is judged by the amount alone, like an
            // unrestricted one.
            if (limitPacketName.equals(model.getGoodsName())) {
                holder.no_use_why_name_tv.setText("");
                holder.no_use_why_name_tv.setVisibility(View.GONE);
                if (model.getMinAmount()>0&&!(model.getMinAmount()<=limitMoney)){
                    holder.no_use_ll.setVisibility(View.VISIBLE);
                    holder.no_use_why_tv.setText(" 加油金额满" + StringUtils.formatDoubleNo(model.getMinAmount())
                            + "可用");
                    holder.no_use_why_tv.setVisibility(View.VISIBLE);
                    setTextViewColor(noUse, holder.limit_tv, holder.limit_money_tv, holder.limit_name_tv, holder.coupons_list_ll);
                }else {
                    holder.no_use_ll.setVisibility(View.GONE);
                    holder.no_use_why_tv.setText("");
                    holder.no_use_why_tv.setVisibility(View.GONE);
                    setTextViewColor(noUse, holder.limit_tv, holder.limit_money_tv, holder.limit_name_tv, holder.coupons_list_ll);
                }

            }else {
                // For another package, the panel is first shown with the package reason, then
                // hidden again if the purchase's months cover the coupon's months.
                holder.no_use_ll.setVisibility(View.VISIBLE);
                holder.no_use_why_name_tv.setText(" 仅限"+model.getGoodsName());
                holder.no_use_why_name_tv.setVisibility(View.VISIBLE);
                int monthsNum = -1;
                try {
                    if (!TextUtils.isEmpty(model.getMonths())){
                        monthsNum = Integer.parseInt(model.getMonths());
                    }else
                    {
                        // Without a months field, the count is the part of the goods name before
                        // 个月套餐, so 3个月套餐 gives 3.
                        monthsNum = Integer.parseInt(model.getGoodsName().split("个月套餐")[0]);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Purchase months 12 against a 6-month coupon hides the package reason; months 3
                // keeps it. A failed parse leaves monthsNum at -1, which months meets unless it is
                // below -1.
                if (months>=monthsNum){
                    holder.no_use_ll.setVisibility(View.GONE);
                    holder.no_use_why_name_tv.setVisibility(View.GONE);
                }

                setTextViewColor(noUse,  holder.limit_tv, holder.limit_money_tv, holder.limit_name_tv, holder.coupons_list_ll);
                // The amount check runs last and can show the panel again after the months check
                // hid it, so failing either rule leaves it visible.
                if (model.getMinAmount()>0&&!(model.getMinAmount()<=limitMoney)){
                    holder.no_use_ll.setVisibility(View.VISIBLE);
                    holder.no_use_why_tv.setText(" 加油金额满" + StringUtils.formatDoubleNo(model.getMinAmount()) + "可用");
                    holder.no_use_why_tv.setVisibility(View.VISIBLE);
                }else {
                    holder.no_use_why_tv.setText("");
                    holder.no_use_why_tv.setVisibility(View.GONE);
                }
            }
        }
        return view;
    }
    private Boolean getStates(int position) {
        return states.get(String.valueOf(position));
    }
    private void setStates(int position) {
        states.put(String.valueOf(position), false);
    }
    /**
     * Resets every recorded position to false, then marks the given one true. Rows on screen
     * change only after the owner refreshes the list.
     */
    public void clearStates(int position) {
        for (String key : states.keySet()) {
            states.put(key, false);
        }
        states.put(String.valueOf(position), true);
    }
    /**
     * noUse true gives the row the gradient background and false a flat _bdbdbd grey; the three
     * texts are white either way.
     */
    private void setTextViewColor(boolean noUse,
                                         TextView limitTv,
                                         TextView limitMoneyTv,
                                         TextView limitNameTv,
                                         LinearLayout couponsListLl) {
        if (noUse) {
            couponsListLl.setBackgroundResource(R.drawable.bg_ff8880_to_ff5049);
            limitTv.setTextColor(ContextCompat.getColor(context, R.color.white));
            limitMoneyTv.setTextColor(ContextCompat.getColor(context, R.color.white));
            limitNameTv.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            couponsListLl.setBackgroundColor(ContextCompat.getColor(context, R.color._bdbdbd));
            limitTv.setTextColor(ContextCompat.getColor(context, R.color.white));
            limitMoneyTv.setTextColor(ContextCompat.getColor(context, R.color.white));
            limitNameTv.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
    }
    class ViewHolder {
        TextView title_tv, money_tv, limit_tv, time_tv,
                limit_money_tv,no_use_why_tv,no_use_why_name_tv,
                money_unit_tv,limit_name_tv;
        LinearLayout no_use_ll,coupons_list_ll;
        ImageView select_img;
    }
}

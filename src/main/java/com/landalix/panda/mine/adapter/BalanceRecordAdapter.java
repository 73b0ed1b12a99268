/*
 * Fills recharge-record rows in a list view with the view-holder pattern. A new row is inflated
 * and its four text views are cached in its tag, while a recycled row reuses the cached holder.
 */
package com.landalix.panda.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landalix.panda.R;
import com.landalix.panda.common.base.ListBaseAdapter;
import com.landalix.panda.common.utils.StringUtils;
import com.landalix.panda.mine.model.BalanceRecordModel;

public class BalanceRecordAdapter extends ListBaseAdapter<BalanceRecordModel.BalanceRecord> {


    public BalanceRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        BalanceRecordModel.BalanceRecord model = getItem(position);

        ViewHolder holder = null;
        if (view == null) {
            // Inflated with no parent, so the layout root's own layout parameters are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.activity_excharge_record_item, null);
            holder = new ViewHolder();

            holder.money_tv = view.findViewById(R.id.money_tv);
            holder.no_tv = view.findViewById(R.id.no_tv);
            holder.time_tv = view.findViewById(R.id.time_tv);
            holder.time1_tv = view.findViewById(R.id.time1_tv);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Every field is set on each call because a recycled row still holds the previous record's
        // text. The formatted amount gets a yuan suffix.
        holder.money_tv.setText(StringUtils.formatDouble(model.getMoney())+"元");
        holder.no_tv.setText(model.getCardno());
        holder.time_tv.setText(model.getUseDateStr());
        holder.time1_tv.setText(model.getTimeStr());

        return view;
    }

    class ViewHolder {
        TextView money_tv, no_tv, time_tv,time1_tv;
    }
}

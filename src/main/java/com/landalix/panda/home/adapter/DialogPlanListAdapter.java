/*
 * Fills each row of the plan dialog from a DialogOilPlanTime.PlanTime item. Recycled row views are
 * reused through a ViewHolder kept in each view's tag.
 */
package com.landalix.panda.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landalix.panda.R;
import com.landalix.panda.common.base.ListBaseAdapter;
import com.landalix.panda.common.utils.StringUtils;
import com.landalix.panda.home.model.DialogOilPlanTime;

/**
 * Rows of the plan dialog: the month, the date and the amount put onto the card.
 */
public class DialogPlanListAdapter extends ListBaseAdapter<DialogOilPlanTime.PlanTime> {

    public DialogPlanListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        DialogOilPlanTime.PlanTime planTime = getItem(position);
        // A row is inflated only when the list offers no recycled view; later reuse reads the
        // holder from the tag and skips the findViewById calls.
        if (convertView == null) {
            // Because the parent passed is null, the row's root layout parameters are not taken
            // from a parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dialog_plan, null);
            holder = new ViewHolder();
            holder.month_tv = convertView.findViewById(R.id.month_tv);
            holder.time_tv = convertView.findViewById(R.id.time_tv);
            holder.money_tv = convertView.findViewById(R.id.money_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.month_tv.setText(planTime.getMonth());
        holder.time_tv.setText(planTime.getTime());
        // The amount goes through StringUtils.formatDoubleNo before "元" is added, so its shown
        // format depends on that helper.
        holder.money_tv.setText(StringUtils.formatDoubleNo(planTime.getMoney()) + "元");
        return convertView;
    }

    class ViewHolder {
        TextView month_tv, time_tv, money_tv;
    }
}

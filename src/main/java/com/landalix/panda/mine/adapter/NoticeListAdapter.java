/*
 * Shows official notices as title and time rows in a list, reusing row views through a ViewHolder
 * kept in the row's tag. A tap on a row opens NoticeDetailsActivity with the title, time and
 * content of that notice.
 */
package com.landalix.panda.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landalix.panda.R;
import com.landalix.panda.common.base.ListBaseAdapter;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.mine.model.NoticeModel;
import com.landalix.panda.mine.view.NoticeDetailsActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 公告列表适配器: a tap opens the notice's page.
 */
public class NoticeListAdapter extends ListBaseAdapter<NoticeModel.NoticeList> {

    public NoticeListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final NoticeModel.NoticeList item = getItem(position);
        ViewHolder holder;
        // Only a new row is inflated; a recycled row already holds its ViewHolder in the tag.
        if (convertView == null) {
            // Inflating without a parent means the row's root layout parameters from the XML are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_notice, null);
            holder = new ViewHolder();
            holder.title_tv = convertView.findViewById(R.id.title_tv);
            holder.time_tv = convertView.findViewById(R.id.time_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title_tv.setText(item.getTitle());
        holder.time_tv.setText(item.getCreateDateStr());

        // The listener is set again on every bind, so a recycled row opens the notice now shown in
        // it and not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole notice text travels in the switch parameters, so the details screen
                // needs no extra request.
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("title", item.getTitle());
                params.put("time", item.getCreateDateStr());
                params.put("content", item.getContent());
                UIManager.switcher(context, params, NoticeDetailsActivity.class);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView title_tv, time_tv;
    }
}

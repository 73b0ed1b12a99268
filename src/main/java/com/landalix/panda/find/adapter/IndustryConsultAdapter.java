/*
 * Lists news items, either all of them or, when built with isAll false, at most the first two as a
 * preview. Each row shows the item's icon, title, HTML-rendered content and creation date. A tap
 * is forwarded to an optional OnClickListener with the row position and the news id.
 */
package com.landalix.panda.find.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.landalix.panda.GlideApp;
import com.landalix.panda.R;
import com.landalix.panda.common.base.ListBaseAdapter;
import com.landalix.panda.find.model.NewsModel;

public class IndustryConsultAdapter extends ListBaseAdapter<NewsModel.News> {

    private OnClickListener listener;

    /**
     * When false, getCount caps the visible rows at two.
     */
    private boolean isAll = false;

    /**
     * @param mContext 上下文
     */
    public IndustryConsultAdapter(Context mContext, boolean isAll) {
        super(mContext);
        this.isAll = isAll;
    }


    /**
     * The list reports fewer rows than it holds when isAll is false. For example, five items give
     * 5 when isAll is true but 2 when false, one item gives 1, and a null or empty list gives 0.
     * Because of the cap, getView is only asked for positions 0 and 1 in preview mode.
     */
    @Override
    public int getCount() {
        if (getDataList() != null) {
            int count = getDataList().size();
            if (count > 0) {
                if (isAll) {
                    return count;
                } else {
                    if (count < 2) {
                        return count;
                    } else {
                        return 2;
                    }
                }
            } else {
                return 0;
            }
        } else {
            return 0;
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_find_consult_item, null);
            holder = new ViewHolder();
            holder.consult_title_tv = convertView.findViewById(R.id.consult_title_tv);
            holder.consult_content_tv = convertView.findViewById(R.id.consult_content_tv);
            holder.consult_time_tv = convertView.findViewById(R.id.consult_time_tv);
            holder.consult_img = convertView.findViewById(R.id.consult_img);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The item is looked up after the holder is resolved and is captured by the click lambda
        // for this position.
        final NewsModel.News item = getItem(position);
        // A square placeholder shows while the icon loads.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.no_square_banner);
        GlideApp.with(context).asDrawable().load(item.getIco())
                .apply(options).into(holder.consult_img);
        holder.consult_title_tv.setText(item.getTitle());
        // Html.fromHtml turns markup in the content into styled text instead of showing raw tags.
        holder.consult_content_tv.setText(Html.fromHtml(item.getContent()));
        holder.consult_time_tv.setText(item.getCreateDateStr());
        // The listener field is read when the tap happens, so a listener set after binding still
        // receives clicks; with no listener the tap is ignored.
        convertView.setOnClickListener(view -> {
            if (null != listener) {
                listener.onClick(position, item.getId());
            }
        });

        return convertView;
    }

    class ViewHolder {

        ImageView consult_img;
        TextView consult_title_tv;
        TextView consult_content_tv;
        TextView consult_time_tv;

    }


    /**
     * This can be called at any time, and it replaces any earlier listener.
     */
    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped row position and the id of its news item.
     */
    public interface OnClickListener {
        void onClick(int position, String id);
    }
}

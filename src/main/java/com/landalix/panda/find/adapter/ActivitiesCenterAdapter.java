/*
 * Binds each activity record to a list row by loading its image and showing its title and
 * subtitle, and marks ended activities with an overlay and a label. Rows are recycled, with their
 * child views kept in a ViewHolder stored in the view's tag. Tapping a row whose over flag is "0"
 * opens HtmlWebActivity through UIManager, passing the page title and URL, plus the share fields
 * when a share URL is present.
 */
package com.landalix.panda.find.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.landalix.panda.GlideApp;
import com.landalix.panda.R;
import com.landalix.panda.common.base.ListBaseAdapter;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.common.utils.StringUtils;
import com.landalix.panda.find.model.ActivitiesCenterModel;
import com.landalix.panda.home.view.HtmlWebActivity;

import java.util.HashMap;
import java.util.Map;

public class ActivitiesCenterAdapter extends ListBaseAdapter<ActivitiesCenterModel.ActivitiesCenter> {

    public ActivitiesCenterAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The item is read before the recycle check so the click listener below captures this
        // row's model and not the one the recycled view last showed.
        final ActivitiesCenterModel.ActivitiesCenter model = getItem(position);
        // A row is inflated only when no recycled view is passed in; its child views are looked up
        // once and cached in the tag, so later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_find_item, null);
            holder = new ViewHolder();
            holder.round_img = convertView.findViewById(R.id.round_img);
            holder.trans_round_img = convertView.findViewById(R.id.trans_round_img);
            holder.end_img = convertView.findViewById(R.id.end_img);
            holder.tvContext = convertView.findViewById(R.id.tvContext);
            holder.tvTitle = convertView.findViewById(R.id.tvTitle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The placeholder shows while the activity image loads.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.no_banner);
        GlideApp.with(context).asDrawable().load(model.getWondefulImg())
                .apply(options).into(holder.round_img);


        // "1" shows the overlay and label, and any other value hides both. The hide branch is
        // needed because a recycled row keeps whatever visibility it had last.
        if (model.getOverSign().equals("1")) {
            holder.end_img.setVisibility(View.VISIBLE);
            holder.trans_round_img.setVisibility(View.VISIBLE);
            // The image view's height is zero until it has been laid out, so on a first bind the
            // overlay keeps its own height. On a row that has already been laid out, the overlay
            // is stretched to cover the image.
            if (holder.round_img.getHeight() > 0) {
                holder.trans_round_img.setMinimumHeight(holder.round_img.getHeight());
            }
        } else {
            holder.end_img.setVisibility(View.GONE);
            holder.trans_round_img.setVisibility(View.GONE);
        }

        // A null or empty title becomes an empty string, so a recycled row never keeps the
        // previous row's text.
        holder.tvTitle.setText(TextUtils.isEmpty(model.getTitle()) ? "" : model.getTitle());
        holder.tvContext.setText(!TextUtils.isEmpty(model.getShareSonTitle()) ? model.getShareSonTitle() : "");

        // The listener is replaced on every bind, so it always acts on this position's model.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only "0" navigates. Ended activities ("1") and any other value ignore the tap.
                if (model.getOverSign().equals("0")) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("title", model.getTitle());
                    map.put("htmlUrl", model.getUrl());
                    // The four share keys are added only when the share URL is non-empty, so the
                    // web page receives either all of the share data or none of it.
                    if (!StringUtils.isEmpty(model.getShareUrl())) {
                        map.put("shareTitle", model.getShareTitle());
                        map.put("shareSonTitle", model.getShareSonTitle());
                        map.put("shareUrl", model.getShareUrl());
                        map.put("shareImg", model.getShareImg());
                    }
                    UIManager.switcher(context, map, HtmlWebActivity.class);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the row's child views; end_img is a TextView, not an image.
     */
    class ViewHolder {
        ImageView round_img, trans_round_img;
        TextView end_img;
        TextView tvTitle, tvContext;
    }
}

/*
 * Binds mall goods to rows of a category list. Each row shows the image through Glide with a
 * placeholder, a price with the yuan sign, and the name. A tap on the row opens the goods details
 * page, passing only the item's id. The ViewHolder looks up its four views once per inflated row,
 * so later binds reuse them.
 */
package com.landalix.panda.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.landalix.panda.GlideApp;
import com.landalix.panda.R;
import com.landalix.panda.common.base.RecyclerListBaseAdapter;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.common.utils.StringUtils;
import com.landalix.panda.home.model.HomeMallModel;
import com.landalix.panda.mall.view.MallDetailsActivity;

import java.util.HashMap;
import java.util.Map;

public class MallTypeAdapter extends RecyclerListBaseAdapter<HomeMallModel.Mall> {

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_mall_item, parent, false));
    }

    public MallTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder vh, final int position) {
        super.onBindViewHolder(vh, position);
        final ViewHolder holder = (ViewHolder) vh;
        // cut_tv is set visible on every bind, so a recycled row never carries over a hidden
        // state.
        holder.cut_tv.setVisibility(View.VISIBLE);

        // 默认广场图
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.no_square_banner);

        GlideApp.with(context)
                .asDrawable()
                .load(getItem(position).getViewpic())
                .apply(requestOptions)
                .into(holder.goods_img);

        // The price goes through StringUtils.formatDouble. Appending an empty string to the name
        // turns a null name into the text "null" instead of throwing.
        holder.price_tv.setText("￥" + StringUtils.formatDouble(getItem(position).getPrices()));
        holder.name_tv.setText(getItem(position).getGoodsName() + "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("id", getItem(position).getId());
                UIManager.switcher(context, map, MallDetailsActivity.class);
            }
        });

    }

    /**
     * Holds the row's views, found once when the row is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView goods_img;
        TextView name_tv, cut_tv, price_tv;

        ViewHolder(View view) {
            super(view);
            cut_tv = view.findViewById(R.id.cut_tv);
            name_tv = view.findViewById(R.id.name_tv);
            price_tv = view.findViewById(R.id.price_tv);
            goods_img = view.findViewById(R.id.goods_img);
        }
    }

}

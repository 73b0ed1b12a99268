/*
 * Shows a list of MineModel.MineData cards as RecyclerView rows inflated from item_oil_card.
 * onCreateViewHolder inflates a row and keeps its name, number and background views in a private
 * ViewHolder. onBindViewHolder first runs the base class binding. It then fills those views from
 * the item at the given position and tags the row with that position. getItem and context come
 * from RecyclerListBaseAdapter.
 */
package com.landalix.panda.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landalix.panda.R;
import com.landalix.panda.common.base.RecyclerListBaseAdapter;
import com.landalix.panda.common.utils.StringUtils;
import com.landalix.panda.mine.model.MineModel;

public class MyOilPagerRechargeAdapter extends RecyclerListBaseAdapter<MineModel.MineData> {

    public MyOilPagerRechargeAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_oil_card, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // A field the new item leaves null is cleared, so a recycled holder never keeps the
        // previous card's name, number or background.
        if (getItem(position).getName() != null) {
            viewHolder.name_tv.setText(getItem(position).getName());
        } else {
            viewHolder.name_tv.setText("");
        }

        if (getItem(position).getOliCardNo() != null) {
            // The number goes through StringUtils.setFileAddSpace and is then trimmed, so any
            // leading or trailing whitespace in the spaced result is dropped before it is shown.
            viewHolder.no_tv.setText(StringUtils.setFileAddSpace(getItem(position).getOliCardNo()).trim());
        } else {
            viewHolder.no_tv.setText("");
        }

        if (getItem(position).getOilType() != null) {
            // Only an oil type of exactly "1" picks bg_oil_card_zgsy. Every other non-null value,
            // "" included, picks bg_oil_card_zgsh, because String.equals is case-sensitive and
            // exact.
            viewHolder.type_img.setBackgroundResource(getItem(position).getOilType().equals("1") ? R.mipmap.bg_oil_card_zgsy : R.mipmap.bg_oil_card_zgsh);
        } else {
            // Resource id 0 removes the background instead of leaving the recycled card's image.
            viewHolder.type_img.setBackgroundResource(0);
        }

        // The tag is rewritten on every bind because holders are reused, so code holding itemView
        // can read back the position it currently shows.
        holder.itemView.setTag(position);
    }

    /**
     * Each view is looked up once, when the holder is created, so binding does not call
     * findViewById again.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView name_tv, no_tv;
        ImageView type_img;
        ViewHolder(View view) {
            super(view);
            name_tv = view.findViewById(R.id.name_tv);
            no_tv = view.findViewById(R.id.no_tv);
            type_img = view.findViewById(R.id.type_img);
        }
    }

}

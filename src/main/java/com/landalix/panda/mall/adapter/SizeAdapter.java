/*
 * Shows the goods attribute picker. There is one row per attribute with its name and a wrapping
 * grid of values, and each grid is driven by a TextAdapter built in setTextAdapters. The goodsSize
 * map keeps the chosen value per attribute id; it starts with each attribute's first value and is
 * updated on every tap, and getGoodsSize hands the live map to callers. Rows and textAdapters are
 * matched by index, so setTextAdapters must run after the data is set and before rows bind, and
 * again whenever the data changes.
 */
package com.landalix.panda.mall.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.landalix.panda.R;
import com.landalix.panda.common.utils.Utils;
import com.landalix.panda.mall.model.GoodsSize;
import com.landalix.panda.widget.layoutmanager.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SizeAdapter extends BaseQuickAdapter<GoodsSize, SizeAdapter.ViewHolder> {
    /**
     * Keyed by attribute id, so a later value with the same id replaces the earlier choice.
     */
    private HashMap<String, GoodsSize.MallGoodsAttrValuesVoListBean> goodsSize = new HashMap<>();
    /**
     * Runs parallel to getData(): entry i serves row i, or is null when that attribute has no
     * value list.
     */
    private List<TextAdapter> textAdapters = new ArrayList<>();

    public SizeAdapter(@Nullable List<GoodsSize> data) {
        super(R.layout.item_size_color, data);
    }

    /**
     * Call after the data is set and before rows bind. It rebuilds one entry per attribute: a
     * TextAdapter with the first value highlighted, or null when the attribute has no value list.
     */
    public void setTextAdapters() {
        textAdapters.clear();
        goodsSize.clear();
        for (GoodsSize goodsSizeData : getData()) {
            if (goodsSizeData.getJysqMallGoodsAttrValuesVoList() != null) {
                TextAdapter textAdapter = new TextAdapter(goodsSizeData.getJysqMallGoodsAttrValuesVoList());
                textAdapter.setIndex(0);
                textAdapters.add(textAdapter);
                // Only a non-null first value with a non-empty attribute id seeds the map. An
                // empty list still gets an adapter but no default entry.
                if (goodsSizeData.getJysqMallGoodsAttrValuesVoList().size() > 0
                        && goodsSizeData.getJysqMallGoodsAttrValuesVoList().get(0) != null
                        && !TextUtils.isEmpty(goodsSizeData.getJysqMallGoodsAttrValuesVoList()
                        .get(0).getAttrId())) {
                    goodsSize.put(goodsSizeData.getJysqMallGoodsAttrValuesVoList()
                            .get(0).getAttrId(), goodsSizeData.getJysqMallGoodsAttrValuesVoList().get(0));
                }
            } else {
                textAdapters.add(null);
            }
        }
    }

    /**
     * Returns the live map, not a copy, so later taps show up in what callers already hold.
     */
    public HashMap<String, GoodsSize.MallGoodsAttrValuesVoListBean> getGoodsSize() {
        return goodsSize;
    }

    @Override
    protected void convert(ViewHolder helper, GoodsSize item) {
        helper.sizeName.setText(item.getAttrName());
        // The size check skips the grid when setTextAdapters has not run. Otherwise the row's
        // adapter is looked up by the holder's adapter position.
        if (textAdapters.size() > 0 && textAdapters.get(helper.getAdapterPosition()) != null) {
            // A recycled holder that already shows this adapter is only refreshed; a holder coming
            // from another row gets its adapter swapped in.
            if (helper.rvSize.getAdapter() == textAdapters.get(helper.getAdapterPosition())) {
                textAdapters.get(helper.getAdapterPosition()).notifyDataSetChanged();
            } else {
                helper.rvSize.setAdapter(textAdapters.get(helper.getAdapterPosition()));
            }
            // Tapping value i moves the highlight to i, redraws the grid, and records the value
            // under its own attribute id if that id is non-empty.
            textAdapters.get(helper.getAdapterPosition()).setOnItemClickListener((baseQuickAdapter, view, i) -> {
                ((TextAdapter) baseQuickAdapter).setIndex(i);
                baseQuickAdapter.notifyDataSetChanged();
                if (baseQuickAdapter.getItem(i) != null) {
                    GoodsSize.MallGoodsAttrValuesVoListBean mallGoodsAttrValuesVoListBean = (GoodsSize.MallGoodsAttrValuesVoListBean) baseQuickAdapter.getItem(i);
                    if (mallGoodsAttrValuesVoListBean != null && !TextUtils.isEmpty(mallGoodsAttrValuesVoListBean.getAttrId())) {
                        goodsSize.put(mallGoodsAttrValuesVoListBean.getAttrId(), mallGoodsAttrValuesVoListBean);
                    }
                }
            });
        } else {
            // A row with no values clears the grid, so a recycled holder drops the previous row's
            // values.
            helper.rvSize.setAdapter(null);
        }
    }

    class ViewHolder extends BaseViewHolder {
        TextView sizeName;
        RecyclerView rvSize;

        public ViewHolder(@NonNull View view) {
            super(view);
            sizeName = view.findViewById(R.id.tvSizeName);
            rvSize = view.findViewById(R.id.rvSize);
            // Nested scrolling is turned off, so the inner grid does not scroll on its own inside
            // the outer list.
            rvSize.setNestedScrollingEnabled(false);
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            rvSize.setLayoutManager(flexboxLayoutManager);
            // Values are spaced by 10 dp, converted to pixels, with a transparent divider.
            rvSize.addItemDecoration(new DividerGridItemDecoration(mContext, Utils.dip2px(mContext, 10), R.color.transparent));
        }
    }
}

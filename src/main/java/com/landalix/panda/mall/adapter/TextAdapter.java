/*
 * Shows one attribute's values as selectable labels and marks only the one at index as selected.
 * SizeAdapter sets the index and calls notifyDataSetChanged after each tap, so every label is
 * redrawn.
 */
package com.landalix.panda.mall.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.panda.R;
import com.landalix.panda.mall.model.GoodsSize;

import java.util.List;

class TextAdapter extends BaseQuickAdapter<GoodsSize.MallGoodsAttrValuesVoListBean, BaseViewHolder> {
    /**
     * Position of the selected value. It is not checked against the list size, so an index past
     * the end selects nothing.
     */
    private int index = 0;

    TextAdapter(@Nullable List<GoodsSize.MallGoodsAttrValuesVoListBean> data) {
        super(R.layout.item_radio, data);
    }

    void setIndex(int index) {
        this.index = index;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSize.MallGoodsAttrValuesVoListBean item) {
        helper.setText(R.id.tvSize, item.getAttrValue());
        TextView textView = helper.getView(R.id.tvSize);
        // Only the row at index is selected, the first by default.
        if (index == helper.getAdapterPosition()) {
            textView.setSelected(true);
        } else {
            textView.setSelected(false);
        }
    }
}

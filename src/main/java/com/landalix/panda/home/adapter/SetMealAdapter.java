/*
 * Shows each HomeRecharge package as a selectable item_oil_set_meal_two card with its discount and
 * name. The selected card is the one whose adapter position equals index, which callers change
 * through setIndex. For each row, convert compares the two and picks either the highlighted or the
 * plain background and text colors.
 */
package com.landalix.panda.home.adapter;

import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.panda.R;
import com.landalix.panda.home.model.HomeModel;

import java.math.BigDecimal;
import java.util.List;

/**
 * 套餐适配器
 */

public class SetMealAdapter extends BaseQuickAdapter<HomeModel.HomeRecharge, BaseViewHolder> {

    /**
     * It starts at 0, so the first row is highlighted until setIndex is called. setIndex does not
     * rebind any rows, so the change shows only after the adapter is notified.
     */
    private int index = 0;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public SetMealAdapter(@Nullable List<HomeModel.HomeRecharge> data) {
        super(R.layout.item_oil_set_meal_two, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeModel.HomeRecharge item) {
        LinearLayout linearLayout = helper.getView(R.id.item_oil_set_meal_two);
        try {
            // A discount of "9.50" is shown as "9.5" followed by the discount string resource. A
            // discount that fails to parse throws before any text or color is set.
            BigDecimal discount = new BigDecimal(item.getDiscount());
            helper.setText(R.id.tvSetMealDiscount, discount.stripTrailingZeros().toPlainString()+mContext.getString(R.string.discount))
                    .setText(R.id.tvSetMealName, item.getGoodsName());
            // When index matches no current position, for example -1, every row is drawn plain.
            if (index == helper.getAdapterPosition()) {
                linearLayout.setBackgroundResource(R.drawable.bg_fff7f7_r_10_s_f87068);
                helper.setTextColor(R.id.tvSetMealName, ContextCompat.getColor(mContext, R.color._f8857e));
                helper.setTextColor(R.id.tvSetMealDiscount, ContextCompat.getColor(mContext, R.color._ff5049));
            } else {
                linearLayout.setBackgroundResource(R.drawable.bg_f6f7fb_r_10);
                helper.setTextColor(R.id.tvSetMealName, ContextCompat.getColor(mContext, R.color._828282));
                helper.setTextColor(R.id.tvSetMealDiscount, ContextCompat.getColor(mContext, R.color.text_2e2e2e));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

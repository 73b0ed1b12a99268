/*
 * Renders each HomeRecharge package as an item_oil_set_meal row; BaseQuickAdapter calls convert
 * for every row it binds. convert parses the cycle, monthly amount and discount into BigDecimal
 * values. It then writes the name, the month count, the discounted price and the original price.
 * If any parse fails, all four texts are blanked instead.
 */
package com.landalix.panda.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.panda.R;
import com.landalix.panda.home.model.HomeModel;

import java.math.BigDecimal;
import java.util.List;

/**
 * 套餐列表适配器
 */

public class OilSetMealAdapter extends BaseQuickAdapter<HomeModel.HomeRecharge, BaseViewHolder> {
    public OilSetMealAdapter(@Nullable List<HomeModel.HomeRecharge> data) {
        super(R.layout.item_oil_set_meal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeModel.HomeRecharge item) {
        try {
            // Cycle and discount are strings. new BigDecimal throws NumberFormatException on "" or
            // non-numeric text and NullPointerException on null, and either one jumps to the
            // catch. Later, toPlainString keeps a cycle of "10" as "10个月" rather than "1E+1", and
            // stripTrailingZeros turns "3.0" into "3个月".
            BigDecimal cycle = new BigDecimal(item.getCycle());//周期月数
            BigDecimal adviceMoney1 = new BigDecimal(item.getAdviceMoney1());
            BigDecimal discount = new BigDecimal(item.getDiscount());
            StringBuilder originalPrice = new StringBuilder("原价:");
            StringBuilder newPrice = new StringBuilder("优惠价:");
            BigDecimal ten = new BigDecimal(10);
            // The discount is in tenths, so the new price is amount × cycle × discount / 10, exact
            // (a division by ten always ends). Example: 100 × 3 × 9.5 = 2850.0, then / 10 = 285.0,
            // shown as "285". The original price is amount × cycle.
            helper.setText(R.id.tvSetMeal, item.getGoodsName())
                    .setText(R.id.tvMonth, cycle.stripTrailingZeros().toPlainString() + "个月")
                    .setText(R.id.tv_newprice, newPrice.append(adviceMoney1.multiply(cycle).multiply(discount).divide(ten).stripTrailingZeros().toPlainString()))
                    .setText(R.id.tv_originalprice, originalPrice.append(adviceMoney1.multiply(cycle).stripTrailingZeros().toPlainString()));
        } catch (Exception e) {
            // All four fields are cleared so a recycled row never shows a previous package's name
            // or prices next to a failed one.
            helper.setText(R.id.tvSetMeal, "")
                    .setText(R.id.tv_originalprice, "")
                    .setText(R.id.tvMonth, "")
                    .setText(R.id.tv_newprice, "");
            e.printStackTrace();
        }
    }
}

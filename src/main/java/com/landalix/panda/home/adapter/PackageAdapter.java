package com.landalix.panda.home.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.panda.R;
import com.landalix.panda.home.model.HomeModel;

import java.math.BigDecimal;
import java.util.List;

/**
 * 加油包适配器
 */

public class PackageAdapter extends BaseQuickAdapter<HomeModel.HomeRecharge, BaseViewHolder> {
    public PackageAdapter(@Nullable List<HomeModel.HomeRecharge> data) {
        super(R.layout.item_package_securities, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeModel.HomeRecharge item) {
        // A missing label is read as "" so the switch below cannot throw. A label of "1" shows the
        // popularity badge; anything else shows hot sale.
        String type = item.getLabel() == null ? "" : item.getLabel();
        switch (type) {
            case "1":
                helper.setImageResource(R.id.ivProperty, R.mipmap.bg_popularity);
                break;
            default:
                helper.setImageResource(R.id.ivProperty, R.mipmap.bg_hot_sale);
                break;
        }
        try {
            // Only discount and cycle are checked for emptiness. A bad activity discount or cycle
            // throws inside the try, and the catch clears the row as an empty discount does.
            if (!TextUtils.isEmpty(item.getDiscount()) && !TextUtils.isEmpty(item.getCycle())) {
                BigDecimal discount = new BigDecimal(item.getDiscount());//折扣
                BigDecimal activityDiscount = new BigDecimal(item.getActivityDiscount());
                BigDecimal cycle = new BigDecimal(item.getCycle());//周期月数
                BigDecimal adviceMoney1 = new BigDecimal(item.getAdviceMoney1());
                BigDecimal ten = new BigDecimal("10");
                // Price = cycle × monthly amount × activity discount / 10, exact. Example: 3 × 100 ×
                // 8.5 / 10 = 255.0.
                BigDecimal price = cycle.multiply(adviceMoney1).multiply(activityDiscount).divide(ten);
                // Saving is the undiscounted total minus the price, e.g. 300 − 255.0 = 45.0, shown
                // as "45".
                BigDecimal priceS = cycle.multiply(adviceMoney1).subtract(price);//立省
                // Integer.valueOf needs a whole-number cycle here, even though the BigDecimal
                // above accepted "3.0". A cycle like that throws NumberFormatException.
                BigDecimal originalPrice = new BigDecimal(Integer.valueOf(item.getCycle()) * item.getAdviceMoney1());//原价
                helper.setText(R.id.tvDiscount, activityDiscount.stripTrailingZeros().toPlainString())
                        .setText(R.id.tvTimeLimit, item.getGoodsName())
                        .setText(R.id.tvPriceS, "立省" + priceS.stripTrailingZeros().toPlainString() + "元")
                        .setText(R.id.tvPrice, price.stripTrailingZeros().toPlainString())
                        .setText(R.id.tvOriginalPrice, "原价 ：" + originalPrice.stripTrailingZeros().toPlainString());

                // Clicks on tvGoto are reported only for rows that got a price.
                helper.addOnClickListener(R.id.tvGoto);
            } else {
                helper.setText(R.id.tvDiscount, "")
                        .setText(R.id.tvTimeLimit, item.getGoodsName())
                        .setText(R.id.tvPrice, "")
                        .setText(R.id.tvPriceS, "")
                        .setText(R.id.tvOriginalPrice, "");
            }
        } catch (Exception e) {
            helper.setText(R.id.tvDiscount, "")
                    .setText(R.id.tvTimeLimit, item.getGoodsName())
                    .setText(R.id.tvPrice, "")
                    .setText(R.id.tvPriceS, "")
                    .setText(R.id.tvOriginalPrice, "");
            e.printStackTrace();
        }
    }
}

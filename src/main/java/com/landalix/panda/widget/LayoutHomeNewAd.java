/*
 * Shows the offer from HomeModel.getNewPandaExclusive() as a card: the constructor inflates the
 * layout and binds four text views, and initData fills them. It writes the goods name, the cycle
 * with a months suffix, a struck-through original price and the discounted price, both printed
 * without trailing zeros.
 */
package com.landalix.panda.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landalix.panda.R;
import com.landalix.panda.home.model.HomeModel;

import java.math.BigDecimal;

public class LayoutHomeNewAd extends RelativeLayout {
    private Context context;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_originalprice)
    TextView tv_originalprice;
    @BindView(R.id.tv_newprice)
    TextView tv_newprice;

    private LayoutHomeNewAd(Context context) {
        super(context);
        this.context = context;
    }

    public LayoutHomeNewAd(Context context,AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_home_new_ad, this, true);
        ButterKnife.bind(this);
    }

    /**
     * model and getNewPandaExclusive() must be non-null, since both are dereferenced directly for
     * every value below.
     */
    public void initData(HomeModel model) {
        BigDecimal bg1 = new BigDecimal(model.getNewPandaExclusive().getActivityDiscount());
        BigDecimal bg2 = new BigDecimal(model.getNewPandaExclusive().getCycle());
        BigDecimal bg3 = new BigDecimal(model.getNewPandaExclusive().getAdviceMoney1());
        BigDecimal bg10 = new BigDecimal("10");
        // Original price is cycle × adviceMoney1, multiplied as primitives before wrapping.
        // Example: cycle 12 and adviceMoney1 100 give 1200.
        BigDecimal bg4 = new BigDecimal(Integer.valueOf(model.getNewPandaExclusive().getCycle()).intValue() * model.getNewPandaExclusive().getAdviceMoney1());
        tvTitle.setText(model.getNewPandaExclusive().getGoodsName());
        tvMonth.setText(model.getNewPandaExclusive().getCycle() + "个月");

        // toPlainString keeps 1200 as 1200; after stripTrailingZeros, plain toString would print
        // it as 1.2E+3.
        String oldStr = "原价 ："+bg4.stripTrailingZeros().toPlainString();
        SpannableString ss = new SpannableString(oldStr);
        StrikethroughSpan scc = new StrikethroughSpan();
        // The strike runs from index 0 to the end, so the label is struck through along with the
        // number.
        ss.setSpan(scc, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_originalprice.setText(ss);
        // New price is adviceMoney1 × cycle × discount / 10, exact: a division by ten always ends.
        // Example: 33 × 1 × 8.5 = 280.5, and 280.5 / 10 = 28.05.
        tv_newprice.setText(bg3.multiply(bg2).multiply(bg1).divide(bg10).stripTrailingZeros().toPlainString());
    }
}

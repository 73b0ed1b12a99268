/*
 * Shows the offer from HomeModel.getPreferential() as a card: after inflating and binding,
 * initData writes its goods name, its cycle followed by a months suffix, a struck-through original
 * price and the discounted price. Prices go through stripTrailingZeros and then toPlainString, so
 * 1020.0 shows as 1020 and never in exponent form.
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

public class LayoutHomePreferential extends RelativeLayout {
    private Context context;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_originalprice)
    TextView tv_originalprice;
    @BindView(R.id.tv_newprice)
    TextView tv_newprice;

    private LayoutHomePreferential(Context context) {
        super(context);
        this.context = context;
    }

    public LayoutHomePreferential(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_home_preferential, this, true);
        ButterKnife.bind(this);
    }

    /**
     * model and getPreferential() must be non-null; every value below is read from
     * getPreferential() again.
     */
    public void initData(HomeModel model) {
        BigDecimal bg1 = new BigDecimal(model.getPreferential().getActivityDiscount());
        BigDecimal bg2 = new BigDecimal(model.getPreferential().getCycle());
        BigDecimal bg3 = new BigDecimal(model.getPreferential().getAdviceMoney1());
        BigDecimal bg10 = new BigDecimal("10");
        // Cycle × adviceMoney1 is multiplied as primitives and only then turned into a BigDecimal.
        // Example: cycle 3 and adviceMoney1 50 give 150, shown struck through after the label.
        BigDecimal bg4 = new BigDecimal(Integer.valueOf(model.getPreferential().getCycle()).intValue() * model.getPreferential().getAdviceMoney1());
        tvTitle.setText(model.getPreferential().getGoodsName());
        tvMonth.setText(model.getPreferential().getCycle() + "个月");

        String oldStr = "原价 ："+bg4.stripTrailingZeros().toPlainString();
        SpannableString ss = new SpannableString(oldStr);
        StrikethroughSpan scc = new StrikethroughSpan();
        // Covers the whole text, so the label is struck through along with the number.
        ss.setSpan(scc, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_originalprice.setText(ss);
        // Exact, as a division by ten always ends. Example: 100 × 12 × 8.5 = 10200.0, and
        // 10200.0 / 10 = 1020.0, shown as 1020.
        tv_newprice.setText(bg3.multiply(bg2).multiply(bg1).divide(bg10).stripTrailingZeros().toPlainString());
    }
}

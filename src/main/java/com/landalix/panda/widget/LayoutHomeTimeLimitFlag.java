/*
 * Shows the offer from HomeModel.getTimeLimitFlag() as a card with a countdown. initData fills the
 * same name, months, struck-through original price and discounted price as the other offer cards,
 * and adds the discount with a suffix. It then parses the offer's start and end times to decide
 * whether the countdown runs. The countdown starts with the milliseconds left only when the
 * current time lies strictly between start and end; otherwise it is stopped.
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

import cn.iwgang.countdownview.CountdownView;

import com.landalix.panda.R;
import com.landalix.panda.home.model.HomeModel;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LayoutHomeTimeLimitFlag extends RelativeLayout {
    private Context context;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_originalprice)
    TextView tv_originalprice;
    @BindView(R.id.tv_newprice)
    TextView tv_newprice;
    @BindView(R.id.countdownview)
    CountdownView countdownView;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;

    private LayoutHomeTimeLimitFlag(Context context) {
        super(context);
        this.context = context;
    }

    public LayoutHomeTimeLimitFlag(Context context,AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_home_timelmitflag, this, true);
        ButterKnife.bind(this);
    }

    /**
     * model and getTimeLimitFlag() must be non-null; each call rewrites every shown value and
     * decides the countdown afresh.
     */
    public void initData(HomeModel model) {
        BigDecimal bg1 = new BigDecimal(model.getTimeLimitFlag().getActivityDiscount());
        BigDecimal bg2 = new BigDecimal(model.getTimeLimitFlag().getCycle());
        BigDecimal bg3 = new BigDecimal(model.getTimeLimitFlag().getAdviceMoney1());
        BigDecimal bg10 = new BigDecimal("10");
        // Original price, cycle × adviceMoney1, computed as primitives before wrapping. Example: 6
        // × 40 = 240.
        BigDecimal bg4 = new BigDecimal(Integer.valueOf(model.getTimeLimitFlag().getCycle()).intValue() * model.getTimeLimitFlag().getAdviceMoney1());
        tvTitle.setText(model.getTimeLimitFlag().getGoodsName());
        tvMonth.setText(model.getTimeLimitFlag().getCycle() + "个月");

        String oldStr = "原价 ："+bg4.stripTrailingZeros().toPlainString();
        SpannableString ss = new SpannableString(oldStr);
        StrikethroughSpan scc = new StrikethroughSpan();
        ss.setSpan(scc, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_originalprice.setText(ss);
        // Same formula as the other cards, exact. Example: 33 × 1 × 8.5 / 10 gives 28.05.
        tv_newprice.setText(bg3.multiply(bg2).multiply(bg1).divide(bg10).stripTrailingZeros().toPlainString());

        // The discount is shown as the model gives it, with no arithmetic.
        tvDiscount.setText(model.getTimeLimitFlag().getActivityDiscount()+"折");

        // Both times are parsed with this pattern in the device's default time zone, and the
        // current time is taken once and used for both differences.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        Date endDate = null,beginDate = null;
        try {
            // End is parsed first: if it fails, start is never parsed, and if only start fails,
            // endDate keeps its value but diff2 stays 0.
            endDate = sdf.parse(model.getTimeLimitFlag().getEndDate());
            beginDate = sdf.parse(model.getTimeLimitFlag().getStartDate());
        }catch (Exception e){
            e.printStackTrace();
        }
        // diff is the milliseconds left until the end. diff2 is the milliseconds since the start.
        // A date that did not parse counts as 0, so the countdown does not run.
        long diff = endDate == null ? 0 : endDate.getTime() - curDate.getTime();
        long diff2 = beginDate == null ? 0 : curDate.getTime() - beginDate.getTime();
        countdownView.restart();
        // Both differences must be strictly positive. Example: start 10:00, end 12:00, now 11:00
        // gives diff 3,600,000 and diff2 3,600,000, so a one-hour countdown runs; at exactly
        // 10:00, diff2 is 0 and the countdown stops.
        if(diff>0&&diff2>0){
            countdownView.start(diff);
        }else {
            countdownView.stop();
        }
    }
}

package com.landalix.panda.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

/**
 * Counts down the time left to pay an order and writes it into the given TextView as minutes and
 * seconds ("29:59"), ending at "00:00".
 */
public class CustomRechargeDownTimer extends CountDownTimer {

    private TextView textView;

    public CustomRechargeDownTimer(long millisInFuture, long countDownInterval, Context context, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = (millisUntilFinished + 500) / 1000;
        textView.setText(String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    public void onFinish() {
        textView.setText("00:00");
    }
}

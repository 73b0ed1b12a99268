package com.landalix.panda.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Counts down on the get-code button after a code was sent: while counting, the button is
 * disabled and shows the seconds left ("59s"); at the end it is enabled again with "重新获取".
 * context and type (the caller's style switch, always 1) do not change this one look.
 */
public class CountDownButton extends CountDownTimer {

    private Button button;

    public CountDownButton(long millisInFuture, long countDownInterval, Context context, Button button, int type) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Rounded to the nearest second, so a tick that comes a few ms late still shows its second.
        button.setText((millisUntilFinished + 500) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText("重新获取");
    }
}

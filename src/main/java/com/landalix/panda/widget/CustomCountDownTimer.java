package com.landalix.panda.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts down millisInFuture on the main thread: onTick at the start and after every
 * countDownInterval, with the milliseconds left, then onFinish. start() begins again from the full
 * time, also after cancel(); cancel() drops the pending tick. The third value (the caller passes
 * 0) does not change the count.
 */
public abstract class CustomCountDownTimer {

    private final long millisInFuture;
    private final long countDownInterval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long stopTimeInFuture;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                onFinish();
                return;
            }
            onTick(millisLeft);
            // The next tick lands on the next whole interval, or at the end when less is left.
            long delay = millisLeft % countDownInterval;
            handler.postDelayed(this, delay == 0 ? countDownInterval : delay);
        }
    };

    public CustomCountDownTimer(long millisInFuture, long countDownInterval, long flag) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public synchronized final CustomCountDownTimer start() {
        handler.removeCallbacks(tick);
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        handler.post(tick);
        return this;
    }

    public synchronized final void cancel() {
        handler.removeCallbacks(tick);
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}

/*
 * Checks two countdowns on the main looper, with Robolectric's virtual clock standing in for time.
 * The first is CustomCountDownTimer running 4000 ms with a 1000 ms step. The second is
 * CountDownButton running 60000 ms on a button. idleFor advances the clock and runs whatever fell
 * due, so each step's ticks can be asserted exactly.
 */
package com.landalix.panda.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The splash screen's 4 s count (CustomCountDownTimer) and the get-code button's count
 * (CountDownButton).
 */
@RunWith(RobolectricTestRunner.class)
public class CountDownTest {

    /**
     * Ticks are stored as whole seconds left, by integer division; for example, 3999 ms would be
     * stored as 3.
     */
    private final List<Long> ticks = new ArrayList<>();
    private int finishes;

    private final CustomCountDownTimer timer = new CustomCountDownTimer(4000, 1000, 0) {
        @Override
        public void onTick(long millisUntilFinished) {
            ticks.add(millisUntilFinished / 1000);
        }

        @Override
        public void onFinish() {
            finishes++;
        }
    };

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void timerTicksEachSecondThenFinishesOnce() {
        timer.start();
        // idleFor(0) runs the first tick, which comes at once with 4 s left.
        idleFor(0);
        assertEquals(Arrays.asList(4L), ticks);
        idleFor(1000);
        assertEquals(Arrays.asList(4L, 3L), ticks);
        assertEquals(0, finishes);
        // At 4000 ms the count finishes instead of ticking again, so a 0 tick never appears.
        idleFor(3000);
        assertEquals(Arrays.asList(4L, 3L, 2L, 1L), ticks);
        assertEquals(1, finishes);
        // More time adds nothing: the finish happens once.
        idleFor(5000);
        assertEquals(4, ticks.size());
        assertEquals(1, finishes);
    }

    @Test
    public void cancelStopsTheCountAndStartBeginsAgainFromTheFullTime() {
        timer.start();
        // Cancelled at 1.5 s, after the 4 and 3 ticks, so the long wait brings no further tick or
        // finish.
        idleFor(1500);
        timer.cancel();
        idleFor(10000);
        assertEquals(Arrays.asList(4L, 3L), ticks);
        assertEquals(0, finishes);

        // A restart ticks 4 again and counts the full 4000 ms afresh.
        timer.start();
        idleFor(0);
        assertEquals(Arrays.asList(4L, 3L, 4L), ticks);
        idleFor(4000);
        assertEquals(1, finishes);
    }

    @Test
    public void codeButtonIsDisabledWhileCountingAndEnabledAgainAtTheEnd() {
        Button button = new Button(RuntimeEnvironment.getApplication());
        button.setText("获取验证码");
        // The button shows the seconds left followed by s, and stays disabled until all 60 s have
        // passed.
        new CountDownButton(60000, 1000, button.getContext(), button, 1).start();
        idleFor(0);
        assertFalse(button.isEnabled());
        assertEquals("60s", button.getText().toString());
        idleFor(1000);
        assertEquals("59s", button.getText().toString());
        idleFor(59000);
        assertTrue(button.isEnabled());
        assertEquals("重新获取", button.getText().toString());
    }
}

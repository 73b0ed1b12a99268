package com.landalix.panda.mine;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife ignores taps between one tap and the main looper's next turn, through a static flag.
 * A test that ends right after a tap leaves the flag down for every later test of the JVM (the
 * queued reset is dropped), so each test starts by raising it.
 */
final class Taps {

    private Taps() {
    }

    static void enable() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}

/*
 * Builds a VerticalBannerView in a 600 by 60 frame and runs it with a two-item adapter. It then
 * does what a refresh does and checks that a three-item adapter takes over and cycles through its
 * items on the virtual clock. TextAdapter gives a plain TextView per item and puts the item's
 * string on it.
 */
package com.landalix.panda.widget.VerticalBanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home page's notice ticker: every refresh stops it and sets a new adapter.
 */
@RunWith(RobolectricTestRunner.class)
public class VerticalBannerViewTest {

    private static class TextAdapter extends BaseBannerAdapter<String> {
        TextAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(VerticalBannerView parent) {
            return new TextView(parent.getContext());
        }

        @Override
        public void setItem(View view, String data) {
            ((TextView) view).setText(data);
        }
    }

    /**
     * Child 0 is read as the item on show.
     */
    private static String shown(VerticalBannerView banner) {
        return ((TextView) banner.getChildAt(0)).getText().toString();
    }

    @Test
    public void aNewAdapterReplacesTheOldOneAndRollsThroughItsItems() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        VerticalBannerView banner = new VerticalBannerView(activity);
        root.addView(banner, new FrameLayout.LayoutParams(600, 60));
        activity.setContentView(root);

        banner.setAdapter(new TextAdapter(Arrays.asList("old 1", "old 2")));
        banner.start();
        // Two seconds of the old adapter running, so the refresh comes mid-cycle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        // What a refresh does: stop, then a new adapter, then start.
        banner.stop();
        banner.setAdapter(new TextAdapter(Arrays.asList("new 1", "new 2", "new 3")));
        banner.start();
        // start is called twice, and the waits below still show one item per step.
        banner.start();
        shadowOf(Looper.getMainLooper()).idle();
        // Two children after the switch, with the new first item on show, means the old adapter's
        // views are gone.
        assertEquals(2, banner.getChildCount());
        assertEquals("new 1", shown(banner));

        // After 5.5 s, then after each further 5 s, the banner moves one item on and wraps from
        // the third back to the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        assertEquals("new 2", shown(banner));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals("new 3", shown(banner));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals("new 1", shown(banner));
    }
}

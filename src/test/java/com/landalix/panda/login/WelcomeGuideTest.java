/*
 * Robolectric tests of the splash screen WelcomeActivity and the first-run GuideActivity. The
 * first_enter value, kept through SpUtils, picks the route. When it is false, the splash counts
 * down into MainActivity, or the user skips straight there. When it is unset, the splash opens the
 * guide at once, and finishing the guide stores false. Time is driven by idling the main looper
 * for fixed spans, and started screens are read back from the activity's shadow.
 */
package com.landalix.panda.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.landalix.panda.R;
import com.landalix.panda.common.utils.SpUtils;
import com.landalix.panda.home.view.HtmlWebActivity;
import com.landalix.panda.login.view.GuideActivity;
import com.landalix.panda.login.view.MainActivity;
import com.landalix.panda.login.view.WelcomeActivity;
import com.landalix.panda.testing.TestBackend;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The splash and the first-run guide.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeGuideTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    private static Intent next(Activity activity) {
        // Removes and returns the most recently started intent, or null once none are left.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static WelcomeActivity splash() {
        // Stored before the activity is built, so its creation takes the countdown path instead of
        // the guide.
        SpUtils.put(RuntimeEnvironment.getApplication(), "first_enter", false);
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    @Test
    public void countdownOpensMainAfterFourSeconds() {
        WelcomeActivity activity = splash();
        // At 3.9 seconds nothing has started yet. The wait below then advances the clock 100 ms
        // per check until the splash finishes. So MainActivity opens no earlier than the
        // four-second mark, and by then the label reads 0s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertNull(next(activity));
        TestBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return activity.isFinishing();
        });
        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
        assertEquals("0s", ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void tappingTheTimeSkips() {
        WelcomeActivity activity = splash();
        // The tap needs only one idle, since skipping does not wait on the countdown.
        activity.findViewById(R.id.ll_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingTheAdOpensMainThenItsPage() {
        WelcomeActivity activity = splash();
        View ad = activity.findViewById(R.id.welcome_img);
        // Before the ad has arrived a tap does nothing; once it has, the tap opens both screens.
        TestBackend.waitFor(() -> {
            ad.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return activity.isFinishing();
        });
        // Started screens come back latest first: the web page lies on top of MainActivity.
        Intent page = next(activity);
        assertEquals(HtmlWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
        // The catalogue's splash entry supplies the expected title and url. htmlUrl is matched
        // only by its ending because the intent's address may carry more in front of it.
        JsonObject splash = TestBackend.start().catalogue().getAsJsonObject("splash");
        assertEquals(splash.get("title").getAsString(), page.getStringExtra("title"));
        assertTrue(page.getStringExtra("htmlUrl").endsWith(splash.get("url").getAsString()));
    }

    @Test
    public void firstStartOpensTheGuide() {
        // first_enter is not set here, so the splash goes straight to the guide and finishes.
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(GuideActivity.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guidePagesLeadToMainAndRememberTheFirstStart() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // With four guide pages, three taps turn pages and the fourth tap leaves the guide.
        assertEquals(4, pager.getAdapter().getCount());
        // Each tap on a page but the last turns to the next one.
        for (int page = 0; page < 3; page++) {
            currentPageImage(pager).performClick();
            // Lets the page scroll run to its end, as the frames drawn meanwhile would.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // computeScroll applies the final scroll position, so getCurrentItem reports the new
            // page.
            pager.computeScroll();
            assertEquals(page + 1, pager.getCurrentItem());
            assertNull(next(activity));
        }
        currentPageImage(pager).performClick();
        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
        // The default of true means this passes only if the guide really wrote false.
        assertFalse((Boolean) SpUtils.get(activity, "first_enter", true));
        assertTrue(activity.isFinishing());
    }

    private static View currentPageImage(ViewPager pager) {
        // Picks the child whose left edge equals the pager's scroll offset, which is the page in
        // view. The match uses position rather than child index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return page.findViewById(R.id.imgGuide);
            }
        }
        throw new AssertionError("no page at the current position");
    }
}

/*
 * Checks the find tab and the screens it leads to against the test backend, comparing what they
 * show with the backend's catalogue JSON, which setUp reads before each test. Helpers drive the UI
 * as a user would: row scrolls a ListView so a position has a child view, pullUp scrolls to the
 * end and drags the refresh layout upward with synthetic touches to load more, and awaitNext polls
 * until a click's asynchronous work has started an activity. Tests cover the two-item news preview
 * and its links, with login gating for the activities centre, paged news loading, activities that
 * are over or running, and switching the oil price province through a picker dialog.
 */
package com.landalix.panda.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.landalix.panda.R;
import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.find.view.ActivitiesCenterActivity;
import com.landalix.panda.find.view.FindFragment;
import com.landalix.panda.find.view.ToDayOilPriceActivity;
import com.landalix.panda.home.view.HtmlWebActivity;
import com.landalix.panda.home.view.NewsListActivity;
import com.landalix.panda.home.view.OneNewActivity;
import com.landalix.panda.login.view.RegisterOrLoginActivity;
import com.landalix.panda.testing.TestBackend;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Find page, news list, activities centre, today's oil price.
 */
@RunWith(RobolectricTestRunner.class)
public class FindTest {

    /**
     * The backend's catalogue, whose news, activities and oilPrices the screens are expected to
     * show in order.
     */
    private JsonObject catalogue;

    @Before
    public void setUp() throws Exception {
        catalogue = TestBackend.start().catalogue();
    }

    private JsonObject news(int i) {
        // Tests compare news(i) with row i, so the screens must show news in catalogue order.
        return catalogue.getAsJsonArray("news").get(i).getAsJsonObject();
    }

    private static void idle() {
        // Runs pending main-looper work so layout, posted click handling and adapter updates
        // settle before asserting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertOpens(Class<?> cls, Intent intent) {
        // Compares by class name because getNextStartedActivity yields the Intent, not the started
        // Activity.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    private static Intent awaitNext(Activity activity) {
        // One-slot array so the lambda can hand back the intent it found.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda keeps the one that
        // ended the wait rather than asking again.
        TestBackend.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The row of that position, scrolled into view. */
    private static View row(ListView list, int position) {
        list.setSelection(position);
        idle();
        // getChildAt counts from the first visible row; for example, position 7 with first visible
        // position 4 is child 3.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Scrolls the list to its end and pulls it up past the refresh layout's threshold, as a finger
     * does to load more.
     */
    private static void pullUp(ListView list, View refresh) {
        // Scrolling to the last row first makes the drag a pull past the end of the list, not a
        // scroll.
        list.setSelection(list.getCount() - 1);
        idle();
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        float h = refresh.getHeight();
        // The finger moves upward from 90% to 10% of the layout's height, along its horizontal
        // middle.
        float[] ys = {h * 0.9f, h * 0.5f, h * 0.1f};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE};
        for (int i = 0; i < ys.length; i++) {
            // All events share down time t and are spaced 10 ms apart: DOWN at 0.9h, then MOVE to
            // 0.5h and 0.1h, followed by UP at 0.1h after 40 ms.
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], x, ys[i], 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, ys[2], 0));
    }

    @Test
    public void findPageShowsTheTwoNewestNewsAndLeadsOn() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FindFragment fragment = new FindFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListView list = host.findViewById(R.id.consult_lv);
        // The find page previews only the two newest news, so the adapter settles at two items.
        TestBackend.waitFor(() -> list.getAdapter().getCount() == 2);
        idle();
        assertEquals(news(0).get("title").getAsString(), text(list.getChildAt(0), R.id.consult_title_tv));
        assertEquals(news(1).get("title").getAsString(), text(list.getChildAt(1), R.id.consult_title_tv));

        list.getChildAt(1).performClick();
        // The article opens only after asynchronous work, so the intent is polled for rather than
        // read at once.
        Intent article = awaitNext(host);
        assertOpens(OneNewActivity.class, article);
        assertEquals(news(1).get("title").getAsString(), article.getStringExtra("title"));
        // The article's content field travels as the htmlUrl extra.
        assertEquals(news(1).get("content").getAsString(), article.getStringExtra("htmlUrl"));

        host.findViewById(R.id.find_notice_ll).performClick();
        // These taps start their screens directly, so the intents are read without waiting; idling
        // between taps lets each one finish first.
        Intent notices = shadowOf(host).getNextStartedActivity();
        assertOpens(HtmlWebActivity.class, notices);
        assertEquals(UrlConfig.NOTICELIST, notices.getStringExtra("htmlUrl"));
        idle();
        host.findViewById(R.id.industry_consult_ll).performClick();
        assertOpens(NewsListActivity.class, shadowOf(host).getNextStartedActivity());
        idle();
        // The activities centre needs a login.
        host.findViewById(R.id.find_act_ll).performClick();
        assertOpens(RegisterOrLoginActivity.class, shadowOf(host).getNextStartedActivity());
        idle();
        // Once signed in, the same tap leads to the centre instead of the login screen.
        TestBackend.signIn();
        host.findViewById(R.id.find_act_ll).performClick();
        assertOpens(ActivitiesCenterActivity.class, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void newsListLoadsPageByPageAndOpensAnArticle() {
        NewsListActivity activity = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv);
        int all = catalogue.getAsJsonArray("news").size();
        // The first page holds five news; one pull then loads the rest, up to the catalogue's
        // total.
        TestBackend.waitFor(() -> list.getAdapter().getCount() == 5);
        pullUp(list, activity.findViewById(R.id.refresh));
        TestBackend.waitFor(() -> list.getAdapter().getCount() == all);
        idle();

        row(list, 2).performClick();
        Intent article = awaitNext(activity);
        assertOpens(OneNewActivity.class, article);
        assertEquals(news(2).get("title").getAsString(), article.getStringExtra("title"));
        assertEquals(news(2).get("content").getAsString(), article.getStringExtra("htmlUrl"));
    }

    @Test
    public void activitiesCentreOpensRunningActivitiesOnly() {
        TestBackend.signIn();
        ActivitiesCenterActivity activity = Robolectric.buildActivity(ActivitiesCenterActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        JsonArray activities = catalogue.getAsJsonArray("activities");
        // The footer counts as a row of the list.
        TestBackend.waitFor(() -> list.getAdapter().getCount() == 5 + 1);
        pullUp(list, activity.findViewById(R.id.refresh));
        // The footer row is counted here too, so the full list is the catalogue's size plus one.
        TestBackend.waitFor(() -> list.getAdapter().getCount() == activities.size() + 1);
        idle();

        for (int i = 0; i < activities.size(); i++) {
            JsonObject item = activities.get(i).getAsJsonObject();
            View row = row(list, i);
            assertEquals(item.get("title").getAsString(), text(row, R.id.tvTitle));
            boolean over = item.get("over").getAsBoolean();
            // The end image marks an activity that is over; running rows keep it gone.
            assertEquals(over ? View.VISIBLE : View.GONE, row.findViewById(R.id.end_img).getVisibility());
            row.performClick();
            // Read without waiting: a row that is over starts nothing, and a running row starts
            // its page at once.
            Intent page = shadowOf(activity).getNextStartedActivity();
            if (over) {
                assertNull(page);
                continue;
            }
            assertOpens(HtmlWebActivity.class, page);
            assertEquals(item.get("title").getAsString(), page.getStringExtra("title"));
            // The page URL ends with "activity" followed by the item's id and ".html".
            assertTrue(page.getStringExtra("htmlUrl").endsWith("activity" + item.get("id").getAsString() + ".html"));
            boolean shared = item.get("share").getAsBoolean();
            // shareUrl repeats htmlUrl only for activities marked share, and is null otherwise.
            assertEquals(shared ? page.getStringExtra("htmlUrl") : null, page.getStringExtra("shareUrl"));
            // Idling lets the tap finish before the next row is scrolled to.
            idle();
        }
    }

    @Test
    public void oilPriceShowsTheProvinceAndSwitchesOnChoice() {
        ToDayOilPriceActivity activity = Robolectric.buildActivity(ToDayOilPriceActivity.class).setup().get();
        String[] provinces = activity.getResources().getStringArray(R.array.login_provinces);
        // The screen opens on the first province in the resource list.
        assertPrices(activity, provinces[0]);

        activity.findViewById(R.id.select_provinces_ll).performClick();
        idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The index is looked up so the tap does not depend on where the province sits in the
        // array.
        int guangdong = java.util.Arrays.asList(provinces).indexOf("广东");
        // With a null view, the position and the id are both the province's index.
        picker.getListView().performItemClick(null, guangdong, guangdong);
        assertPrices(activity, "广东");
    }

    private void assertPrices(ToDayOilPriceActivity activity, String province) {
        JsonObject price = catalogue.getAsJsonObject("oilPrices").getAsJsonObject(province);
        // Waits on both the province label and the 92 price, so a label updated ahead of its
        // prices cannot pass.
        TestBackend.waitFor(() -> province.equals(((TextView) activity.findViewById(R.id.provinces_tv)).getText().toString())
                && price.get("p92").getAsString().equals(((TextView) activity.findViewById(R.id.price_92_tv)).getText().toString()));
        assertEquals(price.get("p95").getAsString(), ((TextView) activity.findViewById(R.id.price_95_tv)).getText().toString());
        assertEquals(price.get("p98").getAsString(), ((TextView) activity.findViewById(R.id.price_98_tv)).getText().toString());
        assertEquals(price.get("p0").getAsString(), ((TextView) activity.findViewById(R.id.price_0_tv)).getText().toString());
        assertEquals(price.get("time").getAsString(), ((TextView) activity.findViewById(R.id.time_tv)).getText().toString());
    }
}

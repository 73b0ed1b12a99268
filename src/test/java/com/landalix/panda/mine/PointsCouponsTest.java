/*
 * Drives the points screen and the coupon list against the stub server. Each test signs in a fresh
 * user and writes points or coupons straight into that user's store record. It then builds the
 * activity with Robolectric and polls the main looper until the server reply has filled the views.
 * The points test checks the total and the record count before and after a later credit, then the
 * shopping link. The coupon tests check each row's status label and contrast, which rows lead
 * home, and the empty view.
 */
package com.landalix.panda.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.landalix.panda.R;
import com.landalix.panda.common.eventbus.BusBalanceExchange;
import com.landalix.panda.login.view.MainActivity;
import com.landalix.panda.mall.view.MallListActivity;
import com.landalix.panda.mine.view.CouponsListActivity;
import com.landalix.panda.mine.view.MineIntegralActivity;
import com.landalix.panda.testing.TestBackend;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.Store;

/**
 * The points with their records, and the coupons.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsCouponsTest {

    /**
     * The store record of the user that setUp signs in. Tests change its fields directly, and the
     * stub server answers from the same store on its next request.
     */
    private Store.User user;

    @Before
    public void setUp() {
        // Signing in starts the stub server and keeps the token in BaseApplication, which
        // Seed.user uses to find this user's record.
        TestBackend.signIn();
        user = Seed.user();
    }

    /**
     * Adds a coupon worth 10 with an expiry relative to now. A negative expiresIn gives one
     * already expired; for example, -3600_000 is one hour ago.
     */
    private Store.Coupon coupon(String title, String status, long expiresIn) {
        Store.Coupon coupon = new Store.Coupon();
        coupon.id = TestBackend.store().nextId();
        coupon.title = title;
        coupon.money = 10;
        coupon.status = status;
        coupon.expires = System.currentTimeMillis() + expiresIn;
        user.coupons.add(coupon);
        return coupon;
    }

    @Test
    public void pointsShowRecordsAndRefreshAfterABalanceExchange() {
        // Clearing points and records first makes the figures exact: 100 - 30 = 70, with two
        // records.
        user.points = 0;
        user.pointRecords.clear();
        TestBackend.store().addPoints(user, 100, "签到");
        TestBackend.store().addPoints(user, -30, "积分兑换");
        ActivityController<MineIntegralActivity> controller = Robolectric.buildActivity(MineIntegralActivity.class).setup();
        MineIntegralActivity activity = controller.get();
        TextView total = activity.findViewById(R.id.tvIntegral);
        RecyclerView records = activity.findViewById(R.id.rvIntegralUsageRecord);
        // The total comes from a network reply, so it is polled for rather than read at once.
        TestBackend.waitFor(() -> "70".equals(total.getText().toString()));
        assertEquals(2, records.getAdapter().getItemCount());

        // A further 50 makes 70 + 50 = 120 and a third record. The event and the pause and resume
        // give the screen its chances to reload.
        TestBackend.store().addPoints(user, 50, "余额兑换赠送");
        EventBus.getDefault().post(new BusBalanceExchange());
        controller.pause().resume();
        TestBackend.waitFor(() -> "120".equals(total.getText().toString()));
        assertEquals(3, records.getAdapter().getItemCount());

        activity.findViewById(R.id.tvShopping).performClick();
        // An always-true condition just idles the main looper once, so work posted by the click
        // runs.
        TestBackend.waitFor(() -> true);
        assertEquals(MallListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void couponsShowStatusAndAnUnusedOneLeadsHome() {
        // Coupons are added with status 3 (frozen), 0 (unused), 1 (used), and 0 past its expiry.
        user.coupons.clear();
        coupon("冻结红包", "3", 3600_000L);
        coupon("可用红包", "0", 3600_000L);
        coupon("已用红包", "1", 3600_000L);
        coupon("过期红包", "0", -3600_000L);
        CouponsListActivity activity = Robolectric.buildActivity(CouponsListActivity.class).setup().get();
        ListView lv = activity.findViewById(R.id.lv);
        TestBackend.waitFor(() -> lv.getCount() == 4);
        // Rows come out in reverse order of adding, so row 0 is the expired coupon and row 3 the
        // frozen one. The expired unused coupon shows the expired label, not the use label.
        String[] statuses = {"已过期", "已使用", "去使用", "冻结"};
        for (int i = 0; i < statuses.length; i++) {
            TextView status = (TextView) Seed.rowChild(lv, i, R.id.go_use_tv);
            assertEquals(statuses[i], status.getText().toString());
            // Readable on the white row, whatever outline the status gets.
            assertTrue(statuses[i], ColorUtils.calculateContrast(status.getCurrentTextColor(), Color.WHITE) >= 4.5);
        }

        // Tapping the expired row starts nothing. Tapping row 2, the usable coupon, opens the main
        // screen on tab 0 and finishes the list.
        Seed.tapRow(lv, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        Seed.tapRow(lv, 2);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("targetTab", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noCouponsShowsTheEmptyView() {
        user.coupons.clear();
        CouponsListActivity activity = Robolectric.buildActivity(CouponsListActivity.class).setup().get();
        // The empty view appears once the reply arrives, and the list is hidden rather than shown
        // with no rows.
        TestBackend.waitFor(() -> activity.findViewById(R.id.no_data_ll).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.lv).getVisibility());
    }
}

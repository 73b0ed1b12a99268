/*
 * Robolectric tests for the mall order list and its two detail screens, run against orders seeded
 * into the stub backend's store. The list activity holds four fragments in a ViewPager, found by
 * their pager tags, and each filters the same orders by status. A row tap opens the checkout, the
 * physical-goods details or the virtual-goods details depending on the order. Some tests also feed
 * a parsed answer straight into a fragment or activity callback to cover data with missing fields.
 */
package com.landalix.panda.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.landalix.panda.R;
import com.landalix.panda.mall.model.MallOrderCheckStandModel;
import com.landalix.panda.mall.view.MallCheckStandActivity;
import com.landalix.panda.mine.model.MallOrderListModel;
import com.landalix.panda.mine.view.MallActualOrderDetailsActivity;
import com.landalix.panda.mine.view.MallOrderDetailsActivity;
import com.landalix.panda.mine.view.MallOrderListActivity;
import com.landalix.panda.mine.view.fragment.MallOrderListFragment;
import com.landalix.panda.testing.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

/**
 * The mall orders in four tabs, and the details of virtual and physical goods.
 */
@RunWith(RobolectricTestRunner.class)
public class MallOrdersTest {

    /**
     * The signed-in user's store record; orders are seeded into it.
     */
    private Store.User user;

    @Before
    public void setUp() {
        TestBackend.signIn();
        user = Seed.user();
    }

    /**
     * Every tab fragment has its list under the same lv id in its own view.
     */
    private static ListView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.lv);
    }

    /**
     * Reads the goods name of each adapter item, in adapter order.
     */
    private static List<String> names(ListView lv) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            names.add(((MallOrderListModel.MallOrderList) lv.getAdapter().getItem(i)).getGoodsName());
        }
        return names;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsListTheirOrdersOpenTheRightScreenAndDeleteReloads() {
        Store.MallOrder unpaid = Seed.mallOrder(user, "加油卡100元", false, 0, 0);
        Seed.mallOrder(user, "话费券", false, 1, 0);
        Store.MallOrder sent = Seed.mallOrder(user, "保温杯", true, 1, 1);
        Store.MallOrder done = Seed.mallOrder(user, "雨伞", true, 1, 2);
        MallOrderListActivity activity = Robolectric.buildActivity(MallOrderListActivity.class).setup().get();
        List<Fragment> tabs = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // The ViewPager adapter tags each page fragment as "android:switcher:" + the pager id
            // + ":" + the page index.
            tabs.add(activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + i));
        }
        // Waits for both the all tab (4 orders) and the last tab (1 order), so every tab has
        // loaded before the lists are compared.
        TestBackend.waitFor(() -> list(tabs.get(0)).getCount() == 4 && list(tabs.get(3)).getCount() == 1);
        // The all tab lists the orders newest first, the reverse of the order they were seeded in.
        assertEquals(List.of("雨伞", "保温杯", "话费券", "加油卡100元"), names(list(tabs.get(0))));
        assertEquals(List.of("话费券"), names(list(tabs.get(1))));
        assertEquals(List.of("保温杯"), names(list(tabs.get(2))));
        assertEquals(List.of("雨伞"), names(list(tabs.get(3))));

        ListView all = list(tabs.get(0));
        // The top row, 雨伞, shows its total as points plus money.
        assertEquals("150积分+9.50元", ((TextView) Seed.rowChild(all, 0, R.id.money_tv)).getText().toString());
        // Row 3 is the unpaid order, so tapping it opens the checkout with that order's id.
        Seed.tapRow(all, 3);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(MallCheckStandActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(String.valueOf(unpaid.id), pay.getStringExtra("id"));
        // Row 1 (保温杯) opens the physical-goods details, and row 2 (话费券) the virtual-goods details.
        Seed.tapRow(all, 1);
        Intent actual = shadowOf(activity).getNextStartedActivity();
        assertEquals(MallActualOrderDetailsActivity.class.getName(), actual.getComponent().getClassName());
        assertEquals(String.valueOf(sent.id), actual.getStringExtra("id"));
        Seed.tapRow(all, 2);
        assertEquals(MallOrderDetailsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Only the completed order offers delete; after it the lists reload.
        assertEquals(View.GONE, Seed.rowChild(all, 1, R.id.delete_iv).getVisibility());
        // Deleting the completed order drops the all tab to three rows and leaves the completed
        // tab empty.
        Seed.rowChild(all, 0, R.id.delete_iv).performClick();
        TestBackend.waitFor(() -> all.getCount() == 3);
        assertFalse(user.mallOrders.contains(done));
        TestBackend.waitFor(() -> tabs.get(3).getView().findViewById(R.id.no_data_ll).getVisibility() == View.VISIBLE);
    }

    @Test
    public void physicalDetailsShowAddressAndDelivery() {
        Store.MallOrder order = Seed.mallOrder(user, "保温杯", true, 1, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallActualOrderDetailsActivity.class)
                .putExtra("id", String.valueOf(order.id));
        MallActualOrderDetailsActivity activity = Robolectric.buildActivity(MallActualOrderDetailsActivity.class, intent)
                .setup().get();
        TestBackend.waitFor(() -> order.orderNo.equals(text(activity, R.id.order_no_tv)));
        assertEquals("保温杯", text(activity, R.id.name_tv));
        assertEquals("已发货", text(activity, R.id.status_tv));
        assertEquals("张三", text(activity, R.id.address_details_tv));
        assertEquals("地址:北京市朝阳区一号", text(activity, R.id.address_name_tv));
        assertEquals("x2", text(activity, R.id.num_tv));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.kd_ll).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.kd_status_tv).getVisibility());
        assertEquals("75.0积分+4.75元", text(activity, R.id.tvPrice));

        // Without a quantity there is no unit price, but the rest of the order still shows.
        activity.onMallOrderDetailsData(new Gson().fromJson("{\"mallOrder\":{\"orderno\":\"S9\",\"money\":\"8.00\","
                + "\"pointPay\":100,\"status\":\"2\",\"sendStatus\":\"2\"}}", MallOrderCheckStandModel.class));
        assertEquals("S9", text(activity, R.id.order_no_tv));
        assertEquals("100积分+8.00元", text(activity, R.id.total_money_tv));
        assertEquals("已完成", text(activity, R.id.status_tv));
    }

    @Test
    public void anOrderWithoutStatusOrTypeOpensItsDetails() {
        MallOrderListActivity activity = Robolectric.buildActivity(MallOrderListActivity.class).setup().get();
        MallOrderListFragment all = (MallOrderListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp + ":0");
        // The seeded user has no orders, so the all tab first shows its empty state; the single
        // row is then fed in by hand.
        TestBackend.waitFor(() -> all.getView().findViewById(R.id.no_data_ll).getVisibility() == View.VISIBLE);
        all.onGetMallOrderData(new Gson().fromJson("{\"list\":[{\"id\":\"7\"}]}", MallOrderListModel.class));
        Seed.tapRow(list(all), 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(MallOrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("7", details.getStringExtra("id"));
    }

    @Test
    public void virtualDetailsShowTheOrder() {
        Store.MallOrder order = Seed.mallOrder(user, "话费券", false, 1, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallOrderDetailsActivity.class)
                .putExtra("id", String.valueOf(order.id));
        MallOrderDetailsActivity activity = Robolectric.buildActivity(MallOrderDetailsActivity.class, intent)
                .setup().get();
        TestBackend.waitFor(() -> order.orderNo.equals(text(activity, R.id.order_no_tv)));
        assertEquals("话费券", text(activity, R.id.name_tv));
        assertEquals("待发货", text(activity, R.id.status_tv));
        assertTrue(activity.findViewById(R.id.sv).getVisibility() == View.VISIBLE);
    }
}

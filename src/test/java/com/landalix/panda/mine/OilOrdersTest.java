/*
 * Covers the oil order screens: the three-tab order list with delete and pull-up paging, the order
 * details screen, and the list of one card's orders. Each reads from the stub store, which setUp
 * signs in to and gives one card. Orders are seeded through Seed.oilOrder on that card or a second
 * one, and each screen is checked once its asynchronous load has produced the expected rows.
 * orderNos turns a list's adapter into order numbers in display order, so a whole list is compared
 * in one assertion. The last test also feeds hand-made replies straight into the card record
 * screen.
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

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import com.landalix.panda.R;
import com.landalix.panda.home.view.RechargeCheckStandActivity;
import com.landalix.panda.mine.model.OrderListModel;
import com.landalix.panda.mine.view.OilOrderListActivity;
import com.landalix.panda.mine.view.OilOrderListRecordActivity;
import com.landalix.panda.mine.view.OrderDetailsActivity;
import com.landalix.panda.mine.view.fragment.OilOrderListFragment;
import com.landalix.panda.testing.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

/**
 * The oil orders in three tabs, an order's details, and the orders of one card.
 */
@RunWith(RobolectricTestRunner.class)
public class OilOrdersTest {

    private Store.User user;
    /**
     * The card most seeded orders belong to; the card record test adds a second card to compare
     * against.
     */
    private Store.OilCard card;

    @Before
    public void setUp() {
        TestBackend.signIn();
        user = Seed.user();
        card = Seed.card(user, "1000113100012345678", "张三");
    }

    /**
     * Every tab fragment and screen here keeps its list under the id lv.
     */
    private static ListView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.lv);
    }

    private static List<String> orderNos(ListView lv) {
        List<String> nos = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Adapter items are OrderListModel.OrderList, so the numbers come back in the order
            // the rows show.
            nos.add(((OrderListModel.OrderList) lv.getAdapter().getItem(i)).getOrderNo());
        }
        return nos;
    }

    @Test
    public void tabsListTheirOrdersOpenTheRightScreenAndDeleteReloads() {
        // Seeded in the order unpaid, timed out, running, done; the all tab lists them in reverse,
        // with the last one seeded first.
        Store.OilOrder unpaid = Seed.oilOrder(user, card, "recharge", 1, 100, 0, 1);
        Store.OilOrder timedOut = Seed.oilOrder(user, card, "recharge", 1, 200, 0, 60);
        Store.OilOrder running = Seed.oilOrder(user, card, "package", 3, 300, 1, 2);
        Store.OilOrder done = Seed.oilOrder(user, card, "recharge", 1, 500, 1, 3);
        OilOrderListActivity activity = Robolectric.buildActivity(OilOrderListActivity.class).setup().get();
        List<Fragment> tabs = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so
            // this finds pages 0 to 2 without going through the adapter.
            tabs.add(activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + i));
            assertTrue(tabs.get(i) instanceof OilOrderListFragment);
        }
        // Only the page shown is primary: its menu shows and it is told it is visible.
        assertTrue(tabs.get(0).isMenuVisible() && tabs.get(0).getUserVisibleHint());
        // Page 1 is built but is not the primary page.
        assertFalse(tabs.get(1).isMenuVisible());
        // Tab 0 holds all four orders, tab 1 only the running one and tab 2 only the done one; the
        // unpaid and timed-out orders appear only in tab 0.
        TestBackend.waitFor(() -> list(tabs.get(0)).getCount() == 4 && list(tabs.get(1)).getCount() == 1
                && list(tabs.get(2)).getCount() == 1);
        assertEquals(List.of(done.orderNo, running.orderNo, timedOut.orderNo, unpaid.orderNo), orderNos(list(tabs.get(0))));
        assertEquals(List.of(running.orderNo), orderNos(list(tabs.get(1))));
        assertEquals(List.of(done.orderNo), orderNos(list(tabs.get(2))));
        TabLayout tabLayout = activity.findViewById(R.id.tab_layout);
        assertEquals(3, tabLayout.getTabCount());
        // Tab 1 is the running tab, titled 执行中.
        assertEquals("执行中", tabLayout.getTabAt(1).getText().toString());

        // The rows follow the reversed order: 0 done, 1 running, 2 timed out, 3 unpaid.
        ListView all = list(tabs.get(0));
        // The unpaid order goes to the checkstand, any other to its details, both by orderNo.
        Seed.tapRow(all, 3);
        // Row 3 is the unpaid order.
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(RechargeCheckStandActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(unpaid.orderNo, pay.getStringExtra("orderNo"));
        Seed.tapRow(all, 1);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(running.orderNo, details.getStringExtra("orderNo"));

        // Only the timed-out and the completed orders offer delete.
        assertEquals(View.VISIBLE, Seed.rowChild(all, 0, R.id.delete_iv).getVisibility());
        // Row 1 (running) and row 3 (unpaid) hide the delete icon.
        assertEquals(View.GONE, Seed.rowChild(all, 1, R.id.delete_iv).getVisibility());
        assertEquals(View.VISIBLE, Seed.rowChild(all, 2, R.id.delete_iv).getVisibility());
        assertEquals(View.GONE, Seed.rowChild(all, 3, R.id.delete_iv).getVisibility());
        // No dialog is confirmed here; the click alone is expected to delete the order and reload
        // the list.
        Seed.rowChild(all, 0, R.id.delete_iv).performClick();
        TestBackend.waitFor(() -> all.getCount() == 3);
        assertFalse(user.oilOrders.contains(done));
        // The completed tab loses its only order and shows its empty view, while the running tab
        // keeps its one order.
        TestBackend.waitFor(() -> tabs.get(2).getView().findViewById(R.id.no_data_ll).getVisibility() == View.VISIBLE);
        assertEquals(1, list(tabs.get(1)).getCount());
    }

    @Test
    public void aTabLoadsItsNextPageOnPullUp() {
        // Twelve paid orders with amounts 100 to 111 and minutes 30 down to 19, plus one unpaid
        // order that the completed tab must leave out.
        for (int i = 0; i < 12; i++) {
            Seed.oilOrder(user, card, "recharge", 1, 100 + i, 1, 30 - i);
        }
        Seed.oilOrder(user, card, "recharge", 1, 100, 0, 1);
        OilOrderListActivity activity = Robolectric.buildActivity(OilOrderListActivity.class).setup().visible().get();
        Fragment done = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":2");
        ListView lv = list(done);
        // The first page holds 10 of the 12 paid orders.
        TestBackend.waitFor(() -> lv.getCount() == 10);
        Seed.pullUp(done.getView().findViewById(R.id.refresh), lv);
        // The next page adds the remaining 2, for 12 in all.
        TestBackend.waitFor(() -> lv.getCount() == 12);
        // The first order seeded lists last, so it ends the second page at index 11.
        assertEquals(user.oilOrders.get(0).orderNo, orderNos(lv).get(11));
    }

    @Test
    public void detailsShowTheOrderFromSeeOrder() {
        // With 3 and 300 as the arguments, the details show the package name 3个月套餐 and a total of
        // 900.00, three times 300.
        Store.OilOrder order = Seed.oilOrder(user, card, "package", 3, 300, 1, 5);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderNo", order.orderNo);
        OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        TextView orderNo = activity.findViewById(R.id.order_no_tv);
        TestBackend.waitFor(() -> order.orderNo.equals(orderNo.getText().toString()));
        assertEquals("3个月套餐", ((TextView) activity.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("加油计划执行中", ((TextView) activity.findViewById(R.id.status_tv)).getText().toString());
        assertEquals("900.00元", ((TextView) activity.findViewById(R.id.total_money_tv)).getText().toString());
        assertEquals("895.00元", ((TextView) activity.findViewById(R.id.pay_money_tv)).getText().toString());
        // The scroll view holding the details shows once the load succeeds.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sv).getVisibility());
        // No coupon: the discount is not one.
        assertEquals("-0.00元", ((TextView) activity.findViewById(R.id.red_money_tv)).getText().toString());

        // A coupon worth 20 is tied to the order by its id; a freshly built details screen must
        // show it as -20.00.
        Store.Coupon coupon = new Store.Coupon();
        coupon.id = TestBackend.store().nextId();
        coupon.money = 20;
        user.coupons.add(coupon);
        order.couponId = coupon.id;
        // A new activity built from the same intent loads again and sees the coupon.
        OrderDetailsActivity withCoupon = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        TextView red = withCoupon.findViewById(R.id.red_money_tv);
        TestBackend.waitFor(() -> "-20.00元".equals(red.getText().toString()));
    }

    @Test
    public void detailsOfAnUnknownOrderShowTheFailure() {
        // An order number the store does not hold.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                OrderDetailsActivity.class).putExtra("orderNo", "Y-NO-SUCH-ORDER");
        OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        // The failure view takes the place of the details view.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_fail_ll).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.sv).getVisibility());
    }

    /** Opens one card's order record, as the card list does. */
    private static OilOrderListRecordActivity cardRecord(String oilCardId) {
        // The card id goes as a string extra, as the card list sends it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OilOrderListRecordActivity.class)
                .putExtra("oilCardId", oilCardId);
        return Robolectric.buildActivity(OilOrderListRecordActivity.class, intent).setup().get();
    }

    @Test
    public void cardRecordListsThatCardsPaidOrdersOnly() {
        // An id that no card has gives an empty list and the no-data view.
        OilOrderListRecordActivity none = cardRecord("999");
        TestBackend.waitFor(() -> none.findViewById(R.id.no_data_ll).getVisibility() == View.VISIBLE);

        Store.OilCard other = Seed.card(user, "9030000000000000000", "李四");
        // Only this order is both on card and paid; the unpaid order on card and the paid order on
        // other are left out.
        Store.OilOrder mine = Seed.oilOrder(user, card, "recharge", 1, 100, 1, 3);
        Seed.oilOrder(user, card, "recharge", 1, 100, 0, 2);
        Seed.oilOrder(user, other, "recharge", 1, 100, 1, 1);
        OilOrderListRecordActivity activity = cardRecord(String.valueOf(card.id));
        ListView lv = activity.findViewById(R.id.lv);
        TestBackend.waitFor(() -> lv.getCount() == 1);
        assertEquals(List.of(mine.orderNo), orderNos(lv));
    }

    @Test
    public void cardRecordTakesAPageWithoutListAndAnOrderWithoutStatus() {
        OilOrderListRecordActivity activity = cardRecord("999");
        TestBackend.waitFor(() -> activity.findViewById(R.id.no_data_ll).getVisibility() == View.VISIBLE);
        // Hidden by hand, so the next assertion shows that the reply itself turned it back on.
        activity.findViewById(R.id.no_data_ll).setVisibility(View.GONE);
        // A reply with only a code leaves the list field null after Gson parsing, and the screen
        // must show no data instead of failing.
        activity.onGetOrderListData(new Gson().fromJson("{\"code\":200}", OrderListModel.class));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data_ll).getVisibility());

        // An order with only a number and no status must still list and open its details by that
        // number.
        activity.onGetOrderListData(new Gson().fromJson("{\"list\":[{\"orderNo\":\"Y1\"}]}", OrderListModel.class));
        Seed.tapRow(activity.findViewById(R.id.lv), 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Y1", details.getStringExtra("orderNo"));
    }
}

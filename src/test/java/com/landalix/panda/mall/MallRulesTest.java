/*
 * Robolectric tests for the mall's rules and error paths, run against a stub backend that keeps
 * users and orders in a Store the tests can read and change directly. Each test signs in, or
 * clears the token to act as a guest, and opens mall screens through the helpers shared from
 * MallJobsTest. It then checks what the screens show, the toasts and dialogs they raise, and how
 * the stored order, points and started activities end up. One test overrides a backend route for a
 * single case and re-registers the stock mall routes in a finally block.
 */
package com.landalix.panda.mall;

import static com.landalix.panda.mall.MallJobsTest.buy;
import static com.landalix.panda.mall.MallJobsTest.click;
import static com.landalix.panda.mall.MallJobsTest.details;
import static com.landalix.panda.mall.MallJobsTest.row;
import static com.landalix.panda.mall.MallJobsTest.start;
import static com.landalix.panda.mall.MallJobsTest.text;
import static com.landalix.panda.mall.MallJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landalix.panda.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.mall.model.GoodsSize;
import com.landalix.panda.mall.view.GoodsSizeActivity;
import com.landalix.panda.mall.view.MallActivity;
import com.landalix.panda.mall.view.MallActualActivity;
import com.landalix.panda.mall.view.MallCheckStandActivity;
import com.landalix.panda.mall.view.MallDetailsActivity;
import com.landalix.panda.mall.view.MallTypeListActivity;
import com.landalix.panda.testing.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;
import stubserver.routes.MallRoutes;

/**
 * The rules, branches and error paths the mall's jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MallRulesTest {

    /**
     * Starts the stub backend before every test. Calling start again later returns the server, so
     * a test can override a route.
     */
    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    /**
     * Opens the checkout for an order and hands it back only after the order has loaded, so a pay
     * tap acts on real order data.
     */
    private static MallCheckStandActivity checkout(Intent stand) {
        MallCheckStandActivity c = start(MallCheckStandActivity.class, stand);
        // The order number field is empty until the order answer arrives, so text in it shows that
        // the load has finished.
        TestBackend.waitFor(() -> text(c, R.id.order_no_tv).length() > 0);
        return c;
    }

    /**
     * Gives null when no dialog has been shown yet. Otherwise it gives the message text of the
     * latest dialog, so a test can assert on an alert's wording.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.dialog_msg_tv)).getText().toString();
    }

    /**
     * The buyer's points (100, as the later assert shows) fall short of the order total, so paying
     * must leave both the points and the order untouched.
     */
    @Test
    public void pointsPayIsRefusedWhenThePointsAreShort() {
        TestBackend.signIn();
        MallDetailsActivity d = details("202");
        click(d, R.id.tvAdd);
        click(d, R.id.tvAdd);
        // Two taps on the plus button raise the quantity; the points total then reads 150, which
        // is more than the user's 100 points.
        assertEquals("150积分", text(d, R.id.tvTotalPricesText));
        click(d, R.id.buy_btn);
        MallCheckStandActivity c = checkout(MallJobsTest.next(d));
        click(c, R.id.button);
        TestBackend.waitFor(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal must not take any points or mark the order paid (status 0), and it must not
        // move on to another screen.
        assertEquals(100, user().points);
        assertEquals(0, user().mallOrders.get(0).status);
        assertNull(shadowOf(c).getNextStartedActivity());
    }

    /**
     * A cash payment whose provider answers "unpaid" must leave the order at status 0 and keep the
     * checkout open.
     */
    @Test
    public void cashPayAnswersUnpaidAndTheCheckoutSaysSo() {
        TestBackend.signIn();
        MallCheckStandActivity c = checkout(buy("205", 0));
        assertEquals("15.00元", text(c, R.id.pay_money_tv));
        // READ_PHONE_STATE is granted before this payment option is tapped, so the path runs with
        // the permission in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        click(c, R.id.kj_ll);
        click(c, R.id.button);
        TestBackend.waitFor(() -> "连连支付不可用，未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, user().mallOrders.get(0).status);
        assertNull(shadowOf(c).getNextStartedActivity());
        assertTrue(!c.isFinishing());
    }

    /**
     * Moves the stored creation time back 31 minutes, past the thirty-minute limit, so the
     * checkout must show the timeout dialog and not pay.
     */
    @Test
    public void anOrderPastItsThirtyMinutesIsNotPaid() {
        TestBackend.signIn();
        Intent stand = buy("205", 0);
        Store.MallOrder order = user().mallOrders.get(0);
        // created is in milliseconds, so 31 * 60 * 1000 = 1,860,000 ms takes it to just past
        // thirty minutes.
        order.created -= 31 * 60 * 1000L;
        MallCheckStandActivity c = checkout(stand);
        click(c, R.id.button);
        assertEquals("订单已超时，请重新下单", dialogText());
        assertEquals(0, order.status);
    }

    /**
     * Each goods row shows its prices in the three label slots according to its pay way. A slot
     * that a pay way does not use stays empty.
     */
    @Test
    public void payWayLabelsFollowEachGoodsPayWays() {
        MallActivity a = Robolectric.setupActivity(MallActivity.class);
        RecyclerView rv = a.findViewById(R.id.mall_rv);
        TestBackend.waitFor(() -> rv.getAdapter() != null);
        // The rows are in the order the backend lists the goods. An empty string means that label
        // shows no text for that row.
        String[][] expected = {
                // price_tv, price_integral_tv, integral_tv for payWay 7, 2, 1, 5, 3
                {"现金价：39.90元", "199积分+19.90元", "399积分"},
                {"", "", "50积分"},
                {"", "", "现金价：29.90元"},
                {"现金价：19.90元", "100积分+9.90元", ""},
                {"现金价：15.00元", "", "300积分"}};
        for (int i = 0; i < expected.length; i++) {
            View item = row(rv, i);
            assertEquals(expected[i][0], text(item, R.id.price_tv));
            assertEquals(expected[i][1], text(item, R.id.price_integral_tv));
            assertEquals(expected[i][2], text(item, R.id.integral_tv));
            // Only the first row shows line_tv; every later row has it GONE.
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, item.findViewById(R.id.line_tv).getVisibility());
        }
        // Goods 205 offers the first method but not the second; choosing the third method switches
        // the total to points only.
        MallDetailsActivity d = details("205");
        assertEquals(View.VISIBLE, d.findViewById(R.id.method1_ll).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.method2_ll).getVisibility());
        click(d, R.id.method3_ll);
        assertEquals("300积分", text(d, R.id.tvTotalPricesText));
    }

    @Test
    public void buyingAsksAGuestToLogInFirst() {
        // An empty token makes the app treat the user as a guest, so buying must stop at the login
        // prompt and open nothing.
        BaseApplication.getInstance().setToken("");
        MallDetailsActivity d = details("203");
        click(d, R.id.buy_btn);
        assertEquals("请先登录", dialogText());
        assertNull(shadowOf(d).getNextStartedActivity());
    }

    /**
     * Submitting the order form with no address chosen gives a toast and must not create an order
     * in the store.
     */
    @Test
    public void theOrderFormPlacesNothingWithoutAnAddress() {
        TestBackend.signIn();
        MallActualActivity f = start(MallActualActivity.class, buy("203", 0));
        click(f, R.id.buy_btn);
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertTrue(user().mallOrders.isEmpty());
    }

    /**
     * Category 99 has no goods, so the empty-state layout shows and the refresh list is hidden.
     */
    @Test
    public void anUnknownCategoryShowsNoGoods() {
        MallTypeListActivity a = start(MallTypeListActivity.class, new Intent().putExtra("id", "99").putExtra("name", "无"));
        TestBackend.waitFor(() -> a.findViewById(R.id.no_data_ll).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.refresh).getVisibility());
    }

    /**
     * A 200 px tall list holds only a few of the twelve spec rows, so scrolling through them makes
     * the RecyclerView rebind reused rows. Each row must still show its own values.
     */
    @Test
    public void eachSpecRowShowsItsOwnValuesAsRowsAreReused() {
        // a first spec without values, then eleven with two values each: more rows than fit
        StringBuilder attr = new StringBuilder("[{\"attrName\":\"款式\"}");
        for (int i = 1; i <= 11; i++) {
            attr.append(",{\"attrName\":\"规格").append(i).append("\",\"pandaMallGoodsAttrValuesVoList\":[{\"attrId\":\"")
                    .append(i).append("\",\"attrValue\":\"值").append(i).append("-1\"},{\"attrId\":\"").append(i)
                    .append("\",\"attrValue\":\"值").append(i).append("-2\"}]}");
        }
        // The JSON array built above is closed with the final bracket and passed as the attr
        // extra.
        GoodsSizeActivity g = start(GoodsSizeActivity.class, new Intent().putExtra("attr", attr + "]"));
        RecyclerView rv = g.findViewById(R.id.size_rv);
        RecyclerView values = null;
        // For each position: scroll, measure and lay out at 1080 x 200 so the row really gets
        // bound, then read the first value from its inner list adapter.
        for (int i = 0; i <= 11; i++) {
            rv.scrollToPosition(i);
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 200);
            values = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rvSize);
            BaseQuickAdapter<?, ?> shown = (BaseQuickAdapter<?, ?>) values.getAdapter();
            // Row 0 is the spec with no values, so its inner list has no adapter, or none showing
            // a value. Row i shows "值i-1", for example "值3-1" for row 3.
            assertEquals(i == 0 ? null : "值" + i + "-1",
                    shown == null ? null : ((GoodsSize.MallGoodsAttrValuesVoListBean) shown.getItem(0)).getAttrValue());
        }
        // After the loop, values belongs to row 11, so tapping its second entry picks "值11-2" for
        // spec 11.
        click(row(values, 1));
        click(g, R.id.sure_btn);
        @SuppressWarnings("unchecked")
        Map<String, GoodsSize.MallGoodsAttrValuesVoListBean> size =
                (Map<String, GoodsSize.MallGoodsAttrValuesVoListBean>) shadowOf(g).getNextStartedActivity().getSerializableExtra("size");
        // The result map is keyed by attrId, and the built JSON gives spec 11 the attrId "11".
        assertEquals("值11-2", size.get("11").getAttrValue());
    }

    /**
     * Goods 299 does not exist. Once its error toast is shown, the buy tap must neither open
     * another screen nor close the details screen.
     */
    @Test
    public void tapsBeforeTheGoodsHaveLoadedDoNothing() {
        TestBackend.signIn();
        MallDetailsActivity d = start(MallDetailsActivity.class, new Intent().putExtra("id", "299"));
        TestBackend.waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        click(d, R.id.tvAdd);
        click(d, R.id.buy_btn);
        assertEquals("2", text(d, R.id.buyNumTv));
        assertNull(shadowOf(d).getNextStartedActivity());
        assertFalse(d.isFinishing());
    }

    /**
     * An order with only pointPay and no money must show as a points total, hide the payment
     * options and show the order section.
     */
    @Test
    public void anOrderWithoutMoneyIsShownAsAPointsOrder() {
        TestBackend.signIn();
        StubServer server = TestBackend.start();
        // sysTime and createTime are in seconds and both equal now, so the order counts as just
        // created and is not timed out.
        long now = System.currentTimeMillis() / 1000;
        server.on("/hykweb/shop/seeOrder", req -> server.gson().fromJson("{\"mallOrder\":{\"id\":\"1\",\"orderno\":\"M1\","
                + "\"goodsName\":\"精致洗车券\",\"num\":\"1\",\"pointPay\":50.0,\"sysTime\":" + now + ",\"createTime\":" + now + "}}", Map.class));
        try {
            MallCheckStandActivity c = checkout(new Intent().putExtra("id", "1"));
            assertEquals("50积分", text(c, R.id.total_money_tv));
            assertEquals(View.GONE, c.findViewById(R.id.llPayment).getVisibility());
            assertEquals(View.VISIBLE, c.findViewById(R.id.sv).getVisibility());
        } finally {
            // Registers the stock mall routes again, even when an assertion fails, so the
            // overridden seeOrder answer does not carry over.
            MallRoutes.register(server);
        }
    }

    /**
     * Each pay press must give exactly one toast. A second press must not set off a second round
     * of payment.
     */
    @Test
    public void aSecondAlipayPressStartsAlipayOnce() {
        TestBackend.signIn();
        MallCheckStandActivity c = checkout(buy("205", 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (int press = 1; press <= 2; press++) {
            int shown = ShadowToast.shownToastCount();
            click(c, R.id.button);
            // each pay thread ends in one toast of Alipay's answer; give a second one time to come
            TestBackend.waitFor(() -> ShadowToast.shownToastCount() > shown);
            // Waits a further second after the first toast, so any extra toast has time to appear
            // before the count is checked.
            long settled = System.currentTimeMillis() + 1000;
            TestBackend.waitFor(() -> System.currentTimeMillis() > settled);
            assertEquals("press " + press, shown + 1, ShadowToast.shownToastCount());
        }
    }
}

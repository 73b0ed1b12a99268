/*
 * Drives the recharge screens against the stub server and checks both what they show and the
 * orders the server records. Each test signs in a fresh user in setUp and writes cards and coupons
 * straight into that user's server record. It then builds an activity with Robolectric, waits for
 * its network data to arrive, taps views and reads the new order back from the same record. The
 * static helpers here (click, text, started) are shared with WebPagesTest. withCatalogue edits the
 * server's shared catalogue only for the length of one body and puts the original list back
 * afterwards.
 */
package com.landalix.panda.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.landalix.panda.R;
import com.landalix.panda.common.utils.Utils;
import com.landalix.panda.home.view.RechargeActivity;
import com.landalix.panda.home.view.RechargeCheckStandActivity;
import com.landalix.panda.home.view.RechargePackageActivity;
import com.landalix.panda.mine.view.CouponsSelectListActivity;
import com.landalix.panda.testing.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import stubserver.Store;

/**
 * The face-value and package recharges up to their orders, and the coupon picker.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    /**
     * The server-side record of the signed-in user, so tests can add cards and coupons and read
     * orders back without a request.
     */
    private Store.User user;

    @Before
    public void setUp() {
        // signIn returns the phone it used, and byPhone fetches that account's stored record.
        user = TestBackend.store().byPhone(TestBackend.signIn());
    }

    /**
     * Gives the user one oil card. The id comes from the store's counter, so it never collides
     * with another record. The card number and holder are fixed values.
     */
    static Store.OilCard addCard(Store.User user) {
        Store.OilCard card = new Store.OilCard();
        card.id = TestBackend.store().nextId();
        card.cardNo = "1000113200001234567";
        card.type = "2";
        card.name = "张三";
        user.oilCards.add(card);
        return card;
    }

    static void click(View view) {
        view.performClick();
        // Runs the work the click posted to the main looper, so the assertions that follow see its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The confirm button. Utils.isFastClick ignores a tap within a second of the last one.
     */
    static void confirm(Activity activity) {
        // Resets the tap timer, so a second confirm in the same test is not dropped as a fast
        // click.
        TestBackend.freshTaps();
        click(activity.findViewById(R.id.sure_btn));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the activity the screen starts next. */
    static Intent started(Activity activity) {
        // A one-slot array, because the lambda cannot assign a local. It polls until the screen
        // has queued a start, and taking the intent removes it from the queue.
        Intent[] next = new Intent[1];
        TestBackend.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Each extra must be a String or an Integer. Any other value fails the Integer cast.
     */
    static RechargePackageActivity openPackages(Map<String, Object> extras) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), RechargePackageActivity.class);
        for (Map.Entry<String, Object> e : extras.entrySet()) {
            if (e.getValue() instanceof String) {
                intent.putExtra(e.getKey(), (String) e.getValue());
            } else {
                intent.putExtra(e.getKey(), (Integer) e.getValue());
            }
        }
        RechargePackageActivity activity = Robolectric.buildActivity(RechargePackageActivity.class, intent).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        // Waits until the package list has an adapter and the coupon label has been filled in,
        // which means both server replies have arrived.
        TestBackend.waitFor(() -> rv.getAdapter() != null && text(activity, R.id.tvCoupons).startsWith("有"));
        // Measuring and laying out the list creates its rows, so findViewHolderForAdapterPosition
        // can find bound holders when tests tap them.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        return activity;
    }

    /** Runs the body while the server offers each item of the catalogue's list as edited (a copy). */
    static void withCatalogue(String key, Consumer<JsonObject> edit, Runnable body) {
        // The catalogue object is the server's live state, shared by every request it answers.
        JsonObject catalogue = TestBackend.start().catalogue();
        JsonArray items = catalogue.getAsJsonArray(key);
        // Edits go to a deep copy, so the original items stay untouched and can be put back.
        JsonArray edited = items.deepCopy();
        edited.forEach(item -> edit.accept(item.getAsJsonObject()));
        catalogue.add(key, edited);
        try {
            body.run();
        } finally {
            // JsonObject.add replaces the key. Doing it in finally restores the list even when an
            // assertion fails, so later tests see the unedited catalogue.
            catalogue.add(key, items);
        }
    }

    private Store.OilOrder lastOrder() {
        // Throws if the user has no orders. Each caller first waits for the checkout to start.
        return user.oilOrders.get(user.oilOrders.size() - 1);
    }

    @Test
    public void faceValueRechargeOrdersTheChosenValueAndOpensTheCheckout() {
        Store.OilCard card = addCard(user);
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        GridView gv = activity.findViewById(R.id.gv);
        RecyclerView cards = activity.findViewById(R.id.oil_page_rv);
        RecyclerView packages = activity.findViewById(R.id.rv);
        // Waits for four face values, the one card added above, and the package list.
        TestBackend.waitFor(() -> gv.getCount() == 4 && cards.getAdapter().getItemCount() == 1 && packages.getAdapter() != null);
        assertEquals(2, packages.getAdapter().getItemCount());

        // Every face value is laid out inside the page's ScrollView: 1000 on the second row.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, gv.getChildCount());
        // Position 3 is the fourth face value. It is expected to become goods 104 paying 975.
        gv.performItemClick(gv.getChildAt(3), 3, 3);
        confirm(activity);
        Intent checkout = started(activity);
        assertEquals(RechargeCheckStandActivity.class.getName(), checkout.getComponent().getClassName());
        Store.OilOrder order = lastOrder();
        assertEquals(order.orderNo, checkout.getStringExtra("orderNo"));
        assertEquals("104", order.goodsId);
        // The order must be tied to the card added at the start of the test.
        assertEquals(card.id, order.cardId);
        assertEquals(975.0, order.payMoney, 0);
        assertEquals(0, order.status);
    }

    @Test
    public void faceValuePriceWithOneDecimalIsShown() {
        // Turns each integer discountMoney into a string with ".5" appended. The asserted label
        // means the first item's 99 becomes "99.5".
        withCatalogue("rechargeGoods", g -> g.addProperty("discountMoney", g.get("discountMoney").getAsInt() + ".5"), () -> {
            RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
            GridView gv = activity.findViewById(R.id.gv);
            TestBackend.waitFor(() -> gv.getCount() == 4);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("售价99.5元", ((TextView) gv.getChildAt(0).findViewById(R.id.price_tv)).getText().toString());
        });
    }

    @Test
    public void faceValueRechargeWithoutACardOrdersNothing() {
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        GridView gv = activity.findViewById(R.id.gv);
        // With no card, the add-card row is shown instead of a card, and the test waits for it.
        TestBackend.waitFor(() -> gv.getCount() == 4 && activity.findViewById(R.id.add_oil_card_ll).getVisibility() == View.VISIBLE);
        confirm(activity);
        assertEquals("请添加油卡", ShadowToast.getTextOfLatestToast());
        // The toast is the only outcome: no order reaches the server.
        assertTrue(user.oilOrders.isEmpty());
    }

    @Test
    public void packageRechargePricesAndOrdersTheHighlightedPackage() {
        addCard(user);
        Map<String, Object> extras = new HashMap<>();
        extras.put("adviceMoney", 500);
        RechargePackageActivity activity = openPackages(extras);
        RecyclerView rv = activity.findViewById(R.id.rv);
        // With adviceMoney 500, three packages are listed.
        assertEquals(3, rv.getAdapter().getItemCount());
        // The second row is the 6-month package, ordered later as goods 202.
        click(rv.findViewHolderForAdapterPosition(1).itemView);
        // 500 a month for 6 months at 9.6; the time-limit card keeps its own discount.
        assertTrue(text(activity, R.id.tvTotalPriceSure), text(activity, R.id.tvTotalPriceSure).endsWith("2880"));
        assertEquals("9.6折", ((TextView) activity.findViewById(R.id.clMonthlyAmount).findViewById(R.id.tvDiscount)).getText().toString());
        assertEquals("9.3折", ((TextView) activity.findViewById(R.id.layoutOilTimeLimitFlag).findViewById(R.id.tvDiscount)).getText().toString());
        confirm(activity);
        assertEquals(RechargeCheckStandActivity.class.getName(), started(activity).getComponent().getClassName());
        Store.OilOrder order = lastOrder();
        assertEquals("202", order.goodsId);
        // money is the monthly amount, and payMoney is the total worked out above: 500 × 6 = 3000,
        // × 0.96 = 2880.
        assertEquals(500.0, order.money, 0);
        assertEquals(6, order.months);
        assertEquals(2880.0, order.payMoney, 0);

        // A wrong amount is refused before any order.
        ((EditText) activity.findViewById(R.id.etHundred)).setText("250");
        confirm(activity);
        assertEquals("充值金额只能为100的倍数", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.etHundred)).setText("");
        confirm(activity);
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        // Still only the first order, so neither refused amount reached the server.
        assertEquals(1, user.oilOrders.size());
    }

    @Test
    public void bannerPackageIsPricedAndOrderedAfterTheAmountChanges() {
        addCard(user);
        Map<String, Object> extras = new HashMap<>();
        extras.put("adviceMoney", 500);
        RechargePackageActivity activity = openPackages(extras);
        // Tapping the banner selects the preferential package instead of a list row.
        click(activity.findViewById(R.id.layoutOilPreferential));
        // The preferential package: 12 months at 9.
        assertTrue(text(activity, R.id.tvTotalPriceSure).endsWith("5400"));
        // Worked out from the assertions: 5400 is 500 × 12 × 0.9, and 6480 is 600 × 12 × 0.9, so
        // tvAdd is expected to raise the monthly amount by 100.
        click(activity.findViewById(R.id.tvAdd));
        assertTrue(text(activity, R.id.tvTotalPriceSure), text(activity, R.id.tvTotalPriceSure).endsWith("6480"));
        confirm(activity);
        started(activity);
        assertEquals("206", lastOrder().goodsId);
        assertEquals(6480.0, lastOrder().payMoney, 0);
    }

    @Test
    public void bannerPackageIsHandedBackToTheCallingPage() {
        Map<String, Object> extras = new HashMap<>();
        extras.put("adviceMoney", 500);
        // With the "back" extra, confirming hands the choice back as the activity result instead
        // of ordering. No card is added because no order is placed.
        extras.put("back", "back");
        RechargePackageActivity activity = openPackages(extras);
        click(activity.findViewById(R.id.layoutOilPreferential));
        confirm(activity);
        assertEquals(882, shadowOf(activity).getResultCode());
        assertEquals("206", shadowOf(activity).getResultIntent().getStringExtra("goodsId"));
        // goodsId and totalMoney come back as strings, with the total unformatted.
        assertEquals("5400", shadowOf(activity).getResultIntent().getStringExtra("totalMoney"));
    }

    @Test
    public void bannerTappedWhileNoPackagesAreListedOrdersNothing() {
        // Removes "list" from every package's places, so no package is listed while the banner
        // still shows one.
        withCatalogue("packages", p -> p.getAsJsonArray("places").remove(new JsonPrimitive("list")), () -> {
            RechargePackageActivity activity = Robolectric.buildActivity(RechargePackageActivity.class).setup().get();
            View banner = activity.findViewById(R.id.layoutOilPreferential);
            // The banner title is the signal that the catalogue has loaded. The activity is built
            // directly because the helper would wait for list rows that never appear.
            TestBackend.waitFor(() -> ((TextView) banner.findViewById(R.id.tv_title)).getText().toString().equals("特惠12个月"));
            click(banner);
            assertEquals("当前无充值套餐", ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void packageWithoutAnyDiscountCanBeChosen() {
        // The 3-month package has no activity discount either.
        withCatalogue("packages", p -> {
            // Only package 201 loses its discount. The rest of the catalogue stays as it was.
            if (p.get("id").getAsString().equals("201")) {
                p.addProperty("discount", "");
            }
        }, () -> {
            Map<String, Object> extras = new HashMap<>();
            extras.put("adviceMoney", 500);
            // setitem 1 preselects the 6-month package, and the tap below switches to position 0,
            // the 3-month package 201.
            extras.put("setitem", 1);
            RechargePackageActivity activity = openPackages(extras);
            click(((RecyclerView) activity.findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView);
            assertEquals("10折", ((TextView) activity.findViewById(R.id.clMonthlyAmount).findViewById(R.id.tvDiscount)).getText().toString());
            // An empty discount shows as 10折 and prices at full value: 500 × 3 = 1500.
            assertTrue(text(activity, R.id.tvTotalPriceSure), text(activity, R.id.tvTotalPriceSure).endsWith("1500"));
        });
    }

    @Test
    public void packageChosenOnTheRechargePageIsTheOneOrdered() {
        addCard(user);
        Map<String, Object> extras = new HashMap<>();
        extras.put("adviceMoney", 500);
        extras.put("setitem", 1);
        RechargePackageActivity activity = openPackages(extras);
        // No row is tapped. setitem alone selects the 2880 package, and confirming orders goods
        // 202.
        assertTrue(text(activity, R.id.tvTotalPriceSure).endsWith("2880"));
        confirm(activity);
        started(activity);
        assertEquals("202", lastOrder().goodsId);
    }

    @Test
    public void pickedCouponIsDeductedAndOrderedAndAnUnusableOneIsRefused() {
        addCard(user);
        Store.Coupon big = new Store.Coupon();
        big.id = TestBackend.store().nextId();
        big.title = "大额红包";
        big.money = 100;
        // minAmount 5000 is above the 2880 being paid, so the big coupon must be refused. It
        // expires a day from now, so only the threshold rules it out.
        big.minAmount = 5000;
        big.expires = System.currentTimeMillis() + 86_400_000L;
        user.coupons.add(big);
        Map<String, Object> extras = new HashMap<>();
        extras.put("adviceMoney", 500);
        extras.put("setitem", 1);
        RechargePackageActivity activity = openPackages(extras);
        click(activity.findViewById(R.id.tvCoupons));
        Intent pick = started(activity);
        assertEquals(CouponsSelectListActivity.class.getName(), pick.getComponent().getClassName());
        // The picker receives the amount before any coupon, which lets it judge each coupon's
        // threshold.
        assertEquals(2880.0, pick.getDoubleExtra("inputMoney", 0), 0);

        CouponsSelectListActivity coupons = Robolectric.buildActivity(CouponsSelectListActivity.class, pick).setup().get();
        ListView lv = coupons.findViewById(R.id.lv);
        // The new user's package coupon (20, from 300, 3 months up), the general one and the big one.
        TestBackend.waitFor(() -> lv.getCount() == 3);
        // Rows are found by title, because the test does not rely on the order the server lists
        // coupons in.
        int bigRow = -1;
        int packageRow = -1;
        for (int i = 0; i < lv.getCount(); i++) {
            String title = ((com.landalix.panda.mine.model.CouponsListModel.CouponsListData) lv.getItemAtPosition(i)).getTitle();
            bigRow = title.equals("大额红包") ? i : bigRow;
            packageRow = title.equals("新人加油套餐红包") ? i : packageRow;
        }
        lv.performItemClick(null, bigRow, bigRow);
        assertEquals("该优惠券不满足使用条件", ShadowToast.getTextOfLatestToast());
        // A refused coupon leaves the picker open.
        assertFalse(coupons.isFinishing());
        lv.performItemClick(null, packageRow, packageRow);
        assertTrue(coupons.isFinishing());
        assertEquals(101, shadowOf(coupons).getResultCode());

        // Separately built activities are not linked, so the picker's result is handed to the
        // package screen by hand, with the same request intent.
        shadowOf(activity).receiveResult(pick, 101, shadowOf(coupons).getResultIntent());
        assertEquals("已选择20.00元优惠券", text(activity, R.id.tvCoupons));
        // The 20 coupon is taken off the total: 2880 − 20 = 2860.
        assertTrue(text(activity, R.id.tvTotalPriceSure).endsWith("2860"));
        confirm(activity);
        started(activity);
        assertEquals(2860.0, lastOrder().payMoney, 0);
        // The picker returns the coupon id as a string in redId, and the order stores it as a
        // number.
        assertEquals(Long.parseLong(shadowOf(coupons).getResultIntent().getStringExtra("redId")), lastOrder().couponId);
    }

    @Test
    public void planDialogListsEveryMonthOfThePackage() {
        Map<String, Object> extras = new HashMap<>();
        // adviceMoney 300 with setitem 2 selects the 12-month package.
        extras.put("adviceMoney", 300);
        extras.put("setitem", 2);
        RechargePackageActivity activity = openPackages(extras);
        click(activity.findViewById(R.id.tvPlanAllMonth));
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ListView plan = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        assertEquals(12, plan.getAdapter().getCount());
        // The last row is built straight from the adapter, because the dialog's list may not have
        // laid out every row.
        View row = plan.getAdapter().getView(11, null, plan);
        assertEquals("第12个月", ((TextView) row.findViewById(R.id.month_tv)).getText().toString());
        assertEquals("300元", ((TextView) row.findViewById(R.id.money_tv)).getText().toString());
    }
}

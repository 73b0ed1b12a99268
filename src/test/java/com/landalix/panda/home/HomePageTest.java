/*
 * Tests MainActivity's home tab against the test backend: the package list, top menu, notice
 * banner, priced offer cards, daily popup, login gating, and a refresh that fails after the screen
 * is gone. openHome builds the activity, waits until both the package adapter and the notice
 * banner have content, and drains the activities started for permission requests, so later
 * getNextStartedActivity calls see only what taps start. Several tests seed the store or catalogue
 * first (a paid order, reshaped package prices, an old popup date) and then read the effect on
 * screen or in the started intents. The failure test swaps the thread's uncaught exception handler
 * to collect crashes.
 */
package com.landalix.panda.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landalix.panda.R;
import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.utils.DateUtils;
import com.landalix.panda.common.utils.SpUtils;
import com.landalix.panda.home.model.HomeModel;
import com.landalix.panda.home.model.HomeVerticalLoopModel;
import com.landalix.panda.home.view.HtmlNoWebActivity;
import com.landalix.panda.home.view.HtmlWebActivity;
import com.landalix.panda.home.view.RechargeActivity;
import com.landalix.panda.home.view.RechargePackageActivity;
import com.landalix.panda.login.view.MainActivity;
import com.landalix.panda.login.view.RegisterOrLoginActivity;
import com.landalix.panda.testing.TestBackend;
import com.landalix.panda.widget.VerticalBanner.BaseBannerAdapter;
import com.landalix.panda.widget.VerticalBanner.VerticalBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

/**
 * The home page (MainActivity's tab 0) with its popup, banner, notices, menu and packages.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    @Before
    public void setUp() {
        // Each test gets a running backend before the home page asks it for content.
        TestBackend.start();
    }

    /** A tap; idling lets ButterKnife's debounce take the next tap. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity openHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView packages = main.findViewById(R.id.rvPackage);
        // Waiting on both means the packages and the notices have each loaded before any test
        // reads them.
        TestBackend.waitFor(() -> packages.getAdapter() != null
                && ((VerticalBannerView) main.findViewById(R.id.vertical_banner)).getChildCount() > 0);
        // MainActivity asks for its permissions first.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        return main;
    }

    @Test
    public void homePageShowsTheOffersAndTapsOpenTheirScreens() {
        String phone = TestBackend.signIn();
        // A paid 12-month package, the newest of the tests' paid orders, shows in the notices as what
        // was recharged.
        Store.OilOrder paid = new Store.OilOrder();
        // The store generates the order number.
        paid.orderNo = TestBackend.store().newOrderNo("Y");
        paid.goodsId = "203";
        paid.goodsName = "12个月套餐";
        paid.status = 1;
        // Paid an hour ahead of now, so it is newer than any other paid order and shows among the
        // notices.
        paid.paid = System.currentTimeMillis() + 3_600_000L;
        TestBackend.store().byPhone(phone).oilOrders.add(paid);
        MainActivity main = openHome();
        RecyclerView packages = main.findViewById(R.id.rvPackage);
        // goodsNew's cash-back list: the 6- and 12-month packages.
        assertEquals(2, packages.getAdapter().getItemCount());
        // Measuring and laying out in a 1080 by 2000 box creates the view holders; without it
        // findViewHolderForAdapterPosition returns null.
        packages.measure(0, 0);
        packages.layout(0, 0, 1080, 2000);
        // The row is priced as the package page prices it.
        assertEquals("11040", ((TextView) packages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvPrice)).getText().toString());
        packages.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(RechargePackageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("203", intent.getStringExtra("itemId"));
        // adviceMoney carries the monthly amount of 1000 used in the price: 1000 × 12 × 0.92 =
        // 11040.
        assertEquals(1000, intent.getIntExtra("adviceMoney", 0));
        assertTrue(intent.getBooleanExtra("isHandpick", false));
        assertEquals("12个月套餐", ((HomeModel.HomeRecharge) intent.getParcelableExtra("homeRecharge")).getGoodsName());
        // The package page prices just that package: 1000 a month for 12 months at 9.2.
        RechargePackageActivity offer = Robolectric.buildActivity(RechargePackageActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> ((TextView) offer.findViewById(R.id.tvTotalPriceSure)).getText().toString().endsWith("11040"));

        LinearLayout menu = main.findViewById(R.id.trTopMenu);
        // Four menu entries; the second one opens the recharge screen.
        assertEquals(4, menu.getChildCount());
        menu.getChildAt(1).performClick();
        assertEquals(RechargeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main.findViewById(R.id.tvMore));
        assertEquals(500, shadowOf(main).getNextStartedActivity().getIntExtra("adviceMoney", 0));

        // The newest notice is the first line; it opens the notice page.
        VerticalBannerView notices = main.findViewById(R.id.vertical_banner);
        notices.getChildAt(0).findViewById(R.id.home_msg_ll).performClick();
        Intent notice = shadowOf(main).getNextStartedActivity();
        assertEquals(HtmlNoWebActivity.class.getName(), notice.getComponent().getClassName());
        // The newest notice is the store's last; its id appended to NOTICE_ID forms the page URL.
        long newest = TestBackend.store().notices.get(TestBackend.store().notices.size() - 1).id;
        assertEquals(UrlConfig.NOTICE_ID + newest, notice.getStringExtra("htmlUrl"));
        // The banner's private adapter is read by reflection so that every line is checked, not
        // just the one on screen.
        BaseBannerAdapter<HomeVerticalLoopModel> lines = ReflectionHelpers.getField(notices, "mAdapter");
        List<String> contents = new ArrayList<>();
        for (int i = 0; i < lines.getCount(); i++) {
            contents.add(lines.getItem(i).getContent());
        }
        // The phone is masked as its first three digits, four asterisks, then everything from
        // index 7; for example, 13812345678 becomes 138****5678.
        assertTrue(contents.toString(), contents.contains("用户" + phone.substring(0, 3) + "****" + phone.substring(7) + "充值了12个月套餐"));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void offersPricedFromWholeNumbersAndWithoutDatesOrLabelsAreShown() {
        // 33 a month at 8: 26.4 for one month, 158.4 for six, 316.8 for twelve.
        RechargeTest.withCatalogue("packages", p -> {
            // A discount of "8" means 80%: 33 × 0.8 = 26.4 per month, then 158.4 for six months
            // and 316.8 for twelve; removing limitHours and label checks that the cards still show
            // without them.
            p.addProperty("adviceMoney1", 33);
            p.addProperty("activityDiscount", "8");
            p.remove("limitHours");
            p.remove("label");
        }, () -> {
            MainActivity main = openHome();
            assertEquals("26.4", text(main.findViewById(R.id.layout_home_new_ad), R.id.tv_newprice));
            assertEquals("158.4", text(main.findViewById(R.id.layoutHomeTimeLimitFlag), R.id.tv_newprice));
            assertEquals("316.8", text(main.findViewById(R.id.layoutHomePreferential), R.id.tv_newprice));
            // A visible refresh layout shows the page loaded instead of failing on the changed
            // offers.
            assertEquals(View.VISIBLE, main.findViewById(R.id.home_refresh).getVisibility());
            RecyclerView packages = main.findViewById(R.id.rvPackage);
            packages.measure(0, 0);
            packages.layout(0, 0, 1080, 2000);
            View row = packages.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("158.4", text(row, R.id.tvPrice));
            // Six months at full price is 198, so 198 − 158.4 = 39.6 is shown as saved.
            assertEquals("立省39.6元", text(row, R.id.tvPriceS));
        });
    }

    @Test
    public void homeClosedBeforeItsRefreshFailsDropsTheErrors() throws Exception {
        // setup() then pause and stop leave the activity created but not visible; destroy comes
        // only after the refresh has started.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
        // The baseline count; four more toasts mean that each of the four failed requests has
        // reported.
        int toasts = ShadowToast.shownToastCount();
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // Exceptions thrown on this thread by late callbacks are collected instead of ending the
        // run; the old handler comes back in finally.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // With the server out of reach the refresh's four requests fail after the screen is gone.
        StubServer server = TestBackend.start();
        int port = server.port();
        // Stopping the server makes every refresh request fail.
        server.stop();
        try {
            ((SmartRefreshLayout) main.get().findViewById(R.id.home_refresh)).autoRefresh();
            // Destroying the screen before the failures arrive is the case under test.
            main.destroy();
            TestBackend.waitFor(() -> ShadowToast.shownToastCount() >= toasts + 4);
        } finally {
            server.start(port);
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        // The collected crashes are printed if any occurred.
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    @Test
    public void dailyPopupShowsOnceADayAndOpensItsPage() {
        // An old date stored under "date" differs from today, so the popup shows and the date is
        // rewritten to today.
        SpUtils.put(RuntimeEnvironment.getApplication(), "date", "2000-01-01");
        MainActivity main = openHome();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // The stored date uses the same yyyy-MM-dd format the popup check writes.
        assertEquals(DateUtils.formatDate(new Date(), "yyyy-MM-dd"),
                SpUtils.get(RuntimeEnvironment.getApplication(), "date", ""));
        popup.findViewById(R.id.dialog_pop_img).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(HtmlWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("新人加油礼包", page.getStringExtra("title"));

        // Opened again the same day: no popup.
        ShadowDialog.reset();
        openHome();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void loggedOutMenuAndPackagesGoToLoginFirst() {
        // An empty token logs the user out, so isLogin is false.
        BaseApplication.getInstance().setToken("");
        MainActivity main = openHome();
        assertFalse(BaseApplication.getInstance().isLogin());
        ((LinearLayout) main.findViewById(R.id.trTopMenu)).getChildAt(1).performClick();
        assertEquals(RegisterOrLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main.findViewById(R.id.tvMore));
        // The menu entry and the more link both send a logged-out user to login first.
        assertEquals(RegisterOrLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

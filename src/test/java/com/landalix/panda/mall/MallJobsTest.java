/*
 * Robolectric tests walk the mall flows from start to end. They cover category tabs, goods lists,
 * details with pay ways, the spec choice, the physical order form, both checkouts, the result
 * screen, the welfare tab and the free oil card. Static helpers, shared with MallRulesTest, start
 * each screen from the intent the previous screen produced: buy returns what the details screen
 * opens, and specChoice feeds that to GoodsSizeActivity and returns the order form's intent.
 * Users, addresses, orders and points are read and set directly in TestBackend's Store, and
 * asynchronous loads are awaited with TestBackend.waitFor before asserting.
 */
package com.landalix.panda.mall;

import static org.junit.Assert.assertEquals;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.landalix.panda.R;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.find.view.ActivitiesCenterActivity;
import com.landalix.panda.home.view.RechargeActivity;
import com.landalix.panda.mall.model.GoodsSize;
import com.landalix.panda.mall.view.GoodsSizeActivity;
import com.landalix.panda.mall.view.MallActivity;
import com.landalix.panda.mall.view.MallActualActivity;
import com.landalix.panda.mall.view.MallActualCheckStandActivity;
import com.landalix.panda.mall.view.MallCheckStandActivity;
import com.landalix.panda.mall.view.MallDetailsActivity;
import com.landalix.panda.mall.view.MallListActivity;
import com.landalix.panda.mall.view.MallTypeListActivity;
import com.landalix.panda.mall.view.OilCardForActivity;
import com.landalix.panda.mall.view.RechargeMallResultsActivity;
import com.landalix.panda.mall.view.fragment.MallListFragment;
import com.landalix.panda.mall.view.fragment.WelfareFragment;
import com.landalix.panda.mine.view.AddressListActivity;
import com.landalix.panda.mine.view.MallOrderListActivity;
import com.landalix.panda.testing.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import stubserver.Store;

/**
 * The mall's jobs, each from its start as the app starts it, against the server stand-in and the
 * catalogue's mall (categories 1 积分好礼, 2 车品汽配, 3 虚拟卡券, 5 加油卡; goods 201-206).
 */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts the backend before any screen loads from it.
        TestBackend.start();
    }

    // ---- helpers shared with MallRulesTest

    static void idle() {
        // Runs whatever is queued on the main looper, such as posted clicks and delivered replies.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap; idling lets ButterKnife's debounce take the next one. */
    static void click(View view) {
        view.performClick();
        idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static void touch(View view) {
        // Sends a down event and an up event at the view's origin with one timestamp. This is for
        // controls the tests drive by touch instead of performClick, such as the count button of
        // the spec choice.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        // Searches the window's whole decor view by id.
        return text(a.getWindow().getDecorView(), id);
    }

    static View row(RecyclerView rv, int position) {
        // A RecyclerView makes no row views until it is measured and laid out, so it first gets
        // 1080 px of width and up to 5000 px of height. A row beyond that height has no view
        // holder, and the call fails.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static <A extends Activity> A start(Class<A> cls, Intent intent) {
        // Builds the activity with the given intent and runs it through create, start and resume.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static Intent next(Activity a) {
        // Peeking leaves the queue intact, so the wait ends only once a start has been recorded,
        // which covers starts that follow a backend reply. The next line then takes that start.
        TestBackend.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    static Store.User user() {
        // Finds the store's user by the token the app holds. It therefore needs signIn first, and
        // it reflects whatever the app's own requests changed.
        return TestBackend.store().byToken(BaseApplication.getInstance().getToken());
    }

    static Store.Address addAddress() {
        // The new address gets a fresh store id, is marked default and is appended straight to the
        // signed-in user's list, so screens that load addresses afterwards see it.
        Store.Address a = new Store.Address();
        a.id = TestBackend.store().nextId();
        a.name = "张三";
        a.phone = "13900001111";
        a.province = "浙江省";
        a.city = "杭州市";
        a.district = "西湖区";
        a.detail = "文三路1号";
        a.isDefault = true;
        user().addresses.add(a);
        return a;
    }

    /** Goods details, loaded. */
    static MallDetailsActivity details(String id) {
        MallDetailsActivity d = start(MallDetailsActivity.class, new Intent().putExtra("id", id));
        // A non-empty name marks the details reply as loaded.
        TestBackend.waitFor(() -> text(d, R.id.name_tv).length() > 0);
        return d;
    }

    /** Details of goods, signed in, a pay way tapped (or none), buy: what the buy button opens. */
    static Intent buy(String goodsId, int method) {
        MallDetailsActivity d = details(goodsId);
        // method is either 0, meaning no pay way is tapped, or the view id of a pay way row such
        // as R.id.method3_ll.
        if (method != 0) {
            click(d, method);
        }
        click(d, R.id.buy_btn);
        // next() waits because what the buy button opens may depend on a reply.
        return next(d);
    }

    /** The order form of goods 201 (2 pieces, 竹叶绿 / 40cm) as the spec choice opens it. */
    static Intent specChoice(int method) {
        // Goods 201 leads to GoodsSizeActivity. Row 0 of its size list holds the first attribute's
        // nested value list, and the second value there is chosen. The count then goes from 1 to
        // 2, and confirming starts the order form, which is read here without waiting.
        GoodsSizeActivity g = start(GoodsSizeActivity.class, buy("201", method));
        RecyclerView colour = row(g.findViewById(R.id.size_rv), 0).findViewById(R.id.rvSize);
        click(row(colour, 1));
        touch(g.findViewById(R.id.tvAdd));
        click(g, R.id.sure_btn);
        return shadowOf(g).getNextStartedActivity();
    }

    // ---- the jobs

    @Test
    public void mallTabAndPointsMallShowCategoriesAsTabsOfGoods() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // Hosts the mall tab in a plain FragmentActivity, so it runs outside MainActivity.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MallListFragment()).commitNow();
        ViewPager vp = host.findViewById(R.id.vp);
        TestBackend.waitFor(() -> vp.getAdapter() != null);
        // Four categories become four pages titled in catalogue order, so index 1 is 车品汽配.
        assertEquals(4, vp.getAdapter().getCount());
        assertEquals("车品汽配", vp.getAdapter().getPageTitle(1));
        // Index 0 of the host's fragments is the mall tab. The first child of the mall tab's own
        // manager is the first category's page.
        Fragment firstPage = host.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0);
        RecyclerView rv = firstPage.getView().findViewById(R.id.mall_rv);
        TestBackend.waitFor(() -> rv.getAdapter() != null);
        // That page lists the category's two goods. Tapping the first opens its details with id
        // 201 passed as a string.
        assertEquals(2, rv.getAdapter().getItemCount());
        View pillow = row(rv, 0);
        assertEquals("熊猫抱枕", text(pillow, R.id.name_tv));
        click(pillow);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(MallDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("201", opened.getStringExtra("id"));

        MallListActivity points = Robolectric.setupActivity(MallListActivity.class);
        ViewPager tabs = points.findViewById(R.id.vp);
        TestBackend.waitFor(() -> tabs.getAdapter() != null);
        // The points mall shows the same categories, and 加油卡 sits at index 3 because the ids run
        // 1, 2, 3, 5.
        assertEquals("加油卡", tabs.getAdapter().getPageTitle(3));
    }

    @Test
    public void allGoodsListsTheMall() {
        MallActivity a = Robolectric.setupActivity(MallActivity.class);
        RecyclerView rv = a.findViewById(R.id.mall_rv);
        TestBackend.waitFor(() -> rv.getAdapter() != null);
        // All six goods, 201 to 206, are listed, and the last row is the physical oil card.
        assertEquals(6, rv.getAdapter().getItemCount());
        assertEquals("Panda加油卡（实体卡）", text(row(rv, 5), R.id.name_tv));
    }

    @Test
    public void categoryGoodsOpenTheirDetails() {
        // The category id and name arrive as extras. The title shows the name, and the list holds
        // that category's goods.
        MallTypeListActivity a = start(MallTypeListActivity.class, new Intent().putExtra("id", "2").putExtra("name", "车品汽配"));
        RecyclerView rv = a.findViewById(R.id.mall_rv);
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals("车品汽配", text(a, R.id.title_txt));
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("车载手机支架", text(row(rv, 0), R.id.name_tv));
        click(row(rv, 1));
        // The second row of category 2 opens goods 204.
        assertEquals("204", shadowOf(a).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void detailsShowPayWaysAndBuyGoesOnToTheSpecChoice() {
        TestBackend.signIn();
        MallDetailsActivity d = details("201");
        assertEquals("熊猫抱枕", text(d, R.id.name_tv));
        assertEquals("39.90元", text(d, R.id.tvTotalPricesText));
        click(d, R.id.tvAdd);
        // One piece costs 39.90元. After one tap on add the count is 2, so the total is 2 × 39.90 =
        // 79.80元.
        assertEquals("79.80元", text(d, R.id.tvTotalPricesText));
        click(d, R.id.method2_ll);
        // Choosing the second pay way prices the same two pieces in points plus cash.
        assertEquals("398积分+39.80元", text(d, R.id.tvTotalPricesText));
        click(d, R.id.buy_btn);
        Intent spec = shadowOf(d).getNextStartedActivity();
        assertEquals(GoodsSizeActivity.class.getName(), spec.getComponent().getClassName());
        assertEquals(2, spec.getIntExtra("num", 0));
        // The buy button passes the count, a pay way code and the attribute text on to the spec
        // choice; this pay way row maps to code 4.
        assertEquals(4, spec.getIntExtra("payway", 0));
        assertTrue(spec.getStringExtra("attr").contains("竹叶绿"));
    }

    @Test
    public void specChoiceHandsNumAndSizeToTheOrderForm() {
        TestBackend.signIn();
        Intent form = specChoice(0);
        assertEquals(MallActualActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(2, form.getIntExtra("num", 0));
        // With no pay way tapped, the form gets the cash total for two pieces, 79.80元.
        assertEquals("79.80元", form.getStringExtra("pay"));
        @SuppressWarnings("unchecked")
        HashMap<String, GoodsSize.MallGoodsAttrValuesVoListBean> size =
                (HashMap<String, GoodsSize.MallGoodsAttrValuesVoListBean>) form.getSerializableExtra("size");
        List<String> values = new ArrayList<>();
        for (GoodsSize.MallGoodsAttrValuesVoListBean v : size.values()) {
            values.add(v.getAttrValue());
        }
        assertTrue(values.toString(), values.contains("竹叶绿") && values.contains("40cm") && values.size() == 2);
    }

    @Test
    public void orderFormPlacesTheOrderAndOpensThePhysicalCheckout() {
        TestBackend.signIn();
        Store.Address address = addAddress();
        // The address exists before the form starts, so the form loads it as the delivery address.
        MallActualActivity f = start(MallActualActivity.class, specChoice(0));
        TestBackend.waitFor(() -> f.findViewById(R.id.name_tv).getVisibility() == View.VISIBLE);
        // The address line joins province, city, district and detail with nothing between them.
        assertEquals("浙江省杭州市西湖区文三路1号", text(f, R.id.address_detail_tv));
        assertEquals("79.80元", text(f, R.id.total_money_tv));
        ((TextView) f.findViewById(R.id.remark_edt)).setText("放门口");
        // Empties the start-for-result records, so the next record read is the buy button's.
        while (shadowOf(f).getNextStartedActivityForResult() != null) {
            // earlier screens' starts
        }
        click(f, R.id.buy_btn);
        // The order is placed on the backend before the checkout opens, so the start is awaited.
        TestBackend.waitFor(() -> shadowOf(f).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult checkout = shadowOf(f).getNextStartedActivityForResult();
        assertEquals(MallActualCheckStandActivity.class.getName(), checkout.intent.getComponent().getClassName());
        // The checkout opens for a result with request code 888, carrying the new order's id as a
        // string.
        assertEquals(888, checkout.requestCode);
        Store.MallOrder order = user().mallOrders.get(0);
        assertEquals(String.valueOf(order.id), checkout.intent.getStringExtra("id"));
        // The stored order is still at status 0 and holds the form's count, its 2 × 39.9 total,
        // the address id and the remark.
        assertEquals(0, order.status);
        assertEquals(2, order.num);
        assertEquals(79.8, order.money, 0.001);
        assertEquals(address.id, order.addressId);
        assertEquals("放门口", order.remark);
        // Specs are stored as JSON text, so the check looks for the chosen values inside that
        // text.
        assertTrue(order.specs, order.specs.contains("\"attrValue\":[\"竹叶绿\"]") && order.specs.contains("40cm"));
    }

    @Test
    public void checkoutPaysAVirtualOrderWithPointsAndOpensTheResult() {
        TestBackend.signIn();
        // Goods 202 with no pay way skips the spec choice and opens the checkout directly.
        Intent stand = buy("202", 0);
        assertEquals(MallCheckStandActivity.class.getName(), stand.getComponent().getClassName());
        MallCheckStandActivity c = start(MallCheckStandActivity.class, stand);
        TestBackend.waitFor(() -> text(c, R.id.order_no_tv).length() > 0);
        assertEquals("50积分", text(c, R.id.pay_money_tv));
        assertEquals("精致洗车券", text(c, R.id.name_tv));
        // The payment countdown starts at 30:00 and may already have ticked into the 29th minute
        // when read.
        assertTrue(text(c, R.id.time_tv), text(c, R.id.time_tv).matches("30:00|29:\\d\\d"));
        // A points-only order hides the payment method choice.
        assertEquals(View.GONE, c.findViewById(R.id.llPayment).getVisibility());
        click(c, R.id.button);
        assertEquals(RechargeMallResultsActivity.class.getName(), next(c).getComponent().getClassName());
        // Paying 50 points leaves the user with 50 points and moves the order to status 1.
        assertEquals(50, user().points);
        assertEquals(1, user().mallOrders.get(0).status);
    }

    @Test
    public void physicalCheckoutPaysWithPointsAndClosesTheForm() {
        TestBackend.signIn();
        addAddress();
        // 1000 points are set before the form opens, and pay way 3 makes the two pieces cost 798
        // points.
        user().points = 1000;
        MallActualActivity f = start(MallActualActivity.class, specChoice(R.id.method3_ll));
        TestBackend.waitFor(() -> f.findViewById(R.id.name_tv).getVisibility() == View.VISIBLE);
        while (shadowOf(f).getNextStartedActivityForResult() != null) {
            // earlier screens' starts
        }
        click(f, R.id.buy_btn);
        TestBackend.waitFor(() -> shadowOf(f).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult checkout = shadowOf(f).getNextStartedActivityForResult();
        MallActualCheckStandActivity c = start(MallActualCheckStandActivity.class, checkout.intent);
        TestBackend.waitFor(() -> text(c, R.id.total_money_tv).length() > 0);
        assertEquals("798积分", text(c, R.id.total_money_tv));
        click(c, R.id.button);
        // The checkout closes itself after paying, so the wait ends when it is finishing.
        TestBackend.waitFor(c::isFinishing);
        assertEquals("积分商品已购买", ShadowToast.getTextOfLatestToast());
        // Result code 444 goes back to the form, and 1000 − 798 = 202 points remain.
        assertEquals(444, shadowOf(c).getResultCode());
        assertEquals(202, user().points);
        // Delivering that result to the form finishes the form too.
        shadowOf(f).receiveResult(checkout.intent, 444, new Intent());
        assertTrue(f.isFinishing());
    }

    @Test
    public void resultButtonsGoWhereTheirNamesSay() {
        RechargeMallResultsActivity r = Robolectric.setupActivity(RechargeMallResultsActivity.class);
        // Started without extras, the result screen reports success.
        assertEquals("支付成功", text(r, R.id.status_tv));
        click(r, R.id.look_order_btn);
        assertEquals(MallOrderListActivity.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
        // A second instance is built for the other button, so each button is checked on its own
        // screen.
        RechargeMallResultsActivity r2 = Robolectric.setupActivity(RechargeMallResultsActivity.class);
        click(r2, R.id.recharge_btn);
        assertEquals(RechargeActivity.class.getName(), shadowOf(r2).getNextStartedActivity().getComponent().getClassName());
        // The recharge button also closes the result screen.
        assertTrue(r2.isFinishing());
    }

    @Test
    public void welfareTabListsActivitiesAndOpensTheMall() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // Hosts the welfare tab alone. The wait ends when its refresh layout turns visible.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WelfareFragment()).commitNow();
        TestBackend.waitFor(() -> host.findViewById(R.id.mall_refresh).getVisibility() == View.VISIBLE);
        assertEquals("福利", text(host, R.id.title_txt));
        ListView acts = host.findViewById(R.id.lvFsv);
        // The activity list must be filled before its links are tapped.
        TestBackend.waitFor(() -> acts.getAdapter().getCount() > 0);
        click(host.findViewById(R.id.tvShopping));
        assertEquals(MallActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        click(host.findViewById(R.id.llMoreEvent));
        assertEquals(ActivitiesCenterActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void freeOilCardOrdersTheCardToItsCheckout() {
        TestBackend.signIn();
        OilCardForActivity o = Robolectric.setupActivity(OilCardForActivity.class);
        // A non-empty card name marks the card details as loaded, and the postage shown is 10.00元.
        TestBackend.waitFor(() -> text(o, R.id.card_name_tv).length() > 0);
        assertEquals("邮费：10.00元", text(o, R.id.card_money_tv));
        click(o, R.id.buy_btn);
        // Buying with no address picked only warns and places nothing.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        Store.Address address = addAddress();
        // Clears older start-for-result records, so the record read next is the address pick this
        // tap makes.
        while (shadowOf(o).getNextStartedActivityForResult() != null) {
            // earlier screens' starts
        }
        click(o, R.id.address_ll);
        ShadowActivity.IntentForResult pick = shadowOf(o).getNextStartedActivityForResult();
        assertEquals(AddressListActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picked address comes back with result code 101, its id as a string, and name, phone
        // and address extras. The form then shows the name.
        shadowOf(o).receiveResult(pick.intent, 101, new Intent().putExtra("addressId", String.valueOf(address.id))
                .putExtra("name", "张三").putExtra("phone", "13900001111").putExtra("address", "文三路1号"));
        assertEquals("张三", text(o, R.id.name_tv));
        // Drops plain starts still queued, the address list's among them, so next() below sees
        // only the buy button's start.
        while (shadowOf(o).getNextStartedActivity() != null) {
            // the address list
        }
        click(o, R.id.buy_btn);
        // next() waits because the order is placed on the backend before the checkout starts.
        Intent stand = next(o);
        assertEquals(MallCheckStandActivity.class.getName(), stand.getComponent().getClassName());
        Store.MallOrder order = user().mallOrders.get(0);
        assertEquals(String.valueOf(order.id), stand.getStringExtra("id"));
        // The order is for goods 206, costs only the 10元 postage and is delivered to the picked
        // address.
        assertEquals("206", order.goodsId);
        assertEquals(10.0, order.money, 0.001);
        assertEquals(address.id, order.addressId);
    }
}

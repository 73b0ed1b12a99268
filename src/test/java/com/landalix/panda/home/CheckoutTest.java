/*
 * Exercises the recharge checkout and result screens against the test backend's store, with a
 * signed-in user and an oil card added in setUp. order posts the same form the recharge pages send
 * and returns the new order number; checkout opens the checkout screen for it and waits until that
 * number is shown. Tests cover the unpaid answer of the default pay button, WeChat pay setting the
 * UrlConfig flags and its paid callback leading to the package result, an already-paid order being
 * refused, and the result screen finishing the recharge screen of its type. The click, text,
 * started and addCard helpers come from RechargeTest.
 */
package com.landalix.panda.home;

import static com.landalix.panda.home.RechargeTest.addCard;
import static com.landalix.panda.home.RechargeTest.click;
import static com.landalix.panda.home.RechargeTest.started;
import static com.landalix.panda.home.RechargeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.landalix.panda.R;
import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.home.view.RechargeActivity;
import com.landalix.panda.home.view.RechargeCheckStandActivity;
import com.landalix.panda.home.view.RechargePackageActivity;
import com.landalix.panda.home.view.RechargeResultsActivity;
import com.landalix.panda.mine.view.OilOrderListActivity;
import com.landalix.panda.testing.TestBackend;
import com.landalix.panda.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Store;

/**
 * The recharge checkout with the pay stand-ins, and the result page.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    /**
     * The store's own record: tests read and change its oilOrders directly to set up or check
     * order status.
     */
    private Store.User user;
    private String token;
    private Store.OilCard card;

    @Before
    public void setUp() {
        String phone = TestBackend.signIn();
        user = TestBackend.store().byPhone(phone);
        token = user.token;
        // The card's id and number fill every order form the tests post.
        card = addCard(user);
    }

    /** An order as the recharge pages place it; returns its number. */
    private String order(String path, String goodsId) {
        // Insertion order keeps the form fields in the order they are put.
        Map<String, String> form = new LinkedHashMap<>();
        form.put("token", token);
        form.put("cardId", String.valueOf(card.id));
        form.put("cardNo", card.cardNo);
        form.put("goodsId", goodsId);
        // The same fixed amount is sent for every order in these tests.
        form.put("stagesAmt", "500");
        form.put("redpackageId", "");
        // The backend's JSON answer carries the new order's number.
        return TestBackend.post(path, form).get("orderNo").getAsString();
    }

    private static RechargeCheckStandActivity checkout(String orderNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeCheckStandActivity.class).putExtra("orderNo", orderNo);
        RechargeCheckStandActivity activity = Robolectric.buildActivity(RechargeCheckStandActivity.class, intent).setup().get();
        // Waiting until the order number is shown means the checkout's own order request has
        // returned before any tap.
        TestBackend.waitFor(() -> orderNo.equals(text(activity, R.id.order_no_tv)));
        return activity;
    }

    @Test
    public void checkoutShowsTheOrderAndAnUnpaidAnswerLeavesItUnpaid() {
        String orderNo = order("/hykweb/mine/recharge", "103");
        RechargeCheckStandActivity activity = checkout(orderNo);
        assertEquals("￥490.00", text(activity, R.id.pay_money_tv));
        assertEquals(card.cardNo, text(activity, R.id.card_tv));
        click(activity.findViewById(R.id.button));
        TestBackend.waitFor(() -> "连连支付不可用，未支付".equals(ShadowToast.getTextOfLatestToast()));
        // The unpaid answer keeps the checkout open, and the stored order keeps status 0.
        assertFalse(activity.isFinishing());
        assertEquals(0, user.oilOrders.get(0).status);
    }

    @Test
    public void weChatPayOfAPackageLeadsItsPaidAnswerToThePackageResult() {
        String orderNo = order("/hykweb/mine/packageRecharge", "202");
        RechargeCheckStandActivity activity = checkout(orderNo);
        // The flags start opposite to what the WeChat path should leave, so the asserts after the
        // tap show that it set both.
        UrlConfig.isMallWxPay = true;
        UrlConfig.isRechargePacket = false;
        click(activity.findViewById(R.id.wx_ll));
        click(activity.findViewById(R.id.button));
        TestBackend.waitFor(() -> "微信支付未完成，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(UrlConfig.isRechargePacket);
        assertFalse(UrlConfig.isMallWxPay);

        // WeChat's paid answer, as the tests alone may give it.
        WXPayEntryActivity callback = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        // An errCode of 0 is WeChat's success code.
        resp.errCode = 0;
        callback.onResp(resp);
        Intent result = started(callback);
        assertEquals(RechargeResultsActivity.class.getName(), result.getComponent().getClassName());
        // Type "0" names the package result, which the last test shows finishes the package
        // screen.
        assertEquals("0", result.getStringExtra("type"));
    }

    @Test
    public void paidOrderIsRefusedAtTheCheckout() {
        String orderNo = order("/hykweb/mine/recharge", "101");
        // The stored order is marked paid before the checkout opens, so paying it must be refused
        // with a toast.
        user.oilOrders.get(0).status = 1;
        RechargeCheckStandActivity activity = checkout(orderNo);
        click(activity.findViewById(R.id.button));
        TestBackend.waitFor(() -> "订单已支付或已超时".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void resultClosesTheRechargeScreenOfItsTypeAndItsButtonsGoOn() {
        // Both recharge screens are opened first so the result can be seen closing only the one
        // matching its type: type "1" finishes RechargeActivity and leaves the package screen.
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        RechargePackageActivity packages = Robolectric.buildActivity(RechargePackageActivity.class).setup().get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeResultsActivity.class).putExtra("type", "1");
        RechargeResultsActivity result = Robolectric.buildActivity(RechargeResultsActivity.class, intent).setup().get();
        assertTrue(recharge.isFinishing());
        assertFalse(packages.isFinishing());
        assertEquals("油卡充值支付成功", text(result, R.id.status_tv));
        click(result.findViewById(R.id.look_order_btn));
        assertEquals(OilOrderListActivity.class.getName(), started(result).getComponent().getClassName());

        // Reusing the intent with type "0" builds a second result that finishes the package screen
        // and whose recharge button reopens it.
        intent.putExtra("type", "0");
        result = Robolectric.buildActivity(RechargeResultsActivity.class, intent).setup().get();
        assertTrue(packages.isFinishing());
        click(result.findViewById(R.id.recharge_btn));
        assertEquals(RechargePackageActivity.class.getName(), started(result).getComponent().getClassName());
    }
}

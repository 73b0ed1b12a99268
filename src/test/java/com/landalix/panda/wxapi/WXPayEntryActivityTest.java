/*
 * Feeds WXPayEntryActivity the intent that carries a WeChat payment answer and checks where it
 * goes next. The result code and the static UrlConfig flags choose the recharge result, the mall
 * result, or only a toast. This test object, registered on EventBus before each test, collects the
 * events the activity posts. tearDown unregisters it and clears the flags so no test sees
 * another's state. A last test checks that the share callback activity closes itself.
 */
package com.landalix.panda.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.eventbus.BusMallActual;
import com.landalix.panda.common.eventbus.BusWXPay;
import com.landalix.panda.home.view.RechargeResultsActivity;
import com.landalix.panda.mall.view.RechargeMallResultsActivity;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The WeChat pay answer, delivered as WeChat delivers it, and the share callback.
 */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /**
     * Events received during one test, in the order they were posted.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onWXPay(BusWXPay event) {
        events.add(event);
    }

    @Subscribe
    public void onMallActual(BusMallActual event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Both flags are static and outlive the activity, so they are reset here for the next
        // test.
        UrlConfig.isMallWxPay = false;
        UrlConfig.isRechargePacket = false;
    }

    /** The intent WeChat sends back after a payment: the answer plus its sender check. */
    private static Intent wechatAnswer(int errCode) {
        // Only errCode is set, and toBundle writes the response into the extras the activity
        // reads.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The content, SDK version and package go both into their own extras and into the checksum
        // call, so the checksum extra matches them.
        String content = "weixin://sendresp";
        int sdkVersion = 0x27000D00;
        return new Intent().putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", a.a(content, sdkVersion, "com.tencent.mm"));
    }

    private static WXPayEntryActivity pay(int errCode) {
        return Robolectric.buildActivity(WXPayEntryActivity.class, wechatAnswer(errCode)).setup().get();
    }

    @Test
    public void paidRechargeOpensTheRechargeResultWithItsType() {
        // With isRechargePacket set, a paid answer (code 0) opens the recharge result with type
        // "0"; with it unset, the type is "1".
        UrlConfig.isRechargePacket = true;
        WXPayEntryActivity activity = pay(0);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(RechargeResultsActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("0", result.getStringExtra("type"));
        // A recharge posts only BusWXPay.
        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof BusWXPay);
        assertTrue(activity.isFinishing());

        UrlConfig.isRechargePacket = false;
        assertEquals("1", shadowOf(pay(0)).getNextStartedActivity().getStringExtra("type"));
    }

    @Test
    public void paidMallOrderOpensTheMallResultOnce() {
        // A paid mall order posts BusWXPay and then BusMallActual, in that order.
        UrlConfig.isMallWxPay = true;
        WXPayEntryActivity activity = pay(0);
        assertEquals(RechargeMallResultsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(events.get(0) instanceof BusWXPay);
        assertTrue(events.get(1) instanceof BusMallActual);
        // The flag is used up, so the next payment is a recharge again.
        assertEquals(RechargeResultsActivity.class.getName(),
                shadowOf(pay(0)).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelledOrFailedPaymentOnlyTells() {
        // Codes -2, -3 and -1 each give their own toast, open nothing, post no event and close the
        // screen.
        String[] toasts = {"用户取消操作", "发送请求失败", "支付失败"};
        int[] codes = {-2, -3, -1};
        for (int i = 0; i < codes.length; i++) {
            WXPayEntryActivity activity = pay(codes[i]);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertTrue(activity.isFinishing());
        }
        assertTrue(events.isEmpty());
    }

    @Test
    public void shareCallbackFinishes() {
        // An empty intent is enough for the share callback to finish.
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        assertTrue(activity.isFinishing());
    }
}

/*
 * Robolectric tests for the balance screen, the recharge-card exchange form and the exchange
 * records, run against the stub backend's store. The exchange helper fills in a card number and
 * password and taps the button. Tests then wait on toasts, on the form finishing, and on balance
 * text that the screen reloads when it resumes. One test switches to a second signed-in user to
 * show that a used card is refused and that the first user's record does not appear in the second
 * user's list.
 */
package com.landalix.panda.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.landalix.panda.R;
import com.landalix.panda.mine.view.BalanceExchangeActivity;
import com.landalix.panda.mine.view.BalanceRecordActivity;
import com.landalix.panda.mine.view.MineBalanceActivity;
import com.landalix.panda.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/**
 * The balance, the recharge-card exchange (card number and password from the
 * catalogue, each card once) and its records.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceTest {

    /**
     * The signed-in user's store record, read after exchanges to check the balance.
     */
    private Store.User user;

    @Before
    public void setUp() {
        TestBackend.signIn();
        user = Seed.user();
    }

    /**
     * Sets both fields, then idles the main looper before tapping. Queued work from the last tap
     * then runs first, so this tap is handled.
     */
    private static void exchange(BalanceExchangeActivity form, String cardNo, String password) {
        ((TextView) form.findViewById(R.id.card_no_edt)).setText(cardNo);
        ((TextView) form.findViewById(R.id.password_edt)).setText(password);
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.button).performClick();
    }

    /** Runs what the last tap left queued (ButterKnife's debounce re-enables clicks from there). */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exchangingACardRaisesTheBalanceAndAddsARecord() {
        // The balance starts at 20 and must read 70.00 after the exchange, so this card adds 50,
        // which matches the 50.00元 record below.
        user.balance = 20;
        ActivityController<MineBalanceActivity> balance = Robolectric.buildActivity(MineBalanceActivity.class).setup();
        MineBalanceActivity activity = balance.get();
        TextView balanceTv = activity.findViewById(R.id.balance_tv);
        TestBackend.waitFor(() -> "20.00".contentEquals(balanceTv.getText()));
        activity.findViewById(R.id.button).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(BalanceExchangeActivity.class.getName(), open.getComponent().getClassName());
        balance.pause();

        BalanceExchangeActivity form = Robolectric.buildActivity(BalanceExchangeActivity.class, open).setup().get();
        // An empty password is caught before any request, with a prompt toast.
        exchange(form, "8800100020003001", "");
        assertEquals("请输入充值卡密码", ShadowToast.getTextOfLatestToast());
        // A wrong password gets the card-number-or-password error toast, and the form stays open.
        exchange(form, "8800100020003001", "111111");
        TestBackend.waitFor(() -> "卡号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        exchange(form, "8800100020003001", "246801");
        TestBackend.waitFor(form::isFinishing);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());

        // BusBalanceExchange makes the balance read again when it shows.
        balance.resume();
        // 20 + 50 = 70, shown with two decimals.
        TestBackend.waitFor(() -> "70.00".contentEquals(balanceTv.getText()));
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.title_right_ll).performClick();
        Intent records = shadowOf(activity).getNextStartedActivity();
        assertEquals(BalanceRecordActivity.class.getName(), records.getComponent().getClassName());

        BalanceRecordActivity list = Robolectric.buildActivity(BalanceRecordActivity.class, records).setup().get();
        ListView lv = list.findViewById(R.id.lv);
        // Exactly one record exists, for the card just exchanged.
        TestBackend.waitFor(() -> lv.getAdapter().getCount() == 1);
        assertEquals("8800100020003001", ((TextView) Seed.rowChild(lv, 0, R.id.no_tv)).getText().toString());
        assertEquals("50.00元", ((TextView) Seed.rowChild(lv, 0, R.id.money_tv)).getText().toString());
    }

    /**
     * A card that one user has exchanged is refused for a second user. Neither balance changes,
     * and the second user has no records.
     */
    @Test
    public void aCardIsExchangedOnlyOnce() {
        BalanceExchangeActivity first = Robolectric.buildActivity(BalanceExchangeActivity.class).setup().get();
        exchange(first, "8800100020003002", "802468");
        TestBackend.waitFor(first::isFinishing);

        // Signing in again switches to a different store user, whom Seed.user then returns.
        TestBackend.signIn();
        Store.User other = Seed.user();
        BalanceExchangeActivity second = Robolectric.buildActivity(BalanceExchangeActivity.class).setup().get();
        exchange(second, "8800100020003002", "802468");
        TestBackend.waitFor(() -> "该充值卡已使用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
        // The refused exchange must leave the second user's balance at 0, while the first user's
        // balance stays at 200.
        assertEquals(0, other.balance, 0);
        assertEquals(200, user.balance, 0);

        BalanceRecordActivity list = Robolectric.buildActivity(BalanceRecordActivity.class).setup().get();
        // The records screen now loads for the second user, who has none, so the empty-state
        // layout shows.
        TestBackend.waitFor(() -> list.findViewById(R.id.no_data_ll).getVisibility() == View.VISIBLE);
    }
}

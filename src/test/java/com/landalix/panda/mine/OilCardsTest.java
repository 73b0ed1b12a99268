/*
 * Exercises the oil card manager list and the add-card form against the stub store. Seeded cards
 * and orders must show in the list, a delete must shrink both the list and the store, and the form
 * must reject bad numbers before it confirms and binds. Form tests go through fill and then
 * submit: fill writes every field, and submit waits out the click debounce, clicks, waits for the
 * delayed check dialog and confirms it. The main looper's clock is advanced by hand with idleFor,
 * so a dialog posted with a delay only appears when a test moves time past it.
 */
package com.landalix.panda.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.landalix.panda.R;
import com.landalix.panda.mine.view.AddOilCardActivity;
import com.landalix.panda.mine.view.OilManagerActivity;
import com.landalix.panda.mine.view.OilOrderListRecordActivity;
import com.landalix.panda.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.Store;

/**
 * The card manager (cards with their totals, a row's orders, delete) and
 * binding a card, which refreshes the manager.
 */
@RunWith(RobolectricTestRunner.class)
public class OilCardsTest {

    /**
     * The seeded user whose oilCards list the tests read back to see what the backend stored.
     */
    private Store.User user;

    @Before
    public void setUp() {
        TestBackend.signIn();
        user = Seed.user();
    }

    /**
     * setText runs the field's text watchers, so formatting such as digit grouping applies as if
     * the number were typed.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Fills the form for a 中石化 card; the second number is given apart. */
    private static void fill(AddOilCardActivity form, String cardNo, String again) {
        // The phone and name are fixed, so only the two card numbers vary between calls.
        type(form, R.id.phone_edt, "13800000000");
        type(form, R.id.card_no_edt, cardNo);
        type(form, R.id.sure_card_no_edt, again);
        type(form, R.id.name_edt, "张三");
    }

    /** Submits and confirms the check dialog that opens half a second later. */
    private static void submit(AddOilCardActivity form) {
        // A second first lets the debounce from an earlier click lapse, so this click is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.button).performClick();
        // Another second covers the half-second delay before the check dialog opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // getLatestDialog returns the most recently shown dialog; confirming it is what leads to
        // the binding the tests then read from the store.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn).performClick();
    }

    /** Runs what the last tap left queued (ButterKnife's debounce re-enables clicks from there). */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void managerShowsCardsWithTotalsOpensOrdersAndDeletes() {
        // The first card gets one order of 500, so 张三's total must read 500.00; the second card,
        // with none, is the row deleted later.
        Store.OilCard card = Seed.card(user, "9030000012345678", "张三");
        Seed.oilOrder(user, card, "recharge", 1, 500, 1, 10);
        Seed.card(user, "9030000087654321", "李四");
        OilManagerActivity activity = Robolectric.buildActivity(OilManagerActivity.class).setup().get();
        ListView lv = activity.findViewById(R.id.lv);
        // Two cards and the add-card footer.
        TestBackend.waitFor(() -> lv.getAdapter().getCount() == 3);
        // Row 0 is the first card seeded.
        assertEquals("张三", ((TextView) Seed.rowChild(lv, 0, R.id.name_tv)).getText().toString());
        assertEquals("历史加油金额：500.00元", ((TextView) Seed.rowChild(lv, 0, R.id.total_money_tv)).getText().toString());
        // The card as the list lays it out: each text below the one before, all inside the card.
        shadowOf(Looper.getMainLooper()).idle();
        View row = lv.getChildAt(0);
        int[] texts = {R.id.name_tv, R.id.no_tv, R.id.should_money_tv, R.id.total_money_tv};
        // Each pass compares the bottom of one text with the top of the next, in the order name,
        // number, amount, total.
        for (int i = 1; i < texts.length; i++) {
            assertTrue(row.findViewById(texts[i - 1]).getBottom() <= row.findViewById(texts[i]).getTop());
        }
        // The last text must end inside the row, or the card would clip it.
        assertTrue(row.findViewById(R.id.total_money_tv).getBottom() <= row.getHeight());

        Seed.tapRow(lv, 0);
        Intent orders = shadowOf(activity).getNextStartedActivity();
        assertEquals(OilOrderListRecordActivity.class.getName(), orders.getComponent().getClassName());
        // The card id travels as a string extra, not as a number.
        assertEquals(String.valueOf(card.id), orders.getStringExtra("oilCardId"));

        // Row 1 is 李四's card; the delete icon opens a dialog, and only its confirm button deletes.
        Seed.rowChild(lv, 1, R.id.delete_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn).performClick();
        // Two cards plus the footer made 3 items; one card plus the footer makes 2.
        TestBackend.waitFor(() -> lv.getAdapter().getCount() == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, user.oilCards.size());
        // The card left is the first one, so the delete hit the row that was tapped.
        assertEquals(card.id, user.oilCards.get(0).id);
    }

    @Test
    public void bindingACardNeedsTheNumberTwiceAndRefreshesTheManager() {
        OilManagerActivity manager = Robolectric.buildActivity(OilManagerActivity.class).setup().get();
        ListView lv = manager.findViewById(R.id.lv);
        // There are no cards yet, so the only item is the add-card footer.
        TestBackend.waitFor(() -> lv.getAdapter().getCount() == 1);
        // Rows exist only after layout; without it, getChildAt(0) would return null.
        lv.measure(0, 0);
        lv.layout(0, 0, 1080, 1920);
        lv.getChildAt(0).performClick();
        Intent add = shadowOf(manager).getNextStartedActivity();
        assertEquals(AddOilCardActivity.class.getName(), add.getComponent().getClassName());

        AddOilCardActivity form = Robolectric.buildActivity(AddOilCardActivity.class, add).setup().get();
        // The form starts with the ivSh option active.
        assertTrue(form.findViewById(R.id.ivSh).isActivated());
        // The two numbers differ only in the last digit, 7 against 8.
        fill(form, "1000113200001234567", "1000113200001234568");
        // The number is shown in groups of four.
        assertEquals("1000 1132 0000 1234 567", ((TextView) form.findViewById(R.id.card_no_edt)).getText().toString());
        form.findViewById(R.id.button).performClick();
        // The mismatch is reported by toast as soon as the button is clicked.
        assertEquals("两次输入加油卡号不一致", ShadowToast.getTextOfLatestToast());
        // Waiting past the dialog's delay shows that a rejected submit schedules no dialog at all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ShadowDialog.getLatestDialog());

        type(form, R.id.sure_card_no_edt, "1000113200001234567");
        submit(form);
        // The form closes itself after a successful bind.
        TestBackend.waitFor(form::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The store keeps the bare digits, without the spaces the field shows.
        assertEquals("1000113200001234567", user.oilCards.get(0).cardNo);
        // The option still active, ivSh, is stored as type "2".
        assertEquals("2", user.oilCards.get(0).type);
        // BusAddOil made the manager read the list again.
        TestBackend.waitFor(() -> lv.getAdapter().getCount() == 2);
    }

    @Test
    public void leavingRightAfterSubmitOpensNoDialog() {
        // The controller is kept so the activity can be taken through pause, stop and destroy.
        ActivityController<AddOilCardActivity> controller = Robolectric.buildActivity(AddOilCardActivity.class).setup();
        fill(controller.get(), "1000113200001234567", "1000113200001234567");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.get().findViewById(R.id.button).performClick();
        // Destroyed within the half second before the check dialog would appear.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A second later there is still no dialog, so a destroyed form never shows the check
        // dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aPetroChinaCardHasSixteenDigitsAndBindsOnce() {
        // An already-bound card with the same 16 digits makes the later bind a duplicate.
        Seed.card(user, "9030000012345678", "张三");
        AddOilCardActivity form = Robolectric.buildActivity(AddOilCardActivity.class).setup().get();
        // Waits for the form's prompt before switching the card type.
        TestBackend.waitFor(() -> form.findViewById(R.id.prompt_tv).getVisibility() == View.VISIBLE);
        // Choosing llSy activates its icon and clears ivSh, so exactly one of the two is active.
        form.findViewById(R.id.llSy).performClick();
        assertTrue(form.findViewById(R.id.ivSy).isActivated());
        assertFalse(form.findViewById(R.id.ivSh).isActivated());
        // Lets the switch's queued work run before the fields are filled.
        shadowOf(Looper.getMainLooper()).idle();
        // 14 digits, two short of 16, are rejected by toast before any dialog.
        fill(form, "90300000123456", "90300000123456");
        form.findViewById(R.id.button).performClick();
        assertEquals("加油卡号位数不正确", ShadowToast.getTextOfLatestToast());

        fill(form, "9030000012345678", "9030000012345678");
        submit(form);
        // The backend refuses a card already on the account, so the form stays open and the store
        // still holds one card.
        TestBackend.waitFor(() -> "该油卡已绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertEquals(1, user.oilCards.size());
    }
}

/*
 * Drives the message centre, the message list and the notice screens in Robolectric against the
 * stub store that TestBackend exposes, seeding notices and messages and then checking both what
 * the screens show and how the store changes. setUp signs in and keeps a seeded user for every
 * test; the last test blanks the token after that. Screens are chained by taking the intent one
 * activity started and building the next activity from it. Data arrives asynchronously, so each
 * check that depends on a reply polls with TestBackend.waitFor.
 */
package com.landalix.panda.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.landalix.panda.R;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.home.view.HtmlWebActivity;
import com.landalix.panda.mine.view.MessageActivity;
import com.landalix.panda.mine.view.MessageCenterActivity;
import com.landalix.panda.mine.view.NoticeActivity;
import com.landalix.panda.mine.view.NoticeDetailsActivity;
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
 * The message centre, the messages (one read, all read) and the notices with a
 * notice's page.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * The seeded user whose message list the helper appends to and whose read flags the tests
     * check.
     */
    private Store.User user;

    @Before
    public void setUp() {
        TestBackend.signIn();
        user = Seed.user();
    }

    /**
     * Appends a message to the end of the user's list and returns it. Its time is minutesAgo
     * minutes before now, so a smaller minutesAgo makes a newer message; ids come from the store's
     * shared counter.
     */
    private Store.Message message(String title, String content, long minutesAgo) {
        Store.Message message = new Store.Message();
        message.id = TestBackend.store().nextId();
        message.title = title;
        message.content = content;
        message.time = System.currentTimeMillis() - minutesAgo * Seed.MINUTE;
        user.messages.add(message);
        return message;
    }

    /** Runs what the last tap left queued (ButterKnife's debounce re-enables clicks from there). */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void centreShowsTheNewestNoticeAndMessageAndTheUnreadCountGoesDown() {
        // One notice and two messages. The one made 1 minute ago is the newest, so the centre
        // should name it, and both start unread, which gives a count of 2.
        Store.Notice notice = TestBackend.store().addNotice("春节期间充值到账说明", "节日期间到账时间顺延。");
        message("订单已付款", "您的充值订单已付款。", 5);
        message("积分到账", "签到获得 5 积分。", 1);
        ActivityController<MessageCenterActivity> centre = Robolectric.buildActivity(MessageCenterActivity.class).setup();
        MessageCenterActivity activity = centre.get();
        TextView count = activity.findViewById(R.id.msg_no_tv);
        TextView newestNotice = activity.findViewById(R.id.notice_new_tv);
        // the notice and the messages come by two requests: wait for both
        TestBackend.waitFor(() -> "2".contentEquals(count.getText()) && newestNotice.length() > 0);
        assertEquals(notice.title, newestNotice.getText().toString());
        assertEquals("积分到账", ((TextView) activity.findViewById(R.id.msg_new_tv)).getText().toString());
        // The notice entry starts the web page screen; idling afterwards lets the first tap's
        // queued work finish before the second tap.
        activity.findViewById(R.id.notice_ll).performClick();
        assertEquals(HtmlWebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.msg_ll).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());
        // Paused as the messages screen covers it; each later resume is when the test expects the
        // centre to show a fresh count.
        centre.pause();

        // The messages screen is built from the intent the centre started, so it gets whatever
        // extras the centre put there.
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, open).setup().get();
        ListView lv = messages.findViewById(R.id.lv);
        TestBackend.waitFor(() -> lv.getAdapter().getCount() == 2);
        // A ListView creates row views only on layout; measuring and laying it out in a
        // phone-sized frame gives performItemClick a row to click.
        lv.measure(0, 0);
        lv.layout(0, 0, 1080, 1920);
        shadowOf(lv).performItemClick(0);
        // The tapped (newest) message opens and is marked read; the list reads again and greys it.
        TestBackend.waitFor(() -> user.messages.get(1).read);
        TestBackend.waitFor(() -> ((TextView) Seed.rowChild(lv, 0, R.id.title_tv)).getCurrentTextColor()
                == ContextCompat.getColor(messages, R.color.text_color_light_gray));
        assertEquals(View.VISIBLE, Seed.rowChild(lv, 0, R.id.content1_tv).getVisibility());
        centre.resume();
        // One of the two messages is read now, so the resumed centre shows 1.
        TestBackend.waitFor(() -> "1".contentEquals(count.getText()));

        centre.pause();
        // The title bar's right button marks the remaining message read too; with none unread, the
        // centre hides the count instead of showing 0.
        messages.findViewById(R.id.title_right_ll).performClick();
        TestBackend.waitFor(() -> user.messages.get(0).read);
        centre.resume();
        TestBackend.waitFor(() -> count.getVisibility() == View.GONE);
    }

    @Test
    public void noticesOpenTheirPage() {
        // The content is HTML, and the details page must show it as plain text with the tags gone.
        Store.Notice notice = TestBackend.store().addNotice("系统维护公告", "<p>今晚 <b>23:00</b> 起维护一小时。</p>");
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        ListView lv = activity.findViewById(R.id.lv);
        // The list has one row per notice in the store, so the count is compared with the store's
        // size rather than with 1.
        TestBackend.waitFor(() -> lv.getAdapter().getCount() == TestBackend.store().notices.size());
        // Row 0 is the notice just added, so the newest notice lists first.
        assertEquals(notice.title, ((TextView) Seed.rowChild(lv, 0, R.id.title_tv)).getText().toString());
        Seed.tapRow(lv, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoticeDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The list passes the raw HTML in the content extra, and the page shows it as text.
        assertEquals(notice.content, open.getStringExtra("content"));

        NoticeDetailsActivity page = Robolectric.buildActivity(NoticeDetailsActivity.class, open).setup().get();
        assertEquals(notice.title, ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(open.getStringExtra("time"), ((TextView) page.findViewById(R.id.time_tv)).getText().toString());
        // trim drops any whitespace the HTML conversion leaves at either end.
        assertEquals("今晚 23:00 起维护一小时。", ((TextView) page.findViewById(R.id.content_tv)).getText().toString().trim());
    }

    @Test
    public void signedOutTheNoticesAskForALogin() {
        // Blanking the token after setUp signed in leaves the notices screen to report that a
        // login is needed.
        BaseApplication.getInstance().setToken("");
        Robolectric.buildActivity(NoticeActivity.class).setup();
        TestBackend.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}

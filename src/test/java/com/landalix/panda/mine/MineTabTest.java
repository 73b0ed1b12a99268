/*
 * Checks the mine tab of MainActivity, signed in and signed out, against the stub backend. show()
 * must run after any sign-in or seeding: it builds the activity, switches to the fourth tab, keeps
 * the MineFragment's view in root and drains the intents the start already queued. After that,
 * next() returns only what a tap on the tab started, oldest first. tap() marks each click as
 * coming well after the last, because the tab drops fast repeats. setUp only starts the backend,
 * so each test decides whether to sign in.
 */
package com.landalix.panda.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.landalix.panda.R;
import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.home.view.HtmlWebActivity;
import com.landalix.panda.login.view.FastActivity;
import com.landalix.panda.login.view.MainActivity;
import com.landalix.panda.login.view.RegisterOrLoginActivity;
import com.landalix.panda.mine.view.AddressListActivity;
import com.landalix.panda.mine.view.AppSettingActivity;
import com.landalix.panda.mine.view.CouponsListActivity;
import com.landalix.panda.mine.view.MallOrderListActivity;
import com.landalix.panda.mine.view.MineIntegralActivity;
import com.landalix.panda.mine.view.OilManagerActivity;
import com.landalix.panda.mine.view.OilOrderListActivity;
import com.landalix.panda.mine.view.fragment.MineFragment;
import com.landalix.panda.testing.TestBackend;
import com.umeng.umverify.model.UMTokenRet;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/**
 * The mine tab (the fullest MineFragment, on MainActivity's tab 3).
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /**
     * The activity built by show(); next() reads the intents it started.
     */
    private MainActivity host;
    /**
     * The MineFragment's view found after the tab switch; it stays null if no MineFragment is
     * attached.
     */
    private View root;

    @Before
    public void setUp() {
        // Only starts the backend; tests that need a signed-in user call TestBackend.signIn
        // themselves before show().
        TestBackend.start();
    }

    /** The app as it starts, on its fourth tab. */
    private void show() {
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab switch is a tap too, so it gets the same fresh-tap treatment as tap().
        TestBackend.freshTaps();
        host.findViewById(R.id.bottomLy4).performClick();
        // The condition always holds, so the call serves only to let the click's queued work run
        // before the fragments are read.
        TestBackend.waitFor(() -> true);
        // If more than one MineFragment were attached, root would end up as the last one found.
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                root = fragment.getView();
            }
        }
        // getNextStartedActivity removes each intent it returns and gives null once none is left,
        // so this loop empties the queue.
        while (next() != null) {
            // what the start opened is not the tab's
        }
    }

    /** A tap as the user makes it, a while after the one before (the tab drops fast repeats). */
    private void tap(int id) {
        TestBackend.freshTaps();
        // The id is looked up under the fragment's view, not the whole activity.
        root.findViewById(id).performClick();
        TestBackend.waitFor(() -> true);
    }

    private Intent next() {
        // Pops the oldest started intent that no earlier call has returned, or null if there is
        // none.
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void signedInShowsPhoneCouponsAndOpensEveryEntry() {
        String phone = TestBackend.signIn();
        Store.User user = Seed.user();
        // Counts the seeded coupons the tab should count: status "0" and an expiry still ahead.
        // For example, one status-0 coupon expiring tomorrow and one already expired give 1.
        int usable = 0;
        for (Store.Coupon c : user.coupons) {
            usable += "0".equals(c.status) && c.expires > System.currentTimeMillis() ? 1 : 0;
        }
        // A used coupon, status "1", that expires in an hour (3600_000 ms) is still unexpired, so
        // it checks that status alone keeps it out of the count.
        Store.Coupon used = new Store.Coupon();
        used.id = TestBackend.store().nextId();
        used.title = "已用红包";
        used.status = "1";
        used.expires = System.currentTimeMillis() + 3600_000L;
        user.coupons.add(used);
        show();

        TextView coupons = root.findViewById(R.id.tvCouponText);
        String expected = "优惠券(" + usable + ")";
        TestBackend.waitFor(() -> coupons.getText().toString().equals(expected));
        // Guards the seed: with no usable coupon, the text check would pass on 优惠券(0) and prove
        // nothing about the filtering.
        assertTrue(usable > 0);
        // The number keeps its first three digits and everything from index 7 on, with the middle
        // four masked: 13812345678 becomes 138****5678.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7),
                ((TextView) root.findViewById(R.id.tvMobilePhone)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.no_login_ll).getVisibility());

        LinearLayout menu = root.findViewById(R.id.llTopMenu);
        assertEquals(4, menu.getChildCount());
        // targets[i] is the screen the i-th top menu entry opens; only the third, a web page, is
        // also checked for the URL it is given.
        Class<?>[] targets = {OilOrderListActivity.class, MallOrderListActivity.class, HtmlWebActivity.class,
                OilManagerActivity.class};
        for (int i = 0; i < 4; i++) {
            menu.getChildAt(i).performClick();
            Intent intent = next();
            assertEquals(targets[i].getName(), intent.getComponent().getClassName());
            if (i == 2) {
                assertEquals(UrlConfig.ADD_OIL_PLAN, intent.getStringExtra("htmlUrl"));
            }
        }
        tap(R.id.tvCouponText);
        assertEquals(CouponsListActivity.class.getName(), next().getComponent().getClassName());
        tap(R.id.llMyIntegral);
        assertEquals(MineIntegralActivity.class.getName(), next().getComponent().getClassName());
        tap(R.id.llHelp);
        // The help entry is identified here only by its title extra.
        assertEquals("帮助中心", next().getStringExtra("title"));
        tap(R.id.llVersion);
        assertEquals(AppSettingActivity.class.getName(), next().getComponent().getClassName());
        tap(R.id.llAddressInfo);
        assertEquals(AddressListActivity.class.getName(), next().getComponent().getClassName());
        // With CALL_PHONE granted, the customer service entry must start a direct call intent with
        // a tel URI.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(R.id.llCustomerServer);
        Intent call = next();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel", call.getData().getScheme());

        // Logging out must flip the app state and show the prompt right away, without the tab
        // being shown again.
        tap(R.id.tvExit);
        assertFalse(BaseApplication.getInstance().isLogin());
        View prompt = root.findViewById(R.id.no_login_ll);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        // The prompt covers the account line, so the last user's phone does not show.
        View account = root.findViewById(R.id.tvMobilePhone);
        // The shared parent, the prompt's bounds enclosing the account view and a background on
        // the prompt together mean the phone number is hidden behind the prompt, not just drawn
        // beside it.
        assertSame(account.getParent(), prompt.getParent());
        assertTrue(account.getTop() >= prompt.getTop() && account.getBottom() <= prompt.getBottom()
                && prompt.getBackground() != null);
    }

    @Test
    public void signedOutSendsTopMenuAndLoginToSignIn() {
        show();
        // No sign-in happened, so the prompt shows from the start.
        assertEquals(View.VISIBLE, root.findViewById(R.id.no_login_ll).getVisibility());
        ((LinearLayout) root.findViewById(R.id.llTopMenu)).getChildAt(0).performClick();
        // Signed out, the first top menu entry starts FastActivity instead of the order list.
        assertEquals(FastActivity.class.getName(), next().getComponent().getClassName());
        // One-click login is not available here, so the login button falls back.
        tap(R.id.login_btn);
        assertEquals(RegisterOrLoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void oneClickTokenSignsInAndRedraws() {
        // Signs in only to get a phone number and a valid token, then logs out so that the tab
        // starts signed out.
        String phone = TestBackend.signIn();
        String token = BaseApplication.getInstance().getToken();
        BaseApplication.getInstance().exitLogin(BaseApplication.getInstance());
        show();
        // Posts a token result carrying the earlier token on the default EventBus; the tab must
        // use it to sign in.
        EventBus.getDefault().post(UMTokenRet.fromJson("{\"token\":\"" + token + "\"}"));
        TestBackend.waitFor(() -> BaseApplication.getInstance().isLogin());
        assertEquals(phone, BaseApplication.getInstance().getAccount());
        // The tab redraws from the event alone, without being shown again.
        TestBackend.waitFor(() -> root.findViewById(R.id.no_login_ll).getVisibility() == View.GONE);
        // Only the part from index 7 on is compared, since the mask leaves it visible.
        assertTrue(((TextView) root.findViewById(R.id.tvMobilePhone)).getText().toString().endsWith(phone.substring(7)));
    }
}

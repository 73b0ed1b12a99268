/*
 * Robolectric tests drive MainActivity through its bottom tabs, its singleTask re-entry by intent,
 * its back key and its reply to the version check. Each test starts TestBackend, builds the
 * activity with setup() and then checks one of two things: the intent it started, read back from
 * the activity's shadow, or the fragment visible in the container R.id.fragment1. After each tap
 * or delivered intent the main looper is idled, so posted fragment work finishes before the
 * assertion. Each version case builds a fresh activity, hands onGetAppVersion a model made by
 * version() and looks for the update dialog by its tag.
 */
package com.landalix.panda.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.landalix.panda.R;
import com.landalix.panda.home.view.HomeFragment;
import com.landalix.panda.home.view.RechargePackageActivity;
import com.landalix.panda.login.view.MainActivity;
import com.landalix.panda.login.view.RegisterOrLoginActivity;
import com.landalix.panda.mall.view.fragment.MallListFragment;
import com.landalix.panda.mine.model.AppSettingModel;
import com.landalix.panda.mine.view.fragment.MineFragment;
import com.landalix.panda.testing.TestBackend;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The tab host, its version check and its back key.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Fragment tag of the update dialog. updateDialogFor uses it both to remove a dialog already
     * showing and to find the one the test reply produces.
     */
    private static final String UPDATE_TAG = "UpdateDialogFragment";

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so anything the activity requests while it is set up has the test
        // backend to answer it.
        TestBackend.start();
    }

    private static void tab(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click lets the tab's posted fragment transaction or activity start
        // complete, so the caller can assert at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The one fragment of the container that is shown. */
    private static Fragment shown(MainActivity activity) {
        Fragment shown = null;
        // Walks every fragment of the support manager and keeps only a visible one placed in
        // R.id.fragment1. A second visible match fails the test. No match returns null, which
        // makes any instanceof check fail.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fragment1 && !fragment.isHidden()) {
                assertNull("two tabs shown", shown);
                shown = fragment;
            }
        }
        return shown;
    }

    @Test
    public void tabsSwitchFragmentsAndTabOneOpensThePackageRecharge() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(activity) instanceof HomeFragment);

        // While signed out, tab two only sends the user to RegisterOrLoginActivity and leaves the
        // home fragment showing.
        tab(activity, R.id.bottomLy2);
        assertEquals(RegisterOrLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shown(activity) instanceof HomeFragment);

        // After signIn the same tab opens the package recharge instead. getIntExtra defaults to 0
        // here, so a missing adviceMoney extra cannot pass as 500.
        TestBackend.signIn();
        tab(activity, R.id.bottomLy2);
        Intent recharge = shadowOf(activity).getNextStartedActivity();
        assertEquals(RechargePackageActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals(500, recharge.getIntExtra("adviceMoney", 0));

        // Each remaining tab swaps the visible fragment, and shown() also confirms the previous
        // fragment was hidden.
        tab(activity, R.id.bottomLy3);
        assertTrue(shown(activity) instanceof MallListFragment);
        tab(activity, R.id.bottomLy4);
        assertTrue(shown(activity) instanceof MineFragment);
        tab(activity, R.id.bottomLy1);
        assertTrue(shown(activity) instanceof HomeFragment);
    }

    @Test
    public void startMainWithTabSwitchesTheRunningInstance() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Tab index 2 maps to the mall list, the same fragment that tab bottomLy3 shows. The call
        // only starts an intent, which is read back here instead of being launched.
        MainActivity.startMainWithTab(activity, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // MainActivity is singleTask, so the system hands the intent to the running instance.
        controller.newIntent(intent);
        // Idling lets the tab switch triggered by the new intent run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof MallListFragment);
    }

    @Test
    public void backTwiceExits() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed and only warns with a toast. The second press is sent
        // without advancing the clock, so it falls inside the exit window and finishes the
        // activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    /**
     * Builds a version reply carrying the three fields the rules depend on. The download url and
     * the message are fixed filler.
     */
    private static AppSettingModel version(String version, String minVersion, String updateSign) {
        AppSettingModel.App app = new AppSettingModel.App();
        app.setVersion(version);
        app.setMinVersion(minVersion);
        app.setUpdateSign(updateSign);
        app.setUrl("http://127.0.0.1/app.apk");
        app.setMsg("修复问题");
        AppSettingModel model = new AppSettingModel();
        model.setApp(app);
        return model;
    }

    /** The update dialog shown for the reply, or null; the activity is fresh each time. */
    private static DialogFragment updateDialogFor(AppSettingModel model) {
        // A new activity per call keeps one case's dialog from leaking into the next.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        // Whatever the server's own version reply showed goes first; the looper is not run again,
        // so no later reply mixes in.
        DialogFragment old = (DialogFragment) fragments.findFragmentByTag(UPDATE_TAG);
        if (old != null) {
            fragments.beginTransaction().remove(old).commitNow();
        }
        // Feeds the reply straight to the callback. executePendingTransactions then makes a dialog
        // shown by a queued commit findable by its tag, and the lookup returns null when no dialog
        // appeared.
        activity.onGetAppVersion(model);
        fragments.executePendingTransactions();
        return (DialogFragment) fragments.findFragmentByTag(UPDATE_TAG);
    }

    @Test
    public void updateDialogFollowsTheVersionRules() {
        // Newer version: "0" offers the update, "1" forces it (no way to close the dialog).
        assertTrue(updateDialogFor(version("2.1.0", "1.0.0", "0")).isCancelable());
        assertFalse(updateDialogFor(version("2.1.0", "1.0.0", "1")).isCancelable());
        // Below the least supported version the update is forced whatever the sign says.
        assertFalse(updateDialogFor(version("2.1.0", "2.0.1", "0")).isCancelable());
        // Up to date, an unknown sign, or an unreadable version: no dialog.
        assertNull(updateDialogFor(version("2.0.0", "1.0.0", "1")));
        assertNull(updateDialogFor(version("2.1.0", "1.0.0", "2")));
        assertNull(updateDialogFor(version("v2", "1.0.0", "1")));
        // Versions compare number by number, however many there are: 2.1 is newer than 2.0.0.
        assertTrue(updateDialogFor(version("2.1", "1.0", "0")).isCancelable());
        // With a least supported version of 2.1, the build's current version falls below it, so
        // sign 0 still forces the update.
        assertFalse(updateDialogFor(version("2.1", "2.1", "0")).isCancelable());
        // The current version is the build's own (the manifest's versionName).
        Application app = RuntimeEnvironment.getApplication();
        // Raising the package's versionName to 2.1.0 means the offered 2.1.0 is no longer newer,
        // so a reply that forced an update earlier now shows nothing. This runs last so the
        // earlier cases keep the unchanged version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.1.0";
        assertNull(updateDialogFor(version("2.1.0", "1.0.0", "1")));
    }
}

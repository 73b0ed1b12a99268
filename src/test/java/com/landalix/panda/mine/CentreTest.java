/*
 * Robolectric tests for the personal centre, the QR code page and the settings page's update
 * check, run against the stub backend. The centre loads account details and opens its pages
 * through taps, which the next helper catches as started intents. The update rules are tested
 * without a network round trip: the helper builds a settings screen, feeds it an app version
 * answer, and looks for the update dialog fragment by its tag.
 */
package com.landalix.panda.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.landalix.panda.R;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.mine.model.AppSettingModel;
import com.landalix.panda.mine.view.AddressListActivity;
import com.landalix.panda.mine.view.AppSettingActivity;
import com.landalix.panda.mine.view.MineCenterActivity;
import com.landalix.panda.mine.view.MineImgCodeActivity;
import com.landalix.panda.testing.TestBackend;
import com.umeng.socialize.PlatformConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/**
 * The settings with the update check, the personal centre and the QR
 * code page.
 */
@RunWith(RobolectricTestRunner.class)
public class CentreTest {

    /**
     * The signed-in user's store record, used to seed the inviter and build the expected phone and
     * QR code values.
     */
    private Store.User user;

    @Before
    public void setUp() {
        TestBackend.signIn();
        user = Seed.user();
    }

    /**
     * Idles the main looper first so the previous tap's queued work has run, then taps and returns
     * the activity that tap started, or null if none.
     */
    private static Intent next(android.app.Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs what the last tap left queued (ButterKnife's debounce re-enables clicks from there). */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void centreShowsTheAccountAndInviterAndOpensItsPages() {
        user.inviter = "13911112222";
        MineCenterActivity centre = Robolectric.buildActivity(MineCenterActivity.class).setup().get();
        TextView inviter = centre.findViewById(R.id.invitation_tv);
        TestBackend.waitFor(() -> "13911112222".contentEquals(inviter.getText()));
        String phone = user.phone;
        // The phone is masked as its first three digits, " **** " and the digits from index 7 on.
        // For example 13812345678 becomes "138 **** 5678".
        assertEquals(phone.substring(0, 3) + " **** " + phone.substring(7),
                ((TextView) centre.findViewById(R.id.phone_tv)).getText().toString());
        assertEquals(2131296497, R.id.invitation_ll);

        // The address row opens the address list, the settings row opens settings, and the QR row
        // opens the code page with the user's code image path.
        assertEquals(AddressListActivity.class.getName(), next(centre, R.id.address_edt).getComponent().getClassName());
        assertEquals(AppSettingActivity.class.getName(), next(centre, R.id.set_ll).getComponent().getClassName());
        Intent qr = next(centre, R.id.my_img_code_ll);
        assertEquals(MineImgCodeActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("/qrcode/" + user.id + ".png", qr.getStringExtra("qrcode"));
        // The centre opens the QR page without a shareUrl, so that page offers no sharing.
        assertNull(qr.getStringExtra("shareUrl"));

        // Tapping exit signs the user out and closes the centre.
        next(centre, R.id.exit_btn);
        assertFalse(BaseApplication.getInstance().isLogin());
        assertTrue(centre.isFinishing());
    }

    /**
     * The code page shows the image and hides the share button unless a shareUrl extra is given.
     * With one, the share dialog opens and closes again after a share choice.
     */
    @Test
    public void qrCodePageShowsTheCodeAndSharesOnlyWithAShareUrl() {
        Intent plain = new Intent(BaseApplication.getInstance(), MineImgCodeActivity.class);
        plain.putExtra("qrcode", "/qrcode/" + user.id + ".png");
        MineImgCodeActivity page = Robolectric.buildActivity(MineImgCodeActivity.class, plain).setup().get();
        ImageView code = page.findViewById(R.id.mine_code_img);
        // The server's code image, unlike the small placeholder, is fitted to the view.
        int inner = code.getWidth() - code.getPaddingLeft() - code.getPaddingRight();
        TestBackend.waitFor(() -> {
            Drawable drawable = code.getDrawable();
            return drawable != null && drawable.getIntrinsicWidth() == inner;
        });
        assertEquals(View.INVISIBLE, page.findViewById(R.id.title_right_ll).getVisibility());

        // The same intent, with shareUrl added, is used to open a second page that does offer
        // sharing.
        plain.putExtra("shareUrl", "http://127.0.0.1/hykweb/index/redPacket2.html?inviterId=" + user.phone);
        MineImgCodeActivity sharing = Robolectric.buildActivity(MineImgCodeActivity.class, plain).setup().get();
        assertEquals(View.VISIBLE, sharing.findViewById(R.id.title_right_ll).getVisibility());
        sharing.findViewById(R.id.title_right_ll).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.share_wx_ll).performClick();
        assertFalse(share.isShowing());
        // The share goes to WeChat under the app's own WeChat app id.
        assertEquals("YOUR_WX_APP_ID", PlatformConfig.getWeixinAppId());
    }

    @Test
    public void settingsShowTheVersionAndFindItCurrent() {
        // The version label reads V2.0.0, and a check against the backend's answer gives the
        // up-to-date toast with no update dialog.
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        assertEquals("V2.0.0", ((TextView) settings.findViewById(R.id.version_tv)).getText().toString());
        settings.findViewById(R.id.check_update_ll).performClick();
        TestBackend.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment"));
    }

    /**
     * Builds a settings screen and passes it a version answer made from the given fields. It
     * returns the update dialog fragment, or null if none was added.
     */
    private static DialogFragment update(String version, String minVersion, String updateSign) {
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        settings.onGetAppVersion(new Gson().fromJson("{\"code\":200,\"app\":{\"version\":\"" + version
                + "\",\"minVersion\":\"" + minVersion + "\",\"updateSign\":\"" + updateSign
                + "\",\"url\":\"http://127.0.0.1/panda.apk\",\"msg\":\"新版本\"}}", AppSettingModel.class));
        // The dialog fragment is added through the main looper, so idling is needed before the
        // lookup can find it.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment");
    }

    @Test
    public void updateRulesMatchTheStartCheck() {
        // With minVersion 1.0.0, sign "0" gives a dialog that can be dismissed and sign "1" a
        // forced one. With minVersion 2.1.0, above the app's 2.0.0, the dialog is forced even with
        // sign "0". Sign "2" shows no dialog.
        assertTrue(update("2.1.0", "1.0.0", "0").isCancelable());
        assertFalse(update("2.1.0", "1.0.0", "1").isCancelable());
        // Below the lowest supported version the update is forced whatever the sign says.
        assertFalse(update("2.1.0", "2.1.0", "0").isCancelable());
        assertNull(update("2.1.0", "1.0.0", "2"));
    }
}

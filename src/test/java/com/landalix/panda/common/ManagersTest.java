/*
 * Robolectric tests of the managers that act on a screen: UIManager.switcher turning a map into
 * typed intent extras, DialogManager's hint dialog, UpdateAppManager's optional and forced update
 * dialogs, and ToastManager's handling of empty messages and network errors. Each test builds the
 * Host activity, calls a manager, then reads the started intent, dialog, fragment or toast through
 * Robolectric shadows.
 */
package com.landalix.panda.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.landalix.panda.R;
import com.landalix.panda.common.manager.DialogManager;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.update.UpdateAppManager;
import com.landalix.panda.update.model.UpdateAppBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ManagersTest {

    /**
     * A bare activity that only sets the app theme, used as the screen the managers act on.
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Set before super.onCreate so the theme is in place before AppCompatActivity sets up
            // its window and the dialogs inflate from it.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void switcherHandsEveryExtraOnInItsOwnType() {
        Activity activity = Robolectric.buildActivity(Host.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        Map<String, Object> map = new HashMap<>();
        map.put("title", null);
        map.put("itemId", "12");
        map.put("num", 2);
        map.put("money", 12.5);
        map.put("isHandpick", true);
        map.put("point", 300L);
        map.put("homeRecharge", bundle);
        // With a request code the switcher starts for a result, which is why the next
        // started-for-result intent is read.
        UIManager.switcher(activity, map, Host.class, 888);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(888, started.requestCode);
        Intent intent = started.intent;
        // A null map value arrives as a missing string extra.
        assertNull(intent.getStringExtra("title"));
        assertEquals("12", intent.getStringExtra("itemId"));
        assertEquals(2, intent.getIntExtra("num", 0));
        assertEquals(12.5, intent.getDoubleExtra("money", 0), 0);
        assertTrue(intent.getBooleanExtra("isHandpick", false));
        assertEquals(300L, intent.getLongExtra("point", 0));
        // A Bundle value comes back as a parcelable extra holding its own key.
        assertEquals("v", ((Bundle) intent.getParcelableExtra("homeRecharge")).getString("k"));

        Map<String, String> strings = new HashMap<>();
        strings.put("htmlUrl", "http://127.0.0.1/x");
        // The overload without a request code starts a plain activity, read with
        // getNextStartedActivity.
        UIManager.switcher(activity, strings, Host.class);
        assertEquals("http://127.0.0.1/x", shadowOf(activity).getNextStartedActivity().getStringExtra("htmlUrl"));
    }

    @Test
    public void hintDialogButtonsCloseItAndCallBack() {
        Activity activity = Robolectric.buildActivity(Host.class).setup().get();
        String[] picked = {null};
        DialogManager.showHintDialog(activity, "确定删除地址吗？", new DialogManager.IOnClickListener() {
            @Override
            public void onConfirm() {
                picked[0] = "confirm";
            }

            @Override
            public void onCancel() {
                picked[0] = "cancel";
            }
        });
        // The dialog shown most recently by any code in the test.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Clicking confirm must both call onConfirm and dismiss the dialog.
        dialog.findViewById(R.id.dialog_confirm_btn).performClick();
        assertEquals("confirm", picked[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void optionalUpdateCanBeDismissedAndForcedCannot() {
        AppCompatActivity activity = Robolectric.buildActivity(Host.class).setup().get();
        UpdateAppBean bean = new UpdateAppBean();
        bean.setNewVersion("2.1.0");
        bean.setNewContent("修复问题");
        bean.setNewApkUrl("http://127.0.0.1:8089/app.apk");
        new UpdateAppManager().showDialogFragment(activity, bean);
        // Fragment transactions run on the main looper, so it is idled before the fragment is
        // looked up by its tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment optional = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment");
        // Without the hide and constraint flags the dialog can be cancelled and shows its ignore
        // button.
        assertTrue(optional.isCancelable());
        View ignore = optional.requireView().findViewById(R.id.update_ignore_btn);
        assertEquals(View.VISIBLE, ignore.getVisibility());
        ignore.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After ignore is clicked and the looper idled, no fragment is left under the tag.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment"));

        // The hide and constraint flags together give a dialog that cannot be cancelled and hides
        // ignore.
        bean.setHideDialog(true);
        bean.setConstraint(true);
        new UpdateAppManager().showDialogFragment(activity, bean);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment forced = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment");
        assertFalse(forced.isCancelable());
        assertEquals(View.GONE, forced.requireView().findViewById(R.id.update_ignore_btn).getVisibility());
        forced.requireView().findViewById(R.id.update_ok_btn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Pressing update keeps the forced dialog added and starts an ACTION_VIEW intent.
        assertTrue(forced.isAdded());
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void toastsSkipEmptyMessagesAndWordErrors() {
        Activity activity = Robolectric.buildActivity(Host.class).setup().get();
        // The cast picks the String overload; a null message shows no toast at all.
        com.landalix.panda.common.manager.ToastManager.showToast(activity, (String) null);
        assertNull(ShadowToast.getLatestToast());
        // A SocketTimeoutException is shown as the fixed timeout message rather than the
        // exception's own text.
        com.landalix.panda.common.manager.ToastManager.showToast(activity, new SocketTimeoutException());
        assertEquals("网络连接超时，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}

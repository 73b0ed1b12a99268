/*
 * Robolectric tests for the address list and the address form, run against the stub backend's
 * in-memory user. setUp signs in and keeps that user, so a test can seed addresses straight into
 * the store and read the result back after each screen action. The list runs in pick mode (flag
 * 1), where tapping a row returns the address as a result, or in manage mode, where rows open the
 * editor. The list activity is paused while the form runs and resumed afterwards, so it reloads
 * and shows the change.
 */
package com.landalix.panda.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landalix.panda.R;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.mine.view.AddressAddActivity;
import com.landalix.panda.mine.view.AddressListActivity;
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

import stubserver.Store;

/**
 * The address list (manage, and pick for the mall order form) and adding,
 * editing and deleting an address.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest {

    /**
     * The signed-in user's store record. Tests seed addresses into it and check it after the
     * screens act.
     */
    private Store.User user;

    @Before
    public void setUp() {
        TestBackend.signIn();
        user = Seed.user();
    }

    /**
     * Adds an address with a fresh store id and a fixed phone number straight to the user's list,
     * skipping the screens.
     */
    private Store.Address address(String name, String detail, boolean isDefault) {
        Store.Address address = new Store.Address();
        address.id = TestBackend.store().nextId();
        address.name = name;
        address.phone = "13800000000";
        address.detail = detail;
        address.isDefault = isDefault;
        user.addresses.add(address);
        return address;
    }

    /**
     * Waits until the adapter holds the expected number of rows, then lays the list out at 1080 x
     * 1920 so getChildAt can return the row views.
     */
    private static RecyclerView rows(AddressListActivity activity, int count) {
        RecyclerView rv = activity.findViewById(R.id.rv);
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == count);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Runs what the last tap left queued (ButterKnife's debounce re-enables clicks from there). */
    @After
    public void tearDown() {
        // Idling the main looper here also keeps queued tasks from spilling into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * In pick mode (flag 1), tapping a row returns result 101 with that address and finishes.
     * Leaving with the back button returns 102 with the count of addresses.
     */
    @Test
    public void pickForTheOrderFormAnswers101AndLeavingAnswers102() {
        address("张三", "北京市朝阳区建国路1号", true);
        Store.Address other = address("李四", "上海市浦东新区世纪大道2号", false);
        Intent pick = new Intent(BaseApplication.getInstance(), AddressListActivity.class);
        pick.putExtra("flag", 1);
        pick.putExtra("addressId", "");
        AddressListActivity activity = Robolectric.buildActivity(AddressListActivity.class, pick).setup().get();
        RecyclerView rv = rows(activity, 2);
        // The default address comes first.
        assertEquals("张三", ((TextView) rv.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());
        rv.getChildAt(1).performClick();
        assertEquals(101, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(String.valueOf(other.id), result.getExtras().getString("addressId"));
        assertEquals("李四", result.getExtras().getString("name"));
        assertEquals("13800000000", result.getExtras().getString("phone"));
        assertEquals("上海市浦东新区世纪大道2号", result.getExtras().getString("address"));
        assertTrue(activity.isFinishing());

        // A second pick screen is built from the same intent to test leaving without a pick. Two
        // addresses exist, so addressSize is 2.
        AddressListActivity left = Robolectric.buildActivity(AddressListActivity.class, pick).setup().get();
        rows(left, 2);
        left.findViewById(R.id.title_left_ll).performClick();
        assertEquals(102, shadowOf(left).getResultCode());
        assertEquals(2, shadowOf(left).getResultIntent().getIntExtra("addressSize", 0));
    }

    /**
     * Without the flag extra the list is in manage mode: tapping a row does not finish, and the
     * modify button opens the editor filled from that address.
     */
    @Test
    public void managingListsAndOpensTheEditorButPicksNothing() {
        address("张三", "北京市朝阳区建国路1号", true);
        AddressListActivity activity = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        RecyclerView rv = rows(activity, 1);
        rv.getChildAt(0).performClick();
        assertFalse(activity.isFinishing());
        rv.getChildAt(0).findViewById(R.id.modify_tv).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddressAddActivity.class.getName(), edit.getComponent().getClassName());
        // isModify "1" marks an edit, and isDefault "1" carries over the seeded default flag.
        assertEquals("1", edit.getStringExtra("isModify"));
        assertEquals("1", edit.getStringExtra("isDefault"));
        assertEquals("北京市朝阳区建国路1号", edit.getStringExtra("address"));
    }

    /**
     * The full cycle through the screens: add an address through the form, edit it, then delete
     * it, checking the list after each step.
     */
    @Test
    public void addEditAndDeleteShowInTheList() {
        ActivityController<AddressListActivity> list = Robolectric.buildActivity(AddressListActivity.class).setup();
        rows(list.get(), 0);
        list.get().findViewById(R.id.add_btn).performClick();
        Intent add = shadowOf(list.get()).getNextStartedActivity();
        // The add button opens the form with isModify "0", meaning a new address.
        assertEquals("0", add.getStringExtra("isModify"));
        list.pause();

        AddressAddActivity form = Robolectric.buildActivity(AddressAddActivity.class, add).setup().get();
        type(form, R.id.name_edt, "王五");
        // This phone number has only ten digits, so it fails the check and nothing is saved.
        type(form, R.id.phone_edt, "1380000000");
        type(form, R.id.address_edt, "广州市天河区体育西路3号");
        form.findViewById(R.id.title_right_ll).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(user.addresses.isEmpty());
        // Eleven digits pass the check, and the form finishes after a successful save.
        type(form, R.id.phone_edt, "13812345678");
        form.findViewById(R.id.title_right_ll).performClick();
        TestBackend.waitFor(form::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // Resuming the list makes it load again; it now shows the single new address.
        list.resume();
        RecyclerView rv = rows(list.get(), 1);
        assertEquals("13812345678", ((TextView) rv.getChildAt(0).findViewById(R.id.phone_tv)).getText().toString());
        // The first address is the default one.
        assertTrue(user.addresses.get(0).isDefault);
        rv.getChildAt(0).findViewById(R.id.modify_tv).performClick();
        Intent edit = shadowOf(list.get()).getNextStartedActivity();
        list.pause();

        AddressAddActivity editor = Robolectric.buildActivity(AddressAddActivity.class, edit).setup().get();
        assertEquals("王五", ((TextView) editor.findViewById(R.id.name_edt)).getText().toString());
        type(editor, R.id.address_edt, "广州市天河区体育西路5号");
        editor.findViewById(R.id.title_right_ll).performClick();
        TestBackend.waitFor(editor::isFinishing);
        list.resume();
        // The edit is checked by polling, because the resumed list reloads from the backend before
        // it shows the new text.
        TestBackend.waitFor(() -> "广州市天河区体育西路5号".equals(
                ((TextView) rows(list.get(), 1).getChildAt(0).findViewById(R.id.address_tv)).getText().toString()));
        list.pause();

        // The edit intent is reused to open the same address again, this time to delete it through
        // the confirm dialog.
        AddressAddActivity deleter = Robolectric.buildActivity(AddressAddActivity.class, edit).setup().get();
        deleter.findViewById(R.id.delete_ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn).performClick();
        TestBackend.waitFor(deleter::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        list.resume();
        rows(list.get(), 0);
        assertTrue(user.addresses.isEmpty());
    }

    /**
     * Ticking the check box on the second address makes it the default and clears the first one's
     * flag. Deleting the new default then hands the flag back to the first.
     */
    @Test
    public void theDefaultMovesWithTheCheckBoxAndWithADelete() {
        Store.Address first = address("张三", "北京市朝阳区建国路1号", true);
        Store.Address second = address("李四", "上海市浦东新区世纪大道2号", false);
        Intent edit = new Intent(BaseApplication.getInstance(), AddressAddActivity.class);
        edit.putExtra("isModify", "1");
        edit.putExtra("id", String.valueOf(second.id));
        edit.putExtra("name", second.name);
        edit.putExtra("phone", second.phone);
        edit.putExtra("address", second.detail);
        // The editor is opened the same way the list would open it, with isDefault "0" because the
        // second address is not yet the default.
        edit.putExtra("isDefault", "0");
        AddressAddActivity editor = Robolectric.buildActivity(AddressAddActivity.class, edit).setup().get();
        editor.findViewById(R.id.check_box).performClick();
        editor.findViewById(R.id.title_right_ll).performClick();
        TestBackend.waitFor(editor::isFinishing);
        assertTrue(second.isDefault);
        assertFalse(first.isDefault);

        AddressAddActivity deleter = Robolectric.buildActivity(AddressAddActivity.class, edit).setup().get();
        deleter.findViewById(R.id.delete_ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn).performClick();
        TestBackend.waitFor(deleter::isFinishing);
        assertEquals(1, user.addresses.size());
        assertTrue(first.isDefault);
    }
}

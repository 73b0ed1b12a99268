/*
 * Binds the address form's views into the fields of AddressAddActivity and routes taps on the
 * delete row to its onViewClicked; unbind reverses both. The constructor looks each view up by id
 * under the given root and fails if one is missing or of the wrong type. unbind may run only once:
 * a second call throws IllegalStateException.
 */
package com.landalix.panda.mine.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.panda.R;
import com.landalix.panda.widget.ClearAutoEditText;
import com.landalix.panda.widget.ClearEditText;

public class AddressAddActivity_ViewBinding implements Unbinder {
    private AddressAddActivity target;

    /**
     * Kept so that unbind can remove the click listener from the delete row.
     */
    private View deleteLlView;

    @UiThread
    public AddressAddActivity_ViewBinding(AddressAddActivity target) {
        // Uses the whole window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressAddActivity_ViewBinding(final AddressAddActivity target, View source) {
        this.target = target;

        View view;
        target.nameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'nameEdt'", ClearEditText.class);
        target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", ClearEditText.class);
        target.addressEdt = Utils.findRequiredViewAsType(source, R.id.address_edt, "field 'addressEdt'", ClearAutoEditText.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.delete_ll, "field 'deleteLl' and method 'onViewClicked'");
        target.deleteLl = Utils.castView(view, R.id.delete_ll, "field 'deleteLl'", LinearLayout.class);
        deleteLlView = view;
        // DebouncingOnClickListener ignores taps that follow too closely on one another, so a
        // double tap triggers a single delete.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a second unbind fails the check above.
        this.target = null;

        target.nameEdt = null;
        target.phoneEdt = null;
        target.addressEdt = null;
        target.checkBox = null;
        target.deleteLl = null;

        // Removing the listener drops the reference it holds to the activity.
        deleteLlView.setOnClickListener(null);
        deleteLlView = null;
    }
}

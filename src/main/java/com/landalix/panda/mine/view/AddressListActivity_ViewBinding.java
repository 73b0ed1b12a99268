/*
 * Binds the list and the empty-state text of AddressListActivity and sends taps on the add button
 * to its onViewClicked. unbind clears those fields and detaches the listener. A lookup fails if a
 * required view is missing or of the wrong type, and a second unbind throws IllegalStateException.
 */
package com.landalix.panda.mine.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.panda.R;

public class AddressListActivity_ViewBinding implements Unbinder {
    private AddressListActivity target;

    /**
     * Only the add button has a click listener, so it is the only view kept for unbind.
     */
    private View addBtnView;

    @UiThread
    public AddressListActivity_ViewBinding(AddressListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
        this.target = target;

        View view;
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
        // The add button has no field; it is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.add_btn, "method 'onViewClicked'");
        addBtnView = view;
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
        AddressListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first so that a repeated unbind fails the check above.
        this.target = null;

        target.rv = null;
        target.noDataTv = null;

        addBtnView.setOnClickListener(null);
        addBtnView = null;
    }
}

/*
 * Connects a MineCenterActivity to its layout. Two TextViews are looked up and stored on the
 * activity's fields, and five clickable views each get a listener that forwards the click to the
 * activity's single onViewClicked(View). The constructor does every lookup at once, so each listed
 * id must exist in the layout or construction throws. unbind() undoes this by nulling the
 * activity's fields and detaching each listener, and it may run only once.
 */
package com.landalix.panda.mine.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.panda.R;

public class MineCenterActivity_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind() can clear it; a null value means the bindings were already released.
     */
    private MineCenterActivity target;

    /**
     * One field per clickable view, kept so unbind() can later remove the listener attached here.
     */
    private View view7f09002c;
    private View view7f09020c;
    private View view7f0900b7;
    private View view7f0900f1;
    private View view7f09016a;

    @UiThread
    public MineCenterActivity_ViewBinding(MineCenterActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineCenterActivity_ViewBinding(final MineCenterActivity target, View source) {
        this.target = target;

        View view;
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
        target.invitationTv = Utils.findRequiredViewAsType(source, R.id.invitation_tv, "field 'invitationTv'", TextView.class);
        // The description string is used only in the exception message when the id is missing;
        // this view has no field and serves only as a click target.
        view = Utils.findRequiredView(source, R.id.address_edt, "method 'onViewClicked'");
        view7f09002c = view;
        // ButterKnife's debouncing listener forwards at most one click per frame to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_ll, "method 'onViewClicked'");
        view7f09020c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.exit_btn, "method 'onViewClicked'");
        view7f0900b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.invitation_ll, "method 'onViewClicked'");
        view7f0900f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_img_code_ll, "method 'onViewClicked'");
        view7f09016a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineCenterActivity target = this.target;
        // Reached when unbind() runs a second time, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneTv = null;
        target.invitationTv = null;

        // Each listener is detached before its reference is dropped, so a view that is still
        // attached no longer calls into the released activity.
        view7f09002c.setOnClickListener(null);
        view7f09002c = null;
        view7f09020c.setOnClickListener(null);
        view7f09020c = null;
        view7f0900b7.setOnClickListener(null);
        view7f0900b7 = null;
        view7f0900f1.setOnClickListener(null);
        view7f0900f1 = null;
        view7f09016a.setOnClickListener(null);
        view7f09016a = null;
    }
}

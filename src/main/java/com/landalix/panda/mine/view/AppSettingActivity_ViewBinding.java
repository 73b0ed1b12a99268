/*
 * Binds the version text of AppSettingActivity and sends taps on the update-check row to its
 * onViewClicked. unbind clears the field and the listener. A missing or mistyped view fails the
 * lookup, and calling unbind twice throws IllegalStateException.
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

public class AppSettingActivity_ViewBinding implements Unbinder {
    private AppSettingActivity target;

    /**
     * Kept only so unbind can detach the click listener from the update row.
     */
    private View checkUpdateLlView;

    @UiThread
    public AppSettingActivity_ViewBinding(AppSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppSettingActivity_ViewBinding(final AppSettingActivity target, View source) {
        this.target = target;

        View view;
        target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
        // No field receives this row; it is found only to attach the handler.
        view = Utils.findRequiredView(source, R.id.check_update_ll, "method 'onViewClicked'");
        checkUpdateLlView = view;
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
        AppSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a repeated unbind fails the check above.
        this.target = null;

        target.versionTv = null;

        checkUpdateLlView.setOnClickListener(null);
        checkUpdateLlView = null;
    }
}

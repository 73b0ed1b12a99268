/*
 * Looks up the list, refresh layout and empty-state layout of BalanceRecordActivity by id and
 * stores them in its fields. unbind sets those fields back to null. If a view is missing or has
 * another type, Utils.findRequiredViewAsType throws, and the field name appears in the message.
 */
package com.landalix.panda.mine.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.panda.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BalanceRecordActivity_ViewBinding implements Unbinder {
    private BalanceRecordActivity target;

    @UiThread
    public BalanceRecordActivity_ViewBinding(BalanceRecordActivity target) {
        // The search runs over the activity's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BalanceRecordActivity_ViewBinding(BalanceRecordActivity target, View source) {
        this.target = target;

        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.noDataLl = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'noDataLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BalanceRecordActivity target = this.target;
        // Stops a second unbind: target is null after the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv = null;
        target.refresh = null;
        target.noDataLl = null;
    }
}

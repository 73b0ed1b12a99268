/*
 * Connects MallTypeListActivity's grid, refresh layout and empty-state placeholder to views found
 * by id, and clears them again on unbind. No click handlers are bound, so unbind only nulls the
 * three fields.
 */
package com.landalix.panda.mall.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.panda.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MallTypeListActivity_ViewBinding implements Unbinder {
    private MallTypeListActivity target;

    @UiThread
    public MallTypeListActivity_ViewBinding(MallTypeListActivity target) {
        // Searches from the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MallTypeListActivity_ViewBinding(MallTypeListActivity target, View source) {
        this.target = target;

        // Each lookup throws if a view is absent or of another class.
        target.mallRv = Utils.findRequiredViewAsType(source, R.id.mall_rv, "field 'mallRv'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.noDataLl = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'noDataLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallTypeListActivity target = this.target;
        // Throws on a second unbind, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mallRv = null;
        target.refresh = null;
        target.noDataLl = null;
    }
}

/*
 * Binds the list, refresh layout and empty-state layout of MallOrderListFragment by id within the
 * given view, and sets them to null on unbind. It has only the constructor that takes a source
 * view, so the caller supplies the fragment's root view.
 */
package com.landalix.panda.mine.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.panda.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MallOrderListFragment_ViewBinding implements Unbinder {
    private MallOrderListFragment target;

    @UiThread
    public MallOrderListFragment_ViewBinding(MallOrderListFragment target, View source) {
        // target stays set until unbind, which uses it to find the fields to clear.
        this.target = target;

        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.noDataLl = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'noDataLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallOrderListFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv = null;
        target.refresh = null;
        target.noDataLl = null;
    }
}

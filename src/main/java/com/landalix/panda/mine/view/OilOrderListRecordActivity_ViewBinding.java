/*
 * Binds OilOrderListRecordActivity's list, refresh layout and empty-state panel by id, failing at
 * once on a missing id or a wrong view type. unbind nulls those three fields. It can run once per
 * binding, and a second call throws IllegalStateException.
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

public class OilOrderListRecordActivity_ViewBinding implements Unbinder {
    private OilOrderListRecordActivity target;

    @UiThread
    public OilOrderListRecordActivity_ViewBinding(OilOrderListRecordActivity target) {
        // Looks the views up under the decor view, so the layout must be set before construction.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OilOrderListRecordActivity_ViewBinding(OilOrderListRecordActivity target, View source) {
        this.target = target;

        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.noDataLl = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'noDataLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OilOrderListRecordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields lets the check above reject a repeated unbind.
        this.target = null;

        target.lv = null;
        target.refresh = null;
        target.noDataLl = null;
    }
}

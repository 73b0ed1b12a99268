/*
 * Connects NearOilStationActivity's address label and list view to views found by id under a root,
 * and nulls both again on unbind; no click handlers are bound.
 */
package com.landalix.panda.mall.view;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.panda.R;

public class NearOilStationActivity_ViewBinding implements Unbinder {
    private NearOilStationActivity target;

    @UiThread
    public NearOilStationActivity_ViewBinding(NearOilStationActivity target) {
        // The decor view is the search root, so both ids must be in the window's hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NearOilStationActivity_ViewBinding(NearOilStationActivity target, View source) {
        this.target = target;

        // Throws if a view is missing or is not of the given class.
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NearOilStationActivity target = this.target;
        // A repeat unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addressTv = null;
        target.lv = null;
    }
}

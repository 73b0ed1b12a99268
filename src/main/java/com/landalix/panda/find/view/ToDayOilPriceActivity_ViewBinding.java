/*
 * Binds ToDayOilPriceActivity's views for Butter Knife: six text views are looked up into the
 * activity's fields, and a debouncing click listener on the province selector row calls
 * onViewClicked. unbind clears the fields and removes that listener, and it can run only once.
 */
package com.landalix.panda.find.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.panda.R;

public class ToDayOilPriceActivity_ViewBinding implements Unbinder {
    private ToDayOilPriceActivity target;

    private View view2131296778;

    @UiThread
    public ToDayOilPriceActivity_ViewBinding(ToDayOilPriceActivity target) {
        // This form binds against the window's decor view, so lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ToDayOilPriceActivity_ViewBinding(final ToDayOilPriceActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or is not a TextView, naming the field in the
        // message.
        target.price98Tv = Utils.findRequiredViewAsType(source, R.id.price_98_tv, "field 'price98Tv'", TextView.class);
        target.price95Tv = Utils.findRequiredViewAsType(source, R.id.price_95_tv, "field 'price95Tv'", TextView.class);
        target.price92Tv = Utils.findRequiredViewAsType(source, R.id.price_92_tv, "field 'price92Tv'", TextView.class);
        target.price0Tv = Utils.findRequiredViewAsType(source, R.id.price_0_tv, "field 'price0Tv'", TextView.class);
        target.provincesTv = Utils.findRequiredViewAsType(source, R.id.provinces_tv, "field 'provincesTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.select_provinces_ll, "method 'onViewClicked'");
        // The row is kept so unbind can remove its listener.
        view2131296778 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewClicked takes no argument here, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ToDayOilPriceActivity target = this.target;
        // Calling unbind twice throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.price98Tv = null;
        target.price95Tv = null;
        target.price92Tv = null;
        target.price0Tv = null;
        target.provincesTv = null;
        target.timeTv = null;

        // Removing the listener drops the row's reference to the activity that the anonymous
        // listener holds.
        view2131296778.setOnClickListener(null);
        view2131296778 = null;
    }
}

/*
 * Binds the tab strip and the view pager of MallOrderListActivity by id, and sets both to null on
 * unbind. If either view is missing from the layout or has another type, the constructor throws.
 */
package com.landalix.panda.mine.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.landalix.panda.R;

public class MallOrderListActivity_ViewBinding implements Unbinder {
    private MallOrderListActivity target;

    @UiThread
    public MallOrderListActivity_ViewBinding(MallOrderListActivity target) {
        // Without an explicit source view, the search covers the whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MallOrderListActivity_ViewBinding(MallOrderListActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallOrderListActivity target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.vp = null;
    }
}

/*
 * Wires MallListActivity's tab strip and pager from its layout and releases them again in unbind.
 */
package com.landalix.panda.mall.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.panda.R;
import com.landalix.panda.widget.NumTabLayout;

/**
 * Binds tabLayout and vp. unbind nulls both and throws if it is called twice.
 */
public class MallListActivity_ViewBinding implements Unbinder {
  private MallListActivity target;

  @UiThread
  public MallListActivity_ViewBinding(MallListActivity target) {
    // With no view given, the activity window's decor view is the root searched for both views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallListActivity_ViewBinding(MallListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or of another type, so a layout change
    // fails here instead of leaving a null field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", NumTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallListActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vp = null;
  }
}

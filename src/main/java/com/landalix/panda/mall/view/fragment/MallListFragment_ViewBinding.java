/*
 * Wires MallListFragment's pager and tab strip from the fragment's view and clears them in unbind.
 */
package com.landalix.panda.mall.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.panda.R;
import com.landalix.panda.widget.NumTabLayout;

/**
 * Binds vp and tabLayout. unbind nulls both and throws if it is called twice.
 */
public class MallListFragment_ViewBinding implements Unbinder {
  private MallListFragment target;

  /**
   * Only the form that takes a source view exists, because a fragment has no window; the caller
   * passes the fragment's root view.
   */
  @UiThread
  public MallListFragment_ViewBinding(MallListFragment target, View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", NumTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallListFragment target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.tabLayout = null;
  }
}

/*
 * Binds the activity center screen's ListView and SmartRefreshLayout into fields of
 * ActivitiesCenterActivity by view id, and clears them again in unbind. The constructor searches
 * the views under the given root, so it must run after the layout has been set.
 */
package com.landalix.panda.find.view;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.panda.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivitiesCenterActivity_ViewBinding implements Unbinder {
  private ActivitiesCenterActivity target;

  @UiThread
  public ActivitiesCenterActivity_ViewBinding(ActivitiesCenterActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitiesCenterActivity_ViewBinding(ActivitiesCenterActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitiesCenterActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.refresh = null;
  }
}

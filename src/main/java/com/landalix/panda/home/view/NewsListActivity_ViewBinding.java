/*
 * Binds the news list screen's ListView lv and its SmartRefreshLayout into NewsListActivity by id,
 * and sets both back to null in unbind. After unbind the activity must not use either field.
 */
package com.landalix.panda.home.view;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.panda.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsListActivity_ViewBinding implements Unbinder {
  private NewsListActivity target;

  @UiThread
  public NewsListActivity_ViewBinding(NewsListActivity target) {
    // Binding from the decor view covers the whole activity layout, so both ids must exist in the
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsListActivity_ViewBinding(NewsListActivity target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of clearing the fields twice.
    this.target = null;

    target.lv = null;
    target.refresh = null;
  }
}

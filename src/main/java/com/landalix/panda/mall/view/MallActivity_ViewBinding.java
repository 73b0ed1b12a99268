/*
 * Connects MallActivity to its layout by finding the refresh layout and the recycler view by id.
 * The constructor stores them in the activity's fields, and unbind clears them. No listeners are
 * attached here. A missing or wrongly typed view stops binding with an exception.
 */
package com.landalix.panda.mall.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.panda.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MallActivity_ViewBinding implements Unbinder {
  private MallActivity target;

  @UiThread
  public MallActivity_ViewBinding(MallActivity target) {
    // The decor view is the search root, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallActivity_ViewBinding(MallActivity target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.mallRv = Utils.findRequiredViewAsType(source, R.id.mall_rv, "field 'mallRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.mallRv = null;
  }
}

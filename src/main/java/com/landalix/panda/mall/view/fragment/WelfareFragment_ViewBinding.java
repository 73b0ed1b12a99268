/*
 * Binds WelfareFragment to its layout. The constructor finds four required views under the given
 * root and stores them in the fragment's fields. It also attaches a debounced click listener to
 * llMoreEvent, tvShopping and ivShopping, and each listener passes the clicked view to
 * onViewClicked. Those three views are kept here only so unbind can detach their listeners. unbind
 * clears the fields and listeners, and a second call throws IllegalStateException.
 */
package com.landalix.panda.mall.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.panda.R;
import com.landalix.panda.widget.ListViewForScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WelfareFragment_ViewBinding implements Unbinder {
  private WelfareFragment target;

  private View llMoreEventView;

  private View tvShoppingView;

  private View ivShoppingView;

  @UiThread
  public WelfareFragment_ViewBinding(final WelfareFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class; the
    // description string names the field in that error.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.lvFsv = Utils.findRequiredViewAsType(source, R.id.lvFsv, "field 'lvFsv'", ListViewForScrollView.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.mallRefresh = Utils.findRequiredViewAsType(source, R.id.mall_refresh, "field 'mallRefresh'", SmartRefreshLayout.class);
    // Only the click is bound for these three views; the fragment has no fields for them.
    view = Utils.findRequiredView(source, R.id.llMoreEvent, "method 'onViewClicked'");
    llMoreEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShopping, "method 'onViewClicked'");
    tvShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShopping, "method 'onViewClicked'");
    ivShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.lvFsv = null;
    target.nsv = null;
    target.mallRefresh = null;

    // Removing the listeners stops the views from holding a reference to the fragment through this
    // binding.
    llMoreEventView.setOnClickListener(null);
    llMoreEventView = null;
    tvShoppingView.setOnClickListener(null);
    tvShoppingView = null;
    ivShoppingView.setOnClickListener(null);
    ivShoppingView = null;
  }
}

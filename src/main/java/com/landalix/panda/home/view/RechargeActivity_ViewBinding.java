/*
 * Connects RechargeActivity's annotated fields and its click handler to the views in its layout.
 * The constructor looks up each required view by id under the given root and casts it into the
 * matching field. It also gives the add-card row and the confirm button debouncing listeners,
 * which both call onViewClicked. unbind reverses all of this and may run only once.
 */
package com.landalix.panda.home.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.panda.R;
import com.landalix.panda.widget.GridViewForScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View addOilCardLlView;

  private View sureBtnView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.oilPageRv = Utils.findRequiredViewAsType(source, R.id.oil_page_rv, "field 'oilPageRv'", RecyclerView.class);
    // The add-card row is both a field and a click target, so it is looked up once, cast for the
    // field and kept in addOilCardLlView for unbinding.
    view = Utils.findRequiredView(source, R.id.add_oil_card_ll, "field 'addOilCardLl' and method 'onViewClicked'");
    target.addOilCardLl = Utils.castView(view, R.id.add_oil_card_ll, "field 'addOilCardLl'", LinearLayout.class);
    addOilCardLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridViewForScrollView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The confirm button has no field; the view is kept only so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'onViewClicked'");
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // A second call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.oilPageRv = null;
    target.addOilCardLl = null;
    target.gv = null;
    target.rv = null;

    // Removing the listeners drops their references to the activity.
    addOilCardLlView.setOnClickListener(null);
    addOilCardLlView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}

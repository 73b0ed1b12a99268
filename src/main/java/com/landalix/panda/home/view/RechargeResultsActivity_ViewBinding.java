/*
 * Binds RechargeResultsActivity's status text and recharge button to views under a given root, and
 * sends clicks on both buttons to the screen's onViewClicked. The one-argument constructor uses
 * the window's decor view as that root. unbind() clears the screen's fields and both click
 * listeners, and may run once only.
 */
package com.landalix.panda.home.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.panda.R;

public class RechargeResultsActivity_ViewBinding implements Unbinder {
  private RechargeResultsActivity target;

  private View rechargeBtnView;

  private View lookOrderBtnView;

  @UiThread
  public RechargeResultsActivity_ViewBinding(RechargeResultsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeResultsActivity_ViewBinding(final RechargeResultsActivity target, View source) {
    this.target = target;

    View view;
    // If an id is missing under source, the lookup fails with the quoted description in its
    // message.
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recharge_btn, "field 'rechargeBtn' and method 'onViewClicked'");
    target.rechargeBtn = Utils.castView(view, R.id.recharge_btn, "field 'rechargeBtn'", Button.class);
    rechargeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The screen keeps no field for the look-order button; this view is held only so unbind() can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.look_order_btn, "method 'onViewClicked'");
    lookOrderBtnView = view;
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
    RechargeResultsActivity target = this.target;
    // A null target means the bindings were already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusTv = null;
    target.rechargeBtn = null;

    rechargeBtnView.setOnClickListener(null);
    rechargeBtnView = null;
    lookOrderBtnView.setOnClickListener(null);
    lookOrderBtnView = null;
  }
}

/*
 * Attaches RechargeCheckStandActivity's scroll view, order and payment text views and three check
 * images to its fields. It then sends clicks on four views (the kj, zfb and wx rows and the
 * button) to one handler, target.onViewClicked, which has to tell them apart by the clicked view.
 * The two-argument constructor does the work, and the one-argument form searches from the window's
 * decor view. unbind reverses both steps and can run only once.
 */
package com.landalix.panda.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.panda.R;

public class RechargeCheckStandActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is what marks the binding as already
   * cleared.
   */
  private RechargeCheckStandActivity target;

  /**
   * The click-only views have no activity field, so each is held here only so unbind can remove
   * its listener.
   */
  private View kjLlView;

  private View zfbLlView;

  private View wxLlView;

  private View buttonView;

  @UiThread
  public RechargeCheckStandActivity_ViewBinding(RechargeCheckStandActivity target) {
    // Searching from the decor view means the content view must already be set, or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeCheckStandActivity_ViewBinding(final RechargeCheckStandActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // given class; the quoted string names the member in that error.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.order_no_tv, "field 'orderNoTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.cardTv = Utils.findRequiredViewAsType(source, R.id.card_tv, "field 'cardTv'", TextView.class);
    target.payMoneyTv = Utils.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'payMoneyTv'", TextView.class);
    target.kjCheckImg = Utils.findRequiredViewAsType(source, R.id.kj_check_img, "field 'kjCheckImg'", ImageView.class);
    target.zfbCheckImg = Utils.findRequiredViewAsType(source, R.id.zfb_check_img, "field 'zfbCheckImg'", ImageView.class);
    target.wxCheckImg = Utils.findRequiredViewAsType(source, R.id.wx_check_img, "field 'wxCheckImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.kj_ll, "method 'onViewClicked'");
    kjLlView = view;
    // All four listeners pass the tapped view on unchanged; DebouncingOnClickListener drops a
    // click that arrives before its reset, posted to the main thread, has run, so a rapid double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.zfb_ll, "method 'onViewClicked'");
    zfbLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_ll, "method 'onViewClicked'");
    wxLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.button, "method 'onViewClicked'");
    buttonView = view;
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
    RechargeCheckStandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv = null;
    target.orderNoTv = null;
    target.nameTv = null;
    target.cardTv = null;
    target.payMoneyTv = null;
    target.kjCheckImg = null;
    target.zfbCheckImg = null;
    target.wxCheckImg = null;

    // Clearing the listener drops the anonymous class's hold on the activity through the captured
    // target.
    kjLlView.setOnClickListener(null);
    kjLlView = null;
    zfbLlView.setOnClickListener(null);
    zfbLlView = null;
    wxLlView.setOnClickListener(null);
    wxLlView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}

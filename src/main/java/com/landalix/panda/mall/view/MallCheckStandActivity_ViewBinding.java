/*
 * Connects the checkout screen's layout views to MallCheckStandActivity's fields and click
 * handling through ButterKnife. The constructor looks up each required view under the given root
 * and assigns it to the matching activity field. For the six clickable views it also installs a
 * debouncing listener that passes the clicked view to the activity's single onViewClicked method.
 * Those clickable views are kept in this object's own fields so unbind can detach their listeners
 * again. unbind may run only once; afterwards the activity's bound fields are null and the
 * listeners are removed.
 */
package com.landalix.panda.mall.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.panda.R;

public class MallCheckStandActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings. unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private MallCheckStandActivity target;

  /**
   * Views whose listeners were installed here, kept only so unbind can remove those listeners.
   * Three of them (the kj, zfb and wx rows) have no matching activity field.
   */
  private View buttonClick;
  private View detailsLlClick;
  private View detailsRlClick;
  private View kjLlClick;
  private View zfbLlClick;
  private View wxLlClick;

  @UiThread
  public MallCheckStandActivity_ViewBinding(MallCheckStandActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallCheckStandActivity_ViewBinding(final MallCheckStandActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view is not of the
    // requested class. The quoted description string is used only in that error message.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.payMoneyTv = Utils.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'payMoneyTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.order_no_tv, "field 'orderNoTv'", TextView.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressname_tv, "field 'addressTv'", TextView.class);
    target.wltypenameTv = Utils.findRequiredViewAsType(source, R.id.wltypename_tv, "field 'wltypenameTv'", TextView.class);
    // Each clickable view is looked up once, cast for its field, remembered for unbind and wired
    // to onViewClicked. The activity tells the views apart by the view passed in.
    // DebouncingOnClickListener suppresses a burst of repeated clicks.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.details_ll, "field 'detailsLl' and method 'onViewClicked'");
    target.detailsLl = Utils.castView(view, R.id.details_ll, "field 'detailsLl'", RelativeLayout.class);
    detailsLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.details_Rl, "field 'detailsRl' and method 'onViewClicked'");
    target.detailsRl = Utils.castView(view, R.id.details_Rl, "field 'detailsRl'", RelativeLayout.class);
    detailsRlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.detailsOpenLl = Utils.findRequiredViewAsType(source, R.id.details_open_ll, "field 'detailsOpenLl'", LinearLayout.class);
    target.kjCheckImg = Utils.findRequiredViewAsType(source, R.id.kj_check_img, "field 'kjCheckImg'", ImageView.class);
    target.zfbCheckImg = Utils.findRequiredViewAsType(source, R.id.zfb_check_img, "field 'zfbCheckImg'", ImageView.class);
    target.wxCheckImg = Utils.findRequiredViewAsType(source, R.id.wx_check_img, "field 'wxCheckImg'", ImageView.class);
    target.llPayment = Utils.findRequiredViewAsType(source, R.id.llPayment, "field 'llPayment'", LinearLayout.class);
    target.tvPointTotal = Utils.findRequiredViewAsType(source, R.id.tvPointTotal, "field 'tvPointTotal'", TextView.class);
    // These three rows are bound for clicks only; the activity has no field for them, so only the
    // listener field here keeps the reference.
    view = Utils.findRequiredView(source, R.id.kj_ll, "method 'onViewClicked'");
    kjLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zfb_ll, "method 'onViewClicked'");
    zfbLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_ll, "method 'onViewClicked'");
    wxLlClick = view;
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
    MallCheckStandActivity target = this.target;
    // Clearing target before anything else makes any later call fail here, instead of nulling out
    // an activity that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv = null;
    target.payMoneyTv = null;
    target.timeTv = null;
    target.nameTv = null;
    target.numTv = null;
    target.orderNoTv = null;
    target.totalMoneyTv = null;
    target.addressTv = null;
    target.wltypenameTv = null;
    target.button = null;
    target.detailsLl = null;
    target.detailsRl = null;
    target.detailsOpenLl = null;
    target.kjCheckImg = null;
    target.zfbCheckImg = null;
    target.wxCheckImg = null;
    target.llPayment = null;
    target.tvPointTotal = null;

    // Detaching the listeners drops the anonymous listeners' references to the activity, so the
    // views no longer keep it reachable after unbind.
    buttonClick.setOnClickListener(null);
    buttonClick = null;
    detailsLlClick.setOnClickListener(null);
    detailsLlClick = null;
    detailsRlClick.setOnClickListener(null);
    detailsRlClick = null;
    kjLlClick.setOnClickListener(null);
    kjLlClick = null;
    zfbLlClick.setOnClickListener(null);
    zfbLlClick = null;
    wxLlClick.setOnClickListener(null);
    wxLlClick = null;
  }
}

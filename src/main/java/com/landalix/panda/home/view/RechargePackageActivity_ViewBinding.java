/*
 * Fills RechargePackageActivity's fields from its layout: the refresh layout, two recycler views,
 * the plan, quantity, price and hint text views, the quantity input, several containers and the
 * two custom oil widgets. Eight views send clicks to the single target.onViewClicked. Seven of
 * them are also stored as fields, and sure_btn is click-only. One lookup depends on order:
 * clMonthlyAmount is bound before tvDiscount because tvDiscount is searched inside it. unbind
 * clears every field, then every listener, and throws if run twice.
 */
package com.landalix.panda.home.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.panda.R;
import com.landalix.panda.widget.LayoutOilPreferential;
import com.landalix.panda.widget.LayoutOilTimeLimitFlag;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the RechargePackageActivity views and wires the card, stepper, plan, coupon, banner and
 * confirm views to onViewClicked.
 */
public class RechargePackageActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind nulls it, and a null here makes a second unbind throw.
   */
  private RechargePackageActivity target;

  /**
   * Each of these View fields mirrors a click view found in the constructor and is kept so unbind
   * can detach that view's listener.
   */
  private View addOilCardLlView;

  private View tvSubtractionView;

  private View tvAddView;

  private View tvPlanAllMonthView;

  private View sureBtnView;

  private View tvCouponsView;

  private View layoutOilPreferentialView;

  private View layoutOilTimeLimitFlagView;

  @UiThread
  public RechargePackageActivity_ViewBinding(RechargePackageActivity target) {
    // The decor view is the search root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargePackageActivity_ViewBinding(final RechargePackageActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has another class; the quoted text
    // names the member in that error.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.oilPageRv = Utils.findRequiredViewAsType(source, R.id.oil_page_rv, "field 'oilPageRv'", RecyclerView.class);
    // One findRequiredView serves both roles: castView type-checks the view for the field, and the
    // same view object receives the listener.
    view = Utils.findRequiredView(source, R.id.add_oil_card_ll, "field 'addOilCardLl' and method 'onViewClicked'");
    target.addOilCardLl = Utils.castView(view, R.id.add_oil_card_ll, "field 'addOilCardLl'", LinearLayout.class);
    addOilCardLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound as a field only; this class attaches no listener to llBack.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvChoosePlan = Utils.findRequiredViewAsType(source, R.id.tvChoosePlan, "field 'tvChoosePlan'", TextView.class);
    target.llNum = Utils.findRequiredViewAsType(source, R.id.llNum, "field 'llNum'", LinearLayout.class);
    // tvSubtraction and tvAdd both reach the same onViewClicked, so that method must tell them
    // apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.tvSubtraction, "field 'tvSubtraction' and method 'onViewClicked'");
    target.tvSubtraction = Utils.castView(view, R.id.tvSubtraction, "field 'tvSubtraction'", TextView.class);
    tvSubtractionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound as a plain field with no listener; it sits between the two stepper views in binding
    // order only.
    target.etHundred = Utils.findRequiredViewAsType(source, R.id.etHundred, "field 'etHundred'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tvProvince, "field 'tvProvince'", TextView.class);
    // Clicks on tvCoupons also go to onViewClicked, the same entry point as every other clickable
    // view here.
    view = Utils.findRequiredView(source, R.id.tvCoupons, "field 'tvCoupons' and method 'onViewClicked'");
    target.tvCoupons = Utils.castView(view, R.id.tvCoupons, "field 'tvCoupons'", TextView.class);
    tvCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvFormula = Utils.findRequiredViewAsType(source, R.id.tvFormula, "field 'tvFormula'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvTotalPriceDetail = Utils.findRequiredViewAsType(source, R.id.tvTotalPriceDetail, "field 'tvTotalPriceDetail'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tvIntroduce, "field 'tvIntroduce'", TextView.class);
    target.tvTotalPriceSure = Utils.findRequiredViewAsType(source, R.id.tvTotalPriceSure, "field 'tvTotalPriceSure'", TextView.class);
    target.llSettled = Utils.findRequiredViewAsType(source, R.id.llSettled, "field 'llSettled'", LinearLayout.class);
    // Must be assigned before the next line, which uses it as the search root; with the two
    // swapped, that root would still be null when the lookup runs.
    target.clMonthlyAmount = Utils.findRequiredViewAsType(source, R.id.clMonthlyAmount, "field 'clMonthlyAmount'", ConstraintLayout.class);
    // The time-limit card above holds a tvDiscount of its own; the page's label is the amount row's.
    target.tvDiscount = Utils.findRequiredViewAsType(target.clMonthlyAmount, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    // The plan view is both a field and a click source, bound the same way as the card and stepper
    // views.
    view = Utils.findRequiredView(source, R.id.tvPlanAllMonth, "field 'tvPlanAllMonth' and method 'onViewClicked'");
    target.tvPlanAllMonth = Utils.castView(view, R.id.tvPlanAllMonth, "field 'tvPlanAllMonth'", TextView.class);
    tvPlanAllMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMonthPackage = Utils.findRequiredViewAsType(source, R.id.tvMonthPackage, "field 'tvMonthPackage'", TextView.class);
    target.tvOilHint = Utils.findRequiredViewAsType(source, R.id.tvOilHint, "field 'tvOilHint'", TextView.class);
    target.tvLineThree = Utils.findRequiredViewAsType(source, R.id.tvLineThree, "field 'tvLineThree'", TextView.class);
    target.tvHundred = Utils.findRequiredViewAsType(source, R.id.tvHundred, "field 'tvHundred'", TextView.class);
    target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
    // The two oil widgets are custom view classes; castView throws if the layout declares a
    // different class at either id.
    view = Utils.findRequiredView(source, R.id.layoutOilPreferential, "field 'layoutOilPreferential' and method 'onViewClicked'");
    target.layoutOilPreferential = Utils.castView(view, R.id.layoutOilPreferential, "field 'layoutOilPreferential'", LayoutOilPreferential.class);
    layoutOilPreferentialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutOilTimeLimitFlag, "field 'layoutOilTimeLimitFlag' and method 'onViewClicked'");
    target.layoutOilTimeLimitFlag = Utils.castView(view, R.id.layoutOilTimeLimitFlag, "field 'layoutOilTimeLimitFlag'", LayoutOilTimeLimitFlag.class);
    layoutOilTimeLimitFlagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // sure_btn gets only a listener and no field, so the activity cannot reach it through a bound
    // member.
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'onViewClicked'");
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Safe to call once per binding; the nulled target is the only record that unbinding happened.
   */
  @Override
  @CallSuper
  public void unbind() {
    RechargePackageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.oilPageRv = null;
    target.addOilCardLl = null;
    target.llBack = null;
    target.rv = null;
    target.tvChoosePlan = null;
    target.llNum = null;
    target.tvSubtraction = null;
    target.etHundred = null;
    target.tvAdd = null;
    target.tvProvince = null;
    target.tvCoupons = null;
    target.tvFormula = null;
    target.tvTotalPrice = null;
    target.tvTotalPriceDetail = null;
    target.tvIntroduce = null;
    target.tvTotalPriceSure = null;
    target.llSettled = null;
    // tvDiscount is cleared before clMonthlyAmount, the reverse of binding order; the order does
    // not matter here because only references are dropped.
    target.tvDiscount = null;
    target.clMonthlyAmount = null;
    target.tvPlanAllMonth = null;
    target.tvMonthPackage = null;
    target.tvOilHint = null;
    target.tvLineThree = null;
    target.tvHundred = null;
    target.llActivity = null;
    target.layoutOilPreferential = null;
    target.layoutOilTimeLimitFlag = null;

    // Removing each listener releases the anonymous class's reference to the activity held through
    // the captured target.
    addOilCardLlView.setOnClickListener(null);
    addOilCardLlView = null;
    tvSubtractionView.setOnClickListener(null);
    tvSubtractionView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvPlanAllMonthView.setOnClickListener(null);
    tvPlanAllMonthView = null;
    // sureBtnView is cleared like the others even though it has no matching activity field.
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
    tvCouponsView.setOnClickListener(null);
    tvCouponsView = null;
    layoutOilPreferentialView.setOnClickListener(null);
    layoutOilPreferentialView = null;
    layoutOilTimeLimitFlagView.setOnClickListener(null);
    layoutOilTimeLimitFlagView = null;
  }
}

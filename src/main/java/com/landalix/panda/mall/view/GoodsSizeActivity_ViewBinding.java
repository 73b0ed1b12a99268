/*
 * Connects a GoodsSizeActivity's layout to the activity. Two view fields are filled in, and clicks
 * and touches are passed to the activity's onClick and onTouch handlers. Each view that gets a
 * listener is also stored in a field of this binding. That lets unbind detach every listener and
 * then drop the references. unbind must run at most once per binding; a second call throws.
 */
package com.landalix.panda.mall.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.panda.R;

public class GoodsSizeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind. A null value here marks the binding as already
   * cleared.
   */
  private GoodsSizeActivity target;

  /**
   * Kept only so unbind can remove the click listener attached in the constructor. The same holds
   * for the view fields below.
   */
  private View ivCancelView;

  private View activityGoodsSizeView;

  private View sureBtnView;

  private View tvAddView;

  private View tvSubtractionView;

  @UiThread
  public GoodsSizeActivity_ViewBinding(GoodsSizeActivity target) {
    // Uses the window's decor view as the search root. The activity's content view must therefore
    // already be set, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public GoodsSizeActivity_ViewBinding(final GoodsSizeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field and the id when the id is absent
    // or the view has another type. Binding stops at that point.
    target.buyNumTv = Utils.findRequiredViewAsType(source, R.id.buyNumTv, "field 'buyNumTv'", TextView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.ivCancel, "method 'onClick'");
    ivCancelView = view;
    // ButterKnife's debouncing listener ignores a quick repeat click. This stops a double tap from
    // running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cancel icon, the root layout and the confirm button all reach the same onClick. The
    // activity has to tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.activity_goods_size, "method 'onClick'");
    activityGoodsSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'onClick'");
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Touch listeners are plain and not debounced, so every MotionEvent (down, move, up) reaches
    // onTouch. Its boolean result decides whether the event is consumed.
    view = Utils.findRequiredView(source, R.id.tvAdd, "method 'onTouch'");
    tvAddView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubtraction, "method 'onTouch'");
    tvSubtractionView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSizeActivity target = this.target;
    // Guards against a second unbind. The target is cleared first so a repeat call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buyNumTv = null;
    target.sv = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the released activity.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    activityGoodsSizeView.setOnClickListener(null);
    activityGoodsSizeView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
    tvAddView.setOnTouchListener(null);
    tvAddView = null;
    tvSubtractionView.setOnTouchListener(null);
    tvSubtractionView = null;
  }
}

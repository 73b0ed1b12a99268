/*
 * Binds the six views of LayoutHomeTimeLimitFlag, including its CountdownView, from the card's
 * inflated layout, and nulls them again in unbind; no listeners are set.
 */
package com.landalix.panda.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.landalix.panda.R;

public class LayoutHomeTimeLimitFlag_ViewBinding implements Unbinder {
  private LayoutHomeTimeLimitFlag target;

  @UiThread
  public LayoutHomeTimeLimitFlag_ViewBinding(LayoutHomeTimeLimitFlag target) {
    // Searches under the card itself, which already holds the inflated layout when
    // ButterKnife.bind runs in its constructor.
    this(target, target);
  }

  @UiThread
  public LayoutHomeTimeLimitFlag_ViewBinding(LayoutHomeTimeLimitFlag target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tv_originalprice = Utils.findRequiredViewAsType(source, R.id.tv_originalprice, "field 'tv_originalprice'", TextView.class);
    target.tv_newprice = Utils.findRequiredViewAsType(source, R.id.tv_newprice, "field 'tv_newprice'", TextView.class);
    // The view under this id must be a CountdownView; any other type fails the cast with an
    // exception naming the field.
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownview, "field 'countdownView'", CountdownView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LayoutHomeTimeLimitFlag target = this.target;
    // Bindings are single-use: target is cleared just below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMonth = null;
    target.tv_originalprice = null;
    target.tv_newprice = null;
    // Only the field is cleared; nothing here stops a running countdown.
    target.countdownView = null;
    target.tvDiscount = null;
  }
}

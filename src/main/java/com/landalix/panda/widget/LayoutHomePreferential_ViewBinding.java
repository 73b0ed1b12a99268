/*
 * Binds LayoutHomePreferential's four text views by id when created and nulls them on unbind;
 * there are no click listeners, so unbind has nothing more to detach.
 */
package com.landalix.panda.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.panda.R;

public class LayoutHomePreferential_ViewBinding implements Unbinder {
  private LayoutHomePreferential target;

  @UiThread
  public LayoutHomePreferential_ViewBinding(LayoutHomePreferential target) {
    // Passing the card as source works because its constructor inflates the layout into itself
    // before binding.
    this(target, target);
  }

  @UiThread
  public LayoutHomePreferential_ViewBinding(LayoutHomePreferential target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view found is not a
    // TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tv_originalprice = Utils.findRequiredViewAsType(source, R.id.tv_originalprice, "field 'tv_originalprice'", TextView.class);
    target.tv_newprice = Utils.findRequiredViewAsType(source, R.id.tv_newprice, "field 'tv_newprice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LayoutHomePreferential target = this.target;
    // target is nulled on the first call, so any second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMonth = null;
    target.tv_originalprice = null;
    target.tv_newprice = null;
  }
}

/*
 * Finds the views of the mall order details screen by resource id and stores each one in the
 * matching field of MallOrderDetailsActivity. unbind later sets those fields back to null. The
 * one-argument constructor passes the window's decor view to the two-argument constructor, and
 * that constructor does the lookups. unbind is meant to run once; a second call throws.
 */
package com.landalix.panda.mine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.panda.R;

public class MallOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are written. It is set to null by unbind, and that null marks
   * the binding as already cleared.
   */
  private MallOrderDetailsActivity target;

  @UiThread
  public MallOrderDetailsActivity_ViewBinding(MallOrderDetailsActivity target) {
    // Searches the whole window, so the activity's content view must already be set, or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallOrderDetailsActivity_ViewBinding(MallOrderDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with the id or if the view is not of the given
    // class. The quoted text names the field in that error.
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
    target.payMoneyTv = Utils.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'payMoneyTv'", TextView.class);
    target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.order_no_tv, "field 'orderNoTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    target.placeTimeTv = Utils.findRequiredViewAsType(source, R.id.place_time_tv, "field 'placeTimeTv'", TextView.class);
    target.payTimeTv = Utils.findRequiredViewAsType(source, R.id.pay_time_tv, "field 'payTimeTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.payWayTv = Utils.findRequiredViewAsType(source, R.id.pay_way_tv, "field 'payWayTv'", TextView.class);
    target.tvPointTotal = Utils.findRequiredViewAsType(source, R.id.tvPointTotal, "field 'tvPointTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallOrderDetailsActivity target = this.target;
    // A second unbind finds target already null and throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to its views, so they are not kept through the activity
    // after unbinding.
    target.goodsImg = null;
    target.nameTv = null;
    target.totalMoneyTv = null;
    target.payMoneyTv = null;
    target.orderNoTv = null;
    target.numTv = null;
    target.placeTimeTv = null;
    target.payTimeTv = null;
    target.statusTv = null;
    target.sv = null;
    target.payWayTv = null;
    target.tvPointTotal = null;
  }
}

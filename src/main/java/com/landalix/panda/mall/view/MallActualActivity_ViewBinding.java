/*
 * Binds MallActualActivity's layout views into its fields. It sends clicks on the address row and
 * on the buy button to onViewClicked. Those two views are kept in fields of this binding so unbind
 * can detach their listeners. unbind then nulls every field it filled, and a repeat call throws.
 */
package com.landalix.panda.mall.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.panda.R;
import com.landalix.panda.widget.ClearEditText;

public class MallActualActivity_ViewBinding implements Unbinder {
  private MallActualActivity target;

  private View addressLlView;

  private View buyBtnView;

  @UiThread
  public MallActualActivity_ViewBinding(MallActualActivity target) {
    // The decor view is the search root, so setContentView must come before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallActualActivity_ViewBinding(final MallActualActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if its id is missing from the layout or the
    // view has another type. Fields after the failing one are left unset.
    target.selectAddressTv = Utils.findRequiredViewAsType(source, R.id.select_address_tv, "field 'selectAddressTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.addressDetailTv = Utils.findRequiredViewAsType(source, R.id.address_detail_tv, "field 'addressDetailTv'", TextView.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.title1Tv = Utils.findRequiredViewAsType(source, R.id.title1_tv, "field 'title1Tv'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvZero = Utils.findRequiredViewAsType(source, R.id.tvZero, "field 'tvZero'", TextView.class);
    target.buyNumTv = Utils.findRequiredViewAsType(source, R.id.buyNumTv, "field 'buyNumTv'", TextView.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
    target.remarkEdt = Utils.findRequiredViewAsType(source, R.id.remark_edt, "field 'remarkEdt'", ClearEditText.class);
    target.kdMoneyTv = Utils.findRequiredViewAsType(source, R.id.kd_money_tv, "field 'kdMoneyTv'", TextView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    // Both click sources go to one handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.address_ll, "method 'onViewClicked'");
    addressLlView = view;
    // ButterKnife's debouncing ignores a quick second tap, which keeps one press of the buy button
    // from sending two orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_btn, "method 'onViewClicked'");
    buyBtnView = view;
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
    MallActualActivity target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectAddressTv = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.addressDetailTv = null;
    target.goodsImg = null;
    target.titleTv = null;
    target.title1Tv = null;
    target.tvPrice = null;
    target.tvZero = null;
    target.buyNumTv = null;
    target.totalMoneyTv = null;
    target.remarkEdt = null;
    target.kdMoneyTv = null;
    target.imageView2 = null;

    // Listeners are detached before the views are dropped, so a late click cannot reach the
    // released activity.
    addressLlView.setOnClickListener(null);
    addressLlView = null;
    buyBtnView.setOnClickListener(null);
    buyBtnView = null;
  }
}

/*
 * Connects OilCardForActivity's fields to its layout and sends taps on the address block and the
 * buy button to onViewClicked; unbind undoes all of it.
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

/**
 * Binds the card offer, the address block and the remark; address_ll and buy_btn go to onViewClicked.
 */
public class OilCardForActivity_ViewBinding implements Unbinder {
  private OilCardForActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners.
   */
  private View addressLlView;

  private View buyBtnView;

  @UiThread
  public OilCardForActivity_ViewBinding(OilCardForActivity target) {
    // Uses the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OilCardForActivity_ViewBinding(final OilCardForActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has another view type.
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
    target.cardNameTv = Utils.findRequiredViewAsType(source, R.id.card_name_tv, "field 'cardNameTv'", TextView.class);
    target.cardMoneyTv = Utils.findRequiredViewAsType(source, R.id.card_money_tv, "field 'cardMoneyTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.selectAddressTv = Utils.findRequiredViewAsType(source, R.id.select_address_tv, "field 'selectAddressTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.addressDetailTv = Utils.findRequiredViewAsType(source, R.id.address_detail_tv, "field 'addressDetailTv'", TextView.class);
    target.remarkEdt = Utils.findRequiredViewAsType(source, R.id.remark_edt, "field 'remarkEdt'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.address_ll, "method 'onViewClicked'");
    addressLlView = view;
    // A debouncing listener drops a repeated click that comes in while the previous one is still
    // being handled, which keeps a double tap on buy from sending two orders.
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
    OilCardForActivity target = this.target;
    // Clearing target before the fields are nulled makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsImg = null;
    target.cardNameTv = null;
    target.cardMoneyTv = null;
    target.contentTv = null;
    target.selectAddressTv = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.addressDetailTv = null;
    target.remarkEdt = null;

    // Removing the listeners lets the views stop referring back to the activity through the
    // anonymous listeners.
    addressLlView.setOnClickListener(null);
    addressLlView = null;
    buyBtnView.setOnClickListener(null);
    buyBtnView = null;
  }
}

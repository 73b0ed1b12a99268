/*
 * Looks up the twelve views of OrderDetailsActivity by id (the goods image, ten text views and the
 * scroll view) and stores each one in the field of the same name. unbind sets them all to null.
 * Every lookup is required and throws when a view is missing or has another type, so the
 * constructor must run after the content view is set.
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

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Not null from construction until unbind; a null value means the bindings are already
     * cleared.
     */
    private OrderDetailsActivity target;

    @UiThread
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        // Passes the decor view, so the lookups cover the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
        this.target = target;

        target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
        target.cardNoTv = Utils.findRequiredViewAsType(source, R.id.card_no_tv, "field 'cardNoTv'", TextView.class);
        target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
        target.redMoneyTv = Utils.findRequiredViewAsType(source, R.id.red_money_tv, "field 'redMoneyTv'", TextView.class);
        target.payMoneyTv = Utils.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'payMoneyTv'", TextView.class);
        target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.order_no_tv, "field 'orderNoTv'", TextView.class);
        target.placeTimeTv = Utils.findRequiredViewAsType(source, R.id.place_time_tv, "field 'placeTimeTv'", TextView.class);
        target.payTimeTv = Utils.findRequiredViewAsType(source, R.id.pay_time_tv, "field 'payTimeTv'", TextView.class);
        // onGetDataLoading shows and hides sv, so sv must be bound before the first loading
        // callback.
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailsActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goodsImg = null;
        target.nameTv = null;
        target.typeTv = null;
        target.statusTv = null;
        target.cardNoTv = null;
        target.totalMoneyTv = null;
        target.redMoneyTv = null;
        target.payMoneyTv = null;
        target.orderNoTv = null;
        target.placeTimeTv = null;
        target.payTimeTv = null;
        target.sv = null;
    }
}

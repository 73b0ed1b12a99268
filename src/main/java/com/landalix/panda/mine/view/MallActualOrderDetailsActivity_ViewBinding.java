/*
 * Connects MallActualOrderDetailsActivity's view fields to the views in its layout and releases
 * them again. A constructor looks up each field's view by id under a root view and casts it to the
 * field's type. unbind clears the stored target and sets each of those fields to null, and it may
 * run only once per binding.
 */
package com.landalix.panda.mine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.panda.R;

public class MallActualOrderDetailsActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and null after unbind; it also marks whether the binding has already
     * been cleared.
     */
    private MallActualOrderDetailsActivity target;

    @UiThread
    public MallActualOrderDetailsActivity_ViewBinding(MallActualOrderDetailsActivity target) {
        // This form uses the window's decor view as the root, so the layout must already be set,
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MallActualOrderDetailsActivity_ViewBinding(MallActualOrderDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException when the id is missing under source or the view
        // has another type. The quoted text names the field in that message.
        target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
        target.payMoneyTv = Utils.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'payMoneyTv'", TextView.class);
        target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.order_no_tv, "field 'orderNoTv'", TextView.class);
        target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
        target.placeTimeTv = Utils.findRequiredViewAsType(source, R.id.place_time_tv, "field 'placeTimeTv'", TextView.class);
        target.payTimeTv = Utils.findRequiredViewAsType(source, R.id.pay_time_tv, "field 'payTimeTv'", TextView.class);
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
        target.title1_tv = Utils.findRequiredViewAsType(source, R.id.title1_tv, "field 'title1_tv'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
        target.remarkLl = Utils.findRequiredViewAsType(source, R.id.remark_ll, "field 'remarkLl'", LinearLayout.class);
        target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
        target.addressNameTv = Utils.findRequiredViewAsType(source, R.id.address_name_tv, "field 'addressNameTv'", TextView.class);
        target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
        target.addressDetailsTv = Utils.findRequiredViewAsType(source, R.id.address_details_tv, "field 'addressDetailsTv'", TextView.class);
        target.payWayTv = Utils.findRequiredViewAsType(source, R.id.pay_way_tv, "field 'payWayTv'", TextView.class);
        target.kdLl = Utils.findRequiredViewAsType(source, R.id.kd_ll, "field 'kdLl'", LinearLayout.class);
        target.kdStatusTv = Utils.findRequiredViewAsType(source, R.id.kd_status_tv, "field 'kdStatusTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // target is cleared before the fields, so a second unbind finds null and throws instead of
        // running again.
        MallActualOrderDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to its views. Any later use of them
        // throws NullPointerException.
        target.goodsImg = null;
        target.nameTv = null;
        target.totalMoneyTv = null;
        target.payMoneyTv = null;
        target.orderNoTv = null;
        target.numTv = null;
        target.placeTimeTv = null;
        target.payTimeTv = null;
        target.statusTv = null;
        target.title1_tv = null;
        target.tvPrice = null;
        target.sv = null;
        target.remarkLl = null;
        target.remarkTv = null;
        target.addressNameTv = null;
        target.phone_tv = null;
        target.addressDetailsTv = null;
        target.payWayTv = null;
        target.kdLl = null;
        target.kdStatusTv = null;
    }
}

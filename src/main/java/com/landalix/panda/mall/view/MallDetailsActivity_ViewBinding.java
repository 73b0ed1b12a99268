/*
 * Connects MallDetailsActivity's fields to views in a layout and routes clicks to it. The
 * constructor looks up each view by resource id under a root view and stores it on the activity.
 * For six clickable views it also attaches a listener that forwards to target.onViewClicked and
 * keeps the view in a private field. unbind reverses this by nulling the activity's view fields
 * and clearing those listeners, and it may run only once per binding.
 */
package com.landalix.panda.mall.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.panda.R;

public class MallDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views; unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private MallDetailsActivity target;

    /**
     * Clickable views are kept only so unbind can remove their listeners; buy_btn has no matching
     * field on the activity, so buyBtnView is the only reference to it held here.
     */
    private View method1LlView;
    private View method2LlView;
    private View method3LlView;
    private View tvAddView;
    private View tvSubtractionView;
    private View buyBtnView;

    /**
     * Uses the window's decor view as the search root, so every id below must already be in the
     * window's view hierarchy when this runs.
     */
    @UiThread
    public MallDetailsActivity_ViewBinding(MallDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MallDetailsActivity_ViewBinding(final MallDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view is not the requested
        // class; the quoted text names the field in that error message.
        target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.messTv = Utils.findRequiredViewAsType(source, R.id.mess_tv, "field 'messTv'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvZero = Utils.findRequiredViewAsType(source, R.id.tvZero, "field 'tvZero'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
        target.introduceWeb = Utils.findRequiredViewAsType(source, R.id.introduce_web, "field 'introduceWeb'", WebView.class);
        target.buyWeb = Utils.findRequiredViewAsType(source, R.id.buy_web, "field 'buyWeb'", WebView.class);
        target.tvTotalPricesText = Utils.findRequiredViewAsType(source, R.id.tvTotalPricesText, "field 'tvTotalPricesText'", TextView.class);

        View view;
        // Each clickable view is found once, cast for the activity's field, remembered for unbind,
        // then given a listener; the message names both the field and the handler.
        view = Utils.findRequiredView(source, R.id.method1_ll, "field 'method1_ll' and method 'onViewClicked'");
        target.method1_ll = Utils.castView(view, R.id.method1_ll, "field 'method1_ll'", LinearLayout.class);
        method1LlView = view;
        // DebouncingOnClickListener filters rapid repeated taps; every clickable view calls the
        // same onViewClicked, which receives the tapped view and must tell them apart, for example
        // by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.method2_ll, "field 'method2_ll' and method 'onViewClicked'");
        target.method2_ll = Utils.castView(view, R.id.method2_ll, "field 'method2_ll'", LinearLayout.class);
        method2LlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.method3_ll, "field 'method3_ll' and method 'onViewClicked'");
        target.method3_ll = Utils.castView(view, R.id.method3_ll, "field 'method3_ll'", LinearLayout.class);
        method3LlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The three check images are bound as plain fields with no click handling.
        target.method1_check_img = Utils.findRequiredViewAsType(source, R.id.method1_check_img, "field 'method1_check_img'", ImageView.class);
        target.method2_check_img = Utils.findRequiredViewAsType(source, R.id.method2_check_img, "field 'method2_check_img'", ImageView.class);
        target.method3_check_img = Utils.findRequiredViewAsType(source, R.id.method3_check_img, "field 'method3_check_img'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
        tvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSubtraction, "field 'tvSubtraction' and method 'onViewClicked'");
        target.tvSubtraction = Utils.castView(view, R.id.tvSubtraction, "field 'tvSubtraction'", TextView.class);
        tvSubtractionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.buyNumTv = Utils.findRequiredViewAsType(source, R.id.buyNumTv, "field 'buyNumTv'", TextView.class);
        // Only a click handler is bound here, because the activity has no field for this button.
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
        MallDetailsActivity target = this.target;
        // A second unbind fails fast instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goodsImg = null;
        target.nameTv = null;
        target.messTv = null;
        target.tvPrice = null;
        target.tvZero = null;
        target.tvUnit = null;
        target.introduceWeb = null;
        target.buyWeb = null;
        target.tvTotalPricesText = null;
        target.method1_ll = null;
        target.method2_ll = null;
        target.method3_ll = null;
        target.method1_check_img = null;
        target.method2_check_img = null;
        target.method3_check_img = null;
        target.tvAdd = null;
        target.tvSubtraction = null;
        target.buyNumTv = null;

        // Listeners are cleared after the fields so that the views stop holding the anonymous
        // listeners, each of which references the activity.
        method1LlView.setOnClickListener(null);
        method1LlView = null;
        method2LlView.setOnClickListener(null);
        method2LlView = null;
        method3LlView.setOnClickListener(null);
        method3LlView = null;
        tvAddView.setOnClickListener(null);
        tvAddView = null;
        tvSubtractionView.setOnClickListener(null);
        tvSubtractionView = null;
        buyBtnView.setOnClickListener(null);
        buyBtnView = null;
    }
}

/*
 * Connects MallActualCheckStandActivity's annotated fields and click handler to views found under
 * a given root, and undoes that link on unbind. The constructor looks up each required view, casts
 * it where the field needs a specific type, and routes clicks from the pay button and the three
 * channel rows to onViewClicked. The four clickable views are kept in fields so unbind can detach
 * their listeners. unbind clears the target's fields and may run only once.
 */
package com.landalix.panda.mall.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.panda.R;

public class MallActualCheckStandActivity_ViewBinding implements Unbinder {
    private MallActualCheckStandActivity target;

    private View kjLlView;
    private View zfbLlView;
    private View wxLlView;
    private View buttonView;

    @UiThread
    public MallActualCheckStandActivity_ViewBinding(MallActualCheckStandActivity target) {
        // The one-argument form uses the window's decor view as the root, so it must run after the
        // content view is set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MallActualCheckStandActivity_ViewBinding(final MallActualCheckStandActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or the view has a different type;
        // the quoted text names the field in that error.
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.tvOrderTotalText = Utils.findRequiredViewAsType(source, R.id.tvOrderTotalText, "field 'tvOrderTotalText'", TextView.class);
        target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
        // The button is looked up once as a plain View for its listener and then cast for the
        // field; buttonView keeps it for unbind.
        view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
        target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
        buttonView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, which limits duplicate pay
        // requests from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.kjCheckImg = Utils.findRequiredViewAsType(source, R.id.kj_check_img, "field 'kjCheckImg'", ImageView.class);
        target.zfbCheckImg = Utils.findRequiredViewAsType(source, R.id.zfb_check_img, "field 'zfbCheckImg'", ImageView.class);
        target.wxCheckImg = Utils.findRequiredViewAsType(source, R.id.wx_check_img, "field 'wxCheckImg'", ImageView.class);
        target.llPayment = Utils.findRequiredViewAsType(source, R.id.llPayment, "field 'llPayment'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.kj_ll, "method 'onViewClicked'");
        kjLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.zfb_ll, "method 'onViewClicked'");
        zfbLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wx_ll, "method 'onViewClicked'");
        wxLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MallActualCheckStandActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sv = null;
        target.timeTv = null;
        target.tvOrderTotalText = null;
        target.totalMoneyTv = null;
        target.button = null;
        target.kjCheckImg = null;
        target.zfbCheckImg = null;
        target.wxCheckImg = null;
        target.llPayment = null;

        // Detaching the listeners stops the views from holding the activity through the anonymous
        // click handlers.
        buttonView.setOnClickListener(null);
        buttonView = null;
        kjLlView.setOnClickListener(null);
        kjLlView = null;
        zfbLlView.setOnClickListener(null);
        zfbLlView = null;
        wxLlView.setOnClickListener(null);
        wxLlView = null;
    }
}

/*
 * Binds MineIntegralActivity's points text, record list and shopping button from its layout.
 * Clicks on the button are routed to the activity's onClick. The binding keeps the button view so
 * that unbind can detach the listener it installed. unbind also nulls every field it set, and
 * throws if it is called a second time.
 */
package com.landalix.panda.mine.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.panda.R;

public class MineIntegralActivity_ViewBinding implements Unbinder {
    private MineIntegralActivity target;

    /**
     * Kept only so that unbind can remove the click listener set in the constructor.
     */
    private View tvShoppingView;

    @UiThread
    public MineIntegralActivity_ViewBinding(MineIntegralActivity target) {
        // Uses the decor view as the search root, so setContentView must have run before this
        // constructor.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineIntegralActivity_ViewBinding(final MineIntegralActivity target, View source) {
        this.target = target;

        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tvIntegral, "field 'tvIntegral'", TextView.class);
        target.rvIntegralUsageRecord = Utils.findRequiredViewAsType(source, R.id.rvIntegralUsageRecord, "field 'rvIntegralUsageRecord'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tvShopping, "method 'onClick'");
        tvShoppingView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
        // onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineIntegralActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields are, so a repeated unbind is caught by the check
        // above.
        this.target = null;

        target.tvIntegral = null;
        target.rvIntegralUsageRecord = null;

        // Detaching the listener drops the anonymous class's reference to the activity, along with
        // the stored view.
        tvShoppingView.setOnClickListener(null);
        tvShoppingView = null;
    }
}

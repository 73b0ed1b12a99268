/*
 * Wires BalanceExchangeActivity to its layout. The constructor looks up the card number field, the
 * password field and the button, and sends taps on the button to onViewClicked through a
 * debouncing listener. unbind clears those references and the listener. Build it only after the
 * activity's content view is set, and call unbind only once.
 */
package com.landalix.panda.mine.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.panda.R;
import com.landalix.panda.widget.ClearEditText;

public class BalanceExchangeActivity_ViewBinding implements Unbinder {
    private BalanceExchangeActivity target;

    /**
     * Kept so that unbind can take the click listener off the button again.
     */
    private View buttonView;

    @UiThread
    public BalanceExchangeActivity_ViewBinding(BalanceExchangeActivity target) {
        // When no source view is given, lookups search the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BalanceExchangeActivity_ViewBinding(final BalanceExchangeActivity target, View source) {
        this.target = target;

        View view;
        target.cardNoEdt = Utils.findRequiredViewAsType(source, R.id.card_no_edt, "field 'cardNoEdt'", ClearEditText.class);
        target.passwordEdt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'passwordEdt'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.button, "method 'onViewClicked'");
        buttonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BalanceExchangeActivity target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardNoEdt = null;
        target.passwordEdt = null;

        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}

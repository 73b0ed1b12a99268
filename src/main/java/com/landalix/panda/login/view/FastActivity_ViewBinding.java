/*
 * Binds FastActivity's views and click handlers. The constructor looks up the phone text and both
 * buttons and stores them in the activity's fields. It routes clicks on the two buttons and the
 * agreement text to onViewClicked through debouncing listeners. unbind undoes this once, clearing
 * the fields and listeners, and throws if called again.
 */
package com.landalix.panda.login.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.panda.R;

public class FastActivity_ViewBinding implements Unbinder {
  private FastActivity target;

  private View btnSureView;
  private View btnOtherModeView;
  private View registerAgreementView;

  @UiThread
  public FastActivity_ViewBinding(FastActivity target) {
    // With no explicit root view, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastActivity_ViewBinding(final FastActivity target, View source) {
    this.target = target;

    View view;
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // The description string is used in the error raised when the required view is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'onViewClicked'");
    target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_other_mode, "field 'btn_other_mode' and method 'onViewClicked'");
    target.btn_other_mode = Utils.castView(view, R.id.btn_other_mode, "field 'btn_other_mode'", Button.class);
    btnOtherModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The agreement text has no field in the activity, so its view is kept here only so its
    // listener can be cleared later.
    view = Utils.findRequiredView(source, R.id.oil_register_agreement_tv, "method 'onViewClicked'");
    registerAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FastActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes a second unbind fail at the check above.
    this.target = null;

    target.tv_phone = null;
    target.btn_sure = null;
    target.btn_other_mode = null;

    btnSureView.setOnClickListener(null);
    btnSureView = null;
    btnOtherModeView.setOnClickListener(null);
    btnOtherModeView = null;
    registerAgreementView.setOnClickListener(null);
    registerAgreementView = null;
  }
}

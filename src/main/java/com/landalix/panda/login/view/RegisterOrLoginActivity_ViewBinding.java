/*
 * Binds the login button and phone field of RegisterOrLoginActivity, and sends clicks on the login
 * button and the agreement text to onViewClicked through debouncing listeners. The agreement view
 * has no field in the activity and is kept only here, so unbind can remove its listener along with
 * the login button's.
 */
package com.landalix.panda.login.view;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.panda.R;
import com.landalix.panda.widget.ClearEditText;

public class RegisterOrLoginActivity_ViewBinding implements Unbinder {
  private RegisterOrLoginActivity target;

  private View loginBtnView;

  private View agreementTvView;

  @UiThread
  public RegisterOrLoginActivity_ViewBinding(RegisterOrLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterOrLoginActivity_ViewBinding(final RegisterOrLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", ClearEditText.class);
    // The agreement text is bound only for its click, so the lookup description names the method
    // alone.
    view = Utils.findRequiredView(source, R.id.oil_register_agreement_tv, "method 'onViewClicked'");
    agreementTvView = view;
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
    RegisterOrLoginActivity target = this.target;
    // A second unbind throws, since the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginBtn = null;
    target.phoneEdt = null;

    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    agreementTvView.setOnClickListener(null);
    agreementTvView = null;
  }
}

/*
 * Binds OneNewActivity's titleTv and webView fields to the title_tv and webView ids under the
 * window's views, and releases both in unbind.
 */
package com.landalix.panda.home.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.panda.R;

public class OneNewActivity_ViewBinding implements Unbinder {
  private OneNewActivity target;

  @UiThread
  public OneNewActivity_ViewBinding(OneNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneNewActivity_ViewBinding(OneNewActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before the fields are cleared, so a second unbind stops at the check
    // and throws.
    this.target = null;

    target.titleTv = null;
    target.webView = null;
  }
}

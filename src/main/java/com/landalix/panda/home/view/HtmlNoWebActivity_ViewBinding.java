package com.landalix.panda.home.view;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.panda.R;

public class HtmlNoWebActivity_ViewBinding implements Unbinder {
  private HtmlNoWebActivity target;

  @UiThread
  public HtmlNoWebActivity_ViewBinding(HtmlNoWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HtmlNoWebActivity_ViewBinding(HtmlNoWebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HtmlNoWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}

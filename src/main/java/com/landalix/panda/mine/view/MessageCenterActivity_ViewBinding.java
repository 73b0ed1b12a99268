/*
 * Wires MessageCenterActivity's three text views by resource id. It attaches click listeners to
 * the notice and message rows, and both call onViewClicked. The row views are kept so unbind can
 * remove their listeners. unbind clears the fields and throws if called twice.
 */
package com.landalix.panda.mine.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.panda.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity has no field for these rows.
   */
  private View noticeLlView;
  private View msgLlView;

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCenterActivity_ViewBinding(final MessageCenterActivity target, View source) {
    this.target = target;

    View view;
    target.noticeNewTv = Utils.findRequiredViewAsType(source, R.id.notice_new_tv, "field 'noticeNewTv'", TextView.class);
    target.msgNewTv = Utils.findRequiredViewAsType(source, R.id.msg_new_tv, "field 'msgNewTv'", TextView.class);
    target.msgNoTv = Utils.findRequiredViewAsType(source, R.id.msg_no_tv, "field 'msgNoTv'", TextView.class);
    // The row must exist in the layout; the quoted text names the method in the error when it is
    // missing.
    view = Utils.findRequiredView(source, R.id.notice_ll, "method 'onViewClicked'");
    noticeLlView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not open the
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_ll, "method 'onViewClicked'");
    msgLlView = view;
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
    MessageCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeNewTv = null;
    target.msgNewTv = null;
    target.msgNoTv = null;

    // The anonymous listeners capture target, so detaching them stops the views from referring to
    // the activity after unbinding.
    noticeLlView.setOnClickListener(null);
    noticeLlView = null;
    msgLlView.setOnClickListener(null);
    msgLlView = null;
  }
}

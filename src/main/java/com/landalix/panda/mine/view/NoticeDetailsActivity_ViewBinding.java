/*
 * Binds NoticeDetailsActivity's title, time and content text views from its layout. It fails at
 * once if any id is missing or refers to a non-TextView. unbind nulls those fields, and a second
 * unbind throws IllegalStateException.
 */
package com.landalix.panda.mine.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.panda.R;

public class NoticeDetailsActivity_ViewBinding implements Unbinder {
  private NoticeDetailsActivity target;

  @UiThread
  public NoticeDetailsActivity_ViewBinding(NoticeDetailsActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeDetailsActivity_ViewBinding(NoticeDetailsActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeDetailsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is nulled before the fields, so any later unbind hits the null check above.
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.contentTv = null;
  }
}

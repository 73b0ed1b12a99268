/*
 * Connects FragmentIndicator's view fields to the views in its inflated layout and routes taps on
 * the four tab rows to its onClick. The constructor looks up each id under the source view, stores
 * the result in the widget's package-private fields, and keeps its own reference to each row so
 * unbind can detach the click listeners later. unbind clears the widget's fields and those
 * listeners, and may run only once per binding.
 */
package com.landalix.panda.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.panda.R;

public class FragmentIndicator_ViewBinding implements Unbinder {
  private FragmentIndicator target;

  /**
   * Kept apart from target.ly1 so unbind can still reach the row after the widget's fields have
   * been cleared.
   */
  private View bottomLy1View;

  private View bottomLy2View;

  private View bottomLy3View;

  private View bottomLy4View;

  @UiThread
  public FragmentIndicator_ViewBinding(FragmentIndicator target) {
    // Uses the widget as its own search root, which works because its constructor inflates the
    // layout into itself before binding.
    this(target, target);
  }

  @UiThread
  public FragmentIndicator_ViewBinding(final FragmentIndicator target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field and method if the id is missing from the layout;
    // castView throws likewise if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.bottomLy1, "field 'ly1' and method 'onClick'");
    target.ly1 = Utils.castView(view, R.id.bottomLy1, "field 'ly1'", LinearLayout.class);
    bottomLy1View = view;
    // The listener hands the tapped row to onClick, which switches on its id; the debouncing base
    // ignores further taps on bound views until it re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Image and text views get no listener, so a typed lookup is all they need.
    target.img1 = Utils.findRequiredViewAsType(source, R.id.bottomImg1, "field 'img1'", ImageView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.bottomText1, "field 'textView1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottomLy2, "field 'ly2' and method 'onClick'");
    target.ly2 = Utils.castView(view, R.id.bottomLy2, "field 'ly2'", LinearLayout.class);
    bottomLy2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img2 = Utils.findRequiredViewAsType(source, R.id.bottomImg2, "field 'img2'", ImageView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.bottomText2, "field 'textView2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottomLy3, "field 'ly3' and method 'onClick'");
    target.ly3 = Utils.castView(view, R.id.bottomLy3, "field 'ly3'", LinearLayout.class);
    bottomLy3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img3 = Utils.findRequiredViewAsType(source, R.id.bottomImg3, "field 'img3'", ImageView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.bottomText3, "field 'textView3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottomLy4, "field 'ly4' and method 'onClick'");
    target.ly4 = Utils.castView(view, R.id.bottomLy4, "field 'ly4'", LinearLayout.class);
    bottomLy4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img4 = Utils.findRequiredViewAsType(source, R.id.bottomImg4, "field 'img4'", ImageView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.bottomText4, "field 'textView4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentIndicator target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call hits the check above.
    this.target = null;

    target.ly1 = null;
    target.img1 = null;
    target.textView1 = null;
    target.ly2 = null;
    target.img2 = null;
    target.textView2 = null;
    target.ly3 = null;
    target.img3 = null;
    target.textView3 = null;
    target.ly4 = null;
    target.img4 = null;
    target.textView4 = null;

    // Listeners are removed through the kept rows, since target.ly1 and the others are already
    // null at this point.
    bottomLy1View.setOnClickListener(null);
    bottomLy1View = null;
    bottomLy2View.setOnClickListener(null);
    bottomLy2View = null;
    bottomLy3View.setOnClickListener(null);
    bottomLy3View = null;
    bottomLy4View.setOnClickListener(null);
    bottomLy4View = null;
  }
}

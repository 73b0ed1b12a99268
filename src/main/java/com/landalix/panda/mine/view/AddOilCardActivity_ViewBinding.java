/*
 * Connects AddOilCardActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each required view by id and stores it in the matching activity field. It
 * routes clicks on the add button and both type rows to onViewClicked through debouncing
 * listeners, keeping those three views so unbind can detach their listeners. unbind nulls the
 * activity fields and listeners and can succeed only once.
 */
package com.landalix.panda.mine.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.panda.R;
import com.landalix.panda.widget.ClearEditText;

public class AddOilCardActivity_ViewBinding implements Unbinder {
  private AddOilCardActivity target;

  private View buttonView;
  private View llSyView;
  private View llShView;

  @UiThread
  public AddOilCardActivity_ViewBinding(AddOilCardActivity target) {
    // Binding from the activity alone searches its window's decor view, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOilCardActivity_ViewBinding(final AddOilCardActivity target, View source) {
    this.target = target;

    target.ivSh = Utils.findRequiredViewAsType(source, R.id.ivSh, "field 'ivSh'", ImageView.class);
    target.ivSy = Utils.findRequiredViewAsType(source, R.id.ivSy, "field 'ivSy'", ImageView.class);
    target.syTv = Utils.findRequiredViewAsType(source, R.id.sy_tv, "field 'syTv'", TextView.class);
    target.shTv = Utils.findRequiredViewAsType(source, R.id.sh_tv, "field 'shTv'", TextView.class);
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", ClearEditText.class);
    target.cardNoEdt = Utils.findRequiredViewAsType(source, R.id.card_no_edt, "field 'cardNoEdt'", ClearEditText.class);
    target.sureCardNoEdt = Utils.findRequiredViewAsType(source, R.id.sure_card_no_edt, "field 'sureCardNoEdt'", ClearEditText.class);
    target.nameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'nameEdt'", ClearEditText.class);
    View view;
    // The button is looked up once, then both cast into its field and given the click listener.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    // The debouncing listener ignores a click that arrives before the previous one's handling has
    // reset, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.promptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'promptTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSy, "method 'onViewClicked'");
    llSyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSh, "method 'onViewClicked'");
    llShView = view;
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
    AddOilCardActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of touching the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSh = null;
    target.ivSy = null;
    target.syTv = null;
    target.shTv = null;
    target.phoneEdt = null;
    target.cardNoEdt = null;
    target.sureCardNoEdt = null;
    target.nameEdt = null;
    target.button = null;
    target.promptTv = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
    llSyView.setOnClickListener(null);
    llSyView = null;
    llShView.setOnClickListener(null);
    llShView = null;
  }
}

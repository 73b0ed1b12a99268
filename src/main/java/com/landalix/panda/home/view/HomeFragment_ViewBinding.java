/*
 * Connects HomeFragment's @BindView fields and @OnClick methods to the views of an inflated
 * layout, and clears those links in unbind. The constructor looks up every view by id and stores
 * it in the fragment. It hooks the capsule image to ivlink and the "more" text to tvMore through
 * debouncing listeners. unbind nulls the fragment's fields and removes both click listeners.
 */
package com.landalix.panda.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.panda.R;
import com.landalix.panda.widget.LayoutHomeNewAd;
import com.landalix.panda.widget.LayoutHomePreferential;
import com.landalix.panda.widget.LayoutHomeTimeLimitFlag;
import com.landalix.panda.widget.VerticalBanner.VerticalBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept here so that unbind can still reach these two views and remove their listeners after it
   * has nulled the fragment's fields.
   */
  private View ivActivityCapsuleView;
  private View tvMoreView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.refresh = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.verticalBanner = Utils.findRequiredViewAsType(source, R.id.vertical_banner, "field 'verticalBanner'", VerticalBannerView.class);
    target.trTopMenu = Utils.findRequiredViewAsType(source, R.id.trTopMenu, "field 'trTopMenu'", LinearLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", NestedScrollView.class);
    target.rvPackage = Utils.findRequiredViewAsType(source, R.id.rvPackage, "field 'rvPackage'", RecyclerView.class);
    // Looked up as a plain View first, because the same view is both cast into the field and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.iv_activity_capsule, "field 'ivActivityCapsule' and method 'ivlink'");
    target.ivActivityCapsule = Utils.castView(view, R.id.iv_activity_capsule, "field 'ivActivityCapsule'", ImageView.class);
    ivActivityCapsuleView = view;
    // The debouncing listener drops rapid repeat clicks before calling the fragment method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivlink();
      }
    });
    target.newPandaExclusive = Utils.findRequiredViewAsType(source, R.id.layout_home_new_ad, "field 'newPandaExclusive'", LayoutHomeNewAd.class);
    target.layoutHomeTimeLimitFlag = Utils.findRequiredViewAsType(source, R.id.layoutHomeTimeLimitFlag, "field 'layoutHomeTimeLimitFlag'", LayoutHomeTimeLimitFlag.class);
    target.layoutHomePreferential = Utils.findRequiredViewAsType(source, R.id.layoutHomePreferential, "field 'layoutHomePreferential'", LayoutHomePreferential.class);
    view = Utils.findRequiredView(source, R.id.tvMore, "method 'tvMore'");
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvMore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.banner = null;
    target.verticalBanner = null;
    target.trTopMenu = null;
    target.sv = null;
    target.rvPackage = null;
    target.ivActivityCapsule = null;
    target.newPandaExclusive = null;
    target.layoutHomeTimeLimitFlag = null;
    target.layoutHomePreferential = null;

    // Removing the listeners stops the two views from holding references that lead back to the
    // fragment.
    ivActivityCapsuleView.setOnClickListener(null);
    ivActivityCapsuleView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}

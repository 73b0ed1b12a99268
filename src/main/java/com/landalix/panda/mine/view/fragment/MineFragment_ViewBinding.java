/*
 * Binds the views of MineFragment's layout into the fragment's fields and sends clicks on ten of
 * them to the one handler target.onViewClicked, which gets the clicked view to tell them apart.
 * The constructor finds each view in source and fills the field, adds a listener, or both. The
 * view7f… fields and viewOtherModelBtn keep every view that got a listener, so unbind can detach
 * the listeners later. unbind clears the fields and the listeners; it may run only once after
 * construction, and a second call throws.
 */
package com.landalix.panda.mine.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.panda.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind; null means the bindings are already
     * gone.
     */
    private MineFragment target;

    /**
     * These ten fields exist only so unbind can reach each clicked view, including the four that
     * have no field in the fragment.
     */
    private View view7f09026b;
    private View view7f090174;
    private View view7f090134;
    private View view7f090127;
    private View view7f090122;
    private View view7f09012a;
    private View view7f090144;
    private View view7f09026f;
    private View view7f090126;
    private View viewOtherModelBtn;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds and casts in one step; a view of another class fails with
        // the same description.
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.tvMobilePhone = Utils.findRequiredViewAsType(source, R.id.tvMobilePhone, "field 'tvMobilePhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvCouponText, "field 'tvCouponText' and method 'onViewClicked'");
        target.tvCouponText = Utils.castView(view, R.id.tvCouponText, "field 'tvCouponText'", TextView.class);
        view7f09026b = view;
        // Each anonymous listener holds target, which is why unbind must remove it; the debouncing
        // base drops a click that comes right after another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.no_login_ll, "field 'noLoginLl' and method 'onViewClicked'");
        target.noLoginLl = Utils.castView(view, R.id.no_login_ll, "field 'noLoginLl'", LinearLayout.class);
        view7f090174 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only a field is bound here: no click listener.
        target.llTopMenu = Utils.findRequiredViewAsType(source, R.id.llTopMenu, "field 'llTopMenu'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.llVersion, "field 'llVersion' and method 'onViewClicked'");
        target.llVersion = Utils.castView(view, R.id.llVersion, "field 'llVersion'", LinearLayout.class);
        view7f090134 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llHelp, "field 'llHelp' and method 'onViewClicked'");
        target.llHelp = Utils.castView(view, R.id.llHelp, "field 'llHelp'", LinearLayout.class);
        view7f090127 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llAddressInfo, "field 'llAddressInfo' and method 'onViewClicked'");
        target.llAddressInfo = Utils.castView(view, R.id.llAddressInfo, "field 'llAddressInfo'", LinearLayout.class);
        view7f090122 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llMyIntegral, "field 'llMyIntegral' and method 'onViewClicked'");
        target.llMyIntegral = Utils.castView(view, R.id.llMyIntegral, "field 'llMyIntegral'", LinearLayout.class);
        view7f09012a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // login_btn, tvExit, llCustomerServer and other_model_btn have no field in the fragment,
        // so their description names only the method.
        view = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
        view7f090144 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvExit, "method 'onViewClicked'");
        view7f09026f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llCustomerServer, "method 'onViewClicked'");
        view7f090126 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The last clicked view; it is kept in viewOtherModelBtn rather than a view7f… field, and
        // unbind detaches it too.
        view = Utils.findRequiredView(source, R.id.other_model_btn, "method 'onViewClicked'");
        viewOtherModelBtn = view;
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
        // target is read into a local and this.target is nulled before any field is touched, so a
        // repeated call hits the check below.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the fragment from holding views after its view is torn down.
        target.refresh = null;
        target.tvMobilePhone = null;
        target.tvCouponText = null;
        target.noLoginLl = null;
        target.llTopMenu = null;
        target.llVersion = null;
        target.llHelp = null;
        target.llAddressInfo = null;
        target.llMyIntegral = null;

        // Removing each listener drops the reference it holds to the fragment; all ten views stay
        // non-null until here because the constructor either set them or threw.
        view7f09026b.setOnClickListener(null);
        view7f09026b = null;
        view7f090174.setOnClickListener(null);
        view7f090174 = null;
        view7f090134.setOnClickListener(null);
        view7f090134 = null;
        view7f090127.setOnClickListener(null);
        view7f090127 = null;
        view7f090122.setOnClickListener(null);
        view7f090122 = null;
        view7f09012a.setOnClickListener(null);
        view7f09012a = null;
        view7f090144.setOnClickListener(null);
        view7f090144 = null;
        view7f09026f.setOnClickListener(null);
        view7f09026f = null;
        view7f090126.setOnClickListener(null);
        view7f090126 = null;
        viewOtherModelBtn.setOnClickListener(null);
        viewOtherModelBtn = null;
    }
}

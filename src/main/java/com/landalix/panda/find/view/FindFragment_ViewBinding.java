/*
 * Binds FindFragment's views for Butter Knife. The constructor looks up three views into the
 * fragment's fields and attaches debouncing click listeners to three rows, all of which forward to
 * onViewClicked. unbind reverses this once, clearing the fields and removing the listeners.
 */
package com.landalix.panda.find.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.panda.R;
import com.landalix.panda.widget.ListViewForScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FindFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the fragment's fields; it is set to null on unbind, which marks the
     * binding as cleared.
     */
    private FindFragment target;

    /**
     * The three clickable rows are kept so unbind can remove their listeners.
     */
    private View view2131296449;
    private View view2131296448;
    private View view2131296492;

    @UiThread
    public FindFragment_ViewBinding(final FindFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or has another view type, naming
        // the field in the message.
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.consultLv = Utils.findRequiredViewAsType(source, R.id.consult_lv, "field 'consultLv'", ListViewForScrollView.class);
        view = Utils.findRequiredView(source, R.id.find_notice_ll, "method 'onViewClicked'");
        view2131296449 = view;
        // The debouncing listener suppresses rapid repeat clicks before forwarding.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.find_act_ll, "method 'onViewClicked'");
        view2131296448 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.industry_consult_ll, "method 'onViewClicked'");
        view2131296492 = view;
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
        FindFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTxt = null;
        target.refresh = null;
        target.consultLv = null;

        // Removing the listeners drops the rows' references to the fragment that the anonymous
        // listeners hold.
        view2131296449.setOnClickListener(null);
        view2131296449 = null;
        view2131296448.setOnClickListener(null);
        view2131296448 = null;
        view2131296492.setOnClickListener(null);
        view2131296492 = null;
    }
}

/*
 * The fragment counterpart of the screen bases, with its set-up in onCreateView and a split
 * tear-down: EventBus and the view bindings go in onDestroyView, the presenter in onDestroy. Each
 * run of onCreateView calls setPresenter() again. Visibility arrives by two routes, hidden changes
 * and the pager's user-visible hint, and both update isVisible before they call lazyLoad().
 */
package com.landalix.panda.common.base;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.landalix.panda.common.manager.AppLoadingManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the tab and page fragments. onCreateView sets context and rs, inflates and binds the
 * layout, registers EventBus, adds the loading view (already showing its loading state), makes the
 * presenter and calls initView() last. lazyLoad() runs whenever the fragment is shown or hidden,
 * with isVisible telling which.
 */
public abstract class BasePresenterFragment<P extends BasePresenter> extends Fragment {

    protected FragmentActivity context;
    protected Resources rs;
    protected P mPresenter;
    protected AppLoadingManager loadingManager;
    protected boolean isVisible;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        context = getActivity();
        rs = getResources();
        View view = inflater.inflate(getLayoutRes(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // The isRegistered check keeps a repeated onCreateView from registering twice, which
        // EventBus rejects.
        if (enableEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (enableLoading()) {
            // The layout is wrapped in a FrameLayout so the loading view can lie over it whatever
            // the layout's root is; if the layout has title_bar_rl, the loading view starts below
            // the title bar.
            FrameLayout frame = new FrameLayout(context);
            frame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            loadingManager = new AppLoadingManager(frame);
            loadingManager.initLoadingView();
            // The frame, not the inflated layout, becomes the fragment's view, so getView()
            // returns the frame.
            view = frame;
        }
        // lazyLoad() is not called here, so the first load has to start in initView() or on a
        // later show or hide.
        isVisible = !isHidden();
        mPresenter = setPresenter();
        initView();
        return view;
    }

    protected abstract int getLayoutRes();

    protected abstract P setPresenter();

    protected void initView() {
    }

    protected boolean enableEventBus() {
        return false;
    }

    protected boolean enableLoading() {
        return false;
    }

    /**
     * Called each time the fragment is shown or hidden; isVisible says which.
     */
    protected void lazyLoad() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisible = !hidden;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // setUserVisibleHint can come before onCreateView, so lazyLoad() may run while the views
        // and mPresenter are still null.
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}

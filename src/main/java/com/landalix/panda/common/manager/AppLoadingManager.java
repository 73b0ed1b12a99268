package com.landalix.panda.common.manager;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.landalix.panda.R;

/**
 * The loading view laid over a screen's content (below its title bar, if it has one): loading,
 * gone once the data arrived, or a failure with a retry button.
 */
public class AppLoadingManager {

    public interface IOnClickListener {
        void onConfirm();
    }

    private final View loadingView;
    private final View loadingLl;
    private final View failLl;

    public AppLoadingManager(Activity activity) {
        this((ViewGroup) activity.findViewById(android.R.id.content));
    }

    /**
     * Lays the loading view over the host's children; the host is a FrameLayout in practice.
     */
    public AppLoadingManager(ViewGroup host) {
        loadingView = LayoutInflater.from(host.getContext()).inflate(R.layout.common_loading_view, host, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        if (host.findViewById(R.id.title_bar_rl) != null) {
            params.topMargin = host.getResources().getDimensionPixelSize(R.dimen.common_title_bar_height);
        }
        host.addView(loadingView, params);
        loadingLl = loadingView.findViewById(R.id.loading_ll);
        failLl = loadingView.findViewById(R.id.loading_fail_ll);
        loadingView.setVisibility(View.GONE);
    }

    public void initLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
        loadingLl.setVisibility(View.VISIBLE);
        failLl.setVisibility(View.GONE);
    }

    public void networkSuccess() {
        loadingView.setVisibility(View.GONE);
    }

    public void networkFail(final IOnClickListener listener) {
        loadingView.setVisibility(View.VISIBLE);
        loadingLl.setVisibility(View.GONE);
        failLl.setVisibility(View.VISIBLE);
        loadingView.findViewById(R.id.loading_retry_btn).setOnClickListener(v -> {
            initLoadingView();
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }
}

/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which no
 * registry serves in its 1.x package. Written from this project's callers; it holds only the
 * members they call.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A layout around one content view. Pulling the content down past a threshold while it is at its
 * top calls the refresh listener; pulling it up while it is at its bottom calls the load-more
 * listener, when load-more is enabled. The content stays pulled aside until finishRefresh or
 * finishLoadMore. autoRefresh starts a refresh as if the user had pulled.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private final int touchSlop;
    private final float triggerDistance;
    private boolean enableLoadMore = true;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int state = STATE_NONE;
    private float downY;
    private boolean dragging;

    private final Runnable reset = new Runnable() {
        @Override
        public void run() {
            state = STATE_NONE;
            View content = getContent();
            if (content != null) {
                content.animate().translationY(0).setDuration(200).start();
            }
        }
    };

    public SmartRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        return this;
    }

    /**
     * Starts a refresh as if the user had pulled: the refresh listener is called now. Returns false
     * while a refresh or load-more is already running.
     */
    public boolean autoRefresh() {
        if (state != STATE_NONE) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        if (state == STATE_REFRESHING) {
            removeCallbacks(reset);
            postDelayed(reset, Math.max(0, delayed));
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        if (state == STATE_LOADING) {
            removeCallbacks(reset);
            postDelayed(reset, Math.max(0, delayed));
        }
        return this;
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void startRefresh() {
        state = STATE_REFRESHING;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(triggerDistance);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        state = STATE_LOADING;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(-triggerDistance);
        }
        loadMoreListener.onLoadMore(this);
    }

    private boolean canPullDown(View content) {
        return refreshListener != null && !content.canScrollVertically(-1);
    }

    private boolean canPullUp(View content) {
        return enableLoadMore && loadMoreListener != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content == null || state != STATE_NONE) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if ((dy > touchSlop && canPullDown(content)) || (dy < -touchSlop && canPullUp(content))) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = getContent();
        if (content == null || !dragging) {
            return super.onTouchEvent(event);
        }
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The content follows the finger at half its distance, on the side it was pulled.
                content.setTranslationY(dy > 0 ? (canPullDown(content) ? dy / 2 : 0)
                        : (canPullUp(content) ? dy / 2 : 0));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                float pulled = content.getTranslationY();
                if (event.getActionMasked() == MotionEvent.ACTION_UP && pulled >= triggerDistance) {
                    startRefresh();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && pulled <= -triggerDistance) {
                    startLoadMore();
                } else {
                    reset.run();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A pending finish would not run while detached, so the layout is put back at once.
        removeCallbacks(reset);
        state = STATE_NONE;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(0);
        }
        super.onDetachedFromWindow();
    }
}

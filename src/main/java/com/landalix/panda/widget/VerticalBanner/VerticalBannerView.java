package com.landalix.panda.widget.VerticalBanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical notice ticker: it shows one item at a time and, once started, rolls the next one up
 * every GAP ms, over ANIM_DURATION ms, from the last item back to the first. A new adapter may be
 * set at any time; it replaces the old one and shows its first item.
 */
public class VerticalBannerView extends LinearLayout {

    private static final long GAP = 4000;
    private static final long ANIM_DURATION = 1000;

    private BaseBannerAdapter mAdapter;
    private View mFirstView;
    private View mSecondView;
    /** Position of the item in mSecondView, the next one to roll in. */
    private int mPosition;
    private boolean isStarted;

    private final Runnable mFlip = new Runnable() {
        @Override
        public void run() {
            roll();
        }
    };

    public VerticalBannerView(Context context) {
        this(context, null);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // The second item waits below the first and is hidden outside this view's bounds.
        setClipChildren(true);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(BaseBannerAdapter adapter) {
        stop();
        mAdapter = adapter;
        removeAllViews();
        mFirstView = null;
        mSecondView = null;
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        mFirstView = adapter.getView(this);
        mSecondView = adapter.getView(this);
        adapter.setItem(mFirstView, adapter.getItem(0));
        mPosition = 1 % adapter.getCount();
        adapter.setItem(mSecondView, adapter.getItem(mPosition));
        addView(mFirstView);
        addView(mSecondView);
    }

    /**
     * Starts rolling when there is more than one item; a second call while running changes nothing.
     */
    public void start() {
        if (isStarted || mAdapter == null || mAdapter.getCount() < 2) {
            return;
        }
        isStarted = true;
        postDelayed(mFlip, GAP);
    }

    public void stop() {
        isStarted = false;
        removeCallbacks(mFlip);
        if (mFirstView != null) {
            mFirstView.animate().cancel();
            mSecondView.animate().cancel();
            mFirstView.setTranslationY(0);
            mSecondView.setTranslationY(0);
        }
    }

    @SuppressWarnings("unchecked")
    private void roll() {
        final View first = mFirstView;
        final View second = mSecondView;
        float distance = getHeight() - getPaddingTop() - getPaddingBottom();
        first.animate().translationY(-distance).setDuration(ANIM_DURATION).start();
        second.animate().translationY(-distance).setDuration(ANIM_DURATION).withEndAction(() -> {
            if (mFirstView != first || !isStarted) {
                return;
            }
            // The item that rolled out goes below and takes the item after the one now shown.
            removeView(first);
            first.setTranslationY(0);
            second.setTranslationY(0);
            addView(first);
            mFirstView = second;
            mSecondView = first;
            mPosition = (mPosition + 1) % mAdapter.getCount();
            mAdapter.setItem(mSecondView, mAdapter.getItem(mPosition));
            postDelayed(mFlip, GAP);
        }).start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && getChildCount() > 0) {
            // Without a set height the view is as tall as one item.
            setMeasuredDimension(getMeasuredWidth(),
                    getChildAt(0).getMeasuredHeight() + getPaddingTop() + getPaddingBottom());
        }
        // Each item takes the whole height, so exactly one shows at a time.
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (height > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                        MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isStarted) {
            removeCallbacks(mFlip);
            postDelayed(mFlip, GAP);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mFlip);
        super.onDetachedFromWindow();
    }
}

package com.landalix.panda.common.base;

import android.content.Context;

/**
 * Base of the presenters. Each keeps its own view and drops it in detachView(), which the base
 * screens call when they are destroyed.
 */
public class BasePresenter {

    protected Context mContext;

    public BasePresenter(Context context) {
        this.mContext = context;
    }

    protected void detachView() {
    }
}

package com.landalix.panda.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView subclass that only forwards the three standard View constructors and adds no behaviour
 * of its own.
 */
public class GardViewForScrollView extends GridView {
    public GardViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GardViewForScrollView(Context context) {
        super(context);
    }

    public GardViewForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}

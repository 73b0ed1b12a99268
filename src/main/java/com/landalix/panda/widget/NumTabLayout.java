package com.landalix.panda.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout of the mall lists; its callers use only TabLayout's own behaviour.
 */
public class NumTabLayout extends TabLayout {
    public NumTabLayout(Context context) {
        super(context);
    }

    public NumTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

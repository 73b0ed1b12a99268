package com.landalix.panda.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The time-limited package card on the recharge page: the home card, which can be marked as the
 * chosen package.
 */
public class LayoutOilTimeLimitFlag extends LayoutHomeTimeLimitFlag {

    public LayoutOilTimeLimitFlag(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * true marks the card as chosen; false shows it plain.
     */
    public void modelChange(boolean selected) {
        setSelected(selected);
    }
}

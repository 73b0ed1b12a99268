package com.landalix.panda.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The preferential package card on the recharge page: the home card, which can be marked as the
 * chosen package.
 */
public class LayoutOilPreferential extends LayoutHomePreferential {

    public LayoutOilPreferential(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * true marks the card as chosen; false shows it plain.
     */
    public void modelChange(boolean selected) {
        setSelected(selected);
    }
}

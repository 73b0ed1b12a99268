package com.landalix.panda.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * AutoCompleteTextView with the clear icon of ClearEditText on the right. The icon shows only
 * while the field has focus and holds text, and a tap on it empties the field.
 */
public class ClearAutoEditText extends AppCompatAutoCompleteTextView {

    private Drawable clearDrawable;

    public ClearAutoEditText(Context context) {
        super(context);
        init();
    }

    public ClearAutoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearAutoEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        clearDrawable = ClearEditText.clearIcon(this);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        ClearEditText.setClearIconVisible(this, clearDrawable, focused && length() > 0);
    }

    /**
     * A tap that ends on the icon clears the field.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return ClearEditText.clearOnIconTap(this, event) || super.onTouchEvent(event);
    }
}

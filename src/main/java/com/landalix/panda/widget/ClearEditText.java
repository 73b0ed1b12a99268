package com.landalix.panda.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * EditText with a clear icon on the right. The icon shows only while the field has focus and holds
 * text, and a tap on it empties the field. Focus is followed through onFocusChanged, so a focus
 * listener set by the screen does not replace it.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        clearDrawable = clearIcon(this);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(this, clearDrawable, focused && length() > 0);
    }

    /**
     * A tap that ends on the icon clears the field.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return clearOnIconTap(this, event) || super.onTouchEvent(event);
    }

    /**
     * Makes the clear icon of a field, hidden, and shows it while the field has focus and holds text.
     * ClearAutoEditText shares it.
     */
    static Drawable clearIcon(final EditText field) {
        final Drawable icon = ContextCompat.getDrawable(field.getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        icon.setBounds(0, 0, (int) field.getTextSize() * 3 / 2, (int) field.getTextSize() * 3 / 2);
        setClearIconVisible(field, icon, false);
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearIconVisible(field, icon, field.hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return icon;
    }

    /**
     * Empties the field when a tap ends on its clear icon, and says whether it did.
     */
    static boolean clearOnIconTap(EditText field, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && field.getCompoundDrawables()[2] != null) {
            boolean onIcon = event.getX() > field.getWidth() - field.getTotalPaddingRight()
                    && event.getX() < field.getWidth() - field.getPaddingRight();
            if (onIcon) {
                field.setText("");
                return true;
            }
        }
        return false;
    }

    static void setClearIconVisible(EditText field, Drawable icon, boolean visible) {
        Drawable[] drawables = field.getCompoundDrawables();
        field.setCompoundDrawables(drawables[0], drawables[1], visible ? icon : null, drawables[3]);
    }
}

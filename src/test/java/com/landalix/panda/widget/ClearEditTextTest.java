/*
 * Checks the clear icon of ClearEditText inside a two-field layout built in code. The icon, read
 * as the right compound drawable, shows only while the field has focus and text, and a touch on it
 * empties the field. The plain EditText below it exists so that focus can move away.
 */
package com.landalix.panda.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The clear icon of the login and card forms' fields.
 */
@RunWith(RobolectricTestRunner.class)
public class ClearEditTextTest {

    private ClearEditText field;
    private EditText other;

    @Before
    public void setUp() {
        // Fixed 600 by 120 fields, and idling the looper lets layout run, so getWidth returns a
        // real width in the touch test.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        field = new ClearEditText(activity);
        other = new EditText(activity);
        root.addView(field, new LinearLayout.LayoutParams(600, 120));
        root.addView(other, new LinearLayout.LayoutParams(600, 120));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Index 2 of getCompoundDrawables is the right drawable, in the order left, top, right,
     * bottom.
     */
    private static boolean iconShown(EditText editText) {
        return editText.getCompoundDrawables()[2] != null;
    }

    @Test
    public void iconShowsOnlyWhileFocusedWithTextAndKeepsTheScreensFocusListener() {
        AtomicBoolean screenListenerCalled = new AtomicBoolean();
        // AddOilCardActivity sets its own focus listener on a field.
        field.setOnFocusChangeListener((v, hasFocus) -> screenListenerCalled.set(true));
        // Text set while the field lacks focus must not bring the icon.
        field.setText("13800000000");
        assertNull(field.getCompoundDrawables()[2]);

        field.requestFocus();
        // A focus listener set from outside still fires when focus arrives, alongside the icon
        // logic.
        assertTrue(screenListenerCalled.get());
        assertTrue(iconShown(field));

        // The icon follows the text while focused: it goes at empty and returns with one
        // character.
        field.setText("");
        assertTrue(!iconShown(field));
        field.setText("1");
        assertTrue(iconShown(field));

        other.requestFocus();
        assertTrue(!iconShown(field));
    }

    @Test
    public void tapOnTheIconEmptiesTheField() {
        field.requestFocus();
        field.setText("abc");
        assertNotNull(field.getCompoundDrawables()[2]);

        // x lies 2 pixels left of the right padding, inside the icon area; 60 is the vertical
        // middle of the 120-pixel field. DOWN and UP go straight to onTouchEvent.
        float x = field.getWidth() - field.getPaddingRight() - 2;
        long now = SystemClock.uptimeMillis();
        field.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 60, 0));
        field.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 60, 0));

        assertEquals("", field.getText().toString());
        assertNull(field.getCompoundDrawables()[2]);
    }
}

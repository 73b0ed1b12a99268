package com.landalix.panda.common.manager;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.landalix.panda.R;

/**
 * Drives the title bar (layout common_title_bar) of the screen's current content view. The views
 * are looked up at each call, so a screen may set its content view after the base class made this
 * manager. The left part, once set, closes the screen; the right part runs the listener given.
 */
public class TitleManager {

    private final Activity activity;

    public interface RightLayoutListener {
        void rightOnListener();
    }

    public TitleManager(Activity activity) {
        this.activity = activity;
    }

    private <T extends View> T find(int id) {
        return activity.findViewById(id);
    }

    public void setTitleTxt(String title) {
        TextView titleTxt = find(R.id.title_txt);
        if (titleTxt != null) {
            titleTxt.setText(title);
        }
    }

    /**
     * Shows the left part with the text and the icon (0 for none); a click finishes the screen.
     */
    public void setLeftLayout(int textRes, int iconRes) {
        View left = find(R.id.title_left_ll);
        if (left == null) {
            return;
        }
        left.setVisibility(View.VISIBLE);
        setTextAndIcon(find(R.id.title_left_txt), textRes == 0 ? null : activity.getString(textRes),
                find(R.id.title_left_img), iconRes);
        left.setOnClickListener(v -> activity.finish());
    }

    public void setRightLayout(String text, int iconRes, RightLayoutListener listener) {
        View right = find(R.id.title_right_ll);
        if (right == null) {
            return;
        }
        right.setVisibility(View.VISIBLE);
        setTextAndIcon(find(R.id.title_right_txt), text, find(R.id.title_right_img), iconRes);
        setRightLayoutListener(listener);
    }

    public void setRightLayout(int textRes, int iconRes, RightLayoutListener listener) {
        setRightLayout(textRes == 0 ? null : activity.getString(textRes), iconRes, listener);
    }

    public void setRightTxt(int textRes) {
        setRightLayout(textRes, 0, null);
    }

    public void setRightTxt(int textRes, int textSizeSp, int colorRes, View.OnClickListener listener) {
        setRightLayout(textRes, 0, null);
        TextView rightTxt = find(R.id.title_right_txt);
        View right = find(R.id.title_right_ll);
        if (rightTxt == null || right == null) {
            return;
        }
        rightTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        rightTxt.setTextColor(ContextCompat.getColor(activity, colorRes));
        right.setOnClickListener(listener);
    }

    public void setRightLayoutListener(RightLayoutListener listener) {
        View right = find(R.id.title_right_ll);
        if (right != null) {
            right.setOnClickListener(listener == null ? null : v -> listener.rightOnListener());
        }
    }

    private static void setTextAndIcon(TextView textView, String text, ImageView imageView, int iconRes) {
        if (textView != null) {
            textView.setText(text);
            textView.setVisibility(text == null ? View.GONE : View.VISIBLE);
        }
        if (imageView != null) {
            if (iconRes != 0) {
                imageView.setImageResource(iconRes);
            }
            imageView.setVisibility(iconRes == 0 ? View.GONE : View.VISIBLE);
        }
    }
}

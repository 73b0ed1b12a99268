/*
 * Starts activities, with any extras packed into the Intent by getIntent. The two-argument
 * switcher passes no extras. The plain switcher adds FLAG_ACTIVITY_NEW_TASK when the context is
 * not an Activity, which Android requires when starting an activity from outside one. The
 * request-code overload casts the context, so it needs an Activity.
 */
package com.landalix.panda.common.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Map;

/**
 * Opens screens. Each extra keeps its own type, so the screen reads it with the matching
 * getXxxExtra.
 */
public class UIManager {

    public static void switcher(Context context, Class<?> cls) {
        switcher(context, null, cls);
    }

    public static void switcher(Context context, Map<String, ?> extras, Class<?> cls) {
        Intent intent = getIntent(context, extras, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the screen for a result, which comes back to the calling activity's
     * onActivityResult with this request code.
     */
    public static void switcher(Context context, Map<String, ?> extras, Class<?> cls, int requestCode) {
        ((Activity) context).startActivityForResult(getIntent(context, extras, cls), requestCode);
    }

    private static Intent getIntent(Context context, Map<String, ?> extras, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (extras == null) {
            return intent;
        }
        for (Map.Entry<String, ?> entry : extras.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // A null value is stored as a null String, so getStringExtra returns null for that
            // key.
            if (value == null || value instanceof String) {
                intent.putExtra(key, (String) value);
            } else if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
            } else if (value instanceof Long) {
                intent.putExtra(key, (Long) value);
            } else if (value instanceof Double) {
                intent.putExtra(key, (Double) value);
            } else if (value instanceof Float) {
                intent.putExtra(key, (Float) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
            } else if (value instanceof Parcelable) {
                intent.putExtra(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                intent.putExtra(key, (Serializable) value);
            } else {
                // Anything else travels as its String.valueOf text.
                intent.putExtra(key, String.valueOf(value));
            }
        }
        return intent;
    }
}

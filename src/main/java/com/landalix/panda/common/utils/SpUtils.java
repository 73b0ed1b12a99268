/*
 * Keeps small values in one private SharedPreferences file, reached through the application
 * context. put chooses the editor method by the value's runtime type, removes the key for null and
 * stores any other object as its toString. get chooses the getter by the type of the default.
 */
package com.landalix.panda.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values kept across starts. put stores a value under its own type; get returns the stored
 * value in the type of the default, or the default when nothing is stored.
 */
public class SpUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            // A Double 1.5, for instance, is stored as the String "1.5", so it reads back only
            // with a String default.
            editor.putString(key, value.toString());
        }
        // apply updates memory at once and writes the file in the background, so a get straight
        // after put already sees the value.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = getSp(context);
        try {
            if (defaultValue instanceof String) {
                return sp.getString(key, (String) defaultValue);
            } else if (defaultValue instanceof Integer) {
                return sp.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Float) {
                return sp.getFloat(key, (Float) defaultValue);
            } else if (defaultValue instanceof Long) {
                return sp.getLong(key, (Long) defaultValue);
            }
        } catch (ClassCastException e) {
            // stored under another type
            return defaultValue;
        }
        // A null default or an unlisted type reads whatever is stored: get(context, key, null)
        // gives the stored object, or null.
        Object value = sp.getAll().get(key);
        return value == null ? defaultValue : value;
    }
}

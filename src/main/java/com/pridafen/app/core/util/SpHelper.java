/*
 * Wraps the private app_config SharedPreferences, storing ints or longs and reading ints with 0 as
 * the default.
 */
package com.pridafen.app.core.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpHelper {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        // Longs are stored as longs; any other value is cast to Integer, so a String would throw
        // ClassCastException.
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putInt(key, (Integer) value);
        }
        // apply updates the in-memory map at once, so an immediate read in-process sees the value.
        editor.apply();
    }

    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static boolean contains(Context context, String key) {
        return sp(context).contains(key);
    }
}

/*
 * Keeps string settings in the app's private preferences file "config": put saves with apply,
 * whose value a following get already sees, and get falls back to the given default.
 */
package com.zennoria.yzjapplication.tools;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static Object get(Context context, String key, String defaultValue) {
        return sp(context).getString(key, defaultValue);
    }
}

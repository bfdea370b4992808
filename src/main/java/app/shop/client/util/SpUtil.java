/*
 * Static wrapper over one private preferences file. init must run before any getter or put,
 * because all of them use the static field it sets.
 */
package app.shop.client.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {
    public static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("shop", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // Any other type, null included, is stored through String.valueOf. So put(key, 5L)
            // saves the string 5, which must be read back with getString.
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}

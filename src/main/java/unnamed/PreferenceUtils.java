package unnamed;

import android.content.SharedPreferences;

/**
 * Reads and writes the default SharedPreferences, which the Application hands in at start.
 */
public final class PreferenceUtils {
    public static SharedPreferences preferences;

    public static String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public static void setContentLanguage(String language) {
        preferences.edit().putString("pref_content_lang", language).apply();
    }
}

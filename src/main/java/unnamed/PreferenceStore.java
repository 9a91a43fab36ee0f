/*
 * Reads and writes string values in the context's default SharedPreferences, falling back to the
 * given default when no preferences object is returned.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class PreferenceStore {
    Context context;

    PreferenceStore(Context context) {
        this.context = context;
    }

    final String getPreferencesName() {
        // Matches the default preferences file name, the package name plus "_preferences";
        // SnippetStore uses it as a key prefix.
        return this.context.getPackageName() + "_preferences";
    }

    final boolean putString(String key, String value) {
        boolean result = false;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, value);
            // commit() writes synchronously; the result is true whenever preferences exist,
            // whatever commit returns.
            editor.commit();
            result = true;
        }

        return result;
    }

    final String getString(String key, String defaultValue) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        if (sharedPreferences != null) {
            return sharedPreferences.getString(key, defaultValue);
        }

        return defaultValue;
    }
}

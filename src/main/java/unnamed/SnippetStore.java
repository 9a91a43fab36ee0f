/*
 * Keeps snippets, each a key mapped to a title and an optional body, in memory and in one
 * preferences string. Entries are joined with "#####" and fields with ">>>>>", and every save also
 * writes a time-based version under a companion key. Reads and adds first call refreshIfStale,
 * which reloads when the stored version differs from the one this instance last saw, so instances
 * sharing the key pick up each other's saves.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Pattern;

final class SnippetStore extends PreferenceStore {
    HashMap<String, Snippet> entries = new HashMap<>();
    private String key;
    private String version;

    SnippetStore(Context context, String key) {
        super(context);
        this.key = key;
        this.load();
    }

    private String getStorageKey() {
        // Example: preferences name "app_preferences" and key "snips" give "app_preferencessnips",
        // with the version under "app_preferencessnips.version".
        return this.getPreferencesName() + this.key;
    }

    private String getVersionKey() {
        return this.getStorageKey() + ".version";
    }

    private void load() {
        String raw = this.getString(this.getStorageKey(), "");

        // Example: "a>>>>>T>>>>>B#####c>>>>>U>>>>>" yields a=(T, B) and c=(U, null), because split
        // drops trailing empty strings; an entry without ">>>>>" is skipped, and a repeated key
        // keeps the later one.
        for (String entry : raw.split(Pattern.quote("#####"))) {
            if (!TextUtils.isEmpty(entry)) {
                String[] parts = entry.split(Pattern.quote(">>>>>"));
                if (parts.length > 2) {
                    this.entries.put(parts[0], new Snippet(parts[1], parts[2]));
                } else if (parts.length > 1) {
                    this.entries.put(parts[0], new Snippet(parts[1], null));
                }
            }
        }

        this.version = this.readStoredVersion();
    }

    final void save() {
        ArrayList<String> entryStrings = new ArrayList<>();

        Snippet entry;
        for (String key : this.entries.keySet()) {
            entry = this.entries.get(key);
            // A null body is written as an empty string, which reloads as null.
            entryStrings.add(key + ">>>>>" + entry.title + ">>>>>" + (entry.body != null ? entry.body : ""));
        }

        this.putString(this.getStorageKey(), TextUtils.join("#####", entryStrings));
        // The version, the current time in milliseconds, is written after the data.
        this.version = Long.toString((new Date()).getTime());
        this.putString(this.getVersionKey(), this.version);
    }

    final boolean contains(String key) {
        this.refreshIfStale();
        return this.entries.containsKey(key);
    }

    final void add(String key, String title, String body) {
        this.refreshIfStale();
        // An existing key is neither replaced nor saved again.
        if (!this.entries.containsKey(key)) {
            this.entries.put(key, new Snippet(title, body));
            this.save();
        }
    }

    final Snippet get(String key) {
        this.refreshIfStale();
        if (this.entries.containsKey(key)) {
            return this.entries.get(key);
        }
        return null;
    }

    private String readStoredVersion() {
        return this.getString(this.getVersionKey(), "0");
    }

    final void refreshIfStale() {
        String storedVersion = this.readStoredVersion();
        // Before any save the version is "0" both in memory and in storage, so no reload happens.
        if (!this.version.equalsIgnoreCase(storedVersion)) {
            this.entries.clear();
            this.load();
        }
    }

    @Override
    public final String toString() {
        return TextUtils.join(", ", this.entries.keySet());
    }
}

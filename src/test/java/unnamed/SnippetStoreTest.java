/*
 * Robolectric tests of SnippetStore, which keeps title and body snippets under a key in the
 * default shared preferences, covering sharing between instances, parsing of stored text and
 * duplicate keys.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SnippetStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void snippetSavedByOneStoreIsReadByAnother() {
        // The reader is built before any writes, so its later reads must see data saved by other
        // instances afterwards.
        SnippetStore reader = new SnippetStore(context, "k");
        new SnippetStore(context, "k").add("a", "Title", "Body");
        assertTrue(reader.contains("a"));
        assertEquals("Title", reader.get("a").title);
        assertEquals("Body", reader.get("a").body);
        new SnippetStore(context, "k").add("b", "Title", null);
        assertNull(reader.get("b").body);
    }

    @Test
    public void loadDropsEntriesWithoutTitleAndGivesTwoFieldEntriesNoBody() {
        // The preference name is the package name, then "_preferences", then the store key.
        String name = context.getPackageName() + "_preferences" + "k";
        // Entries are split on "#####" and fields on ">>>>>": "a" has no title and is dropped,
        // while "b>>>>>Title" gets a null body.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(name, "a#####b>>>>>Title").commit();
        SnippetStore store = new SnippetStore(context, "k");
        assertFalse(store.contains("a"));
        assertEquals("Title", store.get("b").title);
        assertNull(store.get("b").body);
    }

    @Test
    public void addWithAnExistingKeyKeepsTheOldSnippet() {
        SnippetStore store = new SnippetStore(context, "k");
        store.add("a", "Old", "1");
        // A second add under an existing key does not replace the first snippet.
        store.add("a", "New", "2");
        assertEquals("Old", store.get("a").title);
    }
}

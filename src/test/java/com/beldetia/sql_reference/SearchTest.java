package com.beldetia.sql_reference;

import static com.beldetia.sql_reference.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.sql_reference.provider.SearchProvider;
import com.beldetia.sql_reference.ui.main.ListActivity;
import com.beldetia.sql_reference.ui.main.PageViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private static final String BASE = "content://com.beldetia.sql_reference.searchProvider/";
    private static final String SELECTION = "name LIKE ? OR description LIKE ?";

    private final Locale locale = Locale.getDefault();
    private SearchProvider provider;

    @Before
    public void setUp() throws ReflectiveOperationException {
        TestSupport.resetDatabases();
        provider = Robolectric.setupContentProvider(SearchProvider.class);
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    private static ListActivity search(String query) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar actionBar = main.findViewById(androidx.appcompat.R.id.action_bar);
        SearchView searchView = (SearchView) actionBar.getMenu().findItem(R.id.action_search).getActionView();
        searchView.setQuery(query, true);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEARCH, intent.getAction());
        assertEquals(query, intent.getStringExtra(SearchManager.QUERY));
        ListActivity activity = Robolectric.buildActivity(ListActivity.class, intent).setup().get();
        View empty = activity.findViewById(R.id.empty);
        RecyclerView list = activity.findViewById(R.id.list);
        await(() -> empty.getVisibility() == View.VISIBLE || list.getAdapter().getItemCount() > 0);
        return activity;
    }

    private Cursor query(String path, String selection, String... args) {
        return provider.query(Uri.parse(BASE + path), null, selection, args, null);
    }

    @Test
    public void searchListsTheMatchingPagesAndOpensOne() {
        ListActivity activity = search("select");
        RecyclerView list = activity.findViewById(R.id.list);
        assertTrue(list.getAdapter().getItemCount() >= 2);
        assertEquals("SELECT", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.empty).getVisibility());

        list.getChildAt(0).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(PageViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("file:///android_asset/content/en/select.html", page.getStringExtra("arg_path"));
    }

    @Test
    public void searchWithoutMatchesShowsTheEmptyView() {
        ListActivity activity = search("zzz'");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.list).getVisibility());
    }

    @Test
    public void suggestionsMatchTheTermWithSearchManagerColumns() {
        try (Cursor cursor = query("search_suggest_query", SELECTION, "join")) {
            assertTrue(cursor.moveToFirst());
            assertEquals("JOIN", cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1)));
            assertEquals("joins", cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID)));
        }
        // Without a term the columns keep their own names.
        try (Cursor cursor = query("search_suggest_query", null)) {
            assertEquals(10, cursor.getCount());
            assertTrue(cursor.getColumnIndex("name") >= 0);
        }
    }

    @Test
    public void aPickedSuggestionOpensItsPage() {
        Intent intent;
        try (Cursor cursor = query("search_suggest_query", SELECTION, "string")) {
            assertTrue(cursor.moveToFirst());
            // As SearchView builds the intent of a picked suggestion.
            intent = new Intent(Intent.ACTION_SEARCH, Uri.parse(cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_INTENT_DATA))
                    + "/" + Uri.encode(cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID)))));
        }
        ListActivity activity = Robolectric.buildActivity(ListActivity.class, intent).setup().get();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(PageViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("file:///android_asset/content/en/string_functions.html", page.getStringExtra("arg_path"));
        assertEquals("String functions", page.getStringExtra("arg_title"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tagsAreOrderedByNameAndReadInTheDeviceLanguage() {
        try (Cursor cursor = query("tags", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("Aggregate functions", cursor.getString(cursor.getColumnIndexOrThrow("name")));
        }
        try (Cursor cursor = query("tags/2", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("WHERE", cursor.getString(cursor.getColumnIndexOrThrow("name")));
            assertEquals(1, cursor.getCount());
        }
        Locale.setDefault(new Locale("uk"));
        try (Cursor cursor = query("tags/2", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("Условие WHERE", cursor.getString(cursor.getColumnIndexOrThrow("name")));
        }
    }

    @Test
    public void typesAndUnknownUrisAndNoWrites() {
        assertEquals("vnd.android.cursor.dir/vnd.com.a4doird.sql_reference.search_items", provider.getType(Uri.parse(BASE + "tags")));
        assertEquals("vnd.android.cursor.item/vnd.com.a4doird.sql_reference.search_items", provider.getType(Uri.parse(BASE + "tags/1")));
        assertEquals(SearchManager.SUGGEST_MIME_TYPE, provider.getType(Uri.parse(BASE + "search_suggest_query/x")));
        try {
            query("pages", null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        assertNull(provider.insert(Uri.parse(BASE + "tags"), null));
        assertEquals(0, provider.delete(Uri.parse(BASE + "tags"), null, null));
        try (Cursor cursor = query("tags", null)) {
            assertEquals(10, cursor.getCount());
        }
    }
}

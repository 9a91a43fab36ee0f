/*
 * Covers the reference content screens under Robolectric: category lists opened from the main
 * menu, the content database copied on first use, localized titles, pages shown in
 * PageViewActivity with the stored font size and back navigation, scroll restore after recreation,
 * link routing by the page's WebViewClient, and the URL query parser. Category rows load off the
 * main thread, so openCategory waits until the adapter has items. Preferences are committed before
 * the activity they affect is built, and the database singletons are reset before each test so
 * every test starts from its own data folder.
 */
package unnamed;

import static com.beldetia.sql_reference.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsService;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.sql_reference.MainActivity;
import com.beldetia.sql_reference.R;
import com.beldetia.sql_reference.TestSupport;
import com.beldetia.sql_reference.data.db.content.ContentDatabase;
import com.beldetia.sql_reference.ui.main.ListActivity;
import com.beldetia.sql_reference.ui.main.PageViewActivity;
import com.beldetia.sql_reference.ui.training.TrainingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {
    @Before
    public void setUp() throws ReflectiveOperationException {
        TestSupport.resetDatabases();
    }

    private static void setPreference(String key, String value) {
        // commit writes synchronously, so the value is in place before any activity reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(key, value).commit();
    }

    private static ActivityController<ListActivity> openCategory(int button) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(button).performClick();
        // The click only requests a start; Robolectric records the intent, which is then used to
        // build the list activity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<ListActivity> controller = Robolectric.buildActivity(ListActivity.class, intent).setup();
        // Rows load asynchronously; the await returns once the adapter holds at least one item.
        await(() -> list(controller).getAdapter().getItemCount() > 0);
        return controller;
    }

    private static RecyclerView list(ActivityController<ListActivity> controller) {
        return controller.get().findViewById(R.id.list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void categoryListsItsPagesAndSurvivesRecreation() {
        ActivityController<ListActivity> controller = openCategory(R.id.btn_back_basics);
        RecyclerView list = list(controller);
        // The basics category holds four pages, the first titled SELECT.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("SELECT", text(list.getChildAt(0), R.id.title));

        // The new instance receives the saved state; list() then finds its fresh RecyclerView.
        controller.recreate();
        // The saved list is shown at once, before any query could return.
        assertEquals(4, list(controller).getAdapter().getItemCount());
    }

    @Test
    public void aFailedCopyBuildsNoDatabaseAndTheNextStartCopiesAgain() throws Exception {
        File dbFile = RuntimeEnvironment.getApplication().getDatabasePath("content");
        // A file in place of the empty databases folder makes the copy fail.
        assertTrue(dbFile.getParentFile().delete() && dbFile.getParentFile().createNewFile());
        // getInstance throws while the copy fails, and must not keep a broken singleton, since the
        // next call has to copy again.
        assertThrows(RuntimeException.class, () -> ContentDatabase.getInstance(RuntimeEnvironment.getApplication()));
        // With the blocking file removed, the next call must succeed and write a nonempty database
        // file.
        assertTrue(dbFile.getParentFile().delete());
        ContentDatabase.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(dbFile.length() > 0);
    }

    @Test
    public void categoryShowsRussianTitlesAndHidesMissingSubtitles() {
        // Set before the activities are built, so the category titles come out in Russian.
        setPreference("pref_content_lang", "ru");
        RecyclerView list = list(openCategory(R.id.btn_back_articles));
        View first = list.getChildAt(0);
        assertEquals("Нормализация", text(first, R.id.title));
        // The first article has no subtitle, so its view is gone rather than blank; the second has
        // one and shows it.
        assertEquals(View.GONE, first.findViewById(R.id.subtitle).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.subtitle).getVisibility());
    }

    @Test
    public void tappingARowOpensItsPageWithTheFontSizeAndBackGoesThroughHistory() throws Exception {
        setPreference("pref_font_size", "18");
        ActivityController<ListActivity> controller = openCategory(R.id.btn_back_basics);
        // UsageStats.INSTANCE is a shared singleton, so the counter is read before the click and
        // compared by difference.
        int opened = UsageStats.INSTANCE.counters.pagesOpened;
        list(controller).getChildAt(1).performClick();
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        // The path joins the content language, en by default, with the page's file name.
        assertEquals("file:///android_asset/content/en/where.html", intent.getStringExtra("arg_path"));
        assertEquals(opened + 1, UsageStats.INSTANCE.counters.pagesOpened);

        PageViewActivity page = Robolectric.buildActivity(PageViewActivity.class, intent).setup().get();
        assertEquals("WHERE", page.getTitle());
        android.webkit.WebView webView = page.findViewById(R.id.web_view);
        assertEquals(intent.getStringExtra("arg_path"), shadowOf(webView).getLastLoadedUrl());
        // Opening the asset shows the file the path points to exists.
        page.getAssets().open("content/en/where.html").close();
        // The preference is stored as the text 18 and applied as the WebView's default font size.
        assertEquals(18, webView.getSettings().getDefaultFontSize());

        // The WebView's provider hands unhandled keys to the key listener; Robolectric's has none.
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(webView, "mListenerInfo"), "mOnKeyListener");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // With no page to go back to, the listener returns false and leaves the key unhandled.
        assertFalse(keys.onKey(webView, KeyEvent.KEYCODE_BACK, back));
        shadowOf(webView).pushEntryToHistory(intent.getStringExtra("arg_path"));
        shadowOf(webView).pushEntryToHistory("file:///android_asset/content/en/select.html");
        // Two history entries allow one step back; the listener consumes the key and the WebView
        // returns to the first URL.
        assertTrue(keys.onKey(webView, KeyEvent.KEYCODE_BACK, back));
        assertEquals(intent.getStringExtra("arg_path"), webView.getUrl());
    }

    @Test
    public void recreatedPageRestoresItsScrollOnceLoaded() {
        // The intent has no component; buildActivity sets it.
        Intent start = new Intent().putExtra("arg_path", "file:///android_asset/content/en/select.html");
        ActivityController<PageViewActivity> controller = Robolectric.buildActivity(PageViewActivity.class, start).setup();
        // A first load restores nothing.
        assertEquals(View.GONE, finishLoading(controller.get()));
        controller.recreate();
        // The recreated page has saved scroll state, so the restore runs after the delay and shows
        // the button.
        assertEquals(View.VISIBLE, finishLoading(controller.get()));
    }

    /**
     * Finishes the page load; gives the action button's visibility once the restore delay passed.
     */
    private static int finishLoading(PageViewActivity page) {
        android.webkit.WebView webView = page.findViewById(R.id.web_view);
        // Robolectric never loads pages, so onPageFinished is called by hand to end the load.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, webView.getUrl());
        assertEquals(View.GONE, page.findViewById(R.id.progressBar).getVisibility());
        // Right after loading the button is still hidden; whatever shows it is posted with a
        // delay.
        assertEquals(View.GONE, page.findViewById(R.id.fab).getVisibility());
        // Advances 300 ms of the looper's virtual clock, enough to run the delayed restore work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return page.findViewById(R.id.fab).getVisibility();
    }

    @Test
    public void linksOpenTrainingAnotherPageOrACustomTab() {
        Intent start = new Intent().putExtra("arg_path", "file:///android_asset/content/en/select.html");
        PageViewActivity page = Robolectric.buildActivity(PageViewActivity.class, start).setup().get();
        android.webkit.WebView webView = page.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // The name and example_num query parameters become the training intent's topic and code
        // index unchanged.
        client.shouldOverrideUrlLoading(webView, "example:///select?name=select&example_num=1");
        Intent training = shadowOf(page).getNextStartedActivity();
        assertEquals(TrainingActivity.class.getName(), training.getComponent().getClassName());
        assertEquals("select", training.getStringExtra("arg_topic"));
        assertEquals(1, training.getIntExtra("arg_code_index", -1));

        String where = "file:///android_asset/content/ru/where.html?name=%D0%A3%D1%81%D0%BB%D0%BE%D0%B2%D0%B8%D0%B5%20WHERE";
        // A content link opens another page with the full URL, query included, as its path, and
        // the URL-decoded name parameter as its title.
        client.shouldOverrideUrlLoading(webView, where);
        Intent other = shadowOf(page).getNextStartedActivity();
        assertEquals(where, other.getStringExtra("arg_path"));
        assertEquals("Условие WHERE", other.getStringExtra("arg_title"));

        // Links without a query keep the defaults.
        client.shouldOverrideUrlLoading(webView, "file:///android_asset/content/en/joins.html");
        // Without a name parameter no title extra is set, and an example link without example_num
        // uses index 0.
        assertNull(shadowOf(page).getNextStartedActivity().getStringExtra("arg_title"));
        client.shouldOverrideUrlLoading(webView, "example:///select");
        assertEquals(0, shadowOf(page).getNextStartedActivity().getIntExtra("arg_code_index", -1));

        // No browser serves custom tabs: the link goes to the browser fallback.
        String outside = "https://www.sqlite.org/lang_select.html";
        client.shouldOverrideUrlLoading(webView, outside);
        Intent fallback = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, fallback.getAction());
        assertEquals(outside, fallback.getDataString());
        // A null package leaves the intent implicit, so any app handling the view action may open
        // it.
        assertNull(fallback.getPackage());

        ShadowPackageManager packages = shadowOf(page.getPackageManager());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        // The fake browser must both resolve the view intent and expose a service with the custom
        // tabs action before the custom tab path is taken.
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(outside)), browser);
        ComponentName tabs = new ComponentName("org.example.browser", "Tabs");
        packages.addServiceIfNotPresent(tabs);
        packages.addIntentFilterForService(tabs, new IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION));
        client.shouldOverrideUrlLoading(webView, outside);
        Intent tab = shadowOf(page).getNextStartedActivity();
        assertEquals("org.example.browser", tab.getPackage());
        // CustomTabsIntent.Builder always puts EXTRA_SESSION, so its presence shows the intent was
        // built as a custom tab.
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
    }

    @Test
    public void queryParserKeepsOrderRepeatsAndMissingValues() throws Exception {
        // a appears twice, once without an equals sign; b has an empty value; c holds an encoded
        // space.
        Map<String, List<String>> params = UrlQueryParser.parseQuery("example:///t?a=1&a&b=&c=x%20y");
        // Keys keep the order in which they first appear.
        assertEquals(Arrays.asList("a", "b", "c"), new ArrayList<>(params.keySet()));
        // A key with no equals sign yields null, and the repeat is appended to the list of its
        // first occurrence.
        assertEquals(Arrays.asList("1", null), params.get("a"));
        // An empty value after the equals sign also gives null, not an empty string.
        assertEquals(Collections.singletonList(null), params.get("b"));
        assertEquals(Collections.singletonList("x y"), params.get("c"));
    }
}

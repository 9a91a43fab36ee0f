/*
 * Checks what a first start produces. MainActivity must open on MenuFragment with the five
 * category buttons visible, and Application.onCreate must record the content language from the
 * default locale only when none is stored yet. The default locale is saved when the test instance
 * is built and restored after each test, because the second test changes it.
 */
package com.beldetia.sql_reference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import unnamed.MenuFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Locale locale = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    @Test
    public void launcherOpensOnTheMenuWithFiveButtons() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The menu is expected as the fragment placed directly in the activity's content
        // container.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(fragment instanceof MenuFragment);
        int[] ids = {R.id.btn_back_basics, R.id.btn_back_advanced, R.id.btn_back_functions, R.id.btn_back_articles, R.id.btn_back_training};
        for (int id : ids) {
            assertTrue(((Button) activity.findViewById(id)).isShown());
        }
    }

    @Test
    public void firstStartStoresTheSystemContentLanguageAndKeepsAStoredOne() {
        Application application = (Application) RuntimeEnvironment.getApplication();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(application);
        // Robolectric already ran onCreate under its default English locale before the test, so a
        // value is present before anything is cleared.
        assertEquals("en", preferences.getString("pref_content_lang", null));

        // commit rather than apply, so the preferences are empty on disk before onCreate runs
        // again.
        preferences.edit().clear().commit();
        Locale.setDefault(new Locale("ru"));
        application.onCreate();
        assertEquals("ru", preferences.getString("pref_content_lang", null));

        // A stored value must survive a changed locale: after switching back to English the stored
        // language stays ru.
        Locale.setDefault(Locale.ENGLISH);
        application.onCreate();
        assertEquals("ru", preferences.getString("pref_content_lang", null));
    }
}

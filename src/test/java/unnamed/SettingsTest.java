/*
 * Robolectric tests drive MiscActivity's settings, about and feedback sections, and the settings
 * round trip started from MainActivity's menu, checking result codes, started intents and
 * preference state. Each helper idles the main looper after setup so that posted work has run
 * before the screen is inspected. settingsFromLauncher stores the launcher controller and its
 * request in fields that returnToLauncher reads, so it must be called first. Purchase state lives
 * in a static set in BillingClient and is cleared after every test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.beldetia.sql_reference.MainActivity;
import com.beldetia.sql_reference.R;
import com.beldetia.sql_reference.ui.misc.MiscActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Set by settingsFromLauncher and read by returnToLauncher; it is null in tests that open
     * MiscActivity directly.
     */
    private ActivityController<MainActivity> launcher;
    private ShadowActivity.IntentForResult request;

    /**
     * BillingClient's purchased set is static and outlives a test, so a purchase marked in one
     * test would otherwise leak into later ones.
     */
    @After
    public void resetPurchase() {
        BillingClient.setPurchasedForTest("ads.remove", false);
    }

    /**
     * setup() runs the activity through create, start and resume; idling the main looper then runs
     * posted work so views and preferences can be found.
     */
    private static MiscActivity open(Intent intent) {
        MiscActivity activity = Robolectric.buildActivity(MiscActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static MiscActivity open(int section) {
        return open(new Intent(RuntimeEnvironment.getApplication(), MiscActivity.class)
                .putExtra(MiscActivity.EXTRA_SECTION, section));
    }

    /**
     * Assumes the fragment in android.R.id.content is a SettingsFragment, otherwise the cast
     * throws. T is unchecked, so a wrong preference type fails only at the caller's assignment.
     */
    private static <T extends Preference> T preference(MiscActivity settings, String key) {
        return ((SettingsFragment) settings.getSupportFragmentManager().findFragmentById(android.R.id.content)).findPreference(key);
    }

    private MiscActivity settingsFromLauncher() {
        // Fixing the starting language at "en" makes "ru" a real change and a switch back to "en"
        // no change at all.
        PreferenceUtils.setContentLanguage("en");
        launcher = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(launcher.get()).clickMenuItem(R.id.action_settings);
        // Captures the intent MainActivity started for a result, so the settings screen opens from
        // exactly that intent and the result can be routed back.
        request = shadowOf(launcher.get()).getNextStartedActivityForResult();
        return open(request.intent);
    }

    private MainActivity returnToLauncher(MiscActivity settings) {
        MainActivity main = launcher.get();
        // Hands the settings screen's current result code, with no data, to MainActivity as if
        // settings had finished.
        shadowOf(main).receiveResult(request.intent, shadowOf(settings).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void languageChangedInLauncherSettingsReloadsLauncher() {
        MiscActivity settings = settingsFromLauncher();
        preference(settings, "pref_content_lang").callChangeListener("ru");
        assertEquals(2, shadowOf(settings).getResultCode());
        // main is read before the result is delivered, so a different instance from launcher.get()
        // afterwards shows the launcher was replaced after result code 2.
        assertNotSame(returnToLauncher(settings), launcher.get());
    }

    @Test
    public void languageChangedBackGivesResultZeroAndLauncherStays() {
        MiscActivity settings = settingsFromLauncher();
        ListPreference language = preference(settings, "pref_content_lang");
        language.callChangeListener("ru");
        language.callChangeListener("en");
        // Result 0 after "ru" then "en" shows the code compares against the starting language
        // rather than recording any change.
        assertEquals(0, shadowOf(settings).getResultCode());
        assertSame(returnToLauncher(settings), launcher.get());
    }

    @Test
    public void aboutEntryShowsVersionAndOpensAboutSection() {
        MiscActivity settings = open(MiscActivity.SECTION_SETTINGS);
        Preference about = preference(settings, "settings_about");
        // "1.0" is the version name of the test build; the same value appears in the about screen
        // and in the feedback text.
        assertEquals("Version 1.0", about.getSummary().toString());
        about.performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(MiscActivity.class.getName(), started.getComponent().getClassName());
        // The default of 0 makes a missing extra fail, since the about section is expected as 1.
        assertEquals(1, started.getIntExtra(MiscActivity.EXTRA_SECTION, 0));
    }

    @Test
    public void purchaseEntryFollowsPurchaseState() {
        MiscActivity settings = open(MiscActivity.SECTION_SETTINGS);
        Preference purchase = preference(settings, "settings_purchase");
        // With the stub, a click starts no purchase flow, so the entry must stay enabled and keep
        // its upgrade texts.
        purchase.performClick();
        assertTrue(purchase.isEnabled());
        assertEquals(settings.getString(R.string.pro_version_summary), purchase.getTitle().toString());
        assertEquals(settings.getString(R.string.upgrade_text), purchase.getSummary().toString());

        BillingClient.setPurchasedForTest("ads.remove", true);
        // The screen is reopened because the purchase state is read when it is built.
        settings = open(MiscActivity.SECTION_SETTINGS);
        purchase = preference(settings, "settings_purchase");
        assertFalse(purchase.isEnabled());
        assertEquals(settings.getString(R.string.pro_version), purchase.getTitle().toString());
        assertEquals(settings.getString(R.string.conversion_success), purchase.getSummary().toString());
    }

    private static ShadowPackageManager packages() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    /**
     * Registers an activity of another package that handles the action with that data scheme, so
     * intent resolution finds a handler; sendStartsNothingWithoutMailApp relies on no such
     * install.
     */
    private static void install(String name, String action, String scheme) throws Exception {
        ComponentName component = new ComponentName("org.other", "org.other." + name);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        packages().addActivityIfNotPresent(component);
        packages().addIntentFilterForActivity(component, filter);
    }

    @Test
    public void aboutShowsVersionAndOpensThePolicyLink() {
        MiscActivity about = open(MiscActivity.SECTION_ABOUT);
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.version_text)).getText().toString());
        about.findViewById(R.id.btn_silence_privacy).performClick();
        Intent started = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://policy.example/privacy"), started.getData());
        // The link must go out as an implicit view intent with no target package and no extras.
        assertNull(started.getPackage());
        assertNull(started.getExtras());
    }

    private static MiscActivity typeFeedback(boolean deviceInfo) {
        MiscActivity feedback = open(MiscActivity.SECTION_FEEDBACK);
        ((EditText) feedback.findViewById(R.id.feedback_message_input)).setText("  hello  ");
        ((CheckBox) feedback.findViewById(R.id.include_device_info)).setChecked(deviceInfo);
        return feedback;
    }

    private static String mailedText(MiscActivity feedback) {
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent travels inside the chooser's EXTRA_INTENT rather than being started
        // directly.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:"), mail.getData());
        return mail.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void sendActionMailsTrimmedMessageWithAppInfo() throws Exception {
        install("Mail", Intent.ACTION_SENDTO, "mailto");
        MiscActivity feedback = typeFeedback(false);
        shadowOf(feedback).clickMenuItem(R.id.action_send);
        // Expected text is the trimmed message, a blank line, then the app version name and code;
        // no device line when the box is unchecked.
        assertEquals("hello\n\nApp: 1.0 (1)", mailedText(feedback));
    }

    @Test
    public void sendButtonAddsDeviceInfoWhenChecked() throws Exception {
        install("Mail", Intent.ACTION_SENDTO, "mailto");
        MiscActivity feedback = typeFeedback(true);
        feedback.findViewById(R.id.fab).performClick();
        String text = mailedText(feedback);
        // When checked, the app line is followed by a newline and then the device details.
        assertTrue(text, text.startsWith("hello\n\nApp: 1.0 (1)\n"));
        assertTrue(text, text.contains("Device: " + Build.MANUFACTURER + " " + Build.MODEL));
    }

    @Test
    public void sendStartsNothingWithoutMailApp() {
        MiscActivity feedback = typeFeedback(false);
        shadowOf(feedback).clickMenuItem(R.id.action_send);
        // Without a handler for mailto, not even the chooser is started.
        assertNull(shadowOf(feedback).getNextStartedActivity());
    }
}

/*
 * Builds the settings screen from R.xml.preferences and wires three entries. A change of the
 * content language sets the host activity's result code, the about entry opens MiscActivity on its
 * about section, and the settings_purchase entry reflects whether "ads.remove" is owned. A billing
 * client is created and connected in onCreatePreferences. Its listener callbacks update the
 * purchase entry and post billing errors on EventBus, activity results go to it first, and
 * onDestroy disconnects it.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.beldetia.sql_reference.R;
import com.beldetia.sql_reference.ui.misc.MiscActivity;

import org.greenrobot.eventbus.EventBus;

public class SettingsFragment extends PreferenceFragmentCompat {
    public static final String TAG = "qa";
    /**
     * Created in onCreatePreferences and read by the listener callbacks, onActivityResult,
     * onRemoveAdsClicked and onDestroy.
     */
    private BillingClient billing;

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.preferences);
        // Captured once when the screen is built, so every later change is compared with this
        // value, not with the previous choice. Example: stored "en", picking "ru" gives result 2,
        // then picking "en" again on the same screen gives 0.
        String language = PreferenceUtils.getString("pref_content_lang", "");
        ListPreference listPreference = findPreference("pref_content_lang");
        listPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public final boolean onPreferenceChange(Preference preference, Object newValue) {
                return onLanguageChanged(language, preference, newValue);
            }
        });
        Preference version = findPreference("settings_about");
        // The version name from getAppVersion fills the version_text format; it is empty if the
        // package lookup failed.
        version.setSummary(String.format(getString(R.string.version_text), getAppVersion()));
        version.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public final boolean onPreferenceClick(Preference preference) {
                return onAboutClicked(preference);
            }
        });

        // setup in-app purchases
        final SettingsFragment self = this;
        this.billing = BillingClient.create(this.getActivity(),
                "YOUR_LICENSE_KEY",
                new BillingClient.Listener() {
                    @Override
                    public void onSetupFinished() {
                        self.billing.reset();
                        Preference purchase = self.findPreference("settings_purchase");
                        // Owned: the entry is disabled and shows the pro title and success
                        // summary. Not owned: it is enabled, shows the upgrade text and gets a
                        // click listener that starts the purchase. The same block appears in
                        // onPropertiesError and onPurchaseUpdated, so a change must be made in all
                        // three.
                        if (self.billing.isPurchased("ads.remove")) {
                            purchase.setEnabled(false);
                            purchase.setTitle(R.string.pro_version);
                            purchase.setSummary(R.string.conversion_success);
                        } else {
                            purchase.setEnabled(true);
                            purchase.setTitle(R.string.pro_version_summary);
                            purchase.setSummary(R.string.upgrade_text);
                            purchase.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                                public final boolean onPreferenceClick(Preference preference) {
                                    return self.onRemoveAdsClicked(preference);
                                }
                            });
                        }
                    }

                    @Override
                    public void onBillingUnavailable() {
                        self.getActivity();
                    }

                    @Override
                    public void onPropertiesError(String errorMessage) {
                        Preference purchase = self.findPreference("settings_purchase");
                        // Even on an error the entry is refreshed from the current purchase state
                        // before the message is posted.
                        if (self.billing.isPurchased("ads.remove")) {
                            purchase.setEnabled(false);
                            purchase.setTitle(R.string.pro_version);
                            purchase.setSummary(R.string.conversion_success);
                        } else {
                            purchase.setEnabled(true);
                            purchase.setTitle(R.string.pro_version_summary);
                            purchase.setSummary(R.string.upgrade_text);
                            purchase.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                                public final boolean onPreferenceClick(Preference preference) {
                                    return self.onRemoveAdsClicked(preference);
                                }
                            });
                        }

                        // The fragment shows no error itself; the message goes to EventBus
                        // subscribers as a BillingErrorEvent.
                        EventBus.getDefault().post(new BillingErrorEvent(errorMessage));
                    }

                    @Override
                    public void onPurchaseUpdated() {
                        Preference purchase = self.findPreference("settings_purchase");
                        // Once owned, a click listener set earlier stays attached, but a disabled
                        // preference receives no clicks.
                        if (self.billing.isPurchased("ads.remove")) {
                            purchase.setEnabled(false);
                            purchase.setTitle(R.string.pro_version);
                            purchase.setSummary(R.string.conversion_success);
                        } else {
                            purchase.setEnabled(true);
                            purchase.setTitle(R.string.pro_version_summary);
                            purchase.setSummary(R.string.upgrade_text);
                            purchase.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                                public final boolean onPreferenceClick(Preference preference) {
                                    return self.onRemoveAdsClicked(preference);
                                }
                            });
                        }
                    }
                });
        // Runs after the field is assigned, so callbacks that read self.billing find it set.
        this.billing.connect();
    }

    private boolean onLanguageChanged(String oldvalue, Preference preference, Object newValue) {
        if (!newValue.equals(oldvalue)) {
            // The result code tells the host activity whether the language differs from the one
            // stored when the screen opened: 2 if it differs, 0 if not.
            getActivity().setResult(2);
        } else {
            getActivity().setResult(0);
        }
        // Returning true lets the preference save newValue.
        return true;
    }

    private boolean onAboutClicked(Preference preference) {
        Intent intent = new Intent(getActivity(), MiscActivity.class);
        intent.putExtra(MiscActivity.EXTRA_SECTION, MiscActivity.SECTION_ABOUT);
        startActivity(intent);
        return true;
    }

    @Override
    public final void onDestroy() {
        BillingClient billingClient = this.billing;
        if (billingClient != null) {
            billingClient.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Billing handles the result first; only results it declines reach the superclass.
        if (!billing.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private boolean onRemoveAdsClicked(Preference preference) {
        // Starts the purchase flow for "ads.remove" from the host activity; returning true marks
        // the click as handled.
        this.billing.purchase(getActivity(), "ads.remove");
        return true;
    }

    private String getAppVersion() {
        String version = "";
        try {
            version = this.getActivity().getPackageManager().getPackageInfo(this.getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // On a failed lookup the method returns the empty string it started with.
            e.printStackTrace();
        }

        return version;
    }
}

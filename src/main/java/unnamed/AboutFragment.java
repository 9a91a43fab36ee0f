/*
 * Shows the installed app's version and a button that opens the privacy policy in a Custom Tab.
 * onCreateView inflates the layout and keeps the two views. onActivityCreated runs after it and
 * fills in the version text, moves the button icon to the end side, and wires the click. The click
 * builds a CustomTabsIntent and hands it to CustomTabHelper together with a new BrowserFallback.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.beldetia.sql_reference.R;
import com.beldetia.sql_reference.ui.widget.MaterialButtonRightIcon;

/**
 * Shows the app version and a button that opens the privacy policy.
 */
public final class AboutFragment extends BaseFragment {

    private TextView versionText;

    private MaterialButtonRightIcon privacyButton;

    public AboutFragment() { }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);

        privacyButton = view.findViewById(R.id.btn_silence_privacy);
        versionText = view.findViewById(R.id.version_text);

        return view;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // about_version_string is used as a format pattern with the version name as its only
        // argument. When the package lookup fails, that argument is the empty string.
        String version = String.format(getString(R.string.about_version_string), getAppVersion());
        versionText.setText(version);

        // Show the button icon on right side
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(privacyButton, null, null,
                privacyButton.getIcon(), null);

        privacyButton.setOnClickListener(view -> openPrivacyPolicy(view));
    }

    /**
     * Looks up this app's own PackageInfo by its package name, with no extra flags (0), and
     * returns its versionName. A NameNotFoundException is printed and swallowed, so the initial
     * empty string is returned instead.
     */
    private String getAppVersion() {
        String versionName = "";
        try {
            PackageInfo pInfo = getContext().getPackageManager().getPackageInfo(
                    getContext().getPackageName(),
                    0
            );
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * Builds a Custom Tab with a primary-coloured toolbar and the default share menu item. It then
     * passes the tab, the parsed policy Uri and a new BrowserFallback to CustomTabHelper.
     */
    private void openPrivacyPolicy(View view) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder().setToolbarColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        CustomTabsIntent customTabsIntent = builder.addDefaultShareMenuItem().build();
        CustomTabHelper.openCustomTab(getActivity(), customTabsIntent,
                Uri.parse("https://policy.example/privacy"),
                new BrowserFallback());
    }
}

package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
    public final View a(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);

        privacyButton = view.findViewById(R.id.btn_silence_privacy);
        versionText = view.findViewById(R.id.version_text);

        return view;
    }

    @Override
    public final void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);

        // about_version_string must contain exactly one placeholder, which takes the version name.
        String version = String.format(a(R.string.about_version_string), getAppVersion());
        versionText.setText(version);

        // Show the button icon on right side
        TextViewCompat.a(privacyButton, null, null,
                privacyButton.getIcon(), null);

        final AboutFragment fragment = this;
        privacyButton.setOnClickListener(view -> fragment.openPrivacyPolicy(view));
    }

    private String getAppVersion() {
        // An empty string is returned when the package lookup throws. A null versionName is passed
        // through as is.
        String versionName = "";
        try {
            // Flags 0 ask for basic package info only, which includes versionName.
            PackageInfo pInfo = o().getPackageManager().getPackageInfo(
                    o().getPackageName(),
                    0
            );
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    private void openPrivacyPolicy(View view) {
        // Built with colorPrimary in the same way as PageFragment's external-link tabs.
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder().a(ContextCompat.c(o(), R.color.colorPrimary));
        CustomTabsIntent customTabsIntent = builder.a().b();
        CustomTabHelper.openCustomTab(n(), customTabsIntent,
                Uri.parse("https://policy.example/privacy"),
                new BrowserFallback());
    }
}

package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsService;

public final class CustomTabHelper {
    /**
     * Opens the link in a custom tab of the first browser that serves them, else hands it to the
     * fallback.
     */
    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri, BrowserFallback fallback) {
        PackageManager packageManager = activity.getPackageManager();
        Intent serviceIntent = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
        for (ResolveInfo info : packageManager.queryIntentActivities(new Intent(Intent.ACTION_VIEW, uri), 0)) {
            serviceIntent.setPackage(info.activityInfo.packageName);
            if (packageManager.resolveService(serviceIntent, 0) != null) {
                customTabsIntent.intent.setPackage(info.activityInfo.packageName);
                customTabsIntent.launchUrl(activity, uri);
                return;
            }
        }
        fallback.openUri(activity, uri);
    }
}

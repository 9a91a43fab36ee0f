package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a link in the browser when no browser that serves custom tabs is installed.
 */
public final class BrowserFallback {
    public void openUri(Activity activity, Uri uri) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}

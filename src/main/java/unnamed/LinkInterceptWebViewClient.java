/*
 * Sends both shouldOverrideUrlLoading overloads through one URL hook; returning true there keeps
 * the WebView from loading the link itself.
 */
package unnamed;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class LinkInterceptWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return shouldOverrideUrl(url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrl(request.getUrl().toString());
    }

    /**
     * Subclasses override this hook to decide per URL.
     */
    protected boolean shouldOverrideUrl(String url) {
        return true;
    }
}

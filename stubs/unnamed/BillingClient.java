/*
 * Stand-in for the in-app billing service, which is not rebuilt here. It answers "not purchased"
 * for every product, and a purchase completes nothing; only a test's own call to
 * setPurchasedForTest marks a product as bought.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public final class BillingClient {
    private static final Set<String> purchased = new HashSet<>();

    private final Listener listener;

    private BillingClient(Listener listener) {
        this.listener = listener;
    }

    public static BillingClient create(Activity activity, String licenseKey, Listener listener) {
        return new BillingClient(listener);
    }

    public static void setPurchasedForTest(String productId, boolean bought) {
        if (bought) {
            purchased.add(productId);
        } else {
            purchased.remove(productId);
        }
    }

    public void connect() {
        listener.onSetupFinished();
    }

    public void disconnect() {
    }

    /**
     * Reloads the owned products; the stand-in has no store to ask.
     */
    public void reset() {
    }

    public boolean isPurchased(String productId) {
        return purchased.contains(productId);
    }

    /**
     * Starts no purchase flow, so no update follows.
     */
    public void purchase(Activity activity, String productId) {
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public interface Listener {
        void onSetupFinished();

        void onBillingUnavailable();

        void onPropertiesError(String errorMessage);

        void onPurchaseUpdated();
    }
}

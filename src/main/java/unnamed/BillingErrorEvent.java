package unnamed;

public final class BillingErrorEvent {
    public final String message;

    public BillingErrorEvent(String message) {
        this.message = message;
    }
}

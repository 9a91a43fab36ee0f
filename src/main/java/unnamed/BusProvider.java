package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the app's event bus, which the Application creates at start.
 */
public final class BusProvider {
    public static final class Bus extends EventBus {
        public static Bus bus;
    }
}

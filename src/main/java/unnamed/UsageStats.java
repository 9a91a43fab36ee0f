package unnamed;

public enum UsageStats {
    INSTANCE;

    public final Counters counters = new Counters();

    public static final class Counters {
        public int pagesOpened;
    }
}

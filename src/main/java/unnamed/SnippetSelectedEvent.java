package unnamed;

/**
 * Posted when a query is picked in the history; the training editor takes its SQL.
 */
public final class SnippetSelectedEvent {
    public final String sql;

    public SnippetSelectedEvent(String sql) {
        this.sql = sql;
    }
}

package unnamed;

/**
 * A row of executed_queries: the query's id, its SQL, and whether it ran.
 */
public final class HistoryEntry {
    public long id;
    public String sql;
    public boolean starred;

    public HistoryEntry(String sql, boolean starred) {
        this.sql = sql;
        this.starred = starred;
    }
}

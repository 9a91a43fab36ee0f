package unnamed;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface HistoryDao {
    LiveData<List<HistoryEntry>> getHistory();

    void insert(HistoryEntry entry);

    void clear();
}

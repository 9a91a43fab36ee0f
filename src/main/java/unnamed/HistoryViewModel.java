package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public final class HistoryViewModel extends AndroidViewModel {
    public final HistoryRepository repository;

    public HistoryViewModel(Application application) {
        super(application);
        repository = new HistoryRepository(application);
    }
}

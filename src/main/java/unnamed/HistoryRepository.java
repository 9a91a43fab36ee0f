package unnamed;

import android.app.Application;
import android.os.AsyncTask;

import com.beldetia.sql_reference.data.db.history.HistoryDatabase;

public final class HistoryRepository {
    public final HistoryDao historyDao;

    public HistoryRepository(Application application) {
        historyDao = HistoryDatabase.getInstance(application).historyDao();
    }

    /**
     * Empties the history off the main thread, where Room refuses to write.
     */
    public static final class ClearTask extends AsyncTask<Void, Void, Void> {
        private final HistoryDao dao;

        public ClearTask(HistoryDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            dao.clear();
            return null;
        }
    }
}

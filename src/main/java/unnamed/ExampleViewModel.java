package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.beldetia.sql_reference.data.db.content.ContentDatabase;

import java.util.List;

/**
 * Gives the fragments the pages of a category and the pages that match a search query.
 */
public final class ExampleViewModel extends AndroidViewModel {
    public final Repository repository;

    private final MutableLiveData<String> query = new MutableLiveData<>();

    public final LiveData<List<ExampleItem>> searchResults;

    public ExampleViewModel(Application application) {
        super(application);
        repository = new Repository(ContentDatabase.getInstance(application).pageDao());
        searchResults = Transformations.switchMap(query, repository.pageDao::search);
    }

    public void search(String query) {
        this.query.setValue(query);
    }

    public static final class Repository {
        public final PageDao pageDao;

        Repository(PageDao pageDao) {
            this.pageDao = pageDao;
        }
    }
}

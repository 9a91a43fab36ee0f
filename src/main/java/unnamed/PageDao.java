package unnamed;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface PageDao {
    LiveData<List<ExampleItem>> getByCategory(String category);

    LiveData<List<ExampleItem>> search(String query);
}

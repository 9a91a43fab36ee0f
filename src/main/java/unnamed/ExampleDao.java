package unnamed;

import androidx.lifecycle.LiveData;

public interface ExampleDao {
    LiveData<String> getCode(String topic, int codeIndex);
}

package unnamed;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PageDao_Impl implements PageDao {
	private final RoomDatabase __db;

	public PageDao_Impl(RoomDatabase __db) {
		this.__db = __db;
	}

	@Override
	public final LiveData<List<ExampleItem>> getByCategory(String category) {
		RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM pages WHERE category = ? ORDER BY _id", 1);
		if (category == null) {
			_statement.bindNull(1);
		} else {
			_statement.bindString(1, category);
		}
		return readPages(_statement);
	}

	@Override
	public final LiveData<List<ExampleItem>> search(String query) {
		// The query is bound as a parameter and matched as a substring of the titles,
		// descriptions and tags in both languages.
		RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM pages WHERE title LIKE ?1 OR title_ru LIKE ?1 OR description LIKE ?1 OR description_ru LIKE ?1 OR search_tags LIKE ?1 ORDER BY _id", 1);
		_statement.bindString(1, "%" + query + "%");
		return readPages(_statement);
	}

	private LiveData<List<ExampleItem>> readPages(final RoomSQLiteQuery _statement) {
		return __db.getInvalidationTracker().createLiveData(new String[]{"pages"}, false, new Callable<List<ExampleItem>>() {
			@Override
			public List<ExampleItem> call() {
				Cursor _cursor = DBUtil.query(__db, _statement, false);
				try {
					int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
					int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
					int _cursorIndexOfTitleRu = CursorUtil.getColumnIndexOrThrow(_cursor, "title_ru");
					int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
					int _cursorIndexOfDescriptionRu = CursorUtil.getColumnIndexOrThrow(_cursor, "description_ru");
					List<ExampleItem> _result = new ArrayList<>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						ExampleItem _item = new ExampleItem();
						_item.path = _cursor.getString(_cursorIndexOfLink);
						_item.title = _cursor.getString(_cursorIndexOfTitle);
						_item.titleLocalized = _cursor.getString(_cursorIndexOfTitleRu);
						_item.subtitle = _cursor.getString(_cursorIndexOfDescription);
						_item.subtitleLocalized = _cursor.getString(_cursorIndexOfDescriptionRu);
						_result.add(_item);
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}

			@Override
			protected void finalize() {
				_statement.release();
			}
		});
	}
}

package unnamed;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class ExampleDao_Impl implements ExampleDao {
	private final RoomDatabase __db;

	public ExampleDao_Impl(RoomDatabase __db) {
		this.__db = __db;
	}

	@Override
	public final LiveData<String> getCode(String topic, int codeIndex) {
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT code FROM examples WHERE topic = ? AND code_index = ?", 2);
		if (topic == null) {
			_statement.bindNull(1);
		} else {
			_statement.bindString(1, topic);
		}
		_statement.bindLong(2, codeIndex);
		return __db.getInvalidationTracker().createLiveData(new String[]{"examples"}, false, new Callable<String>() {
			@Override
			public String call() {
				Cursor _cursor = DBUtil.query(__db, _statement, false);
				try {
					return _cursor.moveToFirst() ? _cursor.getString(0) : null;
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

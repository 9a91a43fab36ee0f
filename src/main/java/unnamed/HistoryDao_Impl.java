package unnamed;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class HistoryDao_Impl implements HistoryDao {
	private final RoomDatabase __db;

	private final EntityInsertionAdapter<HistoryEntry> __insertionAdapterOfHistoryEntry;

	private final SharedSQLiteStatement __preparedStmtOfClear;

	public HistoryDao_Impl(RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfHistoryEntry = new EntityInsertionAdapter<HistoryEntry>(__db) {
			@Override
			public String createQuery() {
				// A zero id becomes NULL, so SQLite assigns the next one.
				return "INSERT OR ABORT INTO `executed_queries` (`_id`,`code`,`correct`) VALUES (nullif(?, 0),?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, HistoryEntry value) {
				stmt.bindLong(1, value.id);
				if (value.sql == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.sql);
				}
				stmt.bindLong(3, value.starred ? 1 : 0);
			}
		};
		this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				return "DELETE FROM executed_queries";
			}
		};
	}

	@Override
	public final void insert(HistoryEntry entry) {
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			__insertionAdapterOfHistoryEntry.insert(entry);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public final void clear() {
		__db.assertNotSuspendingTransaction();
		SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
		__db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfClear.release(_stmt);
		}
	}

	@Override
	public final LiveData<List<HistoryEntry>> getHistory() {
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM executed_queries ORDER BY _id DESC", 0);
		return __db.getInvalidationTracker().createLiveData(new String[]{"executed_queries"}, false, new Callable<List<HistoryEntry>>() {
			@Override
			public List<HistoryEntry> call() {
				Cursor _cursor = DBUtil.query(__db, _statement, false);
				try {
					int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
					int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
					int _cursorIndexOfCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "correct");
					List<HistoryEntry> _result = new ArrayList<>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						HistoryEntry _item = new HistoryEntry(_cursor.getString(_cursorIndexOfCode), _cursor.getInt(_cursorIndexOfCorrect) != 0);
						_item.id = _cursor.getLong(_cursorIndexOfId);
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

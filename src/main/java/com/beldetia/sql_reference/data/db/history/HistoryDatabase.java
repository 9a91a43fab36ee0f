/*
 * Provides one process-wide Room database named "history", built on the first call and reused
 * after that. A version 1 file is upgraded to 2 by copying its old table's rows into
 * executed_queries.
 */
package com.beldetia.sql_reference.data.db.history;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import unnamed.HistoryDao;

public abstract class HistoryDatabase extends RoomDatabase {
	private static final String TAG = HistoryDatabase.class.getSimpleName();

	private static HistoryDatabase instance;

	public abstract HistoryDao historyDao();

	// Moves the rows of the old QueriesHistory table into executed_queries.
	private static final Migration queriesHistoryMigration = new Migration(1, 2) {
		@Override
		public final void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
			supportSQLiteDatabase.execSQL("CREATE TABLE executed_queries (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, code TEXT, correct INTEGER NOT NULL)");
			// SELECT * depends on QueriesHistory having exactly three columns in _id, code,
			// correct order; any other shape makes the insert fail and the migration throw.
			supportSQLiteDatabase.execSQL("INSERT into executed_queries (_id , code , correct) SELECT * from QueriesHistory;");
			supportSQLiteDatabase.execSQL("DROP TABLE QueriesHistory");
		}
	};

	public static HistoryDatabase getInstance(Context cntx) {
		if (instance == null) {
			synchronized (HistoryDatabase.class) {
				if (instance == null) {
					// Only the 1 to 2 migration is registered, so Room throws when it finds any
					// other older version.
					instance = Room.databaseBuilder(cntx.getApplicationContext(), HistoryDatabase.class, "history").addMigrations(queriesHistoryMigration).build();
				}
			}
		}

		return instance;
	}
}

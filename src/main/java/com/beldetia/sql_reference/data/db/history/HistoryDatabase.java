package com.beldetia.sql_reference.data.db.history;

import android.content.Context;

import unnamed.HistoryDao;
import unnamed.lv;
import unnamed.lw;
import unnamed.mc;
import unnamed.mk;

public abstract class HistoryDatabase extends lw {
	private static final String TAG = HistoryDatabase.class.getSimpleName();

	private static HistoryDatabase instance;

	public abstract HistoryDao historyDao();

	// Moves the rows of the old QueriesHistory table into executed_queries.
	private static final mc queriesHistoryMigration = new mc() {
		@Override
		public final void a(mk supportSQLiteDatabase) {
			// Without IF NOT EXISTS this fails if executed_queries already exists; the shape must
			// match the check in HistoryDatabase_Impl.
			supportSQLiteDatabase.c("CREATE TABLE executed_queries (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, code TEXT, correct INTEGER NOT NULL)");
			// SELECT * relies on QueriesHistory having exactly the columns _id, code, correct, in
			// that order.
			supportSQLiteDatabase.c("INSERT into executed_queries (_id , code , correct) SELECT * from QueriesHistory;");
			// Dropped only after the copy, so the rows move rather than vanish.
			supportSQLiteDatabase.c("DROP TABLE QueriesHistory");
		}
	};

	public static HistoryDatabase getInstance(Context cntx) {
		if (instance == null) {
			synchronized (HistoryDatabase.class) {
				if (instance == null) {
					instance = lv.a(cntx.getApplicationContext(), HistoryDatabase.class, "history").a(queriesHistoryMigration).a();
				}
			}
		}

		return instance;
	}
}

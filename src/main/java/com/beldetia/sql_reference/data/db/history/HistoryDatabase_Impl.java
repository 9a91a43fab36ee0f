/*
 * Concrete Room database behind HistoryDatabase, describing the single executed_queries table at
 * schema version 2. Room uses createOpenHelper to create the table on a new file. After
 * queriesHistoryMigration has run, the same helper checks that the migrated table matches the
 * expected columns. clearAllTables empties the table, and historyDao hands out one DAO, built the
 * first time it is asked for.
 */
package com.beldetia.sql_reference.data.db.history;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import unnamed.HistoryDao;
import unnamed.HistoryDao_Impl;

public final class HistoryDatabase_Impl extends HistoryDatabase {
	/**
	 * Volatile, so the unlocked read in historyDao sees a fully built DAO that another thread
	 * published.
	 */
	private volatile HistoryDao historyDao;

	@Override
	public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
		// Version 2 is the target of queriesHistoryMigration in HistoryDatabase.
		RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
			@Override
			public final void createAllTables(SupportSQLiteDatabase db) {
				// Must stay identical to the DDL in queriesHistoryMigration, since migrated and
				// fresh tables both face the check in validateMigration.
				db.execSQL("CREATE TABLE IF NOT EXISTS `executed_queries` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `correct` INTEGER NOT NULL)");
				db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				// The fixed id keeps room_master_table at a single row, which is replaced on
				// re-creation.
				db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"9c498c89f051147ca0f9d01187e14fd2\")");
			}

			@Override
			public final void dropAllTables(SupportSQLiteDatabase db) {
				db.execSQL("DROP TABLE IF EXISTS `executed_queries`");
			}

			@Override
			public final void onCreate(SupportSQLiteDatabase db) {
				if (HistoryDatabase_Impl.this.mCallbacks != null) {
					int size = HistoryDatabase_Impl.this.mCallbacks.size();
					for (int i = 0; i < size; i++) {
						HistoryDatabase_Impl.this.mCallbacks.get(i);
					}
				}
			}

			@Override
			public final void onOpen(SupportSQLiteDatabase db) {
				// Keeps the opened connection, then sets up invalidation tracking on it for
				// executed_queries.
				HistoryDatabase_Impl.this.mDatabase = db;
				HistoryDatabase_Impl.this.internalInitInvalidationTracker(db);
				if (HistoryDatabase_Impl.this.mCallbacks != null) {
					int size = HistoryDatabase_Impl.this.mCallbacks.size();
					for (int i = 0; i < size; i++) {
						HistoryDatabase_Impl.this.mCallbacks.get(i);
					}
				}
			}

			@Override
			public final void onPreMigrate(SupportSQLiteDatabase db) {
				DBUtil.dropFtsSyncTriggers(db);
			}

			@Override
			public final void validateMigration(SupportSQLiteDatabase db) {
				HashMap<String, TableInfo.Column> queriesColumns = new HashMap<>(3);
				queriesColumns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
				queriesColumns.put("code", new TableInfo.Column("code", "TEXT", false, 0));
				// correct is not null here, matching the NOT NULL in both DDL strings; _id at key
				// position 1 makes it the primary key.
				queriesColumns.put("correct", new TableInfo.Column("correct", "INTEGER", true, 0));
				TableInfo expectedQueries = new TableInfo("executed_queries", queriesColumns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
				TableInfo foundQueries = TableInfo.read(db, "executed_queries");
				// Fires on any mismatch, for example when a migrated table's correct column allows
				// nulls.
				if (!expectedQueries.equals(foundQueries)) {
					throw new IllegalStateException("Migration didn't properly handle executed_queries(com.beldetia.sql_reference.data.db.history.entity.ExecutedQuery).\n Expected:\n" + expectedQueries + "\n Found:\n" + foundQueries);
				}
			}
		}, "9c498c89f051147ca0f9d01187e14fd2", "dc1a13010a7b49221884cf4557a998f0");
		SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
		builder.name(configuration.name);
		builder.callback(openHelper);
		return configuration.sqliteOpenHelperFactory.create(builder.build());
	}

	@Override
	public final void clearAllTables() {
		super.assertNotMainThread();
		SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
		try {
			// The delete runs in a transaction that endTransaction rolls back if it fails.
			super.beginTransaction();
			db.execSQL("DELETE FROM `executed_queries`");
			super.setTransactionSuccessful();
		} finally {
			super.endTransaction();
			// The checkpoint lets VACUUM shrink the file; VACUUM is skipped while an outer
			// transaction is still open.
			db.query("PRAGMA wal_checkpoint(FULL)").close();
			if (!db.inTransaction()) {
				db.execSQL("VACUUM");
			}
		}
	}

	@Override
	public final InvalidationTracker createInvalidationTracker() {
		// executed_queries is the only table tracked, with no shadow tables or views.
		return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), new String[]{"executed_queries"});
	}

	@Override
	public final HistoryDao historyDao() {
		// The fast path skips the lock once the DAO is set; the check under the lock ensures only
		// one HistoryDao_Impl is created.
		if (this.historyDao != null) {
			return this.historyDao;
		}
		synchronized (this) {
			if (this.historyDao == null) {
				this.historyDao = new HistoryDao_Impl(this);
			}
		}
		return this.historyDao;
	}
}

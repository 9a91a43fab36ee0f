/*
 * Concrete Room database behind ContentDatabase: it tells Room how to create, drop and check the
 * pages and examples tables at schema version 2, empties them on request, and hands out one DAO of
 * each kind. Room calls createOpenHelper when the database is built. Its delegate then runs
 * createAllTables on a new file, or validateMigration after migrations, which compares the live
 * schema with the expected column maps. The two hash strings passed to RoomOpenHelper feed Room's
 * schema identity check against room_master_table.
 */
package com.beldetia.sql_reference.data.db.content;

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

import unnamed.ExampleDao;
import unnamed.ExampleDao_Impl;
import unnamed.PageDao;
import unnamed.PageDao_Impl;

public final class ContentDatabase_Impl extends ContentDatabase {
	/**
	 * Volatile, so the unlocked read in pageDao sees a fully built DAO that another thread
	 * published.
	 */
	private volatile PageDao pageDao;

	private volatile ExampleDao exampleDao;

	@Override
	public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
		// The 2 is the schema version this delegate describes; emptyMigration in ContentDatabase
		// moves version 1 files to it.
		RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
			@Override
			public final void createAllTables(SupportSQLiteDatabase db) {
				// These columns must stay in step with the expected maps in validateMigration; a mismatch there
				// throws.
				db.execSQL("CREATE TABLE IF NOT EXISTS `pages` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category` TEXT, `title` TEXT, `title_ru` TEXT, `description` TEXT, `description_ru` TEXT, `link` TEXT, `search_tags` TEXT)");
				db.execSQL("CREATE TABLE IF NOT EXISTS `examples` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category` TEXT, `topic` TEXT, `code_index` INTEGER NOT NULL, `code` TEXT)");
				db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				// The fixed id keeps room_master_table at a single row, which is replaced rather
				// than duplicated if this runs again.
				db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"774190b83170c24a9b39cf18934b3d5b\")");
			}

			@Override
			public final void dropAllTables(SupportSQLiteDatabase db) {
				db.execSQL("DROP TABLE IF EXISTS `pages`");
				db.execSQL("DROP TABLE IF EXISTS `examples`");
			}

			@Override
			public final void onCreate(SupportSQLiteDatabase db) {
				if (ContentDatabase_Impl.this.mCallbacks != null) {
					int size = ContentDatabase_Impl.this.mCallbacks.size();
					for (int i = 0; i < size; i++) {
						ContentDatabase_Impl.this.mCallbacks.get(i);
					}
				}
			}

			@Override
			public final void onOpen(SupportSQLiteDatabase db) {
				// Keeps the opened connection, then sets up invalidation tracking on it so that
				// changes to pages and examples can be observed.
				ContentDatabase_Impl.this.mDatabase = db;
				ContentDatabase_Impl.this.internalInitInvalidationTracker(db);
				if (ContentDatabase_Impl.this.mCallbacks != null) {
					int size = ContentDatabase_Impl.this.mCallbacks.size();
					for (int i = 0; i < size; i++) {
						ContentDatabase_Impl.this.mCallbacks.get(i);
					}
				}
			}

			@Override
			public final void onPreMigrate(SupportSQLiteDatabase db) {
				// Runs before any migration and drops Room's full-text-search sync triggers, so
				// migrations start without them.
				DBUtil.dropFtsSyncTriggers(db);
			}

			@Override
			public final void validateMigration(SupportSQLiteDatabase db) {
				// TableInfo.Column arguments are name, type, not-null flag and primary-key
				// position, so _id is the only not-null column and sits at key position 1.
				HashMap<String, TableInfo.Column> pagesColumns = new HashMap<>(8);
				pagesColumns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
				pagesColumns.put("category", new TableInfo.Column("category", "TEXT", false, 0));
				pagesColumns.put("title", new TableInfo.Column("title", "TEXT", false, 0));
				pagesColumns.put("title_ru", new TableInfo.Column("title_ru", "TEXT", false, 0));
				pagesColumns.put("description", new TableInfo.Column("description", "TEXT", false, 0));
				pagesColumns.put("description_ru", new TableInfo.Column("description_ru", "TEXT", false, 0));
				pagesColumns.put("link", new TableInfo.Column("link", "TEXT", false, 0));
				pagesColumns.put("search_tags", new TableInfo.Column("search_tags", "TEXT", false, 0));
				TableInfo expectedPages = new TableInfo("pages", pagesColumns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
				TableInfo foundPages = TableInfo.read(db, "pages");
				// TableInfo equality compares columns, foreign keys and indices; any difference,
				// such as title turned NOT NULL, stops the open with this exception.
				if (!expectedPages.equals(foundPages)) {
					throw new IllegalStateException("Migration didn't properly handle pages(com.beldetia.sql_reference.data.db.content.entity.Page).\n Expected:\n" + expectedPages + "\n Found:\n" + foundPages);
				}
				HashMap<String, TableInfo.Column> examplesColumns = new HashMap<>(5);
				examplesColumns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
				examplesColumns.put("category", new TableInfo.Column("category", "TEXT", false, 0));
				examplesColumns.put("topic", new TableInfo.Column("topic", "TEXT", false, 0));
				// code_index is INTEGER NOT NULL in createAllTables, so notNull is true here;
				// changing one without the other makes validation fail.
				examplesColumns.put("code_index", new TableInfo.Column("code_index", "INTEGER", true, 0));
				examplesColumns.put("code", new TableInfo.Column("code", "TEXT", false, 0));
				TableInfo expectedExamples = new TableInfo("examples", examplesColumns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
				TableInfo foundExamples = TableInfo.read(db, "examples");
				if (!expectedExamples.equals(foundExamples)) {
					throw new IllegalStateException("Migration didn't properly handle examples(com.beldetia.sql_reference.data.db.content.entity.Example).\n Expected:\n" + expectedExamples + "\n Found:\n" + foundExamples);
				}
			}
		}, "774190b83170c24a9b39cf18934b3d5b", "46779b1de0de7ce2a1348aa816e614b1");
		// Puts Room's callback into a plain SQLite open helper under the configured name, so
		// creation, version checks and migration all go through openHelper.
		SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
		builder.name(configuration.name);
		builder.callback(openHelper);
		return configuration.sqliteOpenHelperFactory.create(builder.build());
	}

	@Override
	public final void clearAllTables() {
		// Throws when called on the main thread.
		super.assertNotMainThread();
		SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
		try {
			// Both tables are emptied in one transaction, so a failure leaves neither of them half
			// cleared.
			super.beginTransaction();
			db.execSQL("DELETE FROM `pages`");
			db.execSQL("DELETE FROM `examples`");
			super.setTransactionSuccessful();
		} finally {
			// endTransaction rolls back if setTransactionSuccessful was never reached.
			super.endTransaction();
			// The checkpoint moves WAL pages into the main file so that VACUUM can shrink it;
			// VACUUM cannot run inside a transaction, so it is skipped when the caller still holds
			// an outer one.
			db.query("PRAGMA wal_checkpoint(FULL)").close();
			if (!db.inTransaction()) {
				db.execSQL("VACUUM");
			}
		}
	}

	/**
	 * The two empty maps mean there are no shadow tables and no views to track.
	 */
	@Override
	public final InvalidationTracker createInvalidationTracker() {
		// Lists every table created in createAllTables; a new table must be added here too.
		return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), new String[]{"pages", "examples"});
	}

	@Override
	public final PageDao pageDao() {
		// The fast path skips the lock once the DAO is set; the second check under the lock stops
		// two threads from each creating a PageDao_Impl.
		if (this.pageDao != null) {
			return this.pageDao;
		}
		synchronized (this) {
			if (this.pageDao == null) {
				this.pageDao = new PageDao_Impl(this);
			}
		}
		return this.pageDao;
	}

	@Override
	public final ExampleDao exampleDao() {
		// Same lazy, locked creation as pageDao.
		if (this.exampleDao != null) {
			return this.exampleDao;
		}
		synchronized (this) {
			if (this.exampleDao == null) {
				this.exampleDao = new ExampleDao_Impl(this);
			}
		}
		return this.exampleDao;
	}
}

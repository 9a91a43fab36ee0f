package com.beldetia.sql_reference.data.db.history;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import unnamed.HistoryDao;
import unnamed.HistoryDao_Impl;
import unnamed.lo;
import unnamed.lt;
import unnamed.ly;
import unnamed.me;
import unnamed.mf;
import unnamed.mk;
import unnamed.ml;

public final class HistoryDatabase_Impl extends HistoryDatabase {
	private volatile HistoryDao historyDao;

	@Override
	public final ml b(lo configuration) {
		// The first hash must equal the identity_hash inserted below.
		ly openHelper = new ly(configuration, new ly.a() {
			@Override
			public final void b(mk db) {
				// Must stay identical to the DDL in queriesHistoryMigration, since migrated and
				// fresh tables both face the check in d.
				db.c("CREATE TABLE IF NOT EXISTS `executed_queries` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `correct` INTEGER NOT NULL)");
				db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"9c498c89f051147ca0f9d01187e14fd2\")");
			}

			@Override
			public final void a(mk db) {
				// room_master_table is not dropped.
				db.c("DROP TABLE IF EXISTS `executed_queries`");
			}

			@Override
			public final void a() {
				if (HistoryDatabase_Impl.this.f != null) {
					int size = HistoryDatabase_Impl.this.f.size();
					for (int i = 0; i < size; i++) {
						HistoryDatabase_Impl.this.f.get(i);
					}
				}
			}

			@Override
			public final void c(mk db) {
				HistoryDatabase_Impl.this.a = db;
				HistoryDatabase_Impl.this.a(db);
				if (HistoryDatabase_Impl.this.f != null) {
					int size = HistoryDatabase_Impl.this.f.size();
					for (int i = 0; i < size; i++) {
						HistoryDatabase_Impl.this.f.get(i);
					}
				}
			}

			@Override
			public final void e(mk db) {
				me.a(db);
			}

			@Override
			public final void d(mk db) {
				HashMap<String, mf.a> hashMap = new HashMap<>(3);
				hashMap.put("_id", new mf.a("_id", "INTEGER", true, 1));
				hashMap.put("code", new mf.a("code", "TEXT", false, 0));
				// true, 0: NOT NULL in the DDL but not the primary key, unlike _id, which is true,
				// 1.
				hashMap.put("correct", new mf.a("correct", "INTEGER", true, 0));
				mf expectedQueries = new mf("executed_queries", hashMap, new HashSet<mf.b>(0), new HashSet<mf.d>(0));
				mf foundQueries = mf.a(db, "executed_queries");
				// A migrated table whose column types or nullability differ from this map throws
				// here.
				if (!expectedQueries.equals(foundQueries)) {
					throw new IllegalStateException("Migration didn't properly handle executed_queries(com.beldetia.sql_reference.data.db.history.entity.ExecutedQuery).\n Expected:\n" + expectedQueries + "\n Found:\n" + foundQueries);
				}
			}
		}, "9c498c89f051147ca0f9d01187e14fd2", "dc1a13010a7b49221884cf4557a998f0");
		ml.b.a builder = ml.b.a(configuration.b);
		builder.b = configuration.c;
		builder.c = openHelper;
		return configuration.a.a(builder.a());
	}

	@Override
	public final lt a() {
		// executed_queries is the only table; any new table must be added here as well.
		return new lt(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), new String[]{"executed_queries"});
	}

	@Override
	public final HistoryDao historyDao() {
		// Double-checked with a volatile field, so one DAO is built per database object.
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

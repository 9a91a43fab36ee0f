package com.beldetia.sql_reference.data.db.content;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import unnamed.ExampleDao;
import unnamed.ExampleDao_Impl;
import unnamed.PageDao;
import unnamed.PageDao_Impl;
import unnamed.lo;
import unnamed.lt;
import unnamed.ly;
import unnamed.me;
import unnamed.mf;
import unnamed.mk;
import unnamed.ml;

public final class ContentDatabase_Impl extends ContentDatabase {
	private volatile PageDao pageDao;

	private volatile ExampleDao exampleDao;

	@Override
	public final ml b(lo configuration) {
		// The first hash passed here must equal the identity_hash written into room_master_table
		// below.
		ly openHelper = new ly(configuration, new ly.a() {
			@Override
			public final void b(mk db) {
				// These columns must stay in step with the expected maps in d; a mismatch there
				// throws.
				db.c("CREATE TABLE IF NOT EXISTS `pages` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category` TEXT, `title` TEXT, `title_ru` TEXT, `description` TEXT, `description_ru` TEXT, `link` TEXT, `search_tags` TEXT)");
				db.c("CREATE TABLE IF NOT EXISTS `examples` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category` TEXT, `topic` TEXT, `code_index` INTEGER NOT NULL, `code` TEXT)");
				db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"774190b83170c24a9b39cf18934b3d5b\")");
			}

			@Override
			public final void a(mk db) {
				// room_master_table is left in place.
				db.c("DROP TABLE IF EXISTS `pages`");
				db.c("DROP TABLE IF EXISTS `examples`");
			}

			@Override
			public final void a() {
				if (ContentDatabase_Impl.this.f != null) {
					int size = ContentDatabase_Impl.this.f.size();
					for (int i = 0; i < size; i++) {
						ContentDatabase_Impl.this.f.get(i);
					}
				}
			}

			@Override
			public final void c(mk db) {
				ContentDatabase_Impl.this.a = db;
				ContentDatabase_Impl.this.a(db);
				if (ContentDatabase_Impl.this.f != null) {
					int size = ContentDatabase_Impl.this.f.size();
					for (int i = 0; i < size; i++) {
						ContentDatabase_Impl.this.f.get(i);
					}
				}
			}

			@Override
			public final void e(mk db) {
				me.a(db);
			}

			@Override
			public final void d(mk db) {
				HashMap<String, mf.a> hashMap = new HashMap<>(8);
				// The third argument is true exactly where the DDL says NOT NULL (_id,
				// code_index); the fourth is 1 only for the primary key.
				hashMap.put("_id", new mf.a("_id", "INTEGER", true, 1));
				hashMap.put("category", new mf.a("category", "TEXT", false, 0));
				hashMap.put("title", new mf.a("title", "TEXT", false, 0));
				hashMap.put("title_ru", new mf.a("title_ru", "TEXT", false, 0));
				hashMap.put("description", new mf.a("description", "TEXT", false, 0));
				hashMap.put("description_ru", new mf.a("description_ru", "TEXT", false, 0));
				hashMap.put("link", new mf.a("link", "TEXT", false, 0));
				hashMap.put("search_tags", new mf.a("search_tags", "TEXT", false, 0));
				mf expectedPages = new mf("pages", hashMap, new HashSet<mf.b>(0), new HashSet<mf.d>(0));
				mf foundPages = mf.a(db, "pages");
				// Any difference in the stored table, such as an extra column or a changed type,
				// throws with both shapes in the message.
				if (!expectedPages.equals(foundPages)) {
					throw new IllegalStateException("Migration didn't properly handle pages(com.beldetia.sql_reference.data.db.content.entity.Page).\n Expected:\n" + expectedPages + "\n Found:\n" + foundPages);
				}
				HashMap<String, mf.a> hashMap2 = new HashMap<>(5);
				hashMap2.put("_id", new mf.a("_id", "INTEGER", true, 1));
				hashMap2.put("category", new mf.a("category", "TEXT", false, 0));
				hashMap2.put("topic", new mf.a("topic", "TEXT", false, 0));
				hashMap2.put("code_index", new mf.a("code_index", "INTEGER", true, 0));
				hashMap2.put("code", new mf.a("code", "TEXT", false, 0));
				mf expectedExamples = new mf("examples", hashMap2, new HashSet<mf.b>(0), new HashSet<mf.d>(0));
				mf foundExamples = mf.a(db, "examples");
				if (!expectedExamples.equals(foundExamples)) {
					throw new IllegalStateException("Migration didn't properly handle examples(com.beldetia.sql_reference.data.db.content.entity.Example).\n Expected:\n" + expectedExamples + "\n Found:\n" + foundExamples);
				}
			}
		}, "774190b83170c24a9b39cf18934b3d5b", "46779b1de0de7ce2a1348aa816e614b1");
		ml.b.a builder = ml.b.a(configuration.b);
		builder.b = configuration.c;
		builder.c = openHelper;
		return configuration.a.a(builder.a());
	}

	@Override
	public final lt a() {
		// Lists every table created in b; a new table must be added here too.
		return new lt(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), new String[]{"pages", "examples"});
	}

	@Override
	public final PageDao pageDao() {
		// A volatile field with a locked recheck, so each DAO is built once per database object
		// and later reads skip the lock.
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

/*
 * Gives one process-wide Room database named "content" that ships prebuilt inside the app. On the
 * first call the file is copied out of the assets, and only then does Room open it with a no-op
 * migration from version 1 to 2. Callers reach the page and example tables through the two DAO
 * getters on the returned instance.
 */
package com.beldetia.sql_reference.data.db.content;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.ExampleDao;
import unnamed.PageDao;

public abstract class ContentDatabase extends RoomDatabase {
	private static final String TAG = ContentDatabase.class.getSimpleName();

	private static ContentDatabase instance;

	public abstract PageDao pageDao();

	public abstract ExampleDao exampleDao();

	/**
	 * The schema is the same at versions 1 and 2, so only the stored version changes; without a
	 * registered path Room would refuse to open a version 1 file.
	 */
	private static final Migration emptyMigration = new Migration(1, 2) {
		@Override
		public final void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
		}
	};

	/**
	 * Only the first caller builds the database; the class lock stops two threads from copying the
	 * asset at the same time.
	 */
	public static ContentDatabase getInstance(Context cntx) {
		if (instance == null) {
			synchronized (ContentDatabase.class) {
				if (instance == null) {
					Context appContext = cntx.getApplicationContext();
					File dbFile = appContext.getDatabasePath("content");
					// Copy the prepackaged database from the assets on first launch.
					if (!dbFile.exists()) {
						// The databases directory may not exist on a fresh install; if mkdirs
						// fails, FileOutputStream throws an IOException that the catch below
						// handles.
						dbFile.getParentFile().mkdirs();
						try (InputStream is = appContext.getAssets().open("databases/content");
							 OutputStream os = new FileOutputStream(dbFile)) {
							byte[] buffer = new byte[8192];
							int length;
							// read returns -1 at end of stream, which ends the loop; for example,
							// a 20,000-byte asset is written in chunks of 8192, 8192 and 3616
							// bytes.
							while ((length = is.read(buffer, 0, buffer.length)) > 0) {
								os.write(buffer, 0, length);
							}
							os.flush();
						} catch (IOException e) {
							// A partial copy is removed and nothing is built on it, so the next
							// launch copies again.
							dbFile.delete();
							throw new RuntimeException("Unable to copy the content database", e);
						}
					}
					// Uses the same name "content" as getDatabasePath above, so Room opens the
					// copied file instead of creating an empty one.
					instance = Room.databaseBuilder(cntx.getApplicationContext(), ContentDatabase.class, "content").addMigrations(emptyMigration).build();
				}
			}
		}

		return instance;
	}
}

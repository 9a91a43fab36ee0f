package com.beldetia.sql_reference;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.beldetia.sql_reference.data.db.content.ContentDatabase;

/**
 * Opens the shipped content database, which holds search_index and search_index_ru, for reading.
 */
public class DatabaseHelper {
	private final Context context;
	private SQLiteDatabase database;

	public DatabaseHelper(Context context) {
		this.context = context;
	}

	public synchronized SQLiteDatabase getDatabase() {
		if (database == null) {
			// getInstance copies the database from the assets on first launch.
			ContentDatabase.getInstance(context);
			database = SQLiteDatabase.openDatabase(context.getDatabasePath("content").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		}
		return database;
	}
}

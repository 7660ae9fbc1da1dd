/*
 * Opens the wxcs.db SQLite database at schema version 27 and creates a single videos table holding
 * each stream's location, addresses, image address, timestamps and play counters.
 */
package com.zenlavex;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class DatabaseHelper extends SQLiteOpenHelper {
	private Context context;

	public DatabaseHelper(Context context) {
		super(context, "wxcs.db", null, 27);
		this.context = context;
	}

	public final void onCreate(SQLiteDatabase db) {
		db
				.execSQL("CREATE TABLE videos (_id INTEGER PRIMARY KEY,title TEXT,url TEXT,url2 TEXT,description TEXT,city TEXT,province TEXT,rtsp  TEXT,citytype Text,hdurl Text,ldurl Text,picurl Text,updatetime LONG DEFAULT 0,reflashtime LONG DEFAULT 0,lastoktime INTEGER DEFAULT 0,playokmode INTEGER DEFAULT 0,playoktimes INTEGER DEFAULT 0,playtimes INTEGER DEFAULT 0);");
	}

	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		utility.Log("wxcsProvider", "Upgrading database from version "
				+ oldVersion + " to " + newVersion);
		// Any version change drops the table and rebuilds it empty, so all stored rows are lost.
		db.execSQL("DROP TABLE IF EXISTS videos");
		onCreate(db);
	}
}

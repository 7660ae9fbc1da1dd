package com.zenlavex;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

/**
 * The camera table "videos" of wxcs.db. Selections may close and reopen their own parentheses
 * and carry a GROUP BY, so they rely on the builder's outer pair; a sort order may carry a LIMIT.
 */
public class wxcsProvider extends ContentProvider {
	public static final Uri CONTENT_URI = Uri.parse("content://com.zenlavex.wxcsProvider/videos");
	public static final String[] ALLCOLUMN = { "url", "city", "province", "hdurl", "ldurl", "citytype", "picurl",
			"lastoktime", "reflashtime", "updatetime", "playoktimes", "playtimes", "playokmode", "url2", "title" };
	private DatabaseHelper helper;

	@Override
	public boolean onCreate() {
		// SQLiteOpenHelper opens the database only at the first query or write.
		helper = new DatabaseHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables("videos");
		// The uri isn't consulted; queries, inserts and deletes all work on videos.
		return builder.query(helper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = helper.getWritableDatabase().insert("videos", null, values);
		// insert gives -1 on failure, which yields a uri ending in /-1.
		return Uri.withAppendedPath(CONTENT_URI, String.valueOf(id));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// A null selection deletes every row.
		return helper.getWritableDatabase().delete("videos", selection, selectionArgs);
	}

	/** Callers pass no selection: the row is the one whose province, city and title are in values. */
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// selection and selectionArgs are ignored; returns the rows changed, 0 when none match.
		return helper.getWritableDatabase().update("videos", values, "province = ? AND city = ? AND title = ?",
				new String[] { values.getAsString("province"), values.getAsString("city"), values.getAsString("title") });
	}

	@Override
	public String getType(Uri uri) {
		// No MIME type is reported for any uri.
		return null;
	}
}

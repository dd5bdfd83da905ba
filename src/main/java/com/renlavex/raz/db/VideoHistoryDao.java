/*
 * Reads and writes rows of the videoHistory table, keyed by videoId, through a
 * VideoHistoryDbHelper. Every method opens its own database handle and closes it before returning.
 * The three lookups share queryColumn and differ only in the column read.
 */
package com.renlavex.raz.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 视频播放记录的增删查
 */
public class VideoHistoryDao {

	private VideoHistoryDbHelper helper;

	public VideoHistoryDao(Context context) {
		helper = new VideoHistoryDbHelper(context);
	}

	public void insert(String albumsName, String videoId, String name, String youkeId, String videoUrl,
			String playTime) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("albumsName", albumsName);
		values.put("videoId", videoId);
		values.put("name", name);
		values.put("youkeId", youkeId);
		values.put("videoUrl", videoUrl);
		values.put("playTime", playTime);
		db.insert("videoHistory", null, values);
		db.close();
	}

	public void deleteById(String videoId) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// Removes every row with this videoId.
		db.delete("videoHistory", "videoId=?", new String[] { videoId });
		db.close();
	}

	/** 有该视频的记录时返回videoId，否则返回null */
	public String findById(String videoId) {
		return queryColumn("videoId", videoId);
	}

	/** 该视频记录的播放地址，没有记录时返回null */
	public String queryHistory(String videoId) {
		return queryColumn("videoUrl", videoId);
	}

	/** 该视频上次播放到的位置（毫秒），没有记录时返回null */
	public String queryPlayTime(String videoId) {
		// playTime is stored as text, so the position comes back as a String.
		return queryColumn("playTime", videoId);
	}

	private String queryColumn(String column, String videoId) {
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.query("videoHistory", new String[] { column }, "videoId=?", new String[] { videoId },
				null, null, null);
		String value = null;
		// Only the first matching row is read; with no row the value stays null.
		if (cursor.moveToFirst()) {
			value = cursor.getString(0);
		}
		// The cursor is closed before the database it came from.
		cursor.close();
		db.close();
		return value;
	}
}

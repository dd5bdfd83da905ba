/*
 * Opens, and on first use creates, a SQLite file with one table of video play records; every
 * column except the autoincrement key is text, the play time included.
 */
package com.renlavex.raz.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 视频播放记录数据库，表videoHistory每个视频一行
 */
public class VideoHistoryDbHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "video_history.db";
	private static final int VERSION = 1;

	public VideoHistoryDbHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table videoHistory (_id integer primary key autoincrement, albumsName text, "
				+ "videoId text, name text, youkeId text, videoUrl text, playTime text)");
	}

	/**
	 * Empty, so raising VERSION would leave an existing table exactly as it was.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}

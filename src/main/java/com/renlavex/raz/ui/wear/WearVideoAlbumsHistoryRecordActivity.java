/*
 * Shows the watched videos read from the videoHistory table, newest row id first, and passes item
 * clicks to HistoryItemClickListener. The list is rebuilt from the database on every onResume, so
 * rows the player wrote while this screen was hidden appear on return. historyList is cleared
 * first so that rows are not added twice.
 */
package com.renlavex.raz.ui.wear;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.adapter.HistoryAdapter;
import com.renlavex.raz.base.VideoHistory;
import com.renlavex.raz.db.VideoHistoryDbHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 观看历史，最近看的在前，点击继续播放
 */
public class WearVideoAlbumsHistoryRecordActivity extends BaseActivity implements View.OnClickListener {

	Context context;
	List<VideoHistory> historyList = new ArrayList<VideoHistory>();
	private ImageView backButton;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wear_video_album_history);
		context = this;
		backButton = (ImageView) findViewById(R.id.com_back_button);
		listView = (ListView) findViewById(R.id.listView);
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(new HistoryItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 从播放页返回时刷新播放进度
		historyList.clear();
		SQLiteDatabase db = new VideoHistoryDbHelper(context).getReadableDatabase();
		// Ordering by _id descending puts the most recently inserted row first; the player deletes
		// and re-inserts a video it opens, so a rewatched video moves to the top.
		Cursor cursor = db.rawQuery("select * from videoHistory order by _id desc", null);
		while (cursor.moveToNext()) {
			VideoHistory history = new VideoHistory();
			history.setAlbumsName(cursor.getString(cursor.getColumnIndex("albumsName")));
			history.setVideoId(cursor.getString(cursor.getColumnIndex("videoId")));
			history.setName(cursor.getString(cursor.getColumnIndex("name")));
			history.setYoukeId(cursor.getString(cursor.getColumnIndex("youkeId")));
			history.setVideoUrl(cursor.getString(cursor.getColumnIndex("videoUrl")));
			history.setPlayTime(cursor.getString(cursor.getColumnIndex("playTime")));
			historyList.add(history);
		}
		// The cursor and database are closed before the adapter is set, because the list holds its
		// own VideoHistory objects.
		cursor.close();
		db.close();
		listView.setAdapter(new HistoryAdapter(historyList, context));
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		}
	}
}

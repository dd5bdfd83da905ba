/*
 * Handles a tap on one book cell in the library grid. If the book's first page image is already on
 * disk it opens the reader; otherwise it starts a download. Before downloading, it stores the
 * book's details in the activity's httpHiutil, which the library reads later to open the reader
 * once the download finishes.
 */
package com.renlavex.raz.ebook_huiben.activity;

import android.content.Intent;
import android.view.View;

import com.renlavex.raz.biz.StatisticsBiz;
import com.renlavex.raz.data.ProgressInfo;

import java.io.File;

public class BookClickListener implements View.OnClickListener {
	final LibraryAdapter adapter;

	public BookClickListener(LibraryAdapter adapter, String book,boolean flag, int position,int childposition, int level,String tracer, int id) {
		this.adapter = adapter;
		this.book = book;
		this.flag = flag;
		this.position = position;
		this.childposition = childposition;
		this.level = level;
		this.tracer = tracer;
		this.id  = id;
	}

	String book;
	boolean flag;
	int position;
	int childposition;
	int level;
	String tracer;
	int id;

	@Override
	public void onClick(View v) {
		int index;
		// Flat book index from row and column, with three cells per row; for example, row 2,
		// column 1 gives 2*3+1 = 7.
		index = position * 3	+ childposition;
		adapter.activity.huibenPath = adapter.activity.commonPath + "book/" + book + "/images/";
		// The presence of 1.png in the images folder is taken to mean the book is already
		// downloaded.
		File file = new File(adapter.activity.huibenPath + "1.png");
		if (!file.exists()) {
			adapter.activity.httpHiutil = new ProgressInfo();
			adapter.activity.httpHiutil.name = book;
			adapter.activity.httpHiutil.stars = id;
			adapter.activity.httpHiutil.level = level;
			// The library's DownloadState subscriber reads these fields back: stars as the id
			// extra, attempts as the level extra and level as the index extra.
			adapter.activity.httpHiutil.attempts = adapter.activity.level;
			adapter.activity.downloadBook("book/" + book, tracer);
		} else {
			StatisticsBiz.statisticsPictureBook(adapter.context, adapter.activity.level + "", book);
			adapter.context.startActivity(new Intent(adapter.context,EbookHuiben3DCommonActivity.class)
							.putExtra("title", book).putExtra("id", id)
							.putExtra("level", adapter.activity.level).putExtra("index", index));
		}
	}
}

package com.renlavex.raz.page;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renlavex.raz.biz.MediaPlayerBiz;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Pages of a picture book for BookLayout. Each entry's "image" is the page name: the picture is
 * imagesPath + name + ".png" (or ".jpg") and its reading is mp3Dir + name + ".mp3". In read mode
 * a page is read aloud when it is shown; in record mode the book is silent.
 */
public class BookPageAdapter extends BaseAdapter {

	private Context context;
	private String imagesPath;
	private String mp3Dir;
	private List<Map<String, Object>> pages = new ArrayList<Map<String, Object>>();
	private boolean isRead = true;
	private MediaPlayer player;

	public BookPageAdapter(Context context, String imagesPath, String mp3Dir) {
		this.context = context;
		this.imagesPath = imagesPath;
		this.mp3Dir = mp3Dir;
	}

	public void setData(List<Map<String, Object>> pages) {
		this.pages = pages;
		notifyDataSetChanged();
	}

	/** true:翻到的页自动朗读 false:录音模式，不朗读 */
	public void setRead(boolean isRead) {
		this.isRead = isRead;
		if (!isRead) {
			stopReading();
		}
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object getItem(int position) {
		return pages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView page = convertView instanceof ImageView ? (ImageView) convertView
				: new ImageView(context);
		page.setScaleType(ImageView.ScaleType.FIT_XY);
		String name = pageName(position);
		File picture = new File(imagesPath + name + ".png");
		if (!picture.exists()) {
			picture = new File(imagesPath + name + ".jpg");
		}
		page.setImageBitmap(BitmapFactory.decodeFile(picture.getPath()));
		return page;
	}

	/** 朗读一页（只在阅读模式下） */
	void readPage(int position) {
		if (isRead && position < pages.size()) {
			player = MediaPlayerBiz.playSoundMusic(mp3Dir + pageName(position) + ".mp3", player);
		} else {
			stopReading();
		}
	}

	void stopReading() {
		if (player != null) {
			player.release();
			player = null;
		}
	}

	private String pageName(int position) {
		return String.valueOf(pages.get(position).get("image"));
	}
}

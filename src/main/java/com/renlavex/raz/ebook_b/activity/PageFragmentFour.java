/*
 * Shows the fourth question page of the level B game: a title, a prompt button and answer rows
 * taken from EbookBGameActivity's arrays at index 3. onAttach must store the activity before
 * onCreateView, and initScale must run before bindViews because it creates the items list. The
 * page button and row buttons share one MediaPlayer through playSound; it is paused on pause and
 * released when the page is hidden or destroyed.
 */
package com.renlavex.raz.ebook_b.activity;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.renlavex.raz.R;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ImageLayouts;
import com.renlavex.raz.utils.BaseCommon;

import java.util.ArrayList;
import java.util.List;

public class PageFragmentFour extends Fragment implements android.view.View.OnClickListener {

	private Context context = null;
	private View rootView = null;
	private View coverView;
	private TextView titleText;
	private ListView listView;

	private float scaleX = 1;
	private float scaleY = 1;
	private VideoBiz videoBiz;
	private List<String> items;
	/**
	 * Static, so selectButton refreshes the adapter of the instance that last ran bindViews.
	 */
	public static PageFragmentFourAdapter adapter;
	int[] levelIcons = { R.drawable.choose1, R.drawable.choose2, R.drawable.choose3, R.drawable.choose4 };

	private MediaPlayer mediaPlayer = null;
	private Button playButton;
	/**
	 * Entry 0 is the page prompt; entry i+1 is row i's sound.
	 */
	String[] soundFiles;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		initScale();
		rootView = inflater.inflate(R.layout.choice, container, false);
		bindViews();
		return rootView;
	}

	private void initScale() {
		videoBiz = new VideoBiz();
		items = new ArrayList<String>();

		DisplayMetrics metric = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
		int width = metric.widthPixels; // 屏幕宽度（像素）
		int height = metric.heightPixels; // 屏幕高度（像素）

		// The design size is 1280x720, so a 1920x1080 screen gives 1.5 on both axes.
		scaleX = (float) width / (float) (1280);
		scaleY = (float) height / (float) (720);
	}

	private void positionView(View targetView, int location) {
		videoBiz.setViewPosition(targetView, location, ImageLayouts.loadingRects, scaleX, scaleY, 0, 0, 1f);
	}

	/**
	 * The player returned by ActivityBiz replaces the field, so stopSound and onPause act on it.
	 */
	final void playSound(String soundSource) {
		// play music...
		mediaPlayer = ActivityBiz.playSoundMusic(mediaPlayer, soundSource);
	}

	private void bindViews() {
		coverView = rootView.findViewById(R.id.ebook_game_bg);
		titleText = (TextView) rootView.findViewById(R.id.ebook_game_title);
		listView = (ListView) rootView.findViewById(R.id.list);
		playButton = (Button) rootView.findViewById(R.id.ebook_game_play_icon);

		String title = EbookBGameActivity.soundNames[3];
		titleText.setText(title);

		// "a;b;c" gives three rows; readTexts[3] is split the same way into sound names.
		String names = EbookBGameActivity.hintNames[3];
		String[] levels = names.split(";");
		soundFiles = EbookBGameActivity.readTexts[3].split(";");
		if (levels != null && levels.length > 0) {
			for (int i = 0; i < levels.length; i++) {
				items.add(levels[i]);
			}
		}

		adapter = new PageFragmentFourAdapter(this, context, items);

		listView.setAdapter(adapter);

		positionView(coverView, 0);
		playButton.setOnClickListener(this);
	}

	/**
	 * Clearing the field after release makes repeat calls do nothing.
	 */
	private void stopSound() {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// initScale casts this context to Activity, so onAttach must come before onCreateView.
		context = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == playButton) {
			if (soundFiles != null && soundFiles.length > 0) {
				playSound(BaseCommon.pathLevelBGame + soundFiles[0]);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopSound();
	}

	/**
	 * Pauses without releasing; the player is freed only when the page is hidden or destroyed.
	 */
	@Override
	public void onPause() {
		super.onPause();
		try {
			if (mediaPlayer != null) {
				mediaPlayer.pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		if (!isVisibleToUser) {
			stopSound();
		}

	}
}

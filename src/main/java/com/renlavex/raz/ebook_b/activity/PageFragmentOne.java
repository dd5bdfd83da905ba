/*
 * Shows the first question page of the level B game, with a title, a prompt button and answer rows
 * built from EbookBGameActivity's arrays at index 0. onAttach supplies the activity that initScale
 * casts, and initScale creates the items list that bindViews fills. The first time the page
 * becomes visible after EbookBGameActivity.initialized is set, it plays a prologue; its single
 * MediaPlayer is released on pause, hide and destroy.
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
import android.widget.ListView;
import android.widget.TextView;

import com.renlavex.raz.R;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.XButton;
import com.renlavex.raz.data.ImageLayouts;
import com.renlavex.raz.utils.BaseCommon;

import java.util.ArrayList;
import java.util.List;

public class PageFragmentOne extends Fragment implements android.view.View.OnClickListener {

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
	 * Static; PageFragmentOneAdapter.selectButton refreshes the list through this field, which the
	 * latest bindViews sets.
	 */
	public static PageFragmentOneAdapter adapter;
	/**
	 * Unselected icons for rows 0 to 3, read by the adapter.
	 */
	int[] levelIcons = { R.drawable.choose1, R.drawable.choose2, R.drawable.choose3, R.drawable.choose4 };

	private MediaPlayer mediaPlayer = null;
	private XButton playButton;
	/**
	 * Entry 0 is the page prompt; entry i+1 belongs to row i.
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

		// Scales the 1280x720 design to the screen: 1280x800 gives 1.0 across and about 1.11 down.
		scaleX = (float) width / (float) (1280);
		scaleY = (float) height / (float) (720);
	}

	private void positionView(View targetView, int location) {
		videoBiz.setViewPosition(targetView, location, ImageLayouts.loadingRects, scaleX, scaleY, 0, 0, 1f);
	}

	/**
	 * Keeps the player ActivityBiz returns so later stop calls release it.
	 */
	final void playSound(String soundSource) {
		// play music...
		mediaPlayer = ActivityBiz.playSoundMusic(mediaPlayer, soundSource);
	}

	private void bindViews() {
		coverView = rootView.findViewById(R.id.ebook_game_bg);
		titleText = (TextView) rootView.findViewById(R.id.ebook_game_title);
		listView = (ListView) rootView.findViewById(R.id.list);
		playButton = (XButton) rootView.findViewById(R.id.ebook_game_play_icon);

		String title = EbookBGameActivity.soundNames[0];
		titleText.setText(title);

		String names = EbookBGameActivity.hintNames[0];
		// Each ';' piece becomes one row label, e.g. "x;y" gives two rows.
		String[] levels = names.split(";");
		soundFiles = EbookBGameActivity.readTexts[0].split(";");
		if (levels != null && levels.length > 0) {
			for (int i = 0; i < levels.length; i++) {
				items.add(levels[i]);
			}
		}

		adapter = new PageFragmentOneAdapter(this, context, items);

		listView.setAdapter(adapter);

		positionView(coverView, 0);
		playButton.setOnClickListener(this);
	}

	/**
	 * Nulling the field after release makes a second call a no-op.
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

	@Override
	public void onPause() {
		super.onPause();
		// Stops and releases the player, so nothing is left to resume when the page returns.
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
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		if (isVisibleToUser) {
			// The flag is cleared before playing, so the prologue plays once each time
			// EbookBGameActivity sets it.
			if (EbookBGameActivity.initialized) {
				EbookBGameActivity.initialized = false;
				playSound(BaseCommon.pathLevelBGame + "question_prologue.mp3");
			}
		} else {
			stopSound();
		}

	}
}

/*
 * Builds the first question page of the ebook game and owns its sound. onAttach keeps the activity
 * as context; onCreateView then computes the screen scale, inflates the layout and fills the
 * views. Sound goes through one MediaPlayer field that every playSound call replaces. The player
 * is paused on onPause, and released both when the page is hidden and in onDestroy.
 */
package com.renlavex.raz.colorgame;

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

import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.R;
import com.renlavex.raz.data.ImageLayouts;
import com.renlavex.raz.ebook_africa.activity.EbookAfricaGameActivity;
import com.renlavex.raz.utils.CommonAfrica;

import java.util.ArrayList;
import java.util.List;

/**
 * Page 1 of the ebook game, the first question. It shows a title, a list of choice rows and a play
 * button, all filled from index 0 of EbookAfricaGameActivity's pageTitles, pageDescs and
 * pageNotes, and plays the question prologue the first time it is shown.
 */
public class PictureGameFragment extends Fragment implements View.OnClickListener {

	private View rootView;
	private View bgView;
	private TextView titleText;
	private ListView listView;
	private Button playButton;
	String[] soundPaths;
	/**
	 * Static, so it is shared by every instance; onDestroy clears it only while this fragment's
	 * list still shows it, which keeps a newer instance's adapter.
	 */
	public static XButtonGameAdapter adapter;

	private Context context;
	private float scaleX = 1, scaleY = 1;
	private VideoBiz videoBiz;

	private List<String> items;
	int[] iconIds = { R.drawable.choose1,
			R.drawable.choose2,
			R.drawable.choose3,
			R.drawable.choose4 };

	/**
	 * Null until the first sound; playSound stores whatever ActivityBiz.playSoundMusic returns, so
	 * the player that was kept here is handed back to it each time.
	 */
	private MediaPlayer mediaPlayer = null;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// initScreenScale casts this to Activity, so it must be set before onCreateView runs.
		context = activity;
	}

	private void initScreenScale() {
		videoBiz = new VideoBiz();
		items = new ArrayList<String>();

		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);

		// Scale relative to a 1280x720 design layout
		scaleX = (float) (dm.widthPixels) / 1280.0F;
		scaleY = (float) (dm.heightPixels) / 720.0F;
	}

	private void positionView(View v, int index) {
		videoBiz.setViewPosition(v, index, ImageLayouts.loadingRects, scaleX, scaleY, 0, 0, 1);
	}

	final void playSound(String path) {
		mediaPlayer = ActivityBiz.playSoundMusic(mediaPlayer, path);
	}

	private void initViews() {
		bgView = rootView.findViewById(R.id.ebook_game_bg);
		titleText = (TextView) rootView.findViewById(R.id.ebook_game_title);
		listView = (ListView) rootView.findViewById(R.id.list);
		playButton = (Button) rootView.findViewById(R.id.ebook_game_play_icon);

		titleText.setText(EbookAfricaGameActivity.pageTitles[0]);

		// One row per ';'-separated part, for example "cat;dog" gives two rows.
		String[] strArr = EbookAfricaGameActivity.pageDescs[0].split(";");
		// Split the same way, but the play button uses only the first path.
		soundPaths = EbookAfricaGameActivity.pageNotes[0].split(";");
		for (int i = 0; i < strArr.length; i++) {
			items.add(strArr[i]);
		}

		adapter = new XButtonGameAdapter(this, context, items);
		listView.setAdapter(adapter);

		// Only the background is placed from slot 0 of loadingRects.
		positionView(bgView, 0);

		playButton.setOnClickListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		initScreenScale();
		rootView = inflater.inflate(R.layout.choice, container, false);
		initViews();
		return rootView;
	}

	@Override
	public void onClick(View v) {
		// The length check skips the play when there is no sound path.
		if (v == playButton && soundPaths != null && soundPaths.length > 0)
			playSound(CommonAfrica.path_game + soundPaths[0]);
	}

	private void releaseMediaPlayer() {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
				// Cleared after release, so later pause or release calls skip the freed player;
				// any exception is only printed.
				mediaPlayer = null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		releaseMediaPlayer();
		if (listView != null && listView.getAdapter() == adapter) {
			adapter = null;
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		if (isVisibleToUser) {
			// The prologue plays once a book, the first time the questions are reached.
			if (EbookAfricaGameActivity.isFirstOpen) {
				EbookAfricaGameActivity.isFirstOpen = false;
				playSound(CommonAfrica.path_game + "question_prologue.mp3");
			}
		} else {
			// Hiding the page, for example by swiping to another one, stops and frees its sound.
			releaseMediaPlayer();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			if (mediaPlayer != null) {
				// Only paused, not released; the player stays in the field.
				mediaPlayer.pause();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}

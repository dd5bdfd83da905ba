/*
 * Builds one game page. onCreateView computes the screen scale, inflates the choice layout, fills
 * the title, the rows and the sound list, and attaches an EbookGame3Adapter that is also kept in a
 * static field the adapter uses for redraws. Sound index 0 belongs to the play button and index
 * i+1 to row i. One MediaPlayer is paused in onPause and released when the page becomes invisible
 * or is destroyed.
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

import com.renlavex.raz.R;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ImageLayouts;
import com.renlavex.raz.ebook_africa.activity.EbookAfricaGameActivity;
import com.renlavex.raz.utils.CommonAfrica;

import java.util.ArrayList;
import java.util.List;

/**
 * Page 3 of the ebook game. It shows a title, a list of choice rows and a play button, all filled
 * from index 3 of EbookAfricaGameActivity's pageTitles, pageDescs and pageNotes.
 */
public class EbookGame3Fragment extends Fragment implements View.OnClickListener {

	private View rootView;
	private View bgView;
	private TextView titleText;
	private ListView listView;
	private Button playButton;
	String[] soundPaths;
	/**
	 * Static, so it holds only the adapter of the page-3 fragment whose views were built last.
	 * setSelectedButton redraws through it.
	 */
	public static EbookGame3Adapter adapter;

	private Context context;
	private float scaleX = 1, scaleY = 1;
	private VideoBiz videoBiz;

	private List<String> items;
	/**
	 * Plain icons for the first four rows; the length of this array limits which rows get any
	 * icon.
	 */
	int[] iconIds = { R.drawable.choose1,
			R.drawable.choose2,
			R.drawable.choose3,
			R.drawable.choose4 };

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		context = activity;
	}

	private void initScreenScale() {
		videoBiz = new VideoBiz();
		items = new ArrayList<String>();

		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);

		// For example, a 1920x1080 screen gives scaleX 1.5 and scaleY 1.5.
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;

		// Scale relative to a 1280x720 design layout
		scaleX = (float) (screenWidth) / 1280.0F;
		scaleY = (float) (screenHeight) / 720.0F;
	}

	private void positionView(View v, int index) {
		videoBiz.setViewPosition(v, index, ImageLayouts.loadingRects, scaleX, scaleY, 0, 0, 1);
	}

	private MediaPlayer mediaPlayer = null;

	/**
	 * The player returned by ActivityBiz replaces the field, so release and pause act on the
	 * player in use.
	 */
	final void playSound(String path) {
		mediaPlayer = ActivityBiz.playSoundMusic(mediaPlayer, path);
	}


	private void initViews() {
		bgView = rootView.findViewById(R.id.ebook_game_bg);
		titleText = (TextView) rootView.findViewById(R.id.ebook_game_title);
		listView = (ListView) rootView.findViewById(R.id.list);
		playButton = (Button) rootView.findViewById(R.id.ebook_game_play_icon);

		String title = EbookAfricaGameActivity.pageTitles[3];
		titleText.setText(title);

		// Each ';'-separated piece becomes one row, so "red;blue;green" gives three rows.
		// String.split drops trailing empty pieces.
		String[] strArr = EbookAfricaGameActivity.pageDescs[3].split(";");
		soundPaths = EbookAfricaGameActivity.pageNotes[3].split(";");
		if (strArr != null && strArr.length > 0) {
			for (int i = 0; i < strArr.length; i++) {
				items.add(strArr[i]);
			}
		}

		adapter = new EbookGame3Adapter(this, context, items);
		listView.setAdapter(adapter);

		positionView(bgView, 0);

		playButton.setOnClickListener(this);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Must run before initViews, which adds to items and uses videoBiz, both created here. It
		// also needs the context set in onAttach.
		initScreenScale();

		rootView = inflater.inflate(R.layout.choice, container,
				false);
		initViews();
		return rootView;
	}

	@Override
	public void onClick(View v) {
		if (v == playButton && soundPaths != null && soundPaths.length > 0)
			playSound(CommonAfrica.path_game + soundPaths[0]);
	}

	private void releaseMediaPlayer() {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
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
		// Cleared only when this fragment's list still shows the static adapter, so an adapter set
		// by a newer fragment stays in place.
		if (listView != null && listView.getAdapter() == adapter) {
			adapter = null;
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		if (!isVisibleToUser) {
			// Leaving the page stops and frees the sound instead of only pausing it.
			releaseMediaPlayer();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			if (mediaPlayer != null) {
				mediaPlayer.pause();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}

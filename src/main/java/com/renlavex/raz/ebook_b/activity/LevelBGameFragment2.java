/*
 * Shows entry 4 of EbookBGameActivity's soundNames, hintNames and readTexts as a titled list with
 * a start button that plays an audio file. onAttach must store the context before onCreateView
 * runs. onCreateView computes scale factors against a 1280 by 720 layout, inflates the page and
 * fills the list from the ';'-separated hint string. A single MediaPlayer field holds whatever
 * ActivityBiz.playSoundMusic returns. It is paused in onPause and stopped and released in
 * onDestroy or when the fragment becomes invisible to the user.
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

public class LevelBGameFragment2 extends Fragment implements View.OnClickListener {

	private Context context;
	private View rootView;
	private View titleView;
	private TextView titleText;
	private ListView listView;
	private Button startButton;
	/**
	 * Static, so it is shared by all instances and replaced by each call to setupViews.
	 */
	public static PageFragmentTwoAdapter adapter;

	// 缩放比例
	private float widthScale = 1f;
	private float heightScale = 1f;

	private List<String> levelNames;
	// 图标
	int[] iconIds = { R.drawable.ebook_b_level_window_1,
			R.drawable.ebook_b_level_window_2,
			R.drawable.ebook_b_level_window_3,
			R.drawable.ebook_b_level_window_4 };
	// 声音播放器
	private MediaPlayer mediaPlayer = null;
	private VideoBiz videoBiz;

	/**
	 * Also creates videoBiz and an empty levelNames, so it must run before setupViews and
	 * positionView.
	 */
	private void initScale() {
		videoBiz = new VideoBiz();
		levelNames = new ArrayList<String>();
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		// A 1920 by 1080 screen gives widthScale 1920/1280 = 1.5 and heightScale 1080/720 = 1.5.
		widthScale = (float) screenWidth / 1280f;
		heightScale = (float) screenHeight / 720f;
	}

	@SuppressWarnings("deprecation")
	private void positionView(View view, int vi) {
		// Places view from entry vi of ImageLayouts.loadingRects, scaled by the stored factors,
		// with zero offsets and scale 1.
		videoBiz.setViewPosition(view, vi, ImageLayouts.loadingRects,
				widthScale, heightScale, 0, 0, 1.0f);
	}

	// 播放声音
	final void playSound(String soundPath) {
		// The returned player replaces the field, so onPause and releasePlayer act on the player
		// from the latest call.
		mediaPlayer = ActivityBiz.playSoundMusic(mediaPlayer, soundPath);
	}

	/**
	 * Audio file names from readTexts[4]; onClick plays only the first.
	 */
	String[] paths;

	private void setupViews() {
		titleView = rootView.findViewById(R.id.main_top);
		titleText = (TextView) rootView.findViewById(R.id.main_text);
		listView = (ListView) rootView.findViewById(R.id.report_list);
		startButton = (Button) rootView.findViewById(R.id.record_start);

		String titleStr = EbookBGameActivity.soundNames[4];
		titleText.setText(titleStr);

		// An empty hint string still gives one empty row, since split returns a one-element array
		// for it.
		String[] items = EbookBGameActivity.hintNames[4].split(";");

		paths = EbookBGameActivity.readTexts[4].split(";");

		if (items != null) {
			if (items.length > 0) {
				for (int j = 0; j < items.length; j++) {
					levelNames.add(items[j]);
				}
			}
		}
		adapter = new PageFragmentTwoAdapter(this, context, levelNames);
		listView.setAdapter(adapter);

		// The title bar takes entry 0 of loadingRects.
		positionView(titleView, 0);

		startButton.setOnClickListener(this);
	}

	private void releasePlayer() {
		// If stop or release throws, the exception is printed and swallowed and the field is not
		// cleared, because the null assignment comes after both calls.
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
		// Kept as a plain Context; initScale casts it back to Activity to read display metrics.
		this.context = activity;

	}

	@Override
	public void onClick(View v) {
		if (v == startButton) {
			// The file path is BaseCommon.pathLevelBGame followed by paths[0].
			if (paths != null && paths.length > 0) {
				playSound(BaseCommon.pathLevelBGame+paths[0]);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initScale must come first: setupViews fills levelNames, and positionView uses videoBiz
		// and the scale factors.
		initScale();
		rootView = inflater.inflate(R.layout.page_fragment_two, container,
				false);
		setupViews();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		releasePlayer();
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			if (mediaPlayer != null) {
				// Only pauses; the player is kept until onDestroy or until the fragment becomes
				// invisible.
				mediaPlayer.pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Becoming invisible to the user frees the player at once rather than waiting for
		// onDestroy.
		if (!isVisibleToUser) {
			releasePlayer();
		}
	}

}

/*
 * Shows the second page of the colour game: a title, choices split on ";" from
 * EbookAfricaGameActivity's page arrays, and one sound per step. onAttach keeps the activity as
 * context, which onCreateView needs before init reads display metrics and bindViews builds the
 * list. The adapter is published in a static field so ChoiceAdapter can redraw the list. One
 * MediaPlayer is reused for all sounds; it is paused on pause and released on destroy or when the
 * page is hidden.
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

public class GameFragment extends Fragment implements View.OnClickListener{

	private View rootView;
	private View headerView;
	private TextView titleText;
	private ListView choiceList;
	private Button nextButton;
	
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	
	private VideoBiz videoBiz;
	private List<String> choices;
	
	private Context context;
	
	/**
	 * Index 0 is played by the next button, and row p plays index p + 1.
	 */
	String [] audioPaths;
	
	private MediaPlayer mediaPlayer = null;
	
	int [] buttonIcons = {R.drawable.test_0, R.drawable.test_1, R.drawable.test_2, R.drawable.test_3};
	
	public static ChoiceAdapter adapter;
	
	private void init() {
		videoBiz = new VideoBiz();
		choices = new ArrayList<String>();
		
		int width = 0;
		int height = 0;
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager()
		.getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
		// Scales against a 1280 by 720 layout; a 1920 by 1080 screen gives 1.5 on both axes.
		scaleX = width / 1280f;
		scaleY = height / 720f;
	}

	private void positionView(View view, int position) {
		videoBiz.setViewPosition(view, position, ImageLayouts.loadingRects,
				scaleX, scaleY, 0, 0, 1.0f);
	}

	/**
	 * Keeps whatever player ActivityBiz returns, so pause and release act on the one now playing.
	 */
	final void playSound(String path) {
		mediaPlayer = ActivityBiz.playSoundMusic(mediaPlayer, path);
	}
	
	private void bindViews() {
		headerView = rootView.findViewById(R.id.layout_game_header);
		titleText = (TextView) rootView.findViewById(R.id.tv_game_title);
		choiceList = (ListView) rootView.findViewById(R.id.listview_game_choice);
		nextButton = (Button) rootView.findViewById(R.id.btn_choice_play);
		
		String title = EbookAfricaGameActivity.pageTitles[1];
		titleText.setText(title);
		
		// split never returns null and drops trailing empty items, so "a;b;" gives two choices.
		String [] choicesArray = EbookAfricaGameActivity.pageDescs[1].split(";");
		
		audioPaths = EbookAfricaGameActivity.pageNotes[1].split(";");
		
		if (choicesArray != null && choicesArray.length > 0) {
			for (int i = 0; i < choicesArray.length; i++) {
				choices.add(choicesArray[i]);
			}
		}
		
		adapter = new ChoiceAdapter(GameFragment.this,context, choices);
		choiceList.setAdapter(adapter);
		
		positionView(headerView, 0);
		
		nextButton.setOnClickListener(this);
	}
	
	/**
	 * Nulling the field makes later calls do nothing and lets playSound start from a fresh player.
	 */
	private void releaseMediaPlayer() {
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
		this.context = activity;
	}
	
	public void onClick(View v) {
		
		if (v == nextButton) {
			if (audioPaths != null && audioPaths.length > 0) {
				playSound(CommonAfrica.path_game + audioPaths[0]);
			}
			
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		init();
		rootView = inflater.inflate(R.layout.activity_color_game, container, false);
		bindViews();
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		releaseMediaPlayer();
		// Clears the static only if it still holds this fragment's adapter, so an adapter set by a
		// newer fragment is kept.
		if (choiceList != null && choiceList.getAdapter() == adapter) {
			adapter = null;
		}
	}
	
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
			releaseMediaPlayer();
		}
	}
	
}

/*
 * Shows the level 18 screen. It places a back button scaled to the screen, plays one video from
 * the sight-words folder and starts a question sound through a MediaPlayer. The only tap handled
 * is back, which finishes the activity. Video completion, preparation and errors go to listener
 * objects built with this activity.
 */
package com.renlavex.raz.level_a_game.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.utils.ConstantEbook;

public class LevelASightWords18Activity extends BaseActivity implements
		View.OnClickListener {

	Context context;
	private MyVideoView videoView;
	private ImageView backButton;
	private float scaleX = 1, scaleY = 1;
	private boolean busy = false;
	private MediaPlayer mediaPlayer = null;
	private int[] itemValues;
	private boolean[] itemDone;

	private String videoPath;
	private String word = "";
	private String soundPath = "";
	private String imagePath = "";

	private int counter = 0;
	private int levelNumber = 0;
	private int itemCount = 0;
	private int tempCount = 0;
	private int tempIndex = 0;
	private long lastClickTime = 0;

	private int values[] = { 0, 1, 2, 3, 4, 5 };

	Handler handler = new SightWords18Handler(this);
	private VideoBiz videoBiz;
	private int firstSelected = -1;

	private void initialize() {

		levelNumber = 18;
		word = "in";
		context = this;
		imagePath = ConstantEbook.path_sightwords_levela + "images/";
		soundPath = ConstantEbook.path_sightwords_levela;
		// The video sits directly in the sight-words folder beside the sounds, not in images/.
		videoPath = soundPath + "sw18_sound_inout.mp4";
		// Ratio of screen to a 1280x720 design, used here only to place the back button.
		scaleX = (float) width / 1280.0F;
		scaleY = (float) height / 720.0F;
		videoBiz = new VideoBiz();
		
		itemCount = values.length;
		itemValues = new int[itemCount];
		itemDone = new boolean[itemCount];

		resetItemFlags();

	}

	/**
	 * Releases any earlier player first; prepare() is synchronous, and errors are printed and
	 * dropped.
	 */
	private void playSound(String soundPath) {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.reset();
			mediaPlayer.setDataSource(soundPath);
			mediaPlayer.setLooping(false);
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void resetItemFlags() {
		for (int i = 0; i < itemDone.length; i++) {
			itemDone[i] = false;
		}
	}

	private void initViews() {
		videoView = (MyVideoView) findViewById(R.id.videoView);

		backButton = (ImageView) findViewById(R.id.backButton);
		backButton.setOnClickListener(this);

		videoBiz.setViewPosition(backButton, 0, com.renlavex.raz.data.ViewLayoutTables.rectSetUpperZ, scaleX, scaleY, 0, 0, 1);
		// The video starts as soon as the back button is placed.
		playVideo(videoView, videoPath);
	}

	/**
	 * A null or empty path does nothing; listeners are set after start(), and any exception is
	 * printed and ignored.
	 */
	public void playVideo(final MyVideoView videoView, final String path) {
		try {
			if (path != null && !path.equals("")) {
				videoView.setVisibility(View.VISIBLE);
				System.out.println("path :" + path);
				videoView.setVideoURI(Uri.parse(path));
				videoView.requestFocus();
				videoView.start();
				videoView.setOnCompletionListener(new SightWords18CompletionListener(this));
				videoView.setOnPreparedListener(new SightWords18PreparedListener(this));
				videoView.setOnErrorListener(new SightWords18ErrorListener(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View button) {
		// Back is the only tap handled; finishing leads to onDestroy, which frees the sound
		// player.
		if (button == backButton) {
			this.finish();
		} 
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sight_words_18);
		initialize();
		initViews();
		// Started after playVideo, through the MediaPlayer rather than the video view.
		playSound(soundPath+"sw18_sound_question.mp3");
	}

	@Override
	protected void onDestroy() {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

}

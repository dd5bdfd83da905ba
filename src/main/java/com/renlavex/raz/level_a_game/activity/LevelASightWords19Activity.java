/*
 * Runs a tap-the-picture activity for the word "cat". Six item views are placed on a 1280x720
 * design grid scaled to the screen and given their frame images, and an opening prompt sound
 * plays. Tapping an item for the first time enlarges it, shows a sentence in the subtitle, plays
 * the matching sentence sound, flags it in itemDone and starts a SightWords19TimerRunnable thread.
 * The word label and sound button replay the word's own sound, and the home button closes the
 * activity. A single MediaPlayer field is replaced on every sound and released in onDestroy.
 */
package com.renlavex.raz.level_a_game.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.LevelRectData;
import com.renlavex.raz.data.ResourceNames;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEbook;

public class LevelASightWords19Activity extends BaseActivity implements View.OnClickListener {
	Context context;
	private ImageView firstItemView;
	private ImageView secondItemView;
	private ImageView thirdItemView;
	private ImageView fourthItemView;
	private ImageView fifthItemView;
	private ImageView sixthItemView;
	private ImageView handHint;
	private ImageView soundButton;
	private ImageView homeButton;
	private TextView wordLabel;
	TextView subtitleText;
	private VideoBiz videoBiz;
	private RelativeLayout rootLayout;

	/**
	 * Ratio of the inherited screen width and height to the 1280x720 design size, set in initData.
	 * A 1920x1080 screen gives 1.5 for both, and every placement call scales the design rectangles
	 * by these values.
	 */
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	private MediaPlayer mediaPlayer = null;
	private String targetWord = "";
	private int levelNumber;
	private String basePath = "";
	private String imagesPath = "";
	private String soundFileName;
	private long lastClickTime;
	/**
	 * One flag per item view, indexed 0 to 5 in the same order as the placeView indices; a set
	 * flag makes onWordTapped ignore that item.
	 */
	private boolean[] itemDone;
	/**
	 * Rises only on the first tap of an item, because onWordTapped returns early for items already
	 * done, so it can reach at most 6.
	 */
	int answeredCount = 0;
	boolean busy = false;
	Handler handler = new SightWords19Handler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_a_sightwords_19_layout);
		initData();
		initViews();
		// Index 4 is the opening prompt; indices 0 to 3 are the sentence sounds chosen in
		// onWordTapped. This runs after initData because basePath is empty until then.
		playSound(basePath + ResourceNames.sw19SoundFiles[4]);
	}

	private void initData() {
		this.levelNumber = 19;
		this.targetWord = "cat";
		this.context = this;
		this.imagesPath = ConstantEbook.path_sightwords_levela + "images/";
		this.basePath = ConstantEbook.path_sightwords_levela;
		// Name of the word's own sound, joined with the sight-words path in onClick when the label
		// or sound button is tapped.
		soundFileName = ResourceNames.buildSoundName(levelNumber, targetWord);
		scaleX = (float) width / (float) 1280;
		scaleY = (float) height / (float) 720;
		videoBiz = new VideoBiz();
		itemDone = new boolean[6];
		for (int i = 0; i < itemDone.length; i++) {
			itemDone[i] = false;
		}
	}

	/**
	 * Puts a view at the rectangle with the given index in RECTS_226X200, scaled by scaleX and
	 * scaleY. It must run after initData, which creates videoBiz and sets the scales.
	 */
	private void placeView(View target, int index) {
		videoBiz.setViewPosition(target, index, LevelRectData.RECTS_226X200, scaleX, scaleY, 0, 0, 1);
	}

	private void initViews() {
		this.rootLayout = (RelativeLayout) findViewById(R.id.backlayout);

		this.firstItemView = (ImageView) findViewById(R.id.app_1);
		firstItemView.setOnClickListener(this);
		this.secondItemView = (ImageView) findViewById(R.id.level_a_answer_2);
		secondItemView.setOnClickListener(this);
		this.thirdItemView = (ImageView) findViewById(R.id.level_a_answer_3);
		thirdItemView.setOnClickListener(this);
		this.handHint = (ImageView) findViewById(R.id.super_fast_hand);
		handHint.setOnClickListener(this);
		this.fourthItemView = (ImageView) findViewById(R.id.level_a_answer_4);
		fourthItemView.setOnClickListener(this);
		this.fifthItemView = (ImageView) findViewById(R.id.level_a_answer_5);
		fifthItemView.setOnClickListener(this);
		this.sixthItemView = (ImageView) findViewById(R.id.level_a_answer_6);
		sixthItemView.setOnClickListener(this);
		this.homeButton = (ImageView) findViewById(R.id.home);
		homeButton.setOnClickListener(this);

		this.subtitleText = (TextView) findViewById(R.id.subtitle);
		subtitleText.setOnClickListener(this);
		this.wordLabel = (TextView) findViewById(R.id.word);
		wordLabel.setOnClickListener(this);
		wordLabel.setText(targetWord);
		this.soundButton = (ImageView) findViewById(R.id.button);
		soundButton.setOnClickListener(this);
		
		subtitleText.setVisibility(View.INVISIBLE);
		videoBiz.setViewPosition(homeButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY, 0, 0, 1);

		// The hand hint starts hidden but sits on rectangle 0, the same spot as the first item,
		// and onClick treats a tap on it as a tap on that item.
		handHint.setVisibility(View.GONE);
		placeView(handHint, 0);
		placeView(firstItemView, 0);
		placeView(secondItemView, 1);
		placeView(thirdItemView, 2);
		placeView(fourthItemView, 3);
		placeView(fifthItemView, 4);
		placeView(sixthItemView, 5);
		
		rootLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagesPath, "sw19_bg"));
		
		firstItemView.setBackgroundDrawable(CommonBitmap
				.drawableChange(imagesPath, ResourceNames.sw19CatFrames[0]));
		secondItemView.setBackgroundDrawable(CommonBitmap
				.drawableChange(imagesPath, ResourceNames.sw19CatFrames[1]));
		thirdItemView.setBackgroundDrawable(CommonBitmap
				.drawableChange(imagesPath, ResourceNames.sw19CatFrames[2]));
		fourthItemView.setBackgroundDrawable(CommonBitmap
				.drawableChange(imagesPath, ResourceNames.sw19CatFrames[3]));
		fifthItemView.setBackgroundDrawable(CommonBitmap
				.drawableChange(imagesPath, ResourceNames.sw19CatFrames[4]));
		sixthItemView.setBackgroundDrawable(CommonBitmap
				.drawableChange(imagesPath, ResourceNames.sw19CatFrames[5]));
	}

	/**
	 * Items map to sentences in pairs. Items 0 and 1 use sentence and sound 0 with the pair 6, 9;
	 * item 2 uses index 2 with 13, 16; items 3 and 4 use index 1 with 6, 9; item 5 uses index 3
	 * with 13, 16. For example, a tap on the fifth view (index 4) shows sentence 1 and plays sound
	 * 1.
	 */
	private void onWordTapped(ImageView image, int itemIndex) {
		if (itemDone[itemIndex])
			return;
		CommonAnimation.startEnlargeAnimal(image);
		SpannableString ss=null;
		if (itemIndex == 0 || itemIndex == 1) {
			ss = BaseCommon.getSpanString(ResourceNames.sw19Sentences[0], context, 6, 9);
			playSound(basePath + ResourceNames.sw19SoundFiles[0]);
		} else if (itemIndex == 2) {
			ss = BaseCommon.getSpanString(ResourceNames.sw19Sentences[2], context, 13, 16);
			playSound(basePath + ResourceNames.sw19SoundFiles[2]);
		} else if (itemIndex == 3 || itemIndex == 4) {
			ss = BaseCommon.getSpanString(ResourceNames.sw19Sentences[1], context, 6, 9);
			playSound(basePath + ResourceNames.sw19SoundFiles[1]);
		} else if (itemIndex == 5) {
			ss = BaseCommon.getSpanString(ResourceNames.sw19Sentences[3], context, 13, 16);
			playSound(basePath + ResourceNames.sw19SoundFiles[3]);
		}
		// The count and flag are updated after the sound starts, and a new timer thread is started
		// for every accepted tap.
		answeredCount++;

		itemDone[itemIndex] = true;
		subtitleText.setText(ss);
		subtitleText.setVisibility(View.VISIBLE);
		new Thread(new SightWords19TimerRunnable(this)).start();
	}

	/**
	 * Returns true only when all six flags are set, so it needs six distinct item taps; a repeat
	 * tap on a done item changes nothing.
	 */
	final boolean isAllDone() {
		for (int i = 0; i < itemDone.length; i++) {
			if (!itemDone[i])
				return false;
		}
		return true;
	}

	private void hideHandHint() {
		handHint.setVisibility(View.INVISIBLE);
		CommonAnimation.stopShouAnimation(handHint);
	}

	@Override
	public void onClick(View v) {
		if (v == wordLabel || v == soundButton) {
			playSound(ConstantEbook.path_sightwords_levela + soundFileName);
			return;
		}
		if (v == homeButton) {
			finish();
			return;
		}
		// Item taps within 800 ms of the last accepted one are dropped. With the last tap at 1000
		// ms, a tap at 1700 is ignored (700 <= 800) and a tap at 1801 is accepted. A subtitle tap
		// also passes this check and restarts the window, even though no branch below handles it.
		if (System.currentTimeMillis() - lastClickTime <= 800L)
			return;
		lastClickTime = System.currentTimeMillis();
		// A tap on the hand hint counts as a tap on the first item, and the hint is then hidden
		// and its animation stopped.
		if (v == firstItemView || v == handHint) {
			onWordTapped(firstItemView, 0);
			hideHandHint();
		} else if (v == secondItemView) {
			onWordTapped(secondItemView, 1);
		} else if (v == thirdItemView) {
			onWordTapped(thirdItemView, 2);
		} else if (v == fourthItemView) {
			onWordTapped(fourthItemView, 3);
		} else if (v == fifthItemView) {
			onWordTapped(fifthItemView, 4);
		} else if (v == sixthItemView) {
			onWordTapped(sixthItemView, 5);
		}
	}

	/**
	 * Releases any previous player before building a new one, so only one sound plays at a time.
	 * prepare() loads synchronously on the calling thread. Any failure is only printed, which
	 * leaves that unstarted player in the field for the next call or onDestroy to release.
	 */
	private void playSound(String filePath) {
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
			mediaPlayer.setDataSource(filePath);
			mediaPlayer.setLooping(false);
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		if (mediaPlayer != null) {
			try {
				mediaPlayer.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
			mediaPlayer = null;
		}
		super.onDestroy();
	}

}

/*
 * Runs a sight-word screen for the word "this" built from six tappable picture frames. The first
 * tap on a frame enlarges it, plays one of two sentence sounds and shows that sentence as a
 * caption. Later taps on the same frame do nothing. Tapping the word label or the replay button
 * plays the word's own sound, and the close button finishes the activity. Frame taps pass through
 * an 800 ms click gate. onCreate must call initData before initViews, then plays an intro sound,
 * and onDestroy releases whatever player is left.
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

public class LevelASightWords10Activity extends BaseActivity implements View.OnClickListener {
	Context context;
	private ImageView wordImage0;
	private ImageView wordImage1;
	private ImageView wordImage2;
	private ImageView hintView;
	private ImageView wordImage3;
	private ImageView wordImage4;
	private ImageView wordImage5;
	private ImageView closeButton;
	private TextView wordLabel;
	private ImageView replayButton;
	private RelativeLayout rootLayout;
	TextView captionText;
	/**
	 * One flag per frame, indexed 0 to 5 in the same order as wordImage0 to wordImage5; a frame
	 * reacts only while its flag is false.
	 */
	private boolean[] shownFlags;
	private String word = "";
	private VideoBiz videoBiz;
	private float scaleX = 1, scaleY = 1;
	private MediaPlayer player = null;
	private String wordSoundPath;
	private String levelPath = "";
	private String imagePath = "";
	/**
	 * Incremented in the same step that sets a flag, so it reaches 6 exactly when allShown turns
	 * true.
	 */
	int shownCount = 0;
	private int levelNumber = 0;
	/**
	 * Set to true on every click that passes the 800 ms gate, whether or not the click hit a
	 * frame.
	 */
	boolean clicked = false;
	private long lastClickTime = 0;
	
	Handler handler = new SightWords10Handler(this);

	private void initData() {
		levelNumber = 10;
		word = "this";
		context = this;
		imagePath = ConstantEbook.path_sightwords_levela + "images/";
		levelPath = ConstantEbook.path_sightwords_levela;
		wordSoundPath = ResourceNames.buildSoundName(levelNumber, word);
		// Both factors are taken against a 1280x720 reference, for example width 1920 and height
		// 1080 both give 1.5, and every setViewPosition call receives them.
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		shownFlags = new boolean[6];
		for (int i = 0; i < shownFlags.length; i++) {
			shownFlags[i] = false;
		}
	}

	/**
	 * Places the view in slot index of RECTS_240X249; the hint is given slot 0, the same as
	 * wordImage0, so it sits over the first frame.
	 */
	private void setWordPosition(View view, int index) {
		videoBiz.setViewPosition(view, index, LevelRectData.RECTS_240X249,
				scaleX, scaleY, 0, 0, 1.0f);
	}

	private void showWord(ImageView view, int index) {
		if (!shownFlags[index]) {
			// 显示声音，动画，文字
			CommonAnimation.startEnlargeAnimal(view);
			SpannableString spannableString = null;
			// Frames 0 to 2 share the first sentence and sound, frames 3 to 5 the second; for
			// example tapping wordImage4 shows sw10Sentences[1] and plays sw10SoundFiles[1].
			if (index == 0 || index == 1 || index == 2) {
				spannableString = BaseCommon.getSpanString(
						ResourceNames.sw10Sentences[0], context, 0, 4);
				playSound(levelPath + ResourceNames.sw10SoundFiles[0]);
			} else if (index == 3 || index == 4 || index == 5) {
				spannableString = BaseCommon.getSpanString(
						ResourceNames.sw10Sentences[1], context, 0, 4);
				playSound(levelPath + ResourceNames.sw10SoundFiles[1]);
			} else {
				spannableString = BaseCommon.getSpanString(
						ResourceNames.sw10Sentences[0], context, 0, 4);
				playSound(levelPath + ResourceNames.sw10SoundFiles[0]);
			}
			shownCount++;
			shownFlags[index] = true;
			captionText.setText(spannableString);
			captionText.setVisibility(View.VISIBLE);
			// A new background thread running SightWords10TimerRunnable starts on each first tap,
			// so one session can start up to six of them.
			new Thread(new SightWords10TimerRunnable(this)).start();
		}
	}

	/**
	 * Releases the current player before creating a new one, so a new sound cuts off the one still
	 * playing; prepare() is synchronous and loads the file on the calling thread, and any failure
	 * is only printed, leaving the sound unplayed.
	 */
	private void playSound(String path) {
		try {
			if (player != null) {
				player.release();
				player = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			player = new MediaPlayer();
			player.reset();
			player.setDataSource(path);
			player.setLooping(false);
			player.prepare();
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Must run after initData, since it reads word, imagePath, videoBiz and the scale factors that
	 * initData sets.
	 */
	private void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.layout_root);
		wordImage0 = (ImageView) findViewById(R.id.image_this0);
		wordImage0.setOnClickListener(this);
		wordImage1 = (ImageView) findViewById(R.id.image_this1);
		wordImage1.setOnClickListener(this);
		wordImage2 = (ImageView) findViewById(R.id.image_this2);
		wordImage2.setOnClickListener(this);
		hintView = (ImageView) findViewById(R.id.hint_view);
		hintView.setOnClickListener(this);
		wordImage3 = (ImageView) findViewById(R.id.image_this3);
		wordImage3.setOnClickListener(this);
		wordImage4 = (ImageView) findViewById(R.id.image_this4);
		wordImage4.setOnClickListener(this);
		wordImage5 = (ImageView) findViewById(R.id.image_this5);
		wordImage5.setOnClickListener(this);
		closeButton = (ImageView) findViewById(R.id.button_close);
		closeButton.setOnClickListener(this);
		captionText = (TextView) findViewById(R.id.caption_text);
		captionText.setOnClickListener(this);
		wordLabel = (TextView) findViewById(R.id.word_label);
		wordLabel.setOnClickListener(this);
		wordLabel.setText(word);
		replayButton = (ImageView) findViewById(R.id.button_replay);
		replayButton.setOnClickListener(this);
		// The caption stays hidden until the first frame is tapped.
		captionText.setVisibility(View.INVISIBLE);

		videoBiz.setViewPosition(closeButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY,
				0, 0, 1.0f);
		// The hint starts GONE; hideHint later makes it INVISIBLE, and in both states it is not
		// drawn.
		hintView.setVisibility(View.GONE);
		setWordPosition(hintView, 0);
		setWordPosition(wordImage0, 0);
		setWordPosition(wordImage1, 1);
		setWordPosition(wordImage2, 2);
		setWordPosition(wordImage3, 3);
		setWordPosition(wordImage4, 4);
		setWordPosition(wordImage5, 5);

		rootLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				"sw10_bg"));
		// Frame k loads the image named sw10Frames[k] from imagePath.
		wordImage0.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				ResourceNames.sw10Frames[0]));
		wordImage1.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				ResourceNames.sw10Frames[1]));
		wordImage2.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				ResourceNames.sw10Frames[2]));
		wordImage3.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				ResourceNames.sw10Frames[3]));
		wordImage4.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				ResourceNames.sw10Frames[4]));
		wordImage5.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				ResourceNames.sw10Frames[5]));
	}

	private void hideHint() {
		hintView.setVisibility(View.INVISIBLE);
		CommonAnimation.stopShouAnimation(hintView);
	}

	/**
	 * Returns false at the first unset flag and true only when all six are set.
	 */
	final boolean allShown() {
		boolean returnboolean = false;
		for (int i = 0; i < shownFlags.length; i++) {
			if (!shownFlags[i]) {
				return returnboolean;
			}
		}
		returnboolean = true;
		return returnboolean;
	}

	@Override
	public void onClick(View v) {

		// The word label and the replay button skip the 800 ms gate, so every tap on them restarts
		// the word sound built from level 10 and "this".
		if (v == wordLabel || v == replayButton) {
			
				playSound(ConstantEbook.path_sightwords_levela+wordSoundPath);
			
		} else if (v == closeButton) {
			this.finish();
		} else if (System.currentTimeMillis() - lastClickTime > 800) {
			lastClickTime = System.currentTimeMillis();
			clicked = true;
			// A tap on the hint counts as a tap on the first frame, and in both cases the hint is
			// hidden.
			if (v == wordImage0 || v == hintView) {
				showWord(wordImage0, 0);
				hideHint();
			} else {
				if (v == wordImage1) {
					showWord(wordImage1, 1);
				} else if (v == wordImage2){
					showWord(wordImage2, 2);
				}else if (v == wordImage3) {
					showWord(wordImage3, 3);
				}  else if (v == wordImage4) {
					showWord(wordImage4, 4);
				} else if (v == wordImage5) {
					showWord(wordImage5, 5);
				} 
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_levela_sightwords10);
		initData();
		initViews();
		// The intro sound sw10SoundFiles[2] plays only after the views are set up.
		playSound(levelPath+ResourceNames.sw10SoundFiles[2]);
	}

	@Override
	protected void onDestroy() {
		// Releasing here stops any sound still playing when the activity goes away; it happens
		// before super.onDestroy.
		try {
			if (player != null) {
				player.release();
				player = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

}

/*
 * Runs a tap-driven sight-word scene for the word "has". onCreate first calls initData to set
 * scale factors, paths and the word's sound name, then initViews to place the views and start the
 * idle frame animations, and then plays an opening sound. Taps on the first figure or the hand go
 * through onClick, which debounces them and calls showWord, and state stops these reveals after
 * two. Each reveal switches figures to other animations, shows a sentence, plays its sound through
 * playMusic and starts a SightWords2TimerRunnable thread. The word label and the repeat icon
 * replay the word's sound at any time.
 */
package com.renlavex.raz.level_a_game.activity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.LevelRectData;
import com.renlavex.raz.data.ResourceNames;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.R;

public class LevelASightWords2Activity extends BaseActivity implements View.OnClickListener {
	/**
	 * Scale factors from the 1280x720 design layout to the screen, set in initData; they stay 1
	 * until then.
	 */
	private float mulX = 1;
	private float mulY = 1;

	/**
	 * One flag per reveal slot; showWord sets the entry at its id argument, and onCreate reads
	 * both entries.
	 */
	private boolean[] isReset;
	private RelativeLayout root;
	private VideoBiz biz;
	private MediaPlayer player = null;
	private String rawStr = "";
	private String filePath = "";
	private String imgPath = "";
	ImageView thirdImg;
	ImageView secondImg;
	ImageView firstImg;
	private ImageView middleImg;
	private ImageView close;
	TextView textView;
	private TextView wordTextView;
	/**
	 * Number of reveals done so far: 0 before any tap, 1 after the first and 2 after the second;
	 * onClick ignores figure taps once it reaches 2.
	 */
	int state = 0;
	Context context;
	AnimationDrawable gAnimation;
	AnimationDrawable hAnimation;
	AnimationDrawable iAnimation;
	private int figureId = 0;
	private AnimationDrawable gFullAnimation;
	private AnimationDrawable gSelectAnimation;
	private ImageView repeat_img;

	boolean isRunnableFinish = false;
	private String uriPath;
	/**
	 * Time in milliseconds of the last accepted tap, used by the 800 ms debounce in onClick.
	 */
	private long lastTime = 0;
	private AnimationDrawable hFullAnimation;
	private AnimationDrawable iFullAnimation;
	ImageView hand;

	Handler handler = new SightWords2Handler(this);

	private void initData() {
		figureId = 2;
		rawStr = "has";
		context = this;
		imgPath = ConstantEbook.path_sightwords_levela + "images/";
		filePath = ConstantEbook.path_sightwords_levela;
		uriPath = ResourceNames.buildSoundName(figureId, rawStr);
		isReset = new boolean[2];
		for (int i = 0; i < isReset.length; i++) {
			isReset[i] = false;
		}
		// width and height are inherited fields; on a 1920x1080 screen mulX = 1920 / 1280 = 1.5
		// and mulY = 1080 / 720 = 1.5.
		mulX = width / 1280f;
		mulY = height / 720f;
		biz = new VideoBiz();
	}

	/**
	 * Places a view at the rectangle with index id in RECTS_295X321, scaled by mulX and mulY, so
	 * initData must run first.
	 */
	private void setViewPosition(View view, int id) {
		biz.setViewPosition(view, id, LevelRectData.RECTS_295X321, mulX, mulY, 0,
				0, 1);
	}

	/**
	 * The branch depends on state. At 0 the first figure switches to gFullAnimation and the second
	 * figure to hFullAnimation with an enlarge effect. At 1 the first figure switches to
	 * gSelectAnimation and the third figure to iFullAnimation. Each branch takes its sentence and
	 * sound at index state and then increments state.
	 */
	private void showWord(ImageView view, int id) {
		isReset[id] = true;
		SpannableString spannableString = null;
		if (state == 0) {
			setAnimation(firstImg, gFullAnimation);
			spannableString = BaseCommon.getSpanString(
					ResourceNames.sw2Sentences[state], context, 3, 6);
			setAnimation(secondImg, hFullAnimation);
			CommonAnimation.startEnlargeAnimal(secondImg);
			playMusic(filePath + ResourceNames.sw2SoundFiles[state]);
			state++;
		} else if (state == 1) {
			setAnimation(firstImg, gSelectAnimation);
			spannableString = BaseCommon.getSpanString(
					ResourceNames.sw2Sentences[state], context, 4, 7);
			setAnimation(thirdImg, iFullAnimation);
			CommonAnimation.startEnlargeAnimal(thirdImg);
			playMusic(filePath + ResourceNames.sw2SoundFiles[state]);
			state++;
		} else {
			spannableString = BaseCommon.getSpanString(
					ResourceNames.sw2Sentences[id], context, 3, 6);
		}
		textView.setText(spannableString);
		textView.setVisibility(View.VISIBLE);
		// Started after the text is shown, so each reveal launches its own thread, and two reveals
		// give two threads.
		new Thread(new SightWords2TimerRunnable(this)).start();
	}

	/**
	 * Sets the drawable before starting it, so the frames run in the given view; initViews and
	 * showWord both use this.
	 */
	final void setAnimation(ImageView view, AnimationDrawable animation) {
		view.setImageDrawable(animation);
		animation.start();
	}

	/**
	 * Releases any earlier player before it makes a new one, so only one sound plays at a time.
	 * prepare() is synchronous, so the caller waits until the file is ready. Any error, such as a
	 * missing file, is printed and ignored; the new player then stays assigned but silent until
	 * the next call or onDestroy.
	 */
	private void playMusic(String url) {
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
			player.setDataSource(url);
			player.setLooping(false);
			player.prepare();
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		root = (RelativeLayout) findViewById(R.id.layout);
		middleImg = (ImageView) findViewById(R.id.iv_0);
		firstImg = (ImageView) findViewById(R.id.iv_word0);
		secondImg = (ImageView) findViewById(R.id.iv_word1);
		thirdImg = (ImageView) findViewById(R.id.iv_word2);
		hand = (ImageView) findViewById(R.id.btn_shou);
		hand.setOnClickListener(this);

		close = (ImageView) findViewById(R.id.iv_back);
		close.setOnClickListener(this);
		textView = (TextView) findViewById(R.id.tv_word);
		textView.setOnClickListener(this);
		wordTextView = (TextView) findViewById(R.id.tv_read);
		wordTextView.setOnClickListener(this);
		wordTextView.setText(rawStr);
		repeat_img = (ImageView) findViewById(R.id.iv_read);
		repeat_img.setOnClickListener(this);
		textView.setVisibility(View.INVISIBLE);

		// The close button uses index 0 of rectSetUpperZ, while the other views use RECTS_295X321;
		// the hand gets index 0 as well, the same rectangle as firstImg.
		biz.setViewPosition(close, 0, ViewLayoutTables.rectSetUpperZ, mulX,
				mulY, 0, 0, 1);
		setViewPosition(hand, 0);
		setViewPosition(firstImg, 0);
		setViewPosition(secondImg, 2);
		setViewPosition(thirdImg, 1);
		setViewPosition(middleImg, 3);
		hand.setVisibility(View.INVISIBLE);

		root.setBackgroundDrawable(CommonBitmap.drawableChange(imgPath,
				"sw2_bg"));
		middleImg.setBackgroundDrawable(CommonBitmap.drawableChange(imgPath,
				"sw2_bg2"));
		// The three idle animations g, h and i start at the end of this method, while the Full and
		// Select sets are used only by showWord. Each builder call gets the full frame range, 0 to
		// length - 1.
		gAnimation = CommonAnimation.setData(imgPath,
				ResourceNames.llNormalFrames, 0,
				ResourceNames.llNormalFrames.length - 1);
		gFullAnimation = CommonAnimation.setDataOneOnly(imgPath,
				ResourceNames.llRightFrames, 0,
				ResourceNames.llRightFrames.length - 1);
		gSelectAnimation = CommonAnimation.setDataOneOnly(imgPath,
				ResourceNames.llLeftFrames, 0,
				ResourceNames.llLeftFrames.length - 1);
		hAnimation = CommonAnimation.setData(imgPath,
				ResourceNames.boy1Frames, 0,
				ResourceNames.boy1Frames.length - 1);
		hFullAnimation = CommonAnimation.setData(imgPath,
				ResourceNames.boy2Frames, 0,
				ResourceNames.boy2Frames.length - 1);
		iAnimation = CommonAnimation.setData(imgPath,
				ResourceNames.girl1Frames, 0,
				ResourceNames.girl1Frames.length - 1);
		iFullAnimation = CommonAnimation.setData(imgPath,
				ResourceNames.girl2Frames, 0,
				ResourceNames.girl2Frames.length - 1);

		setAnimation(firstImg, gAnimation);
		setAnimation(secondImg, hAnimation);
		setAnimation(thirdImg, iAnimation);
		startHand();
		firstImg.setOnClickListener(this);
	}

	final void startHand() {
		CommonAnimation.startShouAnimation(hand);
	}

	@Override
	public void onClick(View v) {
		// The word label and the repeat icon skip the debounce and the state check, so the word
		// sound can replay at any time.
		if (v == wordTextView || v == repeat_img) {
			playMusic(ConstantEbook.path_sightwords_levela + uriPath);
		} else if (v == close) {
			finish();
		} else {
			//判断是否超过0.8秒
			if (state < 2 && System.currentTimeMillis() - lastTime > 800) {
				// This line runs only when state is below 2 and more than 800 ms have passed. A
				// tap at 1000 ms followed by one at 1500 ms is dropped (500 ≤ 800), but one at
				// 1801 ms passes. A tap on textView, which also has this listener, restarts the
				// window without revealing anything.
				lastTime = System.currentTimeMillis();

				if (v == firstImg || v == hand) {
					showWord(firstImg, 0);
				}
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.levela_sw2);
		initData();
		initViews();
		// Right after initData both flags are still false, so sound index 2 of sw2SoundFiles plays
		// each time the activity is created.
		if (!isReset[0] && !isReset[1])
			playMusic(filePath + ResourceNames.sw2SoundFiles[2]);
	}

	@Override
	protected void onDestroy() {
		// Frees the last player so its sound stops when the screen closes.
		if (player != null) {
			player.release();
			player = null;
		}
		super.onDestroy();
	}

}

/*
 * Runs a sight-word scene for the word "I" with four tappable figures, and each figure is revealed
 * once. onCreate calls initData for scale factors, paths and four cleared flags, then initViews to
 * place the figures and assign their frame animations without starting them, and then plays an
 * opening sound. onClick debounces taps and calls showWord with the figure's index. The first
 * reveal of an index starts its animation, shows its sentence, plays its sound, sets its flag and
 * starts a SightWords4DelayedRunnable thread with that index. getIsAllReset reports whether all
 * four flags are set.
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

public class LevelASightWords4Activity extends BaseActivity implements
		View.OnClickListener {
	private float mulX = 1;
	private float mulY = 1;

	/**
	 * One flag per figure, indexes 0 to 3 matching firstImg, secondImg, thirdImg and forthImg;
	 * once a flag is set, showWord ignores that figure.
	 */
	private boolean[] isReset;
	private RelativeLayout root;
	private VideoBiz biz;
	private MediaPlayer player = null;
	private String rawStr = "";
	private String filePath = "";
	private String imgPath = "";
	ImageView firstImg;
	ImageView secondImg;
	ImageView thirdImg;
	ImageView forthImg;
	private ImageView close;
	private ImageView hand;
	TextView textView;
	private TextView wordTextView;
	/**
	 * Counts first-time reveals, so it reaches at most 4; tapping a revealed figure again does not
	 * change it.
	 */
	int state = 0;
	Context context;
	AnimationDrawable firstAnimation;
	AnimationDrawable secondAnimation;
	AnimationDrawable thirdAnimation;
	AnimationDrawable fourthAnimation;
	private int figureId = 0;

	private ImageView repeat_img;

	boolean isRunnableFinish = false;
	private String uriPath;
	/**
	 * Time in milliseconds of the last accepted tap, used by the 800 ms debounce in onClick.
	 */
	private long lastTime = 0;

	Handler handler = new SightWords4Handler(this);

	private void initData() {
		figureId = 4;
		rawStr = "I";
		context = this;
		imgPath = ConstantEbook.path_sightwords_levela + "images/";
		filePath = ConstantEbook.path_sightwords_levela;
		uriPath = ResourceNames.buildSoundName(figureId, rawStr);
		// On a 1280x800 screen mulX = 1280 / 1280 = 1.0 and mulY = 800 / 720 ≈ 1.11, so placed
		// rectangles stretch only vertically.
		mulX = width / 1280f;
		mulY = height / 720f;
		biz = new VideoBiz();
		isReset = new boolean[4];
		for (int i = 0; i < isReset.length; i++) {
			isReset[i] = false;
		}

	}

	private void setViewPosition(View view, int id) {
		biz.setViewPosition(view, id, LevelRectData.RECTS_416X460, mulX, mulY, 0,
				0, 1);
	}

	final void setViewPositionRatio(View view, int id, float ratio) {
		biz.setViewPositionScale(view, id, LevelRectData.RECTS_416X460, mulX,
				mulY, 0, 0, 1, ratio);
	}

	/**
	 * The isReset guard makes each reveal one-shot: a second tap on the same figure does nothing,
	 * and no sound plays. The figure's animation is started only here and until then stays on its
	 * first frame. Every sentence gets the same 0 and 1 range arguments. The sentence, the sound
	 * and the flag all use index id, which must be 0 to 3 to fit the flag array.
	 */
	private void showWord(ImageView view, int id) {
		if (!isReset[id]) {
			SpannableString spannableString = null;
			CommonAnimation.startEnlargeAnimal(view);
			//如果单词没有揭晓
			if (id == 0) {
				firstAnimation.start();
				spannableString = BaseCommon.getSpanString(
						ResourceNames.sw4Sentences[id], context, 0, 1);
			} else if (id == 1) {

				secondAnimation.start();

				spannableString = BaseCommon.getSpanString(
						ResourceNames.sw4Sentences[id], context, 0, 1);

			} else if (id == 2) {

				thirdAnimation.start();
				spannableString = BaseCommon.getSpanString(
						ResourceNames.sw4Sentences[id], context, 0, 1);
			} else if (id == 3) {

				fourthAnimation.start();
				spannableString = BaseCommon.getSpanString(
						ResourceNames.sw4Sentences[id], context, 0, 1);
			} else {
				spannableString = BaseCommon.getSpanString(
						ResourceNames.sw4Sentences[id], context, 0, 1);
			}
			playMusic(filePath + ResourceNames.sw4SoundFiles[id]);
			state++;
			// Set before the thread starts, so any getIsAllReset call made after that already
			// counts this figure.
			isReset[id] = true;
			textView.setText(spannableString);
			textView.setVisibility(View.VISIBLE);

			// Each first reveal starts its own thread, so four reveals start four threads, each
			// given its figure's index.
			new Thread(new SightWords4DelayedRunnable(this, id)).start();

		}
	}

	/**
	 * Releases the earlier player so sounds never overlap, and prepares synchronously before it
	 * starts. Errors are printed and ignored, which leaves a silent player assigned until the next
	 * call or onDestroy.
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
		firstImg = (ImageView) findViewById(R.id.iv_word0);
		secondImg = (ImageView) findViewById(R.id.iv_word1);
		thirdImg = (ImageView) findViewById(R.id.iv_word2);
		hand = (ImageView) findViewById(R.id.btn_shou);
		forthImg = (ImageView) findViewById(R.id.iv_word3);
		close = (ImageView) findViewById(R.id.iv_back);
		close.setOnClickListener(this);

		biz.setViewPosition(close, 0, ViewLayoutTables.rectSetUpperZ, mulX,
				mulY, 0, 0, 1);
		textView = (TextView) findViewById(R.id.tv_word);
		textView.setOnClickListener(this);
		wordTextView = (TextView) findViewById(R.id.tv_read);
		wordTextView.setOnClickListener(this);
		wordTextView.setText(rawStr);
		repeat_img = (ImageView) findViewById(R.id.iv_read);
		repeat_img.setOnClickListener(this);
		textView.setVisibility(View.INVISIBLE);

		// The hand gets index 0, the same rectangle as firstImg, and starts GONE, so it is neither
		// drawn nor given layout space.
		biz.setViewPosition(hand, 0, LevelRectData.RECTS_416X460, mulX, mulY, 0,
				0, 1);
		hand.setVisibility(View.GONE);

		biz.setViewPosition(firstImg, 0, LevelRectData.RECTS_416X460, mulX, mulY,
				0, 0, 1);
		biz.setViewPosition(secondImg, 1, LevelRectData.RECTS_416X460, mulX, mulY,
				0, 0, 1);
		biz.setViewPosition(thirdImg, 2, LevelRectData.RECTS_416X460, mulX, mulY,
				0, 0, 1);
		biz.setViewPosition(forthImg, 3, LevelRectData.RECTS_416X460, mulX, mulY,
				0, 0, 1);

		root.setBackgroundDrawable(CommonBitmap.drawableChange(imgPath,
				"sw4_bg"));

		// The four animations are only assigned to their views here; showWord starts each one on
		// that figure's first reveal.
		firstAnimation = CommonAnimation.setData(imgPath,
				ResourceNames.sw4LlFrames, 0,
				ResourceNames.sw4LlFrames.length - 1);
		secondAnimation = CommonAnimation.setData(imgPath,
				ResourceNames.sw4BirdFrames, 0,
				ResourceNames.sw4BirdFrames.length - 1);
		thirdAnimation = CommonAnimation.setData(imgPath,
				ResourceNames.sw4DogFrames, 0,
				ResourceNames.sw4DogFrames.length - 1);
		fourthAnimation = CommonAnimation.setData(imgPath,
				ResourceNames.sw4CatFrames, 0,
				ResourceNames.sw4CatFrames.length - 1);

		firstImg.setImageDrawable(firstAnimation);
		secondImg.setImageDrawable(secondAnimation);
		thirdImg.setImageDrawable(thirdAnimation);
		forthImg.setImageDrawable(fourthAnimation);
		startHand();
		firstImg.setOnClickListener(this);
		secondImg.setOnClickListener(this);
		thirdImg.setOnClickListener(this);
		hand.setOnClickListener(this);
		forthImg.setOnClickListener(this);
	}

	final void startHand() {
		CommonAnimation.startShouAnimation(hand);
	}

	/**
	 * Called on each accepted tap on firstImg or the hand, even when the first figure is already
	 * revealed.
	 */
	private void stopHand() {
		hand.setVisibility(View.INVISIBLE);
		CommonAnimation.stopShouAnimation(hand);
	}

	/**
	 * Returns false at the first unset flag and true only when all four are set. For example,
	 * {true, false, true, true} stops at index 1 and returns false.
	 */
	final boolean getIsAllReset() {
		boolean retValue = false;
		// 遍历数组
		for (int i = 0; i < isReset.length; i++) {
			if (isReset[i] == false) {
				return retValue;
			}
		}
		retValue = true;
		return retValue;
	}

	@Override
	public void onClick(View v) {
		if (v == wordTextView || v == repeat_img) {
			playMusic(ConstantEbook.path_sightwords_levela + uriPath);
		} else if (v == close) {
			finish();
		} else {
			//判断是否超过0.8秒
			if (System.currentTimeMillis() - lastTime > 800) {
				// Only the 800 ms window is checked here, not state, so unrevealed figures stay
				// tappable after others are revealed. A tap on textView also refreshes lastTime
				// without showing anything.
				lastTime = System.currentTimeMillis();

				if (v == firstImg || v == hand) {
					showWord(firstImg, 0);
					stopHand();// 关闭手
				} else if (v == secondImg) {
					showWord(secondImg, 1);
				} else if (v == thirdImg) {
					showWord(thirdImg, 2);
				} else if (v == forthImg) {
					showWord(forthImg, 3);
				}
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.levela_sw4);
		initData();
		initViews();
		// Index 4 is the entry after the four per-figure sounds at 0 to 3, and it plays once each
		// time the activity is created.
		playMusic(filePath + ResourceNames.sw4SoundFiles[4]);
	}

	@Override
	protected void onDestroy() {
		// release is wrapped in try, so an error while freeing the player still lets player be
		// cleared and super.onDestroy run.
		if (player != null) {
			try {
				player.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
			player = null;
		}
		super.onDestroy();
	}

}

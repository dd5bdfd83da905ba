/*
 * Runs a sight-word exercise in which six car images are placed from
 * SightWordsPosition.slight_words_car and get their pictures from values returned by
 * BaseCommon.getList(6). A car whose value is not above 1 is a correct pick: it plays a success
 * sound, is disabled, starts its background frame animation and slides sideways. Cars with higher
 * values shake and play an error sound. onClick accepts tile taps only while clickLocked is false
 * and more than 1200 ms after lastClickTime. Runnables given this activity are started on new
 * threads for the opening, for each pick and for finishing, and audio goes through one MediaPlayer
 * that playSound replaces.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.data.SightWordsPosition;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.MediaCommon;

public class SightWordsCarActivity extends BaseActivity implements
		View.OnClickListener {
	private String targetWord = "";// 试题
	private float scaleX = 1;
	private float scaleY = 1;
	private int spareInt1 = 0;
	private int spareInt2 = 0;
	private float spareFloat1 = 1;
	private MediaPlayer spareMediaPlayer1 = null;
	private MediaPlayer mediaPlayer = null;

	ImageView carImage1, carImage2, carImage3, carImage4, carImage5, carImage6;
	private ImageView backButton, replayButton;
	private TextView wordText;
	TextView sentenceText;
	private AnimationDrawable carAnimation1, carAnimation2, carAnimation3,
			carAnimation4, carAnimation5, carAnimation6;
	/**
	 * One value per car, indexed by car position 0..5; 0 and 1 mark correct cars and set no image,
	 * 2 and 3 show sightwords_car2, and higher values show sightwords_car3.
	 */
	private int[] randomOrder;
	private VideoBiz videoBiz;
	/**
	 * Incremented once per correct pick; each correct car is disabled afterwards, so it cannot
	 * count twice.
	 */
	int correctCount = 0;

	Context activityContext;
	boolean clickLocked = false;
	/**
	 * onClick handles tile taps only when more than 1200 ms have passed since this time.
	 */
	private long lastClickTime = 0;

	/**
	 * getArrayOrder must run here, before bindViews, which reads randomOrder when setting the car
	 * pictures.
	 */
	private void initState() {
		Intent intent = getIntent();
		targetWord = intent.getStringExtra("word");
		activityContext = this;
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		getArrayOrder();
	}

	/**
	 * 设置小车的图片
	 * 
	 * @param target
	 *            要设置图片的控件
	 * @param num
	 *            根据num值设置图片
	 */
	private void setCarImage(ImageView target, int num) {
		if (num == 0 || num == 1) {
			// 0 和 1 不设置图片
		} else if (num == 2 || num == 3) {
			target.setImageResource(R.drawable.sightwords_car2);
		} else {
			target.setImageResource(R.drawable.sightwords_car3);
		}
	}

	/**
	 * 播放指定路径的音频
	 * 
	 * @param str
	 *            音频文件路径
	 */
	final synchronized void playSound(final String str) {
		// Releases the previous player before creating a new one; the lock on the activity is the
		// same one that onDestroy takes, so the two cannot interleave.
		try {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Errors while loading or starting are printed and swallowed, leaving an unstarted player
		// in mediaPlayer.
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.reset();
			mediaPlayer.setDataSource(str);
			mediaPlayer.setLooping(false);
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 声明所有View对象
	 */
	private void bindViews() {
		carImage1 = (ImageView) findViewById(R.id.image_item1);
		carImage1.setOnClickListener(this);
		carImage2 = (ImageView) findViewById(R.id.image_item2);
		carImage2.setOnClickListener(this);
		carImage3 = (ImageView) findViewById(R.id.image_item3);
		carImage3.setOnClickListener(this);
		carImage4 = (ImageView) findViewById(R.id.image_item4);
		carImage4.setOnClickListener(this);
		carImage5 = (ImageView) findViewById(R.id.image_item5);
		carImage5.setOnClickListener(this);
		carImage6 = (ImageView) findViewById(R.id.image_item6);
		carImage6.setOnClickListener(this);
		backButton = (ImageView) findViewById(R.id.ebook_back_btn);
		backButton.setOnClickListener(this);
		sentenceText = (TextView) findViewById(R.id.text_sentence);
		sentenceText.setOnClickListener(this);
		wordText = (TextView) findViewById(R.id.text_word);
		wordText.setOnClickListener(this);
		wordText.setText(targetWord);
		replayButton = (ImageView) findViewById(R.id.replay_button);
		replayButton.setOnClickListener(this);

		// Characters 4 to 7 of "The car." are the word "car".
		SpannableString spanString = BaseCommon.getSpanString("The car.",
				activityContext, 4, 7);
		sentenceText.setText(spanString);
		sentenceText.setVisibility(View.INVISIBLE);

		videoBiz.setViewPosition(backButton, 0,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY, 0, 0, 1);
		videoBiz.setViewPositionNoSuoxiao(carImage1, 0,
				SightWordsPosition.slight_words_car, scaleX, scaleX);
		videoBiz.setViewPositionNoSuoxiao(carImage2, 1,
				SightWordsPosition.slight_words_car, scaleX, scaleX);
		videoBiz.setViewPositionNoSuoxiao(carImage3, 2,
				SightWordsPosition.slight_words_car, scaleX, scaleX);
		videoBiz.setViewPositionNoSuoxiao(carImage4, 3,
				SightWordsPosition.slight_words_car, scaleX, scaleX);
		videoBiz.setViewPositionNoSuoxiao(carImage5, 4,
				SightWordsPosition.slight_words_car, scaleX, scaleX);
		videoBiz.setViewPositionNoSuoxiao(carImage6, 5,
				SightWordsPosition.slight_words_car, scaleX, scaleX);
		// Each car's picture follows its value; e.g. if randomOrder[2] is 3, carImage3 shows
		// sightwords_car2.
		setCarImage(carImage1, randomOrder[0]);
		setCarImage(carImage2, randomOrder[1]);
		setCarImage(carImage3, randomOrder[2]);
		setCarImage(carImage4, randomOrder[3]);
		setCarImage(carImage5, randomOrder[4]);
		setCarImage(carImage6, randomOrder[5]);

		// The opening prompt plays directly here, and the speech runnable is then started on its
		// own thread.
		playSound(MediaCommon.getSightwordsTishiMp3(0));

		startSpeechThread();
	}

	private void onCarSelected(ImageView image, int num) {
		// Any value above 1 is a wrong car; the error runnable is started before the shake and the
		// error sound.
		if (randomOrder[num] > 1) {
			startErrorThread();
			CommonAnimation.shakeAnimation(activityContext, image);
			MediaCommon.playAnswerErrorEn(activityContext);

		} else {
			MediaCommon.playAnswerGoodEn(activityContext);
			// Disabling the car stops a correct car from being picked again.
			image.setEnabled(false);

			// Each car's background must be an AnimationDrawable, or the cast throws. The car at
			// index 0 stores its animation in carAnimation4, and cars 1..3 use carAnimation1..3.
			if (num == 0) {
				carAnimation4 = (AnimationDrawable) carImage1.getBackground();
				carAnimation4.start();
			} else if (num == 1) {
				carAnimation1 = (AnimationDrawable) carImage2.getBackground();
				carAnimation1.start();
			} else if (num == 2) {
				carAnimation2 = (AnimationDrawable) carImage3.getBackground();
				carAnimation2.start();
			} else if (num == 3) {
				carAnimation3 = (AnimationDrawable) carImage4.getBackground();
				carAnimation3.start();
			} else if (num == 4) {
				carAnimation5 = (AnimationDrawable) carImage5.getBackground();
				carAnimation5.start();
			} else {
				carAnimation6 = (AnimationDrawable) carImage6.getBackground();
				carAnimation6.start();
			}
			// The slide amount is column 2 of the car's position row minus 1200 for even indexes,
			// or minus 1800 for odd ones; e.g. a value of 300 gives -900 or -1500, with scaleX
			// passed along.
			if (num == 0 || num == 2 || num == 4) {
				CommonAnimation.translateAnimation1(image,
						2200, 0,
						SightWordsPosition.slight_words_car[num][2] - 1200, 0, 0,
						scaleX);
			} else {
				CommonAnimation.translateAnimation1(image,
						2200, 0,
						SightWordsPosition.slight_words_car[num][2] - 1800, 0, 0,
						scaleX);
			}
			correctCount++;
			sentenceText.setVisibility(View.VISIBLE);
			// The runnable receives the car index, so it can tell which car was picked.
			new Thread(new SightWordsCarTaskRunnable(this, num)).start();

		}

	}

	private void startSpeechThread() {
		new Thread(new SightWordsCarSoundRunnable(this)).start();
	}

	private void startErrorThread() {
		new Thread(new SightWordsCarResetRunnable(this)).start();
	}

	Handler handler = new SightWordsCarHandler(this);

	/**
	 * Starts CarFinishTask on a new thread. Unlike the other starters, it has package access.
	 */
	final void startFinalThread() {
		new Thread(new CarFinishTask(this)).start();
	}

	/**
	 * randomOrder ends up as the array that getList(6) returns; bindViews and onCarSelected index
	 * it from 0 to 5.
	 */
	private void getArrayOrder() {
		randomOrder = new int[6];
		randomOrder = BaseCommon.getList(6);

	}

	/**
	 * The word label and the replay button replay clip 16, and back closes the screen; every other
	 * tap must pass both the time gate and clickLocked.
	 */
	@Override
	public void onClick(View view) {
		if (view == wordText || view == replayButton) {
			playSound(MediaCommon.getSightwords01Mp3(16));
		} else if (view == backButton) {
			finish();
		} else if (System.currentTimeMillis() - lastClickTime > 1200) {
			if (!clickLocked && view != sentenceText) {
				clickLocked = true;
				if (view == carImage1) {
					onCarSelected(carImage1, 0);
				} else if (view == carImage2) {
					onCarSelected(carImage2, 1);
				} else if (view == carImage3) {
					onCarSelected(carImage3, 2);
				} else if (view == carImage4) {
					onCarSelected(carImage4, 3);
				} else if (view == carImage5) {
					onCarSelected(carImage5, 4);
				} else if (view == carImage6) {
					onCarSelected(carImage6, 5);

				}

			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sight_words_car);
		initState();
		bindViews();

	}

	/**
	 * Releases the player under the same lock that playSound holds, so the release cannot run in
	 * the middle of a playSound call.
	 */
	@Override
	protected void onDestroy() {
		synchronized (this) {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
		super.onDestroy();
	}

}

/*
 * Runs a sight-word exercise for the word passed in the "word" intent extra. Six image tiles are
 * placed from a fixed position table, and each tile's picture comes from one row of
 * ConstantEbook.slight_words_big, chosen at random once per screen. onClick routes each tile tap
 * to onWordSelected: a tile whose row entry is "big" is marked found once, counted and reveals the
 * sentence, while any other tile shakes and plays an error sound. Each stage starts its own
 * runnable on a new thread, and all audio goes through the single MediaPlayer that playSound
 * replaces and onDestroy releases.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Context;
import android.content.Intent;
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
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.MediaCommon;

public class SightWordsBigActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Scale from the 1280x720 design layout to the real screen, set in initState from the
	 * inherited width and height; e.g. a 1920-wide screen gives scaleX 1.5.
	 */
	private float scaleX = 1;
	private float scaleY = 1;
	private int spareInt1 = 0;
	private int spareInt2 = 0;
	private float spareFloat1 = 1;
	private MediaPlayer spareMediaPlayer1 = null;
	private MediaPlayer mediaPlayer = null;
	private String targetWord = "";
	private VideoBiz videoBiz;
	/**
	 * Row of ConstantEbook.slight_words_big used by both setWordImage and onWordSelected, so the
	 * pictures shown and the answers checked come from the same row.
	 */
	private int randomIndex;
	Context activityContext;
	/**
	 * One flag per tile, indexed 0..5 like the tiles, so a correct tile adds to clickedCount only
	 * the first time it is picked.
	 */
	private boolean[] wordFound = new boolean[6];

	private ImageView wordImage1;
	private ImageView wordImage2;
	private ImageView wordImage3;
	private ImageView wordImage4;
	private ImageView wordImage5;
	private ImageView wordImage6;
	private ImageView backButton;
	TextView sentenceText;
	private TextView wordText;
	private ImageView replayButton;

	/**
	 * Must run before bindViews, which reads targetWord, activityContext, the scale factors,
	 * videoBiz and randomIndex.
	 */
	private void initState() {
		Intent intent = getIntent();
		targetWord = intent.getStringExtra("word");
		activityContext = this;
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		randomIndex = BaseCommon.randData(5);
	}

	/**
	 * Picks a drawable from the entry at column num of the chosen row: "big" gives
	 * slight_words_big1, "igb" gives slight_words_big3, and any other entry gives
	 * slight_words_big2.
	 */
	private void setWordImage(ImageView target, int num) {
		if (ConstantEbook.slight_words_big[randomIndex][num].equals("big")) {
			target.setImageResource(R.drawable.slight_words_big1);
		} else if (ConstantEbook.slight_words_big[randomIndex][num]
				.equals("igb")) {
			target.setImageResource(R.drawable.slight_words_big3);
		} else if (ConstantEbook.slight_words_big[randomIndex][num]
				.equals("igb")) {
			target.setImageResource(R.drawable.slight_words_big2);
		} else {
			target.setImageResource(R.drawable.slight_words_big2);
		}
	}

	/**
	 * 播放指定路径的音频
	 * 
	 * @param str
	 *            音频文件路径
	 */
	final synchronized void playSound(final String str) {
		// Releases the previous player first, so at most one MediaPlayer is held at a time; the
		// method is synchronized on the activity, so concurrent callers cannot interleave a
		// release with a new setup.
		try {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Failures while loading or starting are printed and swallowed; mediaPlayer still holds
		// the new instance, and the next call or onDestroy releases it.
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.reset();
			mediaPlayer.setDataSource(str);
			mediaPlayer.setLooping(false);
			// prepare is synchronous, so the calling thread waits until the file is loaded before
			// start.
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void bindViews() {
		wordImage1 = (ImageView) findViewById(R.id.image_item1);
		wordImage1.setOnClickListener(this);
		wordImage2 = (ImageView) findViewById(R.id.image_item2);
		wordImage2.setOnClickListener(this);
		wordImage3 = (ImageView) findViewById(R.id.image_item3);
		wordImage3.setOnClickListener(this);
		wordImage4 = (ImageView) findViewById(R.id.image_item4);
		wordImage4.setOnClickListener(this);
		wordImage5 = (ImageView) findViewById(R.id.image_item5);
		wordImage5.setOnClickListener(this);
		wordImage6 = (ImageView) findViewById(R.id.image_item6);
		wordImage6.setOnClickListener(this);
		backButton = (ImageView) findViewById(R.id.ebook_back_btn);
		backButton.setOnClickListener(this);
		sentenceText = (TextView) findViewById(R.id.text_sentence);
		sentenceText.setOnClickListener(this);
		wordText = (TextView) findViewById(R.id.text_word);
		wordText.setOnClickListener(this);
		wordText.setText(targetWord);
		replayButton = (ImageView) findViewById(R.id.replay_button);
		replayButton.setOnClickListener(this);

		// Characters 2 to 5 of "A big ball." are the word "big"; the sentence stays hidden until a
		// correct tile is picked.
		SpannableString spanString = BaseCommon.getSpanString("A big ball.",
				activityContext, 2, 5);
		sentenceText.setText(spanString);
		sentenceText.setVisibility(View.INVISIBLE);

		videoBiz.setViewPosition(backButton, 0,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY, 0, 0, 1);
		// Tiles take rows 0..5 of the image position table, with scaleX passed for both axes.
		videoBiz.setViewPositionNoSuoxiao(wordImage1, 0,
				SightWordsPosition.slight_words_images, scaleX, scaleX);
		videoBiz.setViewPositionNoSuoxiao(wordImage2, 1,
				SightWordsPosition.slight_words_images, scaleX, scaleX);
		videoBiz.setViewPositionNoSuoxiao(wordImage3, 2,
				SightWordsPosition.slight_words_images, scaleX, scaleX);
		videoBiz.setViewPositionNoSuoxiao(wordImage4, 3,
				SightWordsPosition.slight_words_images, scaleX, scaleX);
		videoBiz.setViewPositionNoSuoxiao(wordImage5, 4,
				SightWordsPosition.slight_words_images, scaleX, scaleX);
		videoBiz.setViewPositionNoSuoxiao(wordImage6, 5,
				SightWordsPosition.slight_words_images, scaleX, scaleX);
		setWordImage(wordImage1, 0);
		setWordImage(wordImage2, 1);
		setWordImage(wordImage3, 2);
		setWordImage(wordImage4, 3);
		setWordImage(wordImage5, 4);
		setWordImage(wordImage6, 5);

	}

	/**
	 * A tile counts only if its entry in the chosen row is "big"; picking an already found tile
	 * does nothing more.
	 */
	private void onWordSelected(ImageView image, int num) {
		if (ConstantEbook.slight_words_big[randomIndex][num].equals("big")) {
			if (!wordFound[num]) {
				image.setImageResource(R.drawable.slight_words_big4);
				wordFound[num] = true;
				playSound(MediaCommon.getSightwords01Mp3(7));
				clickedCount++;
				sentenceText.setVisibility(View.VISIBLE);
				new Thread(new SightWordsBigHideRunnable(this)).start();
				// Two finds trigger completion: the first correct tile makes clickedCount 1, and
				// the second makes it 2 and starts BigFinishTask.
				if (clickedCount >= 2) {
                      startCompletionThread();
				}
			}
		} else {
			// Any non-"big" tile is a wrong pick: it shakes, plays the error sound and starts the
			// reset runnable.
			CommonAnimation.shakeAnimation(activityContext, image);
			MediaCommon.playAnswerErrorEn(activityContext);
			new Thread(new SightWordsBigResetRunnable(this)).start();
		}

	}

	private void startSpeechThread() {
		new Thread(new SightWordsBigSoundRunnable(this)).start();
	}

	private void startCompletionThread() {
		new Thread(new BigFinishTask(this)).start();
	}

	Handler handler = new SightWordsBigHandler(this);
	int clickedCount = 0;

	/**
	 * Set when a tile tap is accepted; while it is true, onClick ignores further tile taps.
	 */
	boolean clickLocked = false;

	/**
	 * The word label and the replay button both replay clip 6, back closes the screen, and taps on
	 * the sentence text are ignored.
	 */
	@Override
	public void onClick(View view) {
		if (view == wordText || view == replayButton) {
			playSound(MediaCommon.getSightwords01Mp3(6));
		} else if (view == backButton) {
			finish();
		} else {
			if (!clickLocked && view != sentenceText) {
				clickLocked = true;
				if (view == wordImage1) {
					onWordSelected(wordImage1, 0);
				} else if (view == wordImage2) {
					onWordSelected(wordImage2, 1);
				} else if (view == wordImage3) {
					onWordSelected(wordImage3, 2);
				} else if (view == wordImage4) {
					onWordSelected(wordImage4, 3);
				} else if (view == wordImage5) {
					onWordSelected(wordImage5, 4);
				} else if (view == wordImage6) {
					onWordSelected(wordImage6, 5);
				}
			}

		}

	}

	@Override
	protected void onDestroy() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	/**
	 * Order matters: the layout must exist before bindViews looks up views, and initState must
	 * fill the fields that bindViews reads.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sight_words_big);
		initState();
		bindViews();
		startSpeechThread();
	}

}

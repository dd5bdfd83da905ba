/*
 * Runs a one-screen sight-word game in which the user taps the images whose word is "go". One row
 * of six words is picked at random from ConstantEbook.slight_words_go; images 6 to 11 show the
 * words6a or words6b picture for their row entry, and a tap on item N or item N+6 is judged as
 * answer N. A correct answer flies the image up, plays a sound, shows the sentence and starts a
 * hide task; a wrong one shakes it, plays the error sound and starts an unlock task. The finish
 * task starts once three distinct correct answers are counted.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Context;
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
import com.renlavex.raz.data.ScreenRegionsExtra;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.MediaCommon;

public class SightWordsGoActivity extends BaseActivity implements View.OnClickListener {

	/** 标题 */
	private TextView wordView;
	/** 返回按钮 */
	private ImageView backButton;
	/** 重听按钮 */
	private ImageView replayButton;

	/**
	 * Shows "The cats go." and stays hidden until the first correct answer.
	 */
	TextView sentenceView;

	/**
	 * item0 to item5 pair with item6 to item11 by index: both images of a pair count as the same
	 * answer.
	 */
	private ImageView item0;
	private ImageView item1;
	private ImageView item2;
	private ImageView item3;
	private ImageView item4;
	private ImageView item5;
	private ImageView item6;
	private ImageView item7;
	private ImageView item8;
	private ImageView item9;
	private ImageView item10;
	private ImageView item11;

	Context context;
	/** dpi缩放比例x */
	private float scaleX = 1.0f;
	/** dpi缩放比例y */
	private float scaleY = 1.0f;
	private VideoBiz videoBiz;
	private String wordText = "";
	private int lastIndex = 0;
	private int clickCount = 0;
	private float defaultScale = 1.0f;
	private MediaPlayer effectPlayer = null;
	private MediaPlayer wordPlayer = null;

	/**
	 * Row of slight_words_go chosen once per launch by BaseCommon.randData(5); every lookup uses
	 * this row.
	 */
	private int wordSetIndex;
	/**
	 * One flag per answer index, so each "go" image counts once; tapping the same correct image
	 * twice adds 1 to correctCount, not 2.
	 */
	private boolean[] answered = new boolean[6];
	int correctCount = 0;
	boolean clickLocked = false;
	Handler handler = new SightWordsGoHandler(this);

	private void initData() {
		wordText = getIntent().getStringExtra("word");
		context = this;
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		wordSetIndex = BaseCommon.randData(5);
	}

	/**
	 * Uses words6a when the row entry at index is exactly "go" and words6b otherwise.
	 */
	private void setItemImage(ImageView view, int index) {
		if (ConstantEbook.slight_words_go[wordSetIndex][index].equals("go")) {
			view.setImageResource(R.drawable.words6a);
		} else {
			view.setImageResource(R.drawable.words6b);
		}
	}

	/**
	 * Releasing the previous player first stops any sound still playing. prepare() blocks until
	 * the file is loaded; any failure is printed and that sound stays silent.
	 */
	final void playSound(String filePath) {
		try {
			if (wordPlayer != null) {
				wordPlayer.release();
				wordPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			wordPlayer = new MediaPlayer();
			wordPlayer.reset();
			wordPlayer.setDataSource(filePath);
			wordPlayer.setLooping(false);
			wordPlayer.prepare();
			wordPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads context, videoBiz and wordSetIndex, so initData must run first.
	 */
	private void bindViews() {
		item0 = (ImageView) findViewById(R.id.stageOne_stoneA104270022);
		item0.setOnClickListener(this);
		item1 = (ImageView) findViewById(R.id.stageOne_stoneA104270023);
		item1.setOnClickListener(this);
		item2 = (ImageView) findViewById(R.id.stageOne_stoneA104270024);
		item2.setOnClickListener(this);
		item3 = (ImageView) findViewById(R.id.stageOne_stoneA104270025);
		item3.setOnClickListener(this);
		item4 = (ImageView) findViewById(R.id.stageOne_stoneA104270026);
		item4.setOnClickListener(this);
		item5 = (ImageView) findViewById(R.id.stageOne_stoneA104270027);
		item5.setOnClickListener(this);
		item6 = (ImageView) findViewById(R.id.stageOne_stoneZA20140214J);
		item6.setOnClickListener(this);
		item7 = (ImageView) findViewById(R.id.stageOne_stoneZA20140214K);
		item7.setOnClickListener(this);
		item8 = (ImageView) findViewById(R.id.stageOne_stoneZA20140214L);
		item8.setOnClickListener(this);
		item9 = (ImageView) findViewById(R.id.stageOne_stoneZA20140214R);
		item9.setOnClickListener(this);
		item10 = (ImageView) findViewById(R.id.stageTwo_stoneZA0811058391);
		item10.setOnClickListener(this);
		item11 = (ImageView) findViewById(R.id.stageTwo_stoneZA0811058392);
		item11.setOnClickListener(this);

		backButton = (ImageView) findViewById(R.id.iv_back);
		backButton.setOnClickListener(this);

		sentenceView = (TextView) findViewById(R.id.sentence);
		sentenceView.setOnClickListener(this);
		wordView = (TextView) findViewById(R.id.word);
		wordView.setOnClickListener(this);
		replayButton = (ImageView) findViewById(R.id.iv_replay);
		replayButton.setOnClickListener(this);
		// 9 and 11 are the start and end offsets of "go" in the sentence.
		SpannableString spanString = BaseCommon.getSpanString("The cats go.", context, 9, 11);
		sentenceView.setText(spanString);
		sentenceView.setVisibility(View.INVISIBLE);

		videoBiz.setViewPosition(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY, 0, 0, 1.0f);

		// Each image takes the starRegions entry with its own index, scaled by scaleX on both
		// axes.
		videoBiz.setViewPositionNoSuoxiao(item0, 0, ScreenRegionsExtra.starRegions, scaleX, scaleX);
		videoBiz.setViewPositionNoSuoxiao(item1, 1, ScreenRegionsExtra.starRegions, scaleX, scaleX);
		videoBiz.setViewPositionNoSuoxiao(item2, 2, ScreenRegionsExtra.starRegions, scaleX, scaleX);
		videoBiz.setViewPositionNoSuoxiao(item3, 3, ScreenRegionsExtra.starRegions, scaleX, scaleX);
		videoBiz.setViewPositionNoSuoxiao(item4, 4, ScreenRegionsExtra.starRegions, scaleX, scaleX);
		videoBiz.setViewPositionNoSuoxiao(item5, 5, ScreenRegionsExtra.starRegions, scaleX, scaleX);
		videoBiz.setViewPositionNoSuoxiao(item6, 6, ScreenRegionsExtra.starRegions, scaleX, scaleX);
		videoBiz.setViewPositionNoSuoxiao(item7, 7, ScreenRegionsExtra.starRegions, scaleX, scaleX);
		videoBiz.setViewPositionNoSuoxiao(item8, 8, ScreenRegionsExtra.starRegions, scaleX, scaleX);
		videoBiz.setViewPositionNoSuoxiao(item9, 9, ScreenRegionsExtra.starRegions, scaleX, scaleX);
		videoBiz.setViewPositionNoSuoxiao(item10, 10, ScreenRegionsExtra.starRegions, scaleX, scaleX);
		videoBiz.setViewPositionNoSuoxiao(item11, 11, ScreenRegionsExtra.starRegions, scaleX, scaleX);

		// Only images 6 to 11 get a word picture, from row columns 0 to 5.
		setItemImage(item6, 0);
		setItemImage(item7, 1);
		setItemImage(item8, 2);
		setItemImage(item9, 3);
		setItemImage(item10, 4);
		setItemImage(item11, 5);
	}

	/**
	 * index is both the column in the chosen row and the slot in answered.
	 */
	private void handleItemClick(ImageView item, int index) {
		if (ConstantEbook.slight_words_go[wordSetIndex][index].equals("go")) {
			if (!answered[index]) {
				CommonAnimation.translateAnimation1(item, 2000, 0, ScreenRegionsExtra.starRegions[index][2], 0, -800, scaleX);
				answered[index] = true;
				playSound(MediaCommon.getSightwords01Mp3(1));
				correctCount++;
				sentenceView.setVisibility(View.VISIBLE);
				new Thread(new SightWordsGoHideTask(this)).start();
				// correctCount rises only on a first correct tap per index, so this fires when the
				// third different "go" image is found.
				if (correctCount >= 3) {
					startFinishThread();
				}
			} else {
				// Nothing new plays for an already answered image, so the lock is lifted right
				// away.
				clickLocked = false;
			}
		} else {
			CommonAnimation.shakeAnimation(context, item);
			MediaCommon.playAnswerErrorEn(context);
			// clickLocked stays true on this path until the unlock task runs.
			new Thread(new SightWordsGoUnlockTask(this)).start();
		}
	}

	private void startIntroThread() {
		new Thread(new SightWordsGoIntroTask(this)).start();
	}

	private void startFinishThread() {
		new Thread(new SightWordsGoFinishTask(this)).start();
	}

	@Override
	public void onClick(View v) {
		// Word and replay play sound 0 even while clickLocked is set.
		if (v == wordView || v == replayButton) {
			playSound(MediaCommon.getSightwords01Mp3(0));
		} else if (v == backButton) {
			finish();
		} else if (clickLocked || v == sentenceView) {

		} else {
			// Set before dispatch, so further taps are dropped while one answer is handled.
			// Only a repeated tap on an answered "go" item sets it back to false in this class.
			clickLocked = true;
			// Either image of a pair is judged as answer N, and the fly-up or shake is applied to
			// the item0 to item5 image, not necessarily the tapped one.
			if (v == item6 || v == item0) {
				handleItemClick(item0, 0);
			} else if (v == item7 || v == item1) {
				handleItemClick(item1, 1);
			} else if (v == item8 || v == item2) {
				handleItemClick(item2, 2);
			} else if (v == item9 || v == item3) {
				handleItemClick(item3, 3);
			} else if (v == item10 || v == item4) {
				handleItemClick(item4, 4);
			} else if (v == item11 || v == item5) {
				handleItemClick(item5, 5);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sight_words_go_activity);
		initData();
		bindViews();
		// The intro starts only after every view is bound and positioned.
		startIntroThread();
	}

	@Override
	protected void onDestroy() {
		if (wordPlayer != null) {
			wordPlayer.release();
			wordPlayer = null;
		}
		super.onDestroy();
	}
}

/*
 * Runs a five-question test in which level (0 to 4) picks the topic image, choice views, planet
 * stars, progress image and hint button from tables indexed by level. A choice tap goes through
 * onChoiceClicked. Levels 0, 1 and 4 advance or end at once. Levels 2 and 3 show a tick or cross
 * and hand an attempt code to DelayedMessageTask on a new thread. finishLevel saves the reached
 * level locally, and on the server when logged in, and unlocks the next button, which opens the
 * activity matching that level. All views are placed through LevelPositions.testRects, scaled from
 * a 1280x720 design.
 */
package com.renlavex.raz.revision;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.CommonUploadLevelBiz;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.LevelPositions;
import com.renlavex.raz.ui.wear.WearSelActivity;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonAnimation;

public class TestActivity extends BaseActivity implements View.OnClickListener {

	private VideoBiz videoBiz;

	private float scaleX = 1;
	private float scaleY = 1;

	private int offsetX = 0;
	private int offsetY = 0;
	private float scale = 1;

	private ImageView backButton;
	private ImageView topicImage;
	private ImageView choiceOne, choiceTwo, choiceThree, choiceFour, choiceFive;
	private RelativeLayout stageLayout;
	private ImageView flashOne;
	private ImageView flashTwo;
	private ImageView flashThree;
	private ImageView flashFour;
	private ImageView flashFive;

	ImageView planetImage;
	private ImageView progressImage;
	private ImageView hintButton, nextButton, finishImage, secondPlanetStar;
	private ImageView planetStars[];
	private ImageView annotationImage;
	private ImageView decorViews[];
	ImageView flashViews[];

	int level = 0;
	private MediaPlayer mediaPlayer;
	private int[] topicIds = new int[] { 2, 6, 8, 21, 27 };
	/**
	 * Per level, the testRects rows of the planet stars; only level 4 has two.
	 */
	private int[][] starPositions = new int[][] { new int[] { 5 },
			new int[] { 7 }, new int[] { 10 }, new int[] { 23 },
			new int[] { 29, 30 } };
	/**
	 * Per level, the expected choice index. Rows made with new int[1] hold 0, so the first choice
	 * is correct there; level 2 needs choice 3 and then choice 1.
	 */
	private int answerIndices[/* 题号 */][/* 具体答案 */] = new int[][] {
			new int[1],
			new int[1],
			new int[] {3/* 点击两次答对 */, 1},
			new int[1],
			new int[1]};
	private int[] annotationPositions = new int[] { 32, 33, 34, 35, 36 };
	/**
	 * Per level, the testRects rows for the visible choice views; each row's length must match the
	 * same row of decorResIds.
	 */
	private int[][] decorPositions = new int[][] { new int[] { 3, 4 },
			new int[] { 3, 4 }, new int[] { 11, 12, 13, 14, 15 },
			new int[] { 24, 25, 26 }, new int[] { 3, 4 } };
	private int decorResIds[][] = new int[][] {
			new int[] { R.drawable.decor4,
					R.drawable.test_b_decor },
			new int[] { R.drawable.decor4, R.drawable.test_b_decor },
			new int[] { R.drawable.test_c_decor_1, R.drawable.test_c_decor_2,
					R.drawable.test_c_decor_3, R.drawable.test_c_decor_4,
					R.drawable.test_c_decor_5 },
			new int[] { R.drawable.test_d_decor_1, R.drawable.test_d_decor_2,
					R.drawable.test_d_decor_3 },
			new int[] { R.drawable.decor1, R.drawable.decor5 } };

	private boolean canContinue = false;
	private boolean showingHint = false;
	boolean canAnswer = true;
	Handler handler = new TestActivityHandler(this);

	/**
	 * 初始化变量
	 */
	private void initData() {
		scaleX = this.width / 1280f;
		scaleY = this.height / 720f;

		videoBiz = new VideoBiz();
	}

	final void setupLevel(int level){
		// Resets canAnswer and lays out every per-level view; level must be 0 to 4, the range of
		// the level tables.
		canAnswer = true;
		setTopicImage(level);
		setDecorViews(level);
		setPlanetStars(level);
		setProgressImage(level);
		setHintButton(level);
	}

	private void showFeedback(int index, int resId, int attempt) {
		// Shows the tick or cross on the flash frame over the tapped choice, then defers the
		// outcome by 1000 ms with attempt as its code.
		flashViews[index].setImageResource(resId);
		runAfterDelay(1000L, attempt);
	}

	private void runAfterDelay(long ms, int attempt) {
		Thread t = new Thread(new DelayedMessageTask(this, ms, attempt));
		t.start();
	}

	private void positionView(View v, int index) {
		videoBiz.setViewPosition(v, index, LevelPositions.testRects, scaleX, scaleY,
				offsetX, offsetY, scale);
	}

	/**
	 * 把闪烁框移到 index 位置并闪烁
	 */
	final void flashAnimation(ImageView v, int index) {
		positionView(v, index);
		v.startAnimation(CommonAnimation.getRepeatAlphaAnimation(1.0f, 0.2f, 500,
				Animation.INFINITE, Animation.REVERSE));
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.test_back);
		topicImage = (ImageView) findViewById(R.id.topic);
		choiceOne = (ImageView) findViewById(R.id.choice_one);
		choiceTwo = (ImageView) findViewById(R.id.choice_two);
		choiceThree = (ImageView) findViewById(R.id.choice_three);
		choiceFour = (ImageView) findViewById(R.id.choice_four);
		choiceFive = (ImageView) findViewById(R.id.choice_five);
		flashOne = (ImageView) findViewById(R.id.flash_one);
		flashTwo = (ImageView) findViewById(R.id.flash_two);
		flashThree = (ImageView) findViewById(R.id.flash_three);
		flashFour = (ImageView) findViewById(R.id.flash_four);
		flashFive = (ImageView) findViewById(R.id.flash_five);
		planetImage = (ImageView) findViewById(R.id.planet);
		progressImage = (ImageView) findViewById(R.id.progress);
		hintButton = (ImageView) findViewById(R.id.hint_button);
		nextButton = (ImageView) findViewById(R.id.next_button);
		secondPlanetStar = (ImageView) findViewById(R.id.second_planet_star);
		annotationImage = (ImageView) findViewById(R.id.annotation_image);
		stageLayout = (RelativeLayout) findViewById(R.id.stage_layout);
		finishImage = (ImageView) findViewById(R.id.finish_image);
		hintImage = (ImageView) findViewById(R.id.hint);

		decorViews = new ImageView[5];
		decorViews[0] = choiceOne;
		decorViews[1] = choiceTwo;
		decorViews[2] = choiceThree;
		decorViews[3] = choiceFour;
		decorViews[4] = choiceFive;

		flashViews = new ImageView[5];
		flashViews[0] = flashOne;
		flashViews[1] = flashTwo;
		flashViews[2] = flashThree;
		flashViews[3] = flashFour;
		flashViews[4] = flashFive;

		planetStars = new ImageView[2];
		planetStars[0] = nextButton;
		planetStars[1] = secondPlanetStar;

		positionView(backButton, 0);
		positionView(progressImage, 1);
		// Fixed rows: 0 for back, 1 for progress, 22 for the planet, 37 for the hint image; the
		// flash frames take rows 16 to 20 below.
		positionView(planetImage, 22);
		positionView(hintImage, 37);

		backButton.setOnClickListener(this);
		for (int i = 0; i < decorViews.length; i++) {
			decorViews[i].setOnClickListener(this);
		}
		for (int i = 0; i < flashViews.length; i++) {
			positionView(flashViews[i], i + 16);
		}
		hintButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		setupLevel(level);
	}

	/**
	 * 根据本关播放相应题目
	 * 
	 * @param index
	 */
	private void setTopicImage(int index) {
		positionView(topicImage, topicIds[index]);
		String nameString = "topic_" + (index + 1);
		topicImage.setImageResource(new BaseCommon().getImageId(mContext,
				nameString));
	}

	/**
	 * 过关
	 */
	final void finishLevel() {
		stageLayout.setVisibility(View.GONE);
		canContinue = true;
		finishImage.setVisibility(View.VISIBLE);
		// index picks the star and annotation rows. Level 4 reuses row 3, so the finish image sits
		// at row 23 and annotation_4 is shown.
		int index = level;
		if(level == 4){
			planetStars[0].setImageResource(R.drawable.star_5_2);
			planetStars[1].setVisibility(View.GONE);
			positionView(planetStars[0], starPositions[3][0]);
			index = level-1;
		}
		// At level 5 or above, the final star and the finish image share row 31 and annotation_5
		// is used.
		if (level >= 5) {
			planetStars[0].setImageResource(R.drawable.star_6);
			planetStars[1].setVisibility(View.GONE);
			positionView(finishImage, 31);
			positionView(planetStars[0], 31);
			index = 4;
		} else {
			positionView(finishImage, starPositions[index][0]);
		}
		setAnnotation(index);
		CommonAnimation.startShouAnimation(finishImage);
		// The reached level is saved as a string before the optional upload, so it is kept locally
		// even when not logged in.
		new CacheSp().spSetTestValue(mContext, ""+level);
		if (User.isLogin(mContext)){
			CommonUploadLevelBiz.uploadTestLevel(mContext, ""+level);
		}
	}

	/**
	 * 设置小装饰图片
	 * 
	 * @param level
	 */
	private void setDecorViews(int level) {
		int len = decorPositions[level].length;
		// Choices beyond the level's row length are hidden; for example, level 3 shows three and
		// hides two.
		for (int i = 0; i < decorViews.length; i++) {
			if (i < len) {
				decorViews[i].setVisibility(View.VISIBLE);
				positionView(decorViews[i], decorPositions[level][i]);
				decorViews[i].setImageResource(decorResIds[level][i]);
			} else {
				decorViews[i].setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 关闭音乐
	 */
	private void stopMusic() {
		try {
			if (mediaPlayer != null) {
				// Stop and release are wrapped because MediaPlayer.stop throws in an invalid
				// state; the field is cleared so playMusic starts fresh.
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置行星上的星星
	 * 
	 * @param level
	 */
	private void setPlanetStars(int level) {
		int len = starPositions[level].length;
		for (int i = 0; i < planetStars.length; i++) {
			if (i < len) {
				planetStars[i].setVisibility(View.VISIBLE);
				positionView(planetStars[i], starPositions[level][i]);
				// Level 4 uses two small images, planet_star_4_small and planet_star_5_small;
				// other levels use planet_star_ followed by level plus 1.
				String nameString = "planet_star_" + (level + 1);
				if(level == 4){
					nameString = "planet_star_" + (level + i) + "_small";
				}
				planetStars[i].setImageResource(new BaseCommon().getImageId(
						mContext, nameString));
			} else {
				secondPlanetStar.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 设置进度图片
	 * 
	 * @param level
	 */
	private void setProgressImage(int level) {
		int index = 1;
		if (level == 2) {
			index = 0;
			progressImage.setImageResource(index);
		} else {
			// Levels above 2 step back one so the names stay consecutive: levels 0, 1, 3 and 4 map
			// to progress_1 through progress_4.
			if (level > 2) {
				level--;
			}
			index = level + 1;
			String progressString = "progress_" + index;
			progressImage.setImageResource(new BaseCommon().getImageId(
					mContext, progressString));
		}
	}

	/**
	 * 设置提示按钮
	 * 
	 * @param level
	 */
	private void setHintButton(int level) {
		// Levels 2 and 3 show a hint at row 9 that replays their instructions. Level 4 shows a
		// play button at row 28 for the passage, marked by showingHint.
		if (level == 2 || level == 3) {
			hintButton.setVisibility(View.VISIBLE);
			positionView(hintButton, 9);
			hintButton.setImageResource(R.drawable.test_hint_2);
			showingHint = false;
		} else if (level == 4) {
			hintButton.setVisibility(View.VISIBLE);
			positionView(hintButton, 28);
			hintButton.setImageResource(R.drawable.listening_play_button);
			showingHint = true;
		} else {
			hintButton.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置说明图片
	 * 
	 * @param level
	 */
	private void setAnnotation(int level) {
		positionView(annotationImage, annotationPositions[level]);
		String nameString = "annotation_" + (level + 1);
		annotationImage.setImageResource(new BaseCommon().getImageId(mContext,
				nameString));
		hintImage.setVisibility(View.VISIBLE);
	}

	private ImageView hintImage;

	final void playMusic(int id) {
		stopMusic();
		// The previous player is released first, so at most one clip plays at a time.
		mediaPlayer = MediaPlayerBiz.playMusicFromResId(mContext, mediaPlayer,
				id, false);
	}

	/**
	 * Counts correct taps at level 2: 0 before choice 3 is found, 1 after.
	 */
	private int attemptCount;

	private void onChoiceClicked(int index) {
		if(canAnswer){
			canAnswer = false;
			// Taps after level passes 4 are ignored but still leave canAnswer false.
			if (level < answerIndices.length) {
				if (level == 2) {
					// Attempt codes: 1 for the first correct tap, 2 for a completed answer, 3 for
					// a wrong one.
					if (index == 3 && attemptCount == 0) {
						attemptCount = 1;
						showFeedback(index, R.drawable.tick, 1);
					} else if (index == 1 && attemptCount == 1) {
						showFeedback(index, R.drawable.tick, 2);
					} else {
						showFeedback(index, R.drawable.cross, 3);
					}
				} else if(level ==3){
					if (index == answerIndices[level][0]) {
						showFeedback(index, R.drawable.tick, 2);
					} else {
						showFeedback(index, R.drawable.cross, 3);
					}
				}else {
					// Levels 0, 1 and 4 move on right away. A correct tap sets up the next level,
					// or finishes after level 4; a wrong tap finishes at the current level.
					if (index == answerIndices[level][0]) {
						level++;
						if (level < 5) {
							setupLevel(level);
						} else {
							finishLevel();
						}
						// Entering level 2 plays its drag-and-drop instructions at once.
						if(level == 2){
							playMusic(R.raw.test_a_drag_drop);
						}
					} else {
						finishLevel();
					}
				}
			}
		}
	}

	private void startNextActivity(int level) {
		// One target for each finishing level from 0 to 5; level is the index, so it must stay in
		// that range.
		Class[] classes = new Class[] { WearSelActivity.class,
				LettersSelActivity.class, FoundationActivity.class,
				WorldMapActivity.class, WorldMapActivity.class,
				BookRoomNewActivity.class };
		startActivity(new Intent(mContext, classes[level]));
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == choiceOne) {
			onChoiceClicked(0);
		} else if (v == choiceTwo) {
			onChoiceClicked(1);
		} else if (v == choiceThree) {
			onChoiceClicked(2);
		} else if (v == choiceFour) {
			onChoiceClicked(3);
		} else if (v == choiceFive) {
			onChoiceClicked(4);
		} else if (v == hintButton) {
			if (!showingHint){
				if(level == 2){
					// At level 2 the hint replays the first instruction until choice 3 is found,
					// then the word clip.
					if(attemptCount==0){
						playMusic(R.raw.test_a_drag_drop);
					}else{
						playMusic(R.raw.test_a_word);
					}
				}else if(level == 3){
					playMusic(R.raw.test_b_intro);
				}
			} else {
				playMusic(R.raw.listening_passage_read);	
			}
		} else if (v == nextButton) {
			// canContinue is set only by finishLevel, so the next button does nothing before the
			// test ends.
			if(canContinue)
				startNextActivity(level);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_map);
		initData();
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		// Music is released before the base teardown so that no player outlives the activity.
		stopMusic();
		super.onDestroy();
		TestActivity.this.finish();
	}
}

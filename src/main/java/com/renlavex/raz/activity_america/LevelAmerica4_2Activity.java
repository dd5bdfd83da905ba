/*
 * Runs a two-stage picture quiz over a video. A background thread polls playback every 150 ms
 * against the rows of ConstantAmerica.timeAmerica4_2, where columns 0 and 1 are start and end
 * times, 3 is the next row and 4 is a cue flag, and it posts messages to a LevelAmerica42Handler.
 * In stage 0 the player picks the picture for the current questionKeys entry from four choices. In
 * stage 1 the player picks the picture for the current wordList entry from three. checkAnswer
 * updates the counters that the polling thread reads to switch stages and to post the finish
 * message. segmentId ties each polling thread to one seek, and roundReady stops a stage from
 * building a new round until the polling thread opens it again.
 */
package com.renlavex.raz.activity_america;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ConstantLayout;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.data.ConstantLayoutReading;
import com.renlavex.raz.data.ResourceIds;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantAmerica;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

public class LevelAmerica4_2Activity extends BaseActivity implements View.OnClickListener {
	/**
	 * Set to null by releaseMedia; the polling thread and the pause and resume code test for null
	 * before using it.
	 */
	MyVideoView videoView;
	/**
	 * Holds only the latest clip, because playEffect releases the previous player before it
	 * creates a new one.
	 */
	MediaPlayer effectPlayer = null;

	private ImageView backButton;
	ImageView audioButton;
	private RelativeLayout bottomPanel;
	private Button progressButton;
	private ImageView countMap;
	private ImageView choiceView1, choiceView2, choiceView3, choiceView4;
	private ImageView resultMark1, resultMark2, resultMark3, resultMark4;

	RelativeLayout sidePanel;
	private ImageView verticalImage;//bx2_w_v
	ImageView lineImage;//bx2_w_line
	private ImageView feedbackMark;

	private String imagePath;
	private VideoBiz videoBiz;
	private VideoBiz layoutBiz;

	/**
	 * Ratio of the screen to a 1280x720 design size, set in initValues and passed to every layout
	 * call.
	 */
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;

	private MediaPlayer mainPlayer = null;

	/**
	 * Set to true by a right answer; onClick ignores choice clicks while it stays true.
	 */
	boolean answered = false;
	/**
	 * Cleared while seekToSegment runs and when media is released; the polling loop leaves its
	 * timing branch while it is false.
	 */
	boolean seekDone = false;

	/**
	 * Millisecond bounds of the current timeline row, shifted earlier by delayMillis on every seek
	 * and row change.
	 */
	int startTime = 0;
	private int endTime = 0;
	/**
	 * Generation counter for polling threads: each thread keeps the value it started with and
	 * stops acting once this has moved on.
	 */
	int segmentId = 0;
	/**
	 * Lets a row whose column 4 is 1 post message 0 once; seekToSegment sets it back to true.
	 */
	boolean cueSent = true;
	/**
	 * Index of the current row in ConstantAmerica.timeAmerica4_2.
	 */
	int segmentIndex = 0;
	/**
	 * Video position saved in onPause and restored in onResume; resumeCount is 0 only for the
	 * onResume that follows onCreate.
	 */
	private int savedPosition = 0;
	private int resumeCount = 0;

	private boolean delayEnabled = false;
	private int spareIndex = 0;
	private int spareFlag = 1;
	private int lastSegment = 28;
	/**
	 * Offset from Tools.delayTime, subtracted from the table times in seekToSegment and
	 * setCirclePlay.
	 */
	private int delayMillis = 0;

	/**
	 * Targets for the two stages; setCirclePlay tests the same values, 5 and 8, as literals.
	 */
	private int maxCorrect = 5;
	private int maxWordCorrect=8;// 正确次数。
	int roundOne = 0;
	int roundTwo = 0;// 第二阶段出题次数
	int correctCount = 0;
	int wordCorrectCount=0;//看图单词答对几次!BX2phase==1的情况下
	private long lastClickTime = 0;

	private String[] questionKeys;
	private String[] candidatePool;
	private String[] choiceKeys;
	private String[] wordList;
	private String[] choiceWords;

	/**
	 * Lets startPhaseOne or startPhaseTwo build one round; setCirclePlay sets it to true again at
	 * the end of rows 5, 7 and 9.
	 */
	boolean roundReady=true;
	//第一个BX2阶段==0,第二个BX2阶段==1
	int phase=0;
	private String videoPath;//视频路径
	Context context;//Context

	/**
	 * Current position in questionKeys for stage 0 and in wordList for stage 1.
	 */
	int questionIndex=0;//题目索引
	int wordIndex=0;//当前单词索引
	// 按时间轴逻辑切换
	Handler handler = new LevelAmerica42Handler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_america_42);
		// initValues must run first, because bindViews uses the scale factors, paths and segmentId
		// that it sets.
		initValues();
		bindViews();
	}
	private void initValues(){
		context=this;
		// For example, a 1920x1080 screen gives 1920 / 1280 = 1.5 and 1080 / 720 = 1.5.
		scaleX = width / 1280.0f;
		scaleY = height / 720.0f;
		videoBiz = new VideoBiz();
		layoutBiz = new VideoBiz();
		videoPath = ConstantEp.path_reading04 + "america_level4_2.mp4";
		imagePath = ConstantEp.path_reading04 + "images/";

		segmentIndex = 0;
		// The first bounds come from row 0 without the delayMillis shift.
		startTime = ConstantAmerica.timeAmerica4_2[segmentIndex][0];
		endTime = ConstantAmerica.timeAmerica4_2[segmentIndex][1];
		answered = false;
		segmentId = 0;
		resumeCount = 0;
		delayEnabled = false;
		delayEnabled = Tools.isDelay();
		delayMillis = Tools.delayTime();
		lastSegment = ConstantAmerica.timeAmerica4_2.length - 1;

		questionIndex=0;//题目索引
		wordList=new String[8];
		// The new array is discarded at once; wordList takes the length of the shuffled bx2Words
		// copy.
		wordList=BaseCommon.geStringYiweiRand(ResourceIds.bx2Words);
		// 初始化数组
		buildQuestionLists();
	}
	// 构建选择题
	private void buildQuestionLists() {
		// Indices 0 to 8 are read below, so the list must hold at least 9 entries. Each key is the
		// value plus 1 and is later used as an index into ResourceIds.bx2Pairs.
		int[] array = BaseCommon.getList(9);

		// 设置数组（总数字）
		final int questionCount = 5;
		questionKeys = new String[questionCount];
		// 候选池
		final int poolCount = 6;
		candidatePool = new String[poolCount];
		// 选择题目数
		final int choiceCount = 4;
		choiceKeys = new String[choiceCount];//可以用的答案按钮

		// questionKeys
		for (int i = 0; i < questionCount; ++i) {
			// Only the first three questions are real picks. Slots 3 and 4 hold "0", so a list
			// starting 4, 0, 7 gives "5", "1", "8", "0", "0" before the shuffle.
			if (i < 3) {
				questionKeys[i] = (array[i] + 1) + "";
			} else {
				questionKeys[i] = "0";
			}
		}
		// candidatePool
		for (int i = 0; i < candidatePool.length; ++i) {
			// Distractors come from list positions 3 to 8, which the real questions do not use.
			candidatePool[i] = (array[i + 3] + 1) + "";
		}

		questionKeys = BaseCommon.geStringYiweiRand(questionKeys);// 题目,打乱顺序

	}
	/**
	 * feedbackMark and sidePanel become INVISIBLE and keep their layout space, while the other
	 * overlays become GONE.
	 */
	final void hideAllViews() {
		feedbackMark.setVisibility(View.INVISIBLE);
		sidePanel.setVisibility(View.INVISIBLE);
		choiceView1.setVisibility(View.GONE);
		choiceView2.setVisibility(View.GONE);
		choiceView3.setVisibility(View.GONE);
		choiceView4.setVisibility(View.GONE);
		resultMark1.setVisibility(View.GONE);
		resultMark2.setVisibility(View.GONE);
		resultMark3.setVisibility(View.GONE);
		resultMark4.setVisibility(View.GONE);
		audioButton.setVisibility(View.GONE);
	}
	/**
	 * Builds the four stage-0 choices: three distractors from the freshly shuffled pool plus the
	 * answer key.
	 */
	private void prepareChoices() {
		candidatePool = BaseCommon.geStringYiweiRand(candidatePool);
		// Keeps "c" and "k" from appearing together, as answer and distractor.
		if (questionKeys[questionIndex].equals("c")) {
			removeFromPool("k");
		} else if (questionKeys[questionIndex].equals("k")) {
			removeFromPool("c");
		}

		for (int i = 0; i < choiceKeys.length - 1; ++i) {//3个
			choiceKeys[i] = candidatePool[i];
		}

		// The answer goes into slot 3 before the shuffle, and checkAnswer compares keys, not
		// positions.
		choiceKeys[3] = questionKeys[questionIndex];
		choiceKeys = BaseCommon.geStringYiweiRand(choiceKeys);
	}

	/**
	 * Only slots 0 to 2 become choices, so a match there is replaced with slot 3. This works only
	 * if slot 3 does not hold the same key.
	 */
	private void removeFromPool(String key) {
		for (int i = 0; i < 3; ++i) {
			if (candidatePool[i].equals(key)) {
				candidatePool[i] = candidatePool[3];
			}
		}
	}

	/**
	 * Column 0 of the bx2Pairs row is the image name for drawableChange; a key that is not numeric
	 * makes parseInt throw.
	 */
	private String getChoiceText(int position) {
		return ResourceIds.bx2Pairs[Integer.parseInt(choiceKeys[position])][0];
	}

	/**
	 * Takes the first three shuffled words and skips the current word. If the word "b" is current
	 * and the shuffle starts a, b, c, then a goes to slot 0, b is skipped and c shifts into slot
	 * 1. The answer then fills slot 2. bx2Words needs at least three entries.
	 */
	private void prepareWordChoices() {
		String[] tempData = BaseCommon
				.geStringYiweiRand(ResourceIds.bx2Words);
		choiceWords = new String[3];
		boolean answerSeen = false;
		for (int i = 0; i < 3; i++) {
			if (wordList[wordIndex].equals(tempData[i])) {//答案,也就是当前单词，有重复
				answerSeen = true;
			} else {
				if (answerSeen) {
					choiceWords[i - 1] = tempData[i];
				} else {
					choiceWords[i] = tempData[i];
				}
			}
		}

		// If the answer was not among the first three, this overwrites the third word taken.
		choiceWords[2] =  wordList[wordIndex];//答案
		choiceWords = BaseCommon.geStringYiweiRand(choiceWords);
	}

	/**
	 * Each of these helpers starts a new thread per call and keeps no reference to it.
	 */
	void startFirstDelayedTask(long delay) {
		new Thread(new LevelAmerica42VoiceDelayRunnable(this, delay)).start();
	}

	private void startDelayedIndexedTask(long delay, int index) {
		new Thread(new LevelAmerica42TripleMessageRunnable(this, delay, index)).start();
	}

	void startSegmentTask(int taskId) {
		new Thread(new LevelAmerica42CirclePlayRunnable(this, taskId)).start();
	}

	void startSecondDelayedTask(long delay) {
		new Thread(new LevelAmerica42SecondVoiceDelayRunnable(this, delay)).start();
	}

	// 跳到指定的时间段并重新开始监听进度
	void seekToSegment(int index) {
		// Moves to a new timeline row and starts a fresh polling thread for it.
		try {
			seekDone = false;
			// Bumping the counter first makes the running poller see a mismatch and stop acting.
			segmentId++;
			startTime = ConstantAmerica.timeAmerica4_2[index][0] - delayMillis;
			endTime = ConstantAmerica.timeAmerica4_2[index][1] - delayMillis;
			videoView.seekTo(ConstantAmerica.timeAmerica4_2[index][0] - delayMillis);
			cueSent = true;
			segmentIndex = index;
			startSegmentTask(segmentId);
			// If any earlier step throws, seekDone stays false.
			seekDone = true;
		} catch (Exception e) {
		}
	}

		/**
		 * index is the tapped slot: 0 to 3 in stage 0, 0 to 2 in stage 1.
		 */
		private void checkAnswer(View view, int index) {
			if (phase == 0) {//第一个BX2阶段。BX2问题
				if (choiceKeys[index].equals(questionKeys[questionIndex])) {//BX2答对
					answered = true;
					showResultMark(index, true);
					// This runs before the increment, so with correctCount at 4 the fifth right
					// answer still plays its word.
					playWordSound();
					correctCount++;
					EventTracker.logEventWithValue(context,  "AnswerCorrect", "Brazil3");

					// Caps the count so the text never shows more than 5/5.
					if (correctCount > maxCorrect) {
						correctCount = maxCorrect;
					}

					progressButton.setText(correctCount + "/" + maxCorrect);
					startAdvanceTask();

					startPhaseAdvance();
				} else {
					EventTracker.logEventWithValue(context,  "AnswerIncorrect", "Brazil3");
					// A wrong answer posts message 5 and leaves answered false, so the player can
					// try again once the 800 ms debounce has passed.
					handler.sendMessage(handler.obtainMessage(5));
					showResultMark(index, false);
					CommonAnimation.shakeAnimation(context, view);
					answered = false;
				}
			} else {//第二个阶段
				if (choiceWords[index].equals(wordList[wordIndex])) {//BX2单词音频答对,包括本身和连接线
					answered = true;
					showWordMark(index, true);
					// The line image switches to the picture of the word that was matched.
					lineImage.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "iv_bx2_w_"+wordList[wordIndex]));
					playCorrectEffect();
					wordCorrectCount++;
					EventTracker.logEventWithValue(context,  "AnswerCorrect", "Brazil3");

					if (wordCorrectCount > maxWordCorrect) {
						wordCorrectCount= maxWordCorrect;
					}

					progressButton.setText(wordCorrectCount + "/" + maxWordCorrect);
				} else {
					EventTracker.logEventWithValue(context,  "AnswerIncorrect", "Brazil3");
					handler.sendMessage(handler.obtainMessage(5));
					showWordMark(index, false);
					CommonAnimation.shakeAnimation(context, view);
					answered = false;
				}
			}
		}
		/**
		 * Picks the mark that layoutChoices placed on the same row as the tapped choice; any index
		 * above 2 uses resultMark4.
		 */
		private void showResultMark(int index, boolean isRight) {
			//判断完毕对错,显示
			ImageView markView;
			if (index == 0) {
				markView = resultMark1;
			} else if (index == 1) {
				markView = resultMark2;
			} else if (index == 2) {
				markView = resultMark3;
			} else {
				markView = resultMark4;
			}

			if (isRight) {//对号
				markView.setBackgroundResource(R.drawable.bg_right);
			} else {//叉号
				markView.setBackgroundResource(R.drawable.x);
			}

			markView.setVisibility(View.VISIBLE);
		}
		private void showWordMark(int index, boolean isRight) {
			//判断完毕对错,显示
			resultMark1.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "iv_bx2_w_"+wordList[wordIndex]));
			// Rows index+5 match rows 5 to 7, where layoutRoundTwoViews places the three stage-1
			// choices, so the mark lands on the tapped picture.
			layoutBiz.setViewPositionNoSuoxiao(feedbackMark, index+5, ConstantLayout.layoutTabl_LetterStartIn, scaleX, scaleY);
			ImageView markView=feedbackMark;

			if (isRight) {//对号
				markView.setBackgroundResource(R.drawable.bg_right);
			} else {//叉号
				markView.setBackgroundResource(R.drawable.x);
			}

			markView.setVisibility(View.VISIBLE);
		}

		final void playWordSound() {//未答满时播放单词读音
			// Skips the sound once stage 0 has reached its target.
			if (correctCount < maxCorrect) {
				playEffect(ConstantEp.path_reading04 + ResourceIds.bx2Pairs[Integer.parseInt(questionKeys[questionIndex])][1] + ".mp3");
			}
		}
		final void playVoiceWord() {
			// The path is path_reading04 + "flash_v_v" + the current word + ".mp3".
			playEffect(ConstantEp.path_reading04 + "flash_v_v"
					+ wordList[wordIndex] + ".mp3");
		}
		final void playFlashSound() {
			playEffect(ConstantEp.path_reading04 + "flash_"
					+ wordList[wordIndex] + "_sound.mp3");//每一个单词对应的读音mp3的路径
		}
		private void playFlashVoiceSound(){
			playEffect(ConstantEp.path_reading04 + "flash_v_sound"
					+ ".mp3");
		}

		private void startAdvanceTask() {
			new Thread(new LevelAmerica42FlashDelayRunnable(this)).start();
		}

		// 轮询视频进度，到段尾时切换到下一段
		final void setCirclePlay(int taskId) {
			int position = 0;
			try {
				if (videoView == null) {
					return;
				}
				position = videoView.getCurrentPosition();
			} catch (Exception e) {
			}
			while (true) {
				check: {
					try {
						Thread.sleep(150L);
						// Leaving the labelled block jumps to the end-of-row step, which acts only
						// when taskId still equals segmentId.
						if (taskId != segmentId || !seekDone || videoView == null) {
							break check;
						}
						position = videoView.getCurrentPosition();
						// Posts message 0 with the row index once per row whose column 4 is 1.
						if (ConstantAmerica.timeAmerica4_2[segmentIndex][4] == 1 && cueSent) {
							cueSent = false;
							handler.sendMessage(handler.obtainMessage(0, Integer.valueOf(segmentIndex)));
						}
						if (position >= endTime) {
							break check;
						}
					} catch (Exception e) {
					}
					// This test is reached only when the try block ran to its end or threw; the
					// polling then carries on until the end time.
					if (position < endTime) {
						continue;
					}
				}
				try {
					if (videoView.isPlaying()) {
						if (taskId == segmentId) {
							// The end of rows 5, 7 and 9 opens the next round.
							if (segmentIndex == 5 || segmentIndex == 7 || segmentIndex == 9) {
								roundReady = true;
							}
							// After five right answers, rows 5 and 7 lead to row 9 and stage 1
							// instead of their usual next row.
							if (correctCount == 5 && (segmentIndex == 5 || segmentIndex == 7)) {
								segmentIndex = 9;
								phase = 1;
							} else {
								// Eight right words at the end of row 11 post message 3 and end
								// polling without picking a new row.
								if (wordCorrectCount == 8 && segmentIndex == 11) {
									handler.sendMessage(handler.obtainMessage(3));
									break;
								}
								// Rows whose column 4 is 0 move on to the row in column 3; rows
								// flagged 1 keep the same index.
								if (ConstantAmerica.timeAmerica4_2[segmentIndex][4] == 0) {
									segmentIndex = ConstantAmerica.timeAmerica4_2[segmentIndex][3];
								}
							}
							startTime = ConstantAmerica.timeAmerica4_2[segmentIndex][0] - delayMillis;
							endTime = ConstantAmerica.timeAmerica4_2[segmentIndex][1] - delayMillis;
							// Message 2 carries the thread's id so the handler can act on the
							// current row.
							handler.sendMessage(handler.obtainMessage(2, Integer.valueOf(taskId)));
						}
					}
					// A single pass ends the thread, whether or not the video was playing.
					break;
				} catch (Exception e) {
					break;
				}
			}
		}

		private void startPhaseAdvance() {
			new Thread(new Level42DelayedMessage(this)).start();
		}

		/**
		 * 退出
		 */
		private void exitActivity() {
			releaseMedia();
			finish();
		}
		/**
		 * 按键监听，监听Home键
		 */
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back releases media, finishes the activity and consumes the event; Home pauses media
			// and then falls through to the default handling.
			boolean result = false;
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				exitActivity();
				result = true;
			} else {
				if (keyCode == KeyEvent.KEYCODE_HOME) {
					pauseMedia();
				}
				result = super.onKeyDown(keyCode, event);
			}
			return result;
		}
		//答对后的效果

		private void playCorrectEffect() {
			// Starts the indexed delay task with 1000 ms and index 12, grows the vertical image
			// over 800 ms and plays the shared flash clip.
			startDelayedIndexedTask(1000, 12);
			CommonAnimation.enlargeAnimation2(verticalImage,800);
			playFlashVoiceSound();
		}
		/**
		 * ClickListener
		 */
		@Override
		public void onClick(View view) {
			// The back and audio buttons skip the debounce; audio replays the prompt for the
			// current stage.
			if (view == backButton) {
				exitActivity();
			} else {
				if (view == audioButton) {
					if (phase==0) {
						playWordSound();
						return;
					} else {
						playVoiceWord();
						return;
					}
				}
			}
			// Choice taps are debounced: after a tap at 1000 ms, a tap at 1500 ms is ignored,
			// since 500 is not more than 800.
			if (!answered && (System.currentTimeMillis() - lastClickTime) > 800) {
				lastClickTime = System.currentTimeMillis();

				if (view == choiceView1) {
					checkAnswer(choiceView1, 0);
				} else if (view == choiceView2) {
					checkAnswer(choiceView2, 1);
				} else if (view == choiceView3) {
					checkAnswer(choiceView3, 2);
				} else if (view == choiceView4) {
					// The fourth choice counts only in stage 0, because stage 1 shows three
					// pictures.
					if (phase==0) {
						checkAnswer(choiceView4, 3);
					}
				}
			}
		}

		@Override
		protected void onDestroy() {
			// Clearing seekDone and then releasing media sets videoView to null, which stops any
			// polling thread.
			seekDone = false;
			super.onDestroy();
			savedPosition = 0;
			releaseMedia();
		}
		/**
		 * 绑定控件并开始播放
		 */
		private void bindViews() {
			videoView = (MyVideoView) findViewById(R.id.vv_videoview);

			backButton = (ImageView) findViewById(R.id.iv_back_biv);
			bottomPanel = (RelativeLayout) findViewById(R.id.rl_bottom_biv);
			audioButton = (ImageView) findViewById(R.id.iv_audio);
			countMap = (ImageView) findViewById(R.id.iv_count_gh);
			progressButton = (Button) findViewById(R.id.bt_progress);
			choiceView1 = (ImageView) findViewById(R.id.iv_choice1);
			choiceView2 = (ImageView) findViewById(R.id.iv_choice2);
			choiceView3 = (ImageView) findViewById(R.id.iv_choice3);
			choiceView4 = (ImageView) findViewById(R.id.iv_choice4);
			resultMark1 = (ImageView) findViewById(R.id.iv_result_bx2_1);
			resultMark2 = (ImageView) findViewById(R.id.iv_result_bx2_2);
			resultMark3 = (ImageView) findViewById(R.id.iv_result_bx2_3);
			resultMark4 = (ImageView) findViewById(R.id.iv_result_bx2_4);

			sidePanel=(RelativeLayout) findViewById(R.id.vc_bx2_w_panel);
			
			verticalImage=(ImageView)findViewById(R.id.iv_bx2_w);
			lineImage=(ImageView)findViewById(R.id.iv_bx2_line_w);
			feedbackMark=(ImageView)findViewById(R.id.iv_bx2_words_image);
			backButton.setOnClickListener(this);
			choiceView1.setOnClickListener(this);
			choiceView2.setOnClickListener(this);
			choiceView3.setOnClickListener(this);
			choiceView4.setOnClickListener(this);
			audioButton.setOnClickListener(this);
			// Positions come from layout tables by row index, scaled by scaleX and scaleY.
			layoutBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(progressButton, 14, ConstantLayout.layoutTabl_DownSeekBG, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(audioButton, 0, ConstantLayoutReading.layout_Tabl_Reading_work_pos, scaleX, scaleY);
			progressButton.setText("0/" + maxCorrect);
			layoutChoices();
			// Background music and the opening clip start, then the first poller, then the video.
			playBackgroundMusic(MediaCommon.getAmerica4_2Mp3(0));
			playEffect(MediaCommon.getAmerica4_2Mp3(1));
			startSegmentTask(segmentId);
			videoBiz.playVideo(videoView, videoPath);
		}
		/*设置控件位置*/
		private void layoutChoices() {
			// Each result mark shares a row with its choice, rows 0 to 3, so the mark sits over
			// the tapped picture.
			layoutBiz.setViewPositionNoSuoxiao(choiceView1, 0, ConstantLayout.layoutTabl_LetterStartIn, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(choiceView2, 1, ConstantLayout.layoutTabl_LetterStartIn, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(choiceView3, 2, ConstantLayout.layoutTabl_LetterStartIn, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(choiceView4, 3, ConstantLayout.layoutTabl_LetterStartIn, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(resultMark1, 0, ConstantLayout.layoutTabl_LetterStartIn, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(resultMark2, 1, ConstantLayout.layoutTabl_LetterStartIn, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(resultMark3, 2, ConstantLayout.layoutTabl_LetterStartIn, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(resultMark4, 3, ConstantLayout.layoutTabl_LetterStartIn, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(countMap, 4, ConstantLayout.layoutTabl_LetterStartIn, scaleX, scaleY);
			countMap.setBackgroundDrawable(CommonBitmap.drawableChange(
					imagePath, ResourceIds.countIds[0]));
		}
		/*第二题用到的图片控件*/
		final void layoutRoundTwoViews() {
			// Stage 1 moves the three choices to rows 5 to 7, stacks both prompt images on row 8
			// and moves the count image to row 10.
			layoutBiz.setViewPositionNoSuoxiao(choiceView1, 5, ConstantLayout.layoutTabl_LetterStartIn, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(choiceView2, 6, ConstantLayout.layoutTabl_LetterStartIn, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(choiceView3, 7, ConstantLayout.layoutTabl_LetterStartIn, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(verticalImage, 8, ConstantLayout.layoutTabl_LetterStartIn, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(lineImage, 8, ConstantLayout.layoutTabl_LetterStartIn, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(countMap, 10, ConstantLayout.layoutTabl_LetterStartIn, scaleX, scaleY);
		}

		/** 第一阶段出题 */
		final void startPhaseOne() {
			// Runs only while roundReady is true, so repeated calls within one row do not
			// reshuffle the choices.
			if (roundReady) {
				prepareChoices();
				roundReady=false;
				progressButton.setText(correctCount + "/" + maxCorrect);
				choiceView1.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, getChoiceText(0)));
				choiceView2.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, getChoiceText(1)));
				choiceView3.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, getChoiceText(2)));
				choiceView4.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, getChoiceText(3)));
				showRoundViews();
				roundOne++;
				// Caps the stage-0 round count at 5; roundTwo is capped at 8 in the same way.
				if (roundOne > 5) {
					roundOne = 5;
				}
			}

		}
		final void startPhaseTwo() {
			if (roundReady) {
				// Same gate as startPhaseOne, but it fills only three choices, from choiceWords.
				prepareWordChoices();
				roundReady=false;
				progressButton.setText(wordCorrectCount + "/" + maxWordCorrect);
				//bx3
				choiceView1.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "iv_bx3_"+choiceWords[0]));
				choiceView2.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "iv_bx3_"+choiceWords[1]));
				choiceView3.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "iv_bx3_"+choiceWords[2]));
				//bx2_w_v
				verticalImage.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "iv_bx2_w_v"));
				//bx2_w_line
				lineImage.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "iv_bx2_w_line"));
				countMap.setBackgroundDrawable(CommonBitmap.drawableChange(
						imagePath, "iv_count_map"));
				showRoundViews();
				roundTwo++;
				if (roundTwo > 8) {
					roundTwo = 8;
				}
			}

		}

		private void showRoundViews() {
			choiceView1.setVisibility(View.VISIBLE);
			choiceView2.setVisibility(View.VISIBLE);
			choiceView3.setVisibility(View.VISIBLE);
			choiceView4.setVisibility(View.VISIBLE);
			resultMark1.setVisibility(View.GONE);
			// Shows the four-choice layout in stage 0 and the three-choice layout with the side
			// panel in stage 1. It also hides the marks left from the last round.
			if (phase==0) {
				//bx2正式开始
				sidePanel.setVisibility(View.GONE);
				choiceView4.setVisibility(View.VISIBLE);
			} else {
				//bx3正式开始
				choiceView4.setVisibility(View.GONE);
				sidePanel.setVisibility(View.VISIBLE);
				verticalImage.setVisibility(View.VISIBLE);
				lineImage.setVisibility(View.VISIBLE);
			}

			resultMark2.setVisibility(View.GONE);
			resultMark3.setVisibility(View.GONE);
			resultMark4.setVisibility(View.GONE);
			bottomPanel.setVisibility(View.VISIBLE);

			progressButton.setVisibility(View.VISIBLE);
			audioButton.setVisibility(View.VISIBLE);
			countMap.setVisibility(View.VISIBLE);
		}

		private void releaseMedia() {
			seekDone = false;
			try {
				// Each player is released and set to null, so later calls skip it.
				if (mainPlayer != null) {
					mainPlayer.release();
					mainPlayer = null;
				}
				if (videoView != null) {
					videoView.stopPlayback();
					videoView = null;
				}
				if (effectPlayer != null) {
					effectPlayer.release();
					effectPlayer = null;
				}
			} catch (Exception e) {
			}
		}

		private void pauseMedia() {
			try {
				// Pauses whichever players still exist; errors are swallowed.
				if (videoView != null) {
					videoView.pause();
				}
				if (mainPlayer != null) {
					mainPlayer.pause();
				}
				if (effectPlayer != null) {
					effectPlayer.pause();
				}
			} catch (Exception e) {
			}
		}

		/** 停止播放 */
		@Override
		protected void onPause() {
			super.onPause();
			try {
				if (videoView != null) {
					// The saved position is replayed by onResume.
					savedPosition = videoView.getCurrentPosition();
				}
			} catch (Exception e) {
			}

			getWindow().getDecorView().setKeepScreenOn(false);

			pauseMedia();
			// Also pauses the shared player in MediaCommon.
			MediaCommon.pauseMediaplay();
		}
		/** 继续播放 */
		@Override
		protected void onResume() {
			super.onResume();
			getWindow().getDecorView().setKeepScreenOn(true);

			try {
				// Skips the onResume that follows onCreate. Later it restarts the video at the
				// saved spot and starts a new poller under a new id, which makes the old one stop
				// acting.
				if (resumeCount > 0) {
					if (videoView != null) {
						videoView.start();
						videoView.seekTo(savedPosition);//恢复的时候跳到相应的时间点
						segmentId++;
						startSegmentTask(segmentId);
					}
				}
				if (mainPlayer != null) {
					if (!mainPlayer.isPlaying()) {
						mainPlayer.start();
					}
				}
			} catch (Exception e) {
			}
			resumeCount++;
		}
		// 循环播放背景音乐
		public void playBackgroundMusic(String videoPath2) {
			try {
				mainPlayer = new MediaPlayer();
				mainPlayer.reset();
				mainPlayer.setDataSource(videoPath2);
				mainPlayer.setLooping(true);
				// prepare() loads the file synchronously before start; looping keeps the music
				// going.
				mainPlayer.prepare();
				mainPlayer.start();
				mainPlayer.setOnCompletionListener(new LevelAmerica42CompletionListener(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void playEffect(String videoPath2) {
			try {
				// Releasing the old player first keeps only one effect playing.
				if (effectPlayer != null)

				{
					effectPlayer.release();
					effectPlayer = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				effectPlayer = new MediaPlayer();
				effectPlayer.reset();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Each step has its own try, so a failure is printed and the later steps are still
			// attempted.
			try {
				effectPlayer.setDataSource(videoPath2);
				effectPlayer.setLooping(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				effectPlayer.prepare();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				effectPlayer.start();
				effectPlayer.setOnCompletionListener(new LevelAmerica42ReleaseOnCompletionListener(this));
				effectPlayer.setOnErrorListener(new LevelAmerica42ReleaseOnErrorListener(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
}

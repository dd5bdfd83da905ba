/*
 * Runs a two-mode listening quiz over one video split into segments, each row of
 * ConstantAsia.timeAsia4_1 giving a start, an end, a next segment and an event flag. bindViews
 * starts the music, the video and a polling thread (setCirclePlay) that reads the play position
 * every 150 ms. At each segment end that thread chains to the next segment, returns to mode
 * selection, or posts a message to the handler. The stage field switches between mode selection
 * (0), a four-picture word mode (1) and a five-card mode (2), and refreshStage lays out and fills
 * the views for the current stage. Taps are judged against sequence or cardGroups and counted in
 * answeredCount, while playToken ties each polling thread to the latest seek so older threads
 * stop.
 */
package com.renlavex.raz.activity_asia;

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
import com.renlavex.raz.data.ItemPosition;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantAsia;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

public class LevelAsia4_1Activity extends BaseActivity implements View.OnClickListener {
	/**
	 * Ratios of the screen to the 1280x720 design size, applied to every position from
	 * ItemPosition and ViewLayoutTables.
	 */
	private float scaleX = 1, scaleY = 1;
	Context context;

	MyVideoView videoView;
	private ImageView backButton;// 返回
	ImageView replayButton;// 重播
	private ImageView countImage, optionOne, optionTwo,
			optionThree, optionFour, optionFive, wordImage,
			resultImage, spareButton;

	private ImageView choiceOne;
	private ImageView choiceTwo;

	private Button progressLabel;

	/**
	 * Filled by refreshStage from getList(4) in mode one or getList(5) in mode two; onClick passes
	 * entry i to onOptionTapped for option i.
	 */
	private int[] optionIndices; // 当前选项中的图片index

	/**
	 * In mode one, entry answeredCount modulo 4 picks both the wordItems row being asked and the
	 * option index counted as right.
	 */
	private int[] sequence; // 音标index

	/**
	 * One flag per mode, set when that mode is picked; with both set, the polling thread posts
	 * message 3 at the closing segments.
	 */
	private boolean[] chosenFlags;

	private String videoPath, imagePath;

	private VideoBiz layoutBiz, videoBiz;

	RelativeLayout playLayout;// 关卡游戏布局

	private RelativeLayout selectLayout;// 模式自由选择布局

	private MediaPlayer loopPlayer = null;// 背景音乐播放器
	MediaPlayer effectPlayer = null;// 音效播放播放器

	boolean inputEnabled = false;
	boolean videoPlaying = false;

	/**
	 * playToken is raised by every seek and resume, and a polling thread keeps working only while
	 * its own token still equals it.
	 */
	int segmentStart = 0, playToken = 0;
	private int segmentEnd = 0;
	/**
	 * Lets the event message of a flagged segment be sent once per seek instead of on every 150 ms
	 * poll.
	 */
	boolean eventPending = true;
	int currentSegment = 0;
	private int savedPosition = 0, resumeCount = 0;
	private boolean delayEnabled = false;
	private int pendingCount = 0;
	int stage = 0;// 0:模式选择; 1:模式一; 2:模式二;
	/**
	 * lastSegment is replaced in initLevel by the last row index of the segment table; delayOffset
	 * is subtracted from every segment time.
	 */
	private int spareCount = 2, lastSegment = 98, delayOffset = 0;// 延时值
	private int maxOptions = 4;
	int answeredCount = 0;// 当前阶段的回答正确数
	/**
	 * Raised by each refreshStage call; the polling thread sends the player back to mode selection
	 * only while it is below 16.
	 */
	int retryCount = 0;// 回合刷新次数,最多18

	boolean firstPass = true;// 第一次运行标识

	/**
	 * Time of the last accepted tap, used by onClick to drop taps less than 800 ms apart.
	 */
	private long lastTapTime = 0L;

	int selectedIndex = 0;// 模式选择标识

	Handler handler = new LevelAsia4_1MessageHandler(this);

	/**
	 * Must run before bindViews, which needs the scale factors, videoBiz and videoPath; for a
	 * 1920x1080 screen both factors come out as 1.5.
	 */
	private void initLevel() {
		context = this;
		scaleX = width / 1280F;
		scaleY = height / 720F;
		videoBiz = new VideoBiz();
		videoPath = ConstantEp.path_reading03 + "asia_level4_1.mp4";
		imagePath = ConstantEp.path_reading03 + "images/";
		currentSegment = 0;
		segmentStart = ConstantAsia.timeAsia4_1[currentSegment][0];
		segmentEnd = ConstantAsia.timeAsia4_1[currentSegment][1];
		inputEnabled = false;
		playToken = 0;
		resumeCount = 0;
		delayEnabled = false;
		// The device delay value is read once here and later shifts every seek and segment end
		// earlier by this many milliseconds.
		delayEnabled = Tools.isDelay();
		delayOffset = Tools.delayTime();
		lastSegment = ConstantAsia.timeAsia4_1.length - 1;
		sequence = BaseCommon.getList(8);
		answeredCount = 0;
		chosenFlags = new boolean[2];
		chosenFlags[0] = false;
		chosenFlags[1] = false;
	}

	/**
	 * Rebuilds the screen for the current stage: new option order, positions, pictures, counter
	 * text and the spoken or played prompt.
	 */
	void refreshStage(int value) {
		firstPass = false;
		if (stage == 1)
			optionIndices = BaseCommon.getList(4);
		else if (stage == 2)
			optionIndices = BaseCommon.getList(5);

		layoutBiz.setViewPositionNoSuoxiao(choiceOne, 0, ItemPosition.levelPositions, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(choiceTwo, 1, ItemPosition.levelPositions, scaleX, scaleY);

		if (stage == 1 || stage == 2) {
			optionOne.setVisibility(View.VISIBLE);
			optionTwo.setVisibility(View.VISIBLE);
			optionThree.setVisibility(View.VISIBLE);
			optionFour.setVisibility(View.VISIBLE);
			replayButton.setVisibility(View.VISIBLE);
		}
		
		if (stage == 1) {
			layoutBiz.setViewPositionNoSuoxiao(optionOne, 2, ItemPosition.levelPositions, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(optionTwo, 3, ItemPosition.levelPositions, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(optionThree, 4, ItemPosition.levelPositions, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(optionFour, 5, ItemPosition.levelPositions, scaleX, scaleY);
			optionFive.setVisibility(View.INVISIBLE);
		} else if (stage == 2) {
			layoutBiz.setViewPositionNoSuoxiao(optionOne, 8, ItemPosition.levelPositions, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(optionTwo, 9, ItemPosition.levelPositions, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(optionThree, 10, ItemPosition.levelPositions, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(optionFour, 11, ItemPosition.levelPositions, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(optionFive, 12, ItemPosition.levelPositions, scaleX, scaleY);
			optionFive.setVisibility(View.VISIBLE);
		}

		if (stage == 1) {
			layoutBiz.setViewPositionNoSuoxiao(wordImage, 6, ItemPosition.levelPositions, scaleX, scaleY);
			layoutBiz.setViewPositionNoSuoxiao(countImage, 7, ItemPosition.levelPositions, scaleX, scaleY);
			wordImage.setVisibility(View.VISIBLE);
		} else if (stage == 2) {
			layoutBiz.setViewPositionNoSuoxiao(countImage, 14, ItemPosition.levelPositions, scaleX, scaleY);
			wordImage.setVisibility(View.INVISIBLE);
		}

		layoutBiz.setViewPositionNoSuoxiao(replayButton, 33, ItemPosition.buttonPositions, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(progressLabel, 34, ItemPosition.buttonPositions, scaleX, scaleY);

		// Mode one shows the wordItems column 0 picture for each option; mode two shows the cards
		// of the group picked by answeredCount / 2.
		if (stage == 1) {
			optionOne.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
					ItemPosition.wordItems[optionIndices[0]][0]));
			optionTwo.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
					ItemPosition.wordItems[optionIndices[1]][0]));
			optionThree.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
					ItemPosition.wordItems[optionIndices[2]][0]));
			optionFour.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
					ItemPosition.wordItems[optionIndices[3]][0]));
			setBgWord(true);
		} else if (stage == 2) {
			optionOne.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
					cardImageName(0)));
			optionTwo.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
					cardImageName(1)));
			optionThree.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
					cardImageName(2)));
			optionFour.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
					cardImageName(3)));
			optionFive.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
					cardImageName(4)));
		}
		
		if (stage == 1) {
			countImage.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
					"iv_china_f1_count_1"));
		} else if (stage == 2) {
			countImage.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
					"iv_china_f1_count_2"));
		}

		resultImage.setVisibility(View.GONE);

		if (stage == 1) {
			wordImage.setVisibility(View.VISIBLE);
		} else if (stage == 2) {
			wordImage.setVisibility(View.INVISIBLE);
		}

		countImage.setVisibility(View.VISIBLE);
		progressLabel.setVisibility(View.VISIBLE);
		replayButton.setVisibility(View.VISIBLE);

		if (stage == 0) {
			selectLayout.setVisibility(View.VISIBLE);
			playLayout.setVisibility(View.INVISIBLE);

			choiceOne.setVisibility(View.VISIBLE);
			choiceTwo.setVisibility(View.VISIBLE);
			choiceOne.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
					"iv_china_select_1"));
			choiceTwo.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
					"iv_china_select_2"));

			// A mode already played is hidden so only the other one is offered.
			if (chosenFlags[0]) {
				choiceOne.setVisibility(View.INVISIBLE);
			} else if (chosenFlags[1]) {
				choiceTwo.setVisibility(View.INVISIBLE);
			}

			replayButton.setVisibility(View.INVISIBLE);
		} else {
			selectLayout.setVisibility(View.INVISIBLE);
			playLayout.setVisibility(View.VISIBLE);
		}

		// Mode two counts pairs, so answeredCount 5 shows as "2/4".
		if (stage == 1) {
			progressLabel.setText(new StringBuilder(String.valueOf(answeredCount))
					.append("/8").toString());
		} else if (stage == 2) {
			progressLabel.setText(new StringBuilder(String.valueOf(answeredCount / 2))
					.append("/4").toString());
		}

		// The first round of mode one waits 1.5 s through runAfterDelay before the prompt; later
		// rounds play it at once.
		if (stage == 1) {
			if (answeredCount == 0) {
				runAfterDelay(1500L);
			} else {
				playPrompt();
			}
		} else if (stage == 2) {
			playEffect(MediaCommon.getAsia4_1Mp3(3));
		}

		++retryCount;
		if (retryCount > 18)
			retryCount = 18;
	}

	
	private void runAfterDelay(long delayMillis) {
		new Thread(new LevelAsia4_1DelayedMessageTask(this, delayMillis)).start();
	}

	
	private void scheduleStep(long delayMillis, int messageWhat) {
		new Thread(new LevelAsia4_1DelayedMessageWhatTask(this, delayMillis, messageWhat)).start();
	}

	/**
	 * Picking mode one schedules message 12 after 1 s and jumps to segment 5; picking mode two
	 * plays sound 8 and jumps to segment 25.
	 */
	private void onChoiceTapped(View view, int index) {
		CommonAnimation.flopAnimation(context,view);
		selectedIndex = index;
		chosenFlags[index] = true;
		if (index == 0) {
			choiceTwo.setVisibility(View.INVISIBLE);
			stage = 1;
			scheduleStep(1000L, 12);
			seekToSegment(5);
		} else if (index == 1) {
			choiceOne.setVisibility(View.INVISIBLE);
			stage = 2;
			playEffect(MediaCommon.getAsia4_1Mp3(8));
			seekToSegment(25);
		}

	}

	private void onOptionTapped(View view, int optionIndex, int slot) {
		// After a mode's eighth right answer its options stay up while the video moves on; a tap
		// then is not judged, as answeredCount is past sequence and cardGroups.
		if (answeredCount == 8)
			return;
		if (stage == 1) {
			// For example, if sequence[3] is 6, then 6 % 4 = 2, so on the fourth question only the
			// option whose index is 2 counts as right.
			if (optionIndex == sequence[answeredCount] % 4) {
				// Called before answeredCount is raised, so it replays the word that was just
				// answered.
				playPrompt();
				answeredCount++;
				//刷新计数 
				progressLabel.setText(new StringBuilder(String.valueOf(answeredCount)).append("/8").toString());
				// The mark goes to position slot + 2, the same entry that refreshStage used for
				// that option in mode one.
				layoutBiz.setViewPositionNoSuoxiao(resultImage, slot + 2, ItemPosition.levelPositions, scaleX, scaleY);
				resultImage.setBackgroundResource(R.drawable.iv_china_select2);
				//显示正确
				scheduleStep(800L, 13);
			} else {
				MediaCommon.playFuxiError(context);
				layoutBiz.setViewPositionNoSuoxiao(resultImage, slot + 2, ItemPosition.levelPositions, scaleX, scaleY);
				resultImage.setBackgroundResource(R.drawable.iv_new_wrong);
				// A wrong tap clears inputEnabled and leaves answeredCount unchanged, so the same
				// question stays open.
				inputEnabled = false;
			}
			resultImage.setVisibility(View.VISIBLE);
		} else if (stage == 2) {
			// Each group of five cards holds right cards with values 5 to 8, each with its own
			// sound; two right taps finish a group.
			int cardValue = ItemPosition.cardGroups[answeredCount / 2][slot];
			if ((cardValue == 5) || (cardValue == 6) || (cardValue == 7) || (cardValue == 8)) {
				answeredCount = (1 + answeredCount);
				if (cardValue == 5) {
					playEffect(MediaCommon.getAsia4_1Mp3(7));
				} else if (cardValue == 6) {
					playEffect(MediaCommon.getAsia4_1Mp3(5));
				} else if (cardValue == 7) {
					playEffect(MediaCommon.getAsia4_1Mp3(6));
				} else if (cardValue == 8) {
					playEffect(MediaCommon.getAsia4_1Mp3(4));
				}
				//刷新计数  
				progressLabel.setText(new StringBuilder(String.valueOf(answeredCount / 2)).append("/4").toString());
				CommonAnimation.flopAnimation(context, view);
				// Message 13 is scheduled only after the second right card of a group, when
				// answeredCount becomes even.
				if (answeredCount % 2 == 0)
					scheduleStep(800L, 13);
			} else {
				MediaCommon.playFuxiError(context);
				CommonAnimation.shakeAnimation(context, view);
				inputEnabled = false;
			}
		}
	}

	/**
	 * Pads values below 10 with one zero: card 7 gives "iv_china_f1_card_07" and card 12 gives
	 * "iv_china_f1_card_12".
	 */
	private String cardImageName(int slot) {
		int card = ItemPosition.cardGroups[(answeredCount / 2)][slot];
		String name = "iv_china_f1_card_";
		if (card < 10)
			name = name + '0';
		return name + card;
	}

	/**
	 * Finds the views, places the back button and wires the click listener, then starts the music,
	 * the intro sound, the polling thread and the video, in that order.
	 */
	private void bindViews() {
		videoView = (MyVideoView) findViewById(R.id.video_view);
		backButton = (ImageView) findViewById(R.id.level_back);
		layoutBiz = new VideoBiz();
		layoutBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);

		backButton.setOnClickListener(this);
		playLayout = (RelativeLayout) findViewById(R.id.play_layout);

		selectLayout = (RelativeLayout) findViewById(R.id.rl_select);

		spareButton = (ImageView) findViewById(R.id.level_spare2);
		spareButton.setOnClickListener(this);
		replayButton = (ImageView) findViewById(R.id.level_replay);
		countImage = (ImageView) findViewById(R.id.level_count);
		progressLabel = (Button) findViewById(R.id.level_progress);
		optionOne = (ImageView) findViewById(R.id.level_1);
		optionTwo = (ImageView) findViewById(R.id.level_2);
		optionThree = (ImageView) findViewById(R.id.level_3);
		optionFour = (ImageView) findViewById(R.id.level_4);
		optionFive = (ImageView) findViewById(R.id.level_5);
		wordImage = (ImageView) findViewById(R.id.level_word);
		resultImage = (ImageView) findViewById(R.id.level_result);

		choiceOne = (ImageView) findViewById(R.id.iv_select_1);
		choiceTwo = (ImageView) findViewById(R.id.iv_select_2);

		choiceOne.setOnClickListener(this);
		choiceTwo.setOnClickListener(this);

		optionOne.setOnClickListener(this);
		optionTwo.setOnClickListener(this);
		optionThree.setOnClickListener(this);
		optionFour.setOnClickListener(this);
		optionFive.setOnClickListener(this);

		replayButton.setOnClickListener(this);

		playLoopMusic(MediaCommon.getAsia4_1Mp3(0));
		playEffect(MediaCommon.getAsia4_1Mp3(1));

		startPlaybackLoop(playToken);
		videoBiz.playVideo(videoView, videoPath);
	}

	final void showCounters() {
		progressLabel.setVisibility(View.VISIBLE);
		countImage.setVisibility(View.VISIBLE);
	}

	final void startPlaybackLoop(int token) {
		new Thread(new LevelAsia4_1CirclePlayTask(this, token)).start();
	}

	/**
	 * Clearing videoPlaying and nulling videoView make any polling thread leave at its next check;
	 * exceptions are dropped so exitLevel still reaches finish.
	 */
	private void releasePlayers() {
		videoPlaying = false;
		try {
			if (loopPlayer != null) {
				loopPlayer.release();
				loopPlayer = null;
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

	/**
	 * Raising playToken before starting a new polling thread stops the old thread, which sees a
	 * token mismatch and posts nothing; eventPending is reset so the new segment's event fires
	 * once.
	 */
	final void seekToSegment(int segment) {
		try {
			videoPlaying = false;
			playToken = (1 + playToken);
			segmentStart = (ConstantAsia.timeAsia4_1[segment][0] - delayOffset);
			segmentEnd = (ConstantAsia.timeAsia4_1[segment][1] - delayOffset);
			videoView.seekTo(ConstantAsia.timeAsia4_1[segment][0]- delayOffset);
			eventPending = true;
			currentSegment = segment;
			startPlaybackLoop(playToken);
			videoPlaying = true;
		} catch (Exception e) {
		}
	}

	private void pausePlayback() {
		try {
			if (videoView != null)
				videoView.pause();
			if (loopPlayer != null)
				loopPlayer.pause();
			if (effectPlayer != null)
				effectPlayer.pause();
		} catch (Exception e) {
		}
	}

	private void exitLevel() {
		releasePlayers();
		finish();
	}

	/**
	 * After the eighth right answer answeredCount equals sequence.length, so the last entry is
	 * reused to stay inside the array.
	 */
	final void playPrompt() {
		if (stage == 1) {
			if (answeredCount == sequence.length) {
				playEffect(ConstantEp.path_reading03
						+ ItemPosition.wordItems[sequence[answeredCount - 1] % 4][1]
						+ ".mp3");
			} else {
				playEffect(ConstantEp.path_reading03
						+ ItemPosition.wordItems[sequence[answeredCount] % 4][1]
						+ ".mp3");
			}
		} else if (stage == 2) {
			playEffect(MediaCommon.getAsia4_1Mp3(3));
		}
	}

	/**
	 * Shows the wordItems column 2 picture for the current question of mode one.
	 */
	private void setBgWord(boolean show) {
		if (show) {
			wordImage.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
					ItemPosition.wordItems[sequence[answeredCount] % 4][2]));
			wordImage.setVisibility(View.VISIBLE);
		} else {
			wordImage.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Runs on its own thread: it waits for the segment end of the current segment, then decides
	 * what follows and exits after one decision.
	 */
	final void setCirclePlay(int token) {
		int position = 0;
		try {
			if (videoView == null) {
				return;
			}
			position = videoView.getCurrentPosition();
		} catch (Exception e) {
		}
		while (true) {
			// 轮询播放位置,直到片段结束或播放循环失效
			waitSegmentEnd: {
				try {
					Thread.sleep(150L);
					// A stale token, stopped playback or released video ends the wait without
					// advancing; the later token check then posts nothing.
					if ((token != playToken) || (!videoPlaying)
							|| (videoView == null)) {
						break waitSegmentEnd;
					}
					position = videoView.getCurrentPosition();
					// Segments flagged 1 in column 4 send message 0 with their index once, right
					// at the start of polling.
					if ((ConstantAsia.timeAsia4_1[currentSegment][4] == 1)
							&& (eventPending)) {
						eventPending = false;
						handler.sendMessage(handler.obtainMessage(0, currentSegment));
					}
					if (position >= segmentEnd) {
						break waitSegmentEnd;
					}
				} catch (Exception e) {
				}
				// If the read failed, position keeps its last value and polling continues until it
				// reaches segmentEnd.
				if (position < segmentEnd) {
					continue;
				}
			}
			try {
				if (videoView.isPlaying() && (token == playToken)) {
					// Once both modes have been played, reaching segment 23, the last segment or
					// any segment from 41 on posts message 3 and ends the loop.
					if (((currentSegment == 23) || (currentSegment == lastSegment) || (currentSegment >= 41))
							&& (chosenFlags[0]) && (chosenFlags[1])) {
						handler.sendMessage(handler.obtainMessage(3));
						break;
					}
					// A finished mode (eight right answers) at segment 23 or from 41 on resets the
					// stage to selection and posts message 6, while retryCount is below 16.
					if (((currentSegment == 23) || (currentSegment >= 41))
							&& ((stage == 1) || (stage == 2))
							&& (answeredCount == 8) && (retryCount < 16)) {
						this.playLayout.setVisibility(View.INVISIBLE);
						this.answeredCount = 0;
						this.stage = 0;
						this.handler.sendMessage(this.handler.obtainMessage(6));
						break;
					}
					// Rows flagged 0 chain to the segment in column 3; segment 3 and flagged rows
					// keep currentSegment, so their own start and end are reloaded.
					if ((currentSegment != 3)
							&& (ConstantAsia.timeAsia4_1[currentSegment][4] == 0)) {
						currentSegment = ConstantAsia.timeAsia4_1[currentSegment][3];
					}
					segmentStart = (ConstantAsia.timeAsia4_1[currentSegment][0]- delayOffset);
					segmentEnd = (ConstantAsia.timeAsia4_1[currentSegment][1]- delayOffset);
					// Message 2 carries the token, so the handler can tell which polling run
					// finished.
					handler.sendMessage(handler.obtainMessage(2, token));
				}
				break;
			} catch (Exception e) {
				break;
			}
		}
	}
	
	/**
	 * Starts background music that loops until it is released in releasePlayers.
	 */
	public void playLoopMusic(String path) {
		try {
			loopPlayer = new MediaPlayer();
			loopPlayer.reset();
			loopPlayer.setDataSource(path);
			loopPlayer.setLooping(true);
			loopPlayer.prepare();
			loopPlayer.start();
			loopPlayer.setOnCompletionListener(new LevelAsia4_1IdleCompletionListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only one effect plays at a time: the previous player is released first, and each step has
	 * its own try so a failed step is logged while later ones are still attempted.
	 */
	public void playEffect(String path) {
		try {

			if (effectPlayer != null) {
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

		try {
			effectPlayer.setDataSource(path);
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
			effectPlayer.setOnCompletionListener(new LevelAsia4_1ReleaseCompletionListener(this));
			effectPlayer.setOnErrorListener(new LevelAsia4_1ReleaseErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onClick(View view) {
		// The back button is not returned from, but no later branch matches it, so it only exits.
		if (view == backButton) {
			exitLevel();
		} else if (view == replayButton) {
			playPrompt();
			return;
		}

		// Taps within 800 ms of the last accepted one are ignored; the replay button above is not
		// limited.
		if (System.currentTimeMillis() - lastTapTime > 800L) {
			lastTapTime = System.currentTimeMillis();
			if (view == optionOne) {
				onOptionTapped(optionOne, optionIndices[0], 0);
			} else if (view == optionTwo) {
				onOptionTapped(optionTwo, optionIndices[1], 1);
			} else if (view == optionThree) {
				onOptionTapped(optionThree, optionIndices[2], 2);
			} else if (view == optionFour) {
				onOptionTapped(optionFour, optionIndices[3], 3);
			} else if (view == optionFive) {
				// The fifth option is judged only in mode two, where it is shown.
				if (stage == 2) {
					onOptionTapped(optionFive, optionIndices[4], 4);
				} else {
					inputEnabled = false;
				}
			} else if (view == choiceOne) {
				onChoiceTapped(choiceOne, 0);
			} else if (view == choiceTwo) {
				onChoiceTapped(choiceTwo, 1);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_level_asia4_1);
		initLevel();
		bindViews();
	}

	@Override
	protected void onDestroy() {
		// Cleared before teardown so a running polling thread stops at its next check.
		videoPlaying = false;
		super.onDestroy();
		savedPosition = 0;
		releasePlayers();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back leaves the level and consumes the key; Home only pauses the players and the key
		// still goes to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitLevel();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			pausePlayback();
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	protected void onPause() {
		// The position is saved so onResume can seek back to it.
		super.onPause();
		try {
			if (videoView != null)
				savedPosition = videoView.getCurrentPosition();
		} catch (Exception e) {
		}
		getWindow().getDecorView().setKeepScreenOn(false);
		pausePlayback();
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		try {
			// resumeCount is 0 on the first onResume after onCreate, so the video is restarted
			// only when coming back from a pause.
			if ((resumeCount > 0) && (videoView != null)) {
				videoView.start();
				videoView.seekTo(savedPosition);
				// The loop is restarted with a new token, so the segment end is watched again
				// after resuming and the loop left from before the pause exits.
				startPlaybackLoop(++playToken);
			}

			if ((loopPlayer != null) && (!loopPlayer.isPlaying()))
				loopPlayer.start();
		} catch (Exception e) {
		}
		resumeCount = (1 + resumeCount);
	}
}

/*
 * Runs a video-driven quiz: one video is split into segments by rows of Constant.timeQuizi01,
 * where columns 0 and 1 are the start and end in milliseconds, column 3 is a follow-on row and
 * column 4 is a flag. For each segment, circlePlay starts a polling thread that watches the
 * playback position. When the position passes the segment end, the thread chooses the next row,
 * plays cue sounds and posts numbered messages to the handler, which does all view work on the
 * main thread. Taps on the three options are checked against a table lookup: a right answer jumps
 * four rows ahead, and too many wrong answers lead to the restart button. currentPlayNum serves as
 * a generation number, so each new segment start makes older polling threads stop.
 */
package com.renlavex.raz.activity_starBase;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.activity_medal.RandomGoldQuizOverActivity;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.LessonTables;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

public class Quiz01Activity extends BaseActivity implements View.OnClickListener {

	private ImageView homeButton;
	ImageView nextButton;
	private ImageView hintView;
	private ImageView choiceFirst, choiceSecond, choiceThird;
	ImageView replayButton;
	private ImageView restartButton;
	// 设计图是基于1280*720的宽高比，计算拉伸比例
	private float scaleX = 1f, scaleY = 1f;
	MyVideoView videoView;
	Context context;
	private String videoPath;
	private MediaPlayer mediaPlayer01 = null;
	MediaPlayer mediaPlayer02 = null;
	private VideoBiz videoBiz, positionBiz;
	/**
	 * Guards the hint, option and restart taps: onClick sets it true before handling one, and the
	 * hint, next-button and option displays set it false again, so one prompt accepts only one
	 * answer.
	 */
	private boolean isClicked = false;
	/**
	 * Polling loops break as soon as this is false; it is set in onPrepared and at the end of
	 * selectNextVideo, and cleared by releasePlayer.
	 */
	boolean isStartPlay = false;
	int start = 0;
	/**
	 * Segment end in milliseconds, shifted by delayTime; the polling loop compares the video
	 * position against it.
	 */
	private int end = 0;
	/**
	 * Generation counter: every new polling thread receives the current value and quits once this
	 * field differs, so bumping it retires all older threads.
	 */
	int currentPlayNum = 0;
	/**
	 * Makes sure message 0 is posted only once per segment for rows whose column 4 is 1;
	 * selectNextVideo sets it back to true.
	 */
	boolean isPlayAniOnce = true;
	private int currentIndex = 0;
	private int offsetX = 0;
	private int offsetY = 0;
	private float fenbianSize = 1f;
	private int currentPosition = 0;
	/**
	 * Counts onResume calls, so the first resume after onCreate does not start a second polling
	 * thread.
	 */
	private int activeCount = 0;
	boolean isVideoOverComplete = false;
	private boolean isError = false;
	/**
	 * Incremented by nextCommand; checkLastPlaySound compares it with (whereInt + 1) * 3.
	 */
	private int guzhangNum = 0;
	private String playOncePath = "/o/";
	/**
	 * Once true, checkPlayOnce is never called again; initFields does not reset it, so a restart
	 * keeps it set.
	 */
	boolean isPlayOnce = false;
	private int videoOffsetOneIndex = 0;
	/**
	 * False until the first playMp3End, which then plays a spoken prompt and jumps to valueAT2;
	 * later calls follow column 3 instead.
	 */
	private boolean isCanClickAgain = false;
	/**
	 * Wrong answers in this run; compared with valueAM2 and passed to the reward screen.
	 */
	private int errorNum = 0;
	private int errorTime = 0;
	private int errorOver = 0;
	/**
	 * Read from Tools.delayTime in onCreate after initFields, so the first segment bounds set
	 * there are not shifted, while every bound set later subtracts it.
	 */
	private int delayTime = 0;

	/**
	 * Runs on the main thread; the polling threads post here for all view work (Quiz01Handler: 0
	 * hint and prompts at a cue, 2 replay the segment, 3 one-off pause, 4 skip on, 5 options after
	 * the last segment, 6 replay prompt, 7 hide replay, 8 show next).
	 */
	Handler handler = new Quiz01Handler(this);

	/**
	 * Sets isVideoOverComplete first, so a second tap on the next button cannot open the reward
	 * screen again; the video is stopped before the activity finishes.
	 */
	final void showRewardActivity() {
		isVideoOverComplete = true;
		startActivity(new Intent(context, RandomGoldQuizOverActivity.class)
				.putExtra("level", LessonTables.valueAH).putExtra("errorNum",
						errorNum));
		stopVideo();
		finish();
	}

	/**
	 * 查找当前位置需要播放一次的音频
	 */
	private void checkPlayOnce() {
		// lookupLabel gives a path for the current row; any non-empty result sets the flag and
		// posts message 3 (one-off pause).
		playOncePath = LessonTables.lookupLabel(LessonTables.playOncePaths,
				currentIndex);
		if (!playOncePath.equals("")) {
			isPlayOnce = true;
			handler.sendMessage(handler.obtainMessage(3));
		}
	}

	/**
	 * -1 from the position tables means the row has no hint, so nothing is shown.
	 */
	private void hintViewAnimation(int hintIndex) {
		if (hintIndex != -1) {
			hintView.setVisibility(View.VISIBLE);
			setViewPosition(hintView, hintIndex);
			CommonAnimation.startShouAnimation(hintView);
			isClicked = false;
		}
	}

	/**
	 * index selects a row of four values in rectSetUpperF, converted through the 1280x720 scale
	 * factors, the offsets and fenbianSize.
	 */
	final void setViewPosition(ImageView view, int index) {
		view.setLayoutParams(LayoutParameters.setViewPositionParams(
				ViewLayoutTables.rectSetUpperF[index][0],
				ViewLayoutTables.rectSetUpperF[index][1],
				ViewLayoutTables.rectSetUpperF[index][2],
				ViewLayoutTables.rectSetUpperF[index][3], scaleX, scaleY,
				offsetX, offsetY, fenbianSize));
	}

	private void initFields() {
		context = this;
		// For example, a 1920-pixel-wide screen gives scaleX = 1920 / 1280 = 1.5.
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		// 视频播放地址
		videoPath = new StringBuilder(String.valueOf(Constant.path_raz01)).append(
				"quiz01_paopaoguai.mp4").append("/").toString();
		currentIndex = 0;

		start = Constant.timeQuizi01[currentIndex][0];
		end = Constant.timeQuizi01[currentIndex][1];

		isClicked = false;
		currentPlayNum = 0;
		activeCount = 0;
		errorNum = 0;
		errorTime = 0;
		errorOver = 0;
		isPlayAniOnce = true;
		isVideoOverComplete = false;
	}

	private void nextViewAnimation(int nextIndex) {
		if (nextIndex != -1) {
			nextButton.setVisibility(View.VISIBLE);
			setViewPosition(nextButton, nextIndex);
			isClicked = false;
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		videoView = (MyVideoView) findViewById(R.id.videoView);
		homeButton = (ImageView) findViewById(R.id.home);

		positionBiz = new VideoBiz();
		positionBiz.setViewPositionNoSuoxiao(homeButton, 3,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		// 设置命令的逻辑
		hintView = (ImageView) findViewById(R.id.hint);
		choiceFirst = (ImageView) findViewById(R.id.choose_a);
		choiceSecond = (ImageView) findViewById(R.id.choose_b);
		choiceThird = (ImageView) findViewById(R.id.choose_c);

		nextButton = (ImageView) findViewById(R.id.gotoNextIV);
		nextButton.setOnClickListener(this);

		homeButton.setOnClickListener(this);
		hintView.setOnClickListener(this);
		choiceFirst.setOnClickListener(this);
		choiceSecond.setOnClickListener(this);
		choiceThird.setOnClickListener(this);

		homeButton.setImageResource(BaseCommon.getImageViewId2(context,
				"home"));
		replayButton = (ImageView) findViewById(R.id.replay);
		replayButton.setOnClickListener(this);
		replayButton.setVisibility(View.INVISIBLE);
		restartButton = (ImageView) findViewById(R.id.quiz_restart);
		restartButton.setVisibility(View.GONE);
		restartButton.setOnClickListener(this);

		positionBiz.setViewPositionNoSuoxiao(replayButton, 4,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		positionBiz.setViewPositionNoSuoxiao(restartButton, 6,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		hintView.setVisibility(View.GONE);
		hideChooses();
		playAudio(MediaCommon.getQuiz01Mp3(0));
		circlePlay(currentPlayNum);
		playVideo(videoView, videoPath);
	}

	/**
	 * 循环播放位置判断
	 * 
	 * @param playPointIndex
	 */
	final void circlePlay(final int playPointIndex) {
		new Thread(new Quiz01CirclePlayRunnable(this, playPointIndex)).start();
	}

	/**
	 * rectSetUpperG maps the current row to a hint position, or to -1 when there is none.
	 */
	final void showCommandHint() {
		hintViewAnimation(ViewLayoutTables.findPairValue(
				ViewLayoutTables.rectSetUpperG, currentIndex));
	}

	private void playSound(int currentIndex) {
		if (ViewLayoutTables.findPairValue(LessonTables.tableAW2, currentIndex) != -1) {
			MediaCommon.playLookword(context);
		}
	}

	private void hideHintTwice() {
		hintView.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(hintView);
	}

	final void playComment(int index) {
		if (ViewLayoutTables
				.findPairValue(LessonTables.tableAX2, index) != -1) {
			MediaCommon.playClickHere(context);
		}
	}

	/**
	 * Only rows 59 and 62 show the next button; isClicked is cleared either way.
	 */
	final void checkNextIndex() {
		if (currentIndex == 59 || currentIndex == 62) {
			int tempIndex = ViewLayoutTables.findPairValue(
					ViewLayoutTables.rectSetUpperG, currentIndex);
			nextViewAnimation(tempIndex);
		}

		isClicked = false;
	}

	/**
	 * The order matters: clearing isStartPlay and bumping currentPlayNum makes the running poller
	 * exit before the bounds change. Example: a row [1000, 4000] with delayTime 200 gives start
	 * 800 and end 3800, and the video seeks to 800. Any exception, such as a row index outside the
	 * table, is swallowed and can leave the state partly updated.
	 */
	private void selectNextVideo(int tempIndex) {
		try {
			isStartPlay = false;
			currentPlayNum = currentPlayNum + 1;
			start = Constant.timeQuizi01[tempIndex][0] - delayTime;
			end = Constant.timeQuizi01[tempIndex][1] - delayTime;
			videoView.seekTo(Constant.timeQuizi01[tempIndex][0] - delayTime);
			isPlayAniOnce = true;
			currentIndex = tempIndex;
			circlePlay(currentPlayNum);
			isStartPlay = true;
		} catch (Exception e) {
		}
	}

	/**
	 * The first option uses layout row 5, the third row 6 and the second row 7; the replay button
	 * appears with them.
	 */
	private void selectView() {
		replayButton.setVisibility(View.VISIBLE);
		isClicked = false;
		setViewPosition(choiceFirst, 5);
		setViewPosition(choiceThird, 6);
		setViewPosition(choiceSecond, 7);
		choiceFirst.setVisibility(View.VISIBLE);
		choiceSecond.setVisibility(View.VISIBLE);
		choiceThird.setVisibility(View.VISIBLE);
	}

	final void hideChooses() {
		choiceFirst.setVisibility(View.GONE);
		choiceThird.setVisibility(View.GONE);
		choiceSecond.setVisibility(View.GONE);
		replayButton.setVisibility(View.GONE);
	}

	/**
	 * Posts message 7 (hide replay) only when the row is valueAR2.
	 */
	private void selectChoose() {
		// 当前index等于配置值时，发送消息给handler
		if (LessonTables.valueAR2 == currentIndex) {
			handler.sendMessage(handler.obtainMessage(7));
		}
	}

	/**
	 * 最后播放单词
	 */
	final void playMp3End() {
		selectView();
		int nextIndex;
		if (isCanClickAgain) {
			nextIndex = Constant.timeQuizi01[currentIndex][3];
		} else {
			nextIndex = LessonTables.valueAT2;
			MediaCommon.playClickWordByHear(context);
			isCanClickAgain = true;
		}
		currentPlayNum = currentPlayNum + 1;
		selectNextVideo(nextIndex);
	}

	/**
	 * 更新跳转情况
	 */
	private void checkLastPlaySound() {
		int whereInt = ViewLayoutTables.findPairValue(
				LessonTables.tableAU, currentIndex);
		Log.d("-----currentIndex1-----", currentIndex + "");
		if (whereInt != -1) {
			int whereTheSameNum = 0;
			if (guzhangNum < (whereInt + 1) * 3) {
				whereTheSameNum = currentIndex - 6;
			} else {
				whereTheSameNum = Constant.timeQuizi01[currentIndex][3];
			}
			currentPlayNum = currentPlayNum + 1;
			playSound(whereTheSameNum);
			selectNextVideo(whereTheSameNum);
		}
	}

	/**
	 * 选择正确答案
	 */
	private int checkChooseValue() {
		return LessonTables.lookupByLevel(LessonTables.gridBE, currentIndex, videoOffsetOneIndex);
	}

	/**
	 * Used by the replay button; plays the alternate clip from gridBE for the row, if there is
	 * one.
	 */
	final void playAgain() {
		int eindex = LessonTables.lookupAltByLevel(LessonTables.gridBE, currentIndex,
				videoOffsetOneIndex);
		if (eindex != -1) {
			playSound02(MediaCommon.getQuiz01Mp3(eindex));
		}
	}

	/**
	 * 播放纠正音频
	 */
	private void playNegative() {
		int index = ViewLayoutTables
				.findPairValue(LessonTables.gridBD, currentIndex);
		if (index != -1) {
			playSound02(MediaCommon.getQuiz01Mp3(index));
		}
	}

	/**
	 * 播放指令
	 */
	private void playError() {
		int index = ViewLayoutTables.findPairValue(LessonTables.gridBC, currentIndex);
		if (index != -1) {
			playSound02(MediaCommon.getQuiz01Mp3(index));
		}
	}

	/**
	 * 播放错误音效
	 */
	private void playOK() {
		if (ViewLayoutTables.findPairValue(
				LessonTables.tableAY2, currentIndex) != -1) {
			MediaCommon.playAnswerError(context);
		}
	}

	/**
	 * 播放正确音效
	 */
	private void playNext() {
		if (ViewLayoutTables.findPairValue(
				LessonTables.tableAZ2, currentIndex) != -1) {
			MediaCommon.playAnswerGood(context);
		}
	}

	/**
	 * 暂停背景音乐
	 */
	final void pauseBackgroundSound() {
		try {
			if (mediaPlayer01 != null && mediaPlayer01.isPlaying()) {
				mediaPlayer01.pause();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 下一个命令界面
	 */
	final void nextCommand() {
		guzhangNum++;
		MediaCommon.playGuzhang(context);
		selectNextVideo(currentIndex + 3);
	}

	/**
	 * 循环播放界面位置
	 * 
	 * @param playPointIndex
	 */
	final void setCirclePlay(int playPointIndex) {
		int time = 0;
		try {
			if (videoView == null) {
				return;
			}
			time = videoView.getCurrentPosition();
		} catch (Exception e) {
		}
		while (true) {
			try {
				// Rows above 260 skip the 50 ms sleep, so the loop polls without pausing.
				if (currentIndex <= 260) {
					Thread.sleep(50);
				}

				// Exits when a newer generation exists, playback is flagged stopped, or the view
				// was released.
				if (playPointIndex != currentPlayNum || !isStartPlay
						|| videoView == null) {
					break;
				}
				if (Constant.timeQuizi01[currentIndex][4] == 1
						&& isPlayAniOnce) {
					isPlayAniOnce = false;
					handler.sendMessage(handler.obtainMessage(0, currentIndex));
				}
				time = videoView.getCurrentPosition();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reaching end finishes the segment; a broken-out poller also lands below, but the
			// check there filters it.
			if (time >= end) {
				break;
			}
		}

		try {
			// Only a poller that is still current and whose video is still playing moves the quiz
			// on.
			if (videoView.isPlaying()
					&& playPointIndex == currentPlayNum) {
				if (!isPlayOnce) {
					checkPlayOnce();
				}
				// At valueAS2 the options are shown through message 5, and this thread stops
				// without choosing a next row.
				if (currentIndex == LessonTables.valueAS2) {
					handler.sendMessage(handler.obtainMessage(5,
							playPointIndex));
					return;
				}
				selectChoose();
				checkLastPlaySound();
				// Rows flagged 0 advance automatically to their column 3 row; flagged rows keep
				// the same index, so message 2 repeats them. Example: column 4 = 0 and column 3 =
				// 7 make row 7 current.
				if (Constant.timeQuizi01[currentIndex][4] == 0) {
					currentIndex = Constant.timeQuizi01[currentIndex][3];
				}
				if (currentIndex == 59) {
					// Row 59 shows the next button and hides the options.
					handler.sendMessage(handler.obtainMessage(8));
				}

				playError();
				playOK();
				playNext();

				playSound(currentIndex);

				// New bounds must be set before message 2 so that the replay uses the chosen row.
				start = Constant.timeQuizi01[currentIndex][0]
						- delayTime;
				end = Constant.timeQuizi01[currentIndex][1]
						- delayTime;
				handler.sendMessage(handler.obtainMessage(2,
						playPointIndex));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 错误处理
	 */
	private void checkLastError() {
		MediaCommon.playAnswerError(context);
		errorNum++;
		if (errorNum > LessonTables.valueAM2) {
			replayButton.setVisibility(View.INVISIBLE);
			errorOver = 1;
			isClicked = false;
			restartButton.setVisibility(View.VISIBLE);
			checkLastTime();
			selectNextVideo(LessonTables.valueAO2);
		} else {
			currentPlayNum = currentPlayNum + 1;
			selectNextVideo(Constant.timeQuizi01[currentIndex][3]);
		}

	}

	/**
	 * errorTime is reset only by initFields, so a second call before a restart finishes almost at
	 * once.
	 */
	private void checkLastTime() {
		new Thread(new Runnable() {

			public void run() {
				// errorTime starts at 0 from initFields, so 31 sleeps of 100 ms run (about 3.1 s)
				// before the replay prompt plays.
				while (errorTime <= 30) {
					errorTime++;
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				handler.sendMessage(handler.obtainMessage(6));
			}
		}).start();
	}

	public void startBackgroundTask() {
		new Thread(new Quiz01DelayedFinishRunnable(this)).start();
	}

	/**
	 * Players are released before finish so no audio outlives the screen.
	 */
	private void exit() {
		releasePlayer();
		finish();
	}

	/**
	 * Clearing isStartPlay and nulling videoView both make running pollers exit.
	 */
	private void releasePlayer() {
		try {
			isStartPlay = false;
			if (mediaPlayer01 != null) {
				mediaPlayer01.release();
				mediaPlayer01 = null;
			}
			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;
			}
			if (mediaPlayer02 != null) {
				mediaPlayer02.release();
				mediaPlayer02 = null;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 暂停播放
	 */
	private void pauseVideoAudio() {
		try {
			if (videoView != null) {
				videoView.pause();
			}
			if (mediaPlayer01 != null) {
				mediaPlayer01.pause();
			}
			if (mediaPlayer02 != null) {
				mediaPlayer02.pause();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 停止视频播放
	 */
	private void stopVideo() {
		try {
			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Rebuilds from scratch: initViews restarts the background track and the video, then prompt
	 * clip 1 plays and row 1 becomes current.
	 */
	private void restartMove() {
		restartButton.setVisibility(View.INVISIBLE);
		stopVideo();
		initFields();
		initViews();
		playSound02(MediaCommon.getQuiz01Mp3(1));
		selectNextVideo(1);
	}

	/**
	 * MP4播放
	 * 
	 * @param videoView
	 * @param videoPath
	 */
	public void playVideo(final MyVideoView videoView, String videoPath) {
		try {
			if (videoPath != null && !videoPath.equals("")) {
				System.out.println("path :" + videoPath);
				videoView.setVideoURI(Uri.parse(videoPath));
				videoView.requestFocus();
				videoView.start();
				videoView
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							public void onCompletion(MediaPlayer mp) {

							}
						});
				videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						isStartPlay = true;
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 播放音频
	 * 
	 * @param path
	 */
	public void playAudio(String path) {
		try {
			if (mediaPlayer01 != null) {
				mediaPlayer01.release();
			}
			mediaPlayer01 = new MediaPlayer();
			mediaPlayer01.reset();
			mediaPlayer01.setDataSource(path);
			mediaPlayer01.setLooping(true);
			mediaPlayer01.prepare();
			mediaPlayer01.start();
			mediaPlayer01
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {

						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 播放提示音频
	 */
	public void playSound02(String path) {
		try {
			if (mediaPlayer02 != null) {
				mediaPlayer02.release();
				mediaPlayer02 = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			mediaPlayer02 = new MediaPlayer();
			mediaPlayer02.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			mediaPlayer02.setDataSource(path);
			mediaPlayer02.setLooping(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			mediaPlayer02.prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			mediaPlayer02.start();
			mediaPlayer02
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							if (mp != null) {
								mp.release();
								mp = null;
							}
						}
					});
			mediaPlayer02
					.setOnErrorListener(new MediaPlayer.OnErrorListener() {
						@Override
						public boolean onError(MediaPlayer mp, int what,
								int extra) {
							if (mp != null) {
								mp.release();
								mp = null;
							}
							return false;
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The hint is always hidden first. Home, next and replay bypass the isClicked guard; the other
	 * views act only when it is false.
	 */
	@Override
	public void onClick(View v) {

		hideHintTwice();

		if (v == homeButton) {
			exit();
		} else if (v == nextButton) {
			// From row 59 up to row 135 the next button jumps to row 136.
			if (currentIndex >= 59 && currentIndex < 136) {
				selectNextVideo(136);
				return;
			}
			// Rows 136 and beyond end the quiz; isVideoOverComplete stops a repeat launch.
			if (currentIndex >= 136 && !isVideoOverComplete) {
				showRewardActivity();
			}
			return;
		} else if (v == replayButton) {
			playAgain();
			return;
		}

		if (!isClicked) {
			isClicked = true;
			// Every guarded tap first plays the gridBD clip for the row.
			playNegative();
			if (v == hintView) {

				// On rows valueAO2 or valueAP2 the hint restarts the quiz; on others it follows
				// the row's column 3.
				if (currentIndex == LessonTables.valueAO2 || currentIndex == LessonTables.valueAP2) {
					restartMove();
				} else {
					int playPointIndex = Constant.timeQuizi01[currentIndex][3];
					selectNextVideo(playPointIndex);
				}
			} else if (v == choiceFirst) {
				// A right answer jumps four rows ahead, for example from row 20 to row 24.
				if (checkChooseValue() == 0) {
					MediaCommon.playAnswerGood(context);
					int index = currentIndex + 4;
					selectNextVideo(index);

				} else {
					checkLastError();
				}
			} else if (v == choiceThird) {
				if (checkChooseValue() == 1) {
					MediaCommon.playAnswerGood(context);
					int index = currentIndex + 4;
					selectNextVideo(index);
				} else {
					checkLastError();
				}
			} else if (v == choiceSecond) {
				if (checkChooseValue() == 2) {
					MediaCommon.playAnswerGood(context);
					int index = currentIndex + 4;
					selectNextVideo(index);
				} else {
					checkLastError();
				}
			} else if (v == restartButton) {
				restartMove();
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz01_activity_layout);
		// Fields must exist before initViews, which uses scaleX, scaleY and context.
		initFields();
		delayTime = Tools.delayTime();
		initViews();
	}

	@Override
	protected void onDestroy() {
		isStartPlay = false;
		super.onDestroy();
		currentPosition = 0;
		releasePlayer();
	}

	/**
	 * Back leaves the quiz; Home only pauses, then falls through to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			pauseVideoAudio();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Saves the position so onResume can seek back to it.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (videoView != null) {
				currentPosition = videoView.getCurrentPosition();
			}
		} catch (Exception e) {

		}
		getWindow().getDecorView().setKeepScreenOn(false);
		pauseVideoAudio();
		MediaCommon.pauseMediaplay();

	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		try {
			// Skipped on the first resume, because initViews already started a poller; later
			// resumes seek back and start a new generation.
			if (activeCount > 0) {
				if (videoView != null) {
					videoView.start();
					videoView.seekTo(currentPosition);

					currentPlayNum = currentPlayNum + 1;
					circlePlay(currentPlayNum);

				}
			}
			if (mediaPlayer01 != null && !mediaPlayer01.isPlaying()) {
				// Between rows valueAK2 and valueAL2, the background track stays paused.
				if (currentIndex >= LessonTables.valueAK2
						&& currentIndex <= LessonTables.valueAL2) {
				} else {
					mediaPlayer01.start();
				}
			}

		} catch (Exception e) {
		}
		activeCount++;

	}
}

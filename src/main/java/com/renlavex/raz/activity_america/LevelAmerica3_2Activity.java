/*
 * Runs a quiz level that plays one segmented video, looping background music and short sound
 * effects, and shows four picture options for the player to choose from. onCreate calls initData
 * and then bindViews, which lays out the views, starts the audio and the video, and starts a
 * polling thread. The polling thread (setCirclePlay) reads the video position every 150 ms. It
 * posts handler message 0 once for a segment whose column 4 is 1, and when the segment's endTime
 * passes it picks the next segment and posts message 2. seekSerial is shared between the UI and
 * the polling threads: each seek or resume increments it, so older polling loops stop without
 * posting. Taps reach checkAnswer through onClick, which updates correctCount and starts delayed
 * tasks on their own threads.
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

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.ItemPosition;
import com.renlavex.raz.data.LetterLayouts;
import com.renlavex.raz.data.ResourceIds;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantAmerica;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

/**
 * Every listener registered in bindViews is this activity, so all taps arrive in onClick.
 */
public class LevelAmerica3_2Activity extends BaseActivity implements
		View.OnClickListener {

	
	
	/**
	 * Both fields are VideoBiz instances: videoBiz plays the video, and layoutBiz is used only for
	 * setViewPositionNoSuoxiao.
	 */
	private  VideoBiz videoBiz;/** 视频播放业务 */
	private  VideoBiz layoutBiz;/** 图片描述和适应大小放置图片业务 */
	Context context;

	MyVideoView videoView;/** 动画播放器 */
	private ImageView backButton;/** 返回按钮 */
	private ImageView replayButton;/** 再次点击播放声音按钮  */
	private ImageView centerImage;/** 显示的图片 */
	/**
	 * initData sets these to width / 1280 and height / 720, so the layout tables use 1280x720
	 * coordinates; for example, a width of 1920 gives scaleX 1.5.
	 */
	private float scaleX = 1.0F; /** 适应屏幕的缩放比例X */
	private float scaleY = 1.0F; /** 适应屏幕的缩放比例Y */
	private Button progressText;/** 显示问题数 */
	private ImageView answerOption0;/** 答案选项 0 */
	private ImageView answerOption1;/** 答案选项 1 */
	private ImageView answerOption2;/** 答案选项 2 */
	private ImageView answerOption3;/** 答案选项 3 */
	private ImageView answerHighlight0;/** 高亮显示答案 0*/
	private ImageView answerHighlight1;/** 高亮显示答案 1 */
	private ImageView answerHighlight2;/** 高亮显示答案  2*/
	private ImageView answerHighlight3;/** 高亮显示答案  3*/
	private String videoPath;/** 视频路径 */
	/** 显示答案组 */
	private int[] answerOrder;
	/** 问题组标识 */
	private int[] questionOrder;
	private String imageBasePath;/** 图片路径*/
	MediaPlayer sfxPlayer = null;/** 情景音效播放器 */
	private MediaPlayer bgMusicPlayer = null;/** 背景音乐播放器 */
	/**
	 * 回答问题标识
	 */
	boolean answerLocked = false;/**若为true禁止点击屏幕 ，为false时允许点击回答问题*/
	/**
	 * The polling loop keeps checking only while this is true; seekToSegment clears it during a
	 * seek, and releasePlayers clears it before releasing the players.
	 */
	boolean playbackActive = false; /**为false时停止播放检测，为true时检测播放进度*/

	/**
	 * 播放动画的参数
	 */
	int startTime = 0; /** 动画开始时间 */
	private int endTime = 0; /** 动画结束时间 */
	/**
	 * A polling thread keeps the serial it was started with; once this field is incremented, that
	 * thread's equality check fails and it exits without posting message 2.
	 */
	int seekSerial = 0; /** 播放检测线程序号 */
	/**
	 * Set back to true by seekToSegment; setCirclePlay clears it after sending message 0, so each
	 * seek yields at most one cue message.
	 */
	boolean cueSent = true; /** 是否需要发送提示消息 */

	/**
	 * Row of ConstantAmerica.timeAmerica3_2: column 0 is the start ms, column 1 the end ms, column
	 * 3 the next row, and column 4 the flag the polling loop tests.
	 */
	int currentIndex = 0; /** 主动片段播放顺序号 */
	private int savedPosition = 0; /** 暂停的位置 */
	/**
	 * onResume reads this before incrementing it, so only the second and later resumes reseek the
	 * video.
	 */
	private int resumeCount = 0; /**页面恢复次数，大于0时恢复时接着上次的位置继续播放*/
	private boolean delayEnabled = false; /** 是否开启延时 */
	private int spareCounter = 0;
	private int spareStep = 1;
	private int lastIndex = 28; /** 最后片段序号 */
	/**
	 * Subtracted from every start and end time read from the table, and from the seek target.
	 */
	private int delayTime = 0; /**延迟的时间*/
	private int totalQuestions = 12; /** 最多的答题数目 */
	int questionIndex = 0; /** 问题编号 ，主要用于标示句子*/
	int correctCount = 0; /** 正确回答次数 */
	private long lastClickTime = 0; /** 上次点击时间 */
	boolean readyForNext = true; /** 状态标记,答对之后显示下一单词之前为false,当显示单词完毕才为true*/
	/**负责处理Message*/
	Handler handler = new LevelAmerica32Handler(this);


	/**
	 * 根据点击位置获取问题标识
	 * @param position 位置
	 * @return 点击的问题answerName
	 */
	private String getAnswerName(int position) {
		// Column 0 of a choice row is passed to CommonBitmap.drawableChange as the image name;
		// playQuestionSound uses column 1 as the audio file name.
		return ResourceIds.americaChoices[answerOrder[position]][0];
	}

	/** 
	 * 初始化数据 
	 */
	private void initData() {
		context = this;
		// Example: a 1280x720 screen gives a scale of 1.0 on both axes.
		scaleX = width / 1280.0F;
		scaleY = height / 720.0F;

		this.videoBiz = new VideoBiz();
		this.layoutBiz = new VideoBiz();
		/** 视频路径 */
		this.videoPath = ConstantEp.path_reading04
				+ "america_level3_2.mp4";
		/** 部分图片路径 */
		this.imageBasePath = ConstantEp.path_reading04 + "images/";

		this.currentIndex = 0;
		// Playback begins at row 0 of the timing table.
		this.startTime = ConstantAmerica.timeAmerica3_2[this.currentIndex][0];
		this.endTime = ConstantAmerica.timeAmerica3_2[this.currentIndex][1];
		this.answerLocked = false;
		this.seekSerial = 0;
		this.resumeCount = 0;
		this.delayEnabled = false;
		// Replaces the false assigned just above with the value Tools.isDelay() returns.
		this.delayEnabled = Tools.isDelay(); /** 是否开启延时*/
		this.delayTime = Tools.delayTime();
		// The last valid row index; for example, a table of 29 rows gives 28.
		this.lastIndex = ConstantAmerica.timeAmerica3_2.length - 1;
		/** 初始化答案组 */
		initAnswerOrder();
		/** 打散答案 */
		shuffleAnswers();

	}

	/**
	 * 格式化答案前的圆圈颜色
	 * @param index 位置
	 * @param isHighlight 是否高亮显示
	 */
	private void setOptionHighlight(int index, boolean isHighlight) {
		ImageView highlight;
		// Any index other than 0, 1 or 2 falls through to answerHighlight3.
		if (index == 0) {
			highlight = answerHighlight0;
		} else if (index == 1) {
			highlight = answerHighlight1;
		} else if (index == 2) {
			highlight = answerHighlight2;
		} else {
			highlight = answerHighlight3;
		}
		// A correct pick gets the green circle and a wrong pick gets the other one; the circle is
		// made visible in both cases.
		if (isHighlight) {
			highlight
					.setBackgroundResource(R.drawable.around_select_puzzle_green);
		} else {
			highlight.setBackgroundResource(R.drawable.around_select_zhem);
		}
		highlight.setVisibility(View.VISIBLE);
	}

	/**
	 * 启动延时任务
	 * @param delayMillis 延时时间
	 */
	void startDelayedPlay(long delayMillis) {
		new Thread(new LevelAmerica32VoiceDelayRunnable(this, delayMillis)).start();
	}

	/**
	 * 校验答案
	 * @param view 校验的view
	 * @param idx  选项顺序，依次为0，1，2，3
	 */
	private void checkAnswer(View view, int idx) {
		// nextQuestion increments questionIndex after it shows the options, so questionIndex - 1
		// is the question on screen. Example: if questionOrder[0] is 6, then 6 % 4 = 2, and the
		// correct option is the position idx where answerOrder[idx] is 2. questionIndex must be at
		// least 1 here, or the array index is -1.
		if (answerOrder[idx] == questionOrder[questionIndex - 1] % 4) {
			setOptionHighlight(idx, true);
			// Runs before correctCount is incremented, so when correctCount is 11 the sound still
			// plays and the count then becomes 12.
			playQuestionSound();
			correctCount++;
			EventTracker.logEventWithValue(context, "AnswerCorrect",
					"China3");
			// Clamps the count so the label never shows more than 12/12.
			if (correctCount > totalQuestions) {
				correctCount = totalQuestions;
			}
			progressText.setText(correctCount + "/" + totalQuestions);
			// Two separate threads start here, one for showing the next word and one for hiding
			// the options.
			startShowNextTask();
			startHideOptionsTask();
		} else {
			EventTracker.logEventWithValue(context, "AnswerIncorrect",
					"China3");
			// Message 5 is posted for a wrong answer; the option shakes and the lock is cleared so
			// the player can pick again.
			handler.sendMessage(handler.obtainMessage(5));

			setOptionHighlight(idx, false);
			CommonAnimation.shakeAnimation(context, view);
			answerLocked = false;
		}
	}

	/**
	 * 初始问题组，标记4个为一组的序号所对应的答案组
	 */
	private void initAnswerOrder() {
		answerOrder = new int[4];
		// questionOrder ends up as the array from BaseCommon.getList(totalQuestions). Because
		// questionIndex - 1 can reach totalQuestions - 1, that array must hold at least
		// totalQuestions entries.
		questionOrder = new int[totalQuestions];
		questionOrder = BaseCommon.getList(totalQuestions);
	}

	/**
	 * 启动播放进度检测线程
	 * @param playbackDelaySerial 播放视频的序号
	 */
	void playDelayedSound(int playbackDelaySerial) {
		// Each call starts a new thread that runs setCirclePlay with the given serial.
		new Thread(new LevelAmerica32CirclePlayRunnable(this, playbackDelaySerial)).start();
	}

	/** 打散答案 */
	private void shuffleAnswers() {
		// A new order is drawn for every question, so the correct choice moves between the four
		// positions.
		answerOrder = BaseCommon.getList(4);
	}


	/**
	 * 游离段的播放方法，播放后直接播放主动片段
	 * @param segment 选择要播放的片段
	 */
	final void seekToSegment(int segment) {
		try {
			// Clears the active flag and bumps the serial before changing the times, so the
			// running poller exits instead of acting on the new endTime.
			this.playbackActive = false;
			this.seekSerial += 1;
			// Example: for a row with start 5000 and end 8000 and a delayTime of 200, the start
			// becomes 4800, the end 7800, and the seek goes to 4800.
			this.startTime = ConstantAmerica.timeAmerica3_2[segment][0]
					- delayTime;
			this.endTime = ConstantAmerica.timeAmerica3_2[segment][1]
					- delayTime;
			this.videoView
					.seekTo(ConstantAmerica.timeAmerica3_2[segment][0]
							- delayTime);

			this.cueSent = true;
			this.currentIndex = segment;
			// A fresh poller is started under the new serial. If any step above throws, the
			// exception is swallowed and playbackActive stays false.
			playDelayedSound(this.seekSerial);

			this.playbackActive = true;

		} catch (Exception cause) {

		}
	}

	/** 
	 * 绑定控件 
	 */
	private void bindViews() {
		/**        根据xml文件绑定对应的控件   */
		this.videoView = (MyVideoView) findViewById(R.id.videoViewScreen);
		// These casts depend on the view types in activity_level_america3_2.
		this.backButton = (ImageView) findViewById(R.id.buttonBackAmerica);
		this.replayButton = (ImageView) findViewById(R.id.btnReplay);
		this.centerImage = (ImageView) findViewById(R.id.imgTimes);
		this.progressText = (Button) findViewById(R.id.txtTimes);
		this.answerOption0 = (ImageView) findViewById(R.id.btnAnswer1);
		this.answerOption1 = (ImageView) findViewById(R.id.btnAnswer2);
		this.answerOption2 = (ImageView) findViewById(R.id.btnAnswer3);
		this.answerOption3 = (ImageView) findViewById(R.id.btnAnswer4);
		this.answerHighlight0 = (ImageView) findViewById(R.id.imgCircle1);
		this.answerHighlight1 = (ImageView) findViewById(R.id.imgCircle2);
		this.answerHighlight2 = (ImageView) findViewById(R.id.imgCircle3);
		this.answerHighlight3 = (ImageView) findViewById(R.id.imgCircle4);

		// The back, replay and four option views are wired here; the highlight circles and the
		// center image get no listener.
		this.backButton.setOnClickListener(this);
		this.answerOption0.setOnClickListener(this);
		this.answerOption1.setOnClickListener(this);
		this.answerOption2.setOnClickListener(this);
		this.answerOption3.setOnClickListener(this);
		this.replayButton.setOnClickListener(this);

		/** 设置位置 */
		this.layoutBiz.setViewPositionNoSuoxiao(
				this.backButton, 0,
				ViewLayoutTables.rectSetUpperZ, this.scaleX,
				this.scaleY);

		// progressText uses row 14 of LetterLayouts.wordBoxRects; the back and replay buttons use
		// row 0 of their own tables.
		this.layoutBiz.setViewPositionNoSuoxiao(
				this.progressText, 14,
				LetterLayouts.wordBoxRects, this.scaleX,
				this.scaleY);

		// After this, bindViews starts the music, the first effect and the serial-0 poller, and
		// only then calls playVideo.
		this.layoutBiz.setViewPositionNoSuoxiao(
				this.replayButton, 0,
				ItemPosition.replayRect_2_1, this.scaleX, this.scaleY);

		/** 初始问题数 */
		this.progressText.setText("0/" + this.totalQuestions);
		/** 显示答案,图片和文字, */
		layoutOptionViews();

		/** 载入播放图片的背景音乐 */
		playBgMusic(MediaCommon.getAmerica3_2Mp3(0));

		/** 播放第一段音效 */
		playSfx(MediaCommon.getAmerica3_2Mp3(1));

		/** 启动播放进度检测 */
		playDelayedSound(this.seekSerial);
		/**播放动画*/
		this.videoBiz.playVideo(this.videoView, this.videoPath);
	}

	/** 
	 * 显示答案,图片和文字
	 */
	private void layoutOptionViews() {
		// Each option and its highlight circle share the same puzzleRects row (0 to 3), so each
		// circle sits over its option; the center image uses row 5.
		this.layoutBiz.setViewPositionNoSuoxiao(
				this.answerOption0, 0, LetterLayouts.puzzleRects,
				this.scaleX, this.scaleY);
		this.layoutBiz.setViewPositionNoSuoxiao(
				this.answerOption1, 1, LetterLayouts.puzzleRects,
				this.scaleX, this.scaleY);
		this.layoutBiz.setViewPositionNoSuoxiao(
				this.answerOption2, 2, LetterLayouts.puzzleRects,
				this.scaleX, this.scaleY);
		this.layoutBiz.setViewPositionNoSuoxiao(
				this.answerOption3, 3, LetterLayouts.puzzleRects,
				this.scaleX, this.scaleY);
		this.layoutBiz.setViewPositionNoSuoxiao(
				this.answerHighlight0, 0,
				LetterLayouts.puzzleRects, this.scaleX,
				this.scaleY);
		this.layoutBiz.setViewPositionNoSuoxiao(
				this.answerHighlight1, 1,
				LetterLayouts.puzzleRects, this.scaleX,
				this.scaleY);
		this.layoutBiz.setViewPositionNoSuoxiao(
				this.answerHighlight2, 2,
				LetterLayouts.puzzleRects, this.scaleX,
				this.scaleY);
		this.layoutBiz.setViewPositionNoSuoxiao(
				this.answerHighlight3, 3,
				LetterLayouts.puzzleRects, this.scaleX,
				this.scaleY);
		this.layoutBiz.setViewPositionNoSuoxiao(
				this.centerImage, 5, LetterLayouts.puzzleRects,
				this.scaleX, this.scaleY);
		// The center image starts with the picture named by americaCount[0].
		this.centerImage.setBackgroundDrawable(CommonBitmap.drawableChange(
				this.imageBasePath, ResourceIds.americaCount[0]));
	}

	/** 显示答案 */
	final void nextQuestion() {
		// Shows a question only once readyForNext is true. It is cleared here and set again only
		// by setCirclePlay when segment 5 ends, so repeated calls before then do nothing.
		if (this.readyForNext) {
			/** 打散答案 */
			shuffleAnswers();
			this.readyForNext = false;
			this.progressText.setText((new StringBuilder())
					.append(this.correctCount).append("/")
					.append(this.totalQuestions).toString());
			// Position i shows the image of choice row answerOrder[i].
			this.answerOption0.setBackgroundDrawable(CommonBitmap
					.drawableChange(this.imageBasePath, getAnswerName(0)));
			this.answerOption1.setBackgroundDrawable(CommonBitmap
					.drawableChange(this.imageBasePath, getAnswerName(1)));
			this.answerOption2.setBackgroundDrawable(CommonBitmap
					.drawableChange(this.imageBasePath, getAnswerName(2)));
			this.answerOption3.setBackgroundDrawable(CommonBitmap
					.drawableChange(this.imageBasePath, getAnswerName(3)));
			// showOptions also hides every highlight circle left over from the last answer.
			showOptions();
			// The clamp keeps questionIndex at most 12, so questionIndex - 1 indexes at most
			// element 11 of questionOrder.
			this.questionIndex += 1;
			if (this.questionIndex > this.totalQuestions) {
				this.questionIndex = this.totalQuestions;
			}
		}
	}

	/** 显示答案框 */
	private void showOptions() {
		this.answerOption0.setVisibility(View.VISIBLE);
		this.answerOption1.setVisibility(View.VISIBLE);
		this.answerOption2.setVisibility(View.VISIBLE);
		this.answerOption3.setVisibility(View.VISIBLE);
		this.answerHighlight0.setVisibility(View.GONE);
		this.answerHighlight1.setVisibility(View.GONE);
		this.answerHighlight2.setVisibility(View.GONE);
		this.answerHighlight3.setVisibility(View.GONE);
		this.progressText.setVisibility(View.VISIBLE);
		this.replayButton.setVisibility(View.VISIBLE);
		this.centerImage.setVisibility(View.VISIBLE);
	}

	/** 
	 * 隐藏答案框 
	 */
	final void hideOptions() {
		// progressText and centerImage are left visible.
		this.answerOption0.setVisibility(View.GONE);
		this.answerOption1.setVisibility(View.GONE);
		this.answerOption2.setVisibility(View.GONE);
		this.answerOption3.setVisibility(View.GONE);
		this.answerHighlight0.setVisibility(View.GONE);
		this.answerHighlight1.setVisibility(View.GONE);
		this.answerHighlight2.setVisibility(View.GONE);
		this.answerHighlight3.setVisibility(View.GONE);
		this.replayButton.setVisibility(View.GONE);
	}

	/** 
	 * 停止所有音乐の播放 
	 */
	private void releasePlayers() {
		// Clearing the flag first and then setting videoView to null makes the poller's checks end
		// its loop.
		this.playbackActive = false;
		try {
			/** 释放掉上次的播放器 */
			if (this.bgMusicPlayer != null) {
				this.bgMusicPlayer.release();
				this.bgMusicPlayer = null;
			}
			if (this.videoView != null) {
				this.videoView.stopPlayback();
				this.videoView = null;
			}
			if (this.sfxPlayer != null) {
				this.sfxPlayer.release();
				this.sfxPlayer = null;
			}
		} catch (Exception e) {

		}
	}

	/** 
	 * 暂停所有音乐的播放 
	 */
	private void pausePlayers() {
		// The players are paused, not released, so onResume can start them again.
		try {
			if (this.videoView != null) {
				this.videoView.pause();
			}
			if (this.bgMusicPlayer != null) {
				this.bgMusicPlayer.pause();
			}
			if (this.sfxPlayer != null) {
				this.sfxPlayer.pause();
			}
		} catch (Exception e) {
		}
	}

	/** 退出 */
	private void exitLevel() {
		// The players are released before finish so no audio keeps playing after the activity
		// closes.
		releasePlayers();
		finish();
	}

	/** 播放相应问题的音频 */
	final void playQuestionSound() {
		// The file path is path_reading04 plus column 1 of the current question's choice row plus
		// ".mp3"; nothing plays once all 12 questions are answered.
		if (this.correctCount < this.totalQuestions) {
			playSfx((new StringBuilder()).append(ConstantEp.path_reading04)
					.append(ResourceIds.americaChoices[(this.questionOrder[this.questionIndex - 1] % 4)][1])
					.append(".mp3").toString());
		}
	}

	/** 
	 * 延迟显示下一个单词 
	 */
	private void startShowNextTask() {
		// Runs LevelAmerica32FlashDelayRunnable on its own thread; the runnable sets the delay.
		new Thread(new LevelAmerica32FlashDelayRunnable(this)).start();
	}

	/**
	 *  延迟隐藏答案
	 */
	private void startHideOptionsTask() {
		new Thread(new LevelAmerica32DelayedMessageRunnable(this)).start();
	}

	/**
	 * 循环检测播放进度
	 * @param playCueSerial 视频播放序列号
	 */
	final void setCirclePlay(int playCueSerial) {
		// Runs on a background thread. The loop sleeps 150 ms per pass and continues only while
		// the serial still matches, playback is active and the position is before endTime. If a
		// pass throws, the loop continues only if the last position read was before endTime.
		int currentPosition = 0;
		try {
			/** 获取当前播放时间 */
			if (videoView == null) {
				return;
			}

			currentPosition = videoView.getCurrentPosition();

		} catch (Exception e) {
		}
		for (;;) {
			try {
				Thread.sleep(150);
				if (playCueSerial == seekSerial && playbackActive) {
					if (videoView != null) {
						currentPosition = videoView.getCurrentPosition();
						// The cue carries currentIndex as its object.
						if (ConstantAmerica.timeAmerica3_2[currentIndex][4] == 1 && cueSent) {
							int cueValue = currentIndex;
							/** 防止重复发送提示消息 */
							cueSent = false;
							handler.sendMessage(handler.obtainMessage(0, cueValue));
						}
						if (currentPosition < endTime) {
							continue;
						}
					}
				}
				break;
			} catch (Exception err) {
				/** 出错时若未到结束时间则继续检测 */
				if (currentPosition < endTime) {
					continue;
				}
				break;
			}
		}
		// The code after the loop acts only if the video is still playing and this thread's serial
		// is still current, so a retired poller posts nothing.
		try {
			/** 判断是否在播放 */
			if (videoView.isPlaying()) {
				/** 是当前播放的线程 */
				if (playCueSerial == seekSerial) {
					/** 判断是否是最后一题 */
					if (correctCount == 12
							&& currentIndex == 5) {
						handler.sendMessage(handler.obtainMessage(3));
						return;
					}
					/** 设置为可以播放下一个 */
					if (currentIndex == 5) {
						readyForNext = true;
					}
					/** 片段标志为0时跳转到指定的下一片段 */
					if (ConstantAmerica.timeAmerica3_2[currentIndex][4] == 0) {
						currentIndex = ConstantAmerica.timeAmerica3_2[currentIndex][3];
					}
					System.out.println("-----------currentIndex"+currentIndex);
					/** 刷新开始与结束时间 */
					startTime = ConstantAmerica.timeAmerica3_2[currentIndex][0]
							- delayTime;
					endTime = ConstantAmerica.timeAmerica3_2[currentIndex][1]
							- delayTime;
					// Message 2 carries this thread's serial.
					handler.sendMessage(handler.obtainMessage(2, playCueSerial));
				}
			}
		} catch (Exception err1) {
		}
	}

	/**播放背景音乐*/
	public void playBgMusic(String path) {
		try {
			// A new player is created on each call; setLooping(true) keeps the music repeating,
			// and prepare() loads the file before start.
			bgMusicPlayer = new MediaPlayer();
			bgMusicPlayer.reset();
			/** 设置音频文件到MediaPlayer对象 */
			bgMusicPlayer.setDataSource(path);
			/** 设置当前MediaPlayer对象循环播放 */
			bgMusicPlayer.setLooping(true);
			/** 准备、开始 */
			bgMusicPlayer.prepare();
			bgMusicPlayer.start();
			/** 为MediaPlayer对象绑定Listener监听器 */
			bgMusicPlayer
					.setOnCompletionListener(new LevelAmerica32CompletionListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**播放音效*/
	public void playSfx(String path) {
		// Each step has its own try, so a failure in one step is printed and the later steps are
		// still attempted.
		try {
			/*************** 释放上次的播放器 **********************/
			if (sfxPlayer != null) {
				sfxPlayer.release();
				sfxPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			sfxPlayer = new MediaPlayer();
			sfxPlayer.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			/** 设置音频文件，不循环播放 */
			sfxPlayer.setDataSource(path);

			sfxPlayer.setLooping(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			sfxPlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			/******************** 开始播放 **************************/
			sfxPlayer.start();

			/** 给MediaPlayer绑定播放完成的Listener */
			sfxPlayer
					.setOnCompletionListener(new LevelAmerica32ReleaseOnCompletionListener(this));

			// The completion and error listeners are attached after start().
			sfxPlayer
					.setOnErrorListener(new LevelAmerica32ReleaseOnErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 
	 * 负责处理点击事件 
	 */
	@Override
	public void onClick(View v) {
		// Replay skips both the answer lock and the click interval. Back exits, and the checks
		// below then match no option.
		if (v == backButton) {
			exitLevel();
		} else if (v == replayButton) {
			playQuestionSound();
			return;
		}
		/** 禁止点击时间段内不处理 */
		if (answerLocked) {
			return;
		}

		/** 两次点击需间隔800毫秒以上 */
		if (System.currentTimeMillis() - lastClickTime > 1200 - 400) {
			this.lastClickTime = System.currentTimeMillis();
			if (v == answerOption0) {
				/** 校验答案 */
				checkAnswer(answerOption0, 0);
			} else if (v == answerOption1) {
				checkAnswer(answerOption1, 1);
			} else if (v == answerOption2) {
				checkAnswer(answerOption2, 2);
			} else if (v == answerOption3) {
				checkAnswer(answerOption3, 3);
			}
		}
	}

	/** 
	 * 页面初始 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initData must run before bindViews, which needs the scale, layoutBiz, videoPath and the
		// answer arrays.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_level_america3_2);
		initData();
		bindViews();
	}

	/** 
	 * 页面销毁 
	 */
	@Override
	protected void onDestroy() {
		// The flag is cleared before the release so the poller stops checking.
		this.playbackActive = false;
		super.onDestroy();
		this.savedPosition = 0;
		// 释放掉所有资源
		releasePlayers();

	}

	/** 
	 * 监听2个键 
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 按下返回键
			exitLevel();
			// A handled Back key skips super.onKeyDown; Home pauses the players and still passes
			// the key on.
			handled = true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			// 按下Home键
			pausePlayers();
		}
		return (handled ? handled : super.onKeyDown(keyCode, event));
	}

	/** 
	 * 页面暂停 
	 */
	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (videoView != null) {
				// onResume seeks the video back to this position.
				savedPosition = videoView.getCurrentPosition();
			}
		} catch (Exception e) {
		}
		this.getWindow().getDecorView().setKeepScreenOn(false);
		pausePlayers();
		// 暂停公共音频
		MediaCommon.pauseMediaplay();
	}

	/** 
	 * 页面恢复 
	 */
	@Override
	protected void onResume() {
		super.onResume();

		this.getWindow().getDecorView().setKeepScreenOn(true);

		try {
			// On the first onResume after onCreate, resumeCount is 0 because bindViews has already
			// started playback. Later resumes restart the video at the saved position and start a
			// polling thread under a new serial, so the earlier thread stops.
			if (resumeCount > 0 && videoView != null) {
				videoView.start();
				videoView.seekTo(savedPosition);
				seekSerial += 1;
				playDelayedSound(seekSerial);
			}
			// Music paused in onPause restarts here; a null player is skipped.
			if (bgMusicPlayer != null && !bgMusicPlayer.isPlaying()) {
				bgMusicPlayer.start();
			}
		} catch (Exception e) {
		}
		// Counted after the checks, so the first resume after onCreate sees 0.
		resumeCount++;
	}
}

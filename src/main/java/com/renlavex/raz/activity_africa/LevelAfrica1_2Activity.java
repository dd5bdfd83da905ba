/*
 * Runs one level of a video quiz: a video plays in sections taken from the rows of
 * ConstantAfrica.timeAfricaLevel1_2, while looping background music and short sound effects play
 * beside it. A polling loop watches the video position, and the timer threads shown here only
 * sleep and then post numbered messages to handler, which acts on them on the main thread. Rows
 * flagged in column 4 show eight picture cards; each right answer raises the score, and every
 * third one hides the cards and jumps to the row named in column 3. The shared counter roleRunable
 * retires old polling loops whenever a new one starts, and reaching the last row ends the level.
 */
package com.renlavex.raz.activity_africa;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ImageLayouts;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.ConstantAfrica;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

/**
 * Registers itself as the click listener for the back, replay and eight card views in findView.
 */
public class LevelAfrica1_2Activity extends BaseActivity implements OnClickListener{
	
	// 按钮
	private ImageView backButton, replayButton, scoreIcon;
	// 八个选项
	private ImageView optionImage0, optionImage1, optionImage2, optionImage3,optionImage4,optionImage5,optionImage6,optionImage7;
	// 得分显示按钮
	private Button scoreButton;	
	
	Context context;
	
	/**
	 * Set to null by releasePlayers; the polling loop and onResume check for null before using it.
	 */
	MyVideoView videoView;
	
	private String videoPath;
	
	private VideoBiz videoBiz;
	// 控件布局管理类
	private VideoBiz layoutBiz;
	
	// 屏幕宽度的缩放比例
	private float screenScaleX = 1;
	// 屏幕高度的缩放比例
	private float screenScaleY = 1;

	// 背景音乐
	private MediaPlayer mediaPlayer = null;
	// 音效
	MediaPlayer sePlayer = null;
	
	// 是否正在处理一次点击
	boolean isSended = false;
	
	// 是否可以播放比较方法，首先进行视频定位
	boolean isPlay = false;
	/**
	 * Section bounds in milliseconds of video position, compared with
	 * VideoView.getCurrentPosition; written by playSubSection and the polling loop, read by the
	 * loop and by message 2.
	 */
	int playStartTime = 0;
	private int playEndTime = 0;

	// 线程的标识
	int roleRunable = 0;
	// 是否需要触发提问
	boolean cuedTriggered = true;
	// 当前的哪一条记录
	int currentMoveState = 0;
	// 暂停时的播放点
	private int pausePos = 0;

	// onResume 调用的次数
	private int playtime = 0;

	// 延迟小节
	private boolean isDelay = false;
	
	// 正确的次数
	int kIsContinuous = 0;
	
	// 已经出题的轮数
	private int step = 0;
	
	// 正确答案的位置
	private int answerTag = 0;
	
	/**
	 * Passed unchanged to ImageLayouts for both the card images and the answer check.
	 */
	private int age = 1;
	// 最后一个小节的小节数
	private int xiaodaoshuAge = 28;
	
	// 延迟时间
	private int delayTime = 0;
	
	// 星星数目
	private int CONNT = 24;
	
	/**
	 * Created on the main thread, so handleMessage runs there: codes 0 and 1 show cards, 2
	 * restarts a section, 3 and 6 end the level, 4 moves to the next section, 5 replays the
	 * question sound.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// 到达提问的时间点，显示选项
				showOptions();
				break;
			case 1:
				// Message 1 arrives 1.5 s after a right answer; when the score is a multiple of
				// three, message 4 switches sections instead, so at 3/24 no new cards are drawn.
				if (kIsContinuous % 3 != 0) {
					showOptions();
				}
				break;
			case 2:
				if (videoView != null) {
					// The polling loop has already set playStartTime for the next section before
					// posting this, so the seek lands on that section's start.
					videoView.seekTo(playStartTime);
				}
				// Reuses the generation number carried by the message, so the new loop stays valid
				// unless roleRunable changed meanwhile.
				startCirclePlay((Integer) msg.obj);
				break;
			case 3:
				finishDelayed(2000L);
				break;
			case 4:
				// Column 3 of the current row names the section that follows three right answers.
				playSubSection(ConstantAfrica.timeAfricaLevel1_2[currentMoveState][3]);
				break;
			case 5:
				playRoundSound();
				break;
			case 6:
				startActivity(new Intent(context, CountryPassOverActivity.class).putExtra("level", 4).putExtra("countryIndex", 6));
				backGame();
				break;
			}
		}
	};

	
	private void initViewData(){
		context = this;
		// 缩放比例计算
		this.screenScaleX = width / 1280.0F;
		this.screenScaleY = height / 720.0F;
		videoBiz = new VideoBiz();
		videoPath = ConstantEp.path_reading02 + "africa_level1_2.mp4";
		
		// 时间定位喊话切换时间
		currentMoveState = 0;
		// These first times are not reduced by delayTime, unlike the times set later in
		// playSubSection and setCirclePlay.
		playStartTime = ConstantAfrica.timeAfricaLevel1_2[currentMoveState][0];
		playEndTime = ConstantAfrica.timeAfricaLevel1_2[currentMoveState][1];
		isSended = false;
		roleRunable = 0;
		playtime = 0;
		isDelay = false;
		isDelay = Tools.isDelay();
		delayTime = Tools.delayTime();
		
		// Index of the last row, replacing the initial 28; reaching it in setCirclePlay ends the
		// level instead of playing that row.
		xiaodaoshuAge = ConstantAfrica.timeAfricaLevel1_2.length-1;
	}
	
	/**
	 * 创建监听线程
	 */
	void startCirclePlay(final int roleRunable) {
		// Each call starts a new thread carrying the given generation number; setCirclePlay
		// compares such a number with roleRunable every 150 ms and stops on a mismatch.
		new Thread(new LevelAfrica1_2CirclePlayTask(this, roleRunable)).start();
	}
	
	/**
	 * 等待一段时间后退出
	 */
	private void finishDelayed(final long delay) {
		// The wait runs off the main thread. Message 6 then opens the pass-over screen, releases the
		// players and finishes the activity.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(delay);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				handler.sendMessage(handler.obtainMessage(6));
			}
		}).start();
	}
	
	/**
	 * 检测当前图片是不是正确
	 */
	private void checkAnswerTag(View view, int currentParm) {
		// 当前点击的图片是不是正确
		if (ImageLayouts.isEmptyCell(age, answerTag, currentParm)) {// 正确
			EventTracker.logEventWithValue(context, "AnswerCorrect", "Netherlands3");
			
			// 进度+1
			kIsContinuous++;
			// Caps the score at CONNT, so further right answers leave it at 24/24.
			if(kIsContinuous>CONNT){
				kIsContinuous = CONNT;
			}
			// 修改分数
			scoreButton.setText(kIsContinuous + "/" + CONNT);
			// playMusicEffect replaces the effect player, and its completion clears isSended, so
			// the cards stay locked until this sound ends.
			playRoundSound();
			startRoundThread();
			// 翻转图标
			CommonAnimation.flopAnimation(context, view);
			// Every third right answer, e.g. 3, 6 or 9, hides the cards, and two seconds later
			// message 4 moves on to the next section.
			if(kIsContinuous%3==0){
				hideOptions();
				startSectionThread();
			}
		} else {
			// 错误给提示
			EventTracker.logEventWithValue(context, "AnswerIncorrect", "Netherlands3");
			// The lock is cleared at once so another card can be tried; the question sound is
			// queued through the handler.
			handler.sendMessage(handler.obtainMessage(5));
			CommonAnimation.shakeAnimation(context, view);
			isSended = false;
		}
	}

	private void findView() {
		// 视频
		videoView = (MyVideoView) findViewById(R.id.videoView);
		// 返回按钮
		backButton = (ImageView) findViewById(R.id.backButton);
		// A second VideoBiz used only for placing views; videoBiz plays the video.
		layoutBiz = new VideoBiz();
		layoutBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, screenScaleX, screenScaleY);
		backButton.setOnClickListener(this);
		
		// 重听按钮
		replayButton = (ImageView) findViewById(R.id.replayButton);
		
		scoreIcon = (ImageView) findViewById(R.id.scoreIcon);
		
		// 得分显示按钮
		scoreButton = (Button) findViewById(R.id.scoreButton);
		scoreButton.setText(0 + "/" + CONNT);
		
		optionImage0 = (ImageView) findViewById(R.id.optionImage0);
		optionImage1 = (ImageView) findViewById(R.id.optionImage1);
		optionImage2 = (ImageView) findViewById(R.id.optionImage2);
		optionImage3 = (ImageView) findViewById(R.id.optionImage3);
		optionImage4 = (ImageView) findViewById(R.id.optionImage4);
		optionImage5 = (ImageView) findViewById(R.id.optionImage5);
		optionImage6 = (ImageView) findViewById(R.id.optionImage6);
		optionImage7 = (ImageView) findViewById(R.id.optionImage7);
		
		optionImage0.setOnClickListener(this);
		optionImage1.setOnClickListener(this);
		optionImage2.setOnClickListener(this);
		optionImage3.setOnClickListener(this);
		optionImage4.setOnClickListener(this);
		optionImage5.setOnClickListener(this);
		optionImage6.setOnClickListener(this);
		optionImage7.setOnClickListener(this);

		replayButton.setOnClickListener(this);
		// Music and the opening effect start first, then the polling thread, then the video
		// itself.
		playBackgroundMusic(MediaCommon.getAfrica1_2Mp3(0));
		playMusicEffect(MediaCommon.getAfrica1_2Mp3(1));
		startCirclePlay(roleRunable);
		videoBiz.playVideo(videoView, videoPath);
	}
	
	/**
	 * 
	 * 播放哪小节 ,#skipTo#当前小节#跳转小节
	 */
	void playSubSection(int skipTo) {
		try {
			// Clearing isPlay and bumping roleRunable stop any running loop at its next check,
			// before the times below change under it.
			isPlay = false;
			roleRunable++;
			// Times are shifted earlier by delayTime; a row starting at 30000 ms with delayTime
			// 300 starts at 29700.
			playStartTime = ConstantAfrica.timeAfricaLevel1_2[skipTo][0]- delayTime;
			playEndTime = ConstantAfrica.timeAfricaLevel1_2[skipTo][1]- delayTime;
			videoView.seekTo(ConstantAfrica.timeAfricaLevel1_2[skipTo][0]- delayTime);
			// Re-arms the cue so the new section's question cards appear once.
			cuedTriggered = true;
			currentMoveState = skipTo;
			startCirclePlay(roleRunable);
			// If an earlier step throws, for instance on an index outside the table, isPlay stays
			// false and the exception is ignored.
			isPlay = true;
		} catch (Exception e) {
		}
	}
	
	/**
	 * 随机出题并显示所有选项
	 */
	final void showOptions() {
		// One answerTag feeds both getHammerImage and the later isEmptyCell check, which ties the
		// drawn images to the answer.
		answerTag = BaseCommon.randData(6);
		layoutBiz.setViewPositionNoSuoxiao(optionImage0, 0, ImageLayouts.eightCardsRects, screenScaleX, screenScaleY);
		layoutBiz.setViewPositionNoSuoxiao(optionImage1, 1, ImageLayouts.eightCardsRects, screenScaleX, screenScaleY);
		layoutBiz.setViewPositionNoSuoxiao(optionImage2, 2, ImageLayouts.eightCardsRects, screenScaleX, screenScaleY);
		layoutBiz.setViewPositionNoSuoxiao(optionImage3, 3, ImageLayouts.eightCardsRects, screenScaleX, screenScaleY);
		layoutBiz.setViewPositionNoSuoxiao(optionImage4, 4, ImageLayouts.eightCardsRects, screenScaleX, screenScaleY);
		layoutBiz.setViewPositionNoSuoxiao(optionImage5, 5, ImageLayouts.eightCardsRects, screenScaleX, screenScaleY);
		layoutBiz.setViewPositionNoSuoxiao(optionImage6, 6, ImageLayouts.eightCardsRects, screenScaleX, screenScaleY);
		layoutBiz.setViewPositionNoSuoxiao(optionImage7, 7, ImageLayouts.eightCardsRects, screenScaleX, screenScaleY);
		// Footer slots 0, 3 and 2 hold the replay button, the score icon and the score text.
		layoutBiz.setViewPositionNoSuoxiao(replayButton, 0, ImageLayouts.footerIconsRects, screenScaleX, screenScaleY);
		layoutBiz.setViewPositionNoSuoxiao(scoreIcon, 3, ImageLayouts.footerIconsRects, screenScaleX, screenScaleY);
		layoutBiz.setViewPositionNoSuoxiao(scoreButton, 2, ImageLayouts.footerIconsRects, screenScaleX, screenScaleY);
		optionImage0.setBackgroundResource(ImageLayouts.getHammerImage(context, age, answerTag, 0, step));
		optionImage1.setBackgroundResource(ImageLayouts.getHammerImage(context, age, answerTag, 1, step));
		optionImage2.setBackgroundResource(ImageLayouts.getHammerImage(context, age, answerTag, 2, step));
		optionImage3.setBackgroundResource(ImageLayouts.getHammerImage(context, age, answerTag, 3, step));
		optionImage4.setBackgroundResource(ImageLayouts.getHammerImage(context, age, answerTag, 4, step));
		optionImage5.setBackgroundResource(ImageLayouts.getHammerImage(context, age, answerTag, 5, step));
		optionImage6.setBackgroundResource(ImageLayouts.getHammerImage(context, age, answerTag, 6, step));
		optionImage7.setBackgroundResource(ImageLayouts.getHammerImage(context, age, answerTag, 7, step));
		optionImage0.setVisibility(View.VISIBLE);
		optionImage1.setVisibility(View.VISIBLE);
		optionImage2.setVisibility(View.VISIBLE);
		optionImage3.setVisibility(View.VISIBLE);
		optionImage4.setVisibility(View.VISIBLE);
		optionImage5.setVisibility(View.VISIBLE);
		optionImage6.setVisibility(View.VISIBLE);
		optionImage7.setVisibility(View.VISIBLE);
		scoreButton.setVisibility(View.VISIBLE);
		replayButton.setVisibility(View.VISIBLE);
		scoreIcon.setVisibility(View.VISIBLE);
		// step counts the rounds shown, capped at 8; playRoundSound picks its clip from it.
		step++;
		if (step > 8) {
			step = 8;
		}
	}
	
	/** 隐藏所有选项 */
	private void hideOptions() {
		// The score and score icon stay visible.
		optionImage0.setVisibility(View.INVISIBLE);
		optionImage1.setVisibility(View.INVISIBLE);
		optionImage2.setVisibility(View.INVISIBLE);
		optionImage3.setVisibility(View.INVISIBLE);
		optionImage4.setVisibility(View.INVISIBLE);
		optionImage5.setVisibility(View.INVISIBLE);
		optionImage6.setVisibility(View.INVISIBLE);
		optionImage7.setVisibility(View.INVISIBLE);
		replayButton.setVisibility(View.INVISIBLE);
	}
	
	/** 释放视频和音频 */
	private void releasePlayers() {
		// Cleared first so polling loops stop even if a release below throws.
		isPlay = false;
		try {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
			// Each field is nulled after release, so the second call, from backGame and then
			// onDestroy, skips it.
			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;
			}
			if (sePlayer != null) {
				sePlayer.release();
				sePlayer = null;
			}
		} catch (Exception e) {
		}
	}
	
	/** 暂停视频和音频 */
	private void pausePlayers() {
		// Only pauses; onResume restarts the video at pausePos and resumes the music.
		try {
			if (videoView != null) { // 视频播放停止
				videoView.pause();
			}
			if (mediaPlayer != null) { // 音频停止播放
				mediaPlayer.pause();
			}
			if (sePlayer != null) { // 音效停止
				sePlayer.pause();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * onDestroy later calls releasePlayers again and finds the fields already null.
	 */
	void backGame() {
		releasePlayers();
		finish();
	}

	/**
	 * 按出题轮数播放题目音频
	 */
	final void playRoundSound() {
		// Clip by round: step 0–2 plays clip 2, 3–4 clip 3, 5–6 clip 4, 7–8 clip 5; after the
		// first round step is 1, so clip 2 plays.
		if (step <= 2) {
			playMusicEffect(MediaCommon.getAfrica1_2Mp3(2));
		} else if (step > 2 && step <=4) {
			playMusicEffect(MediaCommon.getAfrica1_2Mp3(3));
		} else if (step > 4 && step<=6) {
			playMusicEffect(MediaCommon.getAfrica1_2Mp3(4));
		} else if (step > 6 && step<=8) {
			playMusicEffect(MediaCommon.getAfrica1_2Mp3(5));
		} else {
			playMusicEffect(MediaCommon.getAfrica1_2Mp3(5));
		}
	}
	
	/** 答对后等待一段时间再出下一题 */
	private void startRoundThread() {
		// The 1.5 s wait runs off the main thread; only the handler touches views afterwards.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(1500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				handler.sendMessage(handler.obtainMessage(1));
			}
		}).start();
	}
	
	/** 答对三题后等待一段时间再进入下一小节 */
	void startSectionThread() {
		// The 2 s wait runs off the main thread; the section switch happens on the main thread
		// through message 4.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				handler.sendMessage(handler.obtainMessage(4));
			}
		}).start();
	}
	
	/**
	 * 轮询视频播放位置，到达小节结尾时切换小节
	 */
	final void setCirclePlay(int roleRunable) {
		// Sleeps in a loop, so it must not run on the main thread; returns at once if the video is
		// already released.
		int p = 0;
		try {
			if(videoView==null){
				return;
			}
			p = videoView.getCurrentPosition();
		} catch (Exception e1) {
		}
		while (true) {
			try {
				// Polls every 150 ms, so a section end is noticed up to about 150 ms late.
				Thread.sleep(150L);
				// Stops when a newer loop has started, isPlay was cleared, or the video view was
				// released.
				if (roleRunable != this.roleRunable || !isPlay || videoView == null) {
					break;
				}
				p = videoView.getCurrentPosition();
				// Column 4 equal to 1 marks a question section; cuedTriggered lets message 0 fire
				// once until playSubSection re-arms it.
				if ((ConstantAfrica.timeAfricaLevel1_2[currentMoveState][4] == 1) && cuedTriggered) {
					cuedTriggered = false;
					handler.sendMessage(handler.obtainMessage(0, Integer.valueOf(currentMoveState)));
				}
				if (p >= playEndTime) {
					break;
				}
			} catch (Exception e) {
				// If reading the position fails, or the sleep is interrupted, the last good
				// position still decides whether to stop.
				if (p >= playEndTime) {
					break;
				}
			}
		}
		try {
			// Chains to another pass only if the video is still playing and no newer loop took
			// over; otherwise this loop just ends.
			if(videoView.isPlaying()){
				if (roleRunable == this.roleRunable) {
					// Plain rows (column 4 = 0) move on to the row named in column 3; a question
					// row keeps its index, so it replays from its start until three right answers
					// call playSubSection.
					if (ConstantAfrica.timeAfricaLevel1_2[currentMoveState][4] == 0) {
						currentMoveState = ConstantAfrica.timeAfricaLevel1_2[currentMoveState][3];
					}
					// The last row is never played; reaching it posts message 3, which leaves
					// after 2 s.
					if(currentMoveState==xiaodaoshuAge){
						handler.sendMessage(handler.obtainMessage(3));
						return;
					}
					playStartTime = ConstantAfrica.timeAfricaLevel1_2[currentMoveState][0]- delayTime;
					playEndTime = ConstantAfrica.timeAfricaLevel1_2[currentMoveState][1]- delayTime;
					// Message 2 seeks to the new start and starts a fresh loop with this same
					// generation number.
					handler.sendMessage(handler.obtainMessage(2, Integer.valueOf(roleRunable)));
				}
			}
		} catch (Exception e) {
		}
	}
	
	// 播放背景音乐
	public void playBackgroundMusic(String fileName) {
		try {
			// prepare() is synchronous, so the file is ready before start; any failure is printed
			// and the level runs without music.
			mediaPlayer = new MediaPlayer();
			mediaPlayer.reset();
			mediaPlayer.setDataSource(fileName);
			mediaPlayer.setLooping(true);
			mediaPlayer.prepare();
			mediaPlayer.start();
			mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer player) {
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 播放音频
	public void playMusicEffect(String fileName) {
		// Releases the previous effect first, so only the newest effect's completion clears
		// isSended.
		try {
			if (sePlayer != null) {
				sePlayer.release();
				sePlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Each step has its own try, so a failure is printed and later steps still run; after a
		// failed setDataSource, prepare and start throw as well.
		try {
			sePlayer = new MediaPlayer();
			sePlayer.reset();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			sePlayer.setDataSource(fileName);
			sePlayer.setLooping(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			sePlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			sePlayer.start();
			sePlayer.setOnCompletionListener(new OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer sePlayer) {
					//设置可以点击
					isSended = false;
				}
			});
			sePlayer.setOnErrorListener(new OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer sePlayer, int what, int extra) {
					// Returning false makes MediaPlayer call the completion listener after an
					// error, so the click lock is still cleared.
					return false;
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onClick(View v) {
		// Replay returns before the lock check, so it works while an answer is being handled; back
		// falls through but matches no card.
		if (v == backButton) {
			backGame();
		}else if (v == replayButton) {
			playRoundSound();
			return;
		}
		// Blocks further card clicks until a wrong answer clears the lock or the current effect
		// finishes.
		if(!isSended){
			isSended = true;
			if (v == optionImage0) {
				checkAnswerTag(optionImage0, 0);
			} else if (v == optionImage1) {
				checkAnswerTag(optionImage1, 1);
			} else if (v == optionImage2) {
				checkAnswerTag(optionImage2, 2);
			} else if (v == optionImage3) {
				checkAnswerTag(optionImage3, 3);
			} else if (v == optionImage4) {
				checkAnswerTag(optionImage4, 4);
			} else if (v == optionImage5) {
				checkAnswerTag(optionImage5, 5);
			} else if (v == optionImage6) {
				checkAnswerTag(optionImage6, 6);
			} else if (v == optionImage7) {
				checkAnswerTag(optionImage7, 7);
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level1_2);
		// initViewData must run first: findView uses the scale factors, videoBiz and videoPath it
		// sets.
		initViewData();
		findView();
	}

	@Override
	protected void onDestroy() {
		// Stops polling loops before the players are released.
		isPlay = false;
		super.onDestroy();
		pausePos = 0;
		releasePlayers();
	}

	/** when the key be down */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back leaves the level at once and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backGame();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			pausePlayers();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (videoView != null) {
				// Saved so onResume can seek back to it.
				pausePos = videoView.getCurrentPosition();
			}
		} catch (Exception e) {
		}
		getWindow().getDecorView().setKeepScreenOn(false);
		pausePlayers();
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		try {
			// playtime is 0 on the first call, right after onCreate, when findView has already
			// started playback, so only later resumes restart the video.
			if (playtime > 0 && videoView != null) {
				videoView.start();
				videoView.seekTo(pausePos);
				// Pre-increment gives a new generation, so any loop left from before the pause
				// stops and this one takes over.
				startCirclePlay(++roleRunable);
			}
			// The background music restarts only if it is not already playing.
			if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
				mediaPlayer.start();
			}
		} catch (Exception e) {
		}
		playtime++;
	}
}

/*
 * Runs one quiz level that plays a single video in time segments taken from the rows of
 * ConstantAsia.timeAsia2_2, with looping background music, one short effect clip at a time, and a
 * grid of nine image options. showOptions lays out and pictures the options, checkAnswer judges a
 * pick, and hideOptions hides them after every third correct answer. setCirclePlay polls the video
 * position every 150 ms, sends numbered messages to handler and moves segmentIndex to the next
 * row. playToken, segmentActive and segmentIndex are shared between that loop and the click and
 * lifecycle code. seekToSegment bumps playToken so that a loop tagged with an older token stops
 * acting.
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

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.ItemPosition;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.ConstantAsia;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;

public class LevelAsia2_2Activity extends BaseActivity implements View.OnClickListener {

	/**
	 * Ratios of the screen size to a 1280x720 reference, passed to every layout call; for example,
	 * a 1920x1080 screen gives 1.5 for both.
	 */
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	Context context;

	// //////////////////////////////////////////////////////////////////////////////////////////初始化界面相关
	MyVideoView videoView;
	private ImageView optionView0;
	private ImageView optionView1;
	private ImageView optionView2;
	private ImageView optionView3;
	private ImageView optionView4;
	private ImageView optionView5;
	private ImageView optionView6;
	private ImageView optionView7;
	private ImageView optionView8;
	private ImageView replayButton;
	private ImageView backButton;
	private ImageView hintImage;
	private Button scoreButton;
	// /////////////////////////////////////////////////////////////////////////////////////////////// 播放音视频相关
	private VideoBiz videoBiz;
	private String videoPath;
	private MediaPlayer musicPlayer = null;
	MediaPlayer effectPlayer = null;
	// //////////////////////////////////////////////////////////////////////////////////////////// 状态标识
	boolean answering = false;
	/**
	 * Must be true for the polling loop to check the position; onDestroy, releasePlayers and
	 * seekToSegment clear it.
	 */
	boolean segmentActive = false;
	// //////////////////////////////////////////////////////////////////////////////////////////// 流程控制
	int segmentStart = 0;
	private int segmentEnd = 0;
	/**
	 * Tag of the newest polling loop; a loop whose token differs skips its checks and exits
	 * without advancing.
	 */
	int playToken = 0;
	/**
	 * Lets a row whose column 4 is 1 send message 0 only once; seekToSegment sets it again.
	 */
	boolean pendingNotify = true;
	int segmentIndex = 0;
	/**
	 * Video position saved in onPause for onResume, and the number of resumes so far.
	 */
	private int savedPosition = 0, resumeCount = 0;
	/**
	 * Correct answers, capped at totalCount; every multiple of three ends an option round.
	 */
	int correctCount = 0;
	/**
	 * stageCount counts the rounds shown, is capped at 8, and chooses the option images and the
	 * stage clip; targetIndex is the random pick that isMatch compares against.
	 */
	private int stageCount = 0, targetIndex = 0;
	/**
	 * lastIndex is overwritten in initState; timeOffset is subtracted from every table time and
	 * stays 0 here; totalCount is the score denominator, so the label starts as "0/24".
	 */
	private int levelId = 2, lastIndex = 28, timeOffset = 0, totalCount = 24;
	/**
	 * Time of the last accepted click, used for the 800 ms throttle.
	 */
	private long lastClickTime = 0;
	private VideoBiz layoutBiz;
	
	//初始化全局变量
	private void initState(){
		// Must run before initViews, which reads the scale factors and relies on the first
		// segment's times set here; width and height are inherited.
		context = this;
		scaleX = width / 1280.0f;
		scaleY = height / 720.0f;
		videoBiz = new VideoBiz();
		videoPath = ConstantEp.path_reading03+"asia_level2_2.mp4";
		segmentIndex = 0;
		// Column 0 of a row is the segment start and column 1 its end, both compared with
		// getCurrentPosition in milliseconds.
		segmentStart = ConstantAsia.timeAsia2_2[segmentIndex][0];
		segmentEnd = ConstantAsia.timeAsia2_2[segmentIndex][1];
		answering = false;
		playToken = 0; 
		resumeCount = 0;
		// Reaching this row makes the polling loop send message 3 and stop.
		lastIndex = ConstantAsia.timeAsia2_2.length-1;//关卡最后一段的索引
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_asia_2_2);
		initState();
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Cleared before anything is released, so a polling loop that is still sleeping stops
		// checking the position.
		segmentActive = false;
		super.onDestroy();
		savedPosition = 0;
		releasePlayers();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is consumed after the players are released and the activity finishes; Home only
			// pauses and is passed on.
			exitLevel();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			pausePlayers();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// A failed position read is ignored and leaves the old savedPosition in place.
		try {
			if (videoView != null)
				savedPosition = videoView.getCurrentPosition();
		} catch (Exception e) {
		}
		// The screen may sleep while paused; onResume turns keep-on back.
		getWindow().getDecorView().setKeepScreenOn(false);
		pausePlayers();
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		try {
			// Skips the first resume, because initViews already started playback. Later resumes
			// restart the video at the position saved in onPause and start a new polling thread
			// with a new token, so any earlier polling thread exits.
			if (resumeCount > 0 && videoView != null) {
				videoView.start();
				videoView.seekTo(savedPosition);
				startSegmentThread(++playToken);
			}
			// Background music restarts on every resume, including the first, if it is not already
			// playing.
			if (musicPlayer != null) {
				if (!musicPlayer.isPlaying())
					musicPlayer.start();
			}
		} catch (Exception e) {
		}
		resumeCount++;
	}

	@Override
	public void onClick(View v) {
		// Back falls through to the throttle after exiting, while replay returns before it, so
		// replaying the stage clip is never throttled.
		if(v==backButton){
			exitLevel();
		}else if(v==replayButton){
			playStageAudio();
			return;
		}
		// Any click within 800 ms of the last accepted one is dropped; the time is stored before
		// the answering check, so a click blocked by answering still restarts the 800 ms window.
		if(System.currentTimeMillis() - lastClickTime<=800){
			return ;
		}
		lastClickTime = System.currentTimeMillis();//点击间隔限制(0.8秒)
		if(!answering){
			// Set before checkAnswer so that a second option cannot be judged while this one is
			// handled.
			answering = true;
		if (v == optionView0) {
			checkAnswer(optionView0, 0);
		} else if (v == optionView1) {
			checkAnswer(optionView1, 1);
		} else if (v == optionView2) {
			checkAnswer(optionView2, 2);
		} else if (v == optionView3) {
			checkAnswer(optionView3, 3);
		} else if (v == optionView4) {
			checkAnswer(optionView4, 4);
		} else if (v == optionView5) {
			checkAnswer(optionView5, 5);
		} else if (v == optionView6) {
			checkAnswer(optionView6, 6);
		} else if (v == optionView7) {
			checkAnswer(optionView7, 7);
		} else if (v == optionView8) {
			checkAnswer(optionView8, 8);
		}
	}
		}

	/**
	 * Order matters: the music and the first effect clip start, then the polling thread with token
	 * 0, then the video.
	 */
	private void initViews() {
		// /////////////////////////////////////////////////////////////////////////////////////////////////// 初始化界面相关

		videoView = (MyVideoView) findViewById(R.id.level_asia_video_1);
		backButton = (ImageView) findViewById(R.id.level_asia_back_button);
		layoutBiz = new VideoBiz();
		// The back button takes rectangle 0 of ViewLayoutTables.rectSetUpperZ, scaled; the options
		// are placed later in showOptions.
		layoutBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		backButton.setOnClickListener(this);
		replayButton = (ImageView) findViewById(R.id.level_asia_replay_button);
		hintImage = (ImageView) findViewById(R.id.level_asia_hint_image);
		scoreButton = (Button) findViewById(R.id.level_asia_score_button);
		scoreButton.setText("0/" + totalCount);
		optionView0 = (ImageView) findViewById(R.id.level_asia_option_0);
		optionView1 = (ImageView) findViewById(R.id.level_asia_option_1);
		optionView2 = (ImageView) findViewById(R.id.level_asia_option_2);
		optionView3 = (ImageView) findViewById(R.id.level_asia_option_3);
		optionView4 = (ImageView) findViewById(R.id.level_asia_option_4);
		optionView5 = (ImageView) findViewById(R.id.level_asia_option_5);
		optionView6 = (ImageView) findViewById(R.id.level_asia_option_6);
		optionView7 = (ImageView) findViewById(R.id.level_asia_option_7);
		optionView8 = (ImageView) findViewById(R.id.level_asia_option_8);
		optionView0.setOnClickListener(this);
		optionView1.setOnClickListener(this);
		optionView2.setOnClickListener(this);
		optionView3.setOnClickListener(this);
		optionView4.setOnClickListener(this);
		optionView5.setOnClickListener(this);
		optionView6.setOnClickListener(this);
		optionView7.setOnClickListener(this);
		optionView8.setOnClickListener(this);
		replayButton.setOnClickListener(this);
		// //////////////////////////////////////////////////////////////////////////////////////////////// 播放音视频 开始
		// 背景音乐
		playBackground(MediaCommon.getAsia2_2Mp3(0));
		// 首段音频
		 playEffect(MediaCommon.getAsia2_2Mp3(1));
		// 视频分段播放线程
		startSegmentThread(playToken);
		// 视频
		videoBiz.playVideo(videoView, videoPath);
	}

	/**
	 * Receives message 0 with the segment index, 2 with the polling token, 3 at the last segment
	 * and 5 on a wrong answer.
	 */
	Handler handler = new MofaTishiTask(LevelAsia2_2Activity.this);


	/**
	 * Picks a clip index from stageCount: 0 to 2 gives clip 2, 3 and 4 give 3, 5 and 6 give 4, and
	 * anything above 6 gives 5. Because showOptions increments stageCount after drawing, replay
	 * during the first round (stageCount 1) plays clip 2.
	 */
	final void playStageAudio() {
		if (stageCount <= 2) {
			playEffect(MediaCommon.getAsia2_2Mp3(2));
		}else if (stageCount > 2 && stageCount <= 4) {
			playEffect(MediaCommon.getAsia2_2Mp3(3));
		}else if (stageCount > 4 && stageCount <= 6) {
			playEffect(MediaCommon.getAsia2_2Mp3(4));
		}else if(stageCount>6 && stageCount <=8){
			playEffect(MediaCommon.getAsia2_2Mp3(5));
		}else {
			playEffect(MediaCommon.getAsia2_2Mp3(5));
		
		}
	}

	/**
	 * Each call draws a new target, places, pictures and shows all nine options, and then advances
	 * stageCount.
	 */
	final void showOptions() {
		targetIndex = BaseCommon.randData(6);
		// ///////////////////////////////////////////////////////////////////////////////// 九个选项
		layoutBiz.setViewPositionNoSuoxiao(optionView0, 0, ItemPosition.optionRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(optionView1, 1, ItemPosition.optionRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(optionView2, 2, ItemPosition.optionRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(optionView3, 3, ItemPosition.optionRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(optionView4, 4, ItemPosition.optionRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(optionView5, 5, ItemPosition.optionRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(optionView6, 6, ItemPosition.optionRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(optionView7, 7, ItemPosition.optionRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(optionView8, 8, ItemPosition.optionRects, scaleX, scaleY);
		// ///////////////////////////////////////////////////////////////////////////////// 重播按钮 提示图片 分数背景图片

		layoutBiz.setViewPositionNoSuoxiao(replayButton, 33, ItemPosition.controlRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(hintImage, 9, ItemPosition.optionRects, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(scoreButton, 34, ItemPosition.controlRects, scaleX, scaleY);
		// ////////////////////////////////////////////////////////////////////////////////////////////////// 设置图片
		optionView0.setBackgroundResource(ItemPosition.getOptionImage(context, levelId, targetIndex, 0, stageCount));
		optionView1.setBackgroundResource(ItemPosition.getOptionImage(context, levelId, targetIndex, 1, stageCount));
		optionView2.setBackgroundResource(ItemPosition.getOptionImage(context, levelId, targetIndex, 2, stageCount));
		optionView3.setBackgroundResource(ItemPosition.getOptionImage(context, levelId, targetIndex, 3, stageCount));
		optionView4.setBackgroundResource(ItemPosition.getOptionImage(context, levelId, targetIndex, 4, stageCount));
		optionView5.setBackgroundResource(ItemPosition.getOptionImage(context, levelId, targetIndex, 5, stageCount));
		optionView6.setBackgroundResource(ItemPosition.getOptionImage(context, levelId, targetIndex, 6, stageCount));
		optionView7.setBackgroundResource(ItemPosition.getOptionImage(context, levelId, targetIndex, 7, stageCount));
		optionView8.setBackgroundResource(ItemPosition.getOptionImage(context, levelId, targetIndex, 8, stageCount));
		// //////////////////////////////////////////////////////////////////////////////////////////////// 重播按钮 提示图片 分数背景图片
		scoreButton.setBackgroundResource(R.drawable.mofa_btn_reiceive_xiao);
		replayButton.setImageResource(R.drawable.btn_replay_oyt_more_selected);
		hintImage.setBackgroundResource(R.drawable.level_asia_hint_bg);
		optionView0.setVisibility(View.VISIBLE);
		optionView1.setVisibility(View.VISIBLE);
		optionView2.setVisibility(View.VISIBLE);
		optionView3.setVisibility(View.VISIBLE);
		optionView4.setVisibility(View.VISIBLE);
		optionView5.setVisibility(View.VISIBLE);
		optionView6.setVisibility(View.VISIBLE);
		optionView7.setVisibility(View.VISIBLE);
		optionView8.setVisibility(View.VISIBLE);
		scoreButton.setVisibility(View.VISIBLE);
		replayButton.setVisibility(View.VISIBLE);
		hintImage.setVisibility(View.VISIBLE);
		// Caps stageCount at 8; 24 answers at three per round make eight rounds.
		stageCount++;
		if (stageCount > 8){
			stageCount = 8;
		}
	}

	/**
	 * Leaves the hint image and the score button visible; INVISIBLE keeps the views' space in the
	 * layout.
	 */
	private void hideOptions() {
		optionView0.setVisibility(View.INVISIBLE);
		optionView1.setVisibility(View.INVISIBLE);
		optionView2.setVisibility(View.INVISIBLE);
		optionView3.setVisibility(View.INVISIBLE);
		optionView4.setVisibility(View.INVISIBLE);
		optionView5.setVisibility(View.INVISIBLE);
		optionView6.setVisibility(View.INVISIBLE);
		optionView7.setVisibility(View.INVISIBLE);
		optionView8.setVisibility(View.INVISIBLE);
		replayButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * A correct pick raises the score, plays the stage clip, starts the feedback thread and flips
	 * the view. A wrong pick sends message 5, shakes the view and clears answering so another
	 * option can be tried.
	 */
	private void checkAnswer(View view, int selected) {
		if (ItemPosition.isMatch(levelId, targetIndex, selected)) {
			// /////////////////////////////////////////////////////////////////////////////统计
			EventTracker.logEventWithValue(context, "AnswerCorrect", "Netherlands3");
			correctCount++;
			if (correctCount > totalCount)
				correctCount = totalCount;
			scoreButton.setText(new StringBuilder().append(correctCount).append("/").append(totalCount).toString());
			playStageAudio();
			startFeedbackThread();
			CommonAnimation.flopAnimation(context, view);
			// When the score reaches 3, 6, 9 and so on, the options are hidden and the
			// round-complete thread starts.
			if (correctCount % 3 == 0) {
				hideOptions();
				startCompleteThread();
			}
		} else {
			// /////////////////////////////////////////////////////////////////////////////统计
			EventTracker.logEventWithValue(context, "AnswerIncorrect", "Netherlands3");
			handler.sendMessage(handler.obtainMessage(5));
			CommonAnimation.shakeAnimation(context, view);
			answering = false;
		}
	}

	/**
	 * Clears segmentActive first so polling loops stop reading the video view; each player is
	 * nulled after release, so a second call, as from onDestroy after exitLevel, does nothing.
	 */
	private void releasePlayers() {
		segmentActive = false;
		try {
			if (musicPlayer != null) {
				musicPlayer.release();
				musicPlayer = null;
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
	 * Pauses without releasing, so onResume can restart playback; errors are ignored.
	 */
	private void pausePlayers() {
		try {
			if (videoView != null) {
				videoView.pause();
			}
			if (musicPlayer != null) {
				musicPlayer.pause();
			}
			if (effectPlayer != null) {
				effectPlayer.pause();
			}
		} catch (Exception e) {
		}
	}

	private void exitLevel() {
		releasePlayers();
		finish();
	}

	// 跳到指定段落并重新启动分段播放线程
	void seekToSegment(int index) {
		// Stops the current loop by clearing segmentActive and bumping playToken before the shared
		// fields change, starts a new loop with the new token, and only then sets segmentActive.
		// An out-of-range index or a missing video view throws, is swallowed and leaves
		// segmentActive false.
		try {
			segmentActive = false;
			playToken++;
			segmentStart = ConstantAsia.timeAsia2_2[index][0] - timeOffset;
			segmentEnd = ConstantAsia.timeAsia2_2[index][1] - timeOffset;
			videoView.seekTo(ConstantAsia.timeAsia2_2[index][0] - timeOffset);
			// Reset so that a row whose column 4 is 1 sends message 0 again.
			pendingNotify = true;
			segmentIndex = index;
			startSegmentThread(playToken);
			segmentActive = true;
		} catch (Exception e) {
		}
	}

	/**
	 * Sleeps 150 ms per pass and keeps waiting while the position is below segmentEnd, then
	 * advances once and exits. When the token no longer matches, segmentActive is false or the
	 * view is null, the checks are skipped and control falls straight to the advance step.
	 */
	final void setCirclePlay(int token) {
		int temp = 0;
		try {
			if (videoView == null)
				return;
			temp = videoView.getCurrentPosition();
		} catch (Exception e) { 
		}
		while (true) {
			try {
				Thread.sleep(150);
				if (token == playToken && segmentActive && videoView != null) {
					temp = videoView.getCurrentPosition();
					// While a row with column 4 equal to 1 plays, message 0 carrying the row index
					// goes out once, on the first pass.
					if (ConstantAsia.timeAsia2_2[segmentIndex][4] == 1 && pendingNotify) {
						pendingNotify = false;
						handler.sendMessage(handler.obtainMessage(0, segmentIndex));
					}
					if (temp < segmentEnd)
						continue;
				}
			} catch (Exception e) {
				// If reading the position throws, the last good value decides whether to keep
				// waiting.
				if (temp < segmentEnd)
					continue;
			}
			try {
				// Advances only if the video is playing and this loop is current. Rows with column
				// 4 equal to 0 jump to the row named in column 3, and rows with 1 keep their
				// index. For example, a row ending at 9000 with column 3 equal to 7 and column 4
				// equal to 0 moves segmentIndex to 7 once the position reaches 9000.
				if (videoView.isPlaying() && token == playToken) {
					if (ConstantAsia.timeAsia2_2[segmentIndex][4] == 0) {
						segmentIndex = ConstantAsia.timeAsia2_2[segmentIndex][3];
					}
					// Reaching lastIndex sends message 3 without updating the segment times.
					if (segmentIndex == lastIndex) { 
						handler.sendMessage(handler.obtainMessage(3)); //关卡结束
						break;
					}
					segmentStart = ConstantAsia.timeAsia2_2[segmentIndex][0] - timeOffset;
					segmentEnd = ConstantAsia.timeAsia2_2[segmentIndex][1] - timeOffset;
					// Message 2 carries this loop's token; the loop exits after this single
					// advance.
					handler.sendMessage(handler.obtainMessage(2, token));
				}
			} catch (Exception e) {
			}
			break;
		}
	}

	/**
	 * Each call starts a separate thread tagged with the given token; older threads are not
	 * stopped here.
	 */
	void startSegmentThread(final int token) {
		Thread t = (new Thread(new ToastRunnable(this,token)));
		t.start();
	}

	private void startFeedbackThread() {
		Thread t = new Thread(new FeedbackRunnable(this));
		t.start();
	}

	private void startCompleteThread() {
		Thread t = new Thread(new CompleteRunnable(this));
		t.start();
	}

	void startDelayThread(final long duration) {
		Thread t = new Thread(new VideoPlayer(this,duration));
		t.start();
	}
//////////////////////////////////////////////////////////////////////////////////////////////// 播放背景音乐相关
	public void playBackground(String name) {
		// Creates a new player on each call, prepares it synchronously from the given path and
		// loops it; a failure is printed.
		try {
			musicPlayer = new MediaPlayer();
			musicPlayer.reset();
			musicPlayer.setDataSource(name);
			musicPlayer.setLooping(true);
			musicPlayer.prepare();
			musicPlayer.start();
			musicPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * Releases any earlier effect first, so only one effect clip plays at a time.
	 */
	public void playEffect(String name) {
		try {
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Each step has its own try, so a failed step is printed and the later steps are still
		// attempted on the same player.
		try {
			effectPlayer = new MediaPlayer();
			effectPlayer.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			effectPlayer.setDataSource(name);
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
			// Listeners are attached only after start returns.
			effectPlayer.setOnCompletionListener(new VideoRenderer(this));
			effectPlayer.setOnErrorListener(new PlaybackErrorListener(this));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

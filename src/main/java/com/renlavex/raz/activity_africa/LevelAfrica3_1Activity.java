/*
 * Runs a four-card review level over one video whose playback is split into segments, each a row
 * of ConstantAfrica.timeAfrica3_1 giving start and end times, a next row at column 3 and a type at
 * column 4. A worker thread started by startSegment polls the video position in setCirclePlay and,
 * through the handler, either posts message 0 on each tick of a type-1 segment or message 1 when a
 * segment ends. segmentCounter is a generation number, so only the newest loop acts. onClick
 * checks the tapped card against the current answer, counts correct picks toward eight and
 * schedules the next step after a delay. The lifecycle methods pause, resume and release the
 * video, background music and voice clip together.
 */
package com.renlavex.raz.activity_africa;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.XButton;
import com.renlavex.raz.data.ImageLayouts;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAfrica;
import com.renlavex.raz.utils.ConstantAfrica;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;

/**
 * 纳米比亚 复习关卡(选牌)
 */
public class LevelAfrica3_1Activity extends BaseActivity implements View.OnClickListener {

	/**
	 * Holds this activity itself, set in initState and used for preferences, intents and sound
	 * helpers.
	 */
	private Context context;

	MyVideoView videoView;
	private VideoBiz videoBiz;
	private String videoPath;
	private ImageView exitButton;
	private ImageView hiddenImage;
	RelativeLayout overlayLayout;

	private XButton cardButton0, cardButton1, cardButton2, cardButton3;
	private XButton[] cardButtons;
	private ImageView cardMark0, cardMark1, cardMark2, cardMark3;
	private ImageView[] cardMarks;
	private ImageView soundButton;
	private ImageView wordImage;
	Button progressButton;

	/** 记时器 */
	boolean circleActive = false;
	int startTime = 0;
	private int endTime = 0;
	/**
	 * Each loop keeps the value it started with and quits once advanceSegment increments this, so
	 * a stale thread can't move currentSegment or post messages after a seek.
	 */
	int segmentCounter = 0;

	/** 背景音乐 */
	private MediaPlayer bgPlayer = null;
	/** 语音播放器 */
	MediaPlayer voicePlayer = null;

	/** 比例参数 */
	private float scaleX = 1;
	private float scaleY = 1;
	private int offsetX = 0;
	private int offsetY = 0;
	private float scale = 1f;

	/**
	 * Row index into ConstantAfrica.timeAfrica3_1 for the segment now playing; both the polling
	 * thread and the UI thread write it.
	 */
	int currentSegment = 0;
	/**
	 * While true, a type-1 segment posts message 0 on every tick; seekToSegment sets it back to
	 * true for each new segment.
	 */
	boolean sendEnabled = true;
	/**
	 * The first card tap clears this, and later card taps are ignored until it is set true again.
	 */
	boolean clickEnabled = true;

	private boolean englishMode = false;// 是否是英语模式

	private int savedPosition = 0; // 记忆继续播放的视频位置
	private int resumeCount = 0; // 从后台回来的次数

	/**
	 * Values above 3 are folded back by subtracting 4 to get the answer position within the
	 * current four cards, so 5 becomes 1.
	 */
	int correctCount = 0;// 字母选对的个数

	boolean firstHalf = true;// true: 使用数组前4位, false: 使用数组后4位

	boolean isPaused = false;
	/** 打乱后的牌的顺序 */
	private int[] cardOrder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.level3_1activity);
		initState();
		bindViews();

	}

	private void initState() {
		context = this;

		// 默认中文模式 为false
		englishMode = BaseCommon.getIsEg(context);
		resumeCount = 0;

		// Layout rects are authored for 1280x720, so a 1920x1080 screen gives scaleX = scaleY =
		// 1.5.
		scaleX = width / 1280f;
		scaleY = height / 720f;

		videoBiz = new VideoBiz();
		videoPath = ConstantEp.path_reading02 + "africa_level3_1.mp4";

		/** 记时器 */
		currentSegment = 0;

		// Row 0's times must be loaded before any polling loop compares the position against
		// endTime.
		startTime = ConstantAfrica.timeAfrica3_1[currentSegment][0];
		endTime = ConstantAfrica.timeAfrica3_1[currentSegment][1];

		playBackground(ConstantEp.path_reading02 + "af_level3_1_bg.mp3");
		playVoice("namibia_review1_prologue.mp3");

		// Must be filled before the first tap, since onClick indexes it by the tapped card.
		cardOrder = BaseCommon.getList(4);

	}

	private void bindViews() {
		videoView = (MyVideoView) findViewById(R.id.levelafrica3_1VideoView);

		exitButton = (ImageView) findViewById(R.id.levelafrica3_1ExitImage);

		hiddenImage = (ImageView) findViewById(R.id.levelafrica3_1_hiddenImage);
		overlayLayout = (RelativeLayout) findViewById(R.id.levelafrica3_1OverlayLayout);

		cardButton0 = (XButton) findViewById(R.id.levelafrica3_1CardImage1Button);
		cardButton1 = (XButton) findViewById(R.id.levelafrica3_1CardImage2Button);
		cardButton2 = (XButton) findViewById(R.id.levelafrica3_1CardImage3Button);
		cardButton3 = (XButton) findViewById(R.id.levelafrica3_1CardImage4Button);

		cardMark0 = (ImageView) findViewById(R.id.levelafrica3_1CardMark1);
		cardMark1 = (ImageView) findViewById(R.id.levelafrica3_1CardMark2);
		cardMark2 = (ImageView) findViewById(R.id.levelafrica3_1CardMark3);
		cardMark3 = (ImageView) findViewById(R.id.levelafrica3_1CardMark4);
		soundButton = (ImageView) findViewById(R.id.levelafrica3_1Sound);
		wordImage = (ImageView) findViewById(R.id.levelafrica3_1WordImage);
		progressButton = (Button) findViewById(R.id.levelafrica3_1CountTextView);

		hiddenImage.setVisibility(View.INVISIBLE);
		startSegment(0);
		overlayLayout.setVisibility(View.GONE);
		videoBiz.playVideo(videoView, videoPath);// 播放视频
		// 设置控件位置
		positionLayoutView(exitButton, 0);
		exitButton.setOnClickListener(this);
		hiddenImage.setOnClickListener(this);
		soundButton.setOnClickListener(this);

		setupCards();
	}

	/**
	 * Runs on a worker thread with the generation it was started with, polling about every 20 ms
	 * until the video reaches endTime, the generation changes, circleActive is cleared or the view
	 * is released. If the video still plays and the generation still matches, it picks the next
	 * row and posts message 1. Exceptions inside the loop are printed and polling continues.
	 */
	final void setCirclePlay(int orgnumber) {
		int current = 0;
		try {
			if (videoView == null) {
				return;
			}
			// Seeding current means that if a tick throws before reading the position, the endTime
			// check still has a value.
			current = videoView.getCurrentPosition();// 获取当前进度
		} catch (Exception e) {
		}
		while (true) {
			try {
				if (currentSegment <= 260) {
					Thread.sleep(20);
				}
				// A newer generation, circleActive cleared by pause or exit, or videoView nulled
				// by releasePlayers each end polling at once without waiting for endTime.
				if ((orgnumber == segmentCounter) && circleActive && videoView != null) {
					current = videoView.getCurrentPosition();
					/* 片段类型为1时通知界面 */
					if (ConstantAfrica.timeAfrica3_1[currentSegment][4] == 1 && sendEnabled) {
						handler.sendMessage(handler.obtainMessage(0, Integer.valueOf(orgnumber)));
					}
				} else {
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (current >= endTime) {
				break;
			}
		}

		try {
			if (videoView.isPlaying() && orgnumber == segmentCounter) {
				/* 片段类型为0时转到下一片段 */
				if (ConstantAfrica.timeAfrica3_1[currentSegment][4] == 0) {
					currentSegment = ConstantAfrica.timeAfrica3_1[currentSegment][3];
				}
				// Row 38 ends the level: the pass-over screen is opened on the UI thread through
				// the handler and no message 1 is posted.
				if (currentSegment == 38) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							goToCountryPassOver();
						}
					});
					return;
				}
				// Any odd row from 9 to 37 sends playback back to row 5, so a type-0 row whose
				// column 3 is 11 ends up replaying row 5.
				if (currentSegment == 9 || currentSegment == 11 || currentSegment == 13 || currentSegment == 15 || currentSegment == 17
						|| currentSegment == 19 || currentSegment == 21 || currentSegment == 23 || currentSegment == 25 || currentSegment == 27
						|| currentSegment == 29 || currentSegment == 31 || currentSegment == 33 || currentSegment == 35
						|| currentSegment == 37) {
					currentSegment = 5;
				}
				/* 载入下一片段的起止时间 */
				startTime = ConstantAfrica.timeAfrica3_1[currentSegment][0];
				endTime = ConstantAfrica.timeAfrica3_1[currentSegment][1];

				// Tagged with the generation that produced it.
				handler.sendMessage(handler.obtainMessage(1, Integer.valueOf(orgnumber)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears circleActive and bumps the generation so the old thread quits without advancing a
	 * second time, then seeks to column 3 of the current row.
	 */
	final void advanceSegment() {
		circleActive = false;
		segmentCounter++;
		seekToSegment(ConstantAfrica.timeAfrica3_1[currentSegment][3]);
	}

	final void hideCardMarks() {
		for (int i = 0; i < cardMarks.length; i++) {
			cardMarks[i].setVisibility(View.GONE);
		}
	}

	/** 刷新4张牌 */
	final void refreshCards() {

		// 随机打乱顺序
		cardOrder = BaseCommon.getList(4);

		// The word shown is the current answer. With correctCount 6 and firstHalf false, index
		// becomes 2 and then 6, card i shows entry cardOrder[i] + 4, and the right card is the one
		// whose cardOrder value is 2.
		int index = correctCount;
		if (correctCount > 3) {
			index = correctCount - 4;
		}

		int arrayOffset = 0;
		// 使用数组后4位
		if (!firstHalf) {
			arrayOffset = 4;
			index += 4;
		}
		int[] cardImages = { CommonAfrica.namibiaReView1CardArray[cardOrder[0] + arrayOffset],
				CommonAfrica.namibiaReView1CardArray[cardOrder[1] + arrayOffset], CommonAfrica.namibiaReView1CardArray[cardOrder[2] + arrayOffset],
				CommonAfrica.namibiaReView1CardArray[cardOrder[3] + arrayOffset] };

		for (int i = 0; i < cardButtons.length; i++) {
			cardButtons[i].setBackgroundResource(cardImages[i]);
		}

		wordImage.setImageResource(CommonAfrica.namibiaReView1WordArray[index]);
	}

	/** 刷新4张牌的背景 */
	final void refreshCardBackgrounds() {
		// Unlike refreshCards, keeps the current cardOrder and word image and only resets the card
		// backgrounds.
		for (int i = 0; i < cardButtons.length; i++) {
			// Indexes with cardOrder plus the half offset (0 or 4).
			cardButtons[i].setBackgroundResource(CommonAfrica.namibiaReView1CardArray[cardOrder[i] + (firstHalf ? 0 : 4)]);
		}
	}

	final void playLetterSound() {

		// Uses the same index as refreshCards; the length check skips playback when the index runs
		// past the sound array.
		int index = correctCount;
		if (correctCount > 3) {
			index = correctCount - 4;
		}
		// 使用数组后4位
		if (!firstHalf) {
			index += 4;
		}
		if (index < CommonAfrica.namibiaReView1LettersSound.length) {
			playVoiceFile(ConstantEp.path_reading02 + CommonAfrica.namibiaReView1LettersSound[index]);
		}
	}

	private void exitActivity() {
		// Stops the polling loop and all audio before the screen closes.
		releasePlayers();
		finish();
	}

	private void delayAndAdvance(long milisecond) {
		
		// A new thread does the wait, so the UI thread stays free during the 1000 ms or 600 ms
		// pause after a tap.
		new Thread(new Level3_1DelayedMessageRunnable(this, milisecond)).start();
	}

	void startSegment(int orgint) {
		// Each call starts a new polling thread bound to generation orgint; it quits on a later
		// tick once that no longer equals segmentCounter.
		new Thread(new Level3_1CirclePlayRunnable(this, orgint)).start();
	}

	private void seekToSegment(int segment) {
		try {
			// Times are loaded even when the view is already released; only a live view is seeked,
			// given a new loop and has circleActive set.
			startTime = ConstantAfrica.timeAfrica3_1[segment][0];
			endTime = ConstantAfrica.timeAfrica3_1[segment][1];

			if (videoView != null) {
				// 设置拖动的位置
				videoView.seekTo(ConstantAfrica.timeAfrica3_1[segment][0]);
				sendEnabled = true;
				currentSegment = segment;
				startSegment(segmentCounter);
				circleActive = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void pausePlayers() {
		try {
			// Pauses without releasing, so onResume can start each player again.
			if (videoView != null) {
				videoView.pause();
			}
			if (bgPlayer != null) {
				bgPlayer.pause();
			}

			if (voicePlayer != null) {
				voicePlayer.pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void playVoice(String str) {
		// "x.mp3" becomes "eg_x.mp3" in English mode, otherwise "ch_x.mp3", under the reading02
		// path.
		String chName = "ch_" + str;
		String egName = "eg_" + str;
		String voicePath = englishMode ? egName : chName;

		playVoiceFile(ConstantEp.path_reading02 + voicePath);
	}

	private void playVoiceFile(String str) {

		try {
			// Only one voice clip plays at a time: the earlier player is stopped and released
			// first. prepare is synchronous, so the file loads on the calling thread before start.
			if (voicePlayer != null) {
				voicePlayer.stop();
				voicePlayer.release();
				voicePlayer = null;
			}
			voicePlayer = new MediaPlayer();
			voicePlayer.reset();
			voicePlayer.setDataSource(str);
			voicePlayer.setLooping(false);
			voicePlayer.prepare();
			voicePlayer.start();
			// 设置MediaPlayer监听
			voicePlayer.setOnCompletionListener(new Level3_1MediaCompletionListener(this));
			voicePlayer.setOnErrorListener(new Level3_1MediaErrorListener(this));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void releasePlayers() {
		try {
			// Clearing circleActive and nulling videoView both end a running loop on its next
			// tick; the nulled players are skipped by later pause and resume calls.
			circleActive = false;
			if (bgPlayer != null) {
				bgPlayer.stop();
				bgPlayer.release();
				bgPlayer = null;
			}
			if (voicePlayer != null) {
				voicePlayer.stop();
				voicePlayer.release();
				voicePlayer = null;
			}
			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and leaves the level as the exit button does; other keys get default
		// handling.
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			exitActivity();
			break;
		}
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	private void setupCards() {

		// Index scheme into ImageLayouts.fourCardsButtonsRects: 0 sound button, 1-4 cards, 5-8
		// their marks, 9 progress counter, 10 word image. The arrays built here must exist before
		// hideCardMarks or onClick use them.
		cardButtons = new XButton[4];
		cardButtons[0] = cardButton0;
		cardButtons[1] = cardButton1;
		cardButtons[2] = cardButton2;
		cardButtons[3] = cardButton3;

		for (int i = 0; i < cardButtons.length; i++) {

			positionView(cardButtons[i], i + 1);
			cardButtons[i].setOnClickListener(this);

		}

		cardMarks = new ImageView[4];
		cardMarks[0] = cardMark0;
		cardMarks[1] = cardMark1;
		cardMarks[2] = cardMark2;
		cardMarks[3] = cardMark3;

		for (int i = 0; i < cardMarks.length; i++) {
			positionView(cardMarks[i], i + 5);
		}

		positionView(soundButton, 0);
		positionView(progressButton, 9);
		positionView(wordImage, 10);

	}

	@Override
	public void onClick(View v) {
		if (v == exitButton) {
			exitActivity();
		} else if (v == soundButton) {
			playLetterSound();
		} else if ((v == cardButton0 || v == cardButton1 || v == cardButton2 || v == cardButton3) && clickEnabled) {

			clickEnabled = false;

			// 查看点击了第几块牌
			int clickNum = ActivityBiz.clickNum(v, cardButtons);
			hideCardMarks();

			cardMarks[clickNum].setVisibility(View.VISIBLE);

			// Folded like refreshCards but without the half offset, since cardOrder values are
			// compared as positions within one half: correctCount 5 gives 1.
			int correctNum = correctCount;

			if (correctCount > 3) {
				correctNum = correctCount - 4;
			}

			// 点击的是正确答案 显示对号
			if (cardOrder[clickNum] == correctNum) {
				cardMarks[clickNum].setImageResource(R.drawable.day_correct);

				playLetterSound();

				// 答对次数+1
				correctCount++;

				// Shows correct picks out of eight, two sets of four.
				progressButton.setText(correctCount + " / 8");

				// Correct taps wait 1000 ms and wrong ones 600 ms; clickEnabled stays false
				// meanwhile.
				delayAndAdvance(1000);
			} else {
				// 点击的是错误答案 显示错号
				cardMarks[clickNum].setImageResource(R.drawable.day_error);

				MediaCommon.playFuxiError(context);

				delayAndAdvance(600);
			}
		}
	}

	/** 设置view的位置、尺寸等参数 */
	private void positionView(View target, int index) {
		// index picks the rect by the scheme in setupCards, scaled by the cached factors.
		videoBiz.setViewPosition(target, index, ImageLayouts.fourCardsButtonsRects, scaleX, scaleY, offsetX, offsetY, scale);
	}

	/** 设置布局的位置、尺寸等参数 */
	private void positionLayoutView(View target, int index) {
		// Uses the upper layout table and recomputes the scale from width and height instead of
		// the cached scaleX and scaleY.
		videoBiz.setViewPosition(target, index, ViewLayoutTables.rectSetUpperZ, width / 1280f, height / 720f, offsetX, offsetY, scale);
	}

	private void playBackground(String str) {
		// Replaces any earlier music player; the new one loops until released.
		try {
			if (bgPlayer != null) {
				bgPlayer.stop();
				bgPlayer.release();
				bgPlayer = null;
			}

			bgPlayer = new MediaPlayer();
			bgPlayer.reset();
			bgPlayer.setDataSource(str);
			bgPlayer.setLooping(true);
			bgPlayer.prepare();
			bgPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void goToCountryPassOver(){
		
		// Releases the players first, then opens the pass-over screen with level 2 and country
		// index 8, and finishes so back does not return here.
		releasePlayers();
		startActivity(new Intent(context, CountryPassOverActivity.class).putExtra("level", 2).putExtra("countryIndex",
				8));
		finish();
	}

	// ============================================生命周期
	@Override
	protected void onPause() {
		super.onPause();

		try {
			if (videoView != null) {
				// Saved before pausing so a later onResume can seek back to it.
				savedPosition = videoView.getCurrentPosition();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 设置当View变得不活动时保持屏幕唤醒消失
		getWindow().getDecorView().setKeepScreenOn(false);

		pausePlayers();
		// The loop stops while paused; onResume starts it again.
		circleActive = false;

		// Also pauses the sound played through MediaCommon.
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// resumeCount is 0 on the first resume after onCreate, where the video is already
			// playing, so only later resumes restart the video, seek to savedPosition and launch a
			// loop for the unchanged generation.
			if (resumeCount > 0 && videoView != null) {
				videoView.start();
				videoView.seekTo(savedPosition);
				startSegment(segmentCounter);
			}

			if (bgPlayer != null && !bgPlayer.isPlaying()) {
				bgPlayer.start();
			}

		} catch (Exception ex) {
		}
		try {
			if (voicePlayer != null && !voicePlayer.isPlaying()) {
				voicePlayer.start();
			}
		} catch (Exception ex) {
		}
		resumeCount++;
	}

	@Override
	protected void onDestroy() {
		// Cleared before teardown so a running loop stops posting to the handler.
		circleActive = false;
		super.onDestroy();

		savedPosition = 0;

		releasePlayers();
	}

	/**
	 * Created with the activity; receives messages 0 and 1 carrying the generation number and runs
	 * goToCountryPassOver on the UI thread.
	 */
	Handler handler = new Level3_1MessageHandler(this);
}

/*
 * Runs a picture quiz over a lesson video that is cut into clips, which are rows of
 * ConstantEp.timeEpLevel1_1 (column 0 start, column 1 end, column 3 next row, column 4 event
 * flag). setupLevel must run before bindViews, because bindViews reads the resources, packageName
 * and shuffled order that setupLevel fills. Worker threads started by playClip poll the video
 * clock in setCirclePlay and post handler messages: 0 when an event clip is reached, 2 when a clip
 * ends, and 6 when the table reaches row 33. These threads share playGeneration, clipActive,
 * currentIndex and the clip bounds with the UI thread. onClick checks each option press against
 * shuffledOrder[orderIndex].
 */
package com.renlavex.raz.activity_ep;

import android.content.Context;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.LessonTables;
import com.renlavex.raz.data.LevelPositions;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

import java.util.Random;

public class LevelEurope1_1Activity extends BaseActivity implements
		View.OnClickListener {
	MyVideoView videoView;
	private VideoBiz videoBiz;
	private ImageView optionView1;
	private ImageView optionView2;
	private ImageView optionView3;
	private ImageView optionView4;
	private ImageView handView;
	private ImageView repeatView;
	private ImageView answerPicture;
	private ImageView closeView;
	private ImageView feedbackView;
	Context context;
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	private VideoBiz positionBiz;

	private String videoPath;
	private MediaPlayer mediaPlayer = null;
	MediaPlayer voicePlayer = null;

	/**
	 * Clip bounds in video milliseconds, taken from columns 0 and 1 of the current row minus
	 * timeOffset; a loop thread ends its clip once the position reaches endTime.
	 */
	int startTime = 0;
	private int endTime = 0;
	private boolean clipLocked = false;
	/**
	 * A loop thread keeps polling only while this is true, so clearing it stops every running loop
	 * at its next 50 ms tick.
	 */
	boolean clipActive = false;

	/**
	 * Each loop thread keeps the generation it was started with and quits once this value moves
	 * on, so incrementing it retires older loops before a new one starts.
	 */
	int playGeneration = 0;
	/**
	 * Lets a loop send message 0 at most once until seekToClip sets it again.
	 */
	boolean eventPending = true;

	/**
	 * Row of ConstantEp.timeEpLevel1_1 that is playing now.
	 */
	int currentIndex = 0;

	private int offsetX = 0;
	private int offsetY = 0;
	private float layoutScale = 1f;

	private String packageName;
	private Resources resources;

	private int savedPosition = 0;

	boolean answerEnabled = true; // 是否可以点击答案

	/**
	 * Eight questions, each of pictures 0 to 3 twice; shuffleOrder reorders them once in
	 * setupLevel, and orderIndex walks through them.
	 */
	int[] shuffledOrder = { 0, 1, 2, 3, 0, 1, 2, 3 };
	int orderIndex = 0;
	/**
	 * Layout slots 0 to 3 for the four option views; shuffledCopy permutes this array in place
	 * each time options are shown.
	 */
	int[] optionIndices = { 0, 1, 2, 3 };

	private Random random = new Random(System.currentTimeMillis());

	/**
	 * Subtracted from every table time; at 0 the table values are used unchanged.
	 */
	private int timeOffset = 0;

	/**
	 * Receives messages 0, 2 and 6, which setCirclePlay sends from worker threads.
	 */
	Handler handler = new LevelEurope1_1Handler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_lesson);
		setupLevel();
		bindViews();
	}

	private void setupLevel() {
		context = this;
		// Ratios of the screen to a 1920x1080 design; a 1280x720 screen gives about 0.667 for
		// both.
		scaleX = width / 1920f;
		scaleY = height / 1080f;
		Log.d("QQQQ", "scaleQPW:" + scaleX + "-------------scaleQPH:" + scaleY);
		videoBiz = new VideoBiz();
		videoPath = ConstantEp.path_reading01 + "levelEurope1_1.mp4";
		currentIndex = 0;
		startTime = ConstantEp.timeEpLevel1_1[currentIndex][0];
		endTime = ConstantEp.timeEpLevel1_1[currentIndex][1];
		clipLocked = false;
		playGeneration = 0;
		resources = context.getResources();
		packageName = context.getPackageName();
		// Shuffles the question order before bindViews reads its first entry.
		shuffleOrder(shuffledOrder.length);
		new Thread(new LevelEurope1_1Message5Task(this)).start();

	}

	private void bindViews() {
		videoView = (MyVideoView) findViewById(R.id.mainView);
		closeView = (ImageView) findViewById(R.id.image_close);
		handView = (ImageView) findViewById(R.id.mainHandView);
		optionView1 = (ImageView) findViewById(R.id.answer1);
		optionView2 = (ImageView) findViewById(R.id.answer2);
		optionView3 = (ImageView) findViewById(R.id.answer3);
		optionView4 = (ImageView) findViewById(R.id.answer4);
		optionView1.setOnClickListener(this);
		optionView2.setOnClickListener(this);
		optionView3.setOnClickListener(this);
		optionView4.setOnClickListener(this);
		answerPicture = (ImageView) findViewById(R.id.answer_picture);
		// pictureNames is indexed by the question's picture number 0 to 3, so this shows the first
		// question's picture.
		int resId = resources.getIdentifier(
				LevelPositions.pictureNames[0 + shuffledOrder[orderIndex]], "drawable",
				packageName);
		answerPicture.setImageResource(resId);
		feedbackView = (ImageView) findViewById(R.id.feedback_view);
		progressButton = (Button) findViewById(R.id.progress_button);
		progressButton.setText(0 + "/" + 8);
		progressButton.setVisibility(View.VISIBLE);
		// Slots 4 and 5 of LevelPositions.positions hold the progress and repeat buttons; slots 0
		// to 3 are left for the options.
		placeView(progressButton, 4);
		repeatView = (ImageView) findViewById(R.id.repeat_button);
		placeView(repeatView, 5);
		repeatView.setOnClickListener(this);
		handView.setOnClickListener(this);
		closeView.setOnClickListener(this);

		positionBiz = new VideoBiz();
		positionBiz.setViewPositionNoSuoxiao(closeView, 9,
				ViewLayoutTables.rectSetUpperS, scaleX, scaleY);
		handView.setVisibility(View.GONE);
		playLoopAudio(MediaCommon.getEp1_1Mp3(5)); // 播放提示语
		// Starts the first loop thread under generation 0, before the video itself is started.
		playClip(playGeneration);
		videoBiz.playVideo(videoView, videoPath);
	}

	Button progressButton;

	public int dpToPx(Context context, float dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 60 dp at density 2.625 is
		// 157.5, which becomes 158.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	private void placeView(View view, int index) {
		// Reads the four values of positions[index] and scales them with scaleX, scaleY, the
		// offsets and layoutScale (0, 0 and 1 here).
		view.setLayoutParams(LayoutParameters.setViewPositionParams(
				LevelPositions.positions[index][0], LevelPositions.positions[index][1],
				LevelPositions.positions[index][2], LevelPositions.positions[index][3], scaleX,
				scaleY, offsetX, offsetY, layoutScale));
	}

	void playClip(int generation) {
		// Each call starts a new thread; the generation passed in lets that loop detect when a
		// newer one has replaced it.
		new Thread(new LevelEurope1_1CirclePlayTask(this, generation)).start();
	}

	private void setLayoutParam(View view) {
		int[] location = new int[2]; // 保存控件的位置
		view.getLocationOnScreen(location);
		RelativeLayout.LayoutParams linparam = new RelativeLayout.LayoutParams(
				dpToPx(context, 60), dpToPx(context, 60));
		// Centres a 60 dp feedback icon on the pressed view: a view at x 300 and 200 px wide, at
		// density 2, gives 300 + 100 - 60 = 340.
		linparam.leftMargin = Float.valueOf(location[0] + view.getWidth() / 2 - dpToPx(
				context, 30)).intValue();
		linparam.topMargin = Float.valueOf(location[1] + view.getHeight() / 2 - dpToPx(
				context, 30)).intValue();
		feedbackView.setLayoutParams(linparam);

		feedbackView.setVisibility(View.VISIBLE);
	}

	final void nextQuestion() {

		// shuffledOrder has eight entries, so an index past 7 restarts the sequence at 0.
		if (orderIndex > 7)
			orderIndex = 0;
		int resId = resources.getIdentifier(
				LevelPositions.pictureNames[0 + shuffledOrder[orderIndex]], "drawable",
				packageName);
		answerPicture.setImageResource(resId);

		// Slides the new picture 100 dp up over 200 ms.
		moveAnswerPicture(true);

		new Thread(new LevelEurope1_1Message3Task(this)).start();
	}

	final void seekToClip(int targetIndex) {
		try {
			// The old loop is retired first, by clearing clipActive and moving the generation, so
			// it cannot act on the bounds changed below.
			clipActive = false;
			playGeneration++;
			int offset = timeOffset;
			startTime = ConstantEp.timeEpLevel1_1[targetIndex][0] - offset;
			endTime = ConstantEp.timeEpLevel1_1[targetIndex][1] - offset;
			// Seeks to the same offset start time that was just stored in startTime.
			videoView.seekTo(ConstantEp.timeEpLevel1_1[targetIndex][0] - timeOffset);// 跳转至当前片段
			currentIndex = targetIndex;
			// Re-arms the one-shot event message for the new clip.
			eventPending = true;
			playClip(playGeneration);// 循环播放
			// Set only after the new loop thread has been started.
			clipActive = true;
		} catch (Exception ex) {

		}
	}

	final void showOptions() {

		// optionIndices is changed in place, so each call starts from the last permutation; a
		// result of {2,0,3,1} puts optionView1 in slot 2 and optionView2 in slot 0.
		int[] shuffledOptions = shuffledCopy(optionIndices,
				optionIndices.length);
		playVoice(MediaCommon.getEp1_1Mp3(shuffledOrder[orderIndex]));// 播放对应的题目
		placeView(optionView1, shuffledOptions[0]);
		placeView(optionView2, shuffledOptions[1]);
		placeView(optionView3, shuffledOptions[2]);
		placeView(optionView4, shuffledOptions[3]);
		optionView1.setVisibility(View.VISIBLE);
		optionView2.setVisibility(View.VISIBLE);
		optionView3.setVisibility(View.VISIBLE);
		optionView4.setVisibility(View.VISIBLE);
		repeatView.setVisibility(View.VISIBLE);
	}

	final void hideOptions() {
		// Slides the picture 100 dp down over 500 ms while the options disappear.
		moveAnswerPicture(false);
		optionView1.setVisibility(View.GONE);
		optionView2.setVisibility(View.GONE);
		optionView3.setVisibility(View.GONE);
		optionView4.setVisibility(View.GONE);
		feedbackView.setVisibility(View.INVISIBLE);
		repeatView.setVisibility(View.GONE);
	}

	private void animatePress(View view) {
		// Shrinks the view to 95 % about its centre for 100 ms; without fillAfter it returns to
		// full size when the animation ends.
		ScaleAnimation animation = new ScaleAnimation(1.00f, 0.95f, 1.00f,
				0.95f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(100);
		view.startAnimation(animation);

	}

	/**
	 * voicePlayer is not released here; the finish call leads to onDestroy, whose releasePlayers
	 * releases it. Separate try blocks let the video stop even if the audio stop throws.
	 */
	final void releaseAndFinish() {
		try {
			clipActive = false; // 使setCirclePlay循环自然结束
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		finish();
	}

	/**
	 * Each reference is set to null after release, so the null checks elsewhere skip it later.
	 */
	private void releasePlayers() {
		try {
			clipActive = false; // 使setCirclePlay循环自然结束
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}

			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;
			}

			if (voicePlayer != null) {
				voicePlayer.release();
				voicePlayer = null;
			}
		} catch (Exception ex) {

		}
	}

	private void pausePlayers() {
		try {
			if (videoView != null) {
				videoView.pause();
			}

			if (mediaPlayer != null) {
				mediaPlayer.pause();
			}
			if (voicePlayer != null) {
				voicePlayer.pause();
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * Polls the video every 50 ms until this loop's generation is replaced, clipActive clears, the
	 * view is gone, or the position reaches endTime, then chooses the next clip.
	 */
	final void setCirclePlay(int generation) {

		int currentTime = 0;
		System.out.println("currentIndex:" + currentIndex + "-------startTime:"
				+ startTime + "--endTime：" + endTime);
		Log.d("TESTQQ", "currentIndex:" + currentIndex + "-------startTime:"
				+ startTime + "--endTime：" + endTime);
		try {

			if (videoView == null)
				return;
			currentTime = videoView.getCurrentPosition();
		} catch (Exception ex) {

		}
		while (true) {
			try {
				Thread.sleep(50);
				if (generation != playGeneration)
					break;
				if (!clipActive || videoView == null)
					break;
				currentTime = videoView.getCurrentPosition();

				// An event row (column 4 equal to 1) posts message 0 with its row number once.
				if (ConstantEp.timeEpLevel1_1[currentIndex][4] == 1
						&& eventPending) {
					eventPending = false;
					handler.sendMessage(handler.obtainMessage(0, currentIndex));
				}
				if (currentTime >= endTime)
					break;
			} catch (Exception ex) {
			}
			// Repeated outside the try, so the loop still ends past endTime when something inside
			// it throws.
			if (currentTime >= endTime)
				break;
		}
		try {
			// Only the loop of the current generation may advance, and only while the video is
			// playing.
			if (videoView.isPlaying() && generation == playGeneration) {

				// Rows with column 4 equal to 0 go on to the row in column 3, for example row 5
				// with next 6 moves to row 6; event rows keep currentIndex.
				if (ConstantEp.timeEpLevel1_1[currentIndex][4] == 0) { // 非事件片段直接跳转至下一片段
					currentIndex = ConstantEp.timeEpLevel1_1[currentIndex][3];
					if (currentIndex == 33) { // 结束
						handler.sendMessage(handler.obtainMessage(6));
						return;
					}
				}

				// Loads the bounds of the chosen row and posts message 2 with this loop's
				// generation.
				startTime = ConstantEp.timeEpLevel1_1[currentIndex][0]
						- timeOffset;
				endTime = ConstantEp.timeEpLevel1_1[currentIndex][1]
						- timeOffset;
				handler.sendMessage(handler.obtainMessage(2, generation));
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Makes length passes, each swapping every position with a random one; for eight entries that
	 * is 64 swaps.
	 */
	public void shuffleOrder(int length) {
		int temporary;
		for (int pass = 0; pass < length; pass++) {
			for (int position = 0; position < length; position++) {
				int target = Math.abs(random.nextInt());
				target %= length;
				temporary = shuffledOrder[position];
				shuffledOrder[position] = shuffledOrder[target];
				shuffledOrder[target] = temporary;
			}
		}
	}

	/**
	 * Uses the same swap shuffle on source itself, then copies source into a new array of the
	 * given length.
	 */
	public int[] shuffledCopy(int[] source, int length) {
		int[] resultArray = new int[length];
		int temporary;
		for (int pass = 0; pass < length; pass++) {
			for (int position = 0; position < source.length; position++) {
				int target = Math.abs(random.nextInt());
				target %= length;
				temporary = source[position];
				source[position] = source[target];
				source[target] = temporary;
			}
		}
		for (int i = 0; i < source.length; i++) {
			resultArray[i] = source[i];
		}

		return resultArray;
	}

	/**
	 * Releases the previous prompt first, so only one question voice plays at a time; prepare runs
	 * synchronously on the calling thread.
	 */
	public void playVoice(String name) {

		try {
			if (null != voicePlayer) {
				voicePlayer.release();
				voicePlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			voicePlayer = new MediaPlayer();
			voicePlayer.reset();
			voicePlayer.setDataSource(name);
			voicePlayer.setLooping(false);
			voicePlayer.prepare();
		} catch (Exception ex) {

		}
		try {
			voicePlayer.start();
			voicePlayer
					.setOnCompletionListener(new LevelEurope1_1CompletionListener(this));
			voicePlayer
					.setOnErrorListener(new LevelEurope1_1ErrorListener(this));

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Prepares the looping background audio; bindViews calls this once, before the video starts.
	 */
	public void playLoopAudio(String audio) {
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.reset();
			mediaPlayer.setDataSource(audio);
			mediaPlayer.setLooping(true);
			mediaPlayer.prepare();
			mediaPlayer.start();
			mediaPlayer.setOnCompletionListener(new LevelEurope1_1EmptyCompletionListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears clipActive so any loop thread still running stops at its next tick.
		clipActive = false;
		currentIndex = 0;
		releasePlayers();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and handled like the close button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.releaseAndFinish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// Keeps the position so onResume can seek back to it.
			if (videoView != null)
				savedPosition = videoView.getCurrentPosition();
		} catch (Exception ex) {
		}
		CommonAnimation.stopShouAnimation(handView);

		// The screen may turn off while paused; onResume sets keep-screen-on again.
		this.getWindow().getDecorView().setKeepScreenOn(false);
		pausePlayers();
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		try {
			// Uses the "preservation" key that onSaveInstanceState writes.
			savedPosition = savedInstanceState.getInt("preservation");
		} catch (Exception ex) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.getWindow().getDecorView().setKeepScreenOn(true);
		// Seeks back to the position saved in onPause or restored from state, then restarts the
		// clip loop under a new generation, which retires any loop still running.
		try {
			if (videoView != null) {
				videoView.start();
				videoView.seekTo(savedPosition);
				playGeneration++;
				playClip(playGeneration);
			}
			// Background music restarts only when currentIndex is at or below
			// LessonTables.musicMuteStart or at or above musicMuteEnd.
			if (mediaPlayer != null
					&& !mediaPlayer.isPlaying()
					&& (currentIndex <= LessonTables.musicMuteStart || currentIndex >= LessonTables.musicMuteEnd))
				mediaPlayer.start();
		} catch (Exception ex) {
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		try {
			if (videoView != null)
				outState.putInt("preservation", videoView.getCurrentPosition());
		} catch (Exception ex) {
		}
	}

	private void showAnswerFeedback(View view, boolean isCorrect, int i) { // 答案显示（显示因回答而产生）

		// Correct answers log an event, show ep_yes and replay the question voice; wrong ones show
		// ep_no and play the error sound. Each case then starts its own task thread.
		if (isCorrect) {

			// 事件统计 答对ep里面的答案
			EventTracker.logEventWithValue(context, "AnswerCorrect", "Netherlands2");
			int resId = resources.getIdentifier("ep_yes", "drawable",
					packageName);
			feedbackView.setImageResource(resId);
			setLayoutParam(view);
			playVoice(MediaCommon.getEp1_1Mp3(shuffledOrder[orderIndex]));
			new Thread(new LevelEurope1_1Message4Task(this)).start();
		} else {

			// 事件统计 答错ep里面的答案
			EventTracker.logEventWithValue(context, "AnswerIncorrect", "Netherlands2");
			int resId = resources.getIdentifier("ep_no", "drawable",
					packageName);
			feedbackView.setImageResource(resId);
			setLayoutParam(view);
			MediaCommon.playFuxiError(context); // 错误提示声音
			new Thread(new LevelEurope1_1FlagTask(this)).start();

		}
	}

	/**
	 * Both directions start from the picture's layout position: showing ends 100 dp above it,
	 * hiding ends 100 dp below it.
	 */
	private void moveAnswerPicture(boolean doShow) { // show-up or transition

		final int heightRate = 100;
		int durationRate = 500;

		int oftX = 0;
		int oftY = 0;
		if (doShow) {
			oftY = -dpToPx(context, heightRate);
			durationRate = 200;

		} else {
			oftY = dpToPx(context, heightRate);
		}
		TranslateAnimation mTranslateAnimation = new TranslateAnimation(0, oftX, 0,
				oftY);
		mTranslateAnimation.setInterpolator(new LinearInterpolator());
		mTranslateAnimation.setDuration(durationRate);

		answerPicture.startAnimation(mTranslateAnimation);

		// Keeps the picture at the end point after the slide instead of snapping it back.
		mTranslateAnimation.setFillAfter(true);

	}

	@Override
	public void onClick(View v) {
		if (v == closeView) {
			releaseAndFinish();
		}
		if (v == repeatView) { // 重复播放题目音
			playVoice(MediaCommon.getEp1_1Mp3(shuffledOrder[orderIndex]));
		}

		// Answers count only while the current clip's column 4 is non-zero. They also need
		// answerEnabled, which is cleared on every answer press and set again once the answer's
		// feedback is over.
		if (answerEnabled && ConstantEp.timeEpLevel1_1[currentIndex][4] != 0) // 处在可接受事件的时间点时
		{
			// The views map to picture numbers unevenly: optionView1 is correct for picture 1,
			// optionView2 for 0, optionView3 for 2 and optionView4 for 3. If the question's
			// picture is 0, only optionView2 counts as correct.
			if (orderIndex <= 7 && v == optionView1) { // optionView1
				answerEnabled = false;
				animatePress(v);
				if (shuffledOrder[orderIndex] == 1) // 选择正确答案
					showAnswerFeedback(v, true, 1);
				else
					// 回答错误
					showAnswerFeedback(v, false, 1);
			} else if (orderIndex <= 7 && v == optionView2) { // optionView2
				answerEnabled = false;
				animatePress(v);
				if (shuffledOrder[orderIndex] == 0) // 选择正确答案
					showAnswerFeedback(v, true, 0);
				else
					// 回答错误
					showAnswerFeedback(v, false, 0);
			} else if (orderIndex <= 7 && v == optionView3) { // optionView3
				answerEnabled = false;
				animatePress(v);
				if (shuffledOrder[orderIndex] == 2) // 选择正确答案
					showAnswerFeedback(v, true, 2);
				else
					// 回答错误
					showAnswerFeedback(v, false, 2);
			} else if (orderIndex <= 7 && v == optionView4) { // optionView4
				answerEnabled = false;
				animatePress(v);
				if (shuffledOrder[orderIndex] == 3) // 选择正确答案
					showAnswerFeedback(v, true, 3);
				else
					// 回答错误
					showAnswerFeedback(v, false, 3);
			}
		}
	}

}

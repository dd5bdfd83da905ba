/*
 * An Android quiz screen that plays one video in timed segments and overlays ten option images for
 * the player to tap. Rows of ConstantEp.timeEpLevel2_2 give each stage's start, end, next stage
 * (column 3) and a flag (column 4). A background poller, setCirclePlay, watches the video position
 * and posts handler messages when a segment begins or ends. Taps go through onClick to
 * checkAnswer, which scores against LevelPositions and jumps the video to the next stage after
 * every second correct answer. The playSerial counter is shared with the poller threads: raising
 * it makes any older poller stop.
 */
package com.renlavex.raz.activity_ep;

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
import com.renlavex.raz.data.LevelPositions;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

public class LevelEurope2_2Activity extends BaseActivity implements View.OnClickListener
{

	Context context;

	private ImageView backButton;
	private ImageView optionImage0, optionImage1, optionImage2, optionImage3, optionImage4, optionImage5, optionImage6,
			optionImage7, optionImage8, optionImage9;
	private ImageView speakerImage;
	private Button scoreButton;

	private ImageView repeatButton;

	private MediaPlayer mediaPlayer = null;
	MediaPlayer soundPlayer = null;

	/**
	 * Ratio of the screen to a 1280x720 design, used to scale every view position; for example, a
	 * width of 1920 gives 1.5. width and height are not declared here, so they are inherited.
	 */
	private float scaleX = 1;
	private float scaleY = 1;
	/**
	 * Pollers exit when this is false. playSegment clears it while it reseeks, and releasePlayers
	 * clears it for good.
	 */
	boolean playbackReady = false;
	/**
	 * Bounds of the current segment in video milliseconds, already shifted by delayTime. The
	 * poller ends a segment once getCurrentPosition reaches segmentEnd.
	 */
	int segmentStart = 0;
	private int segmentEnd = 0;
	/**
	 * Generation counter for poller threads. Each poller keeps the value it started with and stops
	 * as soon as this field differs.
	 */
	int playSerial = 0;
	/**
	 * One-shot flag that lets the poller send message 0 only once per segment; playSegment sets it
	 * back to true.
	 */
	boolean cueNotified = true;
	/**
	 * Set by onClick before any answer is checked, so further option taps are ignored while it
	 * stays set.
	 */
	boolean clickLocked = false;
	private int stageIndex = 0;
	/**
	 * When the poller advances to this stage, it posts message 3 instead of continuing playback.
	 */
	private int endStageIndex = 36;

	private VideoBiz videoBiz;
	MyVideoView videoView;
	private String videoPath;
	private VideoBiz layoutBiz;
	/**
	 * Video position captured in onPause and sought back to in onResume.
	 */
	private int savedPosition = 0;

	/**
	 * The first onResume follows onCreate, where initViews already started everything. Only later
	 * resumes restart the video and the poller.
	 */
	private int resumeCount = 0;

	private int categoryId = 2;

	/**
	 * Number of option layouts shown so far, capped at 12. It selects the option backgrounds and
	 * the narration clip in replayNarration.
	 */
	private int stepCount = 0;

	private boolean delayEnabled = false;
	/**
	 * Milliseconds subtracted from every table time in playSegment and setCirclePlay, so segments
	 * start and end earlier when a delay is configured.
	 */
	private int delayTime = 0;

	private int answerIndex = 0;

	/**
	 * Must run before initViews, which needs videoBiz, videoPath and the scale factors set here.
	 */
	private void initState()
	{
		context = this;
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		videoPath = ConstantEp.path_reading01 + "ep_level2_2.mp4";

		stageIndex = 0;
		segmentStart = ConstantEp.timeEpLevel2_2[stageIndex][0];
		segmentEnd = ConstantEp.timeEpLevel2_2[stageIndex][1];
		clickLocked = false;

		playSerial = 0;
		resumeCount = 0;

		delayEnabled = false;
		delayEnabled = Tools.isDelay();
		delayTime = Tools.delayTime();

	}

	void startSegmentThread(final int serial)
	{

		// Each call starts a new background thread carrying the given serial. Several can be alive
		// at once until their serials go stale.
		new Thread(new LevelEurope22CirclePlayRunnable(this, serial)).start();

	}

	/**
	 * 点击的监听事件
	 */
	@Override
	public void onClick(View v)
	{
		// Back and repeat are handled before the lock check, so they still work while option taps
		// are locked. Repeat returns at once; back falls through but matches no option.
		if (v == backButton)
		{
			exitActivity();
		}
		else if (v == repeatButton)
		{
			replayNarration();
			return;
		}

		if (clickLocked)
		{
			return;
		}

		// The lock is taken before the answer check, so a fast second tap cannot be scored twice.
		clickLocked = true;

		if (v == optionImage0)
		{
			checkAnswer(optionImage0, 0);
		}
		else if (v == optionImage1)
		{
			checkAnswer(optionImage1, 1);

		}
		else if (v == optionImage2)
		{
			checkAnswer(optionImage2, 2);

		}
		else if (v == optionImage3)
		{
			checkAnswer(optionImage3, 3);

		}
		else if (v == optionImage4)
		{
			checkAnswer(optionImage4, 4);

		}
		else if (v == optionImage5)
		{
			checkAnswer(optionImage5, 5);

		}
		else if (v == optionImage6)
		{
			checkAnswer(optionImage6, 6);

		}
		else if (v == optionImage7)
		{
			checkAnswer(optionImage7, 7);

		}
		else if (v == optionImage8)
		{
			checkAnswer(optionImage8, 8);

		}
		else if (v == optionImage9)
		{
			checkAnswer(optionImage9, 9);

		}
	}

	/**
	 * Example: with correctCount at 1, a matching tap makes it 2 and the score reads "2/24".
	 * Because 2 is even, the options are hidden and the video jumps to the stage in column 3 of
	 * the current row. A wrong tap only plays feedback and shakes the view.
	 */
	private void checkAnswer(View v, int step)
	{

		if (LevelPositions.isMatch(categoryId, answerIndex, step))
		{
			EventTracker.logEventWithValue(context, "AnswerCorrect", "England3");
			correctCount++;
			// Clamped so the score text never shows more than 24/24.
			if (correctCount > totalCount)
				correctCount = totalCount;
			scoreButton.setText(correctCount + "/" + totalCount);
			playSuccessCue();
			playCorrectFeedback();
			CommonAnimation.flopAnimation(context, v);

			if (correctCount % 2 == 0)
			{

				hideOptions();

				playSegment(ConstantEp.timeEpLevel2_2[stageIndex][3]);
			}
		}
		else
		{
			EventTracker.logEventWithValue(context, "AnswerIncorrect", "England3");
			playWrongFeedback();
			CommonAnimation.shakeAnimation(context, v);
		}
	}

	void startCueThread(final long delay)
	{

		new Thread(new LevelEurope22Message4Runnable(this, delay)).start();
	}

	int correctCount = 0;
	/**
	 * Upper bound for correctCount and the denominator in the score text.
	 */
	private int totalCount = 24;

	void startDelayThread(final long delay)
	{
		/**
		 * 延时线程
		 */

		new Thread(new LevelEurope22DelayedNarrationRunnable2(this, delay)).start();

	}

	/**
	 * Switches playback to the table row index. For example, with delayTime 200 and a row start of
	 * 10000, the video seeks to 9800.
	 */
	private void playSegment(int index)
	{
		try
		{
			playbackReady = false;
			// Bumping the serial first makes the running poller see a mismatch at its next 50 ms
			// check and exit, so only the new thread drives this segment.
			playSerial++;
			segmentStart = ConstantEp.timeEpLevel2_2[index][0] - delayTime;
			segmentEnd = ConstantEp.timeEpLevel2_2[index][1] - delayTime;
			videoView.seekTo(ConstantEp.timeEpLevel2_2[index][0] - delayTime);
			// Re-arms the one-shot message 0 for the new segment.
			cueNotified = true;
			stageIndex = index;
			startSegmentThread(playSerial);
			playbackReady = true;
		}
		catch (Exception e)
		{

		}
	}

	/**
	 * Poller threads report through this handler with what codes 0, 2 and 3 setCirclePlay sends.
	 * Code 0 carries the stage index, and code 2 carries the serial.
	 */
	Handler messageHandler = new LevelEurope22Handler(this);

	private void initViews()
	{

		videoView = (MyVideoView) findViewById(R.id.level2_02_videoview);

		/**
		 * 返回
		 */
		backButton = (ImageView) findViewById(R.id.back_button);
		layoutBiz = new VideoBiz();
		/**
		 * 设置返回按钮的坐标
		 */
		layoutBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		backButton.setOnClickListener(this);

		repeatButton = (ImageView) findViewById(R.id.level2_02_repeat_button);
		speakerImage = (ImageView) findViewById(R.id.level2_02_speaker_img);
		scoreButton = (Button) findViewById(R.id.level2_02_score_text);
		scoreButton.setText("0/" + totalCount);
		optionImage0 = (ImageView) findViewById(R.id.level2_02_photo_0);
		optionImage1 = (ImageView) findViewById(R.id.level2_02_photo_1);
		optionImage2 = (ImageView) findViewById(R.id.level2_02_photo_2);
		optionImage3 = (ImageView) findViewById(R.id.level2_02_photo_3);
		optionImage4 = (ImageView) findViewById(R.id.level2_02_photo_4);
		optionImage5 = (ImageView) findViewById(R.id.level2_02_photo_5);
		optionImage6 = (ImageView) findViewById(R.id.level2_02_photo_6);
		optionImage7 = (ImageView) findViewById(R.id.level2_02_photo_7);
		optionImage8 = (ImageView) findViewById(R.id.level2_02_photo_8);
		optionImage9 = (ImageView) findViewById(R.id.level2_02_photo_9);

		optionImage0.setOnClickListener(this);
		optionImage1.setOnClickListener(this);
		optionImage2.setOnClickListener(this);
		optionImage3.setOnClickListener(this);
		optionImage4.setOnClickListener(this);
		optionImage5.setOnClickListener(this);
		optionImage6.setOnClickListener(this);
		optionImage7.setOnClickListener(this);
		optionImage8.setOnClickListener(this);
		optionImage9.setOnClickListener(this);

		repeatButton.setOnClickListener(this);

		// Order of startup: looping background audio, a one-off effect, a poller for serial 0,
		// then the video itself.
		playLoopingAudio(MediaCommon.getEp2_2Mp3(0));

		playEffect(MediaCommon.getEp2_2Mp3(1));

		// The poller starts before the video. setCirclePlay only needs videoView to be non-null,
		// and it keeps polling until the position reaches segmentEnd.
		startSegmentThread(playSerial);

		videoBiz.playVideo(videoView, videoPath);
	}

	final void layoutOptions()
	{
		// A fresh answer index is drawn on every layout, so the matching option changes each
		// round.
		answerIndex = BaseCommon.randData(6);
		layoutBiz.setViewPositionNoSuoxiao(optionImage0, 0, LevelPositions.optionRowPositions, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(optionImage1, 1, LevelPositions.optionRowPositions, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(optionImage2, 2, LevelPositions.optionRowPositions, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(optionImage3, 3, LevelPositions.optionRowPositions, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(optionImage4, 4, LevelPositions.optionRowPositions, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(optionImage5, 5, LevelPositions.optionRowPositions, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(optionImage6, 6, LevelPositions.optionRowPositions, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(optionImage7, 7, LevelPositions.optionRowPositions, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(optionImage8, 8, LevelPositions.optionRowPositions, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(optionImage9, 9, LevelPositions.optionRowPositions, scaleX, scaleY);

		layoutBiz.setViewPositionNoSuoxiao(repeatButton, 0, LevelPositions.speakerRowPositions, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(speakerImage, 1, LevelPositions.speakerRowPositions, scaleX, scaleY);
		layoutBiz.setViewPositionNoSuoxiao(scoreButton, 2, LevelPositions.speakerRowPositions, scaleX, scaleY);

		optionImage0.setBackgroundResource(LevelPositions.getOptionBackground(context, categoryId, answerIndex, 0,
				stepCount));
		optionImage1.setBackgroundResource(LevelPositions.getOptionBackground(context, categoryId, answerIndex, 1,
				stepCount));
		optionImage2.setBackgroundResource(LevelPositions.getOptionBackground(context, categoryId, answerIndex, 2,
				stepCount));
		optionImage3.setBackgroundResource(LevelPositions.getOptionBackground(context, categoryId, answerIndex, 3,
				stepCount));
		optionImage4.setBackgroundResource(LevelPositions.getOptionBackground(context, categoryId, answerIndex, 4,
				stepCount));
		optionImage5.setBackgroundResource(LevelPositions.getOptionBackground(context, categoryId, answerIndex, 5,
				stepCount));
		optionImage6.setBackgroundResource(LevelPositions.getOptionBackground(context, categoryId, answerIndex, 6,
				stepCount));
		optionImage7.setBackgroundResource(LevelPositions.getOptionBackground(context, categoryId, answerIndex, 7,
				stepCount));
		optionImage8.setBackgroundResource(LevelPositions.getOptionBackground(context, categoryId, answerIndex, 8,
				stepCount));
		optionImage9.setBackgroundResource(LevelPositions.getOptionBackground(context, categoryId, answerIndex, 9,
				stepCount));

		// The options are shown only after their positions and backgrounds are set, so a round
		// never appears with the previous round's images.
		showOptions();

		// Incremented after the backgrounds are chosen, so the first layout uses step 0. Any
		// layout after the twelfth keeps using step 12.
		stepCount++;

		if (stepCount > 12)
		{
			stepCount = 12;
		}

	}

	private void hideOptions()
	{
		optionImage0.setVisibility(View.INVISIBLE);
		optionImage1.setVisibility(View.INVISIBLE);
		optionImage2.setVisibility(View.INVISIBLE);
		optionImage3.setVisibility(View.INVISIBLE);
		optionImage4.setVisibility(View.INVISIBLE);
		optionImage5.setVisibility(View.INVISIBLE);
		optionImage6.setVisibility(View.INVISIBLE);
		optionImage7.setVisibility(View.INVISIBLE);
		optionImage8.setVisibility(View.INVISIBLE);
		optionImage9.setVisibility(View.INVISIBLE);

		// The repeat button is hidden along with the options, but the score and speaker image stay
		// visible.
		repeatButton.setVisibility(View.INVISIBLE);
	}

	final void showOptions()
	{
		optionImage0.setVisibility(View.VISIBLE);
		optionImage1.setVisibility(View.VISIBLE);
		optionImage2.setVisibility(View.VISIBLE);
		optionImage3.setVisibility(View.VISIBLE);
		optionImage4.setVisibility(View.VISIBLE);
		optionImage5.setVisibility(View.VISIBLE);
		optionImage6.setVisibility(View.VISIBLE);
		optionImage7.setVisibility(View.VISIBLE);
		optionImage8.setVisibility(View.VISIBLE);
		optionImage9.setVisibility(View.VISIBLE);

		scoreButton.setVisibility(View.VISIBLE);

		repeatButton.setVisibility(View.VISIBLE);
		speakerImage.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_level2_2);

		initState();
		initViews();

	}

	/**
	 * Nulling each field lets later calls and running pollers detect the release. A second call,
	 * such as onDestroy after exitActivity, then does nothing.
	 */
	private void releasePlayers()
	{
		playbackReady = false;

		try
		{

			if (mediaPlayer != null)
			{
				mediaPlayer.release();
				mediaPlayer = null;
			}

			if (videoView != null)
			{
				videoView.stopPlayback();
				videoView = null;
			}

			if (soundPlayer != null)
			{
				soundPlayer.release();
				soundPlayer = null;
			}
		}
		catch (Exception e)
		{
		}

	}

	private void pausePlayers()
	{
		try
		{

			if (videoView != null)
			{
				videoView.pause();
			}

			if (mediaPlayer != null)
			{
				mediaPlayer.pause();
			}

			if (soundPlayer != null)
			{
				soundPlayer.pause();
			}

		}
		catch (Exception e)
		{
		}

	}

	@Override
	protected void onDestroy()
	{
		// Cleared before super.onDestroy so any poller still running exits at its next check.
		playbackReady = false;
		super.onDestroy();
		savedPosition = 0;
		releasePlayers();

	}

	private void exitActivity()
	{
		releasePlayers();
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			exitActivity();
			handled = true;
		}
		// Home only pauses playback and still passes the key to the superclass, while Back is
		// consumed.
		if (keyCode == KeyEvent.KEYCODE_HOME)
			pausePlayers();

		return handled ? handled : super.onKeyDown(keyCode, event);

	}

	@Override
	protected void onPause()
	{
		super.onPause();
		try
		{
			// The position is read before pausePlayers runs, so onResume can seek back to where
			// the user left.
			if (videoView != null)
				savedPosition = videoView.getCurrentPosition();

		}
		catch (Exception e)
		{
		}

		getWindow().getDecorView().setKeepScreenOn(false);

		// Stops the running poller; onResume starts a new one with this serial.
		playSerial++;

		pausePlayers();
		MediaCommon.pauseMediaplay();

	}

	@Override
	protected void onResume()
	{
		super.onResume();

		getWindow().getDecorView().setKeepScreenOn(true);
		try
		{
			// Seeking comes after start, and the poller is restarted with the serial onPause
			// already raised, so it is the only current poller.
			if (resumeCount > 0)
			{
				if (videoView != null)
				{
					videoView.start();
					videoView.seekTo(savedPosition);
					startSegmentThread(playSerial);
				}
			}

			// Restarts the looping background track if pausing stopped it.
			if (mediaPlayer != null)
			{
				if (!mediaPlayer.isPlaying())
				{
					mediaPlayer.start();
				}
			}

		}
		catch (Exception e)
		{
		}

		resumeCount++;

	}

	/**
	 * Runs on a background thread. It polls every 50 ms until the serial goes stale, playback is
	 * released, or the position reaches segmentEnd.
	 */
	final void setCirclePlay(int serial)
	{
		int position = 0;

		try
		{

			if (videoView == null)
				return;

			position = videoView.getCurrentPosition();

		}
		catch (Exception e)
		{
		}

		// poll the video until the current segment has been played through or playback was switched
		while (true)
		{
			try
			{
				Thread.sleep(50);

				// Exits without advancing, so a superseded or released poller never changes
				// stageIndex.
				if (serial != playSerial || !playbackReady || videoView == null)
					break;

				position = videoView.getCurrentPosition();

				// Rows flagged 1 in column 4 are answer stages. They send message 0 once, carrying
				// the stage index, and are not advanced here.
				if (ConstantEp.timeEpLevel2_2[stageIndex][4] == 1 && cueNotified)
				{
					cueNotified = false;
					messageHandler.sendMessage(messageHandler.obtainMessage(0, stageIndex));
				}

				if (position >= segmentEnd)
					break;
			}
			catch (Exception e)
			{
			}

			// Repeated outside the try block, so the loop also ends if the sleep was interrupted
			// after the position passed the end.
			if (position >= segmentEnd)
				break;
		}

		try
		{
			// The stage only advances if the video is still playing and this thread is still
			// current. A null videoView throws here, and the catch swallows it.
			if (videoView.isPlaying())
			{
				if (serial == playSerial)
				{
					// Example: if stage 5's row holds 7 in column 3 and 0 in column 4, the next
					// stage is 7; its bounds are loaded and message 2 is posted. If the next stage
					// is 36, message 3 is sent instead.
					if (ConstantEp.timeEpLevel2_2[stageIndex][4] == 0)
					{
						stageIndex = ConstantEp.timeEpLevel2_2[stageIndex][3];
					}

					if (stageIndex == endStageIndex)
					{
						messageHandler.sendMessage(messageHandler.obtainMessage(3));
						return;
					}

					segmentStart = ConstantEp.timeEpLevel2_2[stageIndex][0] - delayTime;
					segmentEnd = ConstantEp.timeEpLevel2_2[stageIndex][1] - delayTime;

					messageHandler.sendMessage(messageHandler.obtainMessage(2, serial));
				}
			}
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * 播放无限循环的音频
	 * 
	 * @param path
	 */
	public void playLoopingAudio(String path)
	{
		// prepare is synchronous, so start runs only after the file is loaded. Looping means the
		// completion listener is not reached in normal play.
		try
		{
			mediaPlayer = new MediaPlayer();
			mediaPlayer.reset();
			mediaPlayer.setDataSource(path);
			mediaPlayer.setLooping(true);
			mediaPlayer.prepare();
			mediaPlayer.start();
			mediaPlayer.setOnCompletionListener(new LevelEurope22EmptyCompletionListener(this));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Only one effect plays at a time because the previous player is released first. Each step has
	 * its own try block, so a failure in one step still lets the later steps run.
	 */
	public void playEffect(String path)
	{

		try
		{
			if (soundPlayer != null)
			{
				soundPlayer.release();
				soundPlayer = null;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		try
		{
			soundPlayer = new MediaPlayer();
			soundPlayer.reset();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		try
		{
			soundPlayer.setDataSource(path);
			soundPlayer.setLooping(false);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		try
		{
			soundPlayer.prepare();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		try
		{
			soundPlayer.start();
			// The listeners are attached after start and are given this activity.
			soundPlayer.setOnCompletionListener(new LevelEurope22ReleasePlayerCompletionListener(this));
			soundPlayer.setOnErrorListener(new LevelEurope22ReleasePlayerErrorListener(this));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	private void playCorrectFeedback()
	{

		// Feedback runs on its own thread so the click handler returns at once.
		new Thread(new LevelEurope22Message5Runnable(this)).start();
	}

	private void playWrongFeedback()
	{
		new Thread(new LevelEurope22Message6Runnable(this)).start();
	}

	/**
	 * Picks the narration by round. Steps 0 to 3 play clip 2, steps 4 to 6 play clip 6, steps 7 to
	 * 9 play clip 7, and any higher step plays clip 8. For example, a stepCount of 5 plays clip 6.
	 */
	final void replayNarration()
	{
		if (stepCount <= 3)
		{
			playEffect(MediaCommon.getEp2_2Mp3(2));
		}
		else if (stepCount > 3 && stepCount <= 6)
		{
			playEffect(MediaCommon.getEp2_2Mp3(6));
		}
		else if (stepCount > 6 && stepCount <= 9)
		{
			playEffect(MediaCommon.getEp2_2Mp3(7));
		}
		else if (stepCount > 9 && stepCount <= 12)
		{
			playEffect(MediaCommon.getEp2_2Mp3(8));
		}
		else
		{
			playEffect(MediaCommon.getEp2_2Mp3(8));
		}
	}

	private void playSuccessCue()
	{
		// The success effect replaces any effect still playing, then a separate thread runs the
		// delayed narration.
		playEffect(MediaCommon.getEp2_2Mp3(4));

		new Thread(new LevelEurope22DelayedNarrationRunnable(this)).start();
	}

}

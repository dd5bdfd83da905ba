/*
 * Runs a listening quiz level over one video. setUp shuffles eight word slots, holding each of
 * four word ids twice, and loads the first segment times. bindViews then places the views, starts
 * looping background audio and the video, and launches a polling thread. setCirclePlay watches the
 * playback position against the current row of ConstantEp.timeEpLevel4_1 and posts handler
 * messages to repeat a segment, move to the row it names, or report that row 44 was reached. Taps
 * on options are graded against wordOrder[wordIndex]. loopCount, circleActive, currentIndex,
 * startTime and endTime are shared between the UI thread and poll threads, and loopCount serves as
 * a generation number that retires old polls.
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

public class LevelEurope4_1Activity extends BaseActivity implements
		View.OnClickListener {

	MyVideoView videoView;
	Context context;
	private ImageView optionImage1;
	private ImageView optionImage2;
	private ImageView optionImage3;
	private ImageView optionImage4;
	
	private ImageView feedbackImage;
	private ImageView wordImage;
	private ImageView progressImage;
	private ImageView homeButtonImage;
	private ImageView replayButtonImage;
	private ImageView hintImage;
	Button counterButton;


	/**
	 * Design-to-screen ratios against a 1920 by 1080 layout, computed in setUp and passed to every
	 * layoutView call; at 1280 by 720 both become about 0.667.
	 */
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	private MediaPlayer bgmPlayer = null;
	/**
	 * Holds at most one word clip; playClip releases the previous instance before creating the
	 * next, and releasePlayers frees the last one.
	 */
	MediaPlayer clipPlayer = null;
	private String videoPath;
	private VideoBiz videoBiz;
	
	private boolean loading = false;
	/**
	 * While false, setCirclePlay stops polling; jumpToSegment clears it during a segment swap and
	 * sets it again afterwards.
	 */
	boolean circleActive = false;
	/**
	 * Segment bounds in milliseconds of video time, from columns 0 and 1 of the current table row;
	 * endTime is what setCirclePlay compares the playback position against.
	 */
	int startTime = 0;
	private int endTime = 0;
	/**
	 * Poll generation number: each new poll thread gets its current value, and bumping it makes
	 * any running poll holding an older value give up at its next 50 ms check.
	 */
	int loopCount = 0;
	boolean endMessageSent = true; // 每个环形是否已经发送结束时候的消息
	/**
	 * Row of ConstantEp.timeEpLevel4_1 being played. Column 3 names the next row, and column 4
	 * decides whether the segment repeats (non-zero) or moves on (0); onClick grades taps only
	 * while column 4 is non-zero.
	 */
	int currentIndex = 0;
	private int offsetX = 0;
	private int offsetY = 0;
	private VideoBiz layoutBiz;
	private float zoom = 1.0f;
	private int savedPosition = 0;
	private Resources resources;
	private String packageName;
	/**
	 * Cleared on the first graded tap, so a second tap on the same word is not scored.
	 */
	boolean canAnswer = true;
	/**
	 * Eight quiz slots holding word ids 0 to 3 twice each; shuffling only moves values, so the set
	 * stays two of each, and wordOrder[wordIndex] picks both the correct option and the clip to
	 * play.
	 */
	int[] wordOrder = { 0, 1, 2, 3, 0, 1, 2, 3 };
	int wordIndex = 0; 
	/**
	 * Rows 0 to 3 of LevelPositions.ep4_1ViewPositions; showOptions reshuffles this array on every
	 * call to scatter the four option views.
	 */
	int[] optionOrder = { 0, 1, 2, 3 };
	private Random random = new Random(System.currentTimeMillis());
	/**
	 * Subtracted from table times before seeking or comparing in jumpToSegment and setCirclePlay.
	 */
	private int timeOffset = 0;

	/**
	 * Fills resources, packageName, videoBiz and videoPath and shuffles wordOrder, all of which
	 * bindViews reads, so it has to run first.
	 */
	private void setUp() {
		context = this;

		//屏幕适配比例
		scaleX = width / 1920.0F;
		scaleY = height / 1080.0F;
		Log.d("QQQQ", "scaleQPW:" + scaleX + "-------------scaleQPH:"+ scaleY);

		videoBiz = new VideoBiz();
		//视频路径
		videoPath =ConstantEp.path_reading01+"levelEurope4_1.mp4";
		
		currentIndex = 0; 
		// The first segment comes from row 0 of the timing table.
		startTime = ConstantEp.timeEpLevel4_1[currentIndex][0];
		endTime = ConstantEp.timeEpLevel4_1[currentIndex][1]; 

		loading = false;
		loopCount = 0; 

		resources = context.getResources();
		packageName = context.getPackageName();
		
		// Each pass swaps every slot with a randomly chosen one; 8 times 8 swaps leave a
		// permutation of the same eight values.
		shuffle(wordOrder.length);
		
		new Thread(new LevelEurope4_1DelayedSuccessSoundTask(this)).start();
		
		
	}

	/**
	 * setCirclePlay reports through this handler with message 0 (carrying currentIndex), 2
	 * (carrying its poll generation) and 6 (row 44 reached).
	 */
	Handler handler = new LevelEurope4_1Handler(this);

	//按钮抖动
	private void playPressAnimation(View pressedBarView) {
		// Shrinks the view to 95% about its centre for 100 ms; without fill-after, the view
		// returns to full size when the animation ends.
		Animation scaleAnimation = new ScaleAnimation(1.0f, 0.95f, 1.0f, 0.95f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleAnimation.setDuration(100);
		pressedBarView.startAnimation(scaleAnimation);
	}

	/**
	 * Reads the four layout values in row index of LevelPositions.ep4_1ViewPositions and scales
	 * them by scaleX, scaleY, offsetX, offsetY and zoom. Rows 0 to 3 are the option slots, 4 the
	 * counter, 5 the progress image and 6 the replay button.
	 */
	private void layoutView(View view, int index) {
		view.setLayoutParams(LayoutParameters.setViewPositionParams(
				LevelPositions.ep4_1ViewPositions[index][0], LevelPositions.ep4_1ViewPositions[index][1],
				LevelPositions.ep4_1ViewPositions[index][2], LevelPositions.ep4_1ViewPositions[index][3],
				this.scaleX, this.scaleY, this.offsetX, this.offsetY, this.zoom));
	}

	/**
	 * The yes or no mark is centred on the tapped view in both cases. A right answer replays the
	 * word clip and starts the delayed message task; a wrong one plays the shared error sound and
	 * starts the delayed flag task.
	 */
	private void checkAnswer(View view, boolean success, int index) {
		if (success) {
			EventTracker.logEventWithValue(context, "AnswerCorrect", "Spain2");

			int resId = this.resources.getIdentifier("ep_yes", "drawable",this.packageName);
			feedbackImage.setImageResource(resId);
			setLayoutParam(view);

			playClip(MediaCommon.getEp4_1Mp3(wordOrder[wordIndex]));
			new Thread(new LevelEurope4_1DelayedMessageTask(this)).start();

		} else {
			EventTracker.logEventWithValue(context, "AnswerIncorrect", "Spain2");

			int resId = this.resources.getIdentifier("ep_no", "drawable",this.packageName);
			feedbackImage.setImageResource(resId);
			setLayoutParam(view);

			MediaCommon.playFuxiError(context);
			new Thread(new LevelEurope4_1DelayedFlagTask(this)).start();
		}

	}

	/**
	 * move slides the word up 100 dp in 200 ms, otherwise it slides back down 100 dp to its place
	 * over 500 ms; fill-after keeps the word where the animation ends.
	 */
	private void animateWordImage(boolean move) {
		int moveToY;
		int duration;
		if (move) {
			moveToY = -dpToPx(context, 100.0F);
			duration = 200; 
		} else {
			moveToY = 0;
			duration = 500;//毫秒
		}

		// On the way back the animation starts from -100 dp, so the word descends from where the
		// upward slide left it.
		TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F,
				move ? 0.0F : -dpToPx(context, 100.0F), moveToY);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(duration);
		this.wordImage.startAnimation(animation);
		animation.setFillAfter(true);

	}

	private void bindViews() {

		//视频播放背景
		videoView = (MyVideoView) findViewById(R.id.videoView);
		//退出按钮
		homeButtonImage = (ImageView) findViewById(R.id.homeButtonImage);
		//提示按钮
		hintImage = (ImageView)findViewById(R.id.hintImage);


		//4个选项
		optionImage1 = (ImageView) findViewById(R.id.optionImage1);
		optionImage2 = (ImageView) findViewById(R.id.optionImage2);
		optionImage3 = (ImageView) findViewById(R.id.optionImage3);
		optionImage4 = (ImageView) findViewById(R.id.optionImage4);

		
		optionImage1.setOnClickListener(this);
		optionImage2.setOnClickListener(this);
		optionImage3.setOnClickListener(this);
		optionImage4.setOnClickListener(this);


		//单词图片
		wordImage = (ImageView) findViewById(R.id.wordImage);
		// wordIndex starts at 0, so the first word shown is wordOrder[0].
		int wordRes = this.resources.getIdentifier(LevelPositions.ep4_1WordImageNames[wordOrder[wordIndex]], "drawable",this.packageName);
		wordImage.setImageResource(wordRes);


		//对错图片
		feedbackImage = (ImageView) findViewById(R.id.feedbackImage);
		
		//进度计数
		counterButton = (Button) findViewById(R.id.counterButton);
		// The denominator matches the eight slots in wordOrder.
		counterButton.setText("0/8");
		counterButton.setVisibility(View.VISIBLE);
		layoutView(this.counterButton, 4);
		
		//进度条
		progressImage = (ImageView) findViewById(R.id.progressImage);
		progressImage.setVisibility(View.VISIBLE);
		layoutView(this.progressImage, 5);

		//喇叭按钮
		replayButtonImage = (ImageView)findViewById(R.id.replayButtonImage);
		layoutView(this.replayButtonImage, 6);
		replayButtonImage.setOnClickListener(this);

		

		hintImage.setOnClickListener(this);
		homeButtonImage.setOnClickListener(this);

		layoutBiz = new VideoBiz();
		// The home button is placed through VideoBiz with slot 9 of ViewLayoutTables.rectSetUpperS
		// instead of through layoutView.
		layoutBiz.setViewPositionNoSuoxiao(this.homeButtonImage, 9,ViewLayoutTables.rectSetUpperS, scaleX, scaleY);


		hintImage.setVisibility(View.GONE);


		//播放背景音
		playBgm(MediaCommon.getEp4_1Mp3(5));

		// 开启一个线程判断圈圈的播放
		startCircleThread(this.loopCount);

		//播放视频
		videoBiz.playVideo(videoView, videoPath);
		
	}

	/**
	 * Starts a fresh poll thread tagged with the given generation; setCirclePlay advances segments
	 * only while that tag still equals loopCount.
	 */
	void startCircleThread(int index) {
		new Thread(new LevelEurope4_1CirclePlayTask(this, index)).start();
	}

	/**
	 * Resets wordIndex to 0 once it passes slot 7, so a ninth word starts the shuffled order
	 * again. It then shows the word, slides it up and starts the delayed pass-over task.
	 */
	final void nextWord() {

		if (wordIndex > 7){
			wordIndex  = 0;
		}

		int wordRes = this.resources.getIdentifier(LevelPositions.ep4_1WordImageNames[wordOrder[wordIndex]], "drawable", this.packageName);
		Log.d("QQQQ", "名字："+LevelPositions.ep4_1WordImageNames[wordOrder[wordIndex]] +"--------wordIndex:"+wordIndex);
		wordImage.setImageResource(wordRes);
		animateWordImage(true);
		new Thread(new LevelEurope4_1DelayedPassOverTask(this)).start();

	}

	/**
	 * Moves playback to table row index. Bumping loopCount retires the running poll, the video
	 * seeks to the row's start, endMessageSent is re-armed so the new segment can post message 0
	 * once, and a poll with the new generation starts. Exceptions are swallowed: a row outside the
	 * table throws at the first lookup, which leaves circleActive false and starts no new poll.
	 */
	final void jumpToSegment(int index) {

		try {
			this.circleActive = false;
			this.loopCount += 1;
			startTime = ConstantEp.timeEpLevel4_1[index][0] - timeOffset;
			endTime = ConstantEp.timeEpLevel4_1[index][1] - timeOffset;
			this.videoView.seekTo(ConstantEp.timeEpLevel4_1[index][0] - timeOffset);
			this.endMessageSent = true;
			this.currentIndex = index;
			startCircleThread(this.loopCount);
			this.circleActive = true;
		} catch (Exception e) {
		}
	}

	/**
	 * Option views keep their identities, since option N is right for word N-1, and only trade
	 * positions. For example, args {2,0,3,1} puts optionImage1 at row 2. The word clip plays as
	 * the options appear.
	 */
	final void showOptions() {
		int[] args = this.shuffledCopy(optionOrder, optionOrder.length);
		playClip(MediaCommon.getEp4_1Mp3(wordOrder[wordIndex]));
		layoutView(optionImage1, args[0]);
		layoutView(optionImage2, args[1]);
		layoutView(optionImage3, args[2]);
		layoutView(optionImage4, args[3]);
		optionImage1.setVisibility(View.VISIBLE);
		optionImage2.setVisibility(View.VISIBLE);
		optionImage3.setVisibility(View.VISIBLE);
		optionImage4.setVisibility(View.VISIBLE);
		replayButtonImage.setVisibility(View.VISIBLE);

	}

	/**
	 * Reverses showOptions and slides the word back down; the mark becomes INVISIBLE, while the
	 * options and replay button become GONE.
	 */
	final void hideOptions() {

		animateWordImage(false);

		optionImage1.setVisibility(View.GONE);
		optionImage2.setVisibility(View.GONE);
		optionImage3.setVisibility(View.GONE);
		optionImage4.setVisibility(View.GONE);

		feedbackImage.setVisibility(View.INVISIBLE);
		replayButtonImage.setVisibility(View.GONE);

	}

	/**
	 * Stops the background track and the video before finish. Nulling videoView also makes a poll
	 * thread stop at its next check, and the word clip is freed by releasePlayers from onDestroy.
	 */
	private void exitLevel() {

		try {
			this.circleActive = false;

			if (bgmPlayer != null) {
				bgmPlayer.stop();
				bgmPlayer.release();
				bgmPlayer = null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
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
	 * All three releases share a single try, so an exception on one skips the releases after it.
	 */
	private void releasePlayers() {

		try {

			this.circleActive = false;

			if (bgmPlayer != null) {
				bgmPlayer.release();
				bgmPlayer = null;
			}
			if (videoView != null) {
				videoView.stopPlayback();
				videoView = null;
			}

			if (clipPlayer != null) {
				clipPlayer.release();
				clipPlayer = null;
			}


		} catch (Exception e) {
		}
	}

	/**
	 * Pauses without releasing, so onResume can restart the same players.
	 */
	private void pausePlayers() {

		try {
			if (videoView != null) {
				videoView.pause();
			}

			if (bgmPlayer != null) {
				bgmPlayer.pause();
			}

			if (clipPlayer != null) {
				clipPlayer.pause();
			}


		} catch (Exception e) {
		}
	}

	/**
	 * 轮询视频播放进度，到达片段结尾时切换到下一个片段
	 */
	final void setCirclePlay(int index) {

		System.out.println("currentIndex:" + currentIndex + "-------startTime:" + startTime + "--endTime：" + endTime);
		Log.d("TESTQQ", "currentIndex:" + currentIndex + "-------startTime:" + startTime + "--endTime：" + endTime);
		
		// If videoView is already null, the thread ends here without polling.
		int position = 0;
		try {

			if (videoView == null) {
				return;
			}
			position = videoView.getCurrentPosition();

		} catch (Exception e) {
		}
		// Every 50 ms the labelled block samples the position. While the sample is still below
		// endTime, the loop polls again, even after an exception. Leaving the block by break (end
		// reached, stale generation, inactive, or no video) falls through to the advance step.
		// Example: with endTime 12000, samples of 11980 and then 12030 make the second pass
		// advance.
		while (true) {

			checkLoop: {
				try {

					Thread.sleep(50L);

					if ((index != loopCount) || (!circleActive) || (videoView == null)) {
						break checkLoop;
					}

					position = videoView.getCurrentPosition();

					// 如果之前还未发过消息出去
					if ((ConstantEp.timeEpLevel4_1[currentIndex][4] == 1) && (endMessageSent)) {
						// A row whose column 4 is 1 posts message 0 once; clearing the flag stops
						// later samples of the same segment from posting again until jumpToSegment
						// re-arms it.
						endMessageSent = false;
						handler.sendMessage(handler.obtainMessage(0, currentIndex));
					}

					// 如果到达结束的帧数
					if (position >= endTime) {
						break checkLoop;
					}
				} catch (Exception e) {
				}

				// 轮训的退出条件
				if (position < endTime) {
					continue;
				}
			}

			// Acts only while the video is playing and this thread's generation is current; in
			// every case the loop ends here.
			try {
				if (videoView.isPlaying()) {
					// 当前播放的索引等于设置的索引
					if (index == loopCount) {
						// 当执行到最后的时候
						if (ConstantEp.timeEpLevel4_1[currentIndex][4] == 0) {
							// A column 4 of 0 moves on to the row named in column 3; any other
							// value keeps currentIndex, so the same segment's times are reloaded
							// and it repeats.
							currentIndex = ConstantEp.timeEpLevel4_1[currentIndex][3];
							if (currentIndex == 44){
								// Reaching row 44 posts message 6 and reloads no segment times.
								handler.sendMessage(handler.obtainMessage(6));
								break;
							}
						}

						startTime = ConstantEp.timeEpLevel4_1[currentIndex][0] - timeOffset;
						endTime = ConstantEp.timeEpLevel4_1[currentIndex][1] - timeOffset;
						// Message 2 carries this thread's generation, and the thread ends right
						// after posting it.
						handler.sendMessage(handler.obtainMessage(2, index));
					}
				}
				break;
			} catch (Exception e) {
				break;
			}
		}
	}

	/**
	 * 设置对错图片的位置
	 */
	private void setLayoutParam(View view) {
		// Centres an 80 dp square mark on the view's centre: at density 2, a view at x 300 that is
		// 200 px wide gives a left margin of 300 + 100 - 160/2 = 320.
		int[] array = new int[2];
		view.getLocationOnScreen(array);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				dpToPx(context, 80.0F), dpToPx(context, 80.0F));
		lp.leftMargin = Float.valueOf(array[0] + view.getWidth() / 2
				- dpToPx(context, 40.0F)).intValue();
		lp.topMargin = Float.valueOf(array[1] + view.getHeight() / 2
				- dpToPx(context, 40.0F)).intValue();
		feedbackImage.setLayoutParams(lp);
		feedbackImage.setVisibility(View.VISIBLE);

	}

	/**
	 * 屏幕适配 工具类，UI出的图，长宽根据dip参数
	 * @param context 上下文
	 * @param pxValue dip值
	 * @return 像素值
	 */
	public int dpToPx(Context context, float pxValue) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 30 dp at density 2.625 is
		// 78.75, plus 0.5 gives 79.25, which becomes 79.
		return (int) (pxValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Permutes wordOrder in place with length times length random swaps; length must not exceed
	 * wordOrder.length.
	 */
	public void shuffle(int length) {

		for( int i = 0; i < length; i++ ) {
			for( int j = 0; j < length; j++ ) {

				int k = Math.abs( random.nextInt() ) % length; //产生0-count的随机数
				int temp = wordOrder[j];
				wordOrder[j] = wordOrder[k];
				wordOrder[k] = temp;

			}
		}
	}

	/**
	 * 播放背景音
	 */
	public void playBgm(String mp3Path){
		try{
			bgmPlayer = new MediaPlayer();
			bgmPlayer.reset();
			bgmPlayer.setDataSource(mp3Path);
			bgmPlayer.setLooping(true);
			// prepare is synchronous, so start can follow at once, and setLooping(true) keeps the
			// track repeating until it is paused or released.
			bgmPlayer.prepare();
			bgmPlayer.start();
			bgmPlayer.setOnCompletionListener(new LevelEurope4_1EmptyCompletionListener(this));
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Shuffles the passed array in place with the same swap scheme as shuffle, then returns a
	 * copy. length must equal the array's length, because the copy loop runs over the array while
	 * the result has length entries.
	 */
	public int[] shuffledCopy(int[] optionOrder, int length) {

		int[] arrTwo = new int[length];
		for( int i = 0; i < length; i++ ) {
			for( int j = 0; j < optionOrder.length; j++ ) {

				int k = Math.abs( random.nextInt() ) % length; //产生0-count的随机数
				int temp = optionOrder[j];
				optionOrder[j] = optionOrder[k];
				optionOrder[k] = temp;

			}
		}

		for( int i = 0; i < optionOrder.length; i++ ) {
			arrTwo[i] = optionOrder[i];
		}

		return arrTwo;
	}

	/**
	 * 播放单词片段音频
	 * @param path mp3路径
	 */
	public void playClip(String path) {

		// Releasing the previous player first means a replay or a new word cuts off any clip still
		// playing.
		try {
			if (clipPlayer != null) {
				clipPlayer.release();
				clipPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			clipPlayer = new MediaPlayer();
			clipPlayer.reset();
			clipPlayer.setDataSource(path);
			clipPlayer.setLooping(false);
			clipPlayer.prepare();

		} catch (Exception e) {
		}
		try {

			// If prepare failed above, start throws here and only the trace is printed; the
			// listeners are attached after start.
			clipPlayer.start();
			clipPlayer .setOnCompletionListener(new LevelEurope4_1CompletionListener(this));
			clipPlayer.setOnErrorListener(new LevelEurope4_1ErrorListener(this));

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	
	@Override
	public void onClick(View v) {

		if(v == this.homeButtonImage) {
			// 退出
			exitLevel();
		}

		if(v == this.replayButtonImage) {
			// 重播
			playClip(MediaCommon.getEp4_1Mp3(wordOrder[wordIndex]));
		}
		
		// Grades a tap only while canAnswer is set and the current row's column 4 is non-zero; the
		// wordIndex of at most 7 keeps the wordOrder lookup in range. optionImageN is right
		// exactly when the current word id is N-1.
		if (( canAnswer ) && ( ConstantEp.timeEpLevel4_1[currentIndex][4] != 0 )) {
			
			if((wordIndex <= 7) && v == this.optionImage1) {

				playPressAnimation(v);
				canAnswer = false;
				if (wordOrder[wordIndex] == 0) {
					this.checkAnswer(v, true, 0);
				} else {
					this.checkAnswer(v, false, 0);
				}  

			}  else  if ((wordIndex <= 7) && v == this.optionImage2) {

				playPressAnimation(v);
				canAnswer = false;
				if (wordOrder[wordIndex] == 1) {
					this.checkAnswer(v, true, 1);
				} else {
					this.checkAnswer(v, false, 1);
				}  

			}  else  if ((wordIndex <= 7) && v == this.optionImage3) {

				playPressAnimation(v);
				canAnswer = false;
				if (wordOrder[wordIndex] == 2) {
					this.checkAnswer(v, true, 2);
				} else {
					this.checkAnswer(v, false, 2);
				}  

			}  else if ((wordIndex <= 7) && v == this.optionImage4) {

				playPressAnimation(v);
				canAnswer = false;
				if (wordOrder[wordIndex] == 3) {
					this.checkAnswer(v, true, 3);
				} else {
					this.checkAnswer(v, false, 3);
				}  

			} 
			
		}   

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leveleurope4_1);

		// bindViews reads the resources, shuffled wordOrder and videoPath that setUp prepares, so
		// this order matters.
		setUp();
		bindViews();
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the poll loop from advancing; releasePlayers also nulls videoView, so the poll
		// returns.
		circleActive = false;
		currentIndex = 0;
		releasePlayers();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isConsumed = false;  
		// The back key leaves through exitLevel so playback is stopped
		// before finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 拦截返回键
			isConsumed = true;
			exitLevel(); // 退出游戏
		} else {
			isConsumed = super.onKeyDown(keyCode, event);
		}
		return isConsumed;
	}

	@Override
	protected void onPause() {

		super.onPause();
		
		try {
			if (videoView != null) {
				// onResume seeks back to the position saved here.
				savedPosition = this.videoView.getCurrentPosition();
			}
		} catch (Exception e) {
		}
		
		CommonAnimation.stopShouAnimation(hintImage);
		getWindow().getDecorView().setKeepScreenOn(false);
		
		pausePlayers();

		MediaCommon.pauseMediaplay();

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {

		super.onRestoreInstanceState(savedInstanceState);
		try {
			// Bundle.getInt yields 0 when the key is absent, which sends the video back to its
			// start.
			savedPosition = savedInstanceState.getInt("preservation");
		} catch (Exception ex) {

		}
	}

	@Override
	protected void onResume() {

		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		// On the first resume after onCreate, savedPosition is still 0, so the video seeks to the
		// start and the poll begun in bindViews gives way to a new generation.
		try {
			if (videoView != null) {
				// Playback is started before seeking back to savedPosition, and loopCount is bumped
				// so any older poll thread exits before a new one is started.
				videoView.start();
				videoView.seekTo(savedPosition);
				loopCount += 1;
				startCircleThread(loopCount);
			}

			// Background audio resumes only outside the silent range, meaning currentIndex is at
			// or below bgmSilentStartIndex or at or above bgmSilentEndIndex.
			if ((bgmPlayer != null) && (!bgmPlayer.isPlaying()) && ((currentIndex <= LessonTables.bgmSilentStartIndex) || (currentIndex >= LessonTables.bgmSilentEndIndex))){
				bgmPlayer.start();
			}
			
		} catch (Exception ex) {
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
		try {
			if (videoView != null) {
				// Stored under the same key that onRestoreInstanceState reads.
				outState.putInt("preservation", videoView.getCurrentPosition());
			}
		} catch (Exception ex) {
		}

	}

}

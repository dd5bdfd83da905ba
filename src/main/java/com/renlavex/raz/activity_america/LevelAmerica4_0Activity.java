/*
 * A counting game screen that plays one video as a series of segments, each a row of
 * ConstantAmerica.timeAmerica4_0 read here as start time (column 0), end time (column 1), next row
 * (column 3) and cue flag (column 4). startCirclePlay hands the current Circle value to a new
 * thread, and setCirclePlay polls the video until the segment ends, picks the next row and posts
 * codes to mHandler. Ball taps count up and either drop the ball or seek to an answer segment
 * through setSeekTo. Circle works as a generation number: each seek or resume raises it, so any
 * older poll loop stops at its next check.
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
import com.renlavex.raz.data.LetterLayouts;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.ConstantAmerica;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

public class LevelAmerica4_0Activity extends BaseActivity implements View.OnClickListener {
	Context context;

	/**
	 * Layout rects are scaled from a 1280x720 design; for example, a 1920x1080 screen gives 1.5 on
	 * both axes.
	 */
	private float scaleX = 1F, scaleY = 1F;

	MyVideoView videoView;

	private MediaPlayer bgPlayer = null;
	MediaPlayer effectPlayer = null;
	boolean isClick = false;
	boolean isStart = false;

	/**
	 * Bounds of the segment now playing, with delay already subtracted.
	 */
	int startTime = 0;
	private int endTime = 0;

	private VideoBiz videoBiz;
	private VideoBiz viewBiz;

	/**
	 * Index of the current row in timeAmerica4_0, shared by the tap handlers and the poll loop.
	 */
	int s = 0;
	/**
	 * Lets the poll loop send the cue message once per segment; setSeekTo sets it true again.
	 */
	boolean isCue = true;

	private String videoPath;
	private int isOne = 0;
	private boolean isDelay = false;
	/**
	 * Generation number checked by setCirclePlay; raising it ends any loop started with an older
	 * value.
	 */
	int Circle = 0;

	/**
	 * 0 before the first setStage call, 1 while stage one is showing and 2 once stage two is set
	 * up; it never goes higher.
	 */
	int stage = 0;
	private int level = 1;
	/**
	 * initVar replaces this with the last row index, where chaining stops.
	 */
	private int max0 = 28;
	private int delay = 0;
	/**
	 * Used only for the first label text; the stages then write "/5" and "/4".
	 */
	private int maxCount = 24;
	/**
	 * Set by showFinalHint, after which a tap on the hand hint works like the next button.
	 */
	private boolean isCorrect = false;

	/**
	 * Balls taken in the current stage; stage two resets it, and setCirclePlay compares it with 5.
	 */
	int currentCount = 0;
	private boolean isRes = false;
	
	private ImageView backButton, replayButton, nextButton;

	RelativeLayout stageOneLayout, stageTwoLayout;

	private ImageView handHint,countBall, ballSlot1, ballSlot2, ballSlot3, ballSlot4, ballSlot5,
			ballSlot6, ballSlot7, ballSlot8, ballSlot9;

	private Button countLabel;
	private String imagePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.levelamerica4_0);

		initVar();
		initView();
	}

	private void initVar() {

		context = this;

		scaleX = width / 1280F;
		scaleY = height / 720F;

		videoBiz = new VideoBiz();

		videoPath = ConstantEp.path_reading04
				+ "america_level4_0.mp4";

		imagePath = ConstantEp.path_reading04 + "images/";

		s = 0;
		// Playback starts from row 0.
		startTime = ConstantAmerica.timeAmerica4_0[s][0];
		endTime = ConstantAmerica.timeAmerica4_0[s][1];
		isClick = false;
		resumeCount = 0;
		isDelay = false;
		Circle = 0;
		stage = 0;

		// The delay is taken off every segment time that is read later.
		isDelay = Tools.isDelay();
		delay = Tools.delayTime();

		max0 = ConstantAmerica.timeAmerica4_0.length - 1;

		CommonUtil.downLoadCountryRes(context, commonPath, 3, 4);

	}

	private void initView() {

		videoView = (MyVideoView) findViewById(R.id.videoView);

		backButton = (ImageView) this.findViewById(R.id.back);
		viewBiz = new VideoBiz();
		viewBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		backButton.setOnClickListener(this);

		stageOneLayout = (RelativeLayout) this.findViewById(R.id.stageOneLayout);
		handHint = (ImageView) this.findViewById(R.id.handHint);
		handHint.setOnClickListener(this);
		
		replayButton = (ImageView) this.findViewById(R.id.replay);
		
		countBall = (ImageView) this.findViewById(R.id.countBall);
		countLabel = (Button) this.findViewById(R.id.countLabel);
		countLabel.setText("0/" + maxCount);
		ballSlot1 = (ImageView) this.findViewById(R.id.img_ball1);
		ballSlot2 = (ImageView) this.findViewById(R.id.img_ball2);
		ballSlot3 = (ImageView) this.findViewById(R.id.img_ball3);
		ballSlot4 = (ImageView) this.findViewById(R.id.img_ball4);
		ballSlot5 = (ImageView) this.findViewById(R.id.img_ball5);
		
		nextButton = (ImageView) this.findViewById(R.id.nextButton);
		nextButton.setOnClickListener(this);
		
		stageTwoLayout = (RelativeLayout) this.findViewById(R.id.stageTwoLayout);
		ballSlot6 = (ImageView) this.findViewById(R.id.img_ball6);
		ballSlot7 = (ImageView) this.findViewById(R.id.img_ball7);
		ballSlot8 = (ImageView) this.findViewById(R.id.img_ball8);
		ballSlot9 = (ImageView) this.findViewById(R.id.img_ball9);
		
		ballSlot6.setOnClickListener(this);
		ballSlot7.setOnClickListener(this);
		ballSlot8.setOnClickListener(this);
		ballSlot9.setOnClickListener(this);
		
		ballSlot1.setOnClickListener(this);
		ballSlot2.setOnClickListener(this);
		ballSlot3.setOnClickListener(this);
		ballSlot4.setOnClickListener(this);
		ballSlot5.setOnClickListener(this);
		
		replayButton.setOnClickListener(this);

		// The music and the first effect start before the video, and the first poll loop gets
		// Circle 0.
		playBackgroundMusic(MediaCommon.getAmerica4_0Mp3(0));
		playEffect(MediaCommon.getAmerica4_0Mp3(1));

		startCirclePlay(Circle);

		videoBiz.playVideo(videoView, videoPath);

	}

	/**
	 * setCirclePlay posts codes 0, 2, 3, 7 and 9 here, and postMessageAfter posts code 8.
	 */
	Handler mHandler = new LevelAmerica40Handler(this);

	void startCirclePlay(final int circle) {
		new Thread(new LevelAmerica40CirclePlayRunnable(this, circle)).start();
	}

	private void postMessageAfter(final long delayMillis, final int what) {
		// Each call starts its own thread, which waits and then posts the message.
		new Thread(new LevelAmerica40DelayedMessageRunnable(this, delayMillis, what)).start();
	}

	/**
	 * slot is the tapped ball's position in its row, counting from 0. stage 1 means the stage-one
	 * layout is showing.
	 */
	private void initButton(final View v,final int slot){
		if (stage == 1) {
			v.bringToFront();
			// Raising Circle ends the running poll loop, so the old segment's end cannot also pick
			// a next row.
			Circle++;
			// The ball slides down by twice the screen height, which moves it off screen.
			CommonAnimation.translateAnimation1(
					v, 1000, 0, 0, 0,
					height * 2, scaleX);
			currentCount++;
			countLabel.setText(currentCount + "/5");
			playPromptSound();
			// After 1 s, message 8 hides the balls and plays one of the two answer segments, which
			// lead back to the cue that shows them again.
			postMessageAfter(1000, 8);
		} else {
			Circle++;
			v.setVisibility(View.INVISIBLE);
			stageOneLayout.setVisibility(View.GONE);
			stageTwoLayout.setVisibility(View.GONE);
			setCount(true);
			currentCount++;
			countLabel.setText(currentCount + "/4");
			// Answer rows sit six apart per slot. For example, with s at 11 and slot 2 the row is
			// 11 + 12 + 2 = 25.
			setSeekTo(s + slot * 6 + 2);
		}
	}

	void setSeekTo(int s) {
		try {
			// The lock is shared with the row choice at the end of setCirclePlay, so a seek and a
			// loop's choice of next row never interleave.
			synchronized (this) {
			isStart = false;
			Circle++;
			startTime = ConstantAmerica.timeAmerica4_0[s][0]
					- delay;
			endTime = ConstantAmerica.timeAmerica4_0[s][1]
					- delay;
			videoView.seekTo(ConstantAmerica.timeAmerica4_0[s][0]
					- delay);
			// Clearing isCue lets the new segment send its cue message again.
			isCue = true;
			this.s = s;
			startCirclePlay(Circle);
			isStart = true;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Builds the layout for the current stage and then moves stage on by one. The hand hint is
	 * placed using the stage value from before the increment.
	 */
	final void setStage() {
		if (stage == 0) {
			stageOneLayout.setVisibility(View.VISIBLE);
			setCount(true);
			stageTwoLayout.setVisibility(View.GONE);
			ballSlot1.setVisibility(View.VISIBLE);
			ballSlot2.setVisibility(View.VISIBLE);
			ballSlot3.setVisibility(View.VISIBLE);
			ballSlot4.setVisibility(View.VISIBLE);
			ballSlot5.setVisibility(View.VISIBLE);
			countLabel.setVisibility(View.VISIBLE);
			countBall.setVisibility(View.VISIBLE);
			countLabel.setText("0/5");
			// Grid rects 0 to 4 hold the five slots, 9 the label and 10 the count ball.
			viewBiz.setViewPositionNoSuoxiao(ballSlot1, 0, LetterLayouts.gridRects, scaleX, scaleY);
			viewBiz.setViewPositionNoSuoxiao(ballSlot2, 1, LetterLayouts.gridRects, scaleX, scaleY);
			viewBiz.setViewPositionNoSuoxiao(ballSlot3, 2, LetterLayouts.gridRects, scaleX, scaleY);
			viewBiz.setViewPositionNoSuoxiao(ballSlot4, 3, LetterLayouts.gridRects, scaleX, scaleY);
			viewBiz.setViewPositionNoSuoxiao(ballSlot5, 4, LetterLayouts.gridRects, scaleX, scaleY);
			
			viewBiz.setViewPositionNoSuoxiao(countBall, 10, LetterLayouts.gridRects, scaleX, scaleY);
			viewBiz.setViewPositionNoSuoxiao(countLabel, 9, LetterLayouts.gridRects, scaleX, scaleY);
			ballSlot1.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "iv_bx_v"));
			ballSlot2.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "iv_bx_v"));
			ballSlot3.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "iv_bx_v"));
			ballSlot4.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "iv_bx_v"));
			ballSlot5.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "iv_bx_v"));
			countBall.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "iv_bx_count_ball"));
		} else {
			stageOneLayout.setVisibility(View.GONE);
			setCount(true);
			stageTwoLayout.setVisibility(View.VISIBLE);
			ballSlot6.setVisibility(View.VISIBLE);
			ballSlot7.setVisibility(View.VISIBLE);
			ballSlot8.setVisibility(View.VISIBLE);
			ballSlot9.setVisibility(View.VISIBLE);
			// Grid rects 5 to 8 hold the four stage-two balls.
			viewBiz.setViewPositionNoSuoxiao(ballSlot6, 5, LetterLayouts.gridRects, scaleX, scaleY);
			viewBiz.setViewPositionNoSuoxiao(ballSlot7, 6, LetterLayouts.gridRects, scaleX, scaleY);
			viewBiz.setViewPositionNoSuoxiao(ballSlot8, 7, LetterLayouts.gridRects, scaleX, scaleY);
			viewBiz.setViewPositionNoSuoxiao(ballSlot9, 8, LetterLayouts.gridRects, scaleX, scaleY);
			ballSlot6.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "iv_bx_ball"));
			ballSlot7.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "iv_bx_ball"));
			ballSlot8.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "iv_bx_ball"));
			ballSlot9.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "iv_bx_ball"));
			countLabel.setVisibility(View.VISIBLE);
			countBall.setVisibility(View.VISIBLE);
			countLabel.setText("0/4");
			currentCount = 0;
			playEffect(MediaCommon.getAmerica4_0Mp3(2));
		}
		showHandHint();
		// The cap keeps any later call on the stage-two branch.
		stage++;
		if(stage>2){
			stage=2;
		}
	}

	private void releasePlayers() {
		isStart = false;
		try {

			if (bgPlayer != null) {
				bgPlayer.release();
				bgPlayer = null;
			}
			// Nulling videoView also stops any poll loop, which checks for null.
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

	private void pausePlayers() {
		try {

			if (videoView != null)
				videoView.pause();
			if (bgPlayer != null)
				bgPlayer.pause();
			if (effectPlayer != null)
				effectPlayer.pause();

		} catch (Exception e) {
		}
	}

	@Override
	protected void onDestroy() {
		isStart = false;
		super.onDestroy();
		// Any later onResume then works from position 0.
		currentPosition = 0;
		releasePlayers();
	}

	private long lastClickTime2 = 0;

	@Override
	public void onClick(View v) {
		// The back and replay taps skip the debounce below.
		if (v == backButton) {
			exitActivity();
		} else if (v == replayButton) {
			playPromptSound();
			return;
		}
		// Taps that come within 800 ms of the last accepted tap are dropped.
		if (System.currentTimeMillis() - lastClickTime2 > 800) {
			lastClickTime2 = System.currentTimeMillis();
		} else {
			return;
		}
		// Only one tap is taken while isClick is true. This class sets it false only in initVar.
		if (isClick) {
			return;
		}
		isClick = true;
		hideHandHint();
		// The hand hint stands in for the first ball of the current stage or, after showFinalHint,
		// for the next button.
		if (v == handHint) {
			if (isCorrect) {
				nextButton.setVisibility(View.INVISIBLE);
				setSeekTo(ConstantAmerica.timeAmerica4_0[s][3]);
			}else{
				if (stage == 1 ) {
					initButton(ballSlot1,0);
				}else{
					initButton(ballSlot6,0);
				}
			}
		}else if (v == ballSlot1) {
			initButton(ballSlot1,0);
		} else if (v == ballSlot2) {
			initButton(ballSlot2,1);
		} else if (v == ballSlot3) {
			initButton(ballSlot3,2);
		} else if (v == ballSlot4) {
			initButton(ballSlot4,3);
		} else if (v == ballSlot5) {
			initButton(ballSlot5,4);
		} else if (v == nextButton) {
			nextButton.setVisibility(View.INVISIBLE);
			setSeekTo(ConstantAmerica.timeAmerica4_0[s][3]);
		}else if (v == ballSlot6) {
			initButton(ballSlot6,0);
		} else if (v == ballSlot7) {
			initButton(ballSlot7,1);
		} else if (v == ballSlot8) {
			initButton(ballSlot8,2);
		} else if (v == ballSlot9) {
			initButton(ballSlot9,3);
		}
	}

	/**
	 * Counts passes through rows 37 and 39.
	 */
	int isC = 0;

	private void playPromptSound() {
		// Clip 4 plays only until stage two is set up, so replay does nothing after that.
		if (stage <= 1) {
			playEffect(MediaCommon.getAmerica4_0Mp3(4));
		}
	}

    // Polls the video until the current segment ends, then picks the next segment.
    final void setCirclePlay(final int CP) {
        // This first read only sets position. The loop reads it again after each sleep.
        int position = 0;
        try {
            if (videoView == null) return;
            position = videoView.getCurrentPosition();
        } catch (Exception e) {
        }
        while (true) {
            try {
                Thread.sleep(150);
                // The loop ends once a newer generation has started, playback has been stopped, or
                // the view has been released.
                if (CP != Circle || !isStart || videoView == null) {
                    break;
                }
                position = videoView.getCurrentPosition();
                // Rows with cue flag 1 send message 0, carrying the row index, once.
                if (ConstantAmerica.timeAmerica4_0[s][4] == 1 && isCue) {
                    isCue = false;
                    mHandler.sendMessage(mHandler.obtainMessage(0, s));
                }
                if (position >= endTime) {
                    break;
                }
            } catch (Exception e) {
            }
            if (position >= endTime) {
                break;
            }
        }
        try {
            synchronized (this) {
            // A newer Circle or a paused video leaves the choice of next row to whichever loop
            // comes later.
            if (videoView.isPlaying() && CP == Circle) {
            	// Segments 37 and 39 follow their column-3 link on the first three passes (isC 1
            	// to 3), sending message 7 (the stage-two balls again) each time. From the fourth pass on they
            	// jump to 41. isC is never reset in this activity.
            	if (s==37 || s==39) {
                    isC++;
                    if (isC<4) {
                        s = ConstantAmerica.timeAmerica4_0[s][3];
                        mHandler.sendMessage(mHandler.obtainMessage(7));
                    }else{
                        s = 41;
                    }
				}else if(((s==17 || s==23) || (s==29 || s==35))){
                    if (BaseCommon.randData0ToN(10)%2==0) {
                        s = ConstantAmerica.timeAmerica4_0[s][3];
                    }else{
                        s = ConstantAmerica.timeAmerica4_0[s][3]+2;
                    }
                }else if ((s==5 || s==7) && currentCount>=5) {
                	s = 9;
				}else{
					// Rows with cue flag 0 follow their column-3 link. Cue rows keep s, so the
					// same segment is scheduled again. For example, a flag-0 row whose column 3 is
					// 12 moves s to 12.
					if (ConstantAmerica.timeAmerica4_0[s][4] == 0) {
						s = ConstantAmerica.timeAmerica4_0[s][3];
					}
					if ((s == 5 || s == 7) && currentCount<5) {
						// While fewer than five balls are taken, reaching row 5 or 7 sends message
						// 9.
						mHandler.sendMessage(mHandler.obtainMessage(9));
					}
				}
				// Chaining goes on only below the last row and below 42. Message 2 carries this
				// loop's generation, and any other case sends message 3.
				if (s != max0 && s<42) {
					startTime = ConstantAmerica.timeAmerica4_0[s][0]
							- delay;
					endTime = ConstantAmerica.timeAmerica4_0[s][1]
							- delay;
					mHandler.sendMessage(mHandler.obtainMessage(2,CP));
					return;
				} else {
					mHandler.sendMessage(mHandler.obtainMessage(3));
				}
            }
            }
        } catch (Exception e) {
        }
    }

	final void setCount(boolean b) {
		if (b) {
			countLabel.setVisibility(View.VISIBLE);
			countBall.setVisibility(View.VISIBLE);
		} else {
			countLabel.setVisibility(View.GONE);
			countBall.setVisibility(View.GONE);
		}
	}

	public void playBackgroundMusic(String path) {
		try {
			bgPlayer = new MediaPlayer();

			bgPlayer.reset();
			bgPlayer.setDataSource(path);
			// Because the music loops, the completion listener normally does not fire.
			bgPlayer.setLooping(true);
			bgPlayer.prepare();
			bgPlayer.start();

			bgPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					bgPlayer.reset();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void playEffect(String path) {
		try {

			// Only one effect plays at a time, since the previous one is released first.
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			effectPlayer = new MediaPlayer();
			effectPlayer.reset();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// Each step has its own try block, so a failed step is logged and the later steps are
		// still tried.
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

			effectPlayer.setOnCompletionListener(new MyOnCompletionListener());
			effectPlayer.setOnErrorListener(new MyOnErrorListener());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void exitActivity() {
		releasePlayers();
		finish();
	}

	private void showHandHint() {
		handHint.setVisibility(View.VISIBLE);
		// With stage 0 the hint sits on the first slot's rect (0), and with stage 1 on the first
		// ball's rect (5).
		if (stage == 0) {
			viewBiz.setViewPositionNoSuoxiao(handHint, 0, LetterLayouts.gridRects, scaleX, scaleY);
		} else if (stage == 1) {
			viewBiz.setViewPositionNoSuoxiao(handHint, 5, LetterLayouts.gridRects, scaleX, scaleY);
		}
		CommonAnimation.startShouAnimation(handHint);
	}
	
	final void showFinalHint(){
		isCorrect = true;
		handHint.setVisibility(View.VISIBLE);
		// Grid rect 11 is used only for this final hint.
		viewBiz.setViewPositionNoSuoxiao(handHint, 11, LetterLayouts.gridRects, scaleX, scaleY);
		CommonAnimation.startShouAnimation(handHint);
	} 

	private void hideHandHint() {
		handHint.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(handHint);
	}

	class MyOnCompletionListener implements MediaPlayer.OnCompletionListener {

		/**
		 * Releasing the player when a clip finishes leaves effectPlayer null between clips.
		 */
		@Override
		public void onCompletion(MediaPlayer mp) {
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
		}

	}

	class MyOnErrorListener implements MediaPlayer.OnErrorListener {

		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
			// Returning false makes MediaPlayer call the completion listener too, which then finds
			// effectPlayer already null.
			return false;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			exitActivity();
			// The back key is consumed here, while the home key pauses the players and then falls
			// through to the base class.
			return true;
		case KeyEvent.KEYCODE_HOME:
			pausePlayers();
		}
		return super.onKeyDown(keyCode, event);
	}

	private int resumeCount = 0;
	private int currentPosition = 0;

	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (videoView != null)
				currentPosition = videoView.getCurrentPosition();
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
			// resumeCount is 0 on the first resume, right after onCreate started playback. Only later
			// resumes seek back and restart the poller.
			if (resumeCount > 0 && videoView != null) {
				videoView.start();
				videoView.seekTo(currentPosition);
				// The new generation stops the poll loop from before the pause.
				Circle++;
				startCirclePlay(Circle);
			}
			if (bgPlayer != null && !bgPlayer.isPlaying())
				bgPlayer.start();
		} catch (Exception e) {
		}

		// Counting every resume means the first one, during start-up, never seeks.
		resumeCount++;
	}

}

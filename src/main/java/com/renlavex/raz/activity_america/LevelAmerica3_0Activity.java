/*
 * Runs a find-and-tap level over one video played in segments from ConstantAmerica.timeAmerica3_0.
 * Each row gives start and end times, a next-row link at column 3 and an event flag at column 4,
 * all shifted earlier by Tools.delayTime(). setCirclePlay polls playback and posts message 0 at
 * event rows, 2 with the next bounds and 3 at the last row. Taps on a pointing hand or on four
 * cards raise foundCount and seek onward. The tap handler and the row-advance step of
 * setCirclePlay both lock on the activity, so they never change trackIndex at the same time.
 */
package com.renlavex.raz.activity_america;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.ConstantAmerica;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.Tools;

public class LevelAmerica3_0Activity extends BaseActivity implements View.OnClickListener{
	
	Context context;
	private float scaleX = 1;
	private float scaleY = 1;
	private ImageView backButton;
	MyVideoView videoView;
	private MediaPlayer bgMusicPlayer = null;
	MediaPlayer effectPlayer = null;
	private VideoBiz videoBiz;
	private ImageView cardOne;
	private ImageView cardTwo;
	private ImageView cardThree;
	private ImageView cardFour;
	ImageView handImage;
	RelativeLayout overlayLayout;
	private ImageView[] cardViews;
	private String videoPath;
	
	boolean clickLocked = false;
	boolean trackActive = false;
	int segmentStart = 0;
	private int segmentEnd = 0;
	/**
	 * This is volatile so the watcher thread sees increments made on the UI thread. A watcher
	 * exits once this no longer equals its own number.
	 */
	volatile int segmentIndex = 0;
	boolean eventPending = true;
	private int lastTrack = 28;
	/**
	 * This is subtracted from every table time. For example, a row starting at 12000 with a delay
	 * of 200 seeks to 11800.
	 */
	private int delayTime = 0;

	int trackIndex = 0;
	private int savedPosition = 0;
	private int resumeCount = 0;
	/**
	 * This counts hand taps and hidden cards alike. It sets the hand's position in showHand, gates
	 * the seek in hideCard and decides between looping and leaving in setCirclePlay.
	 */
	int foundCount = 0;

	Handler handler = new LevelAmerica3_0Handler(this);

	private void initState() {
		context = this;
		scaleX = width / 1280f;
		scaleY = height / 720f;

		videoBiz = new VideoBiz();
		videoPath = ConstantEp.path_reading04 + "america_level3_0.mp4";
		trackIndex = 0;
		segmentStart = ConstantAmerica.timeAmerica3_0[trackIndex][0];
		segmentEnd = ConstantAmerica.timeAmerica3_0[trackIndex][1];
		clickLocked = false;
		segmentIndex = 0;
		resumeCount = 0;
		delayTime = Tools.delayTime();
		lastTrack = ConstantAmerica.timeAmerica3_0.length-1;
		
		CommonUtil.downLoadCountryRes(context, commonPath, 3, 3);
	}

	final void startTrackThread(int index) {
		new Thread(new LevelAmerica3_0CirclePlayTask(this, index)).start();
	}

	/**
	 * Rect indices from LetterLayouts.sentenceRects: 0 to 4 are the hand spots for the first five
	 * finds, 5 to 8 are the cards, and 9 is the hand spot after that.
	 */
	private void layoutView(View view, int rectIndex) {
		videoBiz.setViewPosition(view, rectIndex,
				com.renlavex.raz.data.LetterLayouts.sentenceRects, scaleX, scaleY,
				0, 0, 1f);
	}

	private void initViews() {
		videoView = (MyVideoView) findViewById(R.id.video_view);
		backButton = (ImageView) findViewById(R.id.back_button);
		videoBiz.setViewPositionNoSuoxiao(backButton, 0,
				com.renlavex.raz.data.ViewLayoutTables.rectSetUpperZ, scaleX,
				scaleY);
		backButton.setOnClickListener(this);
		
		handImage = (ImageView) findViewById(R.id.hand_image3_0);
		handImage.setOnClickListener(this);
		
		overlayLayout = (RelativeLayout) findViewById(R.id.overlay_layout3_0);

		cardOne = (ImageView) findViewById(R.id.card1);
		cardTwo = (ImageView) findViewById(R.id.card2);
		cardThree = (ImageView) findViewById(R.id.card3);
		cardFour = (ImageView) findViewById(R.id.card4);

		cardViews = new ImageView[4];
		cardViews[0] = cardOne;
		cardViews[1] = cardTwo;
		cardViews[2] = cardThree;
		cardViews[3] = cardFour;

		for (int i = 0; i < cardViews.length; i++) {
			layoutView(cardViews[i], i + 5);
			cardViews[i].setOnClickListener(this);
		}


		bgMusicPlayer = MediaPlayerBiz.playBgMusic(
				MediaCommon.getAmerica3_0Mp3(0), bgMusicPlayer);
		startTrackThread(segmentIndex);

		videoBiz.playVideo(videoView, videoPath);
	}

	/**
	 * Steps run in this order: stop and retire the current watcher, seek, set the event again,
	 * then start a watcher under the new number before turning tracking back on. Failures, such as
	 * a bad row index, are swallowed.
	 */
	private void seekToTrack(int segment) {
		try {
			trackActive = false;
			segmentIndex++;
			segmentStart = ConstantAmerica.timeAmerica3_0[segment][0] - delayTime;
			segmentEnd = ConstantAmerica.timeAmerica3_0[segment][1] - delayTime;
			videoView.seekTo(ConstantAmerica.timeAmerica3_0[segment][0] - delayTime);
			eventPending = true;
			trackIndex = segment;
			startTrackThread(segmentIndex);
			trackActive = true;
		} catch (Exception ex) {
		}
	}
	
	/**
	 * Every card tap counts, but the level moves on only from the fifth find. Then the given row
	 * becomes current, the overlay hides and playback jumps to that row's column-3 link. For
	 * example, card two at foundCount 5 raises it to 6 and follows row 32's link.
	 */
	private void hideCard(View view, int tarckIndex){
		foundCount++;
		view.setVisibility(View.INVISIBLE);
		if(foundCount >= 5){
			trackIndex = tarckIndex;
			overlayLayout.setVisibility(View.GONE);
			seekToTrack(ConstantAmerica.timeAmerica3_0[trackIndex][3]);
		}
	}

	private void releasePlayers() {
		trackActive = false;
		if (bgMusicPlayer != null) {
			bgMusicPlayer.release();
			bgMusicPlayer = null;
		}
		if (videoView != null) {
			videoView.stopPlayback();
			videoView = null;
		}
		if (effectPlayer != null) {
			effectPlayer.release();
			effectPlayer = null;
		}
	}

	private void pauseAll() {
		try {
			if (videoView != null) {
				videoView.pause();
			}
			if (bgMusicPlayer != null) {
				bgMusicPlayer.pause();
			}
			if (effectPlayer != null) {
				effectPlayer.pause();
			}
		} catch (Exception ex) {
		}
	}

	private void exitActivity() {
		releasePlayers();
		finish();
	}
	
	/**
	 * Puts the hand on spot foundCount while there are fewer than five finds, and on spot 9 after
	 * that, then starts its animation.
	 */
	final void showHand(){
		handImage.setVisibility(View.VISIBLE);
		if(foundCount < 5){
			layoutView(handImage, foundCount);
		} else {
			layoutView(handImage, 9);
		}
		CommonAnimation.startShouAnimation2(handImage);
	}
	
	private void hideHand(){
		handImage.setVisibility(View.GONE);
		CommonAnimation.stopShouAnimation(handImage);
	}

	/**
	 * Polls the video until the current segment ends, then posts the next
	 * step to the handler.
	 */
	final void setCirclePlay(int segment) {
		Exception ex;
		int currentTime = 0;
		try {
			if (videoView == null) {
				return;
			}
			currentTime = videoView.getCurrentPosition();
		} catch (Exception ex2) {
		}
		int lastTime = currentTime;
		// Polls every 150 ms. It stops when a newer watcher owns the generation, when trackActive
		// drops or the view is gone, or at segmentEnd. A failed read falls back to the last
		// position.
		while (true) {
			try {
				Thread.sleep(150);
				currentTime = segmentIndex;
				if (segment != currentTime)
					break;
				if (trackActive && videoView != null) {
					currentTime = videoView.getCurrentPosition();
					lastTime = currentTime;
					// Event rows post message 0 with their index once per seek.
					if (ConstantAmerica.timeAmerica3_0[trackIndex][4] == 1
							&& eventPending) {
						eventPending = false;
						handler.sendMessage(handler.obtainMessage(0,
								Integer.valueOf(trackIndex)));
					}
					if (currentTime >= segmentEnd)
						break;
				} else {
					break;
				}
			} catch (Exception ex2) {
				// fall back to the last position that was read
				currentTime = lastTime;
				ex = ex2;
				ex.printStackTrace();
				if (currentTime >= segmentEnd)
					break;
			}
		}

		// This shares the lock with onClick, so the row advance below cannot run at the same time
		// as a tap that seeks.
		synchronized (this) {
		try {
			// If playback has stopped or a newer watcher has taken over, this watcher schedules
			// nothing.
			if (!videoView.isPlaying() || segment != segmentIndex) {
				return;
			}
			// Only flag-0 rows follow their link, and only such a step can start the clips or the
			// loop below.
			if (ConstantAmerica.timeAmerica3_0[trackIndex][4] == 0) {
				trackIndex = ConstantAmerica.timeAmerica3_0[trackIndex][3];
				if (trackIndex == 1) {
					// Reaching row 1 or row 23 starts the second or third clip of getAmerica3_0Mp3
					// in effectPlayer.
					effectPlayer = MediaPlayerBiz.playSoundMusic(MediaCommon.getAmerica3_0Mp3(1), effectPlayer);
				}else if(trackIndex == 23){
					effectPlayer = MediaPlayerBiz.playSoundMusic(MediaCommon.getAmerica3_0Mp3(2), effectPlayer);
				}
				// Rows 33, 39, 45 and 51 lead back to row 25 until foundCount reaches 13, and to
				// row 51 after that. For example, landing on 39 with foundCount 9 goes back to 25.
				if(trackIndex == 33||trackIndex == 39||trackIndex == 45||trackIndex == 51){
					if(foundCount < 13){
						trackIndex = 25;
					}else {
						trackIndex = 51;
					}
				}
			}
			// Only an exact match with the last row ends the level with message 3.
			if (trackIndex == lastTrack) {
				handler.sendMessage(handler.obtainMessage(3));
				return;
			}
			
			segmentStart = ConstantAmerica.timeAmerica3_0[trackIndex][0] - delayTime;
			segmentEnd = ConstantAmerica.timeAmerica3_0[trackIndex][1] - delayTime;
			// The message carries this watcher's generation number, not the row.
			handler.sendMessage(handler.obtainMessage(2,
					Integer.valueOf(segment)));
		} catch (Exception ex3) {
			ex = ex3;
			ex.printStackTrace();
		}
		}
	}

	@Override
	public void onClick(View v) {
		// Back exits but still reaches the lock check below.
		if (v == backButton) {
			exitActivity();
		}
		// An accepted tap hides the hand and locks input, and taps are ignored until clickLocked
		// is cleared. A hand tap counts as a find and follows the current row's link. Card taps
		// pass their own row to hideCard.
		if (!clickLocked) {
			hideHand();
			clickLocked = true;
			synchronized (this) {
			if(v == handImage){
				foundCount++;
				seekToTrack(ConstantAmerica.timeAmerica3_0[trackIndex][3]);
			} else if (v == cardOne) {
				hideCard(cardOne, 25);
			} else if (v == cardTwo) {
				hideCard(cardTwo, 32);
			} else if (v == cardThree) {
				hideCard(cardThree, 38);
			} else if (v == cardFour) {
				hideCard(cardFour, 44);
			}
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level3_0);
		
		initState();
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		trackActive = false;
		super.onDestroy();
		savedPosition = 0;
		releasePlayers();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitActivity();
			consumed = true;
		} else {
			if (keyCode == KeyEvent.KEYCODE_HOME) {
				pauseAll();
			}
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (videoView != null) {
				// Saves the position for the next resume before everything is paused.
				savedPosition = videoView.getCurrentPosition();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		getWindow().getDecorView().setKeepScreenOn(false);
		pauseAll();
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		try {
			// Later resumes restart from the saved position and start a watcher under a new
			// number. The first resume only follows onCreate.
			if (resumeCount > 0 && videoView != null) {
				videoView.start();
				videoView.seekTo(savedPosition);
				segmentIndex++;
				startTrackThread(segmentIndex);
			}
			if (bgMusicPlayer != null && !bgMusicPlayer.isPlaying()) {
				bgMusicPlayer.start();
			}
		} catch (Exception ex) {
			
		}
		resumeCount++;
	}

}

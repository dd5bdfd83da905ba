/*
 * Runs a word-matching level over one video that is played in segments: each row of
 * ConstantAmerica.timeAmerica2_2 gives a segment's start and end times, a next-row link at column
 * 3 and an event flag at column 4. setCirclePlay polls playback and reports to the handler:
 * message 0 when an event row is playing, 2 when the next segment's bounds are ready, and 3 at the
 * last row. It sleeps between reads, so it runs on worker threads like those startTrackThread
 * starts. In play rounds the player taps the one card of four that shows the current word. The
 * counter segmentIndex numbers each watcher, so a seek or resume retires the older one.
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
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantAmerica;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;

public class LevelAmerica2_2Activity extends BaseActivity implements android.view.View.OnClickListener {

	Context context;
	private float scaleX = 1;
	private float scaleY = 1;
	private ImageView backButton;
	MyVideoView videoView;
	private MediaPlayer bgMusicPlayer = null;
	MediaPlayer effectPlayer = null;
	private VideoBiz videoBiz;
	RelativeLayout overlayLayout;
	RelativeLayout gameLayout;
	ImageView feedbackImage;
	private RelativeLayout counterLayout;
	private ImageView wordImage;
	private ImageView bottleImage;
	private ImageView cardOne;
	private ImageView cardTwo;
	private ImageView cardThree;
	private ImageView cardFour;
	private ImageView[] cardViews;
	private String videoPath;
	private ImageView soundButton;
	private TextView scoreText;

	boolean clickLocked = false;
	/**
	 * This is cleared during seeks and on release. The polling loop stops at its next tick
	 * whenever this is false or videoView is null.
	 */
	boolean trackActive = false;
	int segmentStart = 0;
	private int segmentEnd = 0;
	/**
	 * This is the generation counter. Each new watcher gets the incremented value, and a loop
	 * whose own number no longer matches exits without posting anything.
	 */
	int segmentIndex = 0;
	/**
	 * This lets message 0 fire only once per seek on rows whose flag is 1. seekToTrack sets it
	 * again.
	 */
	boolean eventPending = true;

	int trackIndex = 0;
	private int savedPosition = 0;
	/**
	 * This counts onResume calls. The first resume follows onCreate, so it does not restart the
	 * video that initViews already started.
	 */
	private int resumeCount = 0;
	private int timeOffset = 0;

	int matchedCount = 0;

	/**
	 * This is indexed by matchedCount (0 to 7) for the target word and by card values 0 to 3.
	 * Entries 4 to 7 repeat entries 0 to 3, so wordKeys[m] equals wordKeys[m % 4], which is why
	 * checkAnswer compares against matchedCount % 4.
	 */
	private String[] wordKeys = { "key", "king", "kite", "kitten", "key",
			"king", "kite", "kitten" };
	private String imagePath;

	private int lastTrack = 28;

	Handler handler = new LevelAmerica2_2Handler(this);

	/**
	 * The scale factors map the 1280x720 design layout to the screen; for example, a 1920x1080
	 * display gives 1.5 on both axes.
	 */
	private void initState() {
		context = this;
		scaleX = width / 1280f;
		scaleY = height / 720f;

		videoBiz = new VideoBiz();
		videoPath = ConstantEp.path_reading04 + "america_level2_2.mp4";
		imagePath = ConstantEp.path_reading04 + "images/";
		trackIndex = 0;
		segmentStart = ConstantAmerica.timeAmerica2_2[trackIndex][0];
		segmentEnd = ConstantAmerica.timeAmerica2_2[trackIndex][1];
		clickLocked = false;
		segmentIndex = 0;
		resumeCount = 0;
		lastTrack = ConstantAmerica.timeAmerica2_2.length - 1;
	}

	void startTrackThread(int index) {
		new Thread(new LevelAmerica2_2CirclePlayTask(this, index)).start();
	}

	private void runDelayed(long delay, int what) {
		new Thread(new LevelAmerica2_2DelayedMessageTask(this, delay, what))
				.start();
	}

	private void runDelayedTask(long delay, int what, int arg1) {
		new Thread(new LevelAmerica2_2DelayedIntMessageTask(this, delay, what,
				arg1)).start();
	}

	/**
	 * Plays the error sound and shakes the tapped card, then asks for message 5 with arg 0 after
	 * one second.
	 */
	private void shakeWrongCard(View card) {
		MediaCommon.playFuxiError(context);
		CommonAnimation.shakeAnimation(context, card);
		runDelayedTask(1000, 5, 0);
	}

	/**
	 * Rect indices used here from LetterLayouts.spellRects: 0 is the word, 1 to 4 are the cards, 5
	 * to 8 are the feedback mark over each card, 9 is the counter, 10 the bottle and 11 the sound
	 * button.
	 */
	private void layoutView(View view, int rectIndex) {
		videoBiz.setViewPosition(view, rectIndex,
				com.renlavex.raz.data.LetterLayouts.spellRects, scaleX, scaleY,
				0, 0, 1f);
	}

	private void initViews() {
		overlayLayout = (RelativeLayout) findViewById(R.id.overlay_layout2_2);
		gameLayout = (RelativeLayout) findViewById(R.id.game_layout2_2);
		videoView = (MyVideoView) findViewById(R.id.video_view);
		backButton = (ImageView) findViewById(R.id.back_button);
		videoBiz = new VideoBiz();
		videoBiz.setViewPositionNoSuoxiao(backButton, 0,
				com.renlavex.raz.data.ViewLayoutTables.rectSetUpperZ, scaleX,
				scaleY);
		backButton.setOnClickListener(this);

		soundButton = (ImageView) findViewById(R.id.sound_button2_2);
		bottleImage = (ImageView) findViewById(R.id.bottle_image);
		counterLayout = (RelativeLayout) findViewById(R.id.counter_layout);

		scoreText = (TextView) findViewById(R.id.score_text);
		scoreText.setText("0 / 8");

		wordImage = (ImageView) findViewById(R.id.word_image);

		cardOne = (ImageView) findViewById(R.id.card1);
		cardTwo = (ImageView) findViewById(R.id.card2);
		cardThree = (ImageView) findViewById(R.id.card3);
		cardFour = (ImageView) findViewById(R.id.card4);

		feedbackImage = (ImageView) findViewById(R.id.feedback_image);

		cardViews = new ImageView[4];
		cardViews[0] = cardOne;
		cardViews[1] = cardTwo;
		cardViews[2] = cardThree;
		cardViews[3] = cardFour;

		layoutView(wordImage, 0);
		for (int i = 0; i < cardViews.length; i++) {
			layoutView(cardViews[i], i + 1);
			cardViews[i].setOnClickListener(this);
		}

		layoutView(counterLayout, 9);
		layoutView(bottleImage, 10);
		layoutView(soundButton, 11);
		soundButton.setOnClickListener(this);

		// Background music starts before the watcher and the video. The watcher gets the current
		// segmentIndex, which is 0 here.
		bgMusicPlayer = MediaPlayerBiz.playBgMusic(
				MediaCommon.getAmerica2_2Mp3(0), bgMusicPlayer);
		startTrackThread(segmentIndex);

		videoBiz.playVideo(videoView, videoPath);

		bottleImage.setBackgroundDrawable(CommonBitmap.drawableChange(
				imagePath, "small_icons_bottle"));
	}

	/**
	 * Releases any earlier effect before creating a new one, so at most one effect player is held.
	 * Errors from the release are printed and ignored.
	 */
	private void playEffect(String source) {
		try {
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		effectPlayer = MediaPlayerBiz.playSoundMusic(source, effectPlayer);
	}

	/**
	 * The listener is attached to the player that playEffect just assigned, so it reacts to this
	 * sound finishing.
	 */
	void playEffectThen(String source) {
		playEffect(source);
		effectPlayer
				.setOnCompletionListener(new LevelAmerica2_2SoundCompletionListener(
						this));
	}

	/**
	 * Order matters here. trackActive is dropped and segmentIndex is raised before the seek, so
	 * the running watcher exits. Then eventPending is set again and a new watcher starts before
	 * trackActive is raised. If any step throws, for example on a row index outside the table, the
	 * whole step is skipped silently.
	 */
	void seekToTrack(int segment) {
		try {
			trackActive = false;
			segmentIndex++;
			segmentStart = ConstantAmerica.timeAmerica2_2[segment][0]
					- timeOffset;
			segmentEnd = ConstantAmerica.timeAmerica2_2[segment][1]
					- timeOffset;
			videoView.seekTo(ConstantAmerica.timeAmerica2_2[segment][0]
					- timeOffset);
			eventPending = true;
			trackIndex = segment;
			startTrackThread(segmentIndex);
			trackActive = true;
		} catch (Exception ex) {

		}
	}

	/**
	 * A card is right when its value equals matchedCount % 4. For example, with matchedCount 5 the
	 * word is wordKeys[5], king, and the right card holds value 1, whose image is also king. On a
	 * hit the word sounds before the count moves on, the mark goes to rect index + 5, and message
	 * 4 follows after one second.
	 */
	private void checkAnswer(View card, int index) {
		if (cardOrder[index] == matchedCount % 4) {
			playWordSound();

			matchedCount++;
			scoreText.setText(matchedCount + " / 8");

			layoutView(feedbackImage, index + 5);
			feedbackImage.setVisibility(View.VISIBLE);
			runDelayed(1000, 4);
		} else {
			shakeWrongCard(card);
		}
	}

	private int[] cardOrder;

	/**
	 * Shows both layouts, draws a new card order and loads the word and card images. It expects
	 * matchedCount below 8, since wordKeys has eight entries. The word is spoken again on every
	 * round except the first.
	 */
	final void refreshCards() {
		overlayLayout.setVisibility(View.VISIBLE);
		gameLayout.setVisibility(View.VISIBLE);
		cardOrder = BaseCommon.getList(4);
		wordImage
				.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
						"canada_word_" + wordKeys[matchedCount]));
		for (int i = 0; i < cardViews.length; i++) {
			cardViews[i].setBackgroundDrawable(CommonBitmap.drawableChange(
					imagePath, "canada_card_" + wordKeys[cardOrder[i]]));
		}
		if (matchedCount != 0) {
			playWordSound();
		}
	}

	/**
	 * This does nothing once all eight words are matched.
	 */
	final void playWordSound() {
		if (matchedCount < 8) {
			String audio = "flash_k_" + wordKeys[matchedCount] + ".mp3";
			playEffect(ConstantEp.path_reading04 + audio);
		}
	}

	/**
	 * Clearing trackActive and nulling videoView each make a running watcher break out on its next
	 * tick.
	 */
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
			ex.printStackTrace();
		}
	}

	private void exitActivity() {
		releasePlayers();
		finish();
	}

	/**
	 * Polls the video until the current segment ends, then posts the next
	 * step to the handler.
	 */
	final void setCirclePlay(int segment) {
		Exception ex;
		// A null view ends the method at once. Otherwise the start position seeds lastTime, in
		// case the first poll throws.
		int currentTime = 0;
		try {
			if (videoView == null) {
				return;
			}
			currentTime = videoView.getCurrentPosition();
		} catch (Exception e) {

		}
		int lastTime = currentTime;
		// Polls every 150 ms. It leaves when a newer watcher owns the generation, when trackActive
		// is false or the view is gone, or when playback reaches segmentEnd.
		while (true) {
			try {
				Thread.sleep(150);
				currentTime = segmentIndex;
				if (segment != currentTime)
					break;
				if (trackActive && videoView != null) {
					currentTime = videoView.getCurrentPosition();
					lastTime = currentTime;
					// A column-4 value of 1 marks an event row. Message 0 carries the row index
					// once, and the loop still waits for the row's end.
					if (ConstantAmerica.timeAmerica2_2[trackIndex][4] == 1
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

		try {
			// Nothing is scheduled if playback has stopped or another watcher has taken over.
			if (!videoView.isPlaying() || segment != segmentIndex) {
				return;
			}
			// Only rows with flag 0 follow their column-3 link. An event row keeps its index here.
			if (ConstantAmerica.timeAmerica2_2[trackIndex][4] == 0) {
				trackIndex = ConstantAmerica.timeAmerica2_2[trackIndex][3];
			}
			if (trackIndex >= lastTrack) {
				handler.sendMessage(handler.obtainMessage(3));
				return;
			}
			if (trackIndex == 1) {
				playEffect(MediaCommon.getAmerica2_2Mp3(1));
			}
			// Row 7 is sent back to row 3 until all eight words are matched. Only when
			// matchedCount reaches 8 does row 7 go on.
			if (trackIndex == 7 && matchedCount < 8) {
				trackIndex = 3;
			}
			segmentStart = ConstantAmerica.timeAmerica2_2[trackIndex][0]
					- timeOffset;
			segmentEnd = ConstantAmerica.timeAmerica2_2[trackIndex][1]
					- timeOffset;
			// The message carries this watcher's generation number, not the row.
			handler.sendMessage(handler.obtainMessage(2,
					Integer.valueOf(segment)));
		} catch (Exception ex3) {
			ex = ex3;
			ex.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// The sound button returns first, so it works even while the cards are locked. The back
		// button falls through but matches no card.
		if (v == backButton) {
			exitActivity();
		} else if (v == soundButton) {
			playWordSound();
			return;
		}
		// Only one answer is checked at a time. The lock is set before the check, and taps are
		// ignored until it is cleared.
		if (!clickLocked) {
			clickLocked = true;
			if (v == cardOne) {
				checkAnswer(v, 0);
			} else if (v == cardTwo) {
				checkAnswer(v, 1);
			} else if (v == cardThree) {
				checkAnswer(v, 2);
			} else if (v == cardFour) {
				checkAnswer(v, 3);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level2_2);

		// initState must run first, because initViews uses the scale factors, paths and segment
		// values it sets.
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
				savedPosition = videoView.getCurrentPosition();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Lets the screen sleep again, then pauses the video, the music, the effect and the player
		// behind MediaCommon.pauseMediaplay.
		getWindow().getDecorView().setKeepScreenOn(false);
		pauseAll();
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		try {
			// On later resumes, playback restarts at the saved position under a new watcher
			// number, since the old watcher exits once the video stops.
			if (resumeCount > 0 && videoView != null) {
				videoView.start();
				videoView.seekTo(savedPosition);
				startTrackThread(++segmentIndex);
			}
			if (bgMusicPlayer != null && !bgMusicPlayer.isPlaying()) {
				bgMusicPlayer.start();
			}
		} catch (Exception ex) {

		}
		resumeCount++;
	}
}

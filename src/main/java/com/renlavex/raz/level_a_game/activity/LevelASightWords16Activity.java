/*
 * Runs a six-card matching round in which each card holds a value from the order
 * BaseCommon.getList returns for {0..5}. Cards sit in fixed slots and are shown face down. A tap
 * flips a card to the frame for its value and plays its sound. The first tap of a pair is kept in
 * firstSelected, and the second tap's slot goes with this activity to a MatchCheckRunnable on a
 * new thread. The busy flag and an 800 ms gap between accepted taps keep other picks out while one
 * is handled, and an intro video plays with a delay thread and listener objects that are given
 * this activity.
 */
package com.renlavex.raz.level_a_game.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEbook;

public class LevelASightWords16Activity extends BaseActivity implements
		View.OnClickListener {

	Context context;
	MyVideoView videoView;
	private ImageView backButton;
	private ImageView replayButton;
	private ImageView picture0;
	private ImageView picture1;
	private ImageView picture2;
	private ImageView picture3;
	private ImageView picture4, picture5, handImage;
	private RelativeLayout rootLayout;

	/**
	 * Ratio of screen size to a 1280x720 design, passed to every setViewPosition call; a 1920x1080
	 * screen gives 1.5 on both axes.
	 */
	private float scaleX = 1, scaleY = 1;
	/**
	 * Set in onClick before a pick is handled; selectPicture clears it only after a first pick, so
	 * after a second pick it stays true here.
	 */
	boolean busy;
	private MediaPlayer mediaPlayer = null;
	/**
	 * Card value per slot, replaced in each startRound; slot i is shown by picture i.
	 */
	int[] shuffled;
	/**
	 * One flag per card, cleared at every round start; isAllDone is true only when all six are
	 * set.
	 */
	boolean[] itemDone;

	private String videoPath;
	private String soundGroup = "";
	String soundPath = "";
	private String imagePath = "";

	private int count = 0;
	private int levelNumber = 0;
	private int itemCount = 0;
	private int pendingCount = 0;
	int roundCount = 0;
	/**
	 * Time of the last accepted picture tap, compared against the 800 ms gap in onClick.
	 */
	private long lastClickTime = 0;

	/**
	 * Its length sets itemCount and the sizes of shuffled and itemDone.
	 */
	private int values[] = { 0, 1, 2, 3, 4, 5 };

	Handler handler = new SightWords16Handler(this);
	private VideoBiz videoBiz;
	/**
	 * Slot of the card picked first in the current pair, or -1 when none is waiting.
	 */
	int firstSelected = -1;

	private void initialize() {

		levelNumber = 16;
		soundGroup = "all";
		context = this;
		// Images come from an images/ subfolder of the sight-words path, while sounds and the
		// video sit directly in it.
		imagePath = ConstantEbook.path_sightwords_levela + "images/";
		soundPath = ConstantEbook.path_sightwords_levela;
		videoPath = soundPath + "sw16_sound_all.mp4";
		// Reads width and height inherited from BaseActivity.
		scaleX = (float) width / 1280.0F;
		scaleY = (float) height / 720.0F;
		videoBiz = new VideoBiz();

		itemCount = values.length;

		shuffled = new int[itemCount];
		itemDone = new boolean[itemCount];

		// Must follow the allocation of itemDone above, since it loops over that array.
		resetItemFlags();
	}

	private void positionView(View v, int location) {
		// Places a view at entry location of LevelRectData.RECTS_210X267, scaled by scaleX and
		// scaleY.
		videoBiz.setViewPosition(v, location, com.renlavex.raz.data.LevelRectData.RECTS_210X267, scaleX, scaleY, 0, 0,
				1.0f);
	}

	// Every picture starts face down; the index is not used here
	private void showPicture(ImageView imageView, int index) {
		imageView.setVisibility(View.VISIBLE);
		imageView.setBackgroundDrawable(CommonBitmap.drawableChange(
				imagePath, com.renlavex.raz.data.ResourceNames.sw16CardFrames[3]));
	}

	/**
	 * Flips the card in slot indedx back to the face-down frame sw16CardFrames[3]; indexes outside
	 * 0..5 do nothing.
	 */
	final void setPictureImage(int indedx) {
		if (indedx == 0) {
			CommonAnimation.flopAnimationChangeImage(context, picture0, imagePath, com.renlavex.raz.data.ResourceNames.sw16CardFrames[3]);
		} else if (indedx == 1) {
			CommonAnimation.flopAnimationChangeImage(context, picture1, imagePath, com.renlavex.raz.data.ResourceNames.sw16CardFrames[3]);
		} else if (indedx == 2) {
			CommonAnimation.flopAnimationChangeImage(context, picture2, imagePath, com.renlavex.raz.data.ResourceNames.sw16CardFrames[3]);
		} else if (indedx == 3) {
			CommonAnimation.flopAnimationChangeImage(context, picture3, imagePath, com.renlavex.raz.data.ResourceNames.sw16CardFrames[3]);
		} else if (indedx == 4) {
			CommonAnimation.flopAnimationChangeImage(context, picture4, imagePath, com.renlavex.raz.data.ResourceNames.sw16CardFrames[3]);
		} else if (indedx == 5) {
			CommonAnimation.flopAnimationChangeImage(context, picture5, imagePath, com.renlavex.raz.data.ResourceNames.sw16CardFrames[3]);
		}
	}

	/**
	 * Releases any earlier player first, so a new sound cuts off the previous one; prepare() runs
	 * synchronously on the calling thread, and any failure is printed and swallowed, leaving no
	 * sound.
	 */
	final void playSound(String soundPath) {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.reset();
			mediaPlayer.setDataSource(soundPath);
			mediaPlayer.setLooping(false);
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Must run after initialize, which builds videoBiz and the scale factors used for placing
	 * views.
	 */
	private void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.rootView);
		videoView = (MyVideoView) findViewById(R.id.videoView);
		picture0 = (ImageView) findViewById(R.id.picture0);
		picture0.setOnClickListener(this);
		picture1 = (ImageView) findViewById(R.id.picture1);
		picture1.setOnClickListener(this);
		picture2 = (ImageView) findViewById(R.id.picture2);
		picture2.setOnClickListener(this);
		handImage = (ImageView) findViewById(R.id.hand_image);
		// The hand image is a second tap target for slot 0; onClick treats it as picture0.
		handImage.setOnClickListener(this);
		picture3 = (ImageView) findViewById(R.id.picture3);
		picture3.setOnClickListener(this);
		picture4 = (ImageView) findViewById(R.id.picture4);
		picture5 = (ImageView) findViewById(R.id.picture5);
		picture4.setOnClickListener(this);
		picture5.setOnClickListener(this);

		backButton = (ImageView) findViewById(R.id.backButton);
		backButton.setOnClickListener(this);
		replayButton = (ImageView) findViewById(R.id.replayButton);
		replayButton.setOnClickListener(this);
		replayButton.setVisibility(View.INVISIBLE);

		videoBiz.setViewPosition(backButton, 0, com.renlavex.raz.data.ViewLayoutTables.rectSetUpperZ, scaleX, scaleY, 0, 0, 1);
		handImage.setVisibility(View.GONE);
		positionView(handImage, 0);
		
		rootLayout.setBackgroundDrawable(CommonBitmap
				.drawableChange(imagePath, "sw16_bg"));
		videoView.setBackgroundDrawable(CommonBitmap
				.drawableChange(imagePath, "sw16_bg"));
		// startRound needs every card view found above, so it comes after them.
		startRound();
		playVideo(videoView, videoPath);
	}

	/**
	 * Deals a new round: it stores the new value order, clears the done flags, stops any running
	 * animation on the six cards, and puts each card back in its slot face down.
	 */
	final void startRound() {
		shuffled = BaseCommon.getList(values);
		resetItemFlags();
		
		CommonAnimation.stopShouAnimation(picture0);
		CommonAnimation.stopShouAnimation(picture1);
		CommonAnimation.stopShouAnimation(picture2);
		CommonAnimation.stopShouAnimation(picture3);
		CommonAnimation.stopShouAnimation(picture4);
		CommonAnimation.stopShouAnimation(picture5);
		
		positionView(picture0, 0);
		positionView(picture1, 1);
		positionView(picture2, 2);
		positionView(picture3, 3);
		positionView(picture4, 4);
		positionView(picture5, 5);

		showPicture(picture0,shuffled[0]);
		showPicture(picture1,shuffled[1]);
		showPicture(picture2,shuffled[2]);
		showPicture(picture3,shuffled[3]);
		showPicture(picture4,shuffled[4]);
		showPicture(picture5,shuffled[5]);
		
		// roundCount goes 1, then 2, and stays at 2 on later rounds.
		roundCount++;
		if (roundCount > 2) {
			roundCount = 2;
		}
	}
	
	private void hideHand() {
		handImage.setVisibility(View.INVISIBLE);
		CommonAnimation.stopShouAnimation(handImage);
	}
	
	private void startDelayedTask() {
		// SightWords16DelayRunnable gets this activity and runs on its own thread, not the UI
		// thread.
		new Thread(new SightWords16DelayRunnable(this)).start();
	}

	private void selectPicture(ImageView button, int index) {
		// values 3..5 show the same image and sound as 0..2, forming pairs
		if(shuffled[index]>2)
		{
			// Example: value 4 gives frame sw16CardFrames[1] and, below, sound mixedSoundFiles[1],
			// the same as value 1.
			CommonAnimation.flopAnimationChangeImage(context, button, imagePath, com.renlavex.raz.data.ResourceNames.sw16CardFrames[shuffled[index]-3]);
		}else{
			CommonAnimation.flopAnimationChangeImage(context, button, imagePath, com.renlavex.raz.data.ResourceNames.sw16CardFrames[shuffled[index]]);
		}
		
		if(shuffled[index]>2)
		{
			playSound(soundPath+
					com.renlavex.raz.data.ResourceNames.mixedSoundFiles[shuffled[index]-3]);
		}else{
			playSound(soundPath+
					com.renlavex.raz.data.ResourceNames.mixedSoundFiles[shuffled[index]]);
		}
		
		// A first pick only records its slot and frees busy for the next tap; a second pick passes
		// its slot and this activity to MatchCheckRunnable on a new thread.
		if (firstSelected == -1) {
			firstSelected = index;
			busy = false;
		} else {
			new Thread(new MatchCheckRunnable(this,index)).start();
		}
	}

	/**
	 * Returns false at the first unset flag; only with every flag set does the loop finish and
	 * return true.
	 */
	final boolean isAllDone() {
		boolean result = false;
		for (int i = 0; i < itemDone.length; i++) {
			if (!itemDone[i]) {
				return result;
			}
		}
		result = true;
		return result;
	}

	/**
	 * Hides a card's view by slot; indexes outside 0..5 do nothing.
	 */
	final void hidePicture(int index) {
		if (index == 0) {
			picture0.setVisibility(View.INVISIBLE);
		} else if (index == 1) {
			picture1.setVisibility(View.INVISIBLE);
		} else if (index == 2) {
			picture2.setVisibility(View.INVISIBLE);
		} else if (index == 3) {
			picture3.setVisibility(View.INVISIBLE);
		} else if (index == 4) {
			picture4.setVisibility(View.INVISIBLE);
		} else if (index == 5) {
			picture5.setVisibility(View.INVISIBLE);
		}
	}

	private void resetItemFlags() {
		for (int i = 0; i < itemDone.length; i++) {
			itemDone[i] = false;
		}
	}

	/**
	 * A null or empty path does nothing; otherwise the delay thread starts first, then the video,
	 * with listeners attached after start(), and any exception is printed and ignored.
	 */
	public void playVideo(final MyVideoView videoView, final String path) {
		try {
			if (path != null && !path.equals("")) {
				startDelayedTask();
				videoView.setVisibility(View.VISIBLE);
				System.out.println("path :" + path);
				videoView.setVideoURI(Uri.parse(path));
				videoView.requestFocus();
				videoView.start();
				videoView.setOnCompletionListener(new VideoCompletionListener(this, videoView));
				videoView.setOnPreparedListener(new MediaPreparedListener(this));
				videoView.setOnErrorListener(new MediaErrorListener(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View button) {
		// Replay always plays mixedSoundFiles[1] and, like back, skips both the tap gap and the
		// busy check.
		if (button == replayButton) {
			playSound(soundPath+com.renlavex.raz.data.ResourceNames.mixedSoundFiles[1]);
		} else if (button == backButton) {
			this.finish();
		} else if (System.currentTimeMillis() - lastClickTime > 800) {
			lastClickTime = System.currentTimeMillis();
			if (!busy) {
				busy = true;
				if (button == picture0 || button == handImage) {
					selectPicture(picture0, 0);
					// Tapping either picture0 or the hand hides the hand.
					hideHand();
				} else if (button == picture1) {
					selectPicture(picture1, 1);
				} else if (button == picture2) {
					selectPicture(picture2, 2);
				} else if (button == picture3) {
					selectPicture(picture3, 3);
				} else if (button == picture4) {
					selectPicture(picture4, 4);
				} else if (button == picture5) {
					selectPicture(picture5, 5);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set first so initViews can find its views; initialize must come before
		// initViews for the paths, scale and videoBiz.
		setContentView(R.layout.sight_words_16);
		initialize();
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Releases the sound player so it does not outlive the activity.
		try {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

}

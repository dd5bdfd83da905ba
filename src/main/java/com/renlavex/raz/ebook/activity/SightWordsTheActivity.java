/*
 * Runs the bird screen for the sight word "the". Four birds with frame-animation backgrounds are
 * placed from lessonRegions, and a pulsing hand points at the first. Tapping a bird flies it
 * upward, plays a sound, starts its frames, reveals "The bird." and starts SightWordsTheCountTask
 * on a new thread. The busy flag turns away further bird taps until it is cleared. Title and
 * replay taps replay the word audio, and close finishes.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ScreenRegionsExtra;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.MediaCommon;

public class SightWordsTheActivity extends BaseActivity implements
		View.OnClickListener {

	Context context;
	private TextView titleText;
	private ImageView closeButton;
	private ImageView replayButton;

	private ImageView birdView1;
	private ImageView birdView2;
	private ImageView birdView3;
	private ImageView birdView4;
	private ImageView handImage;
	TextView wordHint;

	private VideoBiz videoBiz;
	private float scaleX = 1f;
	private float scaleY = 1f;
	private int spareCounter = 0;
	private int spareIndex = 0;
	private float spareScale = 1f;

	private MediaPlayer musicPlayer = null;
	private MediaPlayer soundPlayer = null;

	private AnimationDrawable birdFrames1;
	private AnimationDrawable birdFrames2;
	private AnimationDrawable birdFrames3;
	private AnimationDrawable birdFrames4;

	private String word = "";
	private long lastClickTime = 0;
	int clickCount = 0;
	boolean busy = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sightwords_the);
		initState();
		initViews();
	}

	Handler handler = new SightWordsTheHandler(this);

	private void initState() {
		word = getIntent().getStringExtra("word");

		context = this;
		// For example, a 1280x800 screen gives scaleX 1.0 and scaleY about 1.11.
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
	}

	/**
	 * The index (0 to 3) selects both the starRegions row (4 to 7) that gives the flight offset
	 * and the bird whose frames start. Any other index still moves the bird and counts the tap,
	 * but starts no frames.
	 */
	private void playBirdAnimation(ImageView iv, int index) {
		CommonAnimation.translateAnimation1(iv, 2000, 0,
				ScreenRegionsExtra.starRegions[4 + index][2] - 700, 0, -800,
				scaleX);
		playSound(MediaCommon.getSightwords01Mp3(15));
		if (index == 0) {
			birdFrames1.start();
		} else if (index == 1) {
			birdFrames2.start();
		} else if (index == 2) {
			birdFrames3.start();
		} else if (index == 3) {
			birdFrames4.start();
		}

		clickCount++;
		wordHint.setVisibility(View.VISIBLE);
		// Started on every tap with this activity; clickCount has already been raised when it
		// begins.
		new Thread(new SightWordsTheCountTask(this)).start();
	}

	/**
	 * Releases the old player before building a new one, so only one clip sounds at a time. Errors
	 * are printed and leave no clip playing.
	 */
	private void playSound(String soundPath) {
		try {
			if (soundPlayer != null) {
				soundPlayer.release();
				soundPlayer = null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		try {
			soundPlayer = new MediaPlayer();
			soundPlayer.reset();
			soundPlayer.setDataSource(soundPath);
			soundPlayer.setLooping(false);
			soundPlayer.prepare();
			soundPlayer.start();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void initViews() {
		birdView1 = (ImageView) findViewById(R.id.sightwords_cat);
		birdView1.setOnClickListener(this);
		birdView2 = (ImageView) findViewById(R.id.b1);
		birdView2.setOnClickListener(this);
		birdView3 = (ImageView) findViewById(R.id.b2);
		birdView3.setOnClickListener(this);
		birdView4 = (ImageView) findViewById(R.id.b3);
		birdView4.setOnClickListener(this);
		handImage = (ImageView) findViewById(R.id.start_shou);
		handImage.setOnClickListener(this);
		closeButton = (ImageView) findViewById(R.id.close);
		closeButton.setOnClickListener(this);
		wordHint = (TextView) findViewById(R.id.word_hint);
		wordHint.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.word_before);
		titleText.setOnClickListener(this);
		// Shows the extra as given, with no suffix stripping.
		titleText.setText(word);
		replayButton = (ImageView) findViewById(R.id.word_voice);
		replayButton.setOnClickListener(this);

		// Each bird view's background must be an AnimationDrawable, or these casts throw
		// ClassCastException.
		birdFrames1 = ((AnimationDrawable) birdView1.getBackground());
		birdFrames2 = ((AnimationDrawable) birdView2.getBackground());
		birdFrames3 = ((AnimationDrawable) birdView3.getBackground());
		birdFrames4 = ((AnimationDrawable) birdView4.getBackground());
		// The span range 0 to 3 marks "The".
		SpannableString sp = BaseCommon
				.getSpanString("The bird.", context, 0, 3);
		wordHint.setText(sp);
		wordHint.setVisibility(View.INVISIBLE);

		videoBiz.setViewPosition(closeButton, 0, ViewLayoutTables.rectSetUpperZ,
				scaleX, scaleY, 0, 0, 1f);

		// Birds are placed from lessonRegions rows 4 to 7 only when the word is exactly "the",
		// with the hand sharing row 4. Any other word keeps the layout positions.
		if (word.equals("the")) {
			videoBiz.setViewPositionNoSuoxiao(birdView1, 4,
					ScreenRegionsExtra.lessonRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(birdView2, 5,
					ScreenRegionsExtra.lessonRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(birdView3, 6,
					ScreenRegionsExtra.lessonRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(birdView4, 7,
					ScreenRegionsExtra.lessonRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(handImage, 4,
					ScreenRegionsExtra.lessonRegions, scaleX, scaleX);
		}

		startHandAnimation();

	}

	private void startHandAnimation() {
		CommonAnimation.startShouAnimation(handImage);
	}

	private void stopHandAnimation() {
		handImage.setVisibility(View.INVISIBLE);
		CommonAnimation.stopShouAnimation(handImage);
	}

	/**
	 * Package-visible and final; each call starts SightWordsTheFinishTask on a new thread.
	 */
	final void runFinishSequence() {
		new Thread(new SightWordsTheFinishTask(this)).start();
	}

	/**
	 * Close and the word-audio taps are handled before the timing and busy checks, so they always
	 * respond; the word audio plays only for "the". A hand tap counts as a tap on the first bird
	 * and also hides the hand.
	 */
	@Override
	public void onClick(View v) {
		if (v == closeButton) {
			finish();
			return;
		} else if (v == titleText || v == replayButton) {
			if (word.equals("the")) {
				playSound(MediaCommon.getSightwords01Mp3(14));
			}
			return;
		}
		if (System.currentTimeMillis() - lastClickTime <= 1200) {
			return;
		}
		if (busy || v == wordHint)
			return;
		busy = true;
		if (v == birdView1 || v == handImage) {
			playBirdAnimation(birdView1, 0);
			stopHandAnimation();
		} else if (v == birdView2) {
			playBirdAnimation(birdView2, 1);
		} else if (v == birdView3) {
			playBirdAnimation(birdView3, 2);
		} else if (v == birdView4) {
			playBirdAnimation(birdView4, 3);
		}
	}

	/**
	 * Releases the remaining sound player once the base teardown has run.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (soundPlayer != null) {
			soundPlayer.release();
			soundPlayer = null;
		}
	}

}

/*
 * Runs a sight-word tap activity for the word in the "word" intent extra. Its variant (the-2,
 * the-3 or the-4) picks the background, picture, region table, tap animation, sound and hint
 * sentence. A pulsing hand points at the first of four identical pictures. Each accepted tap
 * animates the picture, plays a sound, reveals the hint, counts the tap and starts
 * SightWordsThe678CountTask on a new thread. From the fourth tap on, SightWordsThe678FinishTask
 * also starts. Both tasks receive this activity, and the busy flag turns away picture taps until
 * it is cleared.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ScreenRegionsExtra;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.MediaCommon;

public class SightWordsThe678Activity extends BaseActivity implements
		View.OnClickListener {

	Context context;
	private TextView titleText;
	private ImageView closeButton;
	private ImageView replayButton;

	private RelativeLayout rootLayout;
	private ImageView firstWordImage;
	private ImageView secondWordImage;
	private ImageView thirdWordImage;
	private ImageView fourthWordImage;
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
	
	/**
	 * Must be supplied as an intent extra: if it is absent, word is null and the first equals call
	 * in initViews throws.
	 */
	String word = "";

	/**
	 * Taps counted so far; once it reaches four, each tap also starts the finish task.
	 */
	int clickCount = 0;
	/**
	 * Set by every accepted picture tap; while it is true, picture and hand taps are ignored, but
	 * close, title and replay taps still respond.
	 */
	boolean busy = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sightwords_the678);
		initState();
		initViews();
	}

	Handler handler = new SightWordsThe678Handler(this);

	private void initState() {
		word = getIntent().getStringExtra("word");
		context = this;
		// width and height come from BaseActivity and are scaled against a 1280x720 design, e.g. a
		// 1920x1080 screen gives scaleX 1.5 and scaleY 1.5.
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
	}

	
	
	/**
	 * The animation and sound depend only on the variant. The index matters only for the-3, where
	 * it selects the coverRegions row that gives the slide offset. An unrecognised word gets no
	 * animation or sound but still counts the tap.
	 */
	private void playWordAnimation(ImageView iv, int index) {
		
		if (word.equals("the-2")) {
			CommonAnimation.flopAnimation(context, iv);
		}else if (word.equals("the-3")) {
			CommonAnimation.translateAnimation1(iv, 2000, 0, ScreenRegionsExtra.coverRegions[index][2], 0, -800, scaleX);
		}else if (word.equals("the-4")) {
			CommonAnimation.flopAnimation(context, iv);
		}
		
		if (word.equals("the-2")) {
			playSound(MediaCommon.getSightwords01Mp3(31));
		}else if (word.equals("the-3")) {
			playSound(MediaCommon.getSightwords01Mp3(32));
		}else if (word.equals("the-4")) {
			playSound(MediaCommon.getSightwords01Mp3(33));
		}
		// The count task starts on every tap, and from the fourth tap the finish task starts too,
		// so both can run at once.
		clickCount++;
		wordHint.setVisibility(View.VISIBLE);
		
		new Thread(new SightWordsThe678CountTask(this)).start();
		if(clickCount>=4){
			runFinishSequence();
		}
	}
	
	/**
	 * Any previous player is released first, so a new tap cuts off the clip still playing.
	 * prepare() loads the file on the calling thread before start(). A failure is only printed,
	 * and a player left half-set-up is still released by the next call or by onDestroy.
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
		rootLayout = (RelativeLayout) findViewById(R.id.rootlayout);
		
		
		
		firstWordImage = (ImageView) findViewById(R.id.sightwords_cat);
		firstWordImage.setOnClickListener(this);
		secondWordImage = (ImageView) findViewById(R.id.b1);
		secondWordImage.setOnClickListener(this);
		thirdWordImage = (ImageView) findViewById(R.id.b2);
		thirdWordImage.setOnClickListener(this);
		fourthWordImage = (ImageView) findViewById(R.id.b3);
		fourthWordImage.setOnClickListener(this);
		handImage = (ImageView) findViewById(R.id.start_shou);
		handImage.setOnClickListener(this);
		closeButton = (ImageView) findViewById(R.id.close);
		closeButton.setOnClickListener(this);
		wordHint = (TextView) findViewById(R.id.word_hint);
		wordHint.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.word_before);
		titleText.setOnClickListener(this);
		// Strips the variant suffix for display, e.g. "the-3" becomes "the".
		titleText.setText(word.replace("-2", "").replace("-3", "").replace("-4", ""));
		replayButton = (ImageView) findViewById(R.id.word_voice);
		replayButton.setOnClickListener(this);
		
		String hint;
		if (word.equals("the-2")) {
			hint = "The egg.";
		}else if (word.equals("the-3")) {
			hint = "The starfish.";
			CommonBitmap.changeDrawable(context, rootLayout, R.drawable.sightwords_hezi);	
		}else if (word.equals("the-4")) {
			hint = "The beans.";
			CommonBitmap.changeDrawable(context, rootLayout, R.drawable.sightwords_daodi);
		}else {
			// Unrecognised words fall back to the egg sentence and keep the layout's own
			// background.
			hint = "The egg.";
		}
		// The span range 0 to 3 covers "The" in every hint sentence.
		SpannableString sp = BaseCommon
				.getSpanString(hint, context, 0, 3);
		wordHint.setText(sp);
		// Stays hidden until the first accepted tap reveals it.
		wordHint.setVisibility(View.INVISIBLE);

		videoBiz.setViewPosition(closeButton, 0, ViewLayoutTables.rectSetUpperZ,
				scaleX, scaleY, 0, 0, 1f);
		// All four pictures take rows 0 to 3 of the variant's table, and the hand shares row 0 so
		// it sits over the first picture. An unrecognised word leaves every view where the layout
		// put it.
		if (word.equals("the-2")) {
			videoBiz.setViewPositionNoSuoxiao(firstWordImage, 0, ScreenRegionsExtra.coverRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(secondWordImage, 1, ScreenRegionsExtra.coverRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(thirdWordImage, 2, ScreenRegionsExtra.coverRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(fourthWordImage, 3, ScreenRegionsExtra.coverRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(handImage, 0, ScreenRegionsExtra.coverRegions, scaleX, scaleX);
		}else if (word.equals("the-3")) {
			videoBiz.setViewPositionNoSuoxiao(firstWordImage, 0, ScreenRegionsExtra.optionRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(secondWordImage, 1, ScreenRegionsExtra.optionRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(thirdWordImage, 2, ScreenRegionsExtra.optionRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(fourthWordImage, 3, ScreenRegionsExtra.optionRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(handImage, 0, ScreenRegionsExtra.optionRegions, scaleX, scaleX);
		}else if (word.equals("the-4")) {
			videoBiz.setViewPositionNoSuoxiao(firstWordImage, 0, ScreenRegionsExtra.answerRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(secondWordImage, 1, ScreenRegionsExtra.answerRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(thirdWordImage, 2, ScreenRegionsExtra.answerRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(fourthWordImage, 3, ScreenRegionsExtra.answerRegions, scaleX, scaleX);
			videoBiz.setViewPositionNoSuoxiao(handImage, 0, ScreenRegionsExtra.answerRegions, scaleX, scaleX);
		}
		
		// Every view gets the same drawable for the variant.
		setWord(firstWordImage);
		setWord(secondWordImage);
		setWord(thirdWordImage);
		setWord(fourthWordImage);
		
		startHandAnimation();
		
	}

	private void startHandAnimation() {
		CommonAnimation.startShouAnimation(handImage);
	}

	/**
	 * Hides the hand as well as stopping it, so once the first picture or the hand is tapped, the
	 * hand does not come back.
	 */
	private void stopHandAnimation() {
		handImage.setVisibility(View.INVISIBLE);
		CommonAnimation.stopShouAnimation(handImage);
	}

	private void runFinishSequence() {
		new Thread(new SightWordsThe678FinishTask(this)).start();
	}

	private void setWord(final ImageView view) {
		if (word.equals("the-2")) {
			view.setImageResource(R.drawable.the2_egg_cat);
		}else if (word.equals("the-3")) {
			view.setImageResource(R.drawable.sightwords_starfish);
		}else if (word.equals("the-4")) {
			view.setImageResource(R.drawable.the4_beans);
		}
	}

	/**
	 * Title and replay taps only replay the word audio, whatever busy is. Close always finishes.
	 * The hint is ignored, and a hand tap counts as a tap on the first picture.
	 */
	@Override
	public void onClick(View v) {
		if (v != titleText && v != replayButton) {
			if (v == closeButton) {
				finish();
				return;
			}
			if (v == wordHint) return;
			if (busy) return;
			busy = true;
			if (v == firstWordImage || v == handImage) {
				playWordAnimation(firstWordImage, 0);
				stopHandAnimation();
			}else if (v == secondWordImage) {
				playWordAnimation(secondWordImage, 1);
			}else if (v == thirdWordImage) {
				playWordAnimation(thirdWordImage, 2);
			}else if (v == fourthWordImage) {
				playWordAnimation(fourthWordImage, 3);
			}
			return;
		}
		playSound(MediaCommon.getSightwords01Mp3(4));

	}

	/**
	 * Frees the last sound player after the base teardown.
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

/*
 * Runs a staged letters-review game: tapping the effects overlay moves through numbered steps,
 * each starting a frame animation and a background task, and a board of twelve letter pictures is
 * then tapped one by one. onCreate reads the level index, scales every layout from a 1280x720
 * reference, starts background music, binds views and starts three background tasks. The shared
 * step counter decides which animation, layout and task runs. Background work reports back through
 * handler and the shared flags canPlay and letterReady, so a letter tap only counts while canPlay
 * is true.
 */
package com.renlavex.raz.revision;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.base.Music;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.FlashAudioFiles;
import com.renlavex.raz.data.LayoutTable;
import com.renlavex.raz.data.RectTables;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantLetters;
import com.renlavex.raz.utils.MediaCommonEp;

import java.util.ArrayList;
import java.util.List;

public class LettersGameActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Both paths are built once at class load, so imagesPath keeps the value derived from the
	 * first lettersPath even when initState reassigns lettersPath.
	 */
	public static String lettersPath = Constant.sdcard_path + "/raz_english/letters/";
	public static String imagesPath = lettersPath + "images/";

	private ImageView backButton;
	ImageView effectsView;
	private ImageView handView;
	private RelativeLayout backgroundLayout;
	RelativeLayout extraLayout;
	private RelativeLayout wordLayout;
	private RelativeLayout physicalLayout;

	ImageView wordPicView;
	ImageView letterSlot1;
	ImageView letterSlot2;
	private ImageView letterSlot3;
	private ImageView letterSlot4;
	private ImageView letterSlot5;
	private ImageView letterSlot6;
	private ImageView letterSlot7;

	private ImageView physicalLetter0;
	private ImageView physicalLetter1;
	private ImageView physicalLetter2;
	private ImageView physicalLetter3;
	private ImageView physicalLetter4;
	private ImageView physicalLetter5;
	private ImageView physicalLetter6;
	private ImageView physicalLetter7;
	private ImageView physicalLetter8;
	private ImageView physicalLetter9;
	private ImageView physicalLetter10;
	private ImageView physicalLetter11;

	private ImageView[] letterSlots;
	private ImageView[] physicalLetters;
	ImageView firstPicView;

	AnimationDrawable wordAnimation;
	AnimationDrawable physicalAnimation;
	AnimationDrawable shadowAnimation;
	AnimationDrawable firstStageAnimation;
	AnimationDrawable secondAnimation;
	AnimationDrawable thirdAnimation;
	AnimationDrawable secondStageAnimation;
	AnimationDrawable fourthAnimation;
	AnimationDrawable fifthAnimation;

	Context context;
	int levelIndex;
	private int[][] letterPositions;
	private int[][] glyphPositions;
	private List<Music> musicList;
	private String[] wordLetters;
	private VideoBiz videoBiz;
	private MediaPlayer bgPlayer = null;
	MediaPlayer soundPlayer = null;

	/**
	 * Length in milliseconds of the last flip animation plus a 120 ms margin, set by setAnimation
	 * and used as the delay before the overlay tap's follow-up task.
	 */
	int animDuration = 0;
	/**
	 * The branches below handle values 0 through 6.
	 */
	int step = 0;

	/**
	 * Ratios of the screen size to the 1280x720 design size; every layout table is scaled by them.
	 */
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;

	/**
	 * True means the letter can still be tapped; handleLetterTap clears it, and allLettersDone
	 * reports true once all twelve are false.
	 */
	private boolean[] letterReady; // 判断字母位置是否已完成

	private String wordPicId = "";

	boolean prologue = false; // 是否有序幕

	private long lastClickTime = 0; // 上次点击时间
	private boolean canPlay = true; // 字母语音播放期间阻止其他字母点击

	@Override
	public void onClick(View v) {
		// With no return here, a back tap also goes through the throttle below after exitGame
		// calls finish().
		if (v == backButton) {
			exitGame();
		}

		// Taps less than a second after the last accepted one are dropped, which keeps a double
		// tap on the overlay from calling onStepDone twice.
		long currentTime = System.currentTimeMillis();
		if (currentTime - lastClickTime > 1000) {
			lastClickTime = System.currentTimeMillis();
		} else {
			return;
		}

		if (v == effectsView) {
			// The effects frames load on their own thread; a tap before they are in has none to stop.
			if (wordAnimation != null) {
				wordAnimation.stop();
			}
			effectsView.setVisibility(View.GONE);
			// At step 0 setAnimation points the hand at the overlay, so it is hidden once the
			// overlay is tapped.
			if (step == 0) {
				handView.clearAnimation();
				handView.setVisibility(View.GONE);
			}
			// onStepDone starts this step's animation; the posted task then runs after
			// animDuration.
			onStepDone();
			new Handler().postDelayed(new CounterIncrementTask(this), animDuration);
		}

		else if (v == physicalLetter0) {
			handleLetterTap(0);
		} else if (v == physicalLetter1) {
			handleLetterTap(1);
		} else if (v == physicalLetter2) {
			handleLetterTap(2);
		} else if (v == physicalLetter3) {
			handleLetterTap(3);
		} else if (v == physicalLetter4) {
			handleLetterTap(4);
		} else if (v == physicalLetter5) {
			handleLetterTap(5);
		} else if (v == physicalLetter6) {
			handleLetterTap(6);
		} else if (v == physicalLetter7) {
			handleLetterTap(7);
		} else if (v == physicalLetter8) {
			handleLetterTap(8);
		} else if (v == physicalLetter9) {
			handleLetterTap(9);
		} else if (v == physicalLetter10) {
			handleLetterTap(10);
		} else if (v == physicalLetter11) {
			handleLetterTap(11);
		}

	}

	/**
	 * Picks the animation for the current step: steps 1 and 2 read flag columns 0 and 1 with
	 * firstStageAnimation as the stage animation, steps 4 and 5 read columns 2 and 3 with
	 * secondStageAnimation. When the level's flag is true the stage animation replaces anim; e.g.
	 * step 4 with its flag set starts secondStageAnimation. At step 0 the column would be -1, so
	 * it must not run then. The started animation is returned so the caller's field points at what
	 * is playing.
	 */
	private AnimationDrawable chooseAnimation(AnimationDrawable anim) {

		int stage;
		AnimationDrawable retval;

		if (step < 3) {
			stage = step - 1;
			retval = firstStageAnimation;
		} else {
			stage = step - 2;
			retval = secondStageAnimation;
		}

		if (ConstantLetters.animationStatus[levelIndex][stage]) {
			anim = retval;
		}

		startAnimation(anim);
		return anim;
	}

	/**
	 * Only an untapped letter reacts, and only while canPlay is true. Letters form groups of three
	 * sharing one image; the tapped one switches to its group's shadow image and its group picks
	 * the argument for playVoiceThenFlip: groups 0 and 1 pass 0, group 2 passes 1, group 3 passes
	 * 2. E.g. index 7 is group 2, so it passes 1. canPlay stays false until changeLetterStatus or
	 * another caller sets it back.
	 */
	private void handleLetterTap(int letterIndex) {
		try {
			if (letterIndex < letterReady.length && letterReady[letterIndex]) {
				if (handView.getVisibility() == View.VISIBLE) {
					handView.clearAnimation();
					handView.setVisibility(View.GONE);
				}
				if (canPlay) {
					canPlay = false;
					letterReady[letterIndex] = false;
					if (letterIndex < physicalLetters.length) {
						physicalLetters[letterIndex]
								.setImageDrawable(CommonBitmap
										.drawableChange(
												imagesPath,
												ConstantLetters.allPhysicalShadow[levelIndex][letterIndex / 3]));
						if (letterIndex / 3 == 0 || letterIndex / 3 == 1) {
							playVoiceThenFlip(false, 0);
						} else if (letterIndex / 3 == 2) {
							playVoiceThenFlip(false, 1);
						} else if (letterIndex / 3 == 3) {
							playVoiceThenFlip(false, 2);
						} else {
							// A group past 3 starts no task, so taps are reopened here at once.
							canPlay = true;
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Uses the same step-to-column mapping as chooseAnimation, but takes the stage animation when
	 * the level flag is true and nextAnim when it is false. The choice goes to handler as message
	 * 0, the overlay is shown, and currentAnim is stopped, ignoring any failure.
	 */
	private void playStage(AnimationDrawable nextAnim, AnimationDrawable currentAnim) {
		int stage;
		AnimationDrawable retval;

		if (step < 3) {
			stage = step - 1;
			retval = firstStageAnimation;
		} else {
			stage = step - 2;
			retval = secondStageAnimation;
		}

		if (!ConstantLetters.animationStatus[levelIndex][stage]) {
			retval = nextAnim;
		}

		handler.sendMessage(handler.obtainMessage(0, retval));
		effectsView.setVisibility(View.VISIBLE);

		if (currentAnim != null) {
			try {
				currentAnim.stop();
			} catch (Exception e) {
			}
		}
	}

	final void positionView(View view, int index) {
		videoBiz.setViewPosition(view, index, letterPositions, scaleX, scaleY, 0, 0, 1);
	}

	private void positionViewWith(View view, int index,int[][] positions) {
		videoBiz.setViewPosition(view, index, positions, scaleX, scaleY, 0, 0, 1);
	}

	/**
	 * Builds twelve looping frames named prefix1 to prefix12, 200 ms each, so one cycle lasts 2400
	 * ms; it replaces wordAnimation, which the overlay tap stops.
	 */
	final void setupEffects(String path, String prefix) {
		wordAnimation = new AnimationDrawable();
		for (int i = 1; i <= 12; i++) {
			wordAnimation.addFrame(CommonBitmap.drawableBmp(path, prefix + i), 200);
		}
		wordAnimation.setOneShot(false);
	}

	/**
	 * The board branch reads glyphPositions, which initViews fills only after its own
	 * showLayout(true), so showLayout(false) must run after initViews.
	 */
	final void showLayout(boolean showWord) {
		if (showWord) {
			backgroundLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagesPath,ConstantLetters.wordBg[levelIndex]));
			wordLayout.setVisibility(View.VISIBLE);
			physicalLayout.setVisibility(View.GONE);
		} else {
			backgroundLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagesPath,ConstantLetters.physicalBg[levelIndex]));
			wordLayout.setVisibility(View.GONE);
			physicalLayout.setVisibility(View.VISIBLE);
			positionViewWith(handView, 0, glyphPositions);
			handView.setVisibility(View.VISIBLE);
			CommonAnimation.startShouAnimation(handView);
		}
	}

	/**
	 * Each call starts a fresh thread; wordPhase is true from startAnimation and false from letter
	 * taps.
	 */
	private void playVoiceThenFlip(boolean wordPhase, int animId) {
		new Thread(new DelayedStatusUpdater(this, wordPhase, animId)).start();
	}

	/**
	 * Requires an "index" extra: a null getExtras() throws on the next line. The music list is
	 * filled before background track 1 starts.
	 */
	private void initState() {
		this.context = this;

		Bundle extras = getIntent().getExtras();
		levelIndex = extras.getInt("index");
		System.out.println("-----LettersGameActivity---index------"+levelIndex);
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		prologue = ConstantLetters.judgePrologue(levelIndex);
		letterReady = new boolean[] { true, true, true, true, true, true, true, true, true, true, true, true };
		musicList = new ArrayList<Music>();
		wordPicId = ConstantLetters.wordPicId[levelIndex];
		letterPositions = LayoutTable.getLayout(levelIndex);
		lettersPath = Constant.sdcard_path + "/raz_english/letters/";
		loadMusicList();
		bgPlayer = videoBiz.playBgMusic(bgPlayer,MediaCommonEp.getLettersBgMp3(1));
	}

	/**
	 * Plays the sound at index in musicList, then sleeps 1000 ms on the calling thread before
	 * reopening taps, so it must run off the UI thread. An index outside the list plays nothing
	 * and leaves canPlay unchanged.
	 */
	final void changeLetterStatus(int index) {
		int count = musicList.size();
		if (index >= 0 && index < count) {
			playSound(musicList.get(index).path);
			try {
				Thread.sleep(1000);
				canPlay = true;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	private void startAnimation(AnimationDrawable anim) {
		// An animation that its preload thread has not loaded yet is skipped.
		if (anim == null) {
			return;
		}
		if (anim.isRunning()) {
			anim.start();
		} else {
			anim.clearColorFilter();
			anim.start();
		}

		// Steps 0 to 2 pass 1 and steps 3 to 5 pass 2; from step 6 on no task starts.
		if (step <= 2) {
			playVoiceThenFlip(true, 1);
		} else if (step > 2 && step <= 5) {
			playVoiceThenFlip(true, 2);
		}
	}

	/**
	 * collectLetterViews has to run before refreshLetters and the board loop, which read the
	 * arrays it fills; click listeners are attached last.
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_btn);
		backgroundLayout = (RelativeLayout) findViewById(R.id.rl_base_layout);
		extraLayout = (RelativeLayout) findViewById(R.id.rl_extra_pic_layout);
		wordLayout = (RelativeLayout) findViewById(R.id.rl_word_layout);
		physicalLayout = (RelativeLayout) findViewById(R.id.rl_physical_layout);
		firstPicView = (ImageView) findViewById(R.id.first_photo);
		effectsView = (ImageView) findViewById(R.id.iv_effects);
		handView = (ImageView) findViewById(R.id.hand_image);

		effectsView.setBackgroundDrawable(CommonBitmap.drawableChange(imagesPath, "effects_1"));
		wordPicView = (ImageView) findViewById(R.id.word_image);
		letterSlot1 = (ImageView) findViewById(R.id.letter1);
		letterSlot2 = (ImageView) findViewById(R.id.letter2);
		letterSlot3 = (ImageView) findViewById(R.id.letter3);
		letterSlot4 = (ImageView) findViewById(R.id.letter4);
		letterSlot5 = (ImageView) findViewById(R.id.letter5);
		letterSlot6 = (ImageView) findViewById(R.id.letter6);
		letterSlot7 = (ImageView) findViewById(R.id.letter7);

		physicalLetter0 = (ImageView) physicalLayout.findViewById(R.id.item1);
		physicalLetter1 = (ImageView) physicalLayout.findViewById(R.id.item2);
		physicalLetter2 = (ImageView) physicalLayout.findViewById(R.id.item3);
		physicalLetter3 = (ImageView) physicalLayout.findViewById(R.id.item4);
		physicalLetter4 = (ImageView) physicalLayout.findViewById(R.id.item5);
		physicalLetter5 = (ImageView) physicalLayout.findViewById(R.id.item6);
		physicalLetter6 = (ImageView) physicalLayout.findViewById(R.id.item7);
		physicalLetter7 = (ImageView) physicalLayout.findViewById(R.id.item8);
		physicalLetter8 = (ImageView) physicalLayout.findViewById(R.id.item9);
		physicalLetter9 = (ImageView) physicalLayout.findViewById(R.id.item10);
		physicalLetter10 = (ImageView) physicalLayout.findViewById(R.id.item11);
		physicalLetter11 = (ImageView) physicalLayout.findViewById(R.id.item12);

		videoBiz.setViewPosition(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY, 0, 0, 1);
		collectLetterViews();
		positionView(firstPicView, 0);
		showLayout(true);
		refreshLetters();

		// With a prologue, the first picture gets its background here only when the prologue's
		// first extra name is null or empty.
		if (prologue) {
			String extraName = ConstantLetters.extraName[ConstantLetters.prologueIndex(levelIndex)][0];
			if (extraName == null || extraName.equals("")) {
				firstPicView.setBackgroundDrawable(CommonBitmap.drawableChange(imagesPath, ConstantLetters.firstPicId[levelIndex]));
			}
		} else {
			firstPicView.setBackgroundDrawable(CommonBitmap.drawableChange(imagesPath, ConstantLetters.firstPicId[levelIndex]));
		}

		setEffectsPosition(effectsView);

		// Each board letter takes its position from the level's rect table by its own index and
		// its image from its group of three, i / 3.
		if (physicalLetters != null && physicalLetters.length > 0) {
			glyphPositions = RectTables.getRectTable(levelIndex);
			for (int i = 0; i < physicalLetters.length; i++) {
				physicalLetters[i].setOnClickListener(this);
				positionViewWith(physicalLetters[i], i, glyphPositions);
				physicalLetters[i].setImageDrawable(CommonBitmap
						.drawableChange(imagesPath, ConstantLetters.allPhysical[levelIndex][i / 3]));
			}
		}

		effectsView.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	/**
	 * Slot 0 is wordPicView itself, so the clear and fill loops in refreshLetters also reset it
	 * and draw wordLetters[0] there.
	 */
	private void collectLetterViews() {
		letterSlots = new ImageView[8];
		letterSlots[0] = wordPicView;
		letterSlots[1] = letterSlot1;
		letterSlots[2] = letterSlot2;
		letterSlots[3] = letterSlot3;
		letterSlots[4] = letterSlot4;
		letterSlots[5] = letterSlot5;
		letterSlots[6] = letterSlot6;
		letterSlots[7] = letterSlot7;
		physicalLetters = new ImageView[12];
		physicalLetters[0] = physicalLetter0;
		physicalLetters[1] = physicalLetter1;
		physicalLetters[2] = physicalLetter2;
		physicalLetters[3] = physicalLetter3;
		physicalLetters[4] = physicalLetter4;
		physicalLetters[5] = physicalLetter5;
		physicalLetters[6] = physicalLetter6;
		physicalLetters[7] = physicalLetter7;
		physicalLetters[8] = physicalLetter8;
		physicalLetters[9] = physicalLetter9;
		physicalLetters[10] = physicalLetter10;
		physicalLetters[11] = physicalLetter11;
	}

	/**
	 * Steps 0 and 1 use data set 0; later steps use set 1 and also clear the word picture's view
	 * animation. Every slot is blanked, then the first letterIndices.length slots are positioned
	 * by those indices and given the matching wordLetters image, so there must be at most eight
	 * indices and at least as many words.
	 */
	final void refreshLetters() {
		wordPicView.setImageDrawable(CommonBitmap.drawableChange(imagesPath, wordPicId));

		int animStage = 1;
		if (step < 2) {
			animStage = 0;
		} else {
			wordPicView.clearAnimation();
		}

		wordLetters = ConstantLetters.currentWordData(levelIndex, animStage);
		int[] letterIndices = ConstantLetters.currentLetterData(levelIndex, animStage);

		if (letterSlots != null && letterSlots.length > 0) {
			for (int i = 0; i < letterSlots.length; i++) {
				letterSlots[i].setImageDrawable(null);
			}
		}

		for (int i = 0; i < letterIndices.length; i++) {
			positionView(letterSlots[i], letterIndices[i]);
			letterSlots[i].setImageDrawable(CommonBitmap.drawableChange(imagesPath, wordLetters[i]));
		}
	}

	/**
	 * Each start method here runs its task on a new thread and hands it this activity.
	 */
	private void startIntro() {
		new Thread(new EffectsLoadTask(this)).start();
	}

	private void startOutro() {
		new Thread(new FirstPicPreloadTask(this)).start();
	}

	/**
	 * Steps 1, 2, 4 and 5 pass the next animation to playStage and stop the current one; step 3
	 * starts the finale task and stops thirdAnimation; step 6 starts the ending task; other values
	 * do nothing.
	 */
	final void advanceStep() {
		if (step == 1) {
			playStage(secondAnimation, firstStageAnimation);
		} else if (step == 2) {
			playStage(thirdAnimation, secondAnimation);
		} else if (step == 3) {
			startFinale();
			// Null when step 2's tap came before its frames were loaded.
			if (thirdAnimation != null) {
				thirdAnimation.stop();
			}
		} else if (step == 4) {
			playStage(fourthAnimation, secondStageAnimation);
		} else if (step == 5) {
			playStage(fifthAnimation, fourthAnimation);
		} else if (step == 6) {
			startEnding();
		}
	}

	private void startEnding() {
		new Thread(new DelayedMessage500Task(this)).start();
	}

	private void startHint() {
		new Thread(new TwoPhaseMessageTask(this)).start();
	}

	private void startFinale() {
		new Thread(new DelayedAudioMessageTask(this)).start();
	}

	private void startPreload() {
		new Thread(new LetterPicPreloader(this)).start();
	}

	/**
	 * Can run more than once (back button, back key, onDestroy); nulling each player makes later
	 * calls skip its release. Stop errors are ignored so finish() is always reached.
	 */
	final void exitGame() {
		try {
			if (musicList != null && musicList.size() > 0) {
				musicList.clear();
			}

			if (bgPlayer != null) {
				bgPlayer.stop();
				bgPlayer.release();
				bgPlayer = null;
			}

			if (soundPlayer != null) {
				soundPlayer.stop();
				soundPlayer.release();
				soundPlayer = null;
			}
		} catch (Exception e) {
		}
		finish();
	}

	/**
	 * Each audio file name becomes one Music prefixed with path_letters, its id equal to its
	 * position; a null or empty list leaves musicList empty.
	 */
	private void loadMusicList() {
		String[] audioPaths = FlashAudioFiles.getFiles(levelIndex);
		if (audioPaths != null && audioPaths.length > 0) {
			for (int i = 0; i < audioPaths.length; i++) {
				Music music = new Music();
				music.path = ConstantLetters.path_letters + audioPaths[i];
				music.id = i;
				musicList.add(music);
			}
		} else {
			return;
		}
	}

	/**
	 * True only when no letter is still ready, i.e. all twelve were tapped; the loop stops at the
	 * first ready one.
	 */
	final boolean allLettersDone() {
		boolean allDone = true;
		for (int i = 0; i < letterReady.length; i++) {
			if (letterReady[i]) {
				allDone = false;
				break;
			}
		}
		return allDone;
	}

	/**
	 * animDuration becomes the sum of flipAnim's frame durations plus 120 ms, e.g. twelve 200 ms
	 * frames give 2520. A null flipAnim leaves it at 0, so the overlay tap's task runs with no
	 * delay.
	 */
	final void setAnimation(AnimationDrawable flipAnim) {
		effectsView.setVisibility(View.VISIBLE);
		animDuration = 0;
		if (flipAnim != null) {
			for (int i = 0; i < flipAnim.getNumberOfFrames(); i++) {
				animDuration += flipAnim.getDuration(i);
			}
			animDuration += 120;
		} else {
			return;
		}

		if (step == 0) {
			setEffectsPosition(handView);
			handView.setVisibility(View.VISIBLE);
			CommonAnimation.startShouAnimation(handView);
		}
	}

	private void setEffectsPosition(View view) {
		videoBiz.setViewPosition(view, 0, LayoutTable.introRects, scaleX, scaleY, 0, 0, 1);
	}

	/**
	 * Starts the hint task, then the animation for the current step: step 0 starts
	 * firstStageAnimation (level 7 also uses it as the first picture's background), steps 1, 2, 4
	 * and 5 go through chooseAnimation and keep the one started, and step 3 starts
	 * secondStageAnimation directly.
	 */
	protected void onStepDone() {
		startHint();
		if (step == 0) {
			if (step == 0 && levelIndex == 7) {
				firstPicView.setBackgroundDrawable(firstStageAnimation);
			}
			startAnimation(firstStageAnimation);
		} else if (step == 1) {
			secondAnimation = chooseAnimation(secondAnimation);
		} else if (step == 2) {
			thirdAnimation = chooseAnimation(thirdAnimation);
		} else if (step == 3) {
			startAnimation(secondStageAnimation);
		} else if (step == 4) {
			fourthAnimation = chooseAnimation(fourthAnimation);
		} else if (step == 5) {
			fifthAnimation = chooseAnimation(fifthAnimation);
		}
	}

	/**
	 * initState must precede initViews, which places views with the scale, tables and VideoBiz it
	 * sets up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.revision_lettersgame_layout);
		initState();
		initViews();
		startIntro();
		startOutro();
		startPreload();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		exitGame();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitGame();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Replaces any earlier sound player with a new one for path. Each stage has its own try, so a
	 * failed data source or prepare is logged and the later stages still run.
	 */
	public void playSound(String path) {

		try {
			if (soundPlayer != null) {
				soundPlayer.release();
				soundPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			soundPlayer = new MediaPlayer();
			soundPlayer.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			soundPlayer.setDataSource(path);
			soundPlayer.setLooping(false);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			soundPlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			soundPlayer.start();

			soundPlayer.setOnCompletionListener(new ReleasePlayerOnCompletion(this));
			soundPlayer.setOnErrorListener(new ReleasePlayerOnError(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (bgPlayer != null) {
			bgPlayer.pause();
		}
		
	}

	/**
	 * Restarts the background track only when one exists and is not already playing; errors are
	 * ignored.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		try {
			if (bgPlayer != null && !bgPlayer.isPlaying()) {
				bgPlayer.start();
			} else {
				return;
			}
		} catch (Exception e) {
		}
		
	}

	/**
	 * Field initializers run at construction, so handler exists before onCreate despite being
	 * declared last.
	 */
	Handler handler = new LettersGameHandler(this);

}

/*
 * Runs a tap-to-choose round. Four of seven item images sit in shuffled screen slots, and one to
 * three of them are correct; an exit button sits in a fifth slot. onCreate scales a 1280×720
 * layout to the display, starts looping background music and an intro effect, binds the views and
 * calls setupRound. setupRound picks correctCount, fills the slots from the shuffled correct and
 * wrong groups and hides every view that got no slot. onClick checks each tap against firstGroup
 * and correctCount, sets picked flags and calls handleAnswer, which shows a tick or cross marker,
 * plays the item's sound, disables touch and starts a helper thread. Once every correct item has
 * been tapped, onClick posts message 0 to handler, while the lifecycle methods pause, resume and
 * release the two MediaPlayer fields.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.data.LevelPositions;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.EbookPath;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

import java.util.Random;

public class EbookGame012Activity extends BaseActivity implements
		OnClickListener {
	ImageView ballView, bikeView, birdsView, bunnyView, rainView, rainbowView,
			springView, noMarkView, exitView;
	/**
	 * Tick markers tied to group index: markView1 to markView3 always mark firstGroup[0] to
	 * firstGroup[2], whatever slots those views occupy.
	 */
	ImageView markView1, markView2, markView3;
	RelativeLayout rootLayout;
	MediaPlayer bgMusicPlayer, effectPlayer;
	/**
	 * Set by onPause to whether the effect was still playing, so onResume restarts only an effect
	 * that was cut off and never replays a finished one.
	 */
	private boolean effectResume = false;
	Context context;

	/**
	 * Display size divided by the 1280×720 design size, set in initDisplay. offsetX, offsetY and
	 * scale keep their defaults in this class and are passed to placeItem as they are.
	 */
	private float scaleX = 1, scaleY = 1;
	private int offsetX = 0, offsetY = 0, screenWidth = 0, screenHeight = 0;
	private float scale = 1f;
	private Resources resources;
	private String packageName;
	/**
	 * Seeded from the clock and shared by both shuffle methods, so each launch gets a different
	 * layout.
	 */
	private Random random = new Random(System.currentTimeMillis());

	/**
	 * Slot indexes into GAME012_POSITIONS. setupRound replaces this with a shuffled copy, so it
	 * stays a permutation of 0 to 3.
	 */
	int[] order = { 0, 1, 2, 3 };
	/**
	 * firstGroup holds the four correct candidates and secondGroup the three wrong ones. After
	 * shuffling, only firstGroup[0] to firstGroup[correctCount-1] are shown and count as correct.
	 */
	View[] firstGroup, secondGroup;
	/**
	 * Cleared by handleAnswer on every answer. Nothing in this class sets it back to true, and
	 * while it is false every tap, exit included, is ignored.
	 */
	boolean touchEnabled = true;
	boolean ballDone = false, bikeDone = false, birdsDone = false,
			bunnyDone = false;
	/**
	 * The picked flags are 0 or 1, so their sum reaches correctCount only once each shown correct
	 * item has been tapped, however often one is tapped again.
	 */
	int correctCount = 0, firstPicked = 0, secondPicked = 0, thirdPicked = 0,
			extraPicked = 0;

	Handler handler = new Game012Handler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ebook_game012);

		// Must run before bindViews and setupRound: placeItem reads scaleX and scaleY, and
		// showMarker and handleAnswer read context, resources and packageName set here.
		initDisplay();
		playBackgroundMusic(EbookPath.ebookGameBgPath());
		// Index 7 is the intro sound. handleAnswer uses indexes 0 to 3 for the correct items and 4
		// to 6 for the wrong ones.
		playEffectSound(MediaCommon.getGame012Mp3(7));
		bindViews();
		setupRound();
	}

	@Override
	public void onClick(View v) {
		if (!touchEnabled)
			return;

		// ---- Determine correct/wrong based on correctCount and item identity ----
		switch (correctCount) {
		case 1: // only one item is correct
			// With one correct item the other three firstGroup views are hidden, so any visible
			// item other than firstGroup[0] is wrong. exitView is excluded here so it reaches the
			// exit check below instead of counting as a wrong answer.
			if (v == firstGroup[0]) {
				firstPicked = 1;
				handleAnswer(true, v);
				handler.sendMessage(handler.obtainMessage(0));
			} else if (v != exitView) {
				handleAnswer(false, v);
			}
			break;

		case 2: // two items correct
			if (v == firstGroup[0] || v == firstGroup[1]) {
				if (v == firstGroup[0])
					firstPicked = 1;
				else if (v == firstGroup[1])
					secondPicked = 1;

				handleAnswer(true, v);
				// Fires only when both are picked; tapping the same item twice leaves the sum at
				// 1.
				if ((firstPicked + secondPicked) == 2) {
					handler.sendMessage(handler.obtainMessage(0));
				}
			} else if (v != exitView) {
				handleAnswer(false, v);
			}
			break;

		case 3: // three items correct
			if (v == firstGroup[0] || v == firstGroup[1]
					|| v == firstGroup[2]) {
				if (v == firstGroup[0]) {
					firstPicked = 1;
					extraPicked = 0;
				} else if (v == firstGroup[1]) {
					secondPicked = 1;
					extraPicked = 1;
				} else if (v == firstGroup[2]) {
					thirdPicked = 1;
				}

				handleAnswer(true, v);
				// Same rule as above: firstPicked, secondPicked and thirdPicked must all be 1
				// before the message goes out.
				if ((firstPicked + secondPicked + thirdPicked) == 3) {
					handler.sendMessage(handler.obtainMessage(0));
				}
			} else if (v != exitView) {
				handleAnswer(false, v);
			}
			break;
		}

		// ---- Exit ----
		if (v == exitView) {
			// Players are released before finish so the audio stops at once. onDestroy calls
			// releasePlayers again, which then does nothing because the fields are already null.
			releasePlayers();
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releasePlayers();
		clearImages();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed by returning true, so only leaveGame runs and the default back handling
		// does not.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			leaveGame();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			pauseMedia();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Lets the screen sleep again while the game is in the background.
		this.getWindow().getDecorView().setKeepScreenOn(false);
		try {
			if (bgMusicPlayer != null) {
				bgMusicPlayer.pause();
			}
		} catch (Exception e) {
		}
		try {
			if (effectPlayer != null) {
				// Recorded before pausing, because after pause() isPlaying would always report
				// false.
				effectResume = effectPlayer.isPlaying();
				effectPlayer.pause();
			}
		} catch (Exception e) {
		}
		MediaCommon.pauseMediaplay();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			if (effectPlayer != null && effectResume) {
				effectPlayer.start();
			}
		} catch (Exception e) {
		}
		try {
			if (bgMusicPlayer != null) {
				// Background music loops, so it is always restarted.
				bgMusicPlayer.start();
			}
		} catch (Exception e) {
		}
	}

	// =========================================================================
	// Init
	// =========================================================================

	private void initDisplay() {
		context = EbookGame012Activity.this;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		this.screenWidth = dm.widthPixels;
		this.screenHeight = dm.heightPixels;
		// A 1920×1080 display gives scaleX = scaleY = 1.5. A 1280×800 display gives 1.0 and about
		// 1.11, so positions stretch unevenly on other aspect ratios.
		this.scaleX = (float) (screenWidth) / 1280.0f;
		this.scaleY = (float) (screenHeight) / 720.0f;

		this.resources = context.getResources();
		this.packageName = context.getPackageName();
	}

	private void bindViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.EG012_layout);
		ballView = (ImageView) findViewById(R.id.EG012_ball);
		bikeView = (ImageView) findViewById(R.id.EG012_bike);
		birdsView = (ImageView) findViewById(R.id.EG012_birds);
		bunnyView = (ImageView) findViewById(R.id.EG012_bunny);
		rainView = (ImageView) findViewById(R.id.EG012_rain);
		rainbowView = (ImageView) findViewById(R.id.EG012_rainbow);
		springView = (ImageView) findViewById(R.id.EG012_spring);
		exitView = (ImageView) findViewById(R.id.EG_exit);
		noMarkView = (ImageView) findViewById(R.id.EG012_mark_no);
		// Markers start hidden; showMarker positions and shows them.
		noMarkView.setVisibility(View.GONE);
		markView1 = (ImageView) findViewById(R.id.EG012_mark1);
		markView1.setVisibility(View.GONE);
		markView2 = (ImageView) findViewById(R.id.EG012_mark2);
		markView2.setVisibility(View.GONE);
		markView3 = (ImageView) findViewById(R.id.EG012_mark3);
		markView3.setVisibility(View.GONE);

		// Images are decoded from files under ConstantEbook.path_gameImages, not from app
		// resources. createFromPath returns null when a file cannot be decoded, leaving the view
		// with no background.
		Drawable bgDrawable = Drawable
				.createFromPath(ConstantEbook.path_gameImages
						+ "eg012_bg.png");
		rootLayout.setBackgroundDrawable(bgDrawable);

		setItemImage(ballView, "eg012_ball.png");
		setItemImage(bikeView, "eg012_bike.png");
		setItemImage(birdsView, "eg012_birds.png");
		setItemImage(bunnyView, "eg012_bunny.png");
		setItemImage(rainView, "eg012_rain.png");
		setItemImage(rainbowView, "eg012_rainbow.png");
		setItemImage(springView, "eg012_spring.png");

		// All item views share this activity as their listener, and onClick tells them apart by
		// identity.
		ballView.setOnClickListener(this);
		bikeView.setOnClickListener(this);
		birdsView.setOnClickListener(this);
		bunnyView.setOnClickListener(this);
		rainView.setOnClickListener(this);
		rainbowView.setOnClickListener(this);
		springView.setOnClickListener(this);
		exitView.setOnClickListener(this);
	}

	// =========================================================================
	// Round logic
	// =========================================================================

	final void setupRound() {
		// shuffleInts returns a new array, so the result must be assigned back to order.
		order = shuffleInts(order, order.length);
		// The groups are rebuilt before shuffling, so every call starts from the same membership.
		firstGroup = new View[] { ballView, bikeView, birdsView, bunnyView };
		secondGroup = new View[] { rainView, rainbowView, springView };
		firstGroup = shuffleViews(firstGroup, firstGroup.length);
		secondGroup = shuffleViews(secondGroup, secondGroup.length);

		// Number of correct items (1-3)
		correctCount = (int) (Math.random() * 10) % 3 + 1;

		// Place correct items first
		for (int i = 0; i < correctCount; i++) {
			placeItem(firstGroup[i], order[i]);
		}

		// Place wrong items
		for (int i = 0; i < 4 - correctCount; i++) {
			// Wrong items take the slots left after the correct ones. With correctCount 2 and
			// order {3, 0, 2, 1}, firstGroup[0] goes to slot 3 and firstGroup[1] to slot 0, then
			// secondGroup[0] goes to slot 2 and secondGroup[1] to slot 1.
			placeItem(secondGroup[i], order[correctCount + i]);
		}

		// Hide extra items depending on how many are correct
		if (correctCount == 1) {
			// Each branch hides the 4 - correctCount unused firstGroup views and the correctCount
			// - 1 unused secondGroup views, leaving exactly four items visible. setupRound only
			// ever hides views and never shows them again.
			firstGroup[1].setVisibility(View.GONE);
			firstGroup[2].setVisibility(View.GONE);
			firstGroup[3].setVisibility(View.GONE);
		} else if (correctCount == 2) {
			firstGroup[2].setVisibility(View.GONE);
			firstGroup[3].setVisibility(View.GONE);
			secondGroup[2].setVisibility(View.GONE);
		} else if (correctCount == 3) {
			firstGroup[3].setVisibility(View.GONE);
			secondGroup[1].setVisibility(View.GONE);
			secondGroup[2].setVisibility(View.GONE);
		}

		// Slot 4 is reserved for the exit button; the shuffled order only ever holds 0 to 3.
		placeItem(exitView, 4);
	}

	// =========================================================================
	// Helpers
	// =========================================================================

	final void resetItems() {
		// Undoes setupRound's hiding and hides all markers, but does not reposition or reshuffle.
		// Starting another round therefore needs resetItems followed by setupRound.
		ballView.setVisibility(View.VISIBLE);
		bikeView.setVisibility(View.VISIBLE);
		birdsView.setVisibility(View.VISIBLE);
		bunnyView.setVisibility(View.VISIBLE);
		rainView.setVisibility(View.VISIBLE);
		rainbowView.setVisibility(View.VISIBLE);
		springView.setVisibility(View.VISIBLE);
		noMarkView.setVisibility(View.GONE);
		markView1.setVisibility(View.GONE);
		markView2.setVisibility(View.GONE);
		markView3.setVisibility(View.GONE);
	}

	private void pressShrink(View v) {
		// Shrinks the view to 95% around its centre over 100 ms. fillAfter keeps its default, so
		// the view springs back to full size when the animation ends.
		ScaleAnimation sc = new ScaleAnimation(1.0f, 0.95f, 1.0f, 0.95f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		sc.setDuration(100);
		v.startAnimation(sc);
	}

	private void placeItem(View v, int posIndex) {
		// Each GAME012_POSITIONS row gives four values, which LayoutParameters combines with the
		// scale factors and offsets. posIndex is 0 to 4 in this class.
		RelativeLayout.LayoutParams params = LayoutParameters
				.setViewPositionParams(LevelPositions.GAME012_POSITIONS[posIndex][0],
						LevelPositions.GAME012_POSITIONS[posIndex][1],
						LevelPositions.GAME012_POSITIONS[posIndex][2],
						LevelPositions.GAME012_POSITIONS[posIndex][3], scaleX, scaleY, offsetX,
						offsetY, scale);
		v.setLayoutParams(params);
	}

	private void showMarker(View target, ImageView marker) {
		int[] loc = new int[2];
		// Screen coordinates become margins in the root layout, so the marker lines up only when
		// that layout starts at the screen's top-left corner.
		target.getLocationOnScreen(loc);

		// Centres the 60 dp marker horizontally and sets it 5 dp below the target's centre. A
		// 200×100 px target at (100, 200) on a density-2 screen gives x = 100 + 100 - 60 = 140, y
		// = 200 + 50 - 50 = 200 and a 120×120 px marker.
		float x = loc[0] + (target.getWidth() / 2) - dpToPx(context, 30);
		float y = loc[1] + (target.getHeight() / 2) - dpToPx(context, 25);

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				dpToPx(context, 60), dpToPx(context, 60));
		lp.leftMargin = Float.valueOf(x).intValue();
		lp.topMargin = Float.valueOf(y).intValue();
		marker.setLayoutParams(lp);
		marker.setVisibility(View.VISIBLE);
	}

	private void playEffectSound(String path) {
		// Any previous effect is released first, so a new effect always cuts off the old one.
		try {
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (effectPlayer != null) {
				effectPlayer.stop();
				effectPlayer.release();
				effectPlayer = null;
			}

			// prepare runs synchronously. Any failure is printed and swallowed, so the game
			// carries on without that sound.
			effectPlayer = new MediaPlayer();
			effectPlayer.reset();
			effectPlayer.setDataSource(path);
			effectPlayer.setLooping(false);
			effectPlayer.prepare();
			effectPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Used for the home key. Unlike onPause it does not update effectResume, so onResume decides
	 * from whatever the last onPause recorded.
	 */
	private void pauseMedia() {
		try {
			if (bgMusicPlayer != null) {
				if (bgMusicPlayer.isPlaying()) {
					bgMusicPlayer.pause();
				}
			}

			if (effectPlayer != null) {
				if (effectPlayer.isPlaying()) {
					effectPlayer.pause();
				}
			}
		} catch (Exception e) {
		}
	}

	private void leaveGame() {
		releasePlayers();
		finish();
	}

	private void releasePlayers() {
		try {
			// Fields are nulled after release, so repeat calls from onClick, leaveGame and
			// onDestroy skip them.
			if (bgMusicPlayer != null) {
				bgMusicPlayer.release();
				bgMusicPlayer = null;
			}
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
		} catch (Exception e) {
		}
	}

	private void setItemImage(View v, String imageName) {
		// Item pictures go on the view background, not the image drawable.
		v.setBackgroundDrawable(Drawable
				.createFromPath(ConstantEbook.path_gameImages + imageName));
	}

	/**
	 * Runs from onDestroy after the players are released, dropping the drawable references held by
	 * the root layout and the views.
	 */
	private void clearImages() {
		rootLayout.setBackgroundDrawable(null);
		ballView.setImageDrawable(null);
		bikeView.setImageDrawable(null);
		birdsView.setImageDrawable(null);
		bunnyView.setImageDrawable(null);
		rainView.setImageDrawable(null);
		rainbowView.setImageDrawable(null);
		springView.setImageDrawable(null);
		exitView.setImageDrawable(null);
		noMarkView.setImageDrawable(null);
		markView1.setImageDrawable(null);
		markView2.setImageDrawable(null);
		markView3.setImageDrawable(null);
	}

	/** Convert dp to pixels. */
	public int dpToPx(Context context, float dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 25 dp at density 1.5 is 37.5,
		// plus 0.5 gives 38 px.
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	public void playBackgroundMusic(String musicPath) {
		try {
			// Stops and releases any earlier track so only one background player exists.
			if (bgMusicPlayer != null) {
				bgMusicPlayer.stop();
				bgMusicPlayer.release();
				bgMusicPlayer = null;
			}
			bgMusicPlayer = new MediaPlayer();
			bgMusicPlayer.reset();
			bgMusicPlayer.setDataSource(musicPath);
			bgMusicPlayer.setLooping(true);
			bgMusicPlayer.prepare();
			bgMusicPlayer.start();
			// The completion listener releases the player and clears the field, so later pause,
			// resume and release calls skip it.
			bgMusicPlayer
					.setOnCompletionListener(new OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
							if (bgMusicPlayer != null) {
								bgMusicPlayer.release();
								bgMusicPlayer = null;
							}
						}
					});
			// On error the player is reset, and returning false reports the error as not handled.
			bgMusicPlayer.setOnErrorListener(new OnErrorListener() {

				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					if (bgMusicPlayer != null) {
						bgMusicPlayer.reset();
					}
					return false;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// =========================================================================
	// Utilities
	// =========================================================================

	public int[] shuffleInts(int original[], int cap) {
		// Each of cap passes swaps every index with a random index below cap, and only swaps are
		// used, so the values stay a permutation of the input; {0, 1, 2, 3} with cap 4 takes 16
		// swaps. The input is shuffled in place and a copy is returned. cap must equal
		// original.length, or the index ranges of the swap and copy loops break.
		int[] ordered = new int[cap];
		for (int l = 0; l < cap; l++) {
			for (int i = 0; i < original.length; i++) {
				int kadr = Math.abs(random.nextInt()) % cap;
				int temp = original[i];
				original[i] = original[kadr];
				original[kadr] = temp;
			}
		}
		for (int i = 0; i < original.length; i++) {
			ordered[i] = original[i];
		}

		return ordered;
	}

	public View[] shuffleViews(View original[], int cap) {
		// Same swapping as shuffleInts, but the shuffled array returned is the one passed in.
		for (int l = 0; l < cap; l++) {
			for (int i = 0; i < original.length; i++) {
				int kadr = Math.abs(random.nextInt()) % cap;
				View temp = original[i];
				original[i] = original[kadr];
				original[kadr] = temp;
			}
		}

		return original;
	}

	private void handleAnswer(boolean isCorrect, View picked) {
		// Touch is disabled before anything else, so another tap cannot start a second answer
		// while this one is shown.
		pressShrink(picked);
		touchEnabled = false;

		if (isCorrect) {
			// The tick and cross images are looked up by name among the app's drawables at
			// runtime.
			int check = resources.getIdentifier("ep_yes", "drawable",
					packageName);
			// The marker follows the group index: firstGroup[k] gets markView k+1.
			if (correctCount == 1) {
				if (picked == firstGroup[0]) {
					markView1.setImageResource(check);
					showMarker(picked, markView1);
				}
			} else if (correctCount == 2) {
				if (picked == firstGroup[0]) {
					markView1.setImageResource(check);
					showMarker(picked, markView1);
					extraPicked += 1;
				} else if (picked == firstGroup[1]) {
					markView2.setImageResource(check);
					showMarker(picked, markView2);
				}
			} else if (correctCount == 3) {
				if (picked == firstGroup[0]) {
					markView1.setImageResource(check);
					showMarker(picked, markView1);
				} else if (picked == firstGroup[1]) {
					markView2.setImageResource(check);
					showMarker(picked, markView2);
				} else if (picked == firstGroup[2]) {
					markView3.setImageResource(check);
					showMarker(picked, markView3);
				}
			}
			// Sound index and done flag are chosen by view identity, not group index, so each item
			// keeps its own sound wherever it lands.
			if (picked == ballView) {
				playEffectSound(MediaCommon.getGame012Mp3(0));
				ballDone = true;
			} else if (picked == bikeView) {
				playEffectSound(MediaCommon.getGame012Mp3(1));
				bikeDone = true;
			} else if (picked == birdsView) {
				playEffectSound(MediaCommon.getGame012Mp3(2));
				birdsDone = true;
			} else if (picked == bunnyView) {
				playEffectSound(MediaCommon.getGame012Mp3(3));
				bunnyDone = true;
			}
			(new Thread(new Game012DelayedFlagSetter(this))).start();
		} else {
			int no = resources.getIdentifier("ep_no", "drawable", packageName);
			// A single cross marker is reused, so only the latest wrong pick shows one.
			noMarkView.setImageResource(no);
			showMarker(picked, noMarkView);
			if (picked == rainView) {
				playEffectSound(MediaCommon.getGame012Mp3(4));
			} else if (picked == rainbowView) {
				playEffectSound(MediaCommon.getGame012Mp3(5));
			} else if (picked == springView) {
				playEffectSound(MediaCommon.getGame012Mp3(6));
			}

			new Thread(new Game012DelayedFlagSetterAlt(this)).start();
		}
	}

}

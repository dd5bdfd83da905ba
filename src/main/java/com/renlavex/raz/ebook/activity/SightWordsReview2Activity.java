/*
 * Runs a six-card memory game: every card starts face down, and two cards match when their types
 * leave the same remainder mod 3. A tap records the card as the first or second pick and plays a
 * flip animation whose end listener shows the face. Once both picks are set, a worker thread waits
 * 3 s and posts message 1, and the handler either covers the matched pair or flips both back.
 * canClick keeps further taps out while a flip or comparison is pending. After the third match
 * phase reaches 4 and the screen closes 1.2 s later.
 */
package com.renlavex.raz.ebook.activity;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ScreenRegionsExtra;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAfrica;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.MediaCommon;

public class SightWordsReview2Activity extends BaseActivity implements
		OnClickListener {

	public SightWordsReview2Activity() {
	}

	private VideoBiz videoBiz;
	private ImageView backButton;

	private String imagePath;
	private int screenWidth;
	private int screenHeight;

	private float widthScale = 1;
	private float heightScale = 1;

	private ImageView card1;
	private ImageView card2;
	private ImageView card3;
	private ImageView card4;
	private ImageView card5;
	private ImageView card6;

	private ImageView cover1;
	private ImageView cover2;
	private ImageView cover3;
	private ImageView cover4;
	private ImageView cover5;
	private ImageView cover6;

	/**
	 * Passed to BaseCommon.getList to build cardTypes, the type of each card position.
	 */
	private int[] numbers = new int[] { 0, 1, 2, 3, 4, 5 };
	private String[] verbs = new String[] { "climb", "crawl", "hop", "jump",
			"play", "ride" };

	/**
	 * Starts at 1 and grows by one per matched pair, so it reaches 4 after the third pair.
	 */
	private int phase = 1;

	int[] cardTypes;
	ImageView cards[];
	ImageView covers[];

	Context context;

	/**
	 * Card indexes of the current picks, -1 when unset; a comparison runs only when both are set.
	 */
	int firstPicked = -1;
	int secondPicked = -1;
	/**
	 * answered[i] is true while card i is face up or matched, so tapping it again only unlocks
	 * input.
	 */
	Boolean[] answered;
	/**
	 * Cleared on every accepted tap and set again after the flip ends, by message 3, or after a
	 * match.
	 */
	boolean canClick = true;

	private MediaPlayer mediaPlayer = null;
	private MediaPlayer soundPlayer = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sightwords_review2_activity);
		initData();
		initViews();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		releasePlayers();
	}

	/**
	 * Pauses any sound when the screen leaves the foreground; player errors are printed and
	 * ignored.
	 */
	@Override
	public void onPause() {
		super.onPause();
		try {
			if (mediaPlayer != null) {
				mediaPlayer.pause();
			}
			if (soundPlayer != null) {
				soundPlayer.pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Scales compare the real display with a 1280 x 720 design; 1280 x 800 gives widthScale 1.0
	 * and heightScale 800 / 720 ≈ 1.11. The prompt sound starts here, before the views exist.
	 */
	private void initData() {
		context = this;
		videoBiz = new VideoBiz();
		phase = 1;
		imagePath = CommonAfrica.path_gameImages;

		DisplayMetrics metric = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(metric);
		screenWidth = metric.widthPixels;
		screenHeight = metric.heightPixels;
		widthScale = ((float) screenWidth / 1280);
		heightScale = ((float) screenHeight / 720);

		playSound(MediaCommon.getSightwordsTishiMp3(5));
	}

	/**
	 * For an unanswered card: mark it, store it as a pick, and flip it to face index + 1. After
	 * the first pick, message 3 at 500 ms and the flip end both reopen input; after the second,
	 * input stays closed until message 1 is handled. Tapping a face-up card just reopens input 500
	 * ms later.
	 */
	private void onCardSelected(int index) {
		if (canClick) {
			
			canClick = false;
			if (!answered[index]) {
				answered[index] = true;
				if (firstPicked == -1) {
					firstPicked = index;
				} else if (secondPicked == -1) {
					secondPicked = index;
				}
				if (firstPicked == -1 || secondPicked == -1) {
					delayedCheck(500, 3);
				}
				CommonAnimation.flopAnimation(context, cards[index]);
				playFlipAnimation(cards[index], index + 1);

			} else {
				delayedCheck(500, 3);
			}
		}
	}

	/**
	 * Sends message position to the handler after millis ms on a new thread; position is the
	 * message code, not a card.
	 */
	private void delayedCheck(final long millis, final int position) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(millis);
					handler.sendEmptyMessage(position);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	private void setCardPosition(View view, int index) {
		videoBiz.setViewPosition(view, index, ScreenRegionsExtra.pictureRegions,
				widthScale, heightScale, 0, 0, 1f);
	}

	/**
	 * position selects the face setCardImage shows when the rotation ends: 0 is the card back, 1
	 * to 6 the face of card position - 1.
	 */
	final void playFlipAnimation(ImageView imageView, int position) {
		final Animation second = AnimationUtils.loadAnimation(context,
				R.anim.card_rotate);
		second.setAnimationListener(new MyRotateListener(imageView, position));
		imageView.startAnimation(second);
	}

	/**
	 * Releases the old sound player and starts a new one on the path; errors, such as a missing
	 * file, are printed and the sound is skipped.
	 */
	final void playSound(String path) {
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
			soundPlayer.setDataSource(path);
			soundPlayer.setLooping(false);
			soundPlayer.prepare();
			soundPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);

		card1 = (ImageView) findViewById(R.id.card1);
		card2 = (ImageView) findViewById(R.id.card2);
		card3 = (ImageView) findViewById(R.id.card3);
		card4 = (ImageView) findViewById(R.id.card4);
		card5 = (ImageView) findViewById(R.id.card5);
		card6 = (ImageView) findViewById(R.id.card6);

		cover1 = (ImageView) findViewById(R.id.cover1);
		cover2 = (ImageView) findViewById(R.id.cover2);
		cover3 = (ImageView) findViewById(R.id.cover3);
		cover4 = (ImageView) findViewById(R.id.cover4);
		cover5 = (ImageView) findViewById(R.id.cover5);
		cover6 = (ImageView) findViewById(R.id.cover6);

		new VideoBiz().setViewPosition(backButton, 0, ViewLayoutTables.rectSetUpperZ,
				widthScale, heightScale, 0, 0, 1f);
		initCards();
	}

	/**
	 * Runs at the end of every card flip, including flipping mismatched cards back, where both
	 * picks are already -1 so it just reopens input.
	 */
	final class MyRotateListener implements Animation.AnimationListener {

		final ImageView imageView;
		final int position;

		public MyRotateListener(ImageView imageView, int index) {
			super();
			this.imageView = imageView;
			this.position = index;
		}

		public void onAnimationEnd(Animation animation) {
			setCardImage(imageView, position);
			if (firstPicked == -1 || secondPicked == -1) {
				canClick = true;
			} else {
				// both cards are face up: compare them after a pause
				startReviewThread();
			}
		}

		public void onAnimationRepeat(Animation animation) {
		}

		public void onAnimationStart(Animation animation) {
		}
	};

	/**
	 * Example: index 3 reads cardTypes[2]; if that is 4, the card gets the same drawable as type
	 * 1.
	 */
	final void setCardImage(ImageView imageView, int index) {
		if (index == 0) {
			imageView.setImageResource(R.drawable.sw_review2_2);
		} else if (cardTypes[index - 1] == 0 || cardTypes[index - 1] == 3) {
			imageView.setImageResource(R.drawable.sw_review2_3);
		} else if (cardTypes[index - 1] == 1 || cardTypes[index - 1] == 4) {
			imageView.setImageResource(R.drawable.sw_review2_4);
		} else if (cardTypes[index - 1] == 2 || cardTypes[index - 1] == 5) {
			imageView.setImageResource(R.drawable.sw_review2_5);
		}

	}

	/**
	 * Lays the six cards face down with their hidden covers at the same regions, clears answered,
	 * then draws the card types; card1 to card6 and cover1 to cover6 must already be looked up.
	 */
	final void initCards() {
		cards = new ImageView[6];
		covers = new ImageView[6];
		answered = new Boolean[6];

		cards[0] = card1;
		cards[1] = card2;
		cards[2] = card3;
		cards[3] = card4;
		cards[4] = card5;
		cards[5] = card6;

		covers[0] = cover1;
		covers[1] = cover2;
		covers[2] = cover3;
		covers[3] = cover4;
		covers[4] = cover5;
		covers[5] = cover6;

		for (int i = 0; i < cards.length; i++) {
			cards[i].setImageResource(R.drawable.sw_review2_2);
			cards[i].setOnClickListener(this);
			setCardPosition(cards[i], i);
			covers[i].setImageResource(R.drawable.game_bgcolor);
			covers[i].setVisibility(View.GONE);
			setCardPosition(covers[i], i);
		}

		for (int i = 0; i < 6; i++) {
			answered[i] = false;
		}

		loadCardOrder();
	}

	/**
	 * cardTypes[i] is the type of card i; the handler pairs types by value mod 3.
	 */
	private void loadCardOrder() {
		cardTypes = BaseCommon.getList(numbers);
	}

	/**
	 * Created with the activity, so worker-thread messages run on the UI thread: 1 compares the
	 * picks, 3 reopens input when no pair is pending, 4 closes the screen.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// A message that arrives after the screen was left (back) is dropped.
			if (isFinishing()) {
				return;
			}
			switch (msg.what) {
			case 1:
				if (firstPicked == -1 || secondPicked == -1) {
					break;
				}
				// types 0/3, 1/4 and 2/5 show the same picture
				if (cardTypes[firstPicked] % 3 == cardTypes[secondPicked] % 3) {
					// Covers are shown over a matched pair; their answered flags stay true, so
					// later taps on those cards only unlock input.
					covers[firstPicked].setVisibility(View.VISIBLE);
					covers[secondPicked].setVisibility(View.VISIBLE);
					phase++;
					if (phase == 4) {
						startPlayThread();
					}
					firstPicked = -1;
					secondPicked = -1;
					canClick = true;
				} else {
					// On a mismatch the picks are cleared before the flip-back so the listener
					// sees no pair and reopens input; answered is cleared so both cards can be
					// picked again.
					MediaCommon.playAnswerErrorEn(context);
					int first = firstPicked;
					int second = secondPicked;
					answered[first] = false;
					answered[second] = false;
					firstPicked = -1;
					secondPicked = -1;
					playFlipAnimation(cards[first], 0);
					playFlipAnimation(cards[second], 0);
				}
				break;
			case 3:
				// If a pair is still waiting for comparison, input stays closed.
				if (firstPicked == -1 || secondPicked == -1) {
					canClick = true;
				}
				break;
			case 4:
				finish();
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * The 3 s pause leaves both faces visible before message 1 compares them.
	 */
	final void startReviewThread() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(3000);
					handler.sendEmptyMessage(1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		}).start();
	}

	/**
	 * Closes the screen through message 4, 1.2 s after the last pair is matched.
	 */
	final void startPlayThread() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(1200);
					handler.sendEmptyMessage(4);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		}).start();

	}

	/**
	 * Called from onDestroy; releases both players and sets them to null so onPause and playSound
	 * do not reuse a released player.
	 */
	private void releasePlayers() {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
			if (soundPlayer != null) {
				soundPlayer.release();
				soundPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps each card view to its index; back closes the screen at any time, even during a pending
	 * comparison.
	 */
	@Override
	public void onClick(View v) {

		if (v == backButton) {
			finish();
		} else if (v == card1) {
			onCardSelected(0);
		} else if (v == card2) {
			onCardSelected(1);
		} else if (v == card3) {
			onCardSelected(2);
		} else if (v == card4) {
			onCardSelected(3);
		} else if (v == card5) {
			onCardSelected(4);
		} else if (v == card6) {
			onCardSelected(5);
		}

	}

}

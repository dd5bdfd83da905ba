package com.renlavex.raz.colorgame;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.R;
import com.renlavex.raz.data.ImageLayouts;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAfrica;
import com.renlavex.raz.utils.CommonBitmap;

/**
 * "I Can" card game: eight face-down cards hold four pictures and their four words (card values k
 * and k + 4 make a pair). Two turned cards that pair stay open with their mark; others turn back.
 * Two rounds, each with four new things the children can do.
 */
public class CardGame extends SoundGameFragment implements View.OnClickListener {

	private View rootView;
	private RelativeLayout background;
	ImageView[] cardViews;
	ImageView[] markViews;
	/**
	 * Per card, 0..3 the picture of item k, 4..7 the word of item k - 4.
	 */
	int[] cardValues;
	boolean[] cardOpened;
	private int[] values = { 0, 1, 2, 3, 4, 5, 6, 7 };
	String[] itemNames = { "run", "jump", "swim", "read", "sing", "draw", "ride", "climb" };
	int[] itemOrder;
	int firstIndex = -1;
	int secondIndex = -1;
	int round = 1;
	boolean touchEnabled = false;
	/**
	 * Set once the check of the two turned cards has started: each card's turn ends with a call to
	 * startMatchCheck, and a quick second tap ends both turns after the pair is complete.
	 */
	private boolean checkStarted = false;
	String imagePath;
	Handler handler = new CardGameHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.af_game_4, container, false);
		initGame();
		initViews();
		initCards();
		return rootView;
	}

	private void initGame() {
		imagePath = CommonAfrica.path_gameImages;
		round = 1;
		// Both rounds take their four items from one order, the first four and then the next four.
		itemOrder = BaseCommon.getList(values);
		playSound(CommonAfrica.path_game + BaseCommon.mp3Path(context, "ican_prologue.mp3"));
	}

	private void initViews() {
		background = (RelativeLayout) rootView.findViewById(R.id.background);
		int[] cardIds = { R.id.iv_card_1, R.id.iv_card_2, R.id.iv_card_3, R.id.iv_card_4,
				R.id.iv_card_5, R.id.iv_card_6, R.id.iv_card_7, R.id.iv_card_8 };
		int[] markIds = { R.id.iv_badge1, R.id.iv_badge2, R.id.iv_badge3, R.id.iv_badge4,
				R.id.iv_badge5, R.id.iv_badge6, R.id.iv_badge7, R.id.iv_badge8 };
		cardViews = new ImageView[8];
		markViews = new ImageView[8];
		for (int i = 0; i < 8; i++) {
			cardViews[i] = (ImageView) rootView.findViewById(cardIds[i]);
			markViews[i] = (ImageView) rootView.findViewById(markIds[i]);
			// eightCardsBadgesRects: 0-7 the cards, 8-15 each card's mark.
			placeView(cardViews[i], i);
			placeView(markViews[i], i + 8);
			markViews[i].setImageDrawable(CommonBitmap.drawableChange(imagePath, "i_can_right"));
			cardViews[i].setOnClickListener(this);
		}
		background.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "i_can_bg"));
	}

	private void placeView(View view, int index) {
		videoBiz.setViewPosition(view, index, ImageLayouts.eightCardsBadgesRects, scaleX, scaleY, 0, 0, 1);
	}

	/**
	 * Deals a round: new card order, all cards face down, no marks; touch returns through message
	 * 3.
	 */
	final void initCards() {
		if (round == 2) {
			// The second round shows the other four items.
			int[] rest = new int[4];
			for (int i = 0; i < 4; i++) {
				rest[i] = itemOrder[i + 4];
			}
			for (int i = 0; i < 4; i++) {
				itemOrder[i] = rest[i];
			}
		}
		touchEnabled = false;
		cardValues = BaseCommon.getList(values);
		cardOpened = new boolean[8];
		firstIndex = -1;
		secondIndex = -1;
		for (int i = 0; i < 8; i++) {
			markViews[i].setVisibility(View.INVISIBLE);
			cardViews[i].setImageDrawable(CommonBitmap.drawableChange(imagePath, "i_can_card_bg"));
		}
		sendDelayedMessage(500L, 3);
	}

	/**
	 * The picture or word name shown on the face of a card of this value.
	 */
	private String cardFace(int value) {
		if (value < 4)
			return "ican_" + itemNames[itemOrder[value]];
		return "ican_" + itemNames[itemOrder[value - 4]] + "_word";
	}

	final void turnCard(ImageView view, String imageName) {
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.front_scale);
		animation.setAnimationListener(new CardImageAnimationListener(this, view, imageName));
		view.startAnimation(animation);
	}

	final void startMatchCheck() {
		if (checkStarted)
			return;
		checkStarted = true;
		new Thread(new CheckDelayTask(this)).start();
	}

	final void sendDelayedMessage(long delay, int what) {
		new Thread(new DelayedMessageTask(this, delay, what)).start();
	}

	@Override
	public void onClick(View v) {
		if (!touchEnabled)
			return;
		for (int i = 0; i < cardViews.length; i++) {
			if (v == cardViews[i] && !cardOpened[i]) {
				cardOpened[i] = true;
				if (firstIndex == -1) {
					firstIndex = i;
					checkStarted = false;
				} else {
					secondIndex = i;
					// Touch stays off until the handler has checked the pair.
					touchEnabled = false;
				}
				turnCard(cardViews[i], cardFace(cardValues[i]));
				break;
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		pausePlayer();
	}
}

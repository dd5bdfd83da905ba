package com.renlavex.raz.colorgame;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.R;
import com.renlavex.raz.data.ImageLayouts;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAfrica;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.MediaCommon;

/**
 * "Carlos Goes To School": eight things lie on the table and Carlos names three of them, one after
 * another, for his school bag; each is found by tapping it. Two rounds; after the second the game
 * ends.
 */
public class GameController extends SoundGameFragment implements View.OnClickListener {

	private View rootView;
	private RelativeLayout backgroundLayout;
	/**
	 * The eight things, at slots 0-7 of eightCardsRects.
	 */
	ImageView[] positionBiz;
	private String[] itemNames = { "bag", "book", "pencil", "crayons", "ruler", "lunch", "hat", "coat" };
	private int[] itemIds = { 0, 1, 2, 3, 4, 5, 6, 7 };
	/**
	 * order[i] is the thing at slot i; the first three are the ones asked for, in that order.
	 */
	private int[] order;
	private int[] asked;
	/**
	 * How many of the round's three things have been found.
	 */
	int finalIndex = 0;
	/**
	 * True while another round follows this one.
	 */
	boolean delayTime = true;
	private String imagePath;
	Handler handler = new GameHandler2(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.af_game_15, container, false);
		initGame();
		initViews();
		resetRound();
		return rootView;
	}

	private void initGame() {
		imagePath = CommonAfrica.path_gameImages;
		finalIndex = 0;
		delayTime = true;
	}

	private void initViews() {
		backgroundLayout = (RelativeLayout) rootView.findViewById(R.id.backgroundLayout);
		int[] ids = { R.id.iv_card_1, R.id.iv_card_2, R.id.iv_card_3, R.id.iv_card_4, R.id.iv_card_5,
				R.id.iv_card_6, R.id.iv_card_7, R.id.iv_card_8 };
		positionBiz = new ImageView[ids.length];
		for (int i = 0; i < ids.length; i++) {
			positionBiz[i] = (ImageView) rootView.findViewById(ids[i]);
			videoBiz.setViewPosition(positionBiz[i], i, ImageLayouts.eightCardsRects, scaleX, scaleY, 0, 0, 1);
			positionBiz[i].setOnClickListener(this);
		}
		backgroundLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "go_to_school_bg"));
	}

	/**
	 * Lays the eight things out anew and asks for the first of three.
	 */
	final void resetRound() {
		order = BaseCommon.getList(itemIds);
		asked = new int[] { order[0], order[1], order[2] };
		// The slots are shuffled again so the asked things are not the first three.
		order = BaseCommon.getList(order);
		for (int i = 0; i < positionBiz.length; i++) {
			positionBiz[i].setImageDrawable(CommonBitmap.drawableChange(imagePath, "school_" + itemNames[order[i]]));
			positionBiz[i].setVisibility(View.VISIBLE);
			positionBiz[i].setEnabled(true);
		}
		askNext();
	}

	private void askNext() {
		playSound(CommonAfrica.path_game + "school_" + itemNames[asked[finalIndex]] + ".mp3");
	}

	@Override
	public void onClick(View v) {
		if (finalIndex >= asked.length)
			return;
		for (int i = 0; i < positionBiz.length; i++) {
			if (v != positionBiz[i])
				continue;
			if (order[i] == asked[finalIndex]) {
				// Into the bag
				v.setVisibility(View.INVISIBLE);
				v.setEnabled(false);
				finalIndex++;
				if (finalIndex < asked.length) {
					MediaCommon.playFuxiGood(context);
					askNext();
				} else {
					MediaCommon.playEgGood(context);
					new Thread(new GameDelayRunnable(this, 2000)).start();
				}
			} else {
				CommonAnimation.shakeAnimation(context, v);
				MediaCommon.playFuxiError(context);
			}
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		pausePlayer();
	}
}

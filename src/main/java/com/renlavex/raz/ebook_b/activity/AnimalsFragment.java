package com.renlavex.raz.ebook_b.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.R;
import com.renlavex.raz.colorgame.SoundGameFragment;
import com.renlavex.raz.data.ImageLayouts;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.MediaCommon;

/**
 * Listening game of the book "Go, Animals, Go!": each of seven turns plays one animal, and the
 * picture of that animal must be tapped among four.
 */
public class AnimalsFragment extends SoundGameFragment implements View.OnClickListener {

	private View rootView;
	private RelativeLayout backgroundLayout;
	private ImageView[] pictureViews;
	private String imagePath;

	String[] animalNames = { "bird", "cat", "dog", "duck", "fish", "frog", "horse" };
	/**
	 * animalOrder[turnIndex] is the animal of the turn.
	 */
	int[] animalOrder;
	int turnIndex = 0;
	/**
	 * Set by a right tap until the next turn starts, so further taps are ignored meanwhile.
	 */
	boolean answering = false;
	/**
	 * picked[i] is the animal shown at picture i in this turn.
	 */
	private int[] picked;

	final Handler handler = new AnimalsHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.done, container, false);
		imagePath = BaseCommon.pathLevelBGameImages;

		backgroundLayout = (RelativeLayout) rootView.findViewById(R.id.backgroundLayout);
		int[] ids = { R.id.iv_pic_1, R.id.iv_pic_2, R.id.iv_pic_3, R.id.iv_pic_4 };
		pictureViews = new ImageView[ids.length];
		for (int i = 0; i < ids.length; i++) {
			pictureViews[i] = (ImageView) rootView.findViewById(ids[i]);
			videoBiz.setViewPosition(pictureViews[i], i, ImageLayouts.fourCardsLowRects, scaleX, scaleY, 0, 0, 1);
			pictureViews[i].setOnClickListener(this);
		}
		backgroundLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "animals_bg"));

		turnIndex = 0;
		answering = false;
		animalOrder = BaseCommon.getList(animalNames.length);
		showTurn();
		new Thread(new GoAnimalsSoundRunnable(this)).start();
		return rootView;
	}

	/**
	 * The turn's animal and three others, shuffled over the four pictures.
	 */
	private void showTurn() {
		int target = animalOrder[turnIndex];
		int[] others = BaseCommon.getList(animalNames.length, target);
		int[] slots = BaseCommon.getList(pictureViews.length);
		picked = new int[pictureViews.length];
		for (int i = 0; i < pictureViews.length; i++) {
			picked[slots[i]] = i == 0 ? target : others[i - 1];
		}
		for (int i = 0; i < pictureViews.length; i++) {
			pictureViews[i].setImageDrawable(CommonBitmap.drawableChange(imagePath, "animals_" + animalNames[picked[i]]));
		}
	}

	/**
	 * Runs from message 0 on the handler's looper.
	 */
	final void nextTurn() {
		showTurn();
		new Thread(new AnimalSoundRunnable(this)).start();
	}

	@Override
	public void onClick(View v) {
		if (answering)
			return;
		for (int i = 0; i < pictureViews.length; i++) {
			if (v != pictureViews[i])
				continue;
			if (picked[i] == animalOrder[turnIndex]) {
				answering = true;
				CommonAnimation.startEnlargeAnimal(v);
				MediaCommon.playAnswerGood(context);
				new Thread(new DelayedMessageRunnable(this)).start();
			} else {
				CommonAnimation.shakeAnimation(context, v);
				MediaCommon.playFuxiError(context);
			}
			break;
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (!isVisibleToUser) {
			releasePlayer();
		}
	}
}

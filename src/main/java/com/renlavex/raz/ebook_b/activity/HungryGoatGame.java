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
import com.renlavex.raz.utils.CommonBitmap;

/**
 * Game of the book "The Hungry Goat": the goat is fed the four things of the story by tapping
 * them; once all four are eaten the game finishes.
 */
public class HungryGoatGame extends SoundGameFragment implements View.OnClickListener {

	private View rootView;
	private RelativeLayout backgroundLayout;
	private ImageView[] foodViews;
	private String imagePath;

	private String[] foodNames = { "can", "hat", "shirt", "sock" };
	/**
	 * True while a sound plays after a tap or during the intro; taps are ignored meanwhile.
	 */
	boolean positionBiz = true;
	private int eatenCount = 0;

	final Handler handler = new HungryGoatHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.done, container, false);
		imagePath = BaseCommon.pathLevelBGameImages;

		backgroundLayout = (RelativeLayout) rootView.findViewById(R.id.backgroundLayout);
		int[] ids = { R.id.iv_pic_1, R.id.iv_pic_2, R.id.iv_pic_3, R.id.iv_pic_4 };
		int[] order = BaseCommon.getList(foodNames.length);
		foodViews = new ImageView[ids.length];
		for (int i = 0; i < ids.length; i++) {
			foodViews[i] = (ImageView) rootView.findViewById(ids[i]);
			videoBiz.setViewPosition(foodViews[i], i, ImageLayouts.fourCardsLowRects, scaleX, scaleY, 0, 0, 1);
			foodViews[i].setTag(foodNames[order[i]]);
			foodViews[i].setImageDrawable(CommonBitmap.drawableChange(imagePath, "hungry_goat_" + foodNames[order[i]]));
			foodViews[i].setOnClickListener(this);
		}
		backgroundLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "hungry_goat_bg"));

		positionBiz = true;
		eatenCount = 0;
		new Thread(new HungryGoatSoundTask(this)).start();
		return rootView;
	}

	@Override
	public void onClick(View v) {
		if (positionBiz || v.getVisibility() != View.VISIBLE)
			return;
		positionBiz = true;
		// The goat eats the tapped thing.
		v.setVisibility(View.INVISIBLE);
		eatenCount++;
		playSound(BaseCommon.pathLevelBGame + "the_hungry_goat_" + v.getTag() + ".mp3");
		// true lets the next tap in after 1 s; after the last thing false finishes the game.
		new Thread(new HungryGoatDelayTask(this, eatenCount < foodViews.length)).start();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (!isVisibleToUser) {
			releasePlayer();
		}
	}
}

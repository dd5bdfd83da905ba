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
 * "Bird Goes Home": two rounds, each with two homes and a question; tapping the home the bird
 * goes to sends it there, and one second later ResultHandler starts the second round or ends the
 * game.
 */
public class BookGameFragment extends SoundGameFragment implements View.OnClickListener {

	private View rootView;
	private RelativeLayout backgroundLayout;
	private ImageView leftHome;
	private ImageView rightHome;
	private ImageView birdView;
	private ImageView wordView;
	/**
	 * Counts the finished rounds: 0 in the first round, 1 in the second.
	 */
	int targetAnswer = 0;
	/**
	 * True once both rounds are done; taps are ignored from then on, and while a round is being
	 * closed.
	 */
	boolean levelAnswer = false;
	/**
	 * The round shown, 1 or 2; the pictures and sounds are named after it.
	 */
	int turnCount = 1;
	private int answer;
	private boolean roundDone = false;
	private String imagePath;
	Handler handler = new ResultHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.af_game_1, container, false);
		initGame();
		initViews();
		startNextRound();
		return rootView;
	}

	private void initGame() {
		imagePath = CommonAfrica.path_gameImages;
		targetAnswer = 0;
		turnCount = 1;
		levelAnswer = false;
	}

	private void initViews() {
		backgroundLayout = (RelativeLayout) rootView.findViewById(R.id.backgroundLayout);
		leftHome = (ImageView) rootView.findViewById(R.id.iv_pic_1);
		rightHome = (ImageView) rootView.findViewById(R.id.iv_pic_2);
		birdView = (ImageView) rootView.findViewById(R.id.iv_anim);
		wordView = (ImageView) rootView.findViewById(R.id.iv_title);
		// sidePairsRects: 0 and 1 the homes, 4 the bird, 5 the word bar.
		placeView(leftHome, 0);
		placeView(rightHome, 1);
		placeView(birdView, 4);
		placeView(wordView, 5);
		backgroundLayout.setBackgroundDrawable(CommonBitmap.drawableChange(imagePath, "bird_home_bg"));
		leftHome.setOnClickListener(this);
		rightHome.setOnClickListener(this);
	}

	private void placeView(View view, int index) {
		videoBiz.setViewPosition(view, index, ImageLayouts.sidePairsRects, scaleX, scaleY, 0, 0, 1);
	}

	/**
	 * Shows the round's two homes and its bird and asks the question; the right home is drawn
	 * anew each round.
	 */
	final void startNextRound() {
		roundDone = false;
		answer = BaseCommon.randData0ToN(1);
		leftHome.setImageDrawable(CommonBitmap.drawableChange(imagePath, "bird_home_" + turnCount + "_" + answer));
		rightHome.setImageDrawable(CommonBitmap.drawableChange(imagePath, "bird_home_" + turnCount + "_" + (1 - answer)));
		birdView.setImageDrawable(CommonBitmap.drawableChange(imagePath, "bird_home_bird_" + turnCount));
		birdView.setVisibility(View.VISIBLE);
		wordView.setImageDrawable(CommonBitmap.drawableChange(imagePath, "bird_home_word_" + turnCount));
		playSound(CommonAfrica.path_game + BaseCommon.mp3Path(context, "bird_home_question_" + turnCount + ".mp3"));
	}

	@Override
	public void onClick(View v) {
		if (levelAnswer || roundDone)
			return;
		// The home that answer names is the left one.
		boolean right = (v == leftHome) == (answer == 0);
		if (right) {
			roundDone = true;
			birdView.setVisibility(View.INVISIBLE);
			((ImageView) v).setImageDrawable(CommonBitmap.drawableChange(imagePath, "bird_home_" + turnCount + "_in"));
			MediaCommon.playEgGood(context);
			new Thread(new DelayRunnable(this)).start();
		} else {
			CommonAnimation.shakeAnimation(context, v);
			MediaCommon.playFuxiError(context);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		pausePlayer();
	}
}

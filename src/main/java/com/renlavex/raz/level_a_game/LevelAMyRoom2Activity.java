/*
 * Each item tap sets its own flag in heard and plays that item's sound, and the tap that completes
 * the set starts the ending. itemNames, positions, heard and the id list in onCreate are all read
 * by the same index, so they must keep one order and four entries.
 */
package com.renlavex.raz.level_a_game;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.R;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;

/**
 * My Room, part 2: four things in the room say their names when tapped; once all four have been
 * heard the good sound plays and the page closes 2.4 s later.
 */
public class LevelAMyRoom2Activity extends LevelASoundActivity implements View.OnClickListener {

	private String[] itemNames = { "bed", "lamp", "desk", "rug" };
	/** {宽, 高, x, y} */
	private int[][] positions = { { 360, 240, 120, 300 }, { 160, 260, 560, 120 }, { 320, 240, 800, 300 },
			{ 420, 140, 430, 560 } };
	/**
	 * Tapping the same item again only sets the same flag again, so what counts is how many
	 * different items have been tapped.
	 */
	private boolean[] heard = new boolean[4];
	/**
	 * Set once the ending starts; after that, item taps do nothing, so the good sound and the exit
	 * task run only once.
	 */
	private boolean ended = false;
	private String imagePath;
	Context context;
	private ImageView[] itemViews;
	private ImageView closeView;
	Handler handler = new LevelAMyRoom2Handler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_room_2);
		context = this;
		imagePath = ConstantEp.path_level_a_game + "images/";
		VideoBiz videoBiz = new VideoBiz();
		((RelativeLayout) findViewById(R.id.rl_root)).setBackgroundDrawable(CommonBitmap.drawableChange(imagePath,
				"my_room_2_bg"));
		int[] ids = { R.id.iv_answer_1, R.id.iv_answer_2, R.id.iv_answer_3, R.id.iv_answer_4 };
		itemViews = new ImageView[ids.length];
		for (int i = 0; i < ids.length; i++) {
			itemViews[i] = (ImageView) findViewById(ids[i]);
			// Row i of positions is laid out with the factors width / 1280f and height / 720f, for
			// example 1.5 and 1.5 on a 1920 × 1080 screen.
			videoBiz.setViewPosition(itemViews[i], i, positions, width / 1280f, height / 720f, 0, 0, 1);
			itemViews[i].setImageDrawable(CommonBitmap.drawableChange(imagePath, "my_room_2_" + itemNames[i]));
			itemViews[i].setOnClickListener(this);
		}
		closeView = (ImageView) findViewById(R.id.iv_close);
		closeView.setOnClickListener(this);
		playSound(ConstantEp.path_level_a_game + "my_room_2_prologue.mp3");
	}

	@Override
	public void onClick(View v) {
		// Checked before ended, so the close button still works while the ending runs.
		if (v == closeView) {
			finish();
			return;
		}
		for (int i = 0; i < itemViews.length; i++) {
			if (v == itemViews[i] && !ended) {
				heard[i] = true;
				CommonAnimation.startEnlargeAnimal(v);
				playSound(ConstantEp.path_level_a_game + "my_room_2_"
						+ itemNames[i] + ".mp3");
				// Example: with taps on bed, lamp, bed, desk, rug, the fifth tap (rug) is the
				// first one that finds all four flags set.
				if (allHeard()) {
					ended = true;
					MediaCommon.playEgGood(context);
					new Thread(new LevelAMyRoom2ExitTask(this)).start();
				}
			}
		}
	}

	private boolean allHeard() {
		for (int i = 0; i < heard.length; i++) {
			if (!heard[i])
				return false;
		}
		return true;
	}
}

package com.renlavex.raz.level_a_game;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.R;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEp;

/**
 * I Had A Little Hen, part 2: the hen's chores one picture at a time, each with its line of the
 * rhyme; tapping the picture turns to the next. After the last one the good sound plays, the good
 * screen opens and the page closes.
 */
public class LevelALittleHen2Activity extends LevelASoundActivity implements View.OnClickListener {

	private String[] pages = { "dishes", "clean", "flour", "bread" };
	private int page = -1;
	/** 翻页中，不接受点击 */
	private boolean turning = false;
	private String imagePath;
	Context context;
	private ImageView pictureView;
	private ImageView closeView;
	Handler handler = new LevelALittleHen2Handler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.little_hen_2);
		context = this;
		imagePath = ConstantEp.path_level_a_game + "images/";
		pictureView = (ImageView) findViewById(R.id.iv_anim);
		closeView = (ImageView) findViewById(R.id.iv_close);
		pictureView.setOnClickListener(this);
		closeView.setOnClickListener(this);
		nextStep();
	}

	/** 下一张图和它的那句儿歌；没有了就结束 */
	final void nextStep() {
		page++;
		if (page < pages.length) {
			pictureView.setImageDrawable(CommonBitmap.drawableChange(imagePath, "little_hen_2_" + pages[page]));
			playSound(ConstantEp.path_level_a_game + "little_hen_2_"
					+ pages[page] + ".mp3");
			turning = false;
		} else {
			new Thread(new LevelALittleHen2SequenceTask(this)).start();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == closeView) {
			finish();
		} else if (v == pictureView && !turning && page < pages.length) {
			turning = true;
			CommonAnimation.flopAnimation(context, pictureView);
			new Thread(new LevelALittleHen2DelayedMessageTask(this, 500, 0)).start();
		}
	}
}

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
import com.renlavex.raz.utils.MediaCommon;

/**
 * The Big Cat, part 1: the big cat sleeps and the hand points at it; tapping it wakes it up with
 * a "meow". The good sound plays, the good screen opens half a second later and the page closes
 * two seconds after that.
 */
public class LevelABigCat1Activity extends LevelASoundActivity implements View.OnClickListener {

	/** 猫的图片所在的文件夹 */
	String catBitmap;
	/** 0 睡着，1 醒了 */
	String[] catFrames = { "big_cat_sleep", "big_cat_awake" };
	Context context;
	ImageView catImage;
	private ImageView shouView;
	private ImageView closeView;
	private boolean woken = false;
	Handler handler = new BigCatHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.big_cat_1);
		context = this;
		catBitmap = ConstantEp.path_level_a_game + "images/";
		catImage = (ImageView) findViewById(R.id.iv_cat);
		shouView = (ImageView) findViewById(R.id.iv_shou);
		closeView = (ImageView) findViewById(R.id.iv_close);
		catImage.setImageDrawable(CommonBitmap.drawableChange(catBitmap, catFrames[0]));
		CommonAnimation.startShouAnimation(shouView);
		catImage.setOnClickListener(this);
		shouView.setOnClickListener(this);
		closeView.setOnClickListener(this);
		playSound(ConstantEp.path_level_a_game + "big_cat_prologue.mp3");
	}

	@Override
	public void onClick(View v) {
		if (v == closeView) {
			finish();
		} else if ((v == catImage || v == shouView) && !woken) {
			woken = true;
			CommonAnimation.stopShouAnimation(shouView);
			shouView.setVisibility(View.GONE);
			playSound(ConstantEp.path_level_a_game + "big_cat_meow.mp3");
			new Thread(new BigCatDelayTask(this, 0, 300)).start();
			MediaCommon.playEgGood(context);
			new Thread(new BigCatDelayTask(this, 1, 2000)).start();
		}
	}
}

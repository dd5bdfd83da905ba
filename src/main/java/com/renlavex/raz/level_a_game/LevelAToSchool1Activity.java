/*
 * showScene shows the picture scenes[scene] with the animated hand and opens taps. A tap on the
 * picture or the hand closes taps, hides the hand, plays the line and starts a delayed task
 * thread. nextStep moves scene on and shows the next picture, or starts the ending after the last
 * one.
 */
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
 * Carlos Goes To School, part 1: Carlos's way to school in four pictures; tapping the picture says
 * its line, and 3.3 s later the next picture comes. After the last one the good sound plays and
 * the page closes.
 */
public class LevelAToSchool1Activity extends LevelASoundActivity implements View.OnClickListener {

	private String[] scenes = { "home", "bus", "gate", "class" };
	/**
	 * Starts at 0 because onCreate shows the first picture directly.
	 */
	private int scene = 0;
	/** 这一张已经点过，等着换下一张 */
	private boolean waiting = false;
	private String imagePath;
	Context context;
	private ImageView sceneView;
	private ImageView shouView;
	private ImageView closeView;
	Handler handler = new LevelAToSchool1Handler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.to_school_1);
		context = this;
		imagePath = ConstantEp.path_level_a_game + "images/";
		sceneView = (ImageView) findViewById(R.id.iv_anim);
		shouView = (ImageView) findViewById(R.id.iv_shou);
		closeView = (ImageView) findViewById(R.id.iv_close);
		sceneView.setOnClickListener(this);
		shouView.setOnClickListener(this);
		closeView.setOnClickListener(this);
		showScene();
	}

	private void showScene() {
		sceneView.setImageDrawable(CommonBitmap.drawableChange(imagePath, "to_school_" + scenes[scene]));
		shouView.setVisibility(View.VISIBLE);
		CommonAnimation.startShouAnimation(shouView);
		// This is the only place where taps reopen.
		waiting = false;
	}

	/** 下一张；四张都看完就结束 */
	final void nextStep() {
		scene++;
		// With four scenes, the fourth call makes scene 4 and starts the ending instead.
		if (scene < scenes.length) {
			showScene();
		} else {
			new Thread(new ToSchoolStartTask(this)).start();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == closeView) {
			finish();
		} else if ((v == sceneView || v == shouView) && !waiting && scene < scenes.length) {
			waiting = true;
			// The hand stops and stays hidden until showScene brings it back for the next picture.
			CommonAnimation.stopShouAnimation(shouView);
			shouView.setVisibility(View.INVISIBLE);
			playSound(ConstantEp.path_level_a_game + "to_school_"
					+ scenes[scene] + ".mp3");
			new Thread(new LevelAToSchool1DelayedTask(this)).start();
		}
	}
}

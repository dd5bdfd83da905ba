/*
 * Shows a success screen: it sets background images, plays a ten-frame animation, plays a sound
 * once and starts a DelayedJumpTask on a new thread. The level from the launching intent is kept
 * in a field. The handler, the player listeners and the task each receive this activity.
 */
package com.renlavex.raz;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.widgets.FrameAnimation;

public class SuccessSayitActivity extends BaseActivity {
	private RelativeLayout rootLayout;
	private ImageView animationView,decorImage;
	private FrameAnimation frameAnimator;
	
	Context context;
	private int level = 0;
	
	private int[] frameIds;
	
	Handler handler = new SuccessSayitHandler(this);
	
	private void readLevel(){
		context = this;
		// Defaults to 0 when the intent carries no level extra.
		level = getIntent().getIntExtra("level", 0);
	}
	
	private void loadFrameIds(){
		// Frames play in array order, gq1 first and gq10 last.
		frameIds = new int[10];
		
		frameIds[0] = R.drawable.gq1;
		frameIds[1] = R.drawable.gq2;
		frameIds[2] = R.drawable.gq3;
		frameIds[3] = R.drawable.gq4;
		frameIds[4] = R.drawable.gq5;
		frameIds[5] = R.drawable.gq6;
		frameIds[6] = R.drawable.gq7;
		frameIds[7] = R.drawable.gq8;
		frameIds[8] = R.drawable.gq9;
		frameIds[9] = R.drawable.gq10;
		
	}
	
	private void startBackgroundTask(){
		Thread thread = new Thread(new DelayedJumpTask(this));
		thread.start();
	}
	
	private void playSound(){
		try {
			// Any exception while creating or starting the player is printed, and onCreate carries
			// on without sound.
			player = MediaPlayer.create(this, R.raw.select_return_and_replay);
			player.setLooping(false);
			player.start();
			player.setOnCompletionListener(new SuccessSayitCompletionListener(this));
			player.setOnErrorListener(new SuccessSayitErrorListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	MediaPlayer player;
	
	/** --------------------- OnCreate --------------------- */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_success_sayit);
		
		// readLevel also sets context, so it must run before the CommonBitmap calls that use it.
		readLevel();
		rootLayout = (RelativeLayout)findViewById(R.id.background);
		CommonBitmap.changeDrawable(context, rootLayout, R.drawable.beijing1);
		animationView = (ImageView)findViewById(R.id.frame_animation);
		decorImage = (ImageView)findViewById(R.id.animation_bg);
		CommonBitmap.changeDrawable(context, decorImage, R.drawable.gq_bg);
		animationView.setVisibility(View.VISIBLE);
		loadFrameIds();
		try {
			// A failure to build or play the animation is swallowed so that the sound and the
			// background task still start.
			frameAnimator = new FrameAnimation(context, animationView, frameIds, 200, true);
			frameAnimator.play(1);
		} catch (Exception e) {
			
		}
		playSound();
		startBackgroundTask();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}
}

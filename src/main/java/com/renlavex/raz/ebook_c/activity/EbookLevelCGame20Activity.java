/*
 * Walks through eight nested places, from a room out to the world, with one sentence each.
 * onCreate calls init, which sets the scaling and paths and plays the guide audio with a
 * completion listener. It then calls initViews, which positions the sentence bar and buttons and
 * calls showNextPlace for the first place. showNextPlace draws the current and next backgrounds,
 * puts the tappable place button at its spot for this index and shows the sentence. Tapping that
 * button hides it, runs the zoom between the two backgrounds and starts postDelayedNext; once
 * placeIndex reaches 8, showNextPlace opens the finish screen instead.
 */
package com.renlavex.raz.ebook_c.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.AnimationBiz;
import com.renlavex.raz.biz.MediaPlayerBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEp;

public class EbookLevelCGame20Activity extends BaseActivity implements View.OnClickListener{
	private Context context;
	private VideoBiz videoBiz;

	private float scaleX = 1.0f;
	private float scaleY = 1.0f;

	private MediaPlayer mediaPlayer;

	private ImageView backButton;
	private ImageView replayButton;
	private ImageView placeButton;
	private ImageView nextBg;
	/**
	 * Two stacked image layers: currentBg shows the place for placeIndex, and nextBg holds the one
	 * after it for the transition.
	 */
	ImageView currentBg;

	private TextView sentenceText;
    private RelativeLayout rootLayout;
    
	String basePath;
	private String imagesPath;

	/**
	 * Index of the place on screen, from 0 to 7, shared by placeNames, sentences, the background
	 * image numbers and the button position.
	 */
	int placeIndex = 0;
	/**
	 * Eight entries that match sentences by index; showNextPlace treats index 8 as the end.
	 */
	String[] placeNames = new String[]{"room","house","street","city","state","country","world","home"};
	private String[] sentences = new String[]{
			"This is a room.",
			"The room is in a house.",
			"The house is on a street.",
			"The street is in a city.",
			"The city is in a state.",
			"The state is in a country.",
			"The country is in a world.",
			"The world is the place we called home."};

	Handler handler = new EbookLevelCGame20Handler(this);

	

	private void init() {
		context = this;
		// For a 1280x800 screen these come out as 1.0 and about 1.11.
		scaleX = width / 1280f;
		scaleY = height / 720f;
		videoBiz = new VideoBiz();
		placeIndex = 0;
		basePath = ConstantEp.path_ebook_levelc;
		imagesPath = ConstantEp.path_ebook_levelc + "images/";

		playSound(basePath
				+ "level_c_20_guide_language" + ".mp3", true);		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ebook_c_game20);
		init();
		// The order matters, because initViews positions views with the videoBiz and scales that
		// init sets.
		initViews();
	}

	private void postDelayedNext(long delayMillis, int what){
		// Each call starts its own thread and gives the task this activity, the delay and the
		// message code.
		Thread thread = new Thread(new EbookLevelCGame20DelayedMessageTask(this, delayMillis, what));
		thread.start();
	}

	private void positionView(View view, int index){
		// Entries 0 to 7 of rectSetBd place the button for each place, and entry 8 holds the
		// sentence bar.
		videoBiz.setViewPosition(view, index, ViewLayoutTables.rectSetBd, scaleX, scaleY, 0, 0, 1);
	}

	void playSound(String path, boolean listener){
		try {
			// The returned player is kept as the one to release later; failures are caught and
			// printed.
			mediaPlayer = MediaPlayerBiz.playSoundMusic(path, mediaPlayer);
			if(listener)
				mediaPlayer.setOnCompletionListener(new EbookLevelCGame20CompletionListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews(){
		rootLayout = (RelativeLayout)findViewById(R.id.layout_root);
		nextBg = (ImageView)findViewById(R.id.ebook_c_game20_image_next_bg);
		currentBg = (ImageView)findViewById(R.id.ebook_c_game20_image_current_bg);
		backButton = (ImageView)findViewById(R.id.imageview_back);
		videoBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);
		replayButton = (ImageView)findViewById(R.id.imageview_replay);
		videoBiz.setViewPositionNoSuoxiao(replayButton, 11, ViewLayoutTables.rectSetUpperS, scaleX, scaleY);
		placeButton = (ImageView)findViewById(R.id.ebook_c_game20_imageview_house);
		sentenceText = (android.widget.TextView)findViewById(R.id.textview_sentence);
		
		positionView(sentenceText, 8);
		sentenceText.setGravity(Gravity.CENTER);
		
		StringBiz.setTextPaint(sentenceText);
		sentenceText.setBackgroundColor(getResources().getColor(R.color.ebook_c_game19_background));

		backButton.setOnClickListener(this);
		replayButton.setOnClickListener(this);
		placeButton.setOnClickListener(this);

		showNextPlace();
	}

	final void showNextPlace(){
		if(placeIndex < 8){
			// Clearing both layers first drops any animation left from the last transition before
			// the images change.
			currentBg.clearAnimation();
			nextBg.clearAnimation();
			// Background images are numbered from 1, so placeIndex 6 loads place_bg_7 here and
			// place_bg_8 as the next layer.
			currentBg.setBackgroundDrawable(CommonBitmap.drawableChange(imagesPath, "place_bg_" + (placeIndex + 1)));
			// The last place, index 7, has no following image, so nextBg keeps the image it
			// already has.
			if(placeIndex < 7)
				nextBg.setBackgroundDrawable(CommonBitmap.drawableChange(imagesPath, "place_bg_" + (placeIndex + 2)));

			positionView(placeButton, placeIndex);
			placeButton.setVisibility(View.VISIBLE);
			CommonAnimation.startShouAnimation(placeButton);

			AnimationBiz.attributeScaleAnimation2(currentBg, 1f, 1.2f, 0);

			sentenceText.setText(sentences[placeIndex]);

			// Place 0 plays no clip here because init has already started the guide audio.
			if(placeIndex != 0)
				playSound(basePath
						+ "place_" + placeNames[placeIndex] + ".mp3", false);	
		}else{
			// A fixed level extra goes to the finish screen, and then this activity closes.
			startActivity(new Intent(context, EbookFinishActivity.class).putExtra("level", 802));
			finish();
		}
	}

	private void releaseMediaPlayer(){
		if(mediaPlayer != null){
			mediaPlayer.release();
			// Nulling the field stops a second release of the same player.
			mediaPlayer = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseMediaPlayer();
	}

	@Override
	public void onClick(View v) {
		if(v == backButton){
			finish();
		}else if(v == placeButton){
			placeButton.clearAnimation();
			// A view set to GONE takes no taps, so the button cannot fire twice during the
			// transition.
			placeButton.setVisibility(View.GONE);
			// zoom out of the current place while the next one grows in
			if(placeIndex < 7){
				AnimationBiz.attributeSet(currentBg, 1000);
				AnimationBiz.attributeScaleAnimation2(nextBg, 1f, 1.2f, 1000);
			}
			// The 1100 ms wait runs 100 ms past the 1000 ms animations; on the last place no
			// animation runs and only the wait remains.
			postDelayedNext(1100, 0);	
		}
		else if(v == replayButton){
			// The bound keeps the index within placeNames after the final place.
			if(placeIndex < 8)
				playSound(basePath
						+ "place_" + placeNames[placeIndex] + ".mp3", false);
		}
	}

}

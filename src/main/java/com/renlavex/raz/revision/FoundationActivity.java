/*
 * Presents the foundation course map: nineteen buttons (fifteen numbered levels and four quizzes
 * spread over four islands), fifteen letter badges and fifteen lock overlays, all scaled from a
 * 1280x720 layout. A click maps each button to a level, an island and a position, and passes them
 * to enterLevel. enterLevel requires login outside island 1, then either starts a resource
 * download or opens the level or quiz screen. A download request is kept in the pending fields and
 * replayed when an EventBus DialogFinishState arrives. onResume loads purchase flags into the lock
 * overlays, and refreshLetterImages reskins the letters from cached progress.
 */
package com.renlavex.raz.revision;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.GameBoxActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.activity_starBase.LevelGameActivity;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.ClickImageView;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.LayoutOffsets;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.mall.MallNewDetailActivity;
import com.renlavex.raz.state.DialogFinishState;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FoundationActivity extends BaseActivity implements View.OnClickListener{
	
	RelativeLayout rootLayout;
	private ImageView backButton;
	private ImageView gameBoxButton;
	
	private ClickImageView levelButton1;
	private ClickImageView levelButton2;
	private ClickImageView levelButton3;	
	private ClickImageView quizButton1;
	
	private ClickImageView levelButton4;
	private ClickImageView levelButton5;
	private ClickImageView levelButton6;	
	private ClickImageView quizButton2;
	
	private ClickImageView levelButton7;
	private ClickImageView levelButton8;
	private ClickImageView levelButton9;
	private ClickImageView levelButton10;	
	private ClickImageView quizButton3;
	
	private ClickImageView levelButton11;
	private ClickImageView levelButton12;
	private ClickImageView levelButton13;
	private ClickImageView levelButton14;
	private ClickImageView levelButton15;	
	private ClickImageView quizButton4;
	
	
	private ImageView letterImage1;
	private ImageView letterImage2;
	private ImageView letterImage3;
	private ImageView letterImage4;	
	private ImageView letterImage5;
	private ImageView letterImage6;
	private ImageView letterImage7;
	private ImageView letterImage8;	
	private ImageView letterImage9;
	private ImageView letterImage10;	
	private ImageView letterImage11;
	private ImageView letterImage12;
	private ImageView letterImage13;	
	private ImageView letterImage14;
	private ImageView letterImage15;
	
	
	private ImageView lockImage1;
	private ImageView lockImage2;
	private ImageView lockImage3;
	private ImageView lockImage4;	
	private ImageView lockImage5;
	private ImageView lockImage6;
	private ImageView lockImage7;
	private ImageView lockImage8;	
	private ImageView lockImage9;
	private ImageView lockImage10;	
	private ImageView lockImage11;
	private ImageView lockImage12;
	private ImageView lockImage13;
	private ImageView lockImage14;	
	private ImageView lockImage15;

	/**
	 * Each array gathers its numbered fields in order, so position i can drive loops over
	 * positioning, images and visibility.
	 */
	private ImageView[] lockImages;
	private ClickImageView[] levelButtons;
	private ImageView[] letterImages;
	/**
	 * Filled by refreshLetterImages and indexed like levelButtons (0-18), not like letterImages.
	 */
	private boolean[] levelUnlocked;
	String basicVideo;
	
	private VideoBiz videoBiz;
	/**
	 * Ratios of the screen size to the 1280x720 design, for example 1.5 on a 1920x1080 screen.
	 * They stay 1.0 until init runs, so all positioning must come after init.
	 */
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	Context context;
	
	/**
	 * Built on the creating thread's looper with this activity. onDestroy empties its queue.
	 */
	FoundationHandler handler;
	
	MediaPlayer mediaPlayer = null; 
	
	/**
	 * Shares positions with levelButtons, so position 7 (the second quiz) is logged as "Quiz2".
	 */
	private String[] levelIds = { "1", "2", "3", "Quiz1", "4", "5", "6", "Quiz2", "7", "8", "9", "10", "Quiz3", "11", "12", "13", "14", "15", "Quiz4" };
	/**
	 * Button image names by button position. initLevelButtons prefixes them with "basic_".
	 */
	private String[] basicImageNames = {
			"level_1", "level_2", "level_3", "quiz_1",
			"level_4", "level_5", "level_6", "quiz_2",
			"level_7", "level_8", "level_9", "level_10",
			"quiz_3", "level_11", "level_12", "level_13",
			"level_14", "level_15", "quiz_4",
	};	
	
	/**
	 * One suffix per letter badge, indexed by letter position 0-14, which skips the quiz slots
	 * that button positions include.
	 */
	private String[] letterSuffixes = { "n", "a", "p", "m", "s", "t", "o", "d", "ad_an", "e", "h", "ot_op", "f", "g", "et_en" };	
	
	/**
	 * Must run before initViews, because positioning reads the scale factors and image lookup
	 * reads context.
	 */
	private void init() {
		context = this;
		scaleX = (float) width / 1280.0f;
		scaleY = (float) height / 720.0f;
		
		videoBiz = new VideoBiz();		
		handler = new FoundationHandler(this,Looper.myLooper());
		// Needed to receive DialogFinishState. It is paired with the unregister at the end of
		// onDestroy.
		EventBus.getDefault().register(this);
	}
	
	/**
	 * Reloaded from the cache on every onResume. group1, group2 and group3 are checked for islands
	 * 2, 3 and 4 respectively.
	 */
	private boolean allBought = false;
	private boolean group1Bought = false;
	private boolean group2Bought = false;
	private boolean group3Bought = false;
	/**
	 * -1 means no request is waiting for a download. onEventMainThread tests only pendingIndex
	 * before replaying.
	 */
	private int pendingLevel = -1;
	private int pendingIsland = -1;
	private int pendingIndex = -1;
	
	/**
	 * Entry point for every level and quiz button and for replays after a download. Any exception
	 * thrown here or in startLevelOrDownload is printed, and the click then ends without opening
	 * anything.
	 */
	private void enterLevel(int level, int island, int index){
		try {
			// Island 1 can be played without logging in. Any other island shows the login dialog
			// and stops.
			if(!User.isLogin(context) && island != 1) {
				new DialogBiz().gotoLogin(context);
				return;
			}
			// the purchase state is checked but never blocks entering a level
			boolean needBuy = false;
			if(!allBought){
				if(island == 2){
					if(!group1Bought){
					}
				}else if(island == 3){
					if(!group2Bought){
					}
				}else if(island == 4){
					if(!group3Bought){
					}
				}
	
			}
			if(needBuy){
				((Activity)context).startActivityForResult(new Intent(context, MallNewDetailActivity.class)
						.putExtra("url", "https://shop.example/raz/mall/special?product_id=3510000")
						.putExtra("product_id", "")
						.putExtra("isShopIn", false)
						.putExtra("isEntity", false), 1);
			}else {
				// Both the video id and the value id of the island decide whether its resources
				// still have to be fetched before play.
				String cid = ActivityBiz.basicIslandMp4(island);
				String valueId = ActivityBiz.basicIslandValue(island);
				boolean isNeedLoad = new BaseCommon().isNeedLoad(valueId, cid);
				startLevelOrDownload(isNeedLoad, level, island, index);	
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Slots in foundationViews are laid out as 0-18 for the buttons, 19-33 for the letters and 34
	 * for the root layout.
	 */
	private void positionView(View view, int id) {
		videoBiz.setViewPosition(view, id, LayoutOffsets.foundationViews, scaleX, scaleY, 0, 0, 1.0f);
	}
	
	/**
	 * Lock overlays use their own table, foundationLocks, with slots 0-14.
	 */
	private void positionIslandView(View view, int id) {
		videoBiz.setViewPosition(view, id, LayoutOffsets.foundationLocks, scaleX, scaleY, 0, 0, 1.0f);
	}
	/**
	 * A true flag hides the overlay and a false flag shows it.
	 */
	private void setLockVisible(boolean isBuy, int i){
		if(isBuy){
			lockImages[i].setVisibility(View.GONE);
		}else {
			lockImages[i].setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Either queues a resource download or launches the game. The island must be 1-4, since it
	 * indexes the four download ids.
	 */
	private void startLevelOrDownload(boolean isNeedLoad, int level, int island, int index) {
		if (isNeedLoad) {
			// Saved so the DialogFinishState handler can call enterLevel again, which rechecks
			// isNeedLoad before launching.
			pendingLevel = level;
			pendingIsland = island;
			pendingIndex = index;
			String[] resId = {
					"raz01",
					"raz02",
					"raz03",
					"raz04",
			};
			
			// Island numbers are 1-based while the lookups are 0-based, so island 3 uses
			// downBasicInfo(2) and "raz03".
			String downBasicInfo = ActivityBiz.downBasicInfo(island - 1);
			String downBasicId = resId[island - 1];
			
			new DialogBiz().downloadResToSd(context,commonPath,downBasicInfo,downBasicId);
			
		} else {
			// Analytics take the button's label from levelIds, for example index 13 gives "11".
			if (index < levelIds.length) {
				EventTracker.logEventWithValue(context, "BasicPlay", levelIds[index]);
				EventTracker.trackCustomEvent(4);
			}
			// Level -1 marks a quiz. The quiz screen class is looked up per island, and a null
			// result means nothing opens.
			if(level == -1){
				Class<?> clazz = CommonUtil.classesQuizView(island);
				if(clazz != null){
					startActivity(new Intent(context, clazz));
				}
			}else {
				startActivity(new Intent(context, LevelGameActivity.class)
				.putExtra("level", level)
				.putExtra("island", island));	
			}
		}
	}
	
	/**
	 * Looks up every view, builds the lock array, then positions and wires the views.
	 */
	private void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.rl_main);
		backButton = (ImageView) findViewById(R.id.foundation_back_button);
		gameBoxButton = (ImageView) findViewById(R.id.bntGameBox);
		levelButton1 = (ClickImageView) findViewById(R.id.levelButton1);
		levelButton2 = (ClickImageView) findViewById(R.id.levelButton2);
		levelButton3 = (ClickImageView) findViewById(R.id.levelButton3);
		quizButton1 = (ClickImageView) findViewById(R.id.quizButton1);
		
		levelButton4 = (ClickImageView) findViewById(R.id.levelButton4);
		levelButton5 = (ClickImageView) findViewById(R.id.levelButton5);
		levelButton6 = (ClickImageView) findViewById(R.id.levelButton6);
		quizButton2 = (ClickImageView) findViewById(R.id.quizButton2);
		
		levelButton7 = (ClickImageView) findViewById(R.id.levelButton7);
		levelButton8 = (ClickImageView) findViewById(R.id.levelButton8);
		levelButton9 = (ClickImageView) findViewById(R.id.levelButton9);	
		levelButton10 = (ClickImageView) findViewById(R.id.levelButton10);
		quizButton3 = (ClickImageView) findViewById(R.id.quizButton3);
		levelButton11 = (ClickImageView) findViewById(R.id.levelButton11);
		
		levelButton12 = (ClickImageView) findViewById(R.id.levelButton12);
		levelButton13 = (ClickImageView) findViewById(R.id.levelButton13);
		levelButton14 = (ClickImageView) findViewById(R.id.levelButton14);
		levelButton15 = (ClickImageView) findViewById(R.id.levelButton15);
		quizButton4 = (ClickImageView) findViewById(R.id.quizButton4);
		
		letterImage1 = (ImageView) findViewById(R.id.letterImage1);
		letterImage2 = (ImageView) findViewById(R.id.letterImage2);
		letterImage3 = (ImageView) findViewById(R.id.letterImage3);
		letterImage4 = (ImageView) findViewById(R.id.letterImage4);
		letterImage5 = (ImageView) findViewById(R.id.letterImage5);
		letterImage6 = (ImageView) findViewById(R.id.letterImage6);
		letterImage7 = (ImageView) findViewById(R.id.letterImage7);
		letterImage8 = (ImageView) findViewById(R.id.letterImage8);
		letterImage9 = (ImageView) findViewById(R.id.letterImage9);
		letterImage10 = (ImageView) findViewById(R.id.letterImage10);
		letterImage11 = (ImageView) findViewById(R.id.letterImage11);
		letterImage12 = (ImageView) findViewById(R.id.letterImage12);
		letterImage13 = (ImageView) findViewById(R.id.letterImage13);
		letterImage14 = (ImageView) findViewById(R.id.letterImage14);
		letterImage15 = (ImageView) findViewById(R.id.letterImage15);
		
		lockImage1 = (ImageView) findViewById(R.id.lockImage1);
		lockImage2 = (ImageView) findViewById(R.id.lockImage2);
		lockImage3 = (ImageView) findViewById(R.id.lockImage3);
		lockImage4 = (ImageView) findViewById(R.id.lockImage4);
		lockImage5 = (ImageView) findViewById(R.id.lockImage5);
		lockImage6 = (ImageView) findViewById(R.id.lockImage6);
		lockImage7 = (ImageView) findViewById(R.id.lockImage7);
		lockImage8 = (ImageView) findViewById(R.id.lockImage8);
		lockImage9 = (ImageView) findViewById(R.id.lockImage9);
		lockImage10 = (ImageView) findViewById(R.id.lockImage10);
		lockImage11 = (ImageView) findViewById(R.id.lockImage11);
		lockImage12 = (ImageView) findViewById(R.id.lockImage12);
		lockImage13 = (ImageView) findViewById(R.id.lockImage13);
		lockImage14 = (ImageView) findViewById(R.id.lockImage14);
		lockImage15 = (ImageView) findViewById(R.id.lockImage15);
		
		// Slot i holds lockImage(i+1) and is placed from foundationLocks entry i.
		lockImages = new ImageView[15];
		lockImages[0] = lockImage1;
		lockImages[1] = lockImage2;
		lockImages[2] = lockImage3;
		lockImages[3] = lockImage4;
		lockImages[4] = lockImage5;
		lockImages[5] = lockImage6;
		lockImages[6] = lockImage7;
		lockImages[7] = lockImage8;
		lockImages[8] = lockImage9;
		lockImages[9] = lockImage10;
		lockImages[10] = lockImage11;
		lockImages[11] = lockImage12;
		lockImages[12] = lockImage13;
		lockImages[13] = lockImage14;
		lockImages[14] = lockImage15;
		
		
		for(int i=0; i<lockImages.length; i++){
			positionIslandView(lockImages[i], i);
		}
		
		// Buttons and letters are wired before loadBasicData starts its thread.
		// refreshLetterImages also skips work while either array is still null.
		initLevelButtons();
		initLetterImages();
		loadBasicData();
		
		// The back and game box buttons use slots 0 and 15 of a different table, rectSetUpperZ,
		// and are not part of foundationViews.
		new VideoBiz().setViewPosition(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY, 0, 0, 1.0f);
		new VideoBiz().setViewPosition(gameBoxButton, 15, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY, 0, 0, 1.0f);
		backButton.setOnClickListener(this);
		gameBoxButton.setOnClickListener(this);
		
		// The root layout takes the last foundationViews slot, 34.
		positionView(rootLayout, 34);
	}
	
	private void initLetterImages(){
		letterImages = new ImageView[15];
		letterImages[0] = letterImage1;
		letterImages[1] = letterImage2;
		letterImages[2] = letterImage3;
		letterImages[3] = letterImage4;
		letterImages[4] = letterImage5;
		letterImages[5] = letterImage6;
		letterImages[6] = letterImage7;
		letterImages[7] = letterImage8;
		letterImages[8] = letterImage9;
		letterImages[9] = letterImage10;
		letterImages[10] = letterImage11;
		letterImages[11] = letterImage12;
		letterImages[12] = letterImage13;
		letterImages[13] = letterImage14;
		letterImages[14] = letterImage15;
		for(int i=0; i<letterImages.length; i++){
			// Letter i takes slot i+19, so letterImage1 lands on 19 and letterImage15 on 33.
			positionView(letterImages[i], i+19);
		}		
	}
	
	private void initLevelButtons() {
		// Quizzes sit after their island's levels, so the islands occupy positions 0-3, 4-7, 8-12
		// and 13-18. The same positions index levelIds and basicImageNames.
		levelButtons = new ClickImageView[19];
		levelButtons[0] = levelButton1;
		levelButtons[1] = levelButton2;
		levelButtons[2] = levelButton3;
		levelButtons[3] = quizButton1;
		levelButtons[4] = levelButton4;
		levelButtons[5] = levelButton5;
		levelButtons[6] = levelButton6;
		levelButtons[7] = quizButton2;
		levelButtons[8] = levelButton7;
		levelButtons[9] = levelButton8;
		levelButtons[10] = levelButton9;
		levelButtons[11] = levelButton10;
		levelButtons[12] = quizButton3;
		levelButtons[13] = levelButton11;
		levelButtons[14] = levelButton12;
		levelButtons[15] = levelButton13;
		levelButtons[16] = levelButton14;
		levelButtons[17] = levelButton15;
		levelButtons[18] = quizButton4;
		for (int i = 0; i < levelButtons.length; i++) {
			levelButtons[i].setOnClickListener(this);
			// Each button's image comes from its name in basicImageNames, for example position 3
			// resolves "basic_quiz_1".
			int imgId = new BaseCommon().getImageId(context, "basic_"+basicImageNames[i]);
			levelButtons[i].setImageResource(imgId);
			positionView(levelButtons[i], i);
		}
	}
	/**
	 * Each branch passes the button's fixed level, island and array position. Quiz buttons pass
	 * level -1.
	 */
	@Override
	public void onClick(View v) {
		if (v == backButton) {
			this.finish();
		} else if (v == levelButton1) {
			int level = 1;
			int island = 1;
			int index = 0;
			enterLevel(level, island, index);
		} else if (v == levelButton2) {
			int level = 2;
			int island = 1;
			int index = 1;
			enterLevel(level, island, index);
		} else if (v == levelButton3) {
			int level = 3;
			int island = 1;
			int index = 2;
			enterLevel(level, island, index);
		} else if (v == quizButton1) {
			int level = -1;
			int island = 1;
			int index = 3;
			enterLevel(level, island, index);
		}else if (v == levelButton4) {
			int level = 4;
			int island = 2;
			int index = 4;
			enterLevel(level, island, index);
		} else if (v == levelButton5) {
			int level = 5;
			int island = 2;
			int index = 5;
			enterLevel(level, island, index);
		} else if (v == levelButton6) {
			int level = 6;
			int island = 2;
			int index = 6;
			enterLevel(level, island, index);
		} else if (v == quizButton2) {
			int level = -1;
			int island = 2;
			int index = 7;
			enterLevel(level, island, index);
		} else if (v == levelButton7) {
			int level = 7;
			int island = 3;
			int index = 8;
			enterLevel(level, island, index);
		} else if (v == levelButton8) {
			int level = 8;
			int island = 3;
			int index = 9;
			enterLevel(level, island, index);
		} else if (v == levelButton9) {
			int level = 9;
			int island = 3;
			int index = 10;
			enterLevel(level, island, index);
		} else if (v == levelButton10) {
			int level = 10;
			int island = 3;
			int index = 11;
			enterLevel(level, island, index);
		} else if (v == quizButton3) {
			int level = -1;
			int island = 3;
			int index = 12;
			enterLevel(level, island, index);
		}else if (v == levelButton11) {
			int level = 11;
			int island = 4;
			int index = 13;
			enterLevel(level, island, index);
		} else if (v == levelButton12) {
			int level = 12;
			int island = 4;
			int index = 14;
			enterLevel(level, island, index);
		} else if (v == levelButton13) {
			int level = 13;
			int island = 4;
			int index = 15;
			enterLevel(level, island, index);
		} else if (v == levelButton14) {
			int level = 14;
			int island = 4;
			int index = 16;
			enterLevel(level, island, index);
		} else if (v == levelButton15) {
			int level = 15;
			int island = 4;
			int index = 17;
			enterLevel(level, island, index);
		} else if (v == quizButton4) {
			int level = -1;
			int island = 4;
			int index = 18;
			enterLevel(level, island, index);
		} else if(v == gameBoxButton){
			startActivity(new Intent(context, GameBoxActivity.class).putExtra("isPlay", true));
		}
	}
	
	private void loadBasicData() {
		
		// The runnable gets this activity and runs off the UI thread.
		new Thread(new SetBackgroundRunnable(this)).start();
		
		
	}
	
	private void startBuyStatusRefresh(){
		
		new Thread(new PlayMusicRunnable(this)).start();
		
	}
	
	/**
	 * Reloads the cached progress string and turns it into per-button unlock flags. Each non-quiz
	 * button's letter then gets either the "sel" or the "del" skin. It is package-private and
	 * final, so other classes in this package can call it.
	 */
	final void refreshLetterImages(){
		
		basicVideo = new CacheSp().spGetBasicVideo(context);
		levelUnlocked = CommonUtil.foundationLevel(basicVideo);
		if(levelButtons != null){
			for (int i = 0; i < levelButtons.length; i++) {
				// If the flag array is shorter than nineteen, the later letters keep their current
				// image.
				if(i < levelUnlocked.length){
					String desSkin = "";
					if(!levelUnlocked[i]){
						desSkin = "basic_letter_del_";
					}else{
						desSkin = "basic_letter_sel_";
					}
					// quiz buttons have no letter image
					if(i != 3 && i != 7 && i != 12 && i != 18){
						// Converts a button position to a letter position by subtracting the
						// number of quizzes before it. Position 9 (levelButton8) gives 9-2=7,
						// whose suffix is "d". A locked level therefore shows
						// "basic_letter_del_d". The final else covers only positions 0-2.
						int j = -1;
						if(i > 3 && i < 7){
							j = i-1;
						}else if(i > 7 && i < 12){
							j = i-2;
						}else if(i > 12 && i <18){
							j = i-3;
						}else{
							j = i;
						}
						
						if(letterImages != null){
							letterImages[j].setImageResource(new BaseCommon().getImageId(context, desSkin+letterSuffixes[j]));
						}
					}
				}
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before init and initViews, because initViews finds its views in
		// it.
		setContentView(R.layout.activity_foundation);
		init();
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		try {
			releaseMusic();
			if (levelButtons != null) {
				for (int i = 0; i < levelButtons.length; i++) {
					// Passing resource 0 clears each drawable, so the images are let go along with
					// the screen.
					levelButtons[i].setImageResource(0);
				}
			}
			if(letterImages != null){
				for (int i=0; i< letterImages.length; i++) {
					letterImages[i].setImageResource(0);
				}
			}
			gameBoxButton.setImageResource(0);
			rootLayout.setBackgroundDrawable(null);
			// A null token removes every queued callback and message, so none runs after the
			// activity is gone.
			handler.removeCallbacksAndMessages(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
		// Unregistering pairs with the register in init, so no further DialogFinishState events
		// reach this destroyed screen.
		EventBus.getDefault().unregister(this);
	}
	
	@Subscribe
	public void onEventMainThread(DialogFinishState status){
		if(status.getFinishStatus()){
			if(pendingIndex >= 0){
				enterLevel(pendingLevel, pendingIsland, pendingIndex);
			}
		}
	}
	
	/**
	 * Stops and releases the player, then nulls the field so repeated calls do nothing.
	 */
	private void releaseMusic(){
		try {
			if(mediaPlayer != null){
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Lets the screen sleep while the map is not in the foreground.
		getWindow().getDecorView().setKeepScreenOn(false);
		try {
			if(mediaPlayer != null){
				mediaPlayer.pause();
			}
			// The player is released on every pause, not only on destroy.
			releaseMusic();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		startBuyStatusRefresh();
		// Expects at least four flags: [0] for everything and [1]-[3] for the three groups.
		boolean[] area = new CacheSp().getBuyBasicStatus(context);
		allBought = area[0];
		group1Bought = area[1];
		group2Bought = area[2];
		group3Bought = area[3];
		// Lock ranges follow the island sizes: 0-3 use group1 (island 2's four buttons), 4-8 use
		// group2 (island 3's five) and 9-14 use group3 (island 4's six). For example, lock 6
		// follows group2Bought.
		for(int i=0; i<lockImages.length; i++){
			if(allBought){
				lockImages[i].setVisibility(View.GONE);
			}else {
				if(i<4){
					setLockVisible(group1Bought, i);
				}else if(i >= 4 && i < 9){
					setLockVisible(group2Bought, i);
				}else if(i >= 9){
					setLockVisible(group3Bought, i); 
				} 
			}
		}
	}
}

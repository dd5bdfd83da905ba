/*
 * Shows a reward screen where tapping a box reveals a random gold award and may unlock medals.
 * initData picks the amount, records it in shared preferences, parses level progress from the
 * cache and hands it to a background thread; initViews then lays out and hides the reward views. A
 * box click runs openBox, which starts the glow, plays the first coin effect through showState(1)
 * and starts a timer thread. showState(2) reveals the counter, and playGoldReward counts it up.
 * uploadMedals turns the cached level flags into medal ids and syncs them.
 */
package com.renlavex.raz.activity_medal;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.DisplayConfig;
import com.renlavex.raz.data.MedalManager;
import com.renlavex.raz.data.RiseNumberTextView;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.MyToast;
import com.renlavex.raz.widgets.FrameAnimation;

import java.util.ArrayList;
import java.util.List;

public class RandomGoldActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Set in initData. initViews passes it to both FrameAnimations, so initData must run first.
	 */
	Context appContext;
	private VideoBiz videoBiz;

	// 动态适配
	private float scaleX = 1.0f;
	/**
	 * Scale factors against a 1280x720 layout. For example, a 1920x1080 screen gives 1.5 on both
	 * axes.
	 */
	private float scaleY = 1.0f;
	private int effectDistance = 50;

	/**
	 * Stays false until the box is tapped. It is package-visible, so the helper classes built with
	 * this activity can read it.
	 */
	boolean boxOpened;
	/**
	 * The 20 is replaced in initData by BaseCommon.randDatax_n(20) before any animation uses it.
	 */
	int goldCount = 20;
	int goldKept = 5;
	/**
	 * Per-coin multiplier for the counter duration in playGoldReward.
	 */
	private int stepDelay = 30;
	private FrameAnimation coinEffectLeft;
	private FrameAnimation coinEffectRight;
	private int partCount = 1;
	private String uploadId = "";
	int level;
	int shortDelay = 1000;
	int longDelay = 1600;
	private String bookTag = "";

	/**
	 * The linear interpolator keeps the rotation speed constant through each cycle. The glow is
	 * made visible before the animation starts.
	 */
	private void startGlowAnimation() {
		Animation glowAnimation = AnimationUtils.loadAnimation(this,
				R.anim.glow_rotate);
		LinearInterpolator lin = new LinearInterpolator();
		glowAnimation.setInterpolator(lin);
		glowImage.setVisibility(View.VISIBLE);
		if (glowAnimation != null) {
			glowImage.startAnimation(glowAnimation);
		}
	}

	/**
	 * State 1 hides everything except the left coin effect and plays it once. State 2 shows the
	 * right effect, the coin and the counter, seeded with "5", and then starts the count-up. Any
	 * other value only clears the box animation.
	 */
	final void showState(int state) {
		boxImage.clearAnimation();
		if (state == 1) {
			boxImage.setVisibility(View.INVISIBLE);
			coinImageOne.setVisibility(View.VISIBLE);
			coinImageTwo.setVisibility(View.INVISIBLE);
			coinImageThree.setVisibility(View.INVISIBLE);
			riseNumberText.setVisibility(View.INVISIBLE);

			coinEffectLeft.play(1);
		} else if (state == 2) {
			boxImage.setVisibility(View.INVISIBLE);
			coinImageOne.setVisibility(View.INVISIBLE);
			coinImageTwo.setVisibility(View.VISIBLE);
			coinImageThree.setVisibility(View.VISIBLE);
			riseNumberText.setVisibility(View.VISIBLE);
			riseNumberText.setText(String.valueOf(5));
			coinEffectRight.play(1);
			playGoldReward();
		}
	}
	/**
	 * The task receives money, gold, blcok, which is a different order from this method's
	 * parameters.
	 */
	final void submitMedal(int money,boolean blcok,int gold) {
		new CoinModifyTask(this, money, gold, blcok).execute();
	}

	private ImageView coinImageOne;
	private ImageView coinImageTwo;
	private ImageView coinImageThree;
	private ImageView glowImage;
	ImageView boxImage;
	RiseNumberTextView riseNumberText;
	private RelativeLayout rootLayout;

	/**
	 * Needs videoBiz and the scale factors, so it is only valid after initData. The section
	 * selects an entry of DisplayConfig.randomGoldPositions.
	 */
	private void positionView(View v, int section) {
		videoBiz.setViewPositionNoSuoxiao(v, section,
				DisplayConfig.randomGoldPositions, scaleX, scaleY);
	}

	/**
	 * Checks the half-open range [l, e). For example, (0, 4) tests indexes 0 to 3. An empty range
	 * returns true, and e must not exceed the array length.
	 */
	private boolean allTrue(boolean[] levels, int l, int e) {
		boolean all = true;
		for (int i = l; i < e; i++) {
			if (!levels[i]) {
				all = false;
				break;
			}
		}
		return all;
	}

	private void initData() {
		appContext = this;

		MediaCommon.soundPoolInit(appContext);

		scaleX = (float) width / 1280;
		scaleY = (float) height / 720;

		videoBiz = new VideoBiz();

		// The starting intent must carry a "level" extra, or getExtras() yields nothing to read.
		level = getIntent().getExtras().getInt("level");

		boxOpened = false;

		goldCount = BaseCommon.randDatax_n(20);

		// The award is always added here. A logged-in user without a connection also gets it
		// through setAddCoin. A logged-in user with a connection instead triggers a profile fetch.
		CommonSharePreferences.setAddMyJinbi(appContext, goldCount);

		if (User.isLogin(appContext)
				&& !new MyToast().hasInternetConnection(appContext)) {
			CommonSharePreferences.setAddCoin(appContext, goldCount);
		}

		if (User.isLogin(appContext)
				&& new MyToast().hasInternetConnection(appContext)) {
			getProfile();
		}

		CacheSp cacheSp = new CacheSp();
		String basicInfo = cacheSp.spGetBasicVideo(appContext);
		// One flag per level, parsed from the cached basic-video string.
		boolean[] levelState = CommonUtil.foundationLevel(basicInfo);

		// The parsed flags and the raw string go to a separate thread, off the UI thread.
		new Thread(new RandomGoldSaveLevelRunnable(this,
				levelState,
				basicInfo)).start();
	}

	private void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.container);

		boxImage = (ImageView) findViewById(R.id.gameendbox);
		coinImageOne = (ImageView) findViewById(R.id.gameendeffectleft);
		glowImage = (ImageView) findViewById(R.id.gameendglow);
		coinImageTwo = (ImageView) findViewById(R.id.gameendeffectright);
		coinImageThree = (ImageView) findViewById(R.id.gameendcoin);
		this.boxImage.setOnClickListener(this);
		riseNumberText = (RiseNumberTextView) findViewById(R.id.gameendcointext);

		// Section indexes: box 0, both effects and the glow 1, coin 2, counter 3.
		positionView(boxImage, 0);
		positionView(coinImageOne, 1);
		positionView(coinImageTwo, 1);
		positionView(glowImage, 1);
		positionView(coinImageThree, 2);
		positionView(riseNumberText, 3);

		// Only the closed box starts visible. Everything else waits for the click.
		boxImage.setVisibility(View.VISIBLE);
		coinImageOne.setVisibility(View.INVISIBLE);
		glowImage.setVisibility(View.INVISIBLE);
		coinImageTwo.setVisibility(View.INVISIBLE);
		coinImageThree.setVisibility(View.INVISIBLE);
		riseNumberText.setVisibility(View.INVISIBLE);

		clearAnimations();
		startSparkle();

		// The effects are created here, so showState must not run before initViews finishes. The
		// two differ only in their frame lists and the final boolean.
		coinEffectLeft = new FrameAnimation(appContext,
				coinImageOne, DisplayConfig.leftEffectFrames, effectDistance,
				true);
		coinEffectRight = new FrameAnimation(appContext,
				coinImageTwo, DisplayConfig.rightEffectFrames, effectDistance,
				false);
	}

	private void openBox() {
		startGlowAnimation();
		showState(1);
		new Thread(new RandomGoldTimerRunnable(this)).start();
	}

	final void playGoldReward() {
		MediaCommon.playJinbiSoundPool(appContext);
		riseNumberText.setNumber(goldCount);
		// The duration is proportional to the gap between goldKept and the final count. For
		// example, 12 coins gives (12 - 5) * 30 = 360.
		riseNumberText.setDuration((goldCount - goldKept) * stepDelay);
		riseNumberText.start();

		riseNumberText.setOnEnd(new RandomGoldSoundCallback(this));
	}

	final void startSparkle() {
		new Thread(new RandomGoldAnimRunnable(this)).start();
	}

	final void startFlyingCoins() {
		new Thread(new RandomGoldDelayRunnable(this)).start();
	}

	
	private void getProfile() {
		new RandomGoldProfileTask(this).execute();
	}

	
	final void uploadMedals() {
		// The index is zero-based into lBooks, which has 19 entries, so level must be from 1 to
		// 19.
		int levelIndex = level - 1;

		CacheSp cacheSp = new CacheSp();
		// Re-reads the cache instead of reusing initData's flags, so any progress saved since then
		// is included.
		String basicInfo = cacheSp.spGetBasicVideo(appContext);
		boolean[] levelState = CommonUtil.foundationLevel(basicInfo);

		// 过关数
		int completeLevelCount = 0;
		List<Integer> levelStateList = new ArrayList<Integer>();
		boolean allLevelTrue = true;
		for (int i = 0; i < levelState.length; i++) {
			if (!levelState[i]) {
				allLevelTrue = false;
				continue;
			} else {
				levelStateList.add(i);
				completeLevelCount++;
			}
		}

		List<String> idss = new ArrayList<String>();
		// Each medal block runs only while its MedalManager.unlockState[3][k] slot is 0.
		if (MedalManager.unlockState[3][0] == 0) {
			if (completeLevelCount >= 1) {
				idss.add("40001");
			}
		}

		if (MedalManager.unlockState[3][2] == 0) {
			if (allLevelTrue) {
				idss.add("40007");
			}
		}

		String[] lBooks = { "40008", "40009", "40010", "40011", "40012",
				"40013", "40014", "40015", "40016", "40017", "40018", "40019",
				"40020", "40021", "40022", "40023", "40024", "40025", "40026" };

		// The per-level medal is also skipped once getMedal reports a nonzero value for its id.
		if (MedalManager.unlockState[3][3] == 0) {
			String lBook = lBooks[levelIndex];
			if (CommonSharePreferences.getMedal(appContext, lBook) == 0) {
				idss.add(lBook);
			}
		}

		if (MedalManager.unlockState[3][4] == 0) {
			// The group medals cover levels 0–3, 4–7, 8–12 and 13–18. levelState therefore needs
			// at least 19 entries.
			if (allTrue(levelState, 0, 4)) {
				idss.add("40028");
			}
		}

		if (MedalManager.unlockState[3][5] == 0) {
			if (allTrue(levelState, 4, 8)) {
				idss.add("40029");
			}
		}

		if (MedalManager.unlockState[3][6] == 0) {
			if (allTrue(levelState, 8, 13)) {
				idss.add("40030");
			}
		}

		if (MedalManager.unlockState[3][7] == 0) {
			if (allTrue(levelState, 13, 19)) {
				idss.add("40031");
			}
		}

		// Each id is paired with "1" at the same index. With no ids, nothing is built or synced.
		String[] key1 = new String[idss.size()];
		String[] key3 = new String[idss.size()];

		if (idss != null && idss.size() > 0) {
			for (int i = 0; i < idss.size(); i++) {
				key1[i] = idss.get(i);
			}
			for (int i = 0; i < idss.size(); i++) {
				key3[i] = "1";
			}
			uploadId = StringBiz.spliceJson(key1, key3);
			System.out.println("-------uploadId----------:" + uploadId);
			MedalManager.syncMedalAndFinish(appContext, uploadId, true);

		}
	}

	private void clearAnimations() {
		boxImage.clearAnimation();
		coinImageOne.clearAnimation();
		coinImageTwo.clearAnimation();
		glowImage.clearAnimation();
	}

	public void onClick(View v) {
		// Only boxImage registers this listener. The box is hidden before openBox shows the first
		// effect.
		if (v == boxImage) {
			boxOpened = true;
			boxImage.setVisibility(View.INVISIBLE);
			openBox();

			MediaCommon.playOpenBox(this);
		}
	}

	/**
	 * Created when the activity is constructed, before onCreate.
	 */
	Handler handler = new RandomGoldHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.random_gold);

		// initData must come first because initViews depends on appContext, videoBiz and the scale
		// factors it sets.
		initData();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		clearAnimations();
	}

	/**
	 * Back stops the view animations, closes the screen and consumes the key. Other keys take the
	 * default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode != KeyEvent.KEYCODE_BACK)) {
			return super.onKeyDown(keyCode, event);
		} else {
			clearAnimations();
			finish();
			return true;
		}
	}
}

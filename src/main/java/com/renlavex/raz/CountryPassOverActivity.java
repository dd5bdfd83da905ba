/*
 * Runs the reward screen shown after a country's game. initData reads the level, country and coin
 * extras from the launching intent, draws a random coin amount and adds it to the stored total. It
 * also logs a GameFinished event and starts network tasks for a logged-in user. initViews then
 * places a closed box on a layout designed at 1280x720. Tapping the box rotates the light ray,
 * plays the glow frames and starts a worker thread, and stage 2 shows the coin frames and counts
 * up to coinsWon. The helper tasks, runnables and handler each get this activity and call back
 * into its package-visible fields and final methods.
 */
package com.renlavex.raz;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.DisplayConfig;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.MedalManager;
import com.renlavex.raz.data.PpImageTable;
import com.renlavex.raz.data.RiseNumberTextView;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;
import com.renlavex.raz.utils.MyToast;
import com.renlavex.raz.widgets.FrameAnimation;

import java.util.ArrayList;
import java.util.List;

public class CountryPassOverActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * False after initData and set true in onClick when the box is tapped.
	 */
	boolean boxOpened;

	private int level;
	int countryIndex;
	private int realCountryIndex;
	/**
	 * Stays true unless the intent carries a non-zero coin extra, in which case the
	 * isNeedSaveLevel extra decides; initViews starts syncRemoteProgress only while it is true.
	 */
	private boolean needSaveLevel;
	/**
	 * Index into the 26 letter medals, 0 to 25. It stays -1 unless a non-zero coin extra came with
	 * the intent, and uploadLetterMedals returns at once on -1.
	 */
	private int levelIndex;
	String extraTag;
	int coinReward;
	boolean alreadyPlayed;

	/**
	 * The 20 set in the constructor is always replaced in initData by the random draw.
	 */
	int coinsWon;
	/**
	 * Start value of the count, matching the text 5 set in showStage(2); animateCoinCount
	 * subtracts it from coinsWon to get the duration.
	 */
	int coinStep;
	int rise1000, rise1600;
	private int tickDuration;
	boolean isRepeatPlay;
	String countryName;
	private float scaleX, scaleY;

	Context context;
	ImageView openBoxButton;
	private ImageView rewardGlow;
	private ImageView coinGlow;
	private ImageView coinIcon;
	private ImageView lightRay;
	RiseNumberTextView coinCounter;
	private RelativeLayout bottomBar;
	ImageView passportRightImage;
	private RelativeLayout passportPanel;
	private ImageView passportLeftBackground, passportLeftImage;
	private TextView goldCoinText;

	private int coinAnimDuration;

	private VideoBiz videoBiz;
	private FrameAnimation glowAnimator;
	private FrameAnimation coinAnimator;

	/**
	 * Created around this activity; onDestroy empties its queue and swaps in a plain Handler.
	 */
	Handler handler = new CountryPassOverHandler(this);

	public CountryPassOverActivity()
	{
		this.scaleX = 1.0f;
		this.scaleY = 1.0f;
		this.coinAnimDuration = 50;
		this.rise1000 = 1000;
		this.rise1600 = 1600;
		this.tickDuration = 30;
		this.coinsWon = 20;
		this.coinStep = 5;
		this.isRepeatPlay = false;
		this.countryName = "Netherlands";
		this.needSaveLevel = true;
		this.countryIndex = 0;
		this.realCountryIndex = 0;
		this.levelIndex = -1;
		this.coinReward = 0;
		this.alreadyPlayed = false;
	}

	/**
	 * Shows the ray and spins it with the always_rotate animation, using a linear interpolator so
	 * the turn speed stays even instead of easing in and out.
	 */
	private void startLightRotation()
	{
		Animation rotatingLight = AnimationUtils.loadAnimation(this, R.anim.always_rotate);
		rotatingLight.setInterpolator(new LinearInterpolator());
		this.lightRay.setVisibility(View.VISIBLE);
		if (rotatingLight != null)
		{
			this.lightRay.startAnimation(rotatingLight);
		}
	}

	/**
	 * Stage 1 shows only the glow and plays its frames. Stage 2 hides the glow, shows the coin
	 * frames, icon and counter, and starts the count. Any other stage value only clears the box's
	 * animation.
	 */
	final void showStage(final int stage)
	{
		this.openBoxButton.clearAnimation();

		if (stage == 1)
		{
			this.openBoxButton.setVisibility(View.INVISIBLE);
			this.rewardGlow.setVisibility(View.VISIBLE);
			this.coinGlow.setVisibility(View.INVISIBLE);
			this.coinIcon.setVisibility(View.INVISIBLE);
			this.coinCounter.setVisibility(View.INVISIBLE);
			this.glowAnimator.play(1);
			return;
		}
		if (stage == 2)
		{
			this.openBoxButton.setVisibility(View.INVISIBLE);
			this.rewardGlow.setVisibility(View.INVISIBLE);
			this.coinGlow.setVisibility(View.VISIBLE);
			this.coinIcon.setVisibility(View.VISIBLE);
			this.coinCounter.setVisibility(View.VISIBLE);
			// The counter shows 5, the same value as coinStep, before animateCoinCount rises from
			// there to coinsWon.
			this.coinCounter.setText("5");
			this.coinAnimator.play(1);
			animateCoinCount();
		}
	}

	/**
	 * Hands the coin amount, flag and number to CountryPassOverModifyCoinTask together with this
	 * activity; the task's constructor takes n before flag.
	 */
	final void submitAward(final int coinCost, final boolean flag, final int n)
	{
		new CountryPassOverModifyCoinTask(this, coinCost, n, flag).execute();
	}

	private void positionView(final View view, final int n)
	{
		// Places the view from slot n of DisplayConfig.finishPositions, scaled per axis by the
		// ratios from initData. Slot 0 is the box, 1 the glow, coin frames and ray, 2 the coin
		// icon and 3 the counter.
		this.videoBiz.setViewPositionNoSuoxiao(view, n, DisplayConfig.finishPositions, this.scaleX, this.scaleY);
	}

	private void initData()
	{
		this.context = this;
		MediaCommon.soundPoolInit(this.context);
		// Ratios of the screen to the 1280x720 design; a 1920x1080 screen gives 1.5 on both axes.
		this.scaleX = this.width / 1280.0f;
		this.scaleY = this.height / 720.0f;
		this.videoBiz = new VideoBiz();
		this.boxOpened = false;
		// getExtras() is used without a null check, so the launching intent must carry extras.
		// Keys missing from the Bundle read as 0.
		this.level = this.getIntent().getExtras().getInt("level");
		this.countryIndex = this.getIntent().getExtras().getInt("countryIndex");
		this.coinReward = this.getIntent().getExtras().getInt("coin");
		this.realCountryIndex = this.getRealCountryIndex();
		// A coin extra of 0 draws with 50 as the argument; any other value is itself passed to the
		// draw.
		if (this.coinReward == 0)
		{
			this.coinsWon = BaseCommon.randDatax_n(50);
		}
		else
		{
			this.coinsWon = BaseCommon.randDatax_n(this.coinReward);
		}
		// The isNeedSaveLevel and index extras are read only when the coin extra is non-zero.
		// Otherwise needSaveLevel stays true and levelIndex stays -1.
		if (this.coinReward != 0)
		{
			this.needSaveLevel = this.getIntent().getExtras().getBoolean("isNeedSaveLevel");
			this.levelIndex = this.getIntent().getExtras().getInt("index");
		}
		if (this.countryIndex >= 0)
		{
			this.countryName = EventTracker.getCountryName(this.countryIndex);
			this.isRepeatPlay = CommonUtil.isRepeatPlay(this.context, this.countryIndex);
			// Suffix for the GameFinished event: level 1 gives 1, level 4 gives 2 and any other
			// level gives 3. A countryName of Netherlands at level 4 therefore logs Netherlands2.
			int n = 3;
			if (this.level == 1)
			{
				n = 1;
			}
			else if (this.level == 4)
			{
				n = 2;
			}
			EventTracker.logEventWithValue(this.context, "GameFinished", String.valueOf(this.countryName) + n);
		}
		// The coins are always added to the stored total. A logged-in user without a connection
		// also gets them through setAddCoin, while a logged-in user who is online gets getProfile
		// instead.
		CommonSharePreferences.setAddMyJinbi(this.context, this.coinsWon);
		if (User.isLogin(this.context) && !new MyToast().hasInternetConnection(this.context))
		{
			CommonSharePreferences.setAddCoin(this.context, this.coinsWon);
		}
		if (User.isLogin(this.context) && new MyToast().hasInternetConnection(this.context))
		{
			this.getProfile();
		}
		if (this.countryIndex >= 0)
		{
			// alreadyPlayed ends up holding the isRepeatPlay result from the second assignment,
			// and markCountryPassed reads it.
			this.alreadyPlayed = CommonUtil.isPlayed(this.context, this.countryIndex, this.level);
			this.alreadyPlayed = CommonUtil.isRepeatPlay(this.context, this.countryIndex);
		}
	}

	private void initViews()
	{
		this.bottomBar = (RelativeLayout) this.findViewById(R.id.free_main);
		this.passportPanel = (RelativeLayout) this.findViewById(R.id.activity_games_finish_passport);
		this.passportLeftBackground = (ImageView) this.findViewById(R.id.activity_games_finish_passport_left_bg);
		this.passportLeftImage = (ImageView) this.findViewById(R.id.activity_games_finish_passport_left);
		this.passportRightImage = (ImageView) this.findViewById(R.id.activity_games_finish_passport_right);
		// These three passport views pass scaleX for both axes, so they scale by the width ratio
		// alone and keep their shape.
		this.videoBiz.setViewPositionNoSuoxiao(this.passportLeftBackground, 2, ViewLayoutTables.rectSetI, this.scaleX, this.scaleX);
		this.videoBiz.setViewPositionNoSuoxiao(this.passportLeftImage, 0, ViewLayoutTables.rectSetI, this.scaleX, this.scaleX);
		this.videoBiz.setViewPositionNoSuoxiao(this.passportRightImage, 1, ViewLayoutTables.rectSetI, this.scaleX, this.scaleX);
		this.goldCoinText = (TextView) this.findViewById(R.id.title_games_finish_passport_gold);
		this.openBoxButton = (ImageView) this.findViewById(R.id.activity_message_box);
		this.rewardGlow = (ImageView) this.findViewById(R.id.activity_games_finish_glow);
		this.lightRay = (ImageView) this.findViewById(R.id.activity_games_finish_ray);
		this.coinGlow = (ImageView) this.findViewById(R.id.activity_games_finish_coin);
		this.coinIcon = (ImageView) this.findViewById(R.id.activity_games_finish_coin_icon);
		this.openBoxButton.setOnClickListener(this);
		this.coinCounter = (RiseNumberTextView) this.findViewById(R.id.activity_games_finish_coin_counter);
		this.positionView(this.openBoxButton, 0);
		this.positionView(this.rewardGlow, 1);
		this.positionView(this.coinGlow, 1);
		this.positionView(this.lightRay, 1);
		this.positionView(this.coinIcon, 2);
		this.positionView(this.coinCounter, 3);
		this.openBoxButton.setVisibility(View.VISIBLE);
		this.rewardGlow.setVisibility(View.INVISIBLE);
		this.lightRay.setVisibility(View.INVISIBLE);
		this.coinGlow.setVisibility(View.INVISIBLE);
		this.coinIcon.setVisibility(View.INVISIBLE);
		this.coinCounter.setVisibility(View.INVISIBLE);
		this.clearAnimations();
		this.preloadImages();
		this.glowAnimator = new FrameAnimation(this.context, this.rewardGlow, DisplayConfig.boxFrames, this.coinAnimDuration, true);
		this.coinAnimator = new FrameAnimation(this.context, this.coinGlow, DisplayConfig.coinFrames, this.coinAnimDuration, false);
		// Remote progress is synced only for a logged-in, online user with needSaveLevel true and
		// a country index of 0 or more.
		if (User.isLogin(this.context) && new MyToast().hasInternetConnection(this.context) && this.needSaveLevel && this.countryIndex >= 0)
		{
			this.syncRemoteProgress();
		}
	}

	final void uploadLetterMedals()
	{
		// The guard keeps levelIndex inside the 26-entry medalId table below. With the default -1,
		// nothing is checked or sent and the screen stays open.
		if (this.levelIndex < 0 || this.levelIndex >= 26)
			return;
		List<String> uploadId = new ArrayList<String>();
		// The three progress medals are checked only while the state at [2][2] is 0, so once
		// [2][2] is set the [2][0] and [2][1] checks are skipped too.
		if (MedalManager.unlockState[2][2] == 0)
		{
			// Each character of the progress string marks one letter; "0" means not learned yet
			String progress = new CacheSp().spGetLetterLearningProgress(context);
			int B = 0;
			boolean flage = true;
			// Only the first 26 characters are read. B counts characters other than "0", and flage
			// stays true only if none of them is "0". A string shorter than 26 clears flage.
			for (int i = 0; i < 26; i++)
			{
				if (i < progress.length())
				{
					String s = progress.substring(i, i + 1);
					if (!StringBiz.isEmpty(s))
					{
						if (s.equals("0"))
							flage = false;
						else
						{
							B++;
						}
					}
				}
				else
					flage = false;
			}

			// Example: if 10 of the first 26 characters are non-zero and the other 16 are 0, B is
			// 10 and flage is false. 30001 and 30002 are then queued when their states are 0, but
			// 30003 is not.
			if (MedalManager.unlockState[2][0] == 0)
			{
				if (B >= 1)
				{
					uploadId.add("30001");
				}
			}

			if (MedalManager.unlockState[2][1] == 0)
			{
				if (B >= 10)
				{
					uploadId.add("30002");
				}
			}

			if (MedalManager.unlockState[2][2] == 0)
			{
				if (flage)
				{
					uploadId.add("30003");
				}
			}

		}

		// One medal per letter
		final String[] medalId =
		{ "30004", "30005", "30006", "30007", "30008", "30009", "30010", "30011", "30012", "30013", "30014", "30015", "30016", "30017", "30018", "30019", "30020", "30021",
				"30022", "30023", "30024", "30025", "30026", "30027", "30028", "30029" };
		// levelIndex 0 picks 30004 and 25 picks 30029. The medal is queued only when its stored
		// status is 0 and the state at [2][3] is 0.
		String id = medalId[this.levelIndex];
		int status = CommonSharePreferences.getMedal(context, id);
		if (MedalManager.unlockState[2][3] == 0)
		{
			if (status == 0)
				uploadId.add(id);
		}

		// Every queued id is paired with the value 1, and StringBiz.spliceJson joins the pairs
		// into one message for MedalManager.markAndSyncMedal.
		if (uploadId != null && uploadId.size() > 0)
		{
			String[] uploadIds = new String[uploadId.size()];
			String[] values = new String[uploadId.size()];

			for (int i = 0; i < uploadId.size(); i++)
			{
				uploadIds[i] = uploadId.get(i);
				values[i] = "1";
			}
			String sendMessage = StringBiz.spliceJson(uploadIds, values);
			System.out.println("-----processLettersMedalLogic-----uploadId----------:" + sendMessage);
			MedalManager.markAndSyncMedal(context, sendMessage);
		}
		else
		{
			// With nothing to send, the bottom bar is hidden and the screen closes. When medals
			// are sent, this method leaves the screen open.
			this.bottomBar.setVisibility(View.INVISIBLE);
			this.finish();
		}
	}

	final void markCountryPassed()
	{
		// The pass flag is stored and the passport shown only when alreadyPlayed is true.
		if (this.alreadyPlayed)
		{
			new CacheSp().spSetPassCountry(this.context, true);
			this.showPassport();
		}
	}

	private void showPassport()
	{
		this.passportPanel.setVisibility(View.VISIBLE);
		// Each passport image is read from a PNG file under ConstantEp.path_passport_images, named
		// by the table entry for realCountryIndex rather than countryIndex.
		Drawable leftDrawable = Drawable.createFromPath(String.valueOf(ConstantEp.path_passport_images) + PpImageTable.getOpenImage(this.realCountryIndex) + ".png");
		this.passportLeftImage.setImageDrawable(leftDrawable);
		Drawable rightDrawable = Drawable.createFromPath(String.valueOf(ConstantEp.path_passport_images) + PpImageTable.getSignImage(this.realCountryIndex) + ".png");
		this.passportRightImage.setImageDrawable(rightDrawable);
		// The right image is set but left hidden here.
		this.passportRightImage.setVisibility(View.INVISIBLE);
		this.runBackgroundTask();
		// The coin line is English only for LANGUAGE_ENGLISH; every other language shows the
		// Chinese text.
		if (Constant.languageType == Constant.LANGUAGE_ENGLISH)
		{
			this.goldCoinText.setText("Won gold coins: " + this.coinsWon);
		}
		else
		{
			this.goldCoinText.setText("获得金币： " + this.coinsWon);
		}
		this.passportLeftBackground.setBackgroundResource(BaseCommon.getImageViewId(this.context, "guanka_success"));
	}

	private void runBackgroundTask()
	{
		new Thread(new CountryPassOverShowRunnable(this)).start();
	}

	private void getProfile()
	{
		new CountryPassOverProfileTask(this).execute();
	}

	// Maps the country index to the index used for the passport images
	private int getRealCountryIndex()
	{
		int n2 = this.countryIndex;
		// Indices 6 to 10 drop by 1, 12 to 16 by 2 and 18 to 22 by 3. 11, 17 and anything below 6
		// or above 22 pass through unchanged. For example, 8 gives 7, 14 gives 12 and 20 gives 17.
		if (this.countryIndex > 5 && this.countryIndex < 11)
		{
			n2 = this.countryIndex - 1;
		}
		else if (this.countryIndex > 11 && this.countryIndex < 17)
		{
			n2 = this.countryIndex - 2;
		}
		else if (this.countryIndex > 17 && this.countryIndex < 23)
		{
			n2 = this.countryIndex - 3;
		}
		return n2;
	}

	private void openBox()
	{
		// Order: the ray starts rotating, stage 1 shows, then CountryPassOverDelayedRunnable runs on
		// its own thread.
		this.startLightRotation();
		this.showStage(1);
		new Thread(new CountryPassOverDelayedRunnable(this)).start();
	}

	final void animateCoinCount()
	{
		MediaCommon.playJinbiSoundPool(this.context);
		this.coinCounter.setNumber(this.coinsWon);
		// The count runs from coinStep to coinsWon at tickDuration per step: 20 coins give (20 -
		// 5) * 30 = 450.
		this.coinCounter.setDuration((this.coinsWon - this.coinStep) * this.tickDuration);
		this.coinCounter.start();
		this.coinCounter.setOnEnd(new CountryPassOverSoundListener(this));
	}

	final void preloadImages()
	{
		new Thread(new CountryPassOverShakeRunnable(this)).start();
	}

	private void syncRemoteProgress()
	{
		new CountryPassOverLevelTask(this).execute();
	}

	final void saveProgressAsync()
	{
		new Thread(new CountryPassOverFinishRunnable(this)).start();
	}

	void clearAnimations()
	{
		this.openBoxButton.clearAnimation();
		this.rewardGlow.clearAnimation();
		this.coinGlow.clearAnimation();
		this.lightRay.clearAnimation();
	}

	@Override
	public void onClick(final View view)
	{
		if (view == this.openBoxButton)
		{
			this.boxOpened = true;
			this.openBoxButton.setVisibility(View.INVISIBLE);
			this.openBox();
			MediaCommon.playOpenBox(this);
		}
	}

	@Override
	protected void onCreate(final Bundle bundle)
	{
		super.onCreate(bundle);
		this.setContentView(R.layout.random_gold_passover);
		this.initData();
		this.initViews();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		this.handler.removeCallbacksAndMessages(null);
		// Messages that worker threads still send after this point reach a handler that ignores them.
		this.handler = new Handler();
		this.bottomBar.setVisibility(View.INVISIBLE);
		this.clearAnimations();
	}

	@Override
	public boolean onKeyDown(final int n, final KeyEvent keyEvent)
	{
		boolean b = false;
		// Key code 4 is KEYCODE_BACK. Animations are cleared, the screen closes and the key counts
		// as handled; other keys go to the base class.
		if (n == 4)
		{
			this.clearAnimations();
			this.finish();
			b = true;
		}
		else
		{
			b = super.onKeyDown(n, keyEvent);
		}
		return b;
	}
}

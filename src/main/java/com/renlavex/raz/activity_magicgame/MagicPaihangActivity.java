/*
 * Shows the magic ranking screen: weekly and all-time lists, the child's name, score, stars and
 * coins, plus a reward dialog and a shop entry. onCreate sets a full-screen layout, then calls
 * initData, then initViews, then getWeekRanking. initData computes scale factors against a
 * 1280×720 design size and creates the layout helper and two PageSelection holders. initViews
 * finds, positions and wires the views. setRankData rebuilds the list adapter from weekRank and
 * allRank each time a tab is chosen, and fills the three counters from that tab's selected entry.
 * updateRewardVisibility, getAllRanking and setRankData are package-visible, while AllRankingTask
 * and WeekRankingTask receive this activity.
 */
package com.renlavex.raz.activity_magicgame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.BabyNewInfoActivity;
import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.adapter.RankListAdapter;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.ConfigBiz;
import com.renlavex.raz.biz.StatisticsBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.data.PageSelection;
import com.renlavex.raz.data.ScreenLayouts;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonBitmap;

import java.util.ArrayList;

/**
 * ------------魔法排行榜-----------------
 */
public class MagicPaihangActivity extends BaseActivity implements View.OnClickListener {

	// 界面控件----------------------------------------------------
	private RelativeLayout containerLayout;
	private ImageView weekRankButton, allRankButton, rewardButton, babyInfoButton, backButton, detailImage, scoreboardImage;
	private TextView scoreText, babyNameText, starsText, coinsText;
	private ImageView shopButton, rewardCloseButton;
	private ListView rankListView;
	private RelativeLayout rewardLayout, rewardDialogLayout;

	// 全局变量----------------------------------------------------
	Context context = this;
	/**
	 * Horizontal and vertical scale from the 1280×720 layout to the real screen; a 1920×1080
	 * screen gives 1.5 and 1.5. Both stay 1 until initData runs.
	 */
	private float scaleX = 1, scaleY = 1;	
	/**
	 * Offsets stay 0 and viewScale stays 1. They are passed unchanged to each setViewPosition
	 * call.
	 */
	private int offsetX = 0, offsetY = 0;	
	private float viewScale = 1;		
	private VideoBiz videoBiz;
	private ArrayList itemList = new ArrayList();
	private RankListAdapter rankAdapter;
	private boolean isEnglish;
	private String babyName;
	/**
	 * Starts empty and is filled in initData. It is passed to gotoBuy when the shop button is
	 * tapped.
	 */
	private String shopConfig = "";
	/**
	 * Ranking holders for the weekly and all-time lists. setRankData reads their selected entry,
	 * which may be null, and gives both holders to the adapter.
	 */
	PageSelection weekRank;
	PageSelection allRank;

	// 初始化数据----------------------------------------------------
	private void initData() {
		// Read before any view exists, so the value is ready for the first shop click.
		shopConfig = ConfigBiz.getConfigParams(context, "TaoBaoCard_Home");
		// The float casts avoid integer division; for example, width 1024 gives 0.8 rather than 0.
		scaleX = (float) width / (float) 1280;
		scaleY = (float) height / (float) 720;

		videoBiz = new VideoBiz();
		weekRank = new PageSelection();
		allRank = new PageSelection();
	}

	// 初始化界面----------------------------------------------------
	private void initViews() {

		weekRankButton = (ImageView) findViewById(R.id.iv_rank_week);		
		allRankButton = (ImageView) findViewById(R.id.iv_rank_all);			
		rewardButton = (ImageView) findViewById(R.id.iv_magic_paihang_reward);
		babyInfoButton = (ImageView) findViewById(R.id.iv_magic_kuoroitem6);	

		backButton = (ImageView) findViewById(R.id.iv_magic_back);		
		detailImage = (ImageView) findViewById(R.id.iv_magic_detail);		
		scoreboardImage = (ImageView) findViewById(R.id.iv_rank_scoreboard);

		shopButton = (ImageView) findViewById(R.id.magic_paihang_shop);			
		rewardCloseButton = (ImageView) findViewById(R.id.iv_reward_over);
		shopButton.setOnClickListener(this);
		rewardCloseButton.setOnClickListener(this);

		scoreText = (TextView) findViewById(R.id.tv_paihang_score);			
		babyNameText = (TextView) findViewById(R.id.tv_rank_name);
		starsText = (TextView) findViewById(R.id.tv_paihang_stars);
		coinsText = (TextView) findViewById(R.id.tv_paihang_gold);

		containerLayout = (RelativeLayout) findViewById(R.id.Magic_Paihang_Container);	
		// The screen background is applied through CommonBitmap rather than from the layout.
		CommonBitmap.changeDrawable(context, containerLayout, R.drawable.bg_rank);

		rewardLayout = (RelativeLayout) findViewById(R.id.game4rank_reward_layout);
		rewardDialogLayout = (RelativeLayout) findViewById(R.id.game_reward);

		rankListView = (ListView) findViewById(R.id.lv_rank);								// 魔法排行榜--排行

		weekRankButton.setOnClickListener(this);
		allRankButton.setOnClickListener(this);
		rewardButton.setOnClickListener(this);
		babyInfoButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		// Shop and reward-close buttons use slots 27 and 28 of sceneRects, and the other views use
		// slots 0 to 10 of lessonRects. The back button uses slot 0 of rectSetUpperZ with only the
		// two scale factors.
		videoBiz.setViewPosition(shopButton, 27, ScreenLayouts.sceneRects, scaleX, scaleY, offsetX, offsetY, viewScale);
		videoBiz.setViewPosition(rewardCloseButton, 28, ScreenLayouts.sceneRects, scaleX, scaleY, offsetX, offsetY, viewScale);

		CommonBitmap.changeDrawable(context, shopButton, R.drawable.btm_gouwuche);

		videoBiz.setViewPosition(weekRankButton, 0, ScreenLayouts.lessonRects, scaleX, scaleY, offsetX, offsetY, viewScale);
		videoBiz.setViewPosition(allRankButton, 1, ScreenLayouts.lessonRects, scaleX, scaleY, offsetX, offsetY, viewScale);
		videoBiz.setViewPosition(rewardButton, 2, ScreenLayouts.lessonRects, scaleX, scaleY, offsetX, offsetY, viewScale);
		videoBiz.setViewPosition(scoreText, 3, ScreenLayouts.lessonRects, scaleX, scaleY, offsetX, offsetY, viewScale);
		videoBiz.setViewPosition(babyNameText, 4, ScreenLayouts.lessonRects, scaleX, scaleY, offsetX, offsetY, viewScale);
		videoBiz.setViewPosition(babyInfoButton, 5, ScreenLayouts.lessonRects, scaleX, scaleY, offsetX, offsetY, viewScale);
		videoBiz.setViewPosition(starsText, 6, ScreenLayouts.lessonRects, scaleX, scaleY, offsetX, offsetY, viewScale);
		videoBiz.setViewPosition(coinsText, 7, ScreenLayouts.lessonRects, scaleX, scaleY, offsetX, offsetY, viewScale);
		videoBiz.setViewPosition(detailImage, 8, ScreenLayouts.lessonRects, scaleX, scaleY, offsetX, offsetY, viewScale);
		videoBiz.setViewPosition(scoreboardImage, 9, ScreenLayouts.lessonRects, scaleX, scaleY, offsetX, offsetY, viewScale);
		videoBiz.setViewPositionNoSuoxiao(backButton, 0, ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);

		rankListView = (ListView) findViewById(R.id.lv_rank);
		// Single-choice mode lets the list keep one checked row.
		rankListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		videoBiz.setViewPosition(rankListView, 10, ScreenLayouts.lessonRects, scaleX, scaleY, offsetX, offsetY, viewScale);
		// Starts with the weekly tab highlighted, matching the weekly fetch that onCreate starts
		// after initViews.
		setPaihang(true);

		isEnglish = BaseCommon.getIsEg(context);
		// Element 0 of getBabyInfo is used as the name. When it turns out empty, a default name is
		// chosen by the language flag from getIsEg.
		babyName = new BaseCommon().getBabyInfo(context)[0].toString();
		if (babyName == null || babyName.equals("")) {
			if (isEnglish)
				babyName = "my baby";
			else
				babyName = "我的宝宝";
		}
		babyNameText.setText(babyName);
	}

	/**
	 * Shows the reward layout and the coloured button when the all-time selected entry's
	 * frameCount is above zero; otherwise it hides the layout and shows the gray button.
	 * allRank.selected must be non-null before this is called.
	 */
	final void updateRewardVisibility() {
		if (allRank.selected.frameCount > 0) {
			rewardLayout.setVisibility(View.VISIBLE);
			rewardButton.setBackgroundResource(R.drawable.magic_rank_reward);
		} else {
			rewardLayout.setVisibility(View.INVISIBLE);
			rewardButton.setBackgroundResource(R.drawable.magic_rank_reward_gray);
		}
	}

	/**
	 * Starts the all-time fetch by handing this activity to AllRankingTask.
	 */
	final void getAllRanking() {
		new AllRankingTask(this).execute();
	}

	private void getWeekRanking() {
		new WeekRankingTask(this).execute();
	}

	/**
	 * true highlights the weekly tab and false the all-time tab, by swapping the backgrounds of
	 * both buttons.
	 */
	private void setPaihang(boolean is) {
		if (is) {
			weekRankButton.setBackgroundResource(R.drawable.binzhuang);
			allRankButton.setBackgroundResource(R.drawable.jinzhuang);
		} else {
			weekRankButton.setBackgroundResource(R.drawable.binglud);
			allRankButton.setBackgroundResource(R.drawable.jinglud);
		}
	}

	// 设置排行榜
	final void setRankData(boolean isWeek) {
		// The old adapter's data is cleared before a new adapter replaces it, so each tab switch
		// builds a fresh adapter.
		if (rankAdapter != null) {
			rankAdapter.clearData();
		}
		rankAdapter = new RankListAdapter(context, weekRank, allRank, isWeek);
		rankListView.setAdapter(rankAdapter);
		// The labels take frameHeight as the score, frameCount as the stars and frameWidth as the
		// coins of the chosen tab. When that tab has no selected entry, the previous values stay
		// on screen.
		if (isWeek) {
			setPaihang(true);
			if (weekRank.selected != null) {
				scoreText.setText(new StringBuilder(String.valueOf(weekRank.selected.frameHeight)).toString());
				starsText.setText(new StringBuilder(String.valueOf(weekRank.selected.frameCount)).toString());
				coinsText.setText(new StringBuilder(String.valueOf(weekRank.selected.frameWidth)).toString());
			}
		} else {
			setPaihang(false);
			if (allRank.selected != null) {

				scoreText.setText(new StringBuilder(String.valueOf(allRank.selected.frameHeight)).toString());
				starsText.setText(new StringBuilder(String.valueOf(allRank.selected.frameCount)).toString());
				coinsText.setText(new StringBuilder(String.valueOf(allRank.selected.frameWidth)).toString());
			}
		}
		rankAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result with data carries the edited name under baby_name; a return without data leaves
		// the label as it was.
		if (data != null) {
			babyNameText.setText(data.getExtras().getString("baby_name"));
		}
	}

	/**
	 * Views are matched by identity, and a tab click rebuilds the adapter rather than switching
	 * data in place.
	 */
	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == weekRankButton) {
			setRankData(true);
		} else if (v == allRankButton) {
			setRankData(false);
		} else if (v == rewardButton) {
			// The reward dialog opens only when an all-time entry exists and its stars are above 0.
			if (allRank.selected != null) {
				if (allRank.selected.frameCount > 0) {
					rewardDialogLayout.setVisibility(View.VISIBLE);
				}
			}
		} else if (v == babyInfoButton) {
			// The result comes back through onActivityResult with request code 0.
			Intent i = new Intent(context, BabyNewInfoActivity.class);
			i.putExtra("is_show_close", true);
			startActivityForResult(i, 0);
		} else if (v == shopButton) {
			// Logs the click and a shop statistic before opening the purchase target from
			// shopConfig.
			EventTracker.logMagicEnglishClick(context, "Buy");
			StatisticsBiz.statisticsShopItem(context, "EnterShop", "Entrance", "Ranklist");
			new ActivityBiz().gotoBuy(context, shopConfig);
		} else if (v == rewardCloseButton) {
			// Only hides the dialog; the reward layout and button state are left unchanged.
			rewardDialogLayout.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or the framework throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.magic_paihang);
		// initData must run before initViews, because initViews uses videoBiz and the scale
		// factors it sets.
		initData();
		initViews();
		getWeekRanking();
	}
}

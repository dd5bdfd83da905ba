/*
 * Loads a list of video albums and shows them as up to six tabs above a grid of volumes. onCreate
 * checks connectivity, shows the progress view, starts a VideoListLoader thread and runs a
 * VideoAlbumLoadTask, whose result reaches showVideos through deliverVideos. showVideos fills
 * videoBases, builds the tabs in refreshTabs, takes the recommended volumes from the last entry
 * and loads the first album. Tapping a tab calls onAlbumSelected, which restyles and shifts the
 * tabs, reloads the grid and updates a per-album timestamp in CacheSp that drives the new-content
 * marks. When recommended volumes exist, the grid lists them ahead of the chosen album's own
 * volumes.
 */
package com.renlavex.raz.ui.wear;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renlavex.raz.ProgressLailaiBaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.adapter.VolumeAdapter;
import com.renlavex.raz.base.VideoBase;
import com.renlavex.raz.base.Volumes;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.custom.MyGridView;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.MyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表
 * 
 */
public class WearVideoAlbumsActivity extends ProgressLailaiBaseActivity
		implements View.OnClickListener {

	/**
	 * Backing list for the grid adapter; loadVolumes clears and refills it on every album change.
	 */
	List<Volumes> volumeList;
	Context context;
	VideoAlbumHandler mainHandler = new VideoAlbumHandler(this, this);

	private List<VideoBase> videoBases;

	private VideoBiz videoBiz;
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;

	private ScrollView scrollView;
	private MyGridView albumGrid;
	private ImageView backButton;
	private ImageView historyButton;

	private RelativeLayout albumTab1;
	private RelativeLayout albumTab2;
	private RelativeLayout albumTab3;
	private RelativeLayout albumTab4;
	private RelativeLayout albumTab5;
	private RelativeLayout albumTab6;
	private TextView albumName1;
	private TextView albumName2;
	private TextView albumName3;
	private TextView albumName4;
	private TextView albumName5;
	private TextView albumName6;
	private View albumMark1;
	private View albumMark2;
	private View albumMark3;
	private View albumMark4;
	private View albumMark5;
	private View albumMark6;

	private RelativeLayout[] albumTabs;
	private TextView[] albumNames;
	private View[] albumMarks;

	/**
	 * Volumes of the last videoBases entry when its name equals the fixed tag checked in
	 * showVideos; loadVolumes puts them ahead of every album's own volumes.
	 */
	private List<Volumes> recommendVolumes;

	/**
	 * currentAlbum is the 1-based tab number used by updateTabLayout, while selectedTab is the
	 * 0-based index into albumTabs and albumNames; tab 1, index 0, starts selected.
	 */
	private int currentAlbum = 1;
	private int selectedTab = 0;

	private VolumeAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_wear_video_albums);
		initData();
		initViews();
		// Without a connection only a toast is shown, so videoBases stays empty and no tab gets a
		// click listener.
		if (new MyToast().hasInternetConnection(context)) {
			rlDefineProgress.setVisibility(View.VISIBLE);
			startAnimationView();
			startLoading();
			new VideoAlbumLoadTask(this, context).execute();
		} else
			new MyToast().showTextToast(context,
					getString(R.string.common_net_error));

	}

	private void initData() {
		context = this;
		videoBiz = new VideoBiz();
		scaleX = width / 1280f;
		scaleY = height / 720f;

		videoBases = new ArrayList<VideoBase>();
		volumeList = new ArrayList<Volumes>();
		recommendVolumes = new ArrayList<Volumes>();
	}

	/**
	 * Moves the highlighted background and text color from the previous tab to the new one;
	 * passing the already selected index changes nothing.
	 */
	private void selectTab(int index) {
		if (selectedTab != index) {
			albumTabs[index].setBackgroundResource(R.drawable.main_tab_p);
			albumTabs[selectedTab].setBackgroundResource(R.drawable.main_tab_n);
			albumNames[index].setTextColor(Color.parseColor("#FFFFFF"));
			albumNames[selectedTab].setTextColor(Color.parseColor("#0e7537"));
			selectedTab = index;
		}
	}

	/**
	 * index is the 1-based tab number from 1 to 6, and any other value is ignored. Tab 1 gets 0
	 * for both the fields given 14 and the previous tab's view id on later tabs.
	 */
	private void updateTabLayout(int index, float y_offset) {
		// Callers pass 3.5 for the selected tab and 0 for the others, so only the selected tab is
		// shifted.
		float y = 0.f + y_offset;
		if (index == 1)
			albumTab1.setLayoutParams(videoBiz.setAlbumsSelParams(188, 68, 0,
					0, y, 42, scaleX, scaleY));
		else if (index == 2)
			albumTab2.setLayoutParams(videoBiz.setAlbumsSelParams(188, 68, 14,
					R.id.albums_tab_1_rl, y, 42, scaleX, scaleY));
		else if (index == 3)
			albumTab3.setLayoutParams(videoBiz.setAlbumsSelParams(188, 68, 14,
					R.id.albums_tab_2_rl, y, 42, scaleX, scaleY));
		else if (index == 4)
			albumTab4.setLayoutParams(videoBiz.setAlbumsSelParams(188, 68, 14,
					R.id.albums_tab_3_rl, y, 42, scaleX, scaleY));
		else if (index == 5)
			albumTab5.setLayoutParams(videoBiz.setAlbumsSelParams(188, 68, 14,
					R.id.albums_tab_4_rl, y, 42, scaleX, scaleY));
		else if (index == 6)
			albumTab6.setLayoutParams(videoBiz.setAlbumsSelParams(188, 68, 14,
					R.id.albums_tab_5_rl, y, 42, scaleX, scaleY));
	}

	// Lets the load task hand its result to the activity.
	static void deliverVideos(WearVideoAlbumsActivity activity, List list) {
		activity.showVideos(list);
	}

	/**
	 * The progress view is hidden in every case, but a null or empty result leaves the previous
	 * tabs and grid untouched.
	 */
	void showVideos(List<VideoBase> result) {
		rlDefineProgress.setVisibility(View.GONE);
		if (result != null && result.size() > 0) {
			videoBases.clear();
			videoBases.addAll(result);
			refreshTabs();

			// The last entry holds the recommendations: its volumes are kept only when its name
			// equals the fixed tag, and refreshTabs shows one tab fewer than the list size, so
			// this entry gets no tab.
			VideoBase recommend = new VideoBase();
			recommend = videoBases.get(videoBases.size() - 1);
			String tag = recommend.getName();
			if (recommend != null && !StringBiz.isEmpty(tag) && tag.equals("全局推荐")) {
				recommendVolumes = recommend.getVolumes();
			}
			// Loads index 0 into the grid, matching tab 1, which refreshTabs already shifted by
			// 3.5.
			loadVolumes(0);
		}
	}

	private void initViews() {
		setTopView("正在加载中...");
		scrollView = (ScrollView) findViewById(R.id.albums_grid_sc);
		backButton = (ImageView) findViewById(R.id.com_back_button);
		// The back and history buttons take rows 0 and 15 of the shared rectSetUpperZ table.
		videoBiz.setViewPositionNoSuoxiao(backButton, 0,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);

		historyButton = (ImageView) findViewById(R.id.albums_history_button);
		videoBiz.setViewPositionNoSuoxiao(historyButton, 15,
				ViewLayoutTables.rectSetUpperZ, scaleX, scaleY);

		albumGrid = (MyGridView) findViewById(R.id.albums_grid_scroll_grid);
		albumTab1 = (RelativeLayout) findViewById(R.id.albums_tab_1_rl);
		albumTab2 = (RelativeLayout) findViewById(R.id.albums_tab_2_rl);
		albumTab3 = (RelativeLayout) findViewById(R.id.albums_tab_3_rl);
		albumTab4 = (RelativeLayout) findViewById(R.id.albums_tab_4_rl);
		albumTab5 = (RelativeLayout) findViewById(R.id.albums_tab_5_rl);
		albumTab6 = (RelativeLayout) findViewById(R.id.albums_tab_6_rl);
		albumName1 = (TextView) findViewById(R.id.albums_tab_1_tv);
		albumName2 = (TextView) findViewById(R.id.albums_tab_2_tv);
		albumName3 = (TextView) findViewById(R.id.albums_tab_3_tv);
		albumName4 = (TextView) findViewById(R.id.albums_tab_4_tv);
		albumName5 = (TextView) findViewById(R.id.albums_tab_5_tv);
		albumName6 = (TextView) findViewById(R.id.albums_tab_6_tv);
		albumMark1 = findViewById(R.id.albums_tab_1_mark);
		albumMark2 = findViewById(R.id.albums_tab_2_mark);
		albumMark3 = findViewById(R.id.albums_tab_3_mark);
		albumMark4 = findViewById(R.id.albums_tab_4_mark);
		albumMark5 = findViewById(R.id.albums_tab_5_mark);
		albumMark6 = findViewById(R.id.albums_tab_6_mark);
		View grid_bg = findViewById(R.id.albums_bg_v);
		// Tab 1 gets a position with no offset before data arrives; refreshTabs later redoes it
		// with the selected offset.
		albumTab1.setLayoutParams(videoBiz.setAlbumsSelParams(188, 68, 0, 0,
				0.f, 42, scaleX, scaleY));
		grid_bg.setLayoutParams(videoBiz.setAlbumsSelParams(1280, 110,
				R.id.list_bottom_rl, scaleX, scaleY));

		// The tab, name and mark arrays are 0-based, so array index i belongs to tab number i + 1.
		albumTabs = new RelativeLayout[6];
		albumTabs[0] = albumTab1;
		albumTabs[1] = albumTab2;
		albumTabs[2] = albumTab3;
		albumTabs[3] = albumTab4;
		albumTabs[4] = albumTab5;
		albumTabs[5] = albumTab6;

		albumNames = new TextView[6];
		albumNames[0] = albumName1;
		albumNames[1] = albumName2;
		albumNames[2] = albumName3;
		albumNames[3] = albumName4;
		albumNames[4] = albumName5;
		albumNames[5] = albumName6;

		// Tab 1 starts in the selected style, consistent with selectedTab being 0.
		albumTabs[0].setBackgroundResource(R.drawable.main_tab_p);
		albumNames[0].setTextColor(Color.parseColor("#FFFFFF"));

		albumMarks = new View[6];
		albumMarks[0] = albumMark1;
		albumMarks[1] = albumMark2;
		albumMarks[2] = albumMark3;
		albumMarks[3] = albumMark4;
		albumMarks[4] = albumMark5;
		albumMarks[5] = albumMark6;

		backButton.setOnClickListener(this);
		historyButton.setOnClickListener(this);

		scrollView.smoothScrollTo(0, 0);

		bindGridListener();
	}

	/**
	 * The old tab's offset is cleared before the new one gets 3.5, so choosing the current tab
	 * again still leaves it shifted.
	 */
	private void onAlbumSelected(int index) {
		selectTab(index - 1);
		updateTabLayout(currentAlbum, 0.f);
		updateTabLayout(index, 3.5f);
		currentAlbum = index;
		loadVolumes(index - 1);
		String tag = videoBases.get(index-1).getName();
		String updated_at = videoBases.get(index-1).getUpdated_at();
		// The mark is hidden and the stored time replaced only when both stored and server times
		// are present and differ; equal or missing times leave both as they are.
		String lastUpdateTime = new CacheSp().spGetVideoStatus(context, tag);
		if (!StringBiz.isEmpty(lastUpdateTime) && !StringBiz.isEmpty(updated_at)
				&& !lastUpdateTime.equals(updated_at)) {
			new CacheSp().spSetVideoStatus(context, tag, updated_at);
			albumMarks[index-1].setVisibility(View.GONE);
		}
	}

	private void bindGridListener() {
		albumGrid.setOnItemClickListener(new VolumeClickListener(this));
	}

	/**
	 * The parameter shadows the field and is a 0-based index into videoBases. Example: with 2
	 * recommended volumes and an album of 5, the grid gets 7 items, the recommended ones first. A
	 * fresh adapter is built on every call.
	 */
	private void loadVolumes(int currentAlbum) {
		VideoBase currentVideoBase = new VideoBase();
		currentVideoBase = videoBases.get(currentAlbum);
		volumeList.clear();
		List<Volumes> volumes = new ArrayList<Volumes>();
		if (recommendVolumes != null && recommendVolumes.size() > 0)
			volumeList.addAll(recommendVolumes);

		volumes = currentVideoBase.getVolumes();
		if (currentVideoBase != null && volumes != null && volumes.size() > 0) {
			volumeList.addAll(volumes);
		}
		adapter = new VolumeAdapter(volumeList, context, width);
		albumGrid.setAdapter(adapter);
	}

	/**
	 * Runs VideoListLoader on its own background thread, apart from the VideoAlbumLoadTask that
	 * onCreate starts after it.
	 */
	private void startLoading() {
		Thread thread = new Thread(new VideoListLoader(this));
		thread.start();
	}

	/**
	 * Only n - 1 tabs are made visible and clickable, the first with the 3.5 selected offset; the
	 * six-slot tab arrays are indexed up to n - 2, so videoBases may hold at most seven entries
	 * here.
	 */
	private void refreshTabs() {
		int n = videoBases.size();
		for (int i = 0; i < n - 1; i++) {
			albumTabs[i].setVisibility(View.VISIBLE);
			if (i == 0) {
				updateTabLayout(i + 1, 3.5f);
			} else {
				updateTabLayout(i + 1, 0.f);
			}
			String tag = videoBases.get(i).getName();
			String updated_at = videoBases.get(i).getUpdated_at();
			String lastString = new CacheSp().spGetVideoStatus(context, tag);
			// On the first sight of a tag its time is stored and no mark is shown. Later a mark
			// shows only when the stored and server times differ, and an empty server time leaves
			// the mark unchanged.
			if (StringBiz.isEmpty(lastString)) {
				albumMarks[i].setVisibility(View.GONE);
				new CacheSp().spSetVideoStatus(context, tag, updated_at);
			} else if (!StringBiz.isEmpty(updated_at)) {
				if (!lastString.equals(updated_at)) {
					albumMarks[i].setVisibility(View.VISIBLE);
				} else {
					albumMarks[i].setVisibility(View.GONE);
				}
			}
			albumNames[i].setText(videoBases.get(i).getName());
			albumTabs[i].setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == historyButton) {
			videoBiz.gotoActivity(context, WearVideoAlbumsHistoryRecordActivity.class);
		} else if (v == albumTab1) {
			onAlbumSelected(1);
		} else if (v == albumTab2) {
			onAlbumSelected(2);
		} else if (v == albumTab3) {
			onAlbumSelected(3);
		} else if (v == albumTab4) {
			onAlbumSelected(4);
		} else if (v == albumTab5) {
			onAlbumSelected(5);
		} else if (v == albumTab6) {
			onAlbumSelected(6);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passing null removes every pending callback and message, so none is handled after the
		// activity is destroyed.
		mainHandler.removeCallbacksAndMessages(null);
	}

}

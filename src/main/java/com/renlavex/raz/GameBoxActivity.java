/*
 * Builds flat arrays of card images, sounds and titles from four letter-resource pages, shows them
 * in a grid through ResourcePicAdapter, and plays card sounds through one MediaPlayer at a time.
 * initData must run before initViews because the adapter is built from these arrays.
 * GameBoxItemClickListener and ReleasePlayerListener hold this activity and use its
 * package-visible fields. Both players are released in onDestroy.
 */
package com.renlavex.raz;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.ImageView;

import com.renlavex.raz.adapter.ResourcePicAdapter;
import com.renlavex.raz.data.LetterResources;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.Constant;

/**
 * 游戏盒：基础岛四个岛学过的字母和单词卡片，点击卡片显示大图并播放读音。
 */
public class GameBoxActivity extends BaseActivity implements OnClickListener {

	Context context;
	private ImageView backButton;
	ImageView decorImage;
	private GridView itemGrid;
	ResourcePicAdapter itemAdapter;
	MediaPlayer mediaPlayer = null;
	private MediaPlayer boxPlayer = null;

	/** 每张卡片 {小图, 大图} **/
	int[][] itemImageIds;
	String[] itemSoundPaths;
	private String[] itemTitles;

	private void initData() {
		context = this;
		// 四个岛的卡片依次排列，读音在各岛自己的资源目录
		String[][][] pages = { LetterResources.itemsPageOne, LetterResources.itemsPageTwo,
				LetterResources.itemsPageThree, LetterResources.itemsPageFour };
		String[] paths = { Constant.path_raz01, Constant.path_raz02, Constant.path_raz03, Constant.path_raz04 };
		// The first pass sizes the arrays, and the second fills them with one running index, so
		// cards from later pages follow those of earlier ones.
		int count = 0;
		for (int i = 0; i < pages.length; i++) {
			count += pages[i].length;
		}
		itemImageIds = new int[count][2];
		itemSoundPaths = new String[count];
		itemTitles = new String[count];
		int index = 0;
		for (int i = 0; i < pages.length; i++) {
			for (int j = 0; j < pages[i].length; j++) {
				// Each entry is {image name, sound name, title}. The large picture's resource is
				// the image name plus _2.
				itemImageIds[index][0] = BaseCommon.getBaowuImageViewId(context, pages[i][j][0]);
				itemImageIds[index][1] = BaseCommon.getBaowuImageViewId(context, pages[i][j][0] + "_2");
				// Example: if the first page has 3 entries, the second page's first card lands at
				// index 3, with its sound path built as path_raz02 plus its sound name plus .mp3.
				itemSoundPaths[index] = paths[i] + pages[i][j][1] + ".mp3";
				itemTitles[index] = pages[i][j][2];
				index++;
			}
		}
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		decorImage = (ImageView) findViewById(R.id.iv_big_pic);
		itemGrid = (GridView) findViewById(R.id.gridview);
		itemAdapter = new ResourcePicAdapter(context, itemTitles, itemImageIds);
		itemGrid.setAdapter(itemAdapter);
		itemGrid.setOnItemClickListener(new GameBoxItemClickListener(this));
		backButton.setOnClickListener(this);
	}

	/**
	 * 播放卡片读音，播完释放
	 */
	final void playSoundFile(String path) throws Exception {
		// The previous player is released first, so a new tap cuts off any sound still playing.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setDataSource(path);
		// prepare loads the file synchronously, and any failure propagates to the caller as an
		// exception.
		mediaPlayer.prepare();
		mediaPlayer.setOnCompletionListener(new ReleasePlayerListener(this));
		mediaPlayer.start();
	}

	private void releasePlayers() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (boxPlayer != null) {
			boxPlayer.release();
			boxPlayer = null;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_box);
		initData();
		initViews();
		// 从星球、基础岛进入时播放游戏盒的音效，从过关卡片进入时不播
		if (getIntent().getBooleanExtra("isPlay", false)) {
			boxPlayer = MediaPlayer.create(context, R.raw.sound_box);
			if (boxPlayer != null) {
				boxPlayer.setOnCompletionListener(new NoOpGameBoxCompletionListener(this));
				boxPlayer.start();
			}
		}
	}

	@Override
	protected void onDestroy() {
		releasePlayers();
		super.onDestroy();
	}
}

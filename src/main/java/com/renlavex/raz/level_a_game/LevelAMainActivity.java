/*
 * Builds the game menu at run time. Each entry of gameItems gets one square cover image, and
 * gameCovers gives the matching image name at the same index, so both arrays must keep the same
 * length and order. Each cover gets a listener that holds its index. enterGame checks the shared
 * resource package before starting any game. If the package is absent, it either starts a download
 * or shows a toast, and it does not start the game.
 */
package com.renlavex.raz.level_a_game;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.samples.common.state.AppState;
import com.renlavex.raz.service.NetworkUtil;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.Tools;

/**
 * A 级故事游戏的目录：一行图片，点哪个进哪个游戏。游戏都用 level_a_game 资源包，没有下载时先下载。
 */
public class LevelAMainActivity extends BaseActivity implements View.OnClickListener {

	/** 按书的顺序排的游戏 */
	Class<?>[] gameItems = { LevelABirdGoesHomeActivity.class, LevelAHamsterHome1Activity.class,
			LevelAHamsterHome2Activity.class, LevelAHeRuns2Activity.class, LevelAMyColors1Activity.class,
			LevelAMyDog2Activity.class, LevelAMyHair1Activity.class, LevelAMyRoom2Activity.class,
			LevelAPondAnimals2Activity.class, LevelATheseShoes1Activity.class, LevelATheseShoes2Activity.class,
			LevelAWhatILike1Activity.class, LevelABaaSheep1Activity.class, LevelAToSchool1Activity.class,
			LevelALittleHen1Activity.class, LevelALittleHen2Activity.class, LevelABigCat1Activity.class };
	/** 每个游戏的封面，在资源包的 images 里，和游戏的布局同名 */
	private String[] gameCovers = { "bird_goes_home", "hamster_home_1", "hamster_home_2", "he_runs_2",
			"my_colors_1", "my_dog_2", "my_hair_1", "my_room_2", "pond_animals_2", "these_shoes_1",
			"these_shoes_2", "what_i_like_1", "baa_sheep_1", "to_school_1", "little_hen_1", "little_hen_2",
			"big_cat_1" };
	private Context context;
	private ImageView closeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_a_main);
		context = this;
		closeView = (ImageView) findViewById(R.id.iv_close);
		closeView.setOnClickListener(this);
		LinearLayout gameList = (LinearLayout) findViewById(R.id.layout_main);
		// Covers are 200 design units wide on a 1280-wide layout; on a 1920-pixel-wide screen that
		// is 300 px square.
		int size = (int) (200 * width / 1280f);
		for (int i = 0; i < gameItems.length; i++) {
			ImageView item = new ImageView(context);
			item.setImageDrawable(CommonBitmap.drawableChange(ConstantEp.path_level_a_game + "images/",
					gameCovers[i] + "_cover"));
			item.setOnClickListener(new LevelAMainItemClickListener(this, i));
			gameList.addView(item, new LinearLayout.LayoutParams(size, size));
		}
	}

	/**
	 * 资源包在就进游戏；不在就下载（只在 WIFI 下，并且要有 SD 卡），每种不行的情况只提示。
	 */
	final void enterGame(Class<?> game) {
		// The presence check looks at one file, bird_goes_home.mp4, for the whole level_a_game
		// package.
		if (new BaseCommon().isNeedLoad("level_a_game", "bird_goes_home.mp4")) {
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			// Wi-Fi must be switched on and the network type must equal 1; failing either check
			// gives the same toast.
			if (!wifiManager.isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1) {
				Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT).show();
			} else if (Tools.sdCard()) {
				// Only the download is started; the chosen game is not opened afterwards, so the
				// player must tap its cover again.
				new DialogBiz().downloadResToSd(context, AppState.sightWordsResource,
						ConstantEp.download_sightword_a_all, "level_a_game");
			} else {
				Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！", Toast.LENGTH_LONG).show();
			}
		} else {
			startActivity(new Intent(context, game));
		}
	}

	@Override
	public void onClick(View v) {
		// Cover taps go to their own listeners, so only the close view arrives here.
		if (v == closeView) {
			finish();
		}
	}
}

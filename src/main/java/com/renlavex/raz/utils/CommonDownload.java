/*
 * Gates asset downloads for the card, passport and magic-game features in two steps. First Wi-Fi
 * must be switched on and the network type must be 1. Then Tools.sdCard() must pass. Each accepted
 * download goes to DialogBiz.downloadResToSd; a failed check shows a toast instead. Several entry
 * points first ask BaseCommon.isNeedLoad whether a resource under a folder key is still missing,
 * and open a screen only when it is not. clickDancika and clickPinduka chain two checks through
 * the private boolean overload, and start a game activity only when neither check started a
 * download.
 */
package com.renlavex.raz.utils;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.widget.Toast;

import com.renlavex.raz.PassportActivity;
import com.renlavex.raz.activity_magicgame.MagicGame1Activity;
import com.renlavex.raz.activity_magicgame.MagicGame2Activity;
import com.renlavex.raz.activity_magicgame.MagicGame3Activity;
import com.renlavex.raz.activity_magicgame.MagicGame4Activity;
import com.renlavex.raz.activity_magicgame.MagicGame5Activity;
import com.renlavex.raz.activity_magicgame.MagicGame6Activity;
import com.renlavex.raz.activity_magicgame.MagicGame7Activity;
import com.renlavex.raz.activity_magicgame.MagicGamePinduMainActivity;
import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.samples.common.state.AppState;
import com.renlavex.raz.service.NetworkUtil;

/**
 * Static entry points that gate each download on Wi-Fi being switched on and connected and an SD
 * card being usable, and tell the user by toast when either is missing.
 */
public class CommonDownload {

	/**
	 * 卡片视频下载：两个资源都缺时下载合集，否则下载缺少的那个
	 */
	public static void DownloadMagicCard_1(Context context, String bookId, String url, String nextBookId,
			String nextUrl, String allUrl, String path) {
		// 判断是否在wifi下工作
		WifiManager wifi_Manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// Every branch below runs only with Wi-Fi switched on and connected; otherwise nothing is
		// checked or downloaded.
		if (!wifi_Manager.isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1) {
			// The toast is the only effect when Wi-Fi is off or the network type is not 1; none of
			// the isNeedLoad checks below run.
			Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT).show();
		} else if (new BaseCommon().isNeedLoad("raz_card_video", bookId)
				&& new BaseCommon().isNeedLoad("raz_card_video", nextBookId)) {
			if (Tools.sdCard()) {
				// path is the target directory and raz_card_video the folder key, the same key
				// isNeedLoad was asked about.
				new DialogBiz().downloadResToSd(context, path, allUrl, "raz_card_video");
			} else {
				Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！", Toast.LENGTH_LONG).show();
			}
		} else if (new BaseCommon().isNeedLoad("raz_card_video", bookId)) {
			if (Tools.sdCard()) {
				new DialogBiz().downloadResToSd(context, path, url, "raz_card_video");
			} else {
				Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！", Toast.LENGTH_LONG).show();
			}
		} else if (new BaseCommon().isNeedLoad("raz_card_video", nextBookId)) {
			if (Tools.sdCard()) {
				new DialogBiz().downloadResToSd(context, path, nextUrl, "raz_card_video");
			} else {
				Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！", Toast.LENGTH_LONG).show();
			}
		} else if (new BaseCommon().isNeedLoad("raz_card_video", "zhuanpan_1.mp4") && Tools.sdCard()) {
			new DialogBiz().downloadResToSd(context, path, AppState.ZHUANPAN_VIDEO_URL, "raz_card_video");
		}
	}

	/**
	 * 闯关点击
	 */
	public static void dowloadPassport(Context context, String bookId, String url, String name) {
		// While the passport resource is still missing, the screen is not opened on this call; a
		// download is offered instead, and PassportActivity starts only once isNeedLoad reports
		// nothing missing.
		if (new BaseCommon().isNeedLoad("passport", bookId)) 
		{
			// 判断是否在wifi下工作
			WifiManager wifi_Manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			if (!wifi_Manager.isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1) {
				Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT).show();
			}

			else {
				if (Tools.sdCard()) {
					new DialogBiz().downloadResToSd(context, name, url, "passport");
				} else {
					Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！",Toast.LENGTH_LONG).show();
				}
			}
		}
		else
		{
			// The event is logged before the activity starts, so each call that opens the screen
			// is counted once.
			EventTracker.logOtherEvent(context, "EnterPassport");
			Intent mIntent = new Intent(context, PassportActivity.class);
			context.startActivity(mIntent);
		}
	}

	/**
	 * 下载卡片视频资源
	 **/
	public static void dowloadMagicCard(Context context, String bookId, String url, String name) {

		// 判断是否在wifi下工作
		WifiManager wifi_Manager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		// Unlike dowloadPassport, no isNeedLoad check is made here, so the download is offered
		// whenever Wi-Fi and storage allow; name is passed as the target path.
		if (!wifi_Manager.isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1) {

			Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT).show();

		} else {
			if (Tools.sdCard()) {

				new DialogBiz().downloadResToSd(context, name, url,
						"raz_card_video");

			} else {

				Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！",
						Toast.LENGTH_LONG).show();
			}
		}
	}
	/**
	 * 下载资源到指定目录
	 **/
	public static void dowloadMagicCard(Context context, String bookId, String url, String name, String folder) {

		// 判断是否在wifi下工作
		WifiManager wifi_Manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// Same gate as the overload above, but the caller chooses the folder key instead of
		// raz_card_video.
		if (!wifi_Manager.isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1) {

			Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT).show();

		} else {
			if (Tools.sdCard()) {

				new DialogBiz().downloadResToSd(context, name, url, folder);

			} else {

				Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Returns true only when a magic_game download was handed to DialogBiz. A resource already
	 * present, missing Wi-Fi or an unusable SD card all give false, which clickDancika and
	 * clickPinduka read as leave to go on to the next step.
	 */
	private static boolean dowloadMagicCard(Context context, String bookId, String url) 
	{

		if (new BaseCommon().isNeedLoad("magic_game", bookId)) {

			// 判断是否在wifi下工作
			WifiManager wifi_Manager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			if (!wifi_Manager.isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1) {

				Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT)
						.show();

			} else {
				if (Tools.sdCard()) {

					// Magic game assets go under the raz_english directory of Constant.sdcard_path
					// rather than a path given by the caller.
					new DialogBiz()
							.downloadResToSd(
									context,
									Constant.sdcard_path + "/raz_english/",
									url, "magic_game");
					return true;

				} else {

					Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！",
							Toast.LENGTH_LONG).show();
				}
			}
		}

		return false;
	}
	/**
	 * Public counterpart of the private three-argument overload, with the same result rule: true
	 * only once the download has been started.
	 */
	public static boolean dowloadMagicCardGame(Context context, String bookId, String url)
	{
		boolean islestenLoad=false;
		if(new BaseCommon().isNeedLoad("magic_game", bookId))
		{
			// 判断是否在wifi下工作
			WifiManager wifi_Manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			if (!wifi_Manager.isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1)
			{
				Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT).show();
			}
			else
			{
				if (Tools.sdCard())
				{
					new DialogBiz().downloadResToSd(context, Constant.sdcard_path + "/raz_english/",url, "magic_game");
					islestenLoad=true;
				}
				else
				{
					Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！",Toast.LENGTH_LONG).show();
				}
			}
		}
		return islestenLoad;
	}

/**
 * 字母图片点击
 * @param context
 * @param bookId
 * @param url
 * @param name
 */
	public static void dowloadMagicCardSignWordLevelA(Context context, String bookId, String url, String name) 
	{
				// 判断是否在wifi下工作
				WifiManager wifi_Manager = (WifiManager) context
						.getSystemService(Context.WIFI_SERVICE);
				// Downloads into the level_a_game folder key without asking isNeedLoad first.
				if (!wifi_Manager.isWifiEnabled() || NetworkUtil.getNetworkType(context) != 1) {

					Toast.makeText(context, "请在WIFI环境下进行下载", Toast.LENGTH_SHORT)
							.show();

				} else {
					if (Tools.sdCard()) {

						new DialogBiz().downloadResToSd(context, name, url, "level_a_game");

					} else {

						Toast.makeText(context, "没有SD卡或者SD卡剩余空间不足！",
								Toast.LENGTH_LONG).show();
					}
				}

	}

	/**
	 * 点单卡，如果能获取则进入游戏，如果不能获取则下载
	 * @param context
	 */
	public static void clickDancika(Context context) 
	{
		if (User.isLogin(context)) 
		{
			// The first resource is checked before the second; if its download starts, the call
			// ends here and neither the second check nor a game launch happens.
			if (!dowloadMagicCard(context, "wordimages/raz_01.png",Constant.download_raz_magic_game1_2))
			{
				if (!dowloadMagicCard(context, "wordimages/bag.png",Constant.download_raz_magic_game2))
				{
					String cardNum = CommonSharePreferences
							.spGeScanCard1(context);
					// Loads the game words for the card number read from shared preferences before
					// any game activity starts, and sets the shared update flag.
					ConstantMagicGame.getGameWord1(context, cardNum);
					Constant.isUpdate = true;
					// Each run of three values picks one of the seven games. For example, 4 falls
					// in 3 to 5 and opens MagicGame2Activity, and 20 opens MagicGame7Activity. Any
					// value outside 0 to 20 falls to the final branch and opens
					// MagicGame5Activity.
					int pindu = BaseCommon.randData(21);
					if (pindu < 3) {
						Intent mIntent = new Intent(context,MagicGame1Activity.class);
						context.startActivity(mIntent);
					} else if (pindu >= 3 && pindu < 6) {
						Intent mIntent = new Intent(context,MagicGame2Activity.class);
						context.startActivity(mIntent);
					} else if (pindu >= 6 && pindu < 9) {
						Intent mIntent = new Intent(context,MagicGame3Activity.class);
						context.startActivity(mIntent);
					} else if (pindu >= 9 && pindu < 12) {
						Intent mIntent = new Intent(context,MagicGame4Activity.class);
						context.startActivity(mIntent);
					} else if (pindu >= 12 && pindu < 15) {
						Intent mIntent = new Intent(context,MagicGame5Activity.class);
						context.startActivity(mIntent);
					} else if (pindu >= 15 && pindu < 18) {
						Intent mIntent = new Intent(context,MagicGame6Activity.class);
						context.startActivity(mIntent);
					} else if (pindu >= 18 && pindu < 21) {
						Intent mIntent = new Intent(context,MagicGame7Activity.class);
						context.startActivity(mIntent);
					} else {
						Intent mIntent = new Intent(context,MagicGame5Activity.class);
						context.startActivity(mIntent);
					}
				}
			}

		}

	}

	/** * 品读卡，如果能获取则进入游戏，如果不能获取则下载 */
	public static void clickPinduka(Context context) {
		// Unlike clickDancika, a logged-out user gets a toast asking them to log in instead of
		// nothing.
		if (User.isLogin(context)) {
			if (!dowloadMagicCard(context, "wordimages/raz_01.png",Constant.download_raz_magic_game1_2))
			{
				if (!dowloadMagicCard(context, "wordimages/bag.png",Constant.download_raz_magic_game2))
				{
					Intent mIntent = new Intent(context, MagicGamePinduMainActivity.class);
					context.startActivity(mIntent);
				}
			}
		} else {
			Toast.makeText(context, "请登录后再玩", Toast.LENGTH_LONG).show();
		}
	}

}

/*
 * Collects helpers that a group of Android activities call to start other screens, build share and
 * subscription intents for WXEntryActivity, show dialogs sized from a 1280x720 design, and map
 * level, island and country indices to file names, download constants and activity classes.
 * Several methods write straight into static fields of EbookAfricaGameActivity and
 * EbookBGameActivity, so those screens must be set up before the answer and page helpers run. Two
 * dialog builders, the parent lock and finishAfBookGame cast the Context to Activity and need an
 * activity context. Logout clearing, the purchase check and push routing read and write cached
 * preferences through CacheSp and CommonSharePreferences.
 */
package com.renlavex.raz.biz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.MyRecordNewActivity;
import com.renlavex.raz.PhoneLoginActivity;
import com.renlavex.raz.R;
import com.renlavex.raz.SettingsNewActivity;
import com.renlavex.raz.WebViewActivity;
import com.renlavex.raz.WebViewBottomActivity;
import com.renlavex.raz.activity_magicgame.MagicPaihangActivity;
import com.renlavex.raz.base.AccessToken;
import com.renlavex.raz.childLock.BabyLockDialog;
import com.renlavex.raz.custom.ClickImageView;
import com.renlavex.raz.data.EventTracker;
import com.renlavex.raz.ebook_africa.activity.EbookAfricaGameActivity;
import com.renlavex.raz.ebook_b.activity.EbookBGameActivity;
import com.renlavex.raz.game_star.GameStar10To1Activity;
import com.renlavex.raz.game_star.GameStar10To2Activity;
import com.renlavex.raz.game_star.GameStar11To1Activity;
import com.renlavex.raz.game_star.GameStar11To2Activity;
import com.renlavex.raz.game_star.GameStar12To1Activity;
import com.renlavex.raz.game_star.GameStar12To2Activity;
import com.renlavex.raz.game_star.GameStar13To1Activity;
import com.renlavex.raz.game_star.GameStar13To2Activity;
import com.renlavex.raz.game_star.GameStar14To1Activity;
import com.renlavex.raz.game_star.GameStar14To2Activity;
import com.renlavex.raz.game_star.GameStar15To1Activity;
import com.renlavex.raz.game_star.GameStar15To2Activity;
import com.renlavex.raz.game_star.GameStar2To1Activity;
import com.renlavex.raz.game_star.GameStar2To2Activity;
import com.renlavex.raz.game_star.GameStar3To1Activity;
import com.renlavex.raz.game_star.GameStar3To2Activity;
import com.renlavex.raz.game_star.GameStar6To1Activity;
import com.renlavex.raz.game_star.GameStar6To2Activity;
import com.renlavex.raz.game_star.GameStar7To1Activity;
import com.renlavex.raz.game_star.GameStar7To2Activity;
import com.renlavex.raz.game_star.GameStar8To1Activity;
import com.renlavex.raz.game_star.GameStar8To2Activity;
import com.renlavex.raz.game_star.GameStar9To1Activity;
import com.renlavex.raz.game_star.GameStar9To2Activity;
import com.renlavex.raz.game_star.GameStarActivity;
import com.renlavex.raz.game_star.SpaceTravel1Activity;
import com.renlavex.raz.game_star.SpaceTravel2Activity;
import com.renlavex.raz.mall.KuaidiActivity;
import com.renlavex.raz.mall.MallCommonWebViewActivity;
import com.renlavex.raz.mall.MallHomePageActivity;
import com.renlavex.raz.mall.MyCouponActivity;
import com.renlavex.raz.mall.MyOrderListActivity;
import com.renlavex.raz.revision.BookRoomNewActivity;
import com.renlavex.raz.revision.FoundationActivity;
import com.renlavex.raz.revision.LettersSelActivity;
import com.renlavex.raz.revision.WorldMapActivity;
import com.renlavex.raz.samples.common.state.AppState;
import com.renlavex.raz.ui.wear.WearEarActivity;
import com.renlavex.raz.ui.wear.WearSelActivity;
import com.renlavex.raz.ui.wear.WearVideoPlayActivity;
import com.renlavex.raz.ui.wear.WearVideoPlayWebViewActivity;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonSharePreferences;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.ConstantMagicGame;
import com.renlavex.raz.utils.DataCleanManager;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MyToast;
import com.renlavex.raz.utils.Tools;
import com.renlavex.raz.wxapi.WXEntryActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mixes static helpers with instance methods; the instance ones (login dialog, parent lock, push
 * routing, order text) need an ActivityBiz object, and defineToLoginDialog hands that object to
 * its click listeners.
 */
public class ActivityBiz {

	/**
	 * Fifteen slots, each a pair of activity classes except slots 3 and 4, which are empty; those
	 * are the same positions that hold an empty string in downGameStarRes, so one level index
	 * lines up across both tables. An empty slot has no element 0, so reading [3][0] throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final Class<?>[][] gameStarClassesArray = { { GameStar2To1Activity.class, GameStar2To2Activity.class }, { GameStar3To1Activity.class, GameStar3To2Activity.class }, { SpaceTravel1Activity.class, SpaceTravel2Activity.class }, {}, {}, { GameStar6To1Activity.class, GameStar6To2Activity.class }, { GameStar7To1Activity.class, GameStar7To2Activity.class }, { GameStar8To1Activity.class, GameStar8To2Activity.class }, { GameStar9To1Activity.class, GameStar9To2Activity.class }, { GameStar10To1Activity.class, GameStar10To2Activity.class }, { GameStar11To1Activity.class, GameStar11To2Activity.class }, { GameStar12To1Activity.class, GameStar12To2Activity.class }, { GameStar13To1Activity.class, GameStar13To2Activity.class }, { GameStar14To1Activity.class, GameStar14To2Activity.class }, { GameStar15To1Activity.class, GameStar15To2Activity.class } };

	/** 申请微信订阅消息授权 **/
	public static void applyDingyueToWx(Context context, int scene, String templateId, String reserved) {
		// Both WXEntryActivity launches in this class set the stored isdingyue flag to false and
		// set Constant.shareMp3 before building the intent; this one then marks the request with
		// isdingyue true and share false.
		CommonSharePreferences.setWeixinBoolean(context, "isdingyue", false);
		Constant.shareMp3 = true;
		Intent intent = new Intent().setClass(context, WXEntryActivity.class);
		intent = intent.putExtra("shareType", "qqwxring");
		intent = intent.putExtra("share", false);
		intent = intent.putExtra("isdingyue", true);
		intent = intent.putExtra("title", "\u8ba2\u9605\u6388\u6743");
		intent = intent.putExtra("content", "\u8be5\u8d26\u53f7\u7533\u8bf7\u5411\u4f60\u53d1\u9001\u4e00\u6761\u6d88\u606f\u63d0\u9192\uff0c\u662f\u5426\u786e\u8ba4\u63a5\u6536");
		intent = intent.putExtra("picurl", "");
		intent = intent.putExtra("shareUrl", "");
		intent = intent.putExtra("imageFilepath", "");
		// scene, templateID and reserved are passed through unchanged from the caller; every other
		// extra is fixed.
		intent = intent.putExtra("scene", scene);
		intent = intent.putExtra("templateID", templateId);
		intent = intent.putExtra("reserved", reserved);
		context.startActivity(intent);
	}

	/**获取基础关卡对应的视频文件名*/
	public static String basicLevelMp4(int level) {
		// Any level outside 1..15, including 0 and negatives, keeps this default, which is also
		// the level 1 file; level 4 gives "level04.mp4".
		String mp4 = "level03_yueqiu_manbu.mp4";
		if (level == 1)
			mp4 = "level03_yueqiu_manbu.mp4";
		else if (level == 2)
			mp4 = "level03_taikong.mp4";
		else if (level == 3)
			mp4 = "level03_bengchuang.mp4";
		else if (level == 4)
			mp4 = "level04.mp4";
		else if (level == 5)
			mp4 = "level05.mp4";
		else if (level == 6)
			mp4 = "level06.mp4";
		else if (level == 7)
			mp4 = "level07.mp4";
		else if (level == 8)
			mp4 = "level08.mp4";
		else if (level == 9)
			mp4 = "level09.mp4";
		else if (level == 10)
			mp4 = "level10.mp4";
		else if (level == 11)
			mp4 = "level11.mp4";
		else if (level == 12)
			mp4 = "level12.mp4";
		else if (level == 13)
			mp4 = "level13.mp4";
		else if (level == 14)
			mp4 = "level14.mp4";
		else if (level == 15)
			mp4 = "level15.mp4";
		return mp4;
	}

	/**获取基础小关通关视频的名称*/
	public static String basicIslandMp4(int island) {
		// Every island value returns the same file name.
		String mp4 = "video_success_level.mp4";
		return mp4;
	}

	/**获取基础小关对应的关卡名*/
	public static String basicIslandValue(int island) {
		// Islands 1 to 4 map to raz01..raz04; any other value falls back to raz01.
		String value = "raz01";
		if (island == 1)
			value = "raz01";
		else if (island == 2)
			value = "raz02";
		else if (island == 3)
			value = "raz03";
		else if (island == 4)
			value = "raz04";
		return value;
	}

	/**获取当前基础关卡需要下载文件的信息*/
	public static String downBasicInfo(int island) {
		// The island value is used directly as the array index, so only 0 to 3 are valid and 4
		// throws ArrayIndexOutOfBoundsException.
		String[] downBasicInfo = new String[] { Constant.download_raz01, Constant.download_raz02, Constant.download_raz03, Constant.download_raz04 };
		return downBasicInfo[island];
	}

	/** 点击选择单词或答案 - 非洲 **/
	public static void changeChoiceStatus(int levelBasic, int choice) {
		// The stage is marked done before the completion check, so the selection that fills the
		// last open stage is the one that switches seventhButton to the finish background.
		EbookAfricaGameActivity.stageDone[levelBasic] = true;
		if (isFinishAll())
			EbookAfricaGameActivity.seventhButton.setBackgroundResource(R.drawable.finish);
		// Choice 0 records A and 1 records B; any other choice also records A.
		String str = "A";
		if (choice == 0)
			str = "A";
		else if (choice == 1)
			str = "B";
		EbookAfricaGameActivity.answers[levelBasic] = str;
	}

	/** 点击选择单词或答案 - b **/
	public static void changeChoiceLevelBStatus(int levelBasic, int choice) {
		// Same pattern as changeChoiceStatus: the page is unlocked before the check, so the last
		// answer itself switches btnLast to the finish background.
		EbookBGameActivity.pageUnlocked[levelBasic] = true;
		if (isFinishAllLevelB())
			EbookBGameActivity.btnLast.setBackgroundResource(R.drawable.finish);
		// Choices 0, 1 and 2 record A, B and C; anything else records A, so choice 3 stores "A".
		String str = "A";
		if (choice == 0)
			str = "A";
		else if (choice == 1)
			str = "B";
		else if (choice == 2)
			str = "C";
		EbookBGameActivity.answers[levelBasic] = str;
	}

	/** 判断点击的位置 **/
	public static int clickNum(View v, View[] imageViews) {
		// Matches by reference, not equals, and returns the first index holding v; -1 when v is
		// not in the array.
		int num = -1;
		for (int i = 0; i < imageViews.length; i++)
			if (v == imageViews[i])
				return i;
		return num;
	}

	/** 判断当前书页面是否全部选择答案 **/
	public static boolean isFinishAll() {
		boolean isFinish = false;
		// Returns false at the first stage not done; an empty array passes the loop and returns
		// true.
		for (int i = 0; i < EbookAfricaGameActivity.stageDone.length; i++) {
			if (!EbookAfricaGameActivity.stageDone[i])
				return isFinish;
		}
		isFinish = true;
		return isFinish;
	}

	/** 判断当前书页面是否全部选择答案 -b **/
	public static boolean isFinishAllLevelB() {
		boolean isFinish = false;
		// Same rule over pageUnlocked: false at the first locked page, true for an empty array.
		for (int i = 0; i < EbookBGameActivity.pageUnlocked.length; i++) {
			if (!EbookBGameActivity.pageUnlocked[i])
				return isFinish;
		}
		isFinish = true;
		return isFinish;
	}

	/** 点击答案对错 **/
	public static boolean arrayValue(String[] myAnswers, String[] remoteAnswers, int levelBasic) {
		boolean isFinish = false;
		// Both arrays must be longer than levelBasic, otherwise the result is false rather than an
		// exception; arrays of length 3 with levelBasic 3 give false. A null entry at that index
		// in myAnswers throws NullPointerException.
		if (levelBasic < myAnswers.length && levelBasic < remoteAnswers.length) {
			if (myAnswers[levelBasic].equals(remoteAnswers[levelBasic]))
				isFinish = true;
		}
		return isFinish;
	}

	/** 阅读小关读过书之后，跳转到测验关 - b **/
	public static void finishBfBookGame() {
		// Moves the pager to the test page and sets unlocked on it; btnStart then shows the
		// to_game background.
		EbookBGameActivity.viewPager.setCurrentItem(1);
		EbookBGameActivity.viewPager.unlocked = true;
		EbookBGameActivity.btnStart.setBackgroundResource(R.drawable.to_game);
	}

	/** 阅读小关读过书之后，跳转到测验关 - af **/
	public static void finishAfBookGame(Context context, int island) {
		CacheSp cacheSp = new CacheSp();
		// When the cached scan status is true the quiz page is skipped: the finish screen opens
		// and the current activity is closed.
		boolean status = cacheSp.spGetScanStatus(context);
		if (status) {
			// The level is built by int addition, then string concatenation: island 1 gives 21 + 1
			// = 22, then "22" + "2" = "222", parsed to 222; island 3 gives 242.
			context.startActivity(new Intent(context, EbookFinishActivity.class).putExtra("level", Integer.valueOf(21 + island + "2")));
			((Activity) context).finish();
		} else {
			// Same page switch as finishBfBookGame, but on the Africa screen's static pager and
			// firstButton.
			EbookAfricaGameActivity.viewPager.setCurrentItem(1);
			EbookAfricaGameActivity.viewPager.unlocked = true;
			EbookAfricaGameActivity.firstButton.setBackgroundResource(R.drawable.to_game);
		}
	}

	/** 获取下载的国家信息 */
	public static String downCountryInfo(int position, int type) {
		// Four rows of five download constants; position picks the row and type the column, so the
		// valid ranges are 0..3 and 0..4.
		String[][] download_countrys = { { ConstantEp.download_country_england, ConstantEp.download_country_spain, ConstantEp.download_country_france, ConstantEp.download_country_netherlands, ConstantEp.download_country_italy }, { ConstantEp.download_country_Egypt, ConstantEp.download_country_Kenya, ConstantEp.download_country_Namibia, ConstantEp.download_country_Madagascar, ConstantEp.download_country_Mauritius }, { ConstantEp.download_country_Xjp, ConstantEp.download_country_thailand, ConstantEp.download_country_india, ConstantEp.download_country_china, ConstantEp.download_country_japan }, { ConstantEp.download_country_Mexico, ConstantEp.download_country_Canada, ConstantEp.download_country_America, ConstantEp.download_country_Brazil, ConstantEp.download_country_Chile } };

		return download_countrys[position][type];
	}

	/** 获取星球游戏的下载资源信息 */
	public static String downGameStarRes(int level) {
		// Fifteen entries aligned with gameStarClassesArray; indices 3 and 4 return an empty
		// string.
		String[] download_gameStar = { ConstantEp.download_gamestar_1, ConstantEp.download_gamestar_2, ConstantEp.download_gamestar_3, "", "", ConstantEp.download_gamestar_6, ConstantEp.download_gamestar_7, ConstantEp.download_gamestar_8, ConstantEp.download_gamestar_9, ConstantEp.download_gamestar_10, ConstantEp.download_gamestar_11, ConstantEp.download_gamestar_12, ConstantEp.download_gamestar_13, ConstantEp.download_gamestar_14, ConstantEp.download_gamestar_15 };
		return download_gameStar[level];
	}

	/** 播放音频文件 */
	public static MediaPlayer playSoundMusic(MediaPlayer mediaPlayer, String soundPath) {
		try {
			// The old player is stopped and released before a new one is made; the caller's own
			// reference is not cleared, so callers must keep the returned player and drop the one
			// they passed in.
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
			mediaPlayer = new MediaPlayer();
			mediaPlayer.reset();
			mediaPlayer.setDataSource(soundPath);
			mediaPlayer.setLooping(false);
			// prepare() blocks until the source is ready, so start() can follow directly; the
			// completion and error listeners are attached after playback starts.
			mediaPlayer.prepare();
			mediaPlayer.start();
			mediaPlayer.setOnCompletionListener(new CountryGameHandler());
			mediaPlayer.setOnErrorListener(new ErrorNotHandledListener());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mediaPlayer;
	}

	public static int getViewWidth(View view) {
		// Both dimensions are measured with UNSPECIFIED and size 0, so the view reports the size
		// it wants with no parent limit, which works before layout; only the width is returned and
		// the height is just printed.
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(w, h);
		int height = view.getMeasuredHeight();
		int width = view.getMeasuredWidth();
		System.out.println("measure width=" + width + " height=" + height);
		return width;
	}

	/** 自定义分享的内容 **/
	private static String getContent(Context context, String title) {
		String content = "";
		// The stored share count picks one of five texts: 0 or less the first, 1 or 2 the second,
		// exactly 3 the third, 4 to 6 the fourth, 7 or more the last. Every int reaches a branch,
		// so the empty default is never returned.
		int num = CommonSharePreferences.getShareHuibenNum(context);
		if (num < 1) {
			content = "我刚刚学会读了<" + title + ">原版英语书，得到阅读实习生勋章!";
		} else if (num < 3) {
			content = "我刚刚学会读了<" + title + ">,原版英语书，即将得到阅读小红人勋章啦!";
		} else if (num == 3) {
			content = "我刚刚学会读了<" + title + ">,原版英语书，得到阅读小红人勋章啦!";
		} else if (num < 7) {
			content = "我刚刚学会读了<" + title + ">,原版英语书，即将得到阅读大明星勋章啦!";
		} else if (num >= 7) {
			content = "我刚刚学会读了<" + title + ">,原版英语书，得到阅读大明星勋章啦!";
		}
		return content;
	}

	/** 用于分享给微信好友的列表显示 **/
	public static void shareToWxDialog(final Context context, final String title, final String url, final boolean isfinish, final String filepath) {
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		// The dialog is shown before its window content is set because AlertDialog installs its
		// own layout on first show, which would replace a layout set earlier; a ColorDrawable with
		// no color is transparent, so only the custom layout's background shows.
		dialog.show();
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_share_wx);

		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		// Scale factors relate the screen to a 1280x720 design; on a 1920x1080 screen both are
		// 1.5, and the 422x487 panel and 100x100 buttons are passed together with those factors.
		float w = width / 1280.0F;
		float h = height / 720.0F;

		RelativeLayout dialog_opensetting_linearlayout = (RelativeLayout) window.findViewById(R.id.dialog_opensetting_linearlayout);
		LayoutParams dialog_opensetting_params = LayoutParameters.setViewWidthAndHeightAndCenterParams(422, 487, w, h);
		dialog_opensetting_linearlayout.setLayoutParams(dialog_opensetting_params);

		ClickImageView share_wx_friend = (ClickImageView) window.findViewById(R.id.share_wx_friend);
		ClickImageView share_wx_circle = (ClickImageView) window.findViewById(R.id.share_wx_circle);
		LayoutParams share_wx_params1 = LayoutParameters.setViewWidthAndHeightAndCenterParams(100, 100, w, h);
		share_wx_friend.setLayoutParams(share_wx_params1);
		LayoutParams share_wx_params2 = LayoutParameters.setViewWidthAndHeightAndCenterParams(100, 100, w, h);
		share_wx_circle.setLayoutParams(share_wx_params2);

		TextView share_wx_textview = (TextView) window.findViewById(R.id.share_wx_textview);
		TextPaint tp = share_wx_textview.getPaint();
		// Fake bold is set on the paint so the label draws bold without a bold typeface.
		tp.setFakeBoldText(true);

		// Both share buttons get the same context, file path, title, url, dialog and isfinish; the
		// back-key listener also receives isfinish and the context.
		share_wx_friend.setOnClickListener(new ShareWxFriendClickListener(context, filepath, title, url, dialog, isfinish));
		share_wx_circle.setOnClickListener(new ShareWxCircleClickListener(context, filepath, title, url, dialog, isfinish));
		dialog.setOnKeyListener(new BackKeyListener(isfinish, context));
	}

	/** 分享 URL 到微信 **/
	public static void shareUrlToWx(Context context, boolean circle, String title, String shareUrl) {
		// The share text comes from getContent, so it depends on the stored share count, not only
		// on the title.
		String content = getContent(context, title);
		CommonSharePreferences.setWeixinBoolean(context, "isdingyue", false);
		// The circle flag picks shareType qqwxring, otherwise qqwx; share is true here, unlike the
		// subscription request.
		String shareType = "qqwx";
		if (circle)
			shareType = "qqwxring";
		Constant.shareMp3 = true;

		Intent intent = new Intent().setClass(context, WXEntryActivity.class);
		intent = intent.putExtra("shareType", shareType);
		intent = intent.putExtra("share", true);
		intent = intent.putExtra("ishongbao", false);
		intent = intent.putExtra("title", title);
		intent = intent.putExtra("content", content);
		intent = intent.putExtra("picurl", "");
		intent = intent.putExtra("shareUrl", shareUrl);
		intent = intent.putExtra("imageFilepath", "");
		context.startActivity(intent);
	}

	/** 判断是否安装支付宝 */
	public static boolean checkAliPayInstalled(Context context) {
		// Builds a view intent for the alipays scheme and asks the package manager whether any
		// activity resolves it; a null component is reported as not installed.
		Uri uri = Uri.parse("alipays://platformapi/startApp");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		ComponentName componentName = intent.resolveActivity(context.getPackageManager());
		return componentName != null;
	}

	/** 判断是否安装微信 */
	public static boolean isWeixinAvilible(Context context) {
		boolean isInstalled = false;
		// Walks every installed package and returns true on an exact package name match; a null
		// list or no match returns false.
		List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
		if (packageInfos != null) {
			for (int i = 0; i < packageInfos.size(); i++) {
				if (packageInfos.get(i).packageName.equals("com.tencent.mm"))
					return true;
			}
		}
		return isInstalled;
	}

	/** 退出登录后清除本地数据 */
	public static void clearData(Context context) {
		Constant.isUpdate = true;
		// The scan card string and the char record array are reset to '7'; the int array gets 55,
		// the numeric value of '7', and i_record_length1 is set to 55 on each pass of the loop.
		CommonSharePreferences.spSetScanCard1(context, "7777777777777777777777777777777777777777777777777777777777777777777777777777777777777777777777777777");
		int length = ConstantMagicGame.game_record1.length;
		for (int i = 0; i < length; i++) {
			ConstantMagicGame.game_record1[i] = '7';
			ConstantMagicGame.i_game_record1[i] = 55;
			ConstantMagicGame.i_record_length1 = 55;
		}
		// The access token is set to null and then visitorToken is called, before the remaining
		// preference and cache clears run.
		new AccessToken().spSetAccessToken(context, null);
		new AccessToken().visitorToken(context);
		CommonSharePreferences.loginOutClearData(context);
		// The selected level goes back to 0, and each CacheSp clear runs on its own new instance.
		new BaseCommon().spSelectLevel(context, 0);
		new CacheSp().clearAlreadyPlayedLevel(context);
		new CacheSp().clearBuy(context);
		new CacheSp().clearUserInfo(context);
		new CacheSp().clearBuyStatusInfo(context);
		new CacheSp().clearLevel(context);
		CommonSharePreferences.delBookLevel(context);
		CommonSharePreferences.delFinishLevel(context);
		CommonSharePreferences.clearAlreadyCommonBase(context);
		// cleanSharedPreference runs last, after all the specific clears.
		DataCleanManager.cleanSharedPreference(context);
	}

	/** 判断魔法卡是否购买 */
	public static boolean getMagicCardStatus(Context context) {
		// Starts true, so any cardType without a branch, for example 0, 6 or 11, counts as bought.
		boolean ismfMoney = true;
		if (AppState.cardType == 1) {
			// Each branch accepts either a local purchase flag or the cached buy status for that
			// card's product id string.
			ismfMoney = CommonSharePreferences.getBuyMofa1(context) || new CacheSp().spGetBuyStatus(context, "4000001");
		} else if (AppState.cardType == 2) {
			ismfMoney = CommonSharePreferences.getBuyMofa2(context) || new CacheSp().spGetBuyStatus(context, "4000002");
		} else if (AppState.cardType == 3 || AppState.cardType == 4) {
			// Types 3 and 4 share one check.
			ismfMoney = CommonSharePreferences.getBuyMofa3(context) || new CacheSp().spGetBuyStatus(context, "4000003");
		} else if (AppState.cardType == 5) {
			ismfMoney = CommonSharePreferences.getBuyMofa5(context) || new CacheSp().spGetBuyStatus(context, "4000004");
		} else if (AppState.cardType == 7) {
			// Types 7, 8 and 9 all pass when the shared getBuyMofa6 flag or id 4000005 is set;
			// each also has its own flag and id.
			ismfMoney = CommonSharePreferences.getBuyMofa6(context) || new CacheSp().spGetBuyStatus(context, "4000005") || CommonSharePreferences.getBuyMofa6_1(context) || new CacheSp().spGetBuyStatus(context, "4000008");
		} else if (AppState.cardType == 8) {
			ismfMoney = CommonSharePreferences.getBuyMofa6(context) || new CacheSp().spGetBuyStatus(context, "4000005") || CommonSharePreferences.getBuyMofa6_2(context) || new CacheSp().spGetBuyStatus(context, "4000009");
		} else if (AppState.cardType == 9) {
			ismfMoney = CommonSharePreferences.getBuyMofa6(context) || new CacheSp().spGetBuyStatus(context, "4000005") || CommonSharePreferences.getBuyMofa6_3(context) || new CacheSp().spGetBuyStatus(context, "4000010");
		} else if (AppState.cardType == 10) {
			ismfMoney = CommonSharePreferences.getBuyMofa7(context) || new CacheSp().spGetBuyStatus(context, "4000006");
		} else if (AppState.cardType == 14) {
			ismfMoney = CommonSharePreferences.getBuyMofa14(context) || new CacheSp().spGetBuyStatus(context, "4000011");
		} else if (AppState.cardType == 15) {
			ismfMoney = CommonSharePreferences.getBuyMofa15(context) || new CacheSp().spGetBuyStatus(context, "4000012");
		} else if (AppState.cardType == 16) {
			ismfMoney = CommonSharePreferences.getBuyMofa16(context) || new CacheSp().spGetBuyStatus(context, "4000013");
		} else if (AppState.cardType == 17) {
			ismfMoney = CommonSharePreferences.getBuyMofa17(context) || new CacheSp().spGetBuyStatus(context, "4000014");
		} else if (AppState.cardType == 18) {
			ismfMoney = CommonSharePreferences.getBuyMofa18(context) || new CacheSp().spGetBuyStatus(context, "4000015");
		} else if (AppState.cardType == 19) {
			ismfMoney = CommonSharePreferences.getBuyMofa19(context) || new CacheSp().spGetBuyStatus(context, "4000016");
		} else if (AppState.cardType == 20) {
			ismfMoney = CommonSharePreferences.getBuyMofa20(context) || new CacheSp().spGetBuyStatus(context, "4000017");
		} else if (AppState.cardType == 21) {
			ismfMoney = CommonSharePreferences.getBuyMofa21(context) || new CacheSp().spGetBuyStatus(context, "4000018");
		} else if (AppState.cardType == 22) {
			ismfMoney = CommonSharePreferences.getBuyMofa22(context) || new CacheSp().spGetBuyStatus(context, "4000019");
		}
		return ismfMoney;
	}

	/** 号码登录 */
	public static AlertDialog phoneLogin(Context context) {
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		// Shown before setting content for the same reason as in shareToWxDialog; the panel is
		// sized from a 546x474 design with setViewWidthAndHeightParams, the variant without
		// centering.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_phone_login);

		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		float w = width / 1280.0F;
		float h = height / 720.0F;

		RelativeLayout phone_login = (RelativeLayout) window.findViewById(R.id.dialog_opensetting_linearlayout);
		LayoutParams phone_login_params = LayoutParameters.setViewWidthAndHeightParams(546, 474, w, h);
		phone_login.setLayoutParams(phone_login_params);

		Button baby_mode = (android.widget.Button) window.findViewById(R.id.baby_mode);
		Button phone_login_button = (android.widget.Button) window.findViewById(R.id.phone_login_button);
		// baby_mode gets TouristLoginClickListener and phone_login_button gets
		// PhoneLoginClickListener, each holding the dialog.
		baby_mode.setOnClickListener(new TouristLoginClickListener(context, dialog));
		phone_login_button.setOnClickListener(new PhoneLoginClickListener(context, dialog));

		// The dialog is returned so the caller can dismiss it.
		return dialog;
	}

	/** 联系老师（客服） */
	public void contactTeacher(Context context) {
		// Delegates to a new DialogBiz on every call; no state is kept here.
		new DialogBiz().contactService(context);
	}

	/** 跳转到手机号登录 */
	public static void gotoPhoneLogin(Context context) {
		context.startActivity(new Intent(context, PhoneLoginActivity.class));
	}

	/** 播放视频，有优酷id时优先用网页播放 */
	public static void gotoPlayVideo(Context context, String path, String youkuId, String albumName, String name, String videoId) {
		// A non-empty youkuId takes priority, so the web player opens even when path is set; only
		// with youkuId empty does a non-empty path open the local player, and with both empty a
		// toast shows and nothing starts.
		if (!StringBiz.isEmpty(youkuId)) {
			Intent intent = new Intent(context, WearVideoPlayWebViewActivity.class);
			intent = intent.putExtra("youku_id", youkuId);
			intent = intent.putExtra("albumName", albumName);
			intent = intent.putExtra("videoId", videoId);
			intent = intent.putExtra("name", name);
			context.startActivity(intent);
		} else if (!StringBiz.isEmpty(path)) {
			Intent intent = new Intent(context, WearVideoPlayActivity.class);
			intent = intent.putExtra("path", path);
			intent = intent.putExtra("albumName", albumName);
			intent = intent.putExtra("videoId", videoId);
			intent = intent.putExtra("name", name);
			context.startActivity(intent);
		} else {
			new MyToast().showTextToast(context, "\u89c6\u9891\u94fe\u63a5\u5730\u5740\u9519\u8bef");
		}
	}

	/** 下载魔法电子书资源 */
	public static void showLoadDialog_magic(Context context, boolean isDownload, int level, String resName) {
		// Does nothing when isDownload is false; otherwise Tools.sdCard() decides between starting
		// the download with resName and fixed constants, or showing a long toast.
		if (isDownload) {
			if (Tools.sdCard())
				new DialogBiz().downloadResToSd(context, resName, ConstantEp.download_ebook_magic_aa01, "reaEbook01");
			else
				Toast.makeText(context, "\u6ca1\u6709SD\u5361\u6216\u8005SD\u5361\u5269\u4f59\u7a7a\u95f4\u4e0d\u8db3\uff01", Toast.LENGTH_LONG).show();
		}
	}

	/** 游客登录 */
	public static void threadTouristToken(Context context) {
		// The visitor token request runs on a new thread, so this returns at once and the caller
		// cannot wait on the result here.
		new Thread(new VisitorTokenTask(context)).start();
	}

	/** 请求未登录 */
	public void defineToLoginDialog(final Context context) {
		// Shown before its content is set, as in the other builders; this one keeps the default
		// window background.
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_text_menu);

		RelativeLayout diaEnter = (RelativeLayout) window.findViewById(R.id.dia_enter);
		RelativeLayout diaBack = (RelativeLayout) window.findViewById(R.id.dia_back);
		TextView dia_menu_text = (TextView) window.findViewById(R.id.dia_menu_text);
		TextView dia_enter_textview = (TextView) window.findViewById(R.id.dia_enter_textview);
		TextView dia_back_textview = (TextView) window.findViewById(R.id.dia_back_textview);

		// dia_enter carries the cancel text and only dismisses through
		// ActivityDismissClickListener; dia_back carries the login text and its listener also gets
		// the context.
		dia_menu_text.setText("您还尚未登录，请先登录");
		dia_menu_text.setTextSize(16);
		dia_enter_textview.setText("取消");
		dia_back_textview.setText("登录");

		diaEnter.setOnClickListener(new ActivityDismissClickListener(this, dialog));
		diaBack.setOnClickListener(new LoginDialogClickListener(this, dialog, context));
	}

	/** 开启家长锁 */
	public void openParentLock(Context context) {
		// Started for result with request code 1001, so the calling activity's onActivityResult
		// must check 1001; a non-Activity context throws ClassCastException.
		Intent intent = new Intent(context, BabyLockDialog.class);
		intent.putExtra("parent", true);
		((Activity) context).startActivityForResult(intent, 1001);
	}

	/** 解析返回结果，401时清除数据并重新登录 */
	public void parseJson(Context context, String result) {
		// Null or empty responses return without parsing.
		if (result == null || result.equals(""))
			return;
		try {
			System.out.println("-------parseJson----result---------" + result);
			JSONObject object = new JSONObject(result);
			// optString returns an empty string for a missing key, so a response without
			// error_code takes the else branch.
			String errorCode = object.optString("error_code");
			if (!StringBiz.isEmpty(errorCode)) {
				object.optString("error");
				// Only code 401 acts: local data is cleared before the phone login dialog opens;
				// other codes are ignored. {"error_code":"401"} clears and opens the dialog, while
				// {"level_v2":"3"} stores "3".
				if (errorCode.equals("401")) {
					clearData(context);
					phoneLogin(context);
				}
			} else {
				String levelV2 = object.optString("level_v2");
				if (levelV2 != null && !levelV2.equals(""))
					new CacheSp().spSetBasicVideo(context, levelV2);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** 消息跳转界面 */
	public void pushActivity(Context context, List<String> parseName, String cardPath, String type) {
		// The first list element picks the target; an empty list throws IndexOutOfBoundsException,
		// and a null or empty first element returns before push data is cleared or the event is
		// logged.
		String ret = parseName.get(0);
		if (ret == null || ret.equals(""))
			return;
		System.out.println("pushActivity type :" + ret);
		Intent intent = new Intent();
		// song opens WearEarActivity when the video lock status is off, otherwise WearSelActivity.
		if (ret.equals("song")) {
			CacheSp spCache = new CacheSp();
			boolean isVideoLock = spCache.spGetVideoLockStatus(context);
			if (!isVideoLock)
				intent.setClass(context, WearEarActivity.class);
			else
				intent.setClass(context, WearSelActivity.class);
		} else if (ret.equals("planet")) {
			intent.setClass(context, LettersSelActivity.class);
		} else if (ret.equals("basic")) {
			intent.setClass(context, FoundationActivity.class);
		} else if (ret.equals("map")) {
			intent.setClass(context, WorldMapActivity.class);
		} else if (ret.equals("readingroom")) {
			intent.setClass(context, BookRoomNewActivity.class);
		} else if (ret.equals("saocard")) {
			// saocard sets no component, so the final start is skipped and only the download call
			// runs.
			new CommonUtil().downloadCardVideoAgain(context, cardPath);
		} else if (ret.equals("url")) {
			// url, game_star and parent_class start their screens inside the branch; url with no
			// second element starts nothing.
			if (parseName.size() > 1) {
				intent = new Intent().setClass(context, WebViewBottomActivity.class);
				String spliceUrl = new PushBiz().spliceUrl(context, parseName.get(1));
				context.startActivity(intent.putExtra("url", spliceUrl));
			}
		} else if (ret.equals("store")) {
			intent.setClass(context, MallHomePageActivity.class);
			intent.putExtra("url", "http://oauth.shop.example/raz/mall/index");
		} else if (ret.equals("order")) {
			intent.setClass(context, MyOrderListActivity.class);
		} else if (ret.equals("toplist")) {
			intent.setClass(context, MagicPaihangActivity.class);
		} else if (ret.equals("audio_review")) {
			intent.setClass(context, MyRecordNewActivity.class);
			intent.putExtra("is_once_book", false);
			intent.putExtra("is_show_all", false);
		} else if (ret.equals("coupon")) {
			intent.setClass(context, MyCouponActivity.class);
			intent.putExtra("isToSel", false);
		} else if (ret.equals("game_star")) {
			context.startActivity(new Intent(context, GameStarActivity.class));
		} else if (ret.equals("parent_class")) {
			new ActivityBiz().gotoParentCenter(context, 0, false);
		}
		// Runs for every non-empty type, including unknown ones that set no component, before the
		// final start and the event log.
		new CacheSp().clearPushData(context);
		// The component check skips types that matched no branch; the three named types are
		// skipped because they already started their screen.
		if (intent.getComponent() != null && !ret.equals("url") && !ret.equals("game_star") && !ret.equals("parent_class"))
			context.startActivity(intent);
		EventTracker.logOpenFromOut(context, type);
	}

	/** 跳转到指定界面，开启儿童锁时先进入儿童锁界面 */
	public void planetGotoActivity(Context context, Class<?> cls) {
		// checkTime runs first in every case.
		new PushBiz().checkTime(context);
		CacheSp cacheSp = new CacheSp();
		// Only with the dialog state on and the alarm state off does the lock screen open instead
		// of cls; with the dialog state off, cls opens directly.
		boolean status = cacheSp.spGetDialogState(context);
		if (status) {
			boolean isOpen = cacheSp.spGetAlermState(context);
			if (isOpen)
				context.startActivity(new Intent(context, cls));
			else
				context.startActivity(new Intent(context, BabyLockDialog.class));
		} else {
			context.startActivity(new Intent(context, cls));
		}
	}

	/** 跳转到家长中心 */
	public void gotoParentCenter(Context context, int state, boolean is_center) {
		Intent intent = new Intent(context, SettingsNewActivity.class);
		// The is_center flag travels under the key is_from_loud_speak.
		intent = intent.putExtra("index", state);
		intent = intent.putExtra("is_from_loud_speak", is_center);
		context.startActivity(intent);
	}

	/** 跳转到快递查询界面 */
	public void gotoKuaidiActivity(Context context, String companyNo, String kuaidiNo) {
		Intent intent = new Intent(context, KuaidiActivity.class);
		intent = intent.putExtra("type", companyNo);
		intent = intent.putExtra("postid", kuaidiNo);
		context.startActivity(intent);
	}

	/** 跳转到商城购买页面 */
	public void gotoBuy(Context context, String url) {
		ConfigBiz configBiz = new ConfigBiz();
		// With the shop config on, the caller's url is replaced by the fixed mall address and
		// MallHomePageActivity opens; otherwise the given url opens in WebViewActivity.
		boolean config = configBiz.ConfigParamsShop(context);
		if (config) {
			Intent intent = new Intent(context, MallHomePageActivity.class);
			url = "http://oauth.shop.example/raz/mall/index";
			intent = intent.putExtra("url", url);
			context.startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.setClass(context, WebViewActivity.class);
			intent.putExtra("url", url);
			context.startActivity(intent);
		}
	}

	/** 跳转到活动页面 */
	public void gotoHuoDong(Context context, String url, boolean isBuy) {
		// The url goes through PushBiz.spliceUrl in both cases; isBuy picks
		// MallCommonWebViewActivity and returns early, otherwise WebViewBottomActivity opens.
		String spliceUrl = new PushBiz().spliceUrl(context, url);
		if (isBuy) {
			context.startActivity(new Intent(context, MallCommonWebViewActivity.class).putExtra("url", spliceUrl));
			return;
		}
		context.startActivity(new Intent(context, WebViewBottomActivity.class).putExtra("url", spliceUrl));
	}

	/** 保留小数点 */
	public String numDecimal(String str) {
		// Rounds to two places with HALF_UP: "3.145" becomes "3.15", "2" becomes "2.00", "-1.005"
		// becomes "-1.01". A non-numeric string throws NumberFormatException.
		BigDecimal bd = new BigDecimal(str);
		bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
		str = bd.toString();
		return str;
	}

	/**
	 * Maps order status codes 0 to 4, 10 and 11 to display text; empty input or any other code,
	 * such as "5", returns an empty string.
	 */
	public String orderStatus(String str) {
		String status = "";
		if (!StringBiz.isEmpty(str)) {
			if (str.equals("0"))
				status = "待付款";
			else if (str.equals("1"))
				status = "正在出库";
			else if (str.equals("2"))
				status = "已发货";
			else if (str.equals("3"))
				status = "已收货";
			else if (str.equals("4"))
				status = "待退款";
			else if (str.equals("10"))
				status = "交易完成";
			else if (str.equals("11"))
				status = "交易关闭";
		}
		return status;
	}

	/**
	 * Uses the same codes as orderStatus but returns the label for the matching timestamp; unknown
	 * codes give an empty string.
	 */
	public String orderTimeStatus(String str) {
		String status = "";
		if (!StringBiz.isEmpty(str)) {
			if (str.equals("0"))
				status = "下单时间：";
			else if (str.equals("1"))
				status = "付款时间：";
			else if (str.equals("2"))
				status = "发货时间：";
			else if (str.equals("3"))
				status = "收货时间：";
			else if (str.equals("4"))
				status = "退款申请时间：";
			else if (str.equals("10"))
				status = "订单完成时间：";
			else if (str.equals("11"))
				status = "订单关闭时间：";
		}
		return status;
	}

	/**
	 * Returns the two button labels for an order row. Empty input keeps a two-element array of
	 * nulls; 0, 2 and 3 give labels, with an empty second label for 3; any other code, including
	 * 1, returns null, so callers must check for null.
	 */
	public String[] orderListStatus(String str) {
		String[] orderStatus = new String[2];
		if (!StringBiz.isEmpty(str)) {
			if (str.equals("0")) {
				orderStatus = new String[2];
				orderStatus[0] = "    付款     ";
				orderStatus[1] = "取消订单";
			} else if (str.equals("2")) {
				orderStatus = new String[2];
				orderStatus[0] = "确认收货";
				orderStatus[1] = "查看物流";
			} else if (str.equals("3")) {
				orderStatus = new String[2];
				orderStatus[0] = "查看物流";
				orderStatus[1] = "";
			} else {
				orderStatus = null;
			}
		}
		return orderStatus;
	}

	/** 获取选中项的索引 */
	public List<Integer> selItem(Map<Integer, Boolean> map) {
		// Looks up keys 0 to size-1, so keys must run from 0 without gaps: {0:true, 1:false,
		// 2:true} gives [0, 2]; a missing key yields null and booleanValue throws
		// NullPointerException.
		List<Integer> list = new ArrayList<>();
		for (int i = 0; i < map.size(); i++) {
			if (map.get(i).booleanValue())
				list.add(Integer.valueOf(i));
		}
		// Each chosen index is printed to standard output before the list is returned.
		for (int i = 0; i < list.size(); i++)
			System.out.println("------\u9009\u4e2d\u7684\u7d22\u5f15\uff1a---------" + list.get(i));
		return list;
	}

}
